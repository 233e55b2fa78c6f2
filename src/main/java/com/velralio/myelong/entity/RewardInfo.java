package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * The reward of a member task.
 */
public class RewardInfo implements Serializable {

}
