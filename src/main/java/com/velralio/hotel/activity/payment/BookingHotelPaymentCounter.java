/*
 * Routed hotel payment counter that only sets bizType to 1040 and inherits everything else from
 * BookingHotelPaymentCounterImpl.
 */
package com.velralio.hotel.activity.payment;

import com.velralio.router.facade.annotation.RouteNode;

@RouteNode(path = "/BookingHotelPaymentCounter")
public class BookingHotelPaymentCounter extends BookingHotelPaymentCounterImpl {
    @Override
    public void initBizType() {
        bizType = 1040;
    }
}
