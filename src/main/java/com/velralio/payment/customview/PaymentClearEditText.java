/*
 * An EditText that shows a clear icon in its right compound-drawable slot and empties itself when
 * that icon is tapped. The icon appears only while the icon is allowed, the field is enabled,
 * focused and non-empty. Each text change, focus change and setClearIconVisible call recomputes it
 * through updateClearIcon. onTouchEvent then treats an ACTION_UP on the right padding as a clear
 * tap only while that icon is present.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.velralio.android.payment.R;

/**
 * 带清除按钮的输入框：有内容且获得焦点时在右侧显示清除图标，点击清空。
 */
public class PaymentClearEditText extends EditText implements TextWatcher {

    private Drawable clearDrawable;
    private boolean clearIconEnabled = true;

    public PaymentClearEditText(Context context) {
        super(context);
        init();
    }

    public PaymentClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(R.drawable.payment_edit_clear);
        // Bounds are set here because setCompoundDrawables draws with the drawable's existing
        // bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The view listens to its own text, so the icon follows the content.
        addTextChangedListener(this);
        updateClearIcon();
    }

    /** false 时始终不显示清除图标 */
    public void setClearIconVisible(boolean visible) {
        clearIconEnabled = visible;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Hiding the icon when the field is disabled or unfocused means a tap on the right edge of
        // such a field is not taken as a clear.
        boolean show = clearIconEnabled && isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot, index 2.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is every x to the right of width minus total right padding, which covers
        // the icon and its padding. Clearing fires afterTextChanged, which hides the icon again.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            // Consumes the event so the base class does not also handle it, for example by placing
            // the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
