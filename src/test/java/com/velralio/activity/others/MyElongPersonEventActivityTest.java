/*
 * Robolectric tests for the personal event web screen, covering both ways it picks its address. A
 * pushurl extra is loaded directly; without one, the screen requests a configured address and
 * loads it once the answer reaches handleTaskResult. The error callbacks are called directly to
 * show and hide the error notice. The choreographer is paused in each test, and the @After step
 * runs the frames left pending.
 */
package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.R;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.utils.RequestHeaderUtil;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyElongPersonEventActivityTest {

    @After
    public void runPendingFrames() {
        // a frame left pending with the choreographer paused would run in the next test class,
        // after its message queue lost the frame's barrier ("synchronization barrier token")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pushLinkLoadsInThePageAndALoadErrorShowsTheNotice() {
        // With the choreographer paused, frame callbacks do not run on their own; they wait until
        // the main looper's clock moves, which the @After idleFor does.
        ShadowChoreographer.setPaused(true);
        String url = "https://m.travel.example/event/push";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyElongPersonEventActivity.class)
                .putExtra("pushurl", url);
        ActivityController<MyElongPersonEventActivity> controller = Robolectric.buildActivity(MyElongPersonEventActivity.class, intent).setup();
        MyElongPersonEventActivity activity = controller.get();

        WebView webView = activity.findViewById(R.id.person_event_webview_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // Calling the client callbacks directly drives the notice: the load error shows it, and
        // the next page start hides it again, so a fresh load clears the notice left by a failed
        // one.
        activity.onReceivedError(webView, -2, "offline", url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_error).getVisibility());
        activity.onPageStarted(webView, url, null);
        assertEquals(View.GONE, activity.findViewById(R.id.webview_error).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutAPushLinkThePageLoadsTheConfiguredAddress() {
        ShadowChoreographer.setPaused(true);
        // the app's first request stores its header, which the page reads for the address
        RequestHeaderUtil.buildAndSendHeader(RuntimeEnvironment.getApplication());
        // No extras are given, so there is no push link and the screen starts its address request
        // during setup.
        ActivityController<MyElongPersonEventActivity> controller = Robolectric.buildActivity(MyElongPersonEventActivity.class).setup();
        MyElongPersonEventActivity activity = controller.get();
        // runningTasks is read by reflection to get the screen's own task object, and its last
        // entry is taken as the address request started during setup, so handleTaskResult receives
        // the task it expects.
        List<BaseAsyncTask> tasks = ReflectionHelpers.getField(activity, "runningTasks");
        activity.handleTaskResult(tasks.get(tasks.size() - 1),
                JSON.parseObject("{\"IsError\":false,\"AppValue\":\"https://m.travel.example/event/list\"}"));

        WebView webView = activity.findViewById(R.id.person_event_webview_view);
        // Only the prefix is compared: the AppValue address must be loaded with ch=elandroid added
        // as a query, and anything appended after that is not checked.
        assertTrue(String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("https://m.travel.example/event/list?ch=elandroid"));
        controller.pause().stop().destroy();
    }
}
