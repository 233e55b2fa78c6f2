/*
 * Opens account and settings activities, directly or through their routes, using the direct and
 * route helpers inherited from ScreenTestSupport, and checks a title or key label on each. One
 * test drives the overseas collection tab through its paging. There, HeldRequests.hold keeps
 * network calls unanswered, so requests are read from the fragment's private list and answered by
 * calling onTaskPost with a hand-made StringResponse.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.activity.ocr.CertificateScanActivity;
import com.velralio.myelong.activity.preference.MyElongHomePreferenceActivity;
import com.velralio.myelong.fragment.CollectionGlobalHotelFragment;
import com.velralio.myelong.ui.SuperListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Account and settings screens, opened as the account tab opens them, showing their titles. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ScreenTestSupport {

    @Test
    public void aboutShowsItsTitleAndTheManifestsVersion() {
        AboutElongActivity about = direct(AboutElongActivity.class);
        assertTitle("关于", about);
        assertEquals("V6.4.0", ((TextView) about.findViewById(R.id.tv_setting_version)).getText().toString());
    }

    @Test
    public void settingsFromTheAccountTabShowsItsTitle() {
        assertTitle("设置", direct(SettingActivity.class));
    }

    @Test
    public void messageCenterByRouteShowsItsTitle() {
        assertTitle("消息中心", route(RouteConfig.MessageCenterActivity, MessageCenterActivity.class));
    }

    @Test
    public void collectionByRouteShowsItsTitle() {
        assertTitle("我的收藏", route(RouteConfig.MyCollectionActivity, MyCollectionActivity.class));
    }

    @Test
    public void overseasCollectionsAskForPageTwoWhenScrolledToTheEnd() {
        // With requests held, the favourites calls stay in the fragment's list unanswered and the
        // test replies to them itself.
        HeldRequests.hold();
        RouteCenter.openRoute(from, RouteConfig.MyCollectionActivity.getRoutePath());
        // The route call only records the launch on the source activity; the page is then built
        // from that intent, so it sees the extras the route set.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup();
        MyCollectionActivity page = controller.get();
        ((ViewGroup) page.findViewById(R.id.uc_collection_tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CollectionGlobalHotelFragment overseas = (CollectionGlobalHotelFragment) page.getFragmentManager()
                .findFragmentById(R.id.uc_collection_content);
        // Opening the tab asks for page 1 before any answer has arrived.
        assertEquals(1, lastFavoritesPage(overseas));

        // a first page of ten, with more to come; the user scrolls to its end
        StringBuilder hotels = new StringBuilder();
        // Builds ten hotel entries separated by commas, skipping the comma for i == 0, with
        // hotelId 0 through 9.
        for (int i = 0; i < 10; i++) {
            hotels.append(i == 0 ? "" : ",").append("{\"hotelId\":\"").append(i).append("\",\"hotelName\":\"酒店").append(i).append("\"}");
        }
        StringResponse firstPage = new StringResponse();
        // totalCount 20 with the more-to-come flag set means ten items are still missing after
        // this page, which is what allows a scroll to the end to ask for more.
        firstPage.setContent("{\"IsError\":false,\"totalCount\":20,\"queryFlag\":{\"hasMoreGlobalHotelFavoritesOrderFlag\":true},"
                + "\"favoriteInfos\":[" + hotels + "]}");
        overseas.onTaskPost(lastFavorites(overseas), firstPage);
        SuperListView list = ReflectionHelpers.getField(overseas, "hotelListView");
        // First visible 0 with visible count equal to total count, e.g. 10 of 10, tells the list
        // its last row is on screen, and the next request must ask for page 2.
        list.onScroll(list, 0, list.getCount(), list.getCount());
        assertEquals(2, lastFavoritesPage(overseas));
        // Running the rest of the lifecycle lets the page release its views and listeners before
        // the next test starts.
        controller.pause().stop().destroy();
    }

    /**
     * Reads the private requests list by reflection and returns its newest entry; an empty list
     * throws IndexOutOfBoundsException.
     */
    private static ElongRequest lastFavorites(CollectionGlobalHotelFragment fragment) {
        List<ElongRequest> sent = ReflectionHelpers.getField(fragment, "requests");
        return sent.get(sent.size() - 1);
    }

    private static int lastFavoritesPage(CollectionGlobalHotelFragment fragment) {
        // pageIndex is read from the request's JSON parameters, so it shows the page the fragment
        // asked for, not what it has displayed.
        return lastFavorites(fragment).getRequestOption().getJsonParam().getIntValue("pageIndex");
    }

    @Test
    public void favoritesByRouteShowsItsTitle() {
        assertTitle("我的收藏", route(RouteConfig.MyFavoritesActivity, MyFavoritesActivity.class));
    }

    @Test
    public void userHomePageShowsItsTitle() {
        assertTitle("个人信息", direct(UserHomePageActivity.class));
    }

    @Test
    public void userHomePageRouteOpensTheNewHomePageWithItsTitle() {
        // the account tab's avatar opens the same page by class
        assertTitle("个人信息", route(RouteConfig.UserNewHomePageActivity, UserNewHomePageActivity.class));
    }

    @Test
    public void certificateScanByRouteShowsItsTwoDocumentTabs() {
        CertificateScanActivity activity = route(RouteConfig.CertificateScanActivity, CertificateScanActivity.class);
        List<String> texts = new ArrayList<>();
        // Texts are collected from the whole window so the two tab labels are found wherever the
        // layout nests them.
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("身份证") && texts.contains("护照"));
    }

    @Test
    public void homePreferenceByRouteAsksForTheTravelType() {
        MyElongHomePreferenceActivity activity = route(RouteConfig.MyElongHomePreferenceActivity,
                MyElongHomePreferenceActivity.class);
        assertEquals("选择出行类型",
                ((TextView) activity.findViewById(R.id.tv_home_preference_top_title)).getText().toString());
    }

    /**
     * Walks the view tree depth first and keeps the text of each visible TextView, including
     * subclasses such as buttons. A hidden view's own text is skipped, but its children are still
     * visited, and each is checked only against its own visibility.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
