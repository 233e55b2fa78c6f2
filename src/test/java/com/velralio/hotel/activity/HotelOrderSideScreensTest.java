/*
 * Opens side pages of the order fill-in flow, the hotel order list and the my-hotel page in
 * Robolectric with the extras each caller passes, then checks one value each page shows. Network
 * is switched off once for the whole class through ScreenTestSetup and handed back after it, while
 * each test first pauses the choreographer and applies the shared app preferences. Most tests go
 * through the open helper, which builds, sets up and settles a page. Two tests keep the
 * ActivityController instead, so they can rebuild from saved state or drive a fragment, and they
 * tear it down in a finally block.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.customer.HotelPolicyHolderAddActivity;
import com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity;
import com.velralio.hotel.activity.fillin.HotelCustomerRoomRelationEntity;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCheckInDesActivity;
import com.velralio.hotel.activity.fillin.HotelOrderHongbaoSelectActivity;
import com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity;
import com.velralio.hotel.activity.my_hotel.HotelMyActivity;
import com.velralio.hotel.activity.my_hotel.wenda.AskModuleFragment;
import com.velralio.hotel.activity.myelong.OrderManagerHotelListLoginActivity;
import com.velralio.hotel.entity.Room;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;

/** The order fill-in page's side pages and the my-hotel / order list pages, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderSideScreensTest {

    /**
     * Runs once before any test of the class, so every page below opens with the network switched
     * off by ScreenTestSetup.
     */
    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    /**
     * Hands the network back through ScreenTestSetup after the last test, so later test classes do
     * not inherit the offline state.
     */
    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Before
    public void setUp() {
        // A paused Robolectric choreographer keeps frame callbacks from running on their own, so
        // drawing work runs only when a test moves it on.
        ShadowChoreographer.setPaused(true);
        ScreenTestSetup.appPreferences();
    }

    /**
     * setup() takes the page through create, start, post-create, resume and visible; settle then
     * runs before any view is read, and the live activity is returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenTestSetup.settle();
        return activity;
    }

    /**
     * Explicit intent aimed at the page class, built on the Robolectric application context.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * The view is cast to TextView, so the id must name a TextView on the page; a missing id ends
     * in a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneVerifyShowsTheContactPhone() {
        // as the fill-in page builds it before submitting
        Intent intent = intent(HotelOrderPhoneVerifyActivity.class);
        // Only the contact number is passed, and the page must show it unchanged in its mobile
        // field.
        intent.putExtra("mobileNo", "13800000000");

        HotelOrderPhoneVerifyActivity activity = open(HotelOrderPhoneVerifyActivity.class, intent);

        assertEquals("13800000000", text(activity, R.id.hotel_order_phone_verify_mobile));
    }

    @Test
    public void checkInNotesShowTheReserveNote() {
        // as the fill-in title's check-in notice builds it
        Intent intent = intent(HotelOrderFillinCheckInDesActivity.class);
        intent.putExtra("reserve_note", "仅限两位成人入住");
        // The pay tip is passed empty and a check-in time is set, but only the reserve note is
        // checked.
        intent.putExtra("pay_tip", "");
        intent.putExtra("check_in_time", "14:00");

        HotelOrderFillinCheckInDesActivity activity = open(HotelOrderFillinCheckInDesActivity.class, intent);

        assertEquals("仅限两位成人入住", text(activity, R.id.reserve_note));
    }

    @Test
    public void customerPickerOffersContactsForChineseNames() {
        // as the fill-in page's guest field builds it
        Intent intent = intent(HotelSelectCustomerNewActivity.class);
        // No guests are chosen yet, there are two persons for one room, and room 0 is being
        // edited; needEnName false asks for Chinese names.
        intent.putExtra("customer_selsecteds", new ArrayList<HotelCustomerRoomRelationEntity>());
        intent.putExtra("customer_personcount", 2);
        intent.putExtra("customer_roomcount", 1);
        intent.putExtra("customer_roomindex", 0);
        intent.putExtra("needEnName", false);

        HotelSelectCustomerNewActivity activity = open(HotelSelectCustomerNewActivity.class, intent);

        // Chinese names may come from the contacts
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_customer_directory_relativeLayout).getVisibility());
    }

    @Test
    public void policyHolderFormStartsWithAnIdCard() {
        // as the policy holder list's add button starts it: no extras
        HotelPolicyHolderAddActivity activity = open(HotelPolicyHolderAddActivity.class,
                intent(HotelPolicyHolderAddActivity.class));

        // With no extras, the id type field starts at 身份证.
        assertEquals("身份证", text(activity, R.id.hotelorder_policyholder_add_idtype));
    }

    @Test
    public void orderListWithNoOrdersSaysSo() {
        // the route table opens it by class with no extras
        OrderManagerHotelListLoginActivity activity = open(OrderManagerHotelListLoginActivity.class,
                intent(OrderManagerHotelListLoginActivity.class));

        // The check compares against the string resource rather than a literal, so it holds
        // whatever text that resource carries.
        assertEquals(activity.getString(R.string.ih_hotel_order_list_no_order),
                text(activity, R.id.ordermanager_hotel_noresult));
    }

    @Test
    public void myHotelShowsItsTitleAndAnEmptyHistory() {
        HotelMyActivity activity = open(HotelMyActivity.class, intent(HotelMyActivity.class));

        // The head title and the empty-history tip are compared as literal Chinese text.
        assertEquals("我的酒店", text(activity, R.id.common_head_title));
        assertEquals("您还没浏览过任何酒店，去看看吧", text(activity, R.id.tip_content));
    }

    @Test
    public void myHotelRestoredShowsOnePageOfEachTab() {
        // the page is rebuilt from its saved state, as after the process was let go
        Bundle saved = new Bundle();
        // The first instance is set up, paused, has its state saved into saved, and is then
        // stopped and destroyed, as happens before the process is let go.
        Robolectric.buildActivity(HotelMyActivity.class, intent(HotelMyActivity.class)).setup()
                .pause().saveInstanceState(saved).stop().destroy();
        // The second instance is set up from that bundle, so the fragments saved with it come back
        // from saved state.
        ActivityController<HotelMyActivity> controller =
                Robolectric.buildActivity(HotelMyActivity.class, intent(HotelMyActivity.class)).setup(saved);
        try {
            ScreenTestSetup.settle();

            ViewGroup pages = (ViewGroup) controller.get().findViewById(R.id.fragment_container);
            int shown = 0;
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                    shown++;
                }
            }
            // There are three tab pages in the container and exactly one is visible, so the
            // restore neither drops nor duplicates pages and never shows two at once.
            assertEquals(3, pages.getChildCount());
            assertEquals(1, shown);
        } finally {
            // Teardown runs in finally, so the activity is destroyed even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void myHotelQuestionWithoutAHotelOpensItsAnswers() {
        ActivityController<HotelMyActivity> controller =
                Robolectric.buildActivity(HotelMyActivity.class, intent(HotelMyActivity.class)).setup();
        try {
            HotelMyActivity activity = controller.get();
            // The question module is looked up by the fragment tag "2".
            AskModuleFragment ask = (AskModuleFragment) activity.getFragmentManager().findFragmentByTag("2");
            RequestOption option = new RequestOption();
            // A request option tagged 0 and a hand-made response let onTaskPost run as if the
            // network had answered.
            option.setTag(0);
            StringResponse answer = new StringResponse();
            // The response has one tab of own questions holding a single question with a jumpUrl,
            // so tapping that row is expected to start another page.
            answer.setContent("{\"IsError\":false,\"myQAList\":[{\"tabTitle\":\"我的提问\",\"qaItemList\":["
                    + "{\"mainQAInfo\":{\"questionContent\":\"有停车场吗\",\"jumpUrl\":\"https://m.travel.example/qa/1\"}}]}]}");
            ask.onTaskPost(new ElongRequest(option, null), answer);

            ListView questions = (ListView) ask.getView().findViewById(R.id.slv_hotel_list);
            // The row view is built through the adapter for position 0 and clicked, because the
            // list may hold no laid-out rows yet.
            questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);

            // getNextStartedActivity returns the intent the click started; null would mean the
            // jump did not happen.
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void hongbaoPickerOffersItsRules() {
        // as the fill-in page's red-packet row builds it, the room as JSON
        Intent intent = intent(HotelOrderHongbaoSelectActivity.class);
        // fastjson turns an empty Room into the JSON string that the page reads from roomInfo.
        intent.putExtra("roomInfo", JSON.toJSONString(new Room()));
        intent.putExtra("roomCount", 1);

        HotelOrderHongbaoSelectActivity activity = open(HotelOrderHongbaoSelectActivity.class, intent);

        // The head's finish slot carries the rules link, so its text must equal the rules
        // resource.
        assertEquals(activity.getString(R.string.ih_hotel_order_hongbao_rule_des),
                text(activity, R.id.common_head_finish));
    }
}
