/*
 * Builds a bare PluginBaseActivity subclass under a theme that has a title bar and checks that no
 * title view exists after setup.
 */
package com.dp.android.elong.base;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The base of the plugin pages asks for a window without a title, whatever title the theme gives.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginBaseActivityTest {

    /**
     * Returns layout 0 and does nothing in init, so only the base class decides how the window is
     * set up.
     */
    public static class Page extends PluginBaseActivity {
        @Override
        public int attachLayoutRes() {
            return 0;
        }

        @Override
        public void init() {
        }
    }

    @Test
    public void aPageUnderAThemeWithATitleShowsNoTitleBar() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class);
        // The theme is set before setup() because a window's title feature cannot change once its
        // content has been added.
        controller.get().setTheme(android.R.style.Theme_Light);
        controller.setup();
        assertNull(controller.get().findViewById(android.R.id.title));
    }
}
