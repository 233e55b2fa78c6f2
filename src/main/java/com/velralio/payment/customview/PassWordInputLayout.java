/*
 * A horizontal row of six equally wide, centred TextView cells that shows a payment password one
 * cell per position. The cells are created by init from both constructors and handed out through
 * getTextViews for the calling page to fill. The view also keeps the two callback listeners that
 * the page sets.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 六位支付密码的显示框：每位一个格子，由页面填入掩码。
 */
public class PassWordInputLayout extends LinearLayout {

    /**
     * Number of cells init creates, and so the size of the list getTextViews returns.
     */
    public static final int PASSWORD_LENGTH = 6;

    /** 六位输满 */
    public interface InputPwdAllInterface {
        void submitIfComplete();
    }

    /** 未输满 */
    public interface InputPwdInterface {
        void onPwdIncomplete();
    }

    private final List<TextView> textViews = new ArrayList<TextView>();
    private InputPwdAllInterface inputPwdAllInterface;
    private InputPwdInterface inputPwdInterface;

    public PassWordInputLayout(Context context) {
        super(context);
        init(context);
    }

    public PassWordInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Adds the cells in order, so list index i is the i-th cell from the left.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            // A width of 0 with weight 1 splits the row width equally among the six cells.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            addView(cell, params);
            textViews.add(cell);
        }
    }

    /**
     * Returns the internal list itself, so callers set text on the cells directly.
     */
    public List<TextView> getTextViews() {
        return textViews;
    }

    public void setInputPwdAllInterface(InputPwdAllInterface inputPwdAllInterface) {
        this.inputPwdAllInterface = inputPwdAllInterface;
    }

    public void setInputPWdInterface(InputPwdInterface inputPwdInterface) {
        this.inputPwdInterface = inputPwdInterface;
    }
}
