/*
 * Draws a vertical strip of index letters and turns touches on it into a letter. A touch's y
 * position picks one of equal-height slots, the letter is shown in the optional hint TextView, and
 * the optional listener maps it to a list position that the ListView jumps to. Touches do nothing
 * beyond being consumed until setListView and setTextView have been called. setLetterList swaps
 * the letters and redraws, ignoring null or empty arrays so the default A–Z plus "#" set stays.
 */
package com.velralio.payment.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 右侧字母索引条：按下或滑动到某个字母时，在中间提示该字母并把列表滚到对应位置。
 */
public class SideBar extends View {

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private LetterSelectedListener letterSelectedListener;
    private TextView textView;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLetterList(String[] letters) {
        if (letters != null && letters.length > 0) {
            this.letters = letters;
            invalidate();
        }
    }

    public void setListView(ListView listView, LetterSelectedListener listener) {
        this.listView = listView;
        this.letterSelectedListener = listener;
    }

    /** 中间显示当前字母的提示框 */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /** 触点纵坐标对应的字母下标 */
    int letterIndexAt(float y) {
        int height = getHeight();
        // Before layout the height is 0, so the first slot is returned rather than dividing by
        // zero.
        if (height <= 0) {
            return 0;
        }
        // Each letter owns height/length pixels; with 27 letters on a 540 px view, y = 100 gives
        // (int)(100 / 540 * 27) = 5, letter F.
        int index = (int) (y / height * letters.length);
        // A finger dragged above or below the view yields a negative or too-large index, clamped
        // here so letters[] is never overrun.
        return Math.max(0, Math.min(letters.length - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Down and move both select, so sliding keeps updating; any other action, such as up or
        // cancel, hides the hint.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            String letter = letters[letterIndexAt(event.getY())];
            if (textView != null) {
                textView.setVisibility(VISIBLE);
                textView.setText(letter);
            }
            if (letterSelectedListener != null && listView != null) {
                int position = letterSelectedListener.getPositionForLetter(letter);
                // A negative position means the letter has no entries, and the list stays where it
                // is.
                if (position >= 0) {
                    listView.setSelection(position);
                }
            }
        } else if (textView != null) {
            textView.setVisibility(INVISIBLE);
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        float slot = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // The baseline sits a quarter slot above the bottom of slot i; with 20 px slots,
            // letter 0 is drawn at y = 15.
            canvas.drawText(letters[i], getWidth() / 2f, slot * (i + 1) - slot / 4, paint);
        }
    }
}
