/*
 * Tests the upload image adapter. An entry with type id "-2" and no URL is drawn as the add tile,
 * a TextView reading "+". updateImages is expected to write into the very list the adapter was
 * built with, so the screen holding that list sees the new images.
 */
package com.velralio.hotel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.velralio.hotel.entity.HotelUploadImageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelUploadImageAdapterTest {

    /**
     * Builds an entry from a type id and an optional URL.
     */
    private static HotelUploadImageEntity image(String typeId, String url) {
        HotelUploadImageEntity e = new HotelUploadImageEntity();
        e.setTypeId(typeId);
        e.setUrl(url);
        return e;
    }

    @Test
    public void updatedImagesReachTheScreensOwnList() {
        ArrayList<HotelUploadImageEntity> screenList = new ArrayList<HotelUploadImageEntity>();
        // Starts with only the add tile.
        screenList.add(image("-2", null));
        HotelUploadImageAdapter adapter = new HotelUploadImageAdapter(RuntimeEnvironment.getApplication(), screenList);

        ArrayList<HotelUploadImageEntity> picked = new ArrayList<HotelUploadImageEntity>();
        picked.add(image("1", "file:///a.jpg"));
        picked.add(image("-2", null));
        // The picked list holds one real image followed by the add tile.
        adapter.updateImages(picked);

        // the screen reads its taps from its own list
        assertEquals(2, screenList.size());
        assertEquals("1", screenList.get(0).getTypeId());
        // The adapter's count follows the same two entries.
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void theAddTileShowsAPlus() {
        ArrayList<HotelUploadImageEntity> list = new ArrayList<HotelUploadImageEntity>();
        list.add(image("-2", null));
        HotelUploadImageAdapter adapter = new HotelUploadImageAdapter(RuntimeEnvironment.getApplication(), list);
        // Each getView call inflates a fresh view because convertView is null.
        assertTrue(adapter.getView(0, null, null) instanceof TextView);
        assertEquals("+", ((TextView) adapter.getView(0, null, null)).getText().toString());
    }
}
