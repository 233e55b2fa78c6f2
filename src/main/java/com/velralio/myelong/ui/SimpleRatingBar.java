/*
 * Builds five star TextViews whose colour reflects a float rating held by the bar. A tap on star n
 * calls setRating(n) and then hands the stored rating to the listener. A setRating call from
 * outside only repaints the stars and does not notify the listener.
 */
package com.velralio.myelong.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars; a tap on a star sets the rating to it and tells the listener.
 */
public class SimpleRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(SimpleRatingBar ratingBar, float rating);
    }

    private static final int STARS = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            // Values run from 1 to 5, so a tap can never set 0; only the constructor's
            // setRating(0) leaves all stars grey.
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(22);
            star.setGravity(Gravity.CENTER);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                    if (listener != null) {
                        listener.onRatingChange(SimpleRatingBar.this, rating);
                    }
                }
            });
            addView(star);
        }
        setRating(0);
    }

    public void setOnRatingBarChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        this.rating = rating;
        // The star at index i is gold when i < rating. A rating of 3 lights indices 0 to 2, and
        // 2.5 also lights 0 to 2 because index 2 is still below it.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.rgb(0xFF, 0xB4, 0x00) : Color.rgb(0xDD, 0xDD, 0xDD));
        }
    }
}
