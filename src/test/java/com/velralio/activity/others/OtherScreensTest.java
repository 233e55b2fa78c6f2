/*
 * Robolectric tests that open several shell screens with the intents their callers would build,
 * and check what each shows, loads, starts or returns. Screens are opened through open, which
 * records each controller in the shared opened list, sets it up and idles the main looper.
 * tearDown destroys every recorded screen, clears the list and drops queued requests, so each test
 * begins with no live screens. shown gathers the visible texts depth first, findWebView finds the
 * first WebView, and the last test calls the start screen's private install-status method by
 * reflection.
 */
package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.myelong.usermanager.User;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Screens of the app's own shell opened the way their callers open them, checking what each shows. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Static, so every test adds to one list; tearDown must clear it, or controllers already
     * destroyed would be destroyed again after the next test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // the web pages' progress timers would otherwise lay out their pages during the next test
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
        opened.clear();
        // requests these screens queue (no network here) would otherwise reach the next test's client
        HeldRequests.drop();
    }

    /**
     * The controller is recorded right after setup, before anything is asserted, so tearDown still
     * ends its lifecycle when a test fails.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(cls, intent).setup();
        opened.add(page);
        T activity = page.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** the texts the screen shows */
    private static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Adds a TextView's text only when isShown() is true for it and its ancestors, then recurses
     * into children in order, so the texts come back in layout order.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void viewLinkIsHandedToTheStartScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elong://jump.app/hotel/list"));
        link.setClass(RuntimeEnvironment.getApplication(), UrlJumpActivity.class);
        // UrlJumpActivity must pass the ACTION_VIEW link on to AppGuidActivity with the same data
        // string and finish itself.
        UrlJumpActivity activity = open(UrlJumpActivity.class, link);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppGuidActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("elong://jump.app/hotel/list", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogWebPageShowsTheTitleItWasGiven() {
        Intent intent = intent(HotelDialogWebViewActivity.class);
        intent.putExtra("title", "酒店活动");
        intent.putExtra("url", "https://example.invalid/activity");
        // shown keeps only texts whose view and ancestors are visible, so the title must be on
        // screen, not just set on a hidden view.
        assertTrue(shown(open(HotelDialogWebViewActivity.class, intent)).contains("酒店活动"));
    }

    @Test
    public void discoveryWebPageShowsTheTitleItWasGiven() {
        Intent intent = intent(DiscoveryHotelWebViewActivity.class);
        intent.putExtra("title", "发现好酒店");
        intent.putExtra("ch", "home");
        intent.putExtra("fromHomeActivity", true);
        intent.putExtra("url", "https://example.invalid/perfecthotel/");
        assertTrue(shown(open(DiscoveryHotelWebViewActivity.class, intent)).contains("发现好酒店"));
    }

    @Test
    public void urgentPageShowsTheTitleTheStartScreenGives() {
        Intent intent = intent(UrgentPageActivity.class);
        intent.putExtra("title", "首页");
        intent.putExtra("url", "https://example.invalid/urgenta");
        assertTrue(shown(open(UrgentPageActivity.class, intent)).contains("首页"));
    }

    @Test
    public void hotelWebPageLoadsTheUrlItWasGiven() {
        Intent intent = intent(HotelWebViewActivity.class);
        intent.putExtra("url", "https://example.invalid/hotel");
        HotelWebViewActivity activity = open(HotelWebViewActivity.class, intent);
        assertFalse(activity.isFinishing());
        // The shadow records the last URL passed to loadUrl, so this confirms that the url extra
        // is loaded unchanged.
        assertEquals("https://example.invalid/hotel", shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Returns the first WebView met in a depth-first search in child order, or null when the tree
     * holds none.
     */
    private static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void addAddressShowsItsCancelAndSaveButtons() {
        List<String> texts = shown(open(AddAddressActivity.class, intent(AddAddressActivity.class)));
        assertTrue(texts.contains("取消"));
        assertTrue(texts.contains("保存"));
    }

    @Test
    public void addAddressOpenedToOnlyReturnTheInputHandsItBack() {
        // The session token is set on the shared User before the screen opens and reset to null in
        // finally, so a failing assertion cannot leave it set for later tests.
        User.getInstance().setSessionToken("token");
        try {
            Intent intent = intent(AddAddressActivity.class);
            // With mode 2, as the assertions show, the OK button sets RESULT_OK with the typed
            // address under AddressContent.
            intent.putExtra("mode", 2);
            AddAddressActivity activity = open(AddAddressActivity.class, intent);
            ((EditText) activity.findViewById(R.id.addressinfo_name)).setText("张三");
            ((EditText) activity.findViewById(R.id.addressinfo_address)).setText("北京市海淀区中关村大街");
            // Advancing the looper clock by a second runs any work posted or delayed after the
            // text changes before the button is clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.common_head_ok).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("北京市海淀区中关村大街", shadowOf(activity).getResultIntent().getStringExtra("AddressContent"));
        } finally {
            User.getInstance().setSessionToken(null);
        }
    }

    @Test
    public void addChannelListsTheChannelsToAdd() {
        // Both a channel name and the confirm button must be among the visible texts.
        List<String> texts = shown(open(AddChannelActivity.class, intent(AddChannelActivity.class)));
        assertTrue(texts.contains("航班动态"));
        assertTrue(texts.contains("确定"));
    }

    @Test
    public void urlSettingShowsItsConfirmButton() {
        assertTrue(shown(open(XieChenUrlSettingActivity.class, intent(XieChenUrlSettingActivity.class))).contains("确定"));
    }

    @Test
    public void transitCenterOpensThePluginPageWithTheExtrasItGot() {
        Intent intent = intent(PluginTransitCenterActivity.class);
        // Package and action are taken from the route table entry for the order details screen;
        // the transit screen must start that target carrying the other extras, checked through
        // OrderNo, and then finish.
        intent.putExtra("package", com.dp.android.elong.RouteConfig.HotelOrderDetailsActivity.getPackageName());
        intent.putExtra("action", com.dp.android.elong.RouteConfig.HotelOrderDetailsActivity.getAction());
        intent.putExtra("OrderNo", 5566L);
        PluginTransitCenterActivity activity = open(PluginTransitCenterActivity.class, intent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(5566L, next.getLongExtra("OrderNo", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondUpgradeIsAnUpgradeAgain() throws Exception {
        // an earlier upgrade left its flag, and the version stored is older than this one (640)
        RuntimeEnvironment.getApplication().getSharedPreferences("appVersion", 0).edit()
                .putInt("appVersion", 630).putBoolean("overloadInsteadFlag", true).commit();
        // get() without setup only constructs the activity, so onCreate does not run before the
        // status method is called.
        AppGuidActivity activity = Robolectric.buildActivity(AppGuidActivity.class).get();
        // The method is private, so it is reached by reflection with accessibility switched on.
        java.lang.reflect.Method status = AppGuidActivity.class.getDeclaredMethod("computeInstallStatus");
        status.setAccessible(true);
        // Two calls on the same screen give two states, upgrade and then its second run, so the
        // first call changes state that the second call reads.
        assertEquals(AppGuidActivity.InsteadStatus.overloadInstead, status.invoke(activity));
        assertEquals(AppGuidActivity.InsteadStatus.overloadInsteadSecondRun, status.invoke(activity));
    }
}
