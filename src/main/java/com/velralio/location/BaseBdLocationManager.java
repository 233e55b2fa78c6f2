package com.velralio.location;

public class BaseBdLocationManager {

}
