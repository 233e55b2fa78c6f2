package com.velralio.hotel.adapter;

import android.content.Context;

import com.velralio.hotel.entity.OrderFlowDetail;

import java.util.List;

/**
 * 订单处理流程列表
 */
public class HotelOrderFlowAdapter extends HotelCommonFlowAdapter {

    public HotelOrderFlowAdapter(Context context, List<OrderFlowDetail> details) {
        super(context, details, 0);
    }
}
