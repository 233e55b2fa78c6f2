/*
 * Draws a text view with a rounded one-pixel outline, in a color read from the ih_borderColor
 * attribute or set through setBorderColor.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.velralio.android.hotel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextViewBorder extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int borderColor;
    private Paint borderPaint;

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ih_TextViewBorder, 0, 0);
        try {
            // Defaults to 0, fully transparent, when the attribute is absent; the TypedArray is
            // recycled even if reading fails.
            borderColor = arr.getInteger(R.styleable.ih_TextViewBorder_ih_borderColor, 0);
        } finally {
            arr.recycle();
        }
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.0f);
        borderPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 22995, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        // Empty text skips the whole draw, including the text view's own drawing, so an empty view
        // shows nothing.
        if (getText().toString().length() == 0) {
            return;
        }
        borderPaint.setColor(borderColor);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The outline is inset 2.5 px from each edge with 50 px corner radii and is drawn before
        // the text, so the text paints over it.
        canvas.drawRoundRect(
                new RectF(2.5f, 2.5f, w - 2.5f, h - 2.5f),
                50.0f, 50.0f, borderPaint);
        super.onDraw(canvas);
    }

    public int getBordderColor() {

        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(borderColor)}, this, changeQuickRedirect, false, 22996, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // invalidate redraws the view with the new color, and requestLayout also triggers a new
        // layout pass.
        this.borderColor = borderColor;
        invalidate();
        requestLayout();
    }
}
