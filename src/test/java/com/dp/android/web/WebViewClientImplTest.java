/*
 * Checks that setParamsToJs passes its three values to the page as a single JavaScript callback
 * call.
 */
package com.dp.android.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientImplTest {

    @Test
    public void wxCallBackGetsTokenUserIdAndLoginName() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(page);
        // The second constructor argument is null because setParamsToJs only uses the page and the
        // WebView.
        new WebViewClientImpl(page, null, web).setParamsToJs("token1", "user1", "zhangsan");

        // The values appear in argument order, each one single-quoted, inside a javascript: URL
        // loaded into the WebView.
        assertEquals("javascript:WxCallBack('token1','user1','zhangsan')", shadowOf(web).getLastLoadedUrl());
    }
}
