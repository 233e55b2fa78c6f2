/*
 * Opens each sign-in and account-binding screen directly by class with a plain intent, as
 * Robolectric activities. It then collects the text of every TextView that is actually shown and
 * asserts that certain labels are present. open() runs the full lifecycle and drains the main
 * looper before any text is read. After each test, the requests held by the network layer are
 * dropped.
 */
package com.velralio.android.auth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.framework.net.okhttp.HeldRequests;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.auth.activity.bind.BindTCAccountActivity;
import com.velralio.android.auth.activity.bind.BindWXBenefitsActivity;
import com.velralio.android.auth.activity.bind.LinkedAccountManagementActivity;
import com.velralio.android.auth.activity.bind.WXBindPhoneNoNewActivity;
import com.velralio.android.auth.activity.bind.WXBindPhoneNoOldActivity;

/** Sign-in and account-binding screens opened as their routes open them, checking what each shows. */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        // requests these screens queue (no network here) would otherwise reach the next test's client
        HeldRequests.drop();
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards runs work the screen posted during those steps, so views filled in late are
     * already set when their text is read.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Uses the application context, because these screens are opened without any launching
     * activity.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** the texts the screen shows */
    private static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Depth-first walk from the decor view that keeps visitation order. isShown() requires the
     * view and all of its ancestors to be visible, so labels inside hidden containers are left
     * out. Buttons extend TextView, so their labels are collected too.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void loginOffersPasswordSmsAndOtherLogins() {
        List<String> texts = shown(open(LoginABTestNewActivity.class, intent(LoginABTestNewActivity.class)));
        // contains() compares whole strings, so a label that has any extra characters would not
        // match.
        assertTrue(texts.contains("短信验证码登录"));
        assertTrue(texts.contains("忘记密码"));
    }

    @Test
    public void modifyPhoneShowsItsTitleAndSubmit() {
        List<String> texts = shown(open(LoginModifyPhoneNoActivity.class, intent(LoginModifyPhoneNoActivity.class)));
        assertTrue(texts.contains("电话修改"));
        assertTrue(texts.contains("提交"));
    }

    @Test
    public void dynamicRegisterAsksForTheSmsCode() {
        List<String> texts = shown(open(LoginRegisterDynamicActivity.class, intent(LoginRegisterDynamicActivity.class)));
        assertTrue(texts.contains("获取验证码"));
        assertTrue(texts.contains("注册"));
    }

    @Test
    public void changePasswordShowsTheRecoveryTitle() {
        assertTrue(shown(open(MyElongChangePassword.class, intent(MyElongChangePassword.class))).contains("找回密码"));
    }

    @Test
    public void bindTcAccountOffersTheLogin() {
        assertTrue(shown(open(BindTCAccountActivity.class, intent(BindTCAccountActivity.class))).contains("登录 TC 账号"));
    }

    @Test
    public void bindWxBenefitsOffersTheAuthorisation() {
        assertTrue(shown(open(BindWXBenefitsActivity.class, intent(BindWXBenefitsActivity.class))).contains("授权微信登录"));
    }

    @Test
    public void linkedAccountsShowBindButtonsWhenNothingIsLinked() {
        List<String> texts = shown(open(LinkedAccountManagementActivity.class, intent(LinkedAccountManagementActivity.class)));
        // Exactly two views must carry the bind label. A third bind button, or a linked account
        // replacing one of the two, would change the count.
        assertEquals(2, java.util.Collections.frequency(texts, "绑定"));
    }

    @Test
    public void wxBindNewPhoneAsksForTheSmsCode() {
        assertTrue(shown(open(WXBindPhoneNoNewActivity.class, intent(WXBindPhoneNoNewActivity.class))).contains("获取验证码"));
    }

    @Test
    public void wxBindOldPhoneAsksForTheSmsCode() {
        assertTrue(shown(open(WXBindPhoneNoOldActivity.class, intent(WXBindPhoneNoOldActivity.class))).contains("获取验证码"));
    }
}
