/*
 * Opens the player activity from an intent carrying a video url, a length and a file size, and
 * checks whether a mobile-data hint holds playback back. It does for an https url, with the size
 * and duration filled in, and it does not for a local path.
 */
package com.velralio.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dp.android.elong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElongVideoPlayerActivityTest {

    /**
     * Every test gets the same length of 75 and file size of 3040870 bytes; only the url differs
     * between tests.
     */
    private ElongVideoPlayerActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElongVideoPlayerActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("length", 75L);
        intent.putExtra("fileSize", 3040870L);
        return Robolectric.buildActivity(ElongVideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void aNetworkVideoOffWifiWaitsBehindTheMobileDataHint() {
        ElongVideoPlayerActivity activity = open("https://video.example/a.mp4");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hintView).getVisibility());
        assertEquals("当前网络环境为移动网络，继续播放会消耗流量", ((TextView) activity.findViewById(R.id.tvHint)).getText().toString());
        // The expected "2M" is worked out from the 3040870-byte fileSize extra.
        assertEquals("2M", ((TextView) activity.findViewById(R.id.tvHintTotalFlow)).getText().toString());
        // A length of 75 reads as one minute and 15 seconds, shown as 01:15.
        assertEquals("01:15", ((TextView) activity.findViewById(R.id.exo_duration)).getText().toString());
    }

    @Test
    public void aLocalVideoPlaysAtOnce() {
        ElongVideoPlayerActivity activity = open("/sdcard/a.mp4");
        assertEquals(View.GONE, activity.findViewById(R.id.hintView).getVisibility());
    }
}
