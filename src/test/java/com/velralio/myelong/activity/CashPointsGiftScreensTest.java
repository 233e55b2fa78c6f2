/*
 * Opens cash, points, gift card and coupon activities, directly or by route, through the
 * ScreenTestSupport helpers and checks each title. One test goes deeper into member shopping. It
 * finds the ad request in the page's runningList, answers it with a page that has no banner list,
 * and expects the banner pager to disappear.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Cash, points, gift card and coupon screens, showing their titles. */
@RunWith(RobolectricTestRunner.class)
public class CashPointsGiftScreensTest extends ScreenTestSupport {

    @Test
    public void backCashExtractShowsItsTitle() {
        assertTitle("返现提取", direct(MyElongBackCashExtractActivity.class));
    }

    @Test
    public void cashExtractShowsItsTitle() {
        assertTitle("现金提取", direct(MyElongCashExtractActivity.class));
    }

    @Test
    public void whatPrepaidByRouteShowsItsTitle() {
        assertTitle("什么是预付", route(RouteConfig.MyElongCashWhatPrepaidActivity, MyElongCashWhatPrepaidActivity.class));
    }

    @Test
    public void cashbackProcessShowsItsTitle() {
        assertTitle("返现进度", direct(MyElongCashbackProcessDetailActivity.class));
    }

    @Test
    public void discountCodeByRouteShowsItsTitle() {
        assertTitle("优惠码", route(RouteConfig.MyElongDiscountCodeActivity, MyElongDiscountCodeActivity.class));
    }

    @Test
    public void giftCardDetailsByRouteShowsItsTitle() {
        assertTitle("礼品卡详情", route(RouteConfig.MyElongGiftCardDetailsActivity, MyElongGiftCardDetailsActivity.class));
    }

    @Test
    public void giftCardHomeShowsItsTitle() {
        assertTitle("礼品卡", direct(MyElongGiftCardHomeActivity.class));
    }

    @Test
    public void memberShoppingFromTheAccountTabShowsItsTitle() {
        assertTitle("里程商城", direct(MyElongMemberShoppingActivity.class));
    }

    @Test
    public void memberShoppingHidesTheBannerWhenTheAdPageHasNoBanners() {
        // Built here rather than through direct so the controller stays in hand for the lifecycle
        // teardown at the end.
        ActivityController<MyElongMemberShoppingActivity> controller = Robolectric.buildActivity(
                MyElongMemberShoppingActivity.class, new Intent(from, MyElongMemberShoppingActivity.class)).setup();
        MyElongMemberShoppingActivity page = controller.get();
        ElongRequest ads = null;
        // Scans every request the page sent on start and keeps the last one for getAdvInfos,
        // ignoring the other calls.
        for (ElongRequest request : ReflectionHelpers.<List<ElongRequest>>getField(page, "runningList")) {
            if (request.getRequestOption().getHusky() == MyElongAPI.getAdvInfos) {
                ads = request;
            }
        }
        // If the page never asked for ads, the test fails here instead of failing later on a null
        // request.
        assertNotNull(ads);
        // the ad position answers with a page that carries no banner list
        AccountRequests.answer(page, ads, "{\"IsError\":false,\"pages\":[{}]}");
        // GONE rather than INVISIBLE, so the empty banner area takes up no room in the layout.
        assertEquals(View.GONE, page.findViewById(R.id.fl_adv_viewpager).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void pointsByRouteShowsItsTitle() {
        assertTitle("我的积分", route(RouteConfig.MyElongPointsActivity, MyElongPointsActivity.class));
    }

    @Test
    public void pointsDetailShowsItsTitle() {
        assertTitle("积分明细", direct(MyElongPointsDetailActivity.class));
    }

    @Test
    public void couponCenterShowsItsTitle() {
        assertTitle("领券中心", direct(MyelongCouponCenterActivity.class));
    }

}
