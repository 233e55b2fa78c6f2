package com.velralio.interfaces;

public class TabDataChangeListener {

}
