package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * How an invoice's content is shown.
 */
public class InvoiceContentShowEntity implements Serializable {

}
