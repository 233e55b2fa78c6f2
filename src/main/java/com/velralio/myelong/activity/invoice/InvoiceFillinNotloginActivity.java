package com.velralio.myelong.activity.invoice;

/**
 * 填写发票: Filling in an invoice without login; the same page as InvoiceFillinActivity. The
 * order fill-in hands the invoice over, and reads it back, under "CustomerInvoice".
 */
public class InvoiceFillinNotloginActivity extends InvoiceFillinActivity {

    @Override
    protected String invoiceKey() {
        return "CustomerInvoice";
    }
}
