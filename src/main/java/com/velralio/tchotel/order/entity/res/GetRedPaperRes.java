package com.velralio.tchotel.order.entity.res;

public class GetRedPaperRes {

}
