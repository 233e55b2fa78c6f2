package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.RadioGroup;

import com.dp.android.push.GeTuiPushReceiver;
import com.igexin.sdk.PushManager;
import com.velralio.activity.others.AppGuidActivity;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.home.HomeFragment;
import com.velralio.fragment.DiscoveryHotelFragment;
import com.velralio.fragment.NewElongCustomerServicesFragment;
import com.velralio.myelong.fragment.UserCenterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the launcher leads to TabHomeActivity, each tab button shows its fragment, and the
 * home tab holds the hotel search form. The
 * test runs in a sandbox of its own (a configuration no other test uses), so the app's static state
 * (started modules, registered routes, stored agreement) is fresh, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dp.android.elong")
public class AppStartTest {

    @Test
    public void launcherLeadsToTheHomeTabsAndEachTabShowsItsFragment() {
        Host.prepare();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppGuidActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<AppGuidActivity> guideController = Robolectric.buildActivity(AppGuidActivity.class, launch).setup();
        Activity guide = guideController.get();
        idle();
        assertEquals(GeTuiPushReceiver.class, PushManager.getInstance().getIntentService());

        // first launch: agree to the privacy policy, acknowledge the permission note, skip the guide
        tap(R.id.tv_btn_yes);
        tap(R.id.tv_btn_yes);
        Host.answerPermissionRequests(guide);
        tap(com.velralio.app.lite.R.id.skipview);
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());

        ActivityController<TabHomeActivity> tabsController = Robolectric.buildActivity(TabHomeActivity.class, home).setup();
        TabHomeActivity tabs = tabsController.get();
        idle();
        assertEquals(Arrays.asList(HomeFragment.class), shownFragments(tabs));
        RadioGroup buttons = (RadioGroup) tabs.findViewById(R.id.main_radio);
        List<Class<?>> expected = Arrays.asList(HomeFragment.class, DiscoveryHotelFragment.class,
                NewElongCustomerServicesFragment.class, UserCenterFragment.class);
        for (int tab : new int[]{1, 2, 3, 0}) {
            buttons.findViewWithTag("radio_button" + tab).performClick();
            idle();
            assertEquals("tab " + tab, Arrays.asList(expected.get(tab)), shownFragments(tabs));
        }

        // the home tab's hotel card holds the hotel search form; searching with no city asks for one
        tap(R.id.hotelsearch_general_submit);
        ArrayList<View> message = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(message,
                tabs.getString(R.string.ih_hotel_search_input_cityname_empty), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        tabsController.pause().stop().destroy();
        guideController.pause().stop().destroy();
    }

    private static List<Class<?>> shownFragments(Activity activity) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.frame_tab_fragment) {
                shown.add(fragment.getClass());
            }
        }
        return shown;
    }

    /** taps the view with that id in the window shown last */
    private static void tap(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                assertTrue(view.performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("nothing shown with id " + id);
    }

    private static void idle() {
        Host.idle();
    }
}
