package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * How a member task is done.
 */
public class DoTaskInfo implements Serializable {

}
