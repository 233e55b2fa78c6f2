package com.dp.android.elong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does, with Robolectric as the host: the manifest's application class is
 * created and its onCreate runs, then the launcher activity (or, given -Droute=LINK, the activity that
 * answers a VIEW intent for that link) is started; every activity that a screen starts is followed, and
 * the last screen's visible text is printed. Run it with the README's start command; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final int MAX_HOPS = 5;

    @Test
    public void start() throws Exception {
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
        Activity activity = start(intent);
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("-> " + intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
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
