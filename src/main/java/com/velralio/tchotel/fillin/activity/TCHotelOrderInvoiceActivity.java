package com.velralio.tchotel.fillin.activity;

public class TCHotelOrderInvoiceActivity {

}
