/*
 * Opens the sample hotel detail page under a plain application and checks that its content frame
 * holds exactly one child, a `LinearLayout` root.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestHotelDetailActivityTest {

    @Test
    public void opensOnItsStaticLayout() {
        TestHotelDetailActivity activity = Robolectric.buildActivity(TestHotelDetailActivity.class).setup().get();
        // `android.R.id.content` is the frame that `setContentView` fills, so its children are the
        // page's root views.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
