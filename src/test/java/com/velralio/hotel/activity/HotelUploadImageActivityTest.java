/*
 * Robolectric tests for the image upload page's grid. The grid holds one tile per chosen image
 * followed by a final add tile. Tapping the add tile starts MultiImageSelectorActivity, passing
 * the current image paths as "default_list". Paths returned under "select_result" become the
 * grid's images, and the add tile moves to the end again. The network is switched off once for the
 * class, and preferences are set in each test.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelUploadImageEntity;
import com.velralio.imageselectors.MultiImageSelectorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HotelUploadImageActivityTest {

    /**
     * Runs once before both tests and pairs with restore after them.
     */
    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Test
    public void showsThePickedImagesAndTheAddTileThatPicksMore() {
        ScreenTestSetup.appPreferences();
        // as the photo page opens it after a pick
        ArrayList<HotelUploadImageEntity> images = new ArrayList<HotelUploadImageEntity>();
        HotelUploadImageEntity picked = new HotelUploadImageEntity();
        picked.setUrl("file:///sdcard/a.jpg");
        images.add(picked);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelUploadImageActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("HotelId", "617002");
        intent.putExtra("HotelName", "测试酒店");

        HotelUploadImageActivity activity = Robolectric.buildActivity(HotelUploadImageActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.selimages);
        // One picked image plus the add tile gives 2.
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is the add tile, which follows the single image.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), next.getComponent().getClassName());
        // Images already chosen are offered to the selector as its preselection.
        assertEquals("/sdcard/a.jpg", next.getStringArrayListExtra("default_list").get(0));
        ScreenTestSetup.settle();
    }

    @Test
    public void imagesPickedLaterAreWhatTheTilesOpen() {
        ScreenTestSetup.appPreferences();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelUploadImageActivity.class);
        intent.putExtra("HotelId", "617002");
        HotelUploadImageActivity activity = Robolectric.buildActivity(HotelUploadImageActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.selimages);
        // With no images, position 0 is the add tile.
        grid.performItemClick(null, 0, 0);
        Intent selector = shadowOf(activity).getNextStartedActivity();

        ArrayList<String> result = new ArrayList<String>();
        result.add("/sdcard/b.jpg");
        result.add("/sdcard/c.jpg");
        // Delivers the selector's OK result to the page, as if the user had picked two images.
        shadowOf(activity).receiveResult(selector, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", result));

        // Two picked images plus the add tile give 3.
        assertEquals(3, grid.getAdapter().getCount());
        // the add tile is last again and offers both pictures as already chosen
        grid.performItemClick(null, 2, 2);
        Intent again = shadowOf(activity).getNextStartedActivity();
        // The preselection equals the returned list, in the same order.
        assertEquals(result, again.getStringArrayListExtra("default_list"));
        ScreenTestSetup.settle();
    }
}
