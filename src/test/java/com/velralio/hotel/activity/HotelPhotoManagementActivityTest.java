/*
 * Checks that the hotel photo management page stays open and attaches an adapter to its photo list
 * when given a hotel id and name. It also checks that the page finishes at once when opened with
 * no extras. Network is off for the whole class.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.velralio.android.hotel.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotelPhotoManagementActivityTest {

    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Test
    public void opensForAHotelAndClosesWithoutOne() {
        // Preferences are applied inside the test, since this class has no per-test setup.
        ScreenTestSetup.appPreferences();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelPhotoManagementActivity.class);
        intent.putExtra("HotelId", "617002");
        intent.putExtra("HotelName", "测试酒店");
        HotelPhotoManagementActivity activity = Robolectric.buildActivity(HotelPhotoManagementActivity.class, intent)
                .setup().get();
        // With HotelId and HotelName passed, the page stays open and its list already has an
        // adapter once setup returns.
        assertFalse(activity.isFinishing());
        assertNotNull(((ListView) activity.findViewById(R.id.photo_list)).getAdapter());

        // The same page opened with no extras at all must be finishing by the end of setup.
        Intent noHotel = new Intent(RuntimeEnvironment.getApplication(), HotelPhotoManagementActivity.class);
        assertTrue(Robolectric.buildActivity(HotelPhotoManagementActivity.class, noHotel).setup().get().isFinishing());
        // Settle runs last, after both pages have been created.
        ScreenTestSetup.settle();
    }
}
