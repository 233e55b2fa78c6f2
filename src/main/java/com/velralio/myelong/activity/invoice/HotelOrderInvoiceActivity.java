package com.velralio.myelong.activity.invoice;

/**
 * 酒店发票: Invoice of a hotel order; the invoice form of InvoiceFillinActivity.
 */
public class HotelOrderInvoiceActivity extends InvoiceFillinActivity {

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("酒店发票");
    }
}
