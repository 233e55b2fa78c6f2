/*
 * Checks that the image adapter turns an added drawable resource id into a row that shows that
 * drawable.
 */
package com.dp.android.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageArrayAdapterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aDrawableIdIsShownInItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageArrayAdapter adapter = new ImageArrayAdapter(activity);
        // The item is a platform drawable id, so it resolves without any app resources.
        adapter.add(android.R.drawable.ic_menu_camera);

        // The cast assumes that the row view is itself the ImageView and not a layout containing
        // one.
        ImageView row = (ImageView) adapter.getView(0, null, new FrameLayout(activity));

        // A non-null drawable shows that the id was resolved and set on the view.
        assertNotNull(row.getDrawable());
    }
}
