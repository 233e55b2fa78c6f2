/*
 * Opens account screens through their real entry points: a plain intent, an intent carrying
 * extras, or a route resolved from a plain caller activity. It then checks what each screen shows
 * or does on a tap. Each test gets a fresh caller activity. Screens are taken through setup and
 * the main looper is drained, so posted work runs before any asserts. Requests the screens queue
 * are dropped after each test.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.RouteConfig;
import com.dp.android.widget.CheckableContainer;
import com.velralio.android.myelong.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.myelong.activity.invoice.MyElongAddressMapLocationActivity;
import com.velralio.myelong.activity.order.CancelOrderSpecialApplyActivity;
import com.velralio.myelong.entity.CommentHotelInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Account screens opened the way their callers open them, checking what each shows. */
@RunWith(RobolectricTestRunner.class)
public class MyElongScreensTest {

    /**
     * The caller activity that routes and intents start from; its shadow records the activities it
     * starts.
     */
    private Activity from;

    @Before
    public void setUp() {
        // Built fresh before each test, so getNextStartedActivity only sees intents from that
        // test.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // requests these screens queued (no network here) would otherwise reach the next test's client
        HeldRequests.drop();
    }

    /**
     * Creates, starts and resumes the activity from the given intent, then runs everything queued
     * on the main looper, so views filled by posted work are ready when it returns.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void browseHistoryFromTheAccountTabWithNoHistoryOffersNoClearing() {
        MyElongBrowseHistoryActivity activity = open(MyElongBrowseHistoryActivity.class,
                new Intent(from, MyElongBrowseHistoryActivity.class));
        assertNotNull(activity.findViewById(R.id.lv_browse_history));
        assertEquals("清空", ((TextView) activity.findViewById(R.id.myelong_browse_history_clear_all)).getText().toString());
        // nothing stored and logged out: the clear and delete buttons stay in their hidden bar
        assertFalse(activity.findViewById(R.id.myelong_browse_history_clear_all).isShown());
    }

    @Test
    public void commentFormShowsTheHotelAndTicksTheTappedTravelType() {
        // the home order card opens the form with the order's hotel as commentData
        CommentHotelInfo data = new CommentHotelInfo();
        // Only the fields the form reads from commentData are filled; the object goes in as a JSON
        // string, not as a parcelable.
        data.HotelId = "90001";
        data.HotelName = "湖畔酒店";
        data.OrderID = "5566";
        data.ClickStatus = 1;
        data.businessType = "H";
        Intent intent = new Intent(from, MyElongHotelCommentFillinActivity.class);
        intent.putExtra("commentData", JSON.toJSONString(data));
        MyElongHotelCommentFillinActivity activity = open(MyElongHotelCommentFillinActivity.class, intent);

        TextView recommend = activity.findViewById(R.id.if_recommend_tv);
        // Only a lower bound on the recommendation text's length is checked, not its wording.
        assertTrue(recommend.getText().length() > 21);
        CheckableContainer couple = activity.findViewById(R.id.cfl_radiobutton_couple);
        CheckableContainer business = activity.findViewById(R.id.cfl_radiobutton_business);
        // a tap within 700 ms of the last one is dropped, so the user takes a moment first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ticking one travel type clears the others, so business stays unchecked.
        couple.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(couple.isChecked());
        assertFalse(business.isChecked());
        assertEquals("情侣出行", ((CheckedTextView) couple.getChildAt(0)).getText().toString());
        // Type number 2 maps to the same couple label that the container shows.
        assertEquals("情侣出行", activity.getTravelTypeName(2));
    }

    @Test
    public void specialCancelApplyByRouteShowsAnEmptyReasonCounter() {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", "778899");
        RouteCenter.openRouteWithBundle(from, RouteConfig.CancelOrderSpecialApplyActivity.getRoutePath(), bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Confirms the route resolved to this activity before opening it from the same intent.
        assertEquals(CancelOrderSpecialApplyActivity.class.getName(), intent.getComponent().getClassName());
        CancelOrderSpecialApplyActivity activity = open(CancelOrderSpecialApplyActivity.class, intent);
        assertEquals("0/500", ((TextView) activity.findViewById(R.id.tv_apply_num)).getText().toString());
    }

    @Test
    public void specialCancelApplySubmittedBeforeAnyReasonAsksForOne() {
        // A controller is kept, not just the activity, so the test can end the lifecycle itself at
        // the end.
        ActivityController<CancelOrderSpecialApplyActivity> controller = Robolectric.buildActivity(
                CancelOrderSpecialApplyActivity.class,
                new Intent(from, CancelOrderSpecialApplyActivity.class).putExtra("orderId", "778899")).setup();
        // the reason list has not come back (no network here), so no reason is chosen
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        // ToastUtil keeps its toast and timestamps in static fields, so they are reset to give
        // this test the same starting state whatever ran before.
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastShowTime", 0L);
        ReflectionHelpers.setStaticField(ToastUtil.class, "currentShowTime", 0L);
        // A second of main looper time passes before the tap, as in the other click tests here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.get().findViewById(R.id.tv_special_apply_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting with no reason chosen shows this prompt as a toast, not an error on a field.
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        // Takes the page through pause, stop and destroy, so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void addressMapByRouteOpensWithItsMap() {
        // This route is opened without a bundle.
        RouteCenter.openRoute(from, RouteConfig.MyElongAddressMapLocationActivity.getRoutePath());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MyElongAddressMapLocationActivity.class.getName(), intent.getComponent().getClassName());
        MyElongAddressMapLocationActivity activity = open(MyElongAddressMapLocationActivity.class, intent);
        // The page stays open and shows its map when opened with no extras.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_view).getVisibility());
    }
}
