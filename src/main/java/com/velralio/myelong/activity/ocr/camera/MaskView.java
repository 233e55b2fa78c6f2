/*
 * Paints a translucent black mask over the whole view except a centred window sized for the chosen
 * certificate. getFrameRect computes that window from the current view size on each call, and
 * onDraw paints four bands around it.
 */
package com.velralio.myelong.activity.ocr.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens everything but the frame a certificate must fit in: type 1 an ID card (85.6 x 54 mm),
 * type 2 a passport page (125 x 88 mm), centred and 80% of the view's width.
 */
public class MaskView extends View {
    private final Paint paint = new Paint();
    private final Rect frame = new Rect();
    /**
     * 2 selects passport proportions; any other value gets ID-card proportions.
     */
    private int maskType = 1;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    public int getMaskType() {
        return maskType;
    }

    public Rect getFrameRect() {
        int width = getWidth() * 8 / 10;
        // The height comes from the width by the certificate's aspect, with 85.6 mm rounded to 86.
        // A 1000 px wide view gives width 800, an ID height of 800*54/86 = 502 and a passport
        // height of 800*88/125 = 563.
        int height = maskType == 2 ? width * 88 / 125 : width * 54 / 86;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        frame.set(left, top, left + width, top + height);
        // Callers get a copy, so changing it does not alter the frame field.
        return new Rect(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect f = getFrameRect();
        // The top and bottom bands span the full width; the side bands run only between them, so
        // no area is painted twice.
        canvas.drawRect(0, 0, getWidth(), f.top, paint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, paint);
    }
}
