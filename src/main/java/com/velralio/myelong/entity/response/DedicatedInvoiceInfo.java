package com.velralio.myelong.entity.response;

import java.io.Serializable;

/**
 * Company details of a special VAT invoice, as the invoice service answers them.
 */
public class DedicatedInvoiceInfo implements Serializable {

}
