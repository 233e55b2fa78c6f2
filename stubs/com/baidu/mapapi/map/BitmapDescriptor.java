// Stand-in for the Baidu map SDK class of this name: only the members the app calls. No tiles are drawn.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** 覆盖物所用的图片 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
