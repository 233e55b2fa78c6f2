package com.velralio.entity;

public class BaseParam {

}
