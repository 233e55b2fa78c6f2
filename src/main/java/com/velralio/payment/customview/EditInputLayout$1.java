package com.velralio.payment.customview;

import android.widget.EditText;

import java.util.TimerTask;

/**
 * editText must be assigned before the task runs, or run throws NullPointerException.
 */
public class EditInputLayout$1 extends TimerTask {
    EditText editText;

    @Override
    public void run() {
        editText.requestFocus();
    }
}
