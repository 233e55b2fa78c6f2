/*
 * Builds a numeric keypad in code as four horizontal rows of three equal-width buttons. Each press
 * goes to a single listener as the digit or as KEY_DELETE. The bottom-left cell is a hidden
 * placeholder so that 0 stays centred under 8.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 支付密码数字键盘：0 到 9 及删除键（回调 -1）。
 */
public class KeyBoardView extends LinearLayout {

    /** 删除键 */
    public static final int KEY_DELETE = -1;

    public interface OnClickOutPutItemClick {
        void onPwdKeyClick(int index);
    }

    private OnClickOutPutItemClick onClickOutPutItemClick;

    public KeyBoardView(Context context) {
        super(context);
        init(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Integer.MIN_VALUE marks the empty cell next to 0. It is never used as a key value, so it
        // cannot clash with the digits or with -1.
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {Integer.MIN_VALUE, 0, KEY_DELETE}};
        for (int[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final int key : row) {
                Button button = new Button(context);
                button.setGravity(Gravity.CENTER);
                if (key == Integer.MIN_VALUE) {
                    button.setEnabled(false);
                    // INVISIBLE keeps the cell's space, unlike GONE, so 0 and the delete key keep
                    // their column positions.
                    button.setVisibility(View.INVISIBLE);
                } else {
                    button.setText(key == KEY_DELETE ? "删除" : String.valueOf(key));
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickOutPutItemClick != null) {
                                // Presses made before a listener is set are dropped. key is final,
                                // so each click reports its own button's value.
                                onClickOutPutItemClick.onPwdKeyClick(key);
                            }
                        }
                    });
                }
                // Zero width with weight 1 splits each row into three equal columns.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnClickOutPutItemClick(OnClickOutPutItemClick onClickOutPutItemClick) {
        this.onClickOutPutItemClick = onClickOutPutItemClick;
    }
}
