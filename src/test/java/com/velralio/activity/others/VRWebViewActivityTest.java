/*
 * Robolectric test that starts the VR web screen with a url extra, takes its WebView as the first
 * child of the content frame, and checks that the shadow recorded exactly that url as the one
 * loaded. A plain Application takes the place of the app's own.
 */
package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VRWebViewActivityTest {

    @Test
    public void loadsTheCrossScreenPageOfTheIntent() {
        // WebViewActivity hands pages whose url asks for screenType=cross to this screen, keeping its intent
        String url = "https://m.travel.example/vr/index.html?screenType=cross";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VRWebViewActivity.class).putExtra("url", url);
        VRWebViewActivity activity = Robolectric.buildActivity(VRWebViewActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The cast assumes the WebView is the content frame's first child; any other view placed
        // before it would make the cast fail.
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
