package com.velralio.tchotel.order;

public class OrderDetailActivity {

}
