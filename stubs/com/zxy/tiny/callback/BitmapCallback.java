// Stand-in for the Tiny image compression library (not served): result of compressing one image.
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void a(boolean success, Bitmap bitmap, Throwable throwable);
}
