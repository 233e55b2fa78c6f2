package com.velralio.globalhotel.entity.response.invoice;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reaches every field, so OrderDetailInvoiceDetail and InvoiceTitleTip must stay
 * Serializable too, or writing this object throws NotSerializableException.
 */
public class OrderDetailInvoice implements Serializable {
    public OrderDetailInvoiceDetail detail;
    public String tip;
    public int type;
    public int showInvoice;
    public List<InvoiceTitleTip> titleTips;

}
