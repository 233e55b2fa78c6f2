package com.velralio.globalhotel.entity.response.invoice;

import java.io.Serializable;
import java.util.List;

/**
 * Items of OrderDetailInvoice.titleTips, so it must stay Serializable for its parent to serialize.
 */
public class InvoiceTitleTip implements Serializable{

	public List<String> tips;
	public int titleType;

}
