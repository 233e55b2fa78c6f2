package com.velralio.hotel.adapter;

import android.content.Context;

import com.velralio.hotel.entity.OrderTradeFlowDetail;

import java.util.List;

/**
 * 订单交易记录列表
 */
public class HotelOrderTradeFlowAdapter extends HotelCommonFlowAdapter {

    public HotelOrderTradeFlowAdapter(Context context, List<OrderTradeFlowDetail> details) {
        super(context, details, 0);
    }

    public void updateData(List<OrderTradeFlowDetail> details, boolean append) {
        setData(details, append);
    }
}
