package com.velralio.hotel.activity.fillin;

import com.velralio.hotel.activity.HotelOrderActivity;

/**
 * Red-packet analytics of the order fill-in page. It holds the page until the page is done with
 * it and releases it.
 */
public class HotelOrderHongBaoMaiDianFunction extends HotelOrderFillinFunctionModel {

    public HotelOrderHongBaoMaiDianFunction(HotelOrderActivity activity) {
        super(activity);
    }

    /** Drops the page, so a finished page is not kept alive through this function. */
    public void release() {
        activity = null;
    }
}
