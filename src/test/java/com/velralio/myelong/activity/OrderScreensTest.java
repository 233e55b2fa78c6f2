/*
 * Opens order screens either directly by class or through their routes, and checks each one's
 * header title. The opening and the title check come from ScreenTestSupport.
 */
package com.velralio.myelong.activity;

import com.dp.android.elong.RouteConfig;
import com.velralio.myelong.activity.order.activity.AllOrderManagerActivity;
import com.velralio.myelong.activity.order.activity.MyElongHotelOrderListActivity;
import com.velralio.myelong.activity.order.activity.OrderSearchByPhoneNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order screens, showing their titles. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends ScreenTestSupport {

    @Test
    public void allOrdersShowsItsTitle() {
        // This page is opened by class, with no route involved.
        assertTitle("全部订单", direct(AllOrderManagerActivity.class));
    }

    @Test
    public void hotelOrdersByRouteShowsItsTitle() {
        // route also asserts that the route resolves to MyElongHotelOrderListActivity before
        // opening it.
        assertTitle("酒店订单", route(RouteConfig.MyElongAllHotelOrderList, MyElongHotelOrderListActivity.class));
    }

    @Test
    public void orderSearchByPhoneByRouteShowsItsTitle() {
        assertTitle("查询订单", route(RouteConfig.OrderSearchByPhoneNumberActivity, OrderSearchByPhoneNumberActivity.class));
    }
}
