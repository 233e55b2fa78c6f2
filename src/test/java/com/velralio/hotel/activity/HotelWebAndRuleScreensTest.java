/*
 * Tests four hotel screens that each show one web page or a short fixed list, plus the photo album
 * page opened through the route center. Each test opens a page with the `open` helper, which runs
 * the activity to its resumed state and then drains the main thread through
 * `ScreenTestSetup.settle`. Checks then read either the URL last loaded into the page's web view
 * or the views the page shows. Every test starts with requests held back and the app preferences
 * written, and ends by dropping whatever the pages queued.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.common.route.RouteCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hotel pages that show one web page, the cashback rules and the photo album reached by route. */
@RunWith(RobolectricTestRunner.class)
public class HotelWebAndRuleScreensTest {

    /**
     * Runs before each test so the requests a page sends while starting are already held and the
     * preferences its request headers read are in place.
     */
    @Before
    public void setUp() {
        ScreenTestSetup.noNetwork();
        ScreenTestSetup.appPreferences();
    }

    @After
    public void tearDown() {
        // Drops the requests this test's pages queued, so a later test never sends them.
        ScreenTestSetup.restoreNetwork();
    }

    /**
     * `setup()` takes the activity through create, start and resume. `settle` then runs posted
     * main-thread work for 20 rounds of 100 ms, about two seconds in all.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenTestSetup.settle();
        return activity;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * The cast assumes the id names a `WebView`. The shadow's last loaded URL is null when nothing
     * was loaded, and the empty-link check relies on that.
     */
    private static String loaded(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void noRoomGuaranteePageLoadsTheCommitmentPageAndClosesOnBack() {
        // as the fill-in page and the details page open it: a plain intent
        NoHouseWebActivity activity = open(NoHouseWebActivity.class, intent(NoHouseWebActivity.class));

        // Only the path end is fixed, so whatever host the page puts in front of it is not
        // checked.
        assertTrue(loaded(activity, R.id.webview).endsWith("/hotel/html/apphtml/commitment.html"));
        // Pressing the header's back button must finish the page.
        activity.findViewById(R.id.common_head_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void operationDialogLoadsItsActionLinkOnly() {
        Intent intent = intent(OperationWebViewDialogActivity.class);
        intent.putExtra("buttonActionLink", "https://pages.test/operation");
        assertEquals("https://pages.test/operation",
                loaded(open(OperationWebViewDialogActivity.class, intent), R.id.operation_webview));

        // without a link the web view stays empty
        assertEquals(null, loaded(open(OperationWebViewDialogActivity.class,
                intent(OperationWebViewDialogActivity.class)), R.id.operation_webview));
    }

    @Test
    public void navigationPageLoadsItsUrlAsTheLightNavigator() {
        Intent intent = intent(HotelNavigationActivity.class);
        intent.putExtra("url", "https://nav.test/route");
        HotelNavigationActivity activity = open(HotelNavigationActivity.class, intent);

        // Reads the page's `webView` field directly rather than looking the view up by id.
        assertEquals("https://nav.test/route", shadowOf(activity.webView).getLastLoadedUrl());
        // The suffix starts with a space, so it must be appended to an existing user agent string,
        // not replace it.
        assertTrue(activity.webView.getSettings().getUserAgentString().endsWith(" H5Nav_Light/1.2.0"));

        // location goes only to the navigator's own origin
        final java.util.List<Boolean> granted = new java.util.ArrayList<Boolean>();
        // Records each prompt's `allow` flag in call order, so the list can be compared against
        // the expected order.
        GeolocationPermissions.Callback answer = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted.add(allow);
            }
        };
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // The first origin matches the host of the loaded URL and is granted. The second is
        // refused, which gives `[true, false]`.
        chrome.onGeolocationPermissionsShowPrompt("https://nav.test", answer);
        chrome.onGeolocationPermissionsShowPrompt("https://other.test", answer);
        assertEquals(java.util.Arrays.asList(true, false), granted);
    }

    @Test
    public void cashbackRulesPageShowsItsTitle() {
        ConponRulesActivity activity = open(ConponRulesActivity.class, intent(ConponRulesActivity.class));

        // The page shows a fixed text in the shared header title.
        assertEquals("返现规则", ((TextView) activity.findViewById(R.id.common_head_title)).getText().toString());
    }

    @Test
    public void photoAlbumWithDescriptionsOpensByItsRoute() {
        // A bare activity serves as the caller, so the route center's start request can be read
        // back from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("HotelId", "617002");
        bundle.putString("HotelName", "测试酒店");
        // The route string is the package followed by a slash and the simple class name. The
        // assertion below shows it resolves to that class.
        RouteCenter.openRouteWithBundle(from, "com.velralio.android.hotel/HotelPhotosWithDiscriptionActivity", bundle);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(HotelPhotosWithDiscriptionActivity.class.getName(), started.getComponent().getClassName());

        // The page opens from the exact intent the route produced, so it sees whatever the route
        // put into it from the bundle.
        HotelPhotosWithDiscriptionActivity activity = open(HotelPhotosWithDiscriptionActivity.class, started);

        assertFalse(activity.isFinishing());
        // The page stays open, and its photo list has an adapter after settling.
        assertNotNull(((ListView) activity.findViewById(R.id.photo_list)).getAdapter());
    }
}
