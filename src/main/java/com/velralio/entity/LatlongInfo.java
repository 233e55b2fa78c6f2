package com.velralio.entity;

public class LatlongInfo {

}
