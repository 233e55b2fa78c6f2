/*
 * Supplies the number-pad layout and key XML to the shared KeyboardBinder, which owns showing and
 * hiding.
 */
package com.velralio.myelong.numberkeyboard;

import android.app.Activity;

import com.velralio.android.myelong.R;
import com.velralio.payment.keyboard.KeyboardBinder;

public class NumberKeyboardBinder extends KeyboardBinder {
    public NumberKeyboardBinder(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.uc_layout_number_keyboard;
    }

    @Override
    public int getXmlId() {
        return R.xml.uc_keyboard_number;
    }

    /**
     * Returns true only when a visible keyboard was hidden, so callers can tell whether the call
     * did anything.
     */
    public boolean hideIfShowing() {
        if (isShowing) {
            hideKeyboard();
            return true;
        }
        return false;
    }


}
