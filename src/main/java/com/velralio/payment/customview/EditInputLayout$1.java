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
        // run is called on the timer's thread; the focus change is posted to the view's own thread.
        editText.post(editText::requestFocus);
    }
}
