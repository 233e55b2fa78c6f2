package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A kind of invoice an order can have.
 */
public class InvoiceType implements Serializable {

}
