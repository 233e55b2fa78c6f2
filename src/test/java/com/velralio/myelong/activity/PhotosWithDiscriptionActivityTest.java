/*
 * Taps the business license entry on the About page and opens the picture viewer from the intent
 * that tap started. With a single picture, the header reads 1/1 and the description shows the
 * license's name.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velralio.android.myelong.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotosWithDiscriptionActivityTest extends ScreenTestSupport {

    @Test
    public void businessLicenseOfTheAboutPageOpensAsTheOnlyNamedPicture() {
        AboutElongActivity about = direct(AboutElongActivity.class);
        // a tap within 700 ms of the last one is dropped, so the user takes a moment first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap starts the viewer on the About activity itself, so its shadow holds the intent.
        about.findViewById(R.id.tv_business_license).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        PhotosWithDiscriptionActivity photos = open(PhotosWithDiscriptionActivity.class, intent);
        // The title has the form index/total, so one picture gives 1/1.
        assertTitle("1/1", photos);
        assertEquals("营业执照", ((TextView) photos.findViewById(R.id.tv_photos_desc)).getText().toString());
    }
}
