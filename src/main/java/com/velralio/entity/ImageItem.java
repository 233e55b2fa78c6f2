package com.velralio.entity;

public class ImageItem {

}
