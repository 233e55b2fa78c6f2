package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * Further details of a bank card.
 */
public class ExtCardInfo implements Serializable {

}
