/*
 * Draws one row of seven weekday labels, Sunday first, each centered in an equal column of the
 * padded width. Sizes and colors are read from resources once at construction, and onMeasure fixes
 * the height to that dimension while taking the full width offered. fromWhich, set through
 * setFromWhich, picks the label style on each draw: matching ElongCalendarView.internalHotelPage
 * gives one-character names in a second resource color, with the weekend color on Sunday and
 * Saturday, while any other value, including null, gives prefixed names all in the normal text
 * color.
 */
package com.velralio.lib.ui.view.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velralio.lib.ui.view.ElongCalendarView;
import com.velralio.lib.ui.view.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WeekHeaderView extends View {
    /**
     * Patch redirect passed to PatchProxy.proxy at the start of each method; when the result
     * reports isSupported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only stores the value; the labels change on the next draw, since nothing here requests a
     * redraw.
     */
    public void setFromWhich(String fromWhich) {
        this.fromWhich = fromWhich;
    }

    private Paint normalPaint;
    private Paint weekendPaint;
    private int height;
    private int textColor;
    private int weekendTextColor;
    private int textSize;
    private String fromWhich;
    public WeekHeaderView(Context context) {
        this(context, null);
    }

    public WeekHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Both paints are built alike apart from color and use centered alignment, so the x passed to
     * drawText is the middle of a column; normalPaint supplies the font metrics for the baseline,
     * while every label is drawn with weekendPaint.
     */
    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Resources resources = this.getResources();
        height = resources.getDimensionPixelOffset(R.dimen.view_height);
        textColor = resources.getColor(R.color.color_333333);
        weekendTextColor = resources.getColor(R.color.view_weekend_text_ff5555);
        textSize = resources.getDimensionPixelSize(R.dimen.view_text_size);
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(textColor);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setStyle(Paint.Style.FILL);
        weekendPaint = new Paint();
        weekendPaint.setAntiAlias(true);
        weekendPaint.setTextSize(textSize);
        weekendPaint.setColor(weekendTextColor);
        weekendPaint.setTextAlign(Paint.Align.CENTER);
        weekendPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 24633, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Width comes from the spec size whatever its mode, and height is always the resource
        // dimension, ignoring heightMeasureSpec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 24634, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // One fourteenth of the content width, i.e. half a column, so odd multiples land on column
        // centers.
        int width = (getWidth() - paddingLeft - paddingRight) / 14;
        // Example: with font metrics top -30 and bottom 10, getTextBaseline gives -10, so a height
        // of 100 yields baseline 60 and the text spans 30 to 70, centered on 50.
        int baselineY = height / 2 - getTextBaseline(normalPaint);


        for (int i = 1; i <= 7; i++) {
            // Column i spans half-widths 2i-2 to 2i, so 2i-1 is its center: content width 700 and
            // left padding 10 give a half-width of 50, placing Sunday at 60 and Saturday at 660.
            int dX = width * (2 * i - 1) + paddingLeft;
            // Reset for every column so the weekend color set for Sunday does not carry into
            // Monday.
            if (ElongCalendarView.internalHotelPage.equals(fromWhich)) {
                weekendPaint.setColor(getResources().getColor(R.color.view_weekend_text_888888));
            } else {
                weekendPaint.setColor(textColor);
            }
            switch (i) {
                case 1:

                    // Only Sunday and Saturday switch to the weekend color, and only in the
                    // one-character style.
                    if (ElongCalendarView.internalHotelPage.equals(fromWhich)) {
                        weekendPaint.setColor(weekendTextColor);
                        canvas.drawText("日", dX, baselineY, weekendPaint);
                    } else {
                        canvas.drawText("周日", dX, baselineY, weekendPaint);
                    }
                    break;
                case 2:
                    if (ElongCalendarView.internalHotelPage.equals(fromWhich)) {
                        canvas.drawText("一", dX, baselineY, weekendPaint);
                    } else {
                        canvas.drawText("周一", dX, baselineY, weekendPaint);
                    }
                    break;
                case 3:
                    if (ElongCalendarView.internalHotelPage.equals(fromWhich)) {
                        canvas.drawText("二", dX, baselineY, weekendPaint);
                    } else {
                        canvas.drawText("周二", dX, baselineY, weekendPaint);
                    }
                    break;
                case 4:
                    if (ElongCalendarView.internalHotelPage.equals(fromWhich)) {
                        canvas.drawText("三", dX, baselineY, weekendPaint);
                    } else {
                        canvas.drawText("周三", dX, baselineY, weekendPaint);
                    }
                    break;
                case 5:
                    if (ElongCalendarView.internalHotelPage.equals(fromWhich)) {
                        canvas.drawText("四", dX, baselineY, weekendPaint);
                    } else {
                        canvas.drawText("周四", dX, baselineY, weekendPaint);
                    }
                    break;
                case 6:
                    if (ElongCalendarView.internalHotelPage.equals(fromWhich)) {
                        canvas.drawText("五", dX, baselineY, weekendPaint);
                    } else {
                        canvas.drawText("周五", dX, baselineY, weekendPaint);
                    }
                    break;
                case 7:
                    if (ElongCalendarView.internalHotelPage.equals(fromWhich)) {
                        weekendPaint.setColor(weekendTextColor);
                        canvas.drawText("六", dX, baselineY, weekendPaint);
                    } else {
                        canvas.drawText("周六", dX, baselineY, weekendPaint);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Returns the offset from the baseline to the vertical middle of the text box, (top + bottom)
     * / 2 up to integer rounding; onDraw subtracts it from half the height.
     */
    private int getTextBaseline(Paint paint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 24635, new Class[]{Paint.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            return (fontMetricsInt.bottom - fontMetricsInt.top) / 2 + fontMetricsInt.top;
        }
    }
}
