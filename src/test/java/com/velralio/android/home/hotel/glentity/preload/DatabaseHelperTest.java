/*
 * Checks the preload database helper: a saved list result lands in the row keyed by its request,
 * and request keys tell apart searches that differ only in children's ages or only in hotel
 * brands. Each case builds its own helper, and the key cases compare results of buildRequestKey
 * without touching the database.
 */
package com.velralio.android.home.hotel.glentity.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void savedResultIsStoredUnderTheRequestKey() {
        DatabaseHelper helper = new DatabaseHelper();
        PreLoadListV2Req request = new PreLoadListV2Req();
        request.regionId = 178236;
        request.checkInDate = Calendar.getInstance();
        request.checkOutDate = Calendar.getInstance();
        request.checkOutDate.add(Calendar.DAY_OF_MONTH, 1);
        ContentValues row = new ContentValues();
        // The row is seeded with the key that saveRequestResult computes for the same request, so
        // the save has a matching row to fill; the later query reads only the first row, so this
        // must be the only row.
        row.put("req_key", helper.buildRequestKey(request));
        helper.getWritableDatabase().insert("PreLoadListData", null, row);

        helper.saveRequestResult(request, "{\"hotelList\":[]}");

        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select result, state from PreLoadListData", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("{\"hotelList\":[]}", cursor.getString(0));
        // The save also sets the state column, to 1.
        assertEquals(1, cursor.getInt(1));
        cursor.close();
    }

    @Test
    public void searchesForChildrenOfOtherAgesGetOtherKeys() {
        DatabaseHelper helper = new DatabaseHelper();
        PreLoadListV2Req fiveYearOld = request();
        fiveYearOld.roomInfos = Arrays.asList(new PreLoadListV2Req.IHotelRoomPerson(2, 1, "5"));
        PreLoadListV2Req twelveYearOld = request();
        twelveYearOld.roomInfos = Arrays.asList(new PreLoadListV2Req.IHotelRoomPerson(2, 1, "12"));
        // Adults and child count are equal and only the age string differs, so the key must
        // include ages and not just counts.
        assertNotEquals(helper.buildRequestKey(fiveYearOld), helper.buildRequestKey(twelveYearOld));
    }

    @Test
    public void searchesForOtherBrandsGetOtherKeys() {
        DatabaseHelper helper = new DatabaseHelper();
        PreLoadListV2Req first = request();
        first.hotelBrands = Arrays.asList(1, 23);
        PreLoadListV2Req second = request();
        // Joined with no separator, both brand lists would read 123, so differing keys show that
        // the key keeps the boundary between brand ids.
        second.hotelBrands = Arrays.asList(12, 3);
        assertNotEquals(helper.buildRequestKey(first), helper.buildRequestKey(second));
    }

    /**
     * Shared by every request(), so the date part of two keys is equal and only the field each
     * case sets can differ.
     */
    private static final Calendar DAY = Calendar.getInstance();

    /** a search that differs from the others only in what the case sets */
    private static PreLoadListV2Req request() {
        PreLoadListV2Req request = new PreLoadListV2Req();
        request.checkInDate = DAY;
        request.checkOutDate = DAY;
        return request;
    }
}
