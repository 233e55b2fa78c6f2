/*
 * Outlines a rectangle inset by a tenth of the view on every side, and getFrameRect returns that
 * same rectangle for cropping.
 */
package com.velralio.myelong.activity.ocr.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Free crop frame over a picture from the album: the middle 80% of the view, outlined.
 */
public class FrameOverlayView extends View {
    private final Paint paint = new Paint();

    public FrameOverlayView(Context context) {
        this(context, null);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFFFFFF);
    }

    public Rect getFrameRect() {
        // The insets use integer division: a 1080 px width gives dx 108 and a frame from 108 to
        // 972. Any size under 10 px gives no inset.
        int dx = getWidth() / 10;
        int dy = getHeight() / 10;
        return new Rect(dx, dy, getWidth() - dx, getHeight() - dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is recomputed on each draw, so it follows size changes.
        canvas.drawRect(getFrameRect(), paint);
    }
}
