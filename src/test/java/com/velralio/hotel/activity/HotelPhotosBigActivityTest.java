/*
 * Opens the large photo viewer on the second of three lobby photos and checks its type label and
 * position counter. Network is off for the class and preferences are applied inside the test. The
 * main looper is idled so that work posted during setup runs before the views are read.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelImage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HotelPhotosBigActivityTest {

    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    /**
     * Each image carries a path and a group name, and the group name is what the viewer shows as
     * its type.
     */
    private static HotelImage image(String path, String type) {
        HotelImage image = new HotelImage();
        image.ImagePath = path;
        image.parentName = type;
        return image;
    }

    @Test
    public void showsTheTappedPhotoOfItsGroup() {
        ScreenTestSetup.appPreferences();
        // as the photo page opens it for the second of three lobby photos
        ArrayList<HotelImage> images = new ArrayList<HotelImage>();
        images.add(image("file:///sdcard/1.jpg", "大堂"));
        images.add(image("file:///sdcard/2.jpg", "大堂"));
        images.add(image("file:///sdcard/3.jpg", "大堂"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelPhotosBigActivity.class);
        // The whole group list is passed; idx and indexInOneType are both 1, because in a
        // single-group list the overall position and the position within the type match.
        intent.putExtra("HotelImageCurrentTabList", images);
        intent.putExtra("idx", 1);
        intent.putExtra("indexInOneType", 1);

        HotelPhotosBigActivity activity = Robolectric.buildActivity(HotelPhotosBigActivity.class, intent).setup().get();
        // Runs every task queued on the main looper, so text set by posted work is in place before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("大堂", ((TextView) activity.findViewById(R.id.hotel_photoview_imageTypeInfo)).getText().toString());
        // Position 1 of 3 is shown one based: 2, with /3 beside it.
        assertEquals("2", ((TextView) activity.findViewById(R.id.hotel_photoview_index_now)).getText().toString());
        assertEquals("/3", ((TextView) activity.findViewById(R.id.hotel_photoview_index)).getText().toString());
        ScreenTestSetup.settle();
    }
}
