package com.velralio.android.auth.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.auth.R;
import com.velralio.comp_service.router.ui.UIRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void loginRouteShowsThePasswordPageAndSwitchesToSms() {
        ShadowChoreographer.setPaused(true);
        // screens ask for a login through the router, as BaseActivity does when a session is needed
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIRouter.getInstance().openUri(host, RouteConfig.LoginActivity.getRoutePath(), 1000);
        LoginActivity login = startNext(host, LoginActivity.class);
        LoginABTestOldActivity page = startNext(login, LoginABTestOldActivity.class);

        TextView switchWay = page.findViewById(R.id.tv_switch_login_way);
        assertEquals("短信验证码登录", switchWay.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_forget_pwd).getVisibility());
        // the non-member booking entry is only for the order fill-in page
        assertEquals(View.GONE, page.findViewById(R.id.login_vupbook).getVisibility());

        switchWay.performClick();
        assertEquals("账号密码登录", switchWay.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_forget_pwd).getVisibility());
    }
}
