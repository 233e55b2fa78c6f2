package com.velralio.hotel.ui.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * 轮播用的主线程Handler: posts the banner's loop on the main looper; the banner removes its
 * callbacks when it stops, so nothing outlives the view.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
