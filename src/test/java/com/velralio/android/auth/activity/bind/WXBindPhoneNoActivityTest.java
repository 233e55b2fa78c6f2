/*
 * Opens the WeChat phone-binding route through UIRouter from a plain host activity and checks that
 * it resolves to WXBindPhoneNoActivity. The test then launches that activity with the routed
 * intent, which carries no WeChat sign-in data, and expects a login-failed toast and the activity
 * finishing.
 */
package com.velralio.android.auth.activity.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dp.android.elong.RouteConfig;
import com.velralio.comp_service.router.ui.UIRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXBindPhoneNoActivityTest {

    @Test
    public void withoutAWeChatSignInTheBindingPageReportsLoginFailedAndCloses() {
        // opened by the WeChat login callback through the auth route table
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // openUri returns true only when the route path is found in the route table.
        assertTrue(UIRouter.getInstance().openUri(from, RouteConfig.WXBindPhoneNoActivity.getRoutePath()));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WXBindPhoneNoActivity.class.getName(), intent.getComponent().getClassName());

        // The routed intent carries no WeChat sign-in data, so the activity shows the toast and
        // finishes during setup itself.
        WXBindPhoneNoActivity activity = Robolectric.buildActivity(WXBindPhoneNoActivity.class, intent).setup().get();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
