/*
 * Drives CreditCardTextWatcher through real EditText text changes. newExpiryField attaches a
 * watcher whose finish callback stores the last reported ExpireEntity in a field, so a test can
 * check whether a complete, valid month and year was reported and what the watcher wrote back into
 * the field.
 */
package com.velralio.payment.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditCardTextWatcherTest {

    /**
     * Stays null until the watcher reports a finished expiry. JUnit makes a new test instance for
     * each test, so it starts null in every test.
     */
    private CreditCardTextWatcher.ExpireEntity finished;

    private EditText newExpiryField() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // The watcher gets the same EditText it listens to, so it can rewrite that field's text,
        // for example by inserting the slash.
        edit.addTextChangedListener(new CreditCardTextWatcher(edit,
                new CreditCardTextWatcher.OnCreditCardExpireDataFinishedListener() {
                    @Override
                    public void onExpireDataFinished(CreditCardTextWatcher.ExpireEntity expire) {
                        finished = expire;
                    }
                }));
        return edit;
    }

    @Test
    public void fourDigitsBecomeMonthAndFourDigitYear() {
        EditText edit = newExpiryField();
        edit.setText("08");
        // Two digits give only a month, so nothing is reported yet.
        assertNull(finished);
        // For "0827" the watcher inserts a slash to make "08/27", reads the month as 8 and turns
        // the two-digit year 27 into 2027.
        edit.setText("0827");
        assertEquals("08/27", edit.getText().toString());
        assertEquals(8, finished.getMonth());
        assertEquals(2027, finished.getYear());
        assertEquals("08/27", finished.getExpireText());
    }

    @Test
    public void invalidMonthIsNotReportedAndExtraDigitsAreDropped() {
        EditText edit = newExpiryField();
        edit.setText("1327");
        // Month 13 is out of range, so the four digits are not reported.
        assertNull(finished);
        // The letter is dropped and only four digits are kept. 0,5,3,0 become "05/30", and the
        // trailing 9 is discarded.
        edit.setText("0530x9");
        assertEquals("05/30", edit.getText().toString());
        assertEquals(5, finished.getMonth());
        assertEquals(2030, finished.getYear());
    }
}
