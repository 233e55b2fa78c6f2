package com.velralio.interfaces;

public interface RequestPoiListener {

}
