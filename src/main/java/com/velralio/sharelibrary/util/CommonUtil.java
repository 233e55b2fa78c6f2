/*
 * Prepares share thumbnails as a stateless singleton: it scales a bitmap to a target width while
 * keeping its aspect ratio and compresses it into PNG bytes for WeChat messages.
 */
package com.velralio.sharelibrary.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享缩略图的处理：按宽度等比缩放，转成微信消息需要的字节。
 */
public class CommonUtil {
    private static final CommonUtil instance = new CommonUtil();

    private CommonUtil() {
    }

    public static CommonUtil getInstance() {
        return instance;
    }

    /** 把 bitmap 等比缩放到 width 宽时的高度 */
    public int getScaledHeight(int width, Bitmap bitmap) {
        // A 400x300 bitmap scaled to width 100 gives 300 * 100 / 400 = 75; the max(1, …) guards
        // avoid dividing by zero and a zero height, which createScaledBitmap rejects.
        return Math.max(1, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
    }

    /** PNG 字节；needRecycle 为 true 时转完回收 bitmap */
    public byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /** 先等比缩放到 width 宽，再转成 PNG 字节 */
    public byte[] thumbToBytes(Bitmap bitmap, int width, boolean needRecycle) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, getScaledHeight(width, bitmap), true);
        // createScaledBitmap may return the source itself when the size is unchanged, so the
        // source is recycled only when it was replaced.
        if (needRecycle && thumb != bitmap) {
            bitmap.recycle();
        }
        // A newly created thumb is recycled after compression in every case because nothing else
        // holds it.
        return bitmapToBytes(thumb, needRecycle || thumb != bitmap);
    }
}
