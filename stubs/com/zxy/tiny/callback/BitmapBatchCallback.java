// Stand-in for the Tiny image compression library (not served): result of compressing several images.
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface BitmapBatchCallback {
    void a(boolean success, Bitmap[] bitmaps, Throwable throwable);
}
