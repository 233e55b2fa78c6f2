package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * A remark printed on an invoice.
 */
public class InvoiceRemark implements Serializable {

}
