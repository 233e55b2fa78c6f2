/*
 * Drives the sign-in flow the way the app does. A host activity opens the login route through
 * UIRouter, and the test follows each recorded start into LoginActivity and then into
 * LoginABTestOldActivity. The tests then tap views, or call the page fragments' onTaskPost
 * directly with a hand-built request and a JSON response, and read the AlertDialog that results.
 * The Choreographer is paused so that frames only run when the main looper's clock is advanced.
 */
package com.velralio.android.auth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.auth.AuthApi;
import com.velralio.android.auth.R;
import com.velralio.android.auth.fragment.PwdLoginFragment;
import com.velralio.android.auth.fragment.SmsLoginFragment;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Takes the intent that from last started and removes it from Robolectric's queue. It asserts
     * the target class and then launches that class with the same intent, so extras set by the
     * router reach the new screen.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void loginRouteShowsThePasswordPageAndSwitchesToSms() {
        // Pauses frame callbacks so that layout passes happen only when the test advances the
        // looper clock.
        ShadowChoreographer.setPaused(true);
        // screens ask for a login through the router, as BaseActivity does when a session is needed
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 1000 makes the router start LoginActivity for a result.
        UIRouter.getInstance().openUri(host, RouteConfig.LoginActivity.getRoutePath(), 1000);
        LoginActivity login = startNext(host, LoginActivity.class);
        LoginABTestOldActivity page = startNext(login, LoginABTestOldActivity.class);

        TextView switchWay = page.findViewById(R.id.tv_switch_login_way);
        assertEquals("短信验证码登录", switchWay.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_forget_pwd).getVisibility());
        // the non-member booking entry is only for the order fill-in page
        assertEquals(View.GONE, page.findViewById(R.id.login_vupbook).getVisibility());

        // One tap toggles the page to SMS sign-in. The switch label flips to the password option,
        // and the forgotten-password link is hidden.
        switchWay.performClick();
        assertEquals("账号密码登录", switchWay.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_forget_pwd).getVisibility());
    }

    @Test
    public void loginChecksReadInChineseAndAnUnregisteredPhoneIsNamed() {
        ShadowChoreographer.setPaused(true);
        // a tap in an earlier test shuts ButterKnife's tap guard; the looper reset drops its reopening
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIRouter.getInstance().openUri(host, RouteConfig.LoginActivity.getRoutePath(), 1000);
        LoginABTestOldActivity page = startNext(startNext(host, LoginActivity.class), LoginABTestOldActivity.class);
        // frames come as the clock runs: the pager lays out its pages
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The page keeps its fragments in a private field named pages. Index 0 is the password
        // form and index 1 is the SMS form, as the casts below show.
        PwdLoginFragment form = (PwdLoginFragment) ReflectionHelpers.<Fragment[]>getField(page, "pages")[0];
        View view = form.getView();
        ((TextView) view.findViewById(R.id.login_phone)).setText("abc@");
        // The malformed account "abc@" fails the form's own check before any request is made, so
        // the warning dialog is shown.
        view.findViewById(R.id.tv_login).performClick();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Comparing with the resource string, and not a literal, keeps the test valid if the
        // wording changes.
        assertEquals(page.getString(R.string.aa_login_account_warning), message);
        // the check reads in the app's own language, not words made of the resource name
        assertTrue(message, message.matches(".*\\p{IsHan}.*"));

        // the server answers that the phone has no account: the offer to register names it
        ((TextView) view.findViewById(R.id.login_phone)).setText("13812345678");
        // The husky set on the option tells onTaskPost which call this response belongs to. The
        // request is not sent: it only labels the response.
        RequestOption option = new RequestOption();
        option.setHusky(AuthApi.securityLogin);
        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":true,\"ErrorCode\":\"10064\"}");
        form.onTaskPost(new ElongRequest(option, null), answer);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The resource is formatted with the phone number. The next assertion also proves the
        // number was really inserted, and not left out by the format string.
        assertEquals(page.getString(R.string.aa_unregister_hint, "13812345678"), shadowOf(offer).getMessage().toString());
        assertTrue(shadowOf(offer).getMessage().toString().contains("13812345678"));
    }

    @Test
    public void aRefusedLoginWithoutAnErrorCodeShowsTheServersMessage() {
        ShadowChoreographer.setPaused(true);
        // The controllers are kept so that all three activities can be taken down at the end.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        UIRouter.getInstance().openUri(host.get(), RouteConfig.LoginActivity.getRoutePath(), 1000);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(host.get()).getNextStartedActivity()).setup();
        ActivityController<LoginABTestOldActivity> page = Robolectric.buildActivity(LoginABTestOldActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment[] pages = ReflectionHelpers.getField(page.get(), "pages");

        // the server refuses the password or the SMS sign-in and names no ErrorCode
        StringResponse answer = new StringResponse();
        // The response sets IsError but has no ErrorCode key, so the fragments fall back to the
        // server's ErrorMessage.
        answer.setContent("{\"IsError\":true,\"ErrorMessage\":\"账号或密码错误\"}");
        RequestOption option = new RequestOption();
        option.setHusky(AuthApi.securityLogin);
        ((PwdLoginFragment) pages[0]).onTaskPost(new ElongRequest(option, null), answer);
        assertEquals("账号或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The first dialog is closed before the SMS form is tested.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The same option object is reused, relabelled as the SMS sign-in call, and passed to the
        // SMS fragment.
        option.setHusky(AuthApi.validCodeLoginV2);
        ((SmsLoginFragment) pages[1]).onTaskPost(new ElongRequest(option, null), answer);
        assertEquals("账号或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Takes the activities down in the reverse order of creation, each through pause, stop and
        // destroy.
        page.pause().stop().destroy();
        login.pause().stop().destroy();
        host.pause().stop().destroy();
    }
}
