package com.velralio.myelong.activity.ocr.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture to crop, fitted in the view; it can be turned, and crop cuts out the part of
 * the picture under a frame given in view coordinates.
 */
public class CropView extends ImageView {
    private Bitmap bitmap;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Loads the picture at filePath; null clears the view. */
    public void setFilePath(String filePath) {
        bitmap = filePath == null ? null : BitmapFactory.decodeFile(filePath);
        setImageBitmap(bitmap);
    }

    public void rotate(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
    }

    /** The part of the picture under frame (view coordinates), or null with no picture. */
    public Bitmap crop(Rect frame) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        float offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        int left = clamp((int) ((frame.left - offsetX) / scale), bitmap.getWidth());
        int top = clamp((int) ((frame.top - offsetY) / scale), bitmap.getHeight());
        int right = clamp((int) ((frame.right - offsetX) / scale), bitmap.getWidth());
        int bottom = clamp((int) ((frame.bottom - offsetY) / scale), bitmap.getHeight());
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
