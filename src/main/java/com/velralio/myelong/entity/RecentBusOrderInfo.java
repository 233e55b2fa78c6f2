package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A recent bus order.
 */
public class RecentBusOrderInfo implements Serializable {

}
