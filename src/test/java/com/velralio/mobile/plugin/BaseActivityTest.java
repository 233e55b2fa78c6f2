/*
 * Checks what baseactivity does when it is created with no plugin loaded behind it. A hotel list
 * entry is first pushed on the ActivityStackManager singleton. Creating the activity is then
 * expected to start TabHomeActivity with FLAG_ACTIVITY_CLEAR_TOP, leave the stack empty and finish
 * itself.
 */
package com.velralio.mobile.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.utils.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    @Test
    public void placeholderLeftWithoutPluginGoesBackToTheHomeTabs() {
        // The stack holds an entry before creation so the test can see that falling back to the
        // home tabs also pops it.
        ActivityStackManager.getInstance().push(
                ServiceFactory.createServiceItem("com.velralio.android.hotel", "HotelListActivity", 9527));

        ActivityController<baseactivity> controller = Robolectric.buildActivity(baseactivity.class).create();
        baseactivity activity = controller.get();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velralio.activity.others.TabHomeActivity", next.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TOP is set without requiring the intent to carry
        // no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertNull(ActivityStackManager.getInstance().peek());
        assertTrue(activity.isFinishing());
    }
}
