package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.velralio.activity.others.AppGuidActivity;
import com.velralio.activity.others.TabHomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touch: each touch goes to the window at the
 * control's centre, as a finger's would, and on every screen passed each control shown is checked to have a
 * size, to lie on the screen (unless a list or scroll view holds it) and to get the touches at its centre.
 * The first launch's dialogs and guide, the four tabs, the hotel card's city page and the sign-in are passed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void firstScreensTabsAndSignInFitThePhoneAndAnswerTouches() throws Exception {
        Host.prepare();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<AppGuidActivity> guideController = Robolectric.buildActivity(AppGuidActivity.class, launch).setup();
        Activity guide = guideController.get();
        Host.idle();
        touch(guide, R.id.tv_btn_yes); // the privacy policy: 同意
        touch(guide, R.id.tv_btn_yes); // the permission note: 我知道了
        Host.answerPermissionRequests(guide);
        touch(guide, com.velralio.app.lite.R.id.skipview);
        ActivityController<? extends Activity> tabsController = next(guide);
        Activity tabs = tabsController.get();
        assertEquals(TabHomeActivity.class, tabs.getClass());
        for (int tab : new int[]{1, 2, 3, 0}) {
            View button = tabs.findViewById(R.id.main_radio).findViewWithTag("radio_button" + tab);
            touch(tabs, button);
            assertTrue("tab " + tab + " is chosen", ((RadioButton) button).isChecked());
        }
        touch(tabs, R.id.hotelsearch_general_city_layout); // the hotel card's city: the city page
        ActivityController<? extends Activity> cities = next(tabs);
        check(cities.get());
        cities.pause().stop().destroy();
        touch(tabs, tabs.findViewById(R.id.main_radio).findViewWithTag("radio_button3"));
        touch(tabs, R.id.rtv_login_btn); // 我的: 登录/注册
        ActivityController<? extends Activity> login = next(tabs);
        check(login.get());
        login.pause().stop().destroy();
        tabsController.pause().stop().destroy();
        guideController.pause().stop().destroy();
    }

    /** the screen the activity started, followed past a page that only hands on to another */
    private static ActivityController<? extends Activity> next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opens the next screen", intent);
        return open(intent);
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Host.idle();
        Intent handedOn = shadowOf(controller.get()).getNextStartedActivity();
        if (handedOn != null && handedOn.getComponent() != null) {
            controller.pause().stop().destroy();
            return open(handedOn);
        }
        return controller;
    }

    /** checks the screen's top window, then touches the control with that id at its centre */
    private static void touch(Activity activity, int id) {
        View root = check(activity);
        View control = root.findViewById(id);
        assertNotNull("shown on " + activity.getClass().getSimpleName() + ": " + name(id), control);
        touch(root, control);
    }

    private static void touch(Activity activity, View control) {
        touch(check(activity), control);
    }

    /** a finger's DOWN and UP at the control's centre, sent to the window root */
    private static void touch(View root, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle();
    }

    /** the activity's top window, with each control in it checked once the frames due have come */
    private static View check(Activity activity) {
        Host.idle();
        View top = activity.getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (View root : windows) {
            if (root.isShown() && root != top && owner(root) == activity) {
                top = root;
            }
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        assertTrue("window fits the screen", top.getWidth() > 0 && top.getWidth() <= width && top.getHeight() <= height);
        checkControls(activity, top, top, false);
        return top;
    }

    private static void checkControls(Activity activity, View root, View view, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewGroup.LayoutParams size = view.getLayoutParams();
        if (view.hasOnClickListeners() && !(size != null && size.width == 0 && size.height == 0)) {
            // (a control that code collapses to 0 by 0, as the 我的 bar's small portrait for a signed-out user, is left out)
            String where = activity.getClass().getSimpleName() + ": " + view.getClass().getSimpleName() + " " + name(view.getId());
            assertTrue(where + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            Rect shown = new Rect();
            if (!scrolled) {
                assertTrue(where + " is off the screen", view.getGlobalVisibleRect(shown)
                        && shown.width() * 2 >= view.getWidth() && shown.height() * 2 >= view.getHeight());
                View reached = touched(root, shown.exactCenterX(), shown.exactCenterY());
                assertTrue(where + " is covered by " + reached, within(reached, view) || within(view, reached));
            }
        }
        if (view instanceof ViewGroup && view.getWidth() > 0 && view.getHeight() > 0) {
            boolean scrolls = scrolled || view instanceof AbsListView || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(activity, root, ((ViewGroup) view).getChildAt(i), scrolls);
            }
        }
    }

    /** the view a touch at (x, y) reaches: each group hands it to its children, the one drawn last first */
    private static View touched(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View reached = touched(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    private static boolean within(View inner, View outer) {
        for (View view = inner; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == outer) {
                return true;
            }
        }
        return false;
    }

    private static Activity owner(View root) {
        Context context = root.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static String name(int id) {
        try {
            return id == View.NO_ID ? "" : "#" + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
