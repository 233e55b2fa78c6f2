// Stand-in for ExoPlayer (com.google.android.exoplayer2), a media renderer not served here: a plain
// stand-in that lets the player screens run; it decodes and renders nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * The player's surface area and its playback controls; the stand-in draws no video, it keeps the
 * player, the controller's visibility and its settings.
 */
public class PlayerView extends FrameLayout {
    private Player player;
    private boolean controllerVisible;
    private int controllerShowTimeoutMs = 5000;
    private int fastForwardIncrementMs = 15000;
    private int rewindIncrementMs = 5000;
    private int resizeMode;
    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hideController();
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        this.controllerShowTimeoutMs = timeoutMs;
    }

    public void setFastForwardIncrementMs(int ms) {
        this.fastForwardIncrementMs = ms;
    }

    public void setRewindIncrementMs(int ms) {
        this.rewindIncrementMs = ms;
    }

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    public void showController() {
        controllerVisible = true;
        removeCallbacks(hideAction);
        if (controllerShowTimeoutMs > 0) {
            postDelayed(hideAction, controllerShowTimeoutMs);
        }
    }

    public void hideController() {
        controllerVisible = false;
        removeCallbacks(hideAction);
    }
}
