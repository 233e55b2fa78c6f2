/*
 * Checks that the channel adapter gives one row per channel value and labels each row from its
 * value.
 */
package com.dp.android.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dp.android.elong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomChannelAdapterTest {

    @Test
    public void listShowsOneRowPerChannel() {
        // The adapter takes no context, so the parent built on this activity supplies the context
        // the row is inflated in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomChannelAdapter adapter = new CustomChannelAdapter(Arrays.asList(1, 2));
        FrameLayout parent = new FrameLayout(activity);

        // The count equals the size of the list passed in, which here is 2.
        assertEquals(2, adapter.getCount());
        TextView label = adapter.getView(1, null, parent).findViewById(R.id.share_list_item_textview);
        // Position 1 holds channel value 2, whose row label reads "机票".
        assertEquals("机票", label.getText().toString());
    }
}
