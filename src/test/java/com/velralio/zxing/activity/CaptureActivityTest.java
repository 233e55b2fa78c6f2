/*
 * Opens the scanner through its route, then taps its help button to start the help screen, and
 * checks that the beep player is released on pause and prepared again on resume. Both tests pause
 * the Choreographer and make every media source an empty clip so that the beep player can be
 * prepared. The beep player is reached by reflection through beepManager.mediaPlayer.
 */
package com.velralio.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.RouteCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void scanRouteOpensTheScannerAndItsHelpButtonOpensHelp() {
        ShadowChoreographer.setPaused(true);
        // the host has no decoder for the beep sound: every data source plays as an empty clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openRoute must report success, and the intent it started must name CaptureActivity.
        assertTrue(RouteCenter.openRoute(host, RouteConfig.CaptureActivity.getRoutePath()));
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The routed intent itself starts the scanner.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // a tap within 700 ms of the clock's start counts as a repeated tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        capture.findViewById(R.id.iv_scan_help).performClick();
        assertEquals(ScanHelpActivity.class.getName(),
                shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pausingTheScannerReleasesTheBeepPlayerAndResumingBuildsItAgain() {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup takes the scanner to resumed, where the beep player already exists.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        Object beep = ReflectionHelpers.getField(controller.get(), "beepManager");
        MediaPlayer player = ReflectionHelpers.getField(beep, "mediaPlayer");
        // After pause the old player is in END, the state a released MediaPlayer reaches.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        controller.resume();
        // The field is read again because the player held before the pause has ended.
        MediaPlayer rebuilt = ReflectionHelpers.getField(beep, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(rebuilt).getState());
    }
}
