package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dp.android.elong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MyElongPersonEventActivityTest {

    @Test
    public void pushLinkLoadsInThePageAndALoadErrorShowsTheNotice() {
        ShadowChoreographer.setPaused(true);
        String url = "https://m.travel.example/event/push";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyElongPersonEventActivity.class)
                .putExtra("pushurl", url);
        MyElongPersonEventActivity activity = Robolectric.buildActivity(MyElongPersonEventActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.person_event_webview_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        activity.onReceivedError(webView, -2, "offline", url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_error).getVisibility());
        activity.onPageStarted(webView, url, null);
        assertEquals(View.GONE, activity.findViewById(R.id.webview_error).getVisibility());
    }
}
