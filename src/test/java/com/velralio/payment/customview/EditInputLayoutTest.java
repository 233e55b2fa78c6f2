/*
 * Checks that the EditInputLayout$1 task, run on a plain background thread the way a Timer runs
 * its tasks, does not throw there. Focus on its EditText is expected only after the main looper
 * runs. This shows the task hands the focus change to the view's own thread instead of changing
 * focus from the timer thread.
 */
package com.velralio.payment.customview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditInputLayoutTest {

    @Test
    public void focusTaskRunOnTheTimerThreadMovesFocusOnTheViewsThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout fields = new LinearLayout(activity);
        EditText first = new EditText(activity);
        EditText second = new EditText(activity);
        fields.addView(first);
        fields.addView(second);
        activity.setContentView(fields);
        // Runs the pending main-thread work so the layout and its initial focus settle before the
        // precondition is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isFocused());

        EditInputLayout$1 task = new EditInputLayout$1();
        // The field is set directly, which makes second the view the task will focus.
        task.editText = second;
        Throwable[] thrown = new Throwable[1];
        // a Timer runs its tasks on its own thread
        Thread timerThread = new Thread(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        timerThread.start();
        timerThread.join();
        // Anything thrown on the background thread is kept in thrown and checked here, since it
        // would otherwise be lost with that thread.
        assertNull(thrown[0]);
        // Focus is asserted only after this idle, which runs the work the task posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFocused());
    }
}
