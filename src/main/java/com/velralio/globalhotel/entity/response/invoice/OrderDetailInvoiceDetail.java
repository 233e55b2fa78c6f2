package com.velralio.globalhotel.entity.response.invoice;

import java.io.Serializable;

/**
 * Held in OrderDetailInvoice.detail, so it must stay Serializable along with that class.
 */
public class OrderDetailInvoiceDetail implements Serializable {
	public int status;
	public String statusDesc;
	public int titleType;
	public String title;
	public String taxCode;
}
