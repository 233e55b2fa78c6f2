/*
 * Checks that the login wait's two cancel paths, the cancel button handler and the back-key cancel
 * handler, each started after its task's timeout timer, leave the timeout dialog hidden once the
 * main looper runs 15 s.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cancelling the login wait after 继续 restarted its 15 s timer leaves no timeout dialog behind.
 */
@RunWith(RobolectricTestRunner.class)
public class JSONAsyncTaskLoginTest {

    @Test
    public void cancelAfterContinueShowsNoTimeoutDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomDialogBuilder timeout = new CustomDialogBuilder(activity, CustomDialogBuilder.loadingLayoutIds, 0);
        // The dialog is put in a static field, so whatever the timer would show is the one checked
        // below.
        AsyncTaskDialogManager.secondaryDialog = timeout;

        JSONAsyncTaskLogin$2 cancelButton = new JSONAsyncTaskLogin$2();
        cancelButton.loginTask = new JSONAsyncTaskLogin();
        cancelButton.loginTask.startTimeoutTimer();
        cancelButton.onClick(null, 0);

        JSONAsyncTaskLogin$3 backKey = new JSONAsyncTaskLogin$3();
        backKey.loginTask = new JSONAsyncTaskLogin();
        // The proxy answers every listener call with null, so the cancel path runs without a real
        // listener.
        backKey.listener = (BaseAsyncTaskListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{BaseAsyncTaskListener.class}, (proxy, method, args) -> null);
        backKey.loginTask.startTimeoutTimer();
        backKey.onCancel(null);

        // Runs the clock to the 15 s mark, where a timer still pending would fire.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertFalse(timeout.isShowing());
        // Clears the static field so later tests start without this dialog.
        AsyncTaskDialogManager.secondaryDialog = null;
    }
}
