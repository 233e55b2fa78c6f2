// Stand-in for ExoPlayer (com.google.android.exoplayer2), a media renderer not served here: a plain
// stand-in that lets the player screens run; it decodes and renders nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
