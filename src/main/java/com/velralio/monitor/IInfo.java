package com.velralio.monitor;

public interface IInfo {

}
