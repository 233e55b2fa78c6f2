package com.velralio.myelong.activity;

import com.dp.android.elong.RouteConfig;
import com.velralio.myelong.activity.membercenter.CheckStationActivity;
import com.velralio.myelong.activity.membercenter.InfoWriteActivity;
import com.velralio.myelong.activity.membercenter.MemberBenefitsHotelAndVipRoomActivity;
import com.velralio.myelong.activity.membercenter.MemberCenterDetailActivity;
import com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member center screens, showing their titles. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterScreensTest extends ScreenTestSupport {

    @Test
    public void checkStationByRouteShowsItsTitle() {
        assertTitle("选择站点", route(RouteConfig.CheckStationActivity, CheckStationActivity.class));
    }

    @Test
    public void infoWriteByRouteShowsItsTitle() {
        assertTitle("信息填写", route(RouteConfig.InfoWriteActivity, InfoWriteActivity.class));
    }

    @Test
    public void memberBenefitsShowsItsTitle() {
        assertTitle("会员权益", direct(MemberBenefitsHotelAndVipRoomActivity.class));
    }

    @Test
    public void memberCenterDetailByRouteShowsItsTitle() {
        assertTitle("会员中心", route(RouteConfig.MemberCenterDetailActivity, MemberCenterDetailActivity.class));
    }

    @Test
    public void memberCenterRuleShowsItsTitle() {
        assertTitle("会员规则", direct(MemberCenterRuleActivity.class));
    }
}
