package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A way an invoice can be delivered.
 */
public class DelieverTypeInfo implements Serializable {

}
