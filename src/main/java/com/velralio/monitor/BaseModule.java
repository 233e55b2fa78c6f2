package com.velralio.monitor;

public class BaseModule {

}
