package com.velralio.tchotel.fillin.activity;

import com.velralio.myelong.activity.invoice.HotelOrderInvoiceActivity;

/**
 * The hotel order's invoice page of the second environment: the same page as
 * HotelOrderInvoiceActivity.
 */
public class TCHotelOrderInvoiceActivity extends HotelOrderInvoiceActivity {
}
