package com.dp.android.elong;

import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The base of the app's pages asks for a window without a title, whatever title the theme gives.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Page extends BaseActivity {
        @Override
        public void initLayout() {
            setContentView(new TextView(this));
        }
    }

    @Test
    public void aPageUnderAThemeWithATitleShowsNoTitleBar() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class);
        controller.get().setTheme(android.R.style.Theme_Light);
        controller.setup();
        assertNull(controller.get().findViewById(android.R.id.title));
    }
}
