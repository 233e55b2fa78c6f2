package com.dp.android.elong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does, with Robolectric as the host: the manifest's application class is
 * created and its onCreate runs, then the launcher activity (or, given -Droute=LINK, the activity that
 * answers a VIEW intent for that link) is started; every activity that a screen starts is followed, and
 * the last screen's visible text is printed, with the windows shown over it. With -Dtap=TEXT[,TEXT...] the views showing
 * those texts (or with those id names) are tapped in turn, as the user would, and the screen it leads to is printed as well. Run it with
 * the README's start command; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final int MAX_HOPS = 5;

    @Test
    public void start() throws Exception {
        Host.prepare();
        Application app = RuntimeEnvironment.getApplication();
        String route = System.getProperty("route", "").trim();
        Intent intent;
        if (route.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route)).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity answers " + route);
            }
            intent.setClassName(app, info.activityInfo.name);
        }
        Activity activity = follow(start(intent));
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            printWindows(activity);
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                View view = find(root, tap.trim());
                if (view != null) {
                    System.out.println("-- tap " + tap.trim());
                    view.performClick();
                    Host.idle();
                    break;
                }
            }
            activity = follow(activity);
        }
        printWindows(activity);
    }

    private static Activity follow(Activity activity) throws ClassNotFoundException {
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            Host.answerPermissionRequests(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        return activity;
    }

    /** the activity's window, then the windows shown over it (dialogs, popups) */
    private static void printWindows(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        print(decor);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != decor && root.isShown() && activityOf(root.getContext()) == activity) {
                System.out.println("== window over it");
                print(root);
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static View find(View view, String text) {
        if (view.isShown() && view.hasOnClickListeners()
                && (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())
                || view.getId() != View.NO_ID && text.equals(idName(view)))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("-> " + intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle();
        return activity;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
