/*
 * An ExoPlayer PlayerView subclass that adds no behavior; its two constructors let it be created
 * from code or inflated from layout XML.
 */
package com.velralio.video.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * 视频播放页的播放区域（ExoPlayer 的 PlayerView）。
 */
public class SimpleElongPlayerView extends PlayerView {

    public SimpleElongPlayerView(Context context) {
        super(context);
    }

    public SimpleElongPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
