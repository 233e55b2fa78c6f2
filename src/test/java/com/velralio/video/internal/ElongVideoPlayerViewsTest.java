/*
 * Builds each of the three player views on a bare activity, gives it an https url, taps its hint
 * layer and expects the inner ExoPlayer to be ready, so the url must reach the player before the
 * tap. Two views take the url through setVideoUrl and the base view takes it through playUrl.
 */
package com.velralio.video.internal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.velralio.video.ElongVideoPlayerView;
import com.velralio.lib.ui.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElongVideoPlayerViewsTest {

    /**
     * Clicks the hintRl layer, then reads the state from the player that the videoplayer_view
     * PlayerView holds; the state is read at once, with no looper idling after the click.
     */
    private static int stateAfterTappingTheHint(View player) {
        player.findViewById(R.id.hintRl).performClick();
        return ((PlayerView) player.findViewById(R.id.videoplayer_view)).getPlayer().getPlaybackState();
    }

    @Test
    public void theHorizontalPlayerLoadsTheVideoItIsGiven() {
        ElongVideoPlayerHorizontalView player = new ElongVideoPlayerHorizontalView(Robolectric.buildActivity(Activity.class).setup().get());
        player.setVideoUrl("https://video.example/a.mp4");
        assertEquals(Player.STATE_READY, stateAfterTappingTheHint(player));
    }

    @Test
    public void theVerticalPlayerLoadsTheVideoItIsGiven() {
        ElongVideoPlayerVerticalView player = new ElongVideoPlayerVerticalView(Robolectric.buildActivity(Activity.class).setup().get());
        player.setVideoUrl("https://video.example/a.mp4");
        assertEquals(Player.STATE_READY, stateAfterTappingTheHint(player));
    }

    @Test
    public void thePlayerBuiltInCodePlaysTheVideoItIsGiven() {
        ElongVideoPlayerView player = new ElongVideoPlayerView(Robolectric.buildActivity(Activity.class).setup().get());
        player.playUrl("https://video.example/a.mp4");
        assertEquals(Player.STATE_READY, stateAfterTappingTheHint(player));
    }
}
