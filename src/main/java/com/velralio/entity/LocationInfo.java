package com.velralio.entity;

public class LocationInfo {

}
