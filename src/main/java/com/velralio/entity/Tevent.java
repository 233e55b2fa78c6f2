package com.velralio.entity;

import com.velralio.countly.bean.Event;

/**
 * 事件实体
 */
public class Tevent extends Event implements java.io.Serializable {}
