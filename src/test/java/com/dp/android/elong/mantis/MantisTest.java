/*
 * Checks how Mantis builds page intents from a plugin package and a page name. The component
 * always stays in the app's own package, and the plugin package travels as an extra. A simple name
 * is resolved through the plugin's route table, the plugin's activity package, or the plugin
 * package itself. createPluginIntent is checked to add the new-task flag when called from the
 * application context.
 */
package com.dp.android.elong.mantis;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Route-table entries name a page by full class name or by a simple name inside the plugin package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MantisTest {

    @Test
    public void pageIntentsNameTheClassInTheAppPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent full = Mantis.createIntent(context, "com.velralio.android.hotel", "com.velralio.hotel.activity.HotelListActivity");
        // The component uses the host app's package, not the plugin package, which goes in the
        // plugin_package extra instead.
        assertEquals(context.getPackageName(), full.getComponent().getPackageName());
        assertEquals("com.velralio.hotel.activity.HotelListActivity", full.getComponent().getClassName());
        assertEquals("com.velralio.android.hotel", full.getStringExtra("plugin_package"));

        // a simple name: the plugin's activity package first, then the plugin package itself
        assertEquals("com.dp.android.elong.mantis.Mantis",
                Mantis.createIntent(context, "com.dp.android.elong.mantis", "Mantis").getComponent().getClassName());
        // No class named NoSuchPage exists in either package, and the name is still built with the
        // activity subpackage.
        assertEquals("com.velralio.android.auth.activity.NoSuchPage",
                Mantis.createIntent(context, "com.velralio.android.auth", "NoSuchPage").getComponent().getClassName());
    }

    @Test
    public void simpleNameIsLookedUpInThePluginsRouteTable() throws Exception {
        // FtUiRouter registers /FlightCitySelectActivity of com.velralio.android.ft under com.velralio.ft.activity
        assertEquals("com.velralio.ft.activity.FlightCitySelectActivity",
                Mantis.createIntent(RuntimeEnvironment.getApplication(), "com.velralio.android.ft", "FlightCitySelectActivity")
                        .getComponent().getClassName());
    }

    @Test
    public void pluginIntentFromApplicationStartsANewTask() throws Exception {
        Intent intent = Mantis.createPluginIntent(RuntimeEnvironment.getApplication(), "p", "a.B");
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
        // context, and the mask checks only that bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
