package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A payment an invoice covers.
 */
public class InvoicePaymentDetailEndity implements Serializable {

}
