package com.velralio.myelong.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.velralio.android.myelong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The sign-in notice of the user center: it shows the text it is given, or the default text, and
 * only its buttons close it.
 */
@RunWith(RobolectricTestRunner.class)
public class SigninDescFragmentTest {

    private SigninDescFragment show(SigninDescFragment fragment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment.show(activity.getFragmentManager(), "signin");
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void showsTheGivenTextAndClosesOnIKnow() {
        SigninDescFragment fragment = show(SigninDescFragment.newInstance("连续签到7天得100里程"));
        TextView desc = fragment.getDialog().findViewById(R.id.tv_signin_state_desc);
        assertEquals("连续签到7天得100里程", desc.getText().toString());
        assertTrue(fragment.getDialog().isShowing());
        // taps within 700 ms of the (zero) last tap count as repeats; the device clock is far past that
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        fragment.getDialog().findViewById(R.id.rtv_i_know).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.isAdded());
    }

    @Test
    public void withoutArgumentsShowsTheDefaultText() {
        SigninDescFragment fragment = show(new SigninDescFragment());
        TextView desc = fragment.getDialog().findViewById(R.id.tv_signin_state_desc);
        assertEquals("签到领里程", desc.getText().toString());
    }
}
