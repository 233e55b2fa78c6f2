/*
 * Launches the system video picker from an Activity, turns the picked URI into a LocalMedia with
 * file path and duration, and opens VideoPlayActivity with it. The picker result returns through a
 * headless AvoidOnResultFragment, so the caller needs no onActivityResult for that step.
 * VideoPlayActivity is started for result with the caller's requestCode, and that code is also
 * passed as an extra.
 */
package com.velralio.videoeditor;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.velralio.fragment.AvoidOnResult;
import com.velralio.fragment.AvoidOnResultFragment;
import com.velralio.videoeditor.videoselector.PictureSelector;
import com.velralio.videoeditor.videoselector.VideoPlayActivity;
import com.velralio.videoeditor.videoselector.entity.LocalMedia;

/**
 * 点评视频的入口：先选一段本地视频，再打开播放页（可进入裁剪上传）。上传后的视频信息（"result"）
 * 以 requestCode 回到调用的页面。
 */
public class VideoEditorManager {
    /** 选择类型：视频 */
    public static final int TYPE_VIDEO = 2;
    private static final String FRAGMENT_TAG = "VideoEditorManager";
    /**
     * Request code used only between the picker and the headless fragment; the caller's own code
     * is kept for the play screen.
     */
    private static final int REQUEST_PICK_VIDEO = 0x7e01;
    private static final VideoEditorManager instance = new VideoEditorManager();

    public static VideoEditorManager getInstance() {
        return instance;
    }

    public void startEditor(final Activity activity, final int requestCode, String hotelId) {
        // Runs before the picker check, so the selector is configured even when no picker app
        // exists.
        PictureSelector.of(activity).chooseMode(TYPE_VIDEO).hotelId(hotelId);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        pick.setType("video/*");
        // Without an app that handles ACTION_PICK for videos, starting the intent would throw
        // ActivityNotFoundException, so the user sees a toast instead.
        if (pick.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可以选择视频的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        resultFragment(activity).startForResult(pick, REQUEST_PICK_VIDEO, new AvoidOnResult.Callback() {
            @Override
            public void onResult(int code, int resultCode, Intent data) {
                // A cancelled pick, or a result without a data URI, ends the flow silently.
                if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                    return;
                }
                LocalMedia media = toLocalMedia(activity, data.getData());
                if (media == null) {
                    Toast.makeText(activity, "无法读取这段视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent play = new Intent(activity, VideoPlayActivity.class);
                play.putExtra("video", media);
                play.putExtra("requestCode", requestCode);
                activity.startActivityForResult(play, requestCode);
            }
        });
    }

    /**
     * Reuses the fragment found under FRAGMENT_TAG or adds a new one. executePendingTransactions
     * applies the add at once, so the fragment is attached before startForResult uses it.
     * commitAllowingStateLoss avoids an exception if the activity state was already saved.
     */
    private static AvoidOnResultFragment resultFragment(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        AvoidOnResultFragment fragment = (AvoidOnResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new AvoidOnResultFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * 选中视频的本地路径和时长（毫秒）；读不到路径时返回 null。
     */
    static LocalMedia toLocalMedia(Context context, Uri uri) {
        // file: URIs already carry the path. Other URIs are queried for the MediaStore DATA
        // column, and a failed query, an empty cursor or a runtime error leaves the path null.
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                path = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (path == null) {
            return null;
        }
        // Duration stays 0 when the file cannot be read or has no duration key; the media is still
        // returned, because a path was found.
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        // MIME type is fixed to video/mp4, whatever the picked file's real format.
        return new LocalMedia(path, duration, "video/mp4");
    }
}
