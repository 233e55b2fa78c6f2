package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * Company details of a special VAT invoice.
 */
public class DedicatedInvoiceItem implements Serializable {

}
