/*
 * Tests the two stack singletons of the plugin layer: ActivityStackManager, whose entries are
 * saved to the activitystackinfo preferences, and ServiceStackManager, which is filled through
 * EPluginBaseLoader.addItem. Both live for the whole process, so setUp rebinds the activity stack
 * to the fresh test context and empties it before each test. The service stack is not cleared
 * there.
 */
package com.velralio.mobile.plugin.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.velralio.mobile.plugin.utils.ServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginStackTest {
    private static final String HOTEL = "com.velralio.android.hotel";
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // setContext comes before clear so the stack writes its saved copy through this test's
        // application context, which is where the assertions read it back.
        ActivityStackManager.getInstance().setContext(context);
        ActivityStackManager.getInstance().clear();
    }

    @Test
    public void paymentCounterRemovesItsOwnEntryAndTheStackIsSaved() {
        ActivityStackManager stack = ActivityStackManager.getInstance();
        stack.push(ServiceFactory.createServiceItem(HOTEL, "HotelOrderActivity", 9527));
        stack.push(ServiceFactory.createServiceItem(HOTEL, "HotelPaymentCounterImpl", 9527));

        // the way the payment counters leave: package, class name, activity type
        stack.remove(HOTEL, "HotelOrderActivity", 9527);

        // Removing by the order activity's package, name and type leaves only the payment counter,
        // so it is on top with nothing beneath it.
        assertEquals("HotelPaymentCounterImpl", stack.peek().name);
        assertNull(stack.getPrevious());
        // The saved stack is read back as one string, so substring checks are enough to show which
        // entry survived and which was dropped.
        String saved = context.getSharedPreferences("activitystackinfo", Context.MODE_PRIVATE)
                .getString("stackInfos", "");
        assertTrue(saved, saved.contains("HotelPaymentCounterImpl"));
        assertFalse(saved, saved.contains("HotelOrderActivity"));

        // another type or package is a different entry and stays
        stack.remove(HOTEL, "HotelPaymentCounterImpl", 9528);
        stack.remove("com.velralio.android.globalhotel", "HotelPaymentCounterImpl", 9527);
        // Both removals miss: one differs only in type (9528 against 9527), the other only in
        // package, so the stored entry must match on all three to be removed.
        assertEquals("HotelPaymentCounterImpl", stack.peek().name);
    }

    @Test
    public void activitiesStackPerLaunchServicesOnlyOnce() {
        // Each item is added twice, and the loader sends activities and services to their own
        // stacks.
        EPluginBaseLoader loader = new EPluginBaseLoader(getClass().getClassLoader());
        ServiceFactory.ServiceItem activity = ServiceFactory.createServiceItem(HOTEL, "HotelListActivity", 9527);
        ServiceFactory.ServiceItem service = ServiceFactory.createServiceItem(HOTEL, "PluginSyncService", 9528);

        loader.addItem(activity);
        loader.addItem(ServiceFactory.createServiceItem(HOTEL, "HotelListActivity", 9527));
        loader.addItem(service);
        loader.addItem(ServiceFactory.createServiceItem(HOTEL, "PluginSyncService", 9528));

        ActivityStackManager activities = ActivityStackManager.getInstance();
        // The top entry is the second, separately created item, so assertEquals relies on
        // ServiceItem equality rather than identity; the same activity added twice fills both the
        // top and the slot below it.
        assertEquals(activity, activities.peek());
        assertEquals(activity, activities.getPrevious());
        ServiceStackManager services = ServiceStackManager.getInstance();
        assertEquals(service, services.peek());
        // The duplicate service add does not show up as a second entry: findPosition gives 1 for
        // it, and -1 for a HotelListActivity item of type 9528 that was never added.
        assertEquals(1, services.findPosition(service));
        assertEquals(-1, services.findPosition(ServiceFactory.createServiceItem(HOTEL, "HotelListActivity", 9528)));
    }
}
