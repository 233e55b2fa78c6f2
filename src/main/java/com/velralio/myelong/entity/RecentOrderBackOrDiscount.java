package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * Cash back or discount of a recent hotel order.
 */
public class RecentOrderBackOrDiscount implements Serializable {

}
