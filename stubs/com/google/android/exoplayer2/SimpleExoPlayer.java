// Stand-in for ExoPlayer (com.google.android.exoplayer2), a media renderer not served here: a plain
// stand-in that lets the player screens run; it decodes and renders nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the player's state (source, play/pause, position, volume, speed) and reports state changes to
 * its listeners; preparing a source makes it ready at once, as there is nothing to load or render.
 */
public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource source;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long positionMs;
    private int windowIndex;
    private float volume = 1f;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        source = mediaSource;
        if (resetPosition) {
            positionMs = 0;
            windowIndex = 0;
        }
        setState(STATE_BUFFERING);
        setState(STATE_READY);
    }

    public MediaSource getMediaSource() {
        return source;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        seekTo(positionMs);
    }

    /** The stand-in reads no media, so the duration is unknown (0). */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        this.parameters = parameters == null ? PlaybackParameters.DEFAULT : parameters;
    }

    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public void release() {
        source = null;
        setState(STATE_IDLE);
        listeners.clear();
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
