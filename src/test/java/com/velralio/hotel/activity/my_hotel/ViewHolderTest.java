/*
 * Checks the `ViewHolder.findView` cache on a row: a found child is returned again from the row's
 * tag even after it is removed, while a miss is not remembered, so a child added later is still
 * found.
 */
package com.velralio.hotel.activity.my_hotel;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain `Application` keeps the app's own start-up code out of the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewHolderTest {

    @Test
    public void findViewKeepsAFoundChildAndLooksAgainForAMissingOne() {
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView name = new TextView(row.getContext());
        name.setId(1);
        row.addView(name);

        // The first lookup finds the child in the row by its id.
        assertSame(name, ViewHolder.findView(row, 1));
        // The found child is served from the row's tag even once it is no longer in the row.
        row.removeView(name);
        assertSame(name, ViewHolder.<View>findView(row, 1));

        // Id 2 is not in the row yet, so the lookup returns null.
        assertNull(ViewHolder.findView(row, 2));
        TextView price = new TextView(row.getContext());
        price.setId(2);
        row.addView(price);
        // The earlier miss was not stored, so the newly added view is found.
        assertSame(price, ViewHolder.findView(row, 2));
    }
}
