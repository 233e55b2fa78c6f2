/*
 * Drives the video picker's player and editor activities from intents built the way the picker
 * builds them, idling the main looper after each start. The player must pass its LocalMedia on as
 * "video" when save is tapped. The editor must open on that extra, rebuild a partial thumbnail
 * cache, list thumbnails by frame number and keep its selection inside the video. Cached frames
 * are written as empty files into the folder that PathUtils and ElongVideo derive from the input
 * path, and decodable frames are registered with ShadowMediaMetadataRetriever.
 */
package com.velralio.videoeditor.videoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.framework.net.okhttp.HeldRequests;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;
import java.time.Duration;

import com.velralio.videoeditor.editor.entity.ElongVideo;
import com.velralio.videoeditor.editor.utils.PathUtils;
import com.velralio.videoeditor.videoselector.entity.LocalMedia;

/** The picked video's player and its editor, opened as the video picker and the player open them. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    @After
    public void tearDown() {
        // requests these screens queue (no network here) would otherwise reach the next test's client
        HeldRequests.drop();
    }

    /**
     * setup takes the activity to resumed; idling the main looper then runs the work it posted, so
     * assertions see the finished screen.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** the texts the screen shows */
    private static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Walks the view tree depth-first, keeping the text of each TextView that isShown, which also
     * needs every ancestor to be visible; the output follows child order.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
    @Test
    public void playerHandsThePickedVideoToTheEditorOnSave() {
        Intent intent = intent(VideoPlayActivity.class);
        // The picked video is a LocalMedia with a path, a duration of 12000 and a mime type, sent
        // under "video".
        intent.putExtra("video", new LocalMedia("/sdcard/DCIM/trip.mp4", 12000, "video/mp4"));
        intent.putExtra("requestCode", 7);
        VideoPlayActivity activity = open(VideoPlayActivity.class, intent);
        // taps in the first 700 ms are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(com.velralio.videoeditor.R.id.video_play_tvVideoSave).performClick();
        // getNextStartedActivity hands back the intent that the save tap started, or null if none
        // was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayAndEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor must get the very path the player was opened with.
        assertEquals("/sdcard/DCIM/trip.mp4", ((LocalMedia) next.getParcelableExtra("video")).getPath());
    }

    @Test
    public void editorOpensOnThePlayersVideo() {
        android.os.Bundle bundle = new android.os.Bundle();
        // The editor reads the video from a Bundle under "video", the key the player's intent
        // carries it under.
        bundle.putParcelable("video", new LocalMedia("/sdcard/DCIM/trip.mp4", 12000, "video/mp4"));
        Intent intent = intent(VideoPlayAndEditActivity.class);
        intent.putExtras(bundle);
        VideoPlayAndEditActivity activity = open(VideoPlayAndEditActivity.class, intent);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editorRemakesThumbnailsAnEarlierRunLeftUnfinished() throws Exception {
        ElongVideo video = new ElongVideo();
        video.setInputPath("/sdcard/DCIM/trip.mp4");
        // The cache folder is the screenshot dir joined to the output file name that ElongVideo
        // derives from the input path.
        File cached = new File(PathUtils.getScreenshotDir() + video.getOutputFileName());
        cached.mkdirs();
        // Only frames 0 and 1 exist, a partial set that the editor must not take as complete.
        new File(cached, "0.jpeg").createNewFile();
        new File(cached, "1.jpeg").createNewFile();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelable("video", new LocalMedia("/sdcard/DCIM/trip.mp4", 12000, "video/mp4"));
        Intent intent = intent(VideoPlayAndEditActivity.class);
        intent.putExtras(bundle);
        open(VideoPlayAndEditActivity.class, intent);
        // the frames are taken again, and the loading dialog no longer blocks the screen
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** opens the editor on a video of this length; frames, if any, lie in its screenshot folder as an earlier run left them */
    private static VideoPlayAndEditActivity editor(String path, long duration, int... frames) throws Exception {
        ElongVideo video = new ElongVideo();
        video.setInputPath(path);
        File folder = new File(PathUtils.getScreenshotDir() + video.getOutputFileName());
        folder.mkdirs();
        for (int frame : frames) {
            new File(folder, frame + ".jpeg").createNewFile();
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelable("video", new LocalMedia(path, duration, "video/mp4"));
        Intent intent = intent(VideoPlayAndEditActivity.class);
        intent.putExtras(bundle);
        return open(VideoPlayAndEditActivity.class, intent);
    }

    /** the frames a device would decode from a video: one at each whole second up to its end */
    private static void decodable(String path, int seconds) {
        // The bound is inclusive, so a 10-second video gives 11 frames, at 0 through 10 s.
        for (int s = 0; s <= seconds; s++) {
            // Frame times are in microseconds, so second 3 sits at 3_000_000; each frame is a 4x4
            // bitmap.
            ShadowMediaMetadataRetriever.addFrame(path, s * 1_000_000L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }
    }

    private static void assertInFrameOrder(VideoPlayAndEditActivity activity) {
        // picturePaths is read by reflection; file i must be named i.jpeg, so the list runs in
        // numeric frame order with no gaps.
        List<String> paths = ReflectionHelpers.getField(activity, "picturePaths");
        assertTrue(paths.size() >= 10);
        for (int i = 0; i < paths.size(); i++) {
            assertEquals(i + ".jpeg", new File(paths.get(i)).getName());
        }
        // The cover must be the first frame, 0.jpeg.
        assertEquals(paths.get(0), ReflectionHelpers.getField(activity, "coverPath"));
    }

    /** swipes the thumbnail strip as far as it goes; the selection must still end within the video */
    private static void assertSelectionEndsWithinAtTheStripsEnd(VideoPlayAndEditActivity activity, long duration) {
        ((RecyclerView) activity.findViewById(com.velralio.videoeditor.R.id.videoPicturesRecyclerView)).scrollBy(100_000, 0);
        // selectionEnd is compared against the same duration that was passed in, in milliseconds.
        long end = ReflectionHelpers.getField(activity, "selectionEnd");
        assertTrue("selection ends at " + end + " ms", end <= duration);
    }

    @Test
    public void editorLinesUpThumbnailsInTheOrderTheyWereTaken() throws Exception {
        // No cached files exist here, so every thumbnail has to come from the frames registered
        // just above.
        decodable("/sdcard/DCIM/beach.mp4", 10);
        assertInFrameOrder(editor("/sdcard/DCIM/beach.mp4", 10000));
    }

    @Test
    public void editorLinesUpCachedThumbnailsInFrameOrder() throws Exception {
        // Ten cached frames, 0 to 9, are written out of order; the editor must still list them
        // with 0 first.
        assertInFrameOrder(editor("/sdcard/DCIM/walk.mp4", 12000, 3, 0, 7, 1, 9, 5, 2, 8, 4, 6));
    }

    @Test
    public void selectionOfALongVideoEndsWithinItAtTheStripsEnd() throws Exception {
        // One cached frame per second of a 40000 ms video, numbered 0 to 39.
        int[] frames = new int[40];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = i;
        }
        assertSelectionEndsWithinAtTheStripsEnd(editor("/sdcard/DCIM/tour.mp4", 40000, frames), 40000);
    }
}
