/*
 * Uploads one empty image file from the app's cache directory with no network and records the
 * callbacks in order. The expected record is one onStart followed by one onFinish(false).
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.velralio.utils.Bimp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The comment image upload tells its caller when it starts and how it ended.
 */
@RunWith(RobolectricTestRunner.class)
public class UpLoadImageAsyncTaskTest {

    @Test
    public void uploadReportsItsStartAndItsEnd() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "comment.jpg");
        image.createNewFile();
        // Registers the file's path in Bimp's commentImagePaths list before the task is made.
        Bimp.commentImagePaths.add(image.getPath());
        final List<String> calls = new ArrayList<>();
        UpLoadImageAsyncTask task = new UpLoadImageAsyncTask("HotelCommentFillinActivity", new UpLoadImageAsyncTask.UpLoadImageAsynTaskCallBack() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onFinish(boolean result) {
                calls.add("finish " + result);
            }
        });
        task.execute(new JSONObject());
        // get() blocks until the background work ends, and idling the main looper then runs what
        // the task posted there, so both callbacks are recorded before the check.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        // no network here: the upload fails
        assertEquals("[start, finish false]", calls.toString());
    }
}
