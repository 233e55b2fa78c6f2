package com.velralio.myelong.activity.invoice;

/**
 * 填写发票: Filling in an invoice without login; the same page as InvoiceFillinActivity.
 */
public class InvoiceFillinNotloginActivity extends InvoiceFillinActivity {
}
