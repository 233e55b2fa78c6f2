/*
 * Checks the upload-proof and big-photo screens. The big-photo case goes through
 * BigPhotosActivity.start, so it also covers how start passes the photo list and start index to
 * the page it launches.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.myelong.entity.PhotosEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Upload and big photo screens, showing what they hold. */
@RunWith(RobolectricTestRunner.class)
public class CommentPhotoScreensTest extends ScreenTestSupport {

    @Test
    public void uploadImagesShowsItsTitle() {
        assertTitle("上传凭证", direct(UploadImagesActivity.class));
    }

    @Test
    public void bigPhotosShowsTheFirstPhotoTitleAndTheCount() {
        PhotosEntity first = new PhotosEntity();
        first.imgUrl = "file:///a.jpg";
        first.title = "大堂";
        first.desc = "一楼";
        PhotosEntity second = new PhotosEntity();
        second.imgUrl = "file:///b.jpg";
        // Index 0 selects the first photo, so its title shows; the second photo has no title, and
        // the total reads 2 for the two entries.
        BigPhotosActivity.start(from, Arrays.asList(first, second), 0);
        // start only records the launch on the source activity; the test opens the page itself
        // from that recorded intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        BigPhotosActivity activity = open(BigPhotosActivity.class, intent);
        assertEquals("大堂", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total_index)).getText().toString());
    }
}
