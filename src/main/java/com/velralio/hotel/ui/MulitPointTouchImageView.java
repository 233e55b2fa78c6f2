/*
 * Draws the image through one Matrix that fit, panBy and zoomTo all change in place. fit scales
 * the image to fit the size set by setImageWidthHeight and centres it; it runs whenever that size
 * or the image changes and does nothing until both are known. panBy and zoomTo post-multiply onto
 * the current matrix, so moves and zooms add up until the next fit resets it. getScale reads the x
 * scale back from that matrix.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放图片: the picture is drawn through a matrix that the gallery pans and zooms; it starts
 * fitted to the view size given by setImageWidthHeight.
 */
public class MulitPointTouchImageView extends ImageView {

    /**
     * Shared by every change; getScale reads only the x scale, which holds because these methods
     * add only scales and translations.
     */
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    /**
     * Main-looper handler, so each zoom step runs on the UI thread, one step per posted message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int viewWidth;
    private int viewHeight;

    public MulitPointTouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public MulitPointTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** the size the picture is fitted into (the screen) */
    public void setImageWidthHeight(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    public int getBitmapOriginalWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicWidth();
    }

    public int getBitmapOriginalHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicHeight();
    }

    /** the scale at which the whole picture fits the view */
    public float getFitScreenScale() {
        int w = getBitmapOriginalWidth(), h = getBitmapOriginalHeight();
        if (w <= 0 || h <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return 1f;
        }
        // The smaller ratio keeps the whole image visible: a 2000x1000 image in a 1080x1920 view
        // gets min(0.54, 1.92) = 0.54.
        return Math.min(viewWidth / (float) w, viewHeight / (float) h);
    }

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void panBy(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** zooms to scale around (centerX, centerY) over durationMs */
    public void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        // Interpolates the absolute scale from its value now; each step multiplies by target over
        // current scale, so after a step the matrix holds exactly the target scale even if panBy
        // ran in between.
        final float start = getScale();
        final long startTime = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Progress from 0 to 1; a duration of zero or less counts as 1 ms, so the zoom
                // completes at the first step at least 1 ms in.
                float t = Math.min((SystemClock.uptimeMillis() - startTime) / Math.max(durationMs, 1f), 1f);
                float target = start + (scale - start) * t;
                float factor = target / getScale();
                matrix.postScale(factor, factor, centerX, centerY);
                setImageMatrix(matrix);
                if (t < 1f) {
                    // Reposts until progress reaches 1; a second zoomTo started meanwhile runs its
                    // own loop on the same matrix.
                    handler.post(this);
                }
            }
        });
    }

    private void fit() {
        int w = getBitmapOriginalWidth(), h = getBitmapOriginalHeight();
        if (w <= 0 || h <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float s = getFitScreenScale();
        matrix.reset();
        matrix.postScale(s, s);
        // Centres the scaled image: 2000 px wide at 0.54 is 1080 px and sits at x 0, while 540 px
        // tall in a 1920 view sits at y 690.
        matrix.postTranslate((viewWidth - w * s) / 2f, (viewHeight - h * s) / 2f);
        setImageMatrix(matrix);
    }
}
