/*
 * Writes raw history strings straight into the "ScanHistory" SharedPreferences under
 * "HistoryHotelIds", calls ScanHistroyUtils, and reads the stored string back. Each test therefore
 * checks the exact persisted format as well as the lists the utils return. A @Before call to
 * clearHistory resets the store between tests.
 */
package com.velralio.myelong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velralio.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The browse history kept on the device for members who are not logged in: entries are
 * comma-joined, parts within an entry "/"-separated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScanHistroyUtilsTest {

    private void store(String value) {
        // commit writes synchronously, so the utils read the new value at once.
        BaseApplication.getApplication().getSharedPreferences("ScanHistory", Context.MODE_PRIVATE).edit()
                .putString("HistoryHotelIds", value).commit();
    }

    private String stored() {
        return BaseApplication.getApplication().getSharedPreferences("ScanHistory", Context.MODE_PRIVATE)
                .getString("HistoryHotelIds", null);
    }

    @Before
    public void clear() {
        // Runs before every test so a string stored by one test cannot reach the next.
        ScanHistroyUtils.clearHistory();
    }

    @Test
    public void removeHistoryDropsTheLastEntryOfEachHotelAndKeepsTheRest() {
        // Hotel 11 appears twice; only its last entry, 11/1/c, is expected to go, while 11/1/a and
        // 22/1/b stay in order.
        store("11/1/a,22/1/b,11/1/c");
        assertTrue(ScanHistroyUtils.removeHistory(new ArrayList<>(Arrays.asList("11"))));
        assertEquals("11/1/a,22/1/b", stored());
        assertEquals(Arrays.asList("11/1/a", "22/1/b"), ScanHistroyUtils.getHistory());
    }

    @Test
    public void removeHistoryWithNoIdsLeavesTheHistoryAlone() {
        store("11/1/a");
        // An empty list and null both give false and leave the stored string unchanged.
        assertFalse(ScanHistroyUtils.removeHistory(new ArrayList<String>()));
        assertFalse(ScanHistroyUtils.removeHistory(null));
        assertEquals("11/1/a", stored());
    }

    @Test
    public void placeholderHotelIdsAreReplacedAndFoundByTheirThirdPart() {
        // The third part is the hotel id here, and "0" is the placeholder, so only x/1/0/t becomes
        // x/1/9/t while y/1/5/t keeps 5.
        store("x/1/0/t,y/1/5/t");
        ScanHistroyUtils.replacePlaceholderId("9");
        assertEquals("x/1/9/t,y/1/5/t", stored());
        // getHistoryByHotelId matches on that third part, so id 9 finds the rewritten entry, and
        // both entries stay in the full history.
        assertEquals(Arrays.asList("x/1/9/t"), ScanHistroyUtils.getHistoryByHotelId("9"));
        assertTrue(ScanHistroyUtils.getHistory().size() == 2);
    }

    @Test
    public void anEntryWithFewerPartsIsKeptWhenPlaceholdersAreReplaced() {
        // "11/1" has no third part to replace, so it must survive the rewrite unchanged next to
        // the replaced entry.
        store("11/1,x/1/0/t");
        ScanHistroyUtils.replacePlaceholderId("9");
        assertEquals("11/1,x/1/9/t", stored());
    }
}
