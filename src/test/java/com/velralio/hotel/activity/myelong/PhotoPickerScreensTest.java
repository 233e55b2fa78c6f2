/*
 * Robolectric tests for the album grid and the picture list picker. The album page is expected to
 * show no albums on a test device with no pictures. The picture list test hands three images to
 * the page and taps grid cells. It checks the finish button's count label and the toast that
 * rejects a second picture.
 */
package com.velralio.hotel.activity.myelong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.hotel.entity.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerScreensTest {

    /**
     * Uses the path as both id and path, which keeps every item distinct.
     */
    private static ImageItem image(String path) {
        ImageItem item = new ImageItem();
        item.imageId = path;
        item.imagePath = path;
        return item;
    }

    @Test
    public void albumPageOpensOnTheDevicesAlbums() {
        Context app = RuntimeEnvironment.getApplication();
        // MaxPictureCount is passed as the picker's callers pass it, though no selection happens
        // here.
        PhotoAlbumActivity page = Robolectric.buildActivity(PhotoAlbumActivity.class,
                new Intent(app, PhotoAlbumActivity.class).putExtra("MaxPictureCount", 5)).setup().get();
        // the test device holds no pictures
        assertEquals(0, ((GridView) page.findViewById(R.id.photo_album_gridview)).getAdapter().getCount());
    }

    @Test
    public void pictureListTakesOnePictureOutsideComplaints() {
        Context app = RuntimeEnvironment.getApplication();
        // the toast helper keeps its toast and last show time in statics, which an earlier test's
        // toast leaves within its 300 ms drop window of this test's clock
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        // Zeroing both show times puts the helper's clock back, so the next toast counts as a new
        // one.
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastShowTime", 0L);
        ReflectionHelpers.setStaticField(ToastUtil.class, "currentShowTime", 0L);
        ArrayList<ImageItem> images = new ArrayList<ImageItem>();
        images.add(image("/sdcard/a.jpg"));
        images.add(image("/sdcard/b.jpg"));
        images.add(image("/sdcard/c.jpg"));
        // MaxPictureCount is 5, yet the label below reads 0/1: outside complaints the page allows
        // only one picture.
        PhotoListActivity page = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent(app, PhotoListActivity.class).putExtra("imagelist", images).putExtra("MaxPictureCount", 5))
                .setup().get();

        GridView grid = (GridView) page.findViewById(R.id.hotel_comment_photolist_gridview);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(3, adapter.getCount());
        TextView finish = (TextView) page.findViewById(R.id.common_head_finish);
        assertEquals("完成(0/1)", finish.getText().toString());

        // The click listener sits on the cell view that getView returns, so clicking it selects
        // image 0.
        adapter.getView(0, null, grid).performClick();
        assertEquals("完成(1/1)", finish.getText().toString());
        adapter.getView(1, null, grid).performClick();
        // The toast is shown through the main looper, so it must be idled before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        // The rejected second tap leaves the count at 1.
        assertEquals("完成(1/1)", finish.getText().toString());
    }
}
