/*
 * Full-screen preview of one picked video: onCreate reads the LocalMedia under "video" and an
 * optional request code from the starting Intent, starts ElongVideoPlayerView on the media's path
 * and wires a close button and a save button. Save opens VideoPlayAndEditActivity with the same
 * media for a result, and onActivityResult forwards that screen's "result" string to this screen's
 * caller and finishes. The lifecycle methods tie the player to the screen: onResume plays, onPause
 * pauses, onDestroy releases. As in PictureSelector, each method first defers to PatchProxy when
 * it reports isSupported.
 */
package com.velralio.videoeditor.videoselector;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.video.ElongVideoPlayerView;
import com.velralio.videoeditor.R;
import com.velralio.videoeditor.videoselector.entity.LocalMedia;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoPlayActivity extends PictureBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ElongVideoPlayerView playerView;
    private String videoPath = "";
    private LocalMedia videoMedia;
    /**
     * Request code used to start the edit screen and matched again in onActivityResult; it stays 0
     * unless the Intent supplies a non-zero "requestCode".
     */
    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35988, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lets the window draw under a translucent status bar for the full-screen player.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        if (getIntent() == null) {
            finish();
        }
        // The starting Intent must carry a LocalMedia under "video", because its path is what the
        // player loads below.
        videoMedia = getIntent().getParcelableExtra("video");
        int extraRequestCode = getIntent().getIntExtra("requestCode", 0);
        // Zero is treated as absent: an extra of 5 sets the field to 5, while a missing extra
        // keeps the default 0.
        if (extraRequestCode != 0) {
            this.requestCode = extraRequestCode;
        }
        videoPath = videoMedia.getPath();
        playerView = (ElongVideoPlayerView) findViewById(R.id.playerView);
        // The player is configured before playUrl so it starts with its top bar hidden and locked
        // to a single orientation.
        playerView.setTopVisibility(View.GONE, true);
        playerView.setPlayMode(1);
        playerView.setPlayStautus(1);
        playerView.setOnlyOneOrientation(true);
        playerView.playUrl(videoPath);
        // Set again after playback starts, now INVISIBLE, which hides the bar but keeps its layout
        // space, unlike GONE.
        playerView.setTopVisibility(View.INVISIBLE, true);
        View finishView = findViewById(R.id.video_imgActivityFinish);
        View.OnClickListener finishListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35994, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        };
        // listeners are wrapped by the click tracking agent
        if (finishListener instanceof View.OnClickListener) {
            finishView.setOnClickListener(new OnClickListenerAgent(finishListener));
        } else {
            finishView.setOnClickListener(finishListener);
        }
        View saveView = findViewById(R.id.video_play_tvVideoSave);
        View.OnClickListener saveListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35995, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The same LocalMedia is passed on under "video"; the edit screen's answer comes
                // back through onActivityResult with this requestCode.
                Intent intent = new Intent(VideoPlayActivity.this, VideoPlayAndEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("video", videoMedia);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
            }
        };
        if (saveListener instanceof View.OnClickListener) {
            saveView.setOnClickListener(new OnClickListenerAgent(saveListener));
        } else {
            saveView.setOnClickListener(saveListener);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pausing here stops playback when the screen leaves the foreground; play() in onResume
        // restarts it.
        playerView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the player's resources when the screen is destroyed, after which it is not used
        // again.
        playerView.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        playerView.play();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 35993, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only RESULT_OK with the matching request code forwards a result: with requestCode 5, a
        // reply to code 5 carrying "result" is copied into a new Intent, returned to the caller,
        // and this screen closes.
        if (resultCode == RESULT_OK) {
            Log.e("videoEditor", "requestCode " + requestCode + " resultCode" + resultCode);
            if (requestCode == this.requestCode && data != null) {
                String stringExtra = data.getStringExtra("result");
                Intent intent = new Intent();
                intent.putExtra("result", stringExtra);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (resultCode == RESULT_CANCELED && config.camera) {
            handleCameraCancel();
        }
    }
}
