/*
 * Lets the user pick a segment of a local video, watch it loop, then export and upload it.
 * onCreate reads the video from the intent and fills a horizontal thumbnail strip from cached or
 * newly extracted screenshots. It then sizes a RangeSeekBar whose values, plus the strip's scroll
 * offset, give the selection in video milliseconds. A handler runnable checks once a second
 * whether playback has passed the selection end and seeks back, while a ValueAnimator slides a
 * position icon across the selection at playback speed. Saving exports the selection with
 * whole-second bounds, uploads the file with its MD5 and the first thumbnail as cover, and returns
 * the server's commentVideo JSON as the activity result.
 */
package com.velralio.videoeditor.videoselector;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.ToastUtil;
import com.velralio.myelong.usermanager.User;
import com.velralio.video.ElongVideoPlayerView;
import com.velralio.videoeditor.R;
import com.velralio.videoeditor.editor.ElongVideoEditor;
import com.velralio.videoeditor.editor.entity.ElongVideo;
import com.velralio.videoeditor.editor.listener.ElongVideoEditorListener;
import com.velralio.videoeditor.editor.utils.PathUtils;
import com.velralio.videoeditor.videoselector.adapter.VideoPicturesAdapter;
import com.velralio.videoeditor.videoselector.entity.LocalMedia;
import com.velralio.videoeditor.videoselector.model.HotelCommentVideoEntity;
import com.velralio.videoeditor.videoselector.tools.Base64;
import com.velralio.videoeditor.videoselector.tools.MD5;
import com.velralio.videoeditor.videoselector.tools.ScreenUtils;
import com.velralio.videoeditor.videoselector.tools.VideoUploaderUtils;
import com.velralio.videoeditor.videoselector.widget.RangeSeekBar;
import com.velralio.videoeditor.videoselector.widget.VideoThumbSpacingItemDecoration;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 视频裁剪的界面
 */
public class VideoPlayAndEditActivity extends PictureBaseActivity implements View.OnClickListener {


    private String videoPath = "";

    /**
     * Gap in pixels (56dp) on each side of the thumbnail strip; the position icon's left margin is
     * measured from it.
     */
    private static int sideMargin;
    /**
     * Screen width minus both side margins: the pixel span that pixelsPerMillis maps the initial
     * selection onto.
     */
    private int contentWidth;

    /**
     * Selection bounds in milliseconds of the whole video, equal to the seek-bar values plus
     * scrollOffset.
     */
    private long selectionStart;
    private long selectionEnd;
    private TextView selectionHint;
    private long duration;

    private VideoPicturesAdapter picturesAdapter;
    /**
     * Thumbnail file paths in frame order; addScreenshot appends here and then notifies
     * picturesAdapter, which is built on this list.
     */
    private List<String> picturePaths = new ArrayList<>();

    /**
     * Icon pixels per millisecond, set once in setupSeekBar from the initial selection and used to
     * place the position animation.
     */
    private float pixelsPerMillis;
    /**
     * Milliseconds of video per pixel of the thumbnail strip; turns scroll distance into
     * scrollOffset.
     */
    private float timePerPixel;
    /**
     * Milliseconds of video scrolled off the left of the strip; added to seek-bar values to get
     * video time.
     */
    private long scrollOffset = 0;

    private RecyclerView picturesRecycler;
    private ImageView positionIcon;
    private LinearLayout seekBarLayout;
    private FrameLayout thumbnailsContainer;

    private ValueAnimator positionAnimator;
    private ElongVideoPlayerView playerView;

    private RangeSeekBar rangeSeekBar;
    /**
     * Index of the last screenshot added during extraction; -1 until the first callback.
     */
    private int generatedCount=-1;
    private int touchSlop;

    private boolean isDragging;

    /**
     * Created with the activity on the main thread, so progressUpdater runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself every 1000 ms until removed in resetPositionAnimation or stopPlayback.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            checkLoopPoint();
            handler.postDelayed(progressUpdater, 1000);
        }
    };
    private LocalMedia media;
    /**
     * First thumbnail's path, sent as the cover image on upload; null until index 0 is added.
     */
    private String coverPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_edit);
        if (getIntent()==null){
            finish();
        }
        // The LocalMedia under "video" supplies the file path and the duration in milliseconds.
        media = getIntent().getExtras().getParcelable("video");
        videoPath =media.getPath();
        duration = media.getDuration();
        final ElongVideo elongVideo = new ElongVideo();
        elongVideo.setInputPath(videoPath);
        elongVideo.setDuration(duration);
        elongVideo.useDefaultLogo();
        // The dialog is dismissed as soon as cached thumbnails are found, or at the first
        // extraction callback or onFinish.
        showLoadingDialog();
        // At density 3 this is 168px, so a 1080px-wide screen leaves contentWidth = 1080 - 336 =
        // 744px.
        sideMargin = ScreenUtils.dip2px(this, 56);
        contentWidth = ScreenUtils.getScreenWidth(this) - sideMargin * 2;
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        initViews();
        // The cache folder is the screenshot directory plus elongVideo's output file name, so
        // opening the same input again can reuse it.
        File targetXMP = new File(PathUtils.getScreenshotDir()+elongVideo.getOutputFileName()+File.separator);
        // The cached screenshot folder is reused only when it holds at least 10 files; a folder
        // left short by an interrupted run is made again below.
        if(targetXMP.list()!=null&&targetXMP.list().length>=10) {
            Log.e("videoEditor","====存在文件====");
            elongVideo.setScreenshotPath(targetXMP.getAbsolutePath());
            if(elongVideo.getScreenshotPath()!=null){
                dismissLoadingDialog();
                final String[]  screenshots = listScreenshots(elongVideo.getScreenshotPath());

                if(screenshots.length>0){
                    thumbnailsContainer.setVisibility(View.VISIBLE);
                    for(int i=0;i<screenshots.length;i++){
                        addScreenshot(elongVideo, screenshots,i);
                    }
                }
            }

        } else {
            Log.e("videoEditor","====回调一张张获取===");
            // Generate thumbs if they are not cached yet
            ElongVideoEditor.extractScreenshots(elongVideo, new ElongVideoEditorListener() {
                @Override
                public void onStart() {
                    dismissLoadingDialog();
                    if(elongVideo.getScreenshotPath()!=null) {
                        // Runs on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each screenshot callback adds only the entry at index
                                // generatedCount. The first call moves -1 to 0 and adds index 0,
                                // and each later call adds the file just taken, since the listing
                                // is in frame order.
                                generatedCount++;
                                final String[]  screenshots = listScreenshots(elongVideo.getScreenshotPath());
                                if(screenshots.length>0){
                                    thumbnailsContainer.setVisibility(View.VISIBLE);
                                    for(int i=0;i<screenshots.length;i++){
                                        if(i==generatedCount){
                                            addScreenshot(elongVideo, screenshots,i);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFinish() {
                    // Only logs and hides the dialog; thumbnails already added stay in the strip.
                    Log.e("videoEditor","onFailure");
                    dismissLoadingDialog();
                }

                @Override
                public void onProgress(float progress) {
                    Log.e("videoEditor","===onProgress==="+progress);
                }
            });
        }

        // Must follow initViews, because it adds to picturesRecycler and seekBarLayout;
        // resetPositionAnimation then needs the selection and pixelsPerMillis set here.
        setupSeekBar();
        resetPositionAnimation();
        playerView.playUrl(videoPath);
    }

    /**
     * Lists the screenshot folder in frame order. ElongVideoEditor names each frame by its index
     * (0.jpeg, 1.jpeg, ...), while File.list returns the names in no set order.
     */
    private static String[] listScreenshots(String dir) {
        String[] names = new File(dir).list();
        Arrays.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Compares the integer before the first '.', so "10.jpeg" sorts after "9.jpeg"
                // instead of after "1.jpeg" as string order would; each name must begin with
                // digits and a dot.
                return Integer.compare(Integer.parseInt(a.substring(0, a.indexOf('.'))), Integer.parseInt(b.substring(0, b.indexOf('.'))));
            }
        });
        return names;
    }

    /**
     * Appends the full path of screenshots[index] and refreshes the whole adapter; index 0 also
     * becomes the upload cover.
     */
    private void addScreenshot(ElongVideo elongVideo,String[] screenshots, int index){
        StringBuilder builder = new StringBuilder();
        builder.append(elongVideo.getScreenshotPath());
        builder.append(File.separator);
        builder.append(screenshots[index]);
        picturePaths.add(builder.toString());
        picturesAdapter.notifyDataSetChanged();
        if(index==0){
            coverPath=builder.toString();
        }
    }

    private void initViews() {
        playerView = (ElongVideoPlayerView) findViewById(R.id.playerView);
        picturesRecycler = (RecyclerView) findViewById(R.id.videoPicturesRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picturesRecycler.setLayoutManager(linearLayoutManager);
        positionIcon = (ImageView) findViewById(R.id.positionIcon);
        seekBarLayout = (LinearLayout) findViewById(R.id.id_seekBarLayout);
        selectionHint = (TextView) findViewById(R.id.bottom_tv_src);
        thumbnailsContainer = (FrameLayout)findViewById(R.id.bottom_framelayout);
        picturesRecycler.setLayoutManager(new LinearLayoutManager(VideoPlayAndEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Field initializers run at construction, before onCreate, so scrollListener and the other
        // listener fields are already set here.
        picturesRecycler.addOnScrollListener(scrollListener);
        picturesAdapter = new VideoPicturesAdapter(this,picturePaths);
        picturesRecycler.setAdapter(picturesAdapter);
        playerView.setTopVisibility(View.GONE,true);
        playerView.setPlayMode(1);
        playerView.setPlayStautus(1);
        playerView.setOnlyOneOrientation(true);
        // The player loops the whole file; checkLoopPoint narrows each pass to the selection.
        playerView.setIsLoopPlay(true);
        playerView.setControlviewVisibility(View.GONE);
        playerView.playUrl(videoPath);
        playerView.setTopVisibility(View.INVISIBLE,true);
        // The class implements OnClickListener, so each button gets this activity wrapped in an
        // OnClickListenerAgent.
        findViewById(R.id.video_editor_aimgActivityFinish).setOnClickListener(this instanceof View.OnClickListener ? new OnClickListenerAgent(this) : this);
        findViewById(R.id.video_editor_VideoSave).setOnClickListener(this instanceof View.OnClickListener ? new OnClickListenerAgent(this) : this);
        // Every player state change restarts the icon from the selection start and restarts the
        // once-a-second loop check.
        playerView.setAddLister(new Player.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                resetPositionAnimation();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // The icon and loop check stop here; onResume only resumes the player, and they come back
        // when the state listener set in initViews next fires.
        playerView.pause();
        stopPlayback();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        playerView.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        playerView.play();
        super.onResume();
    }

    /**
     * Starts position animation from clip start time to end time
     */
    private void startPositionAnimation() {
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }

        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        // Example: with sideMargin 168, pixelsPerMillis 0.062 (744px over a 12,000 ms video) and
        // selection 0..12,000, the icon moves from 168 to 912px over 12,000 ms. scrollOffset
        // cancels out of the duration, which is just the selection length.
        positionAnimator = ValueAnimator.ofInt(
                (int) (sideMargin + (selectionStart - scrollOffset) * pixelsPerMillis),
                (int) (sideMargin + (selectionEnd - scrollOffset) * pixelsPerMillis)
        ).setDuration(selectionEnd - scrollOffset - (selectionStart - scrollOffset));
        positionAnimator.setInterpolator(new LinearInterpolator());
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.leftMargin = (Integer) animation.getAnimatedValue();
                positionIcon.setLayoutParams(layoutParams);
            }
        });
        positionAnimator.start();
    }

    /**
     * Resets position animation
     */
    private void resetPositionAnimation() {
        // The old animator is cancelled so that two animators never drive the same layout params.
        // Removing the runnable before posting it keeps a single once-a-second chain.
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
        startPositionAnimation();
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    /**
     * Checks for loop point in player's progress and resets if needed
     */
    private void checkLoopPoint() {
        // Checked only once a second by progressUpdater, so playback can run up to a second past
        // selectionEnd before jumping back.
        if (playerView.getCurrentPosition()>= selectionEnd) {
            playerView.seekTo(selectionStart);
            positionIcon.clearAnimation();
            if (positionAnimator != null && positionAnimator.isRunning()) {
                positionAnimator.cancel();
            }
            startPositionAnimation();
        }
    }

    /**
     * Pauses playback and hides the position indicator
     */
    private void stopPlayback() {
        isDragging = false;
        if (playerView != null) {
            playerView.pause();
            handler.removeCallbacks(progressUpdater);
        }
        // Hidden here; startPositionAnimation makes it visible again on the next reset.
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
    }

    /**
     * Sets up list items (video thumbnails) and SeekBar to enable the editor UI
     */
    private void setupSeekBar() {
        int thumbnailsCount;
        final int rangeWidth;
        boolean hidePlayerProgress;
        // Videos up to 15 s get 10 thumbnails across contentWidth, and the bar covers the whole
        // video. Longer videos get one thumbnail per second, each a tenth of contentWidth, and the
        // strip scrolls.
        if (duration <= 15_000) {
            thumbnailsCount = 10;
            rangeWidth = contentWidth;
            hidePlayerProgress = false;
        } else {
            // duration/1000 is long division done before ceil, so a 23,600 ms video gives 23
            // thumbnails.
            thumbnailsCount = (int) Math.ceil(duration/1000);
            // With contentWidth 744: 744/10 = 74 in int math, times 23 = 1,702px of strip.
            rangeWidth = contentWidth / 10 * thumbnailsCount;
            hidePlayerProgress = true;
            Log.e("videoEditor","----thumbnailsCount---"+thumbnailsCount);
        }
        VideoThumbSpacingItemDecoration videoThumbSpacingItemDecoration = new VideoThumbSpacingItemDecoration(sideMargin, thumbnailsCount);
        picturesRecycler.addItemDecoration(videoThumbSpacingItemDecoration);
        // Videos longer than 15 seconds get a 10 second selection range
        if (hidePlayerProgress) {
            // For longer videos the seek bar covers only the 10 second window shown over the
            // strip (ten one-second thumbnails). Later parts of the video are reached by
            // scrolling the thumbnails.
            rangeSeekBar = new RangeSeekBar(this, 0L, 10_000L);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(10_000L);
        } else {
            rangeSeekBar = new RangeSeekBar(this, 0L, duration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(duration);
        }

        rangeSeekBar.setMin_cut_time(3_000L);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        seekBarLayout.addView(rangeSeekBar);

        // For the 23,600 ms example this is 23,600/1,702 ≈ 13.9 ms per pixel; for a 12,000 ms
        // video it is 12,000/744 ≈ 16.1.
        timePerPixel = (float) duration * 1 / rangeWidth * 1;
        selectionStart = 0L;
        if (hidePlayerProgress) {
            selectionEnd = 10_000L;
        } else {
            selectionEnd = duration;
        }

        // Shows whole seconds by integer division, e.g. 10 for a 10,000 ms selection.
        selectionHint.setText("最多支持15秒，已选时长" + selectionEnd/1000 + "秒");
        // 744/10,000 = 0.0744 px/ms for long videos, 744/duration for short ones. It is not
        // recomputed when the selection changes, so later animations keep this scale.
        pixelsPerMillis = (float) contentWidth * 1 / (selectionEnd - selectionStart);
    }

    /**
     * Listener for SeekBar values change
     * Resets video position
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            // Bar values are relative to the visible window; with scrollOffset 5,000 and bar
            // values 2,000..8,000 the selection becomes 7,000..13,000 ms.
            selectionStart = scrollOffset + minValue;
            selectionEnd = scrollOffset + maxValue;
            switch (action) {
                case 0:
                    isDragging = false;
                    break;
                case 1:
                    isDragging = false;
                    // Seeks to the new start, restarts the icon and rewrites the hint with the
                    // length in whole seconds (6,800 ms shows 6).
                    playerView.seekTo((int) selectionStart);
                    resetPositionAnimation();
                    selectionHint.setText("最多支持15秒，已选时长" + (selectionEnd-selectionStart)/1000 + "秒");
                    break;
                case 2:
                    isDragging = true;
                    // The player shows the frame under whichever thumb is pressed, so the user
                    // sees the edge being moved.
                    playerView.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? selectionStart : selectionEnd));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Scroll listener for the RecyclerView
     * Moves the selection with the scrolled thumbnails and seeks the player to its start
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int distance = getScrolledDistance();
            // sideMargin is added to the scrolled distance, so an unscrolled strip in the long
            // example already gives 13.9 × 168 ≈ 2,330 ms.
            scrollOffset = (long) (timePerPixel * (sideMargin + distance));

            selectionStart = rangeSeekBar.getSelectedMinValue() + scrollOffset;
            selectionEnd = rangeSeekBar.getSelectedMaxValue() + scrollOffset;
            // Only the player is sought; the icon animation keeps its old timing until the next
            // reset.
            playerView.seekTo((int) selectionStart);
        }
    };

    @Override
    public void onClick(View v) {
        if (R.id.video_editor_aimgActivityFinish == v.getId()) {
            finish();
        } else if(R.id.video_editor_VideoSave == v.getId()){
            saveClip();
        }
    }
    /**
     * Scroll estimate in pixels: items before the first visible one times its width, plus how far
     * it is cut off on the left. Position 3, width 74 and left -20 give 242. Every thumbnail is
     * assumed as wide as that one.
     */
    private int getScrolledDistance() {
        LinearLayoutManager mlayoutManger = (LinearLayoutManager) picturesRecycler.getLayoutManager();
        int position = mlayoutManger.findFirstVisibleItemPosition();
        View firstVisibleChildView = mlayoutManger.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }
    private void saveClip() {
        showLoadingDialog();
        final ElongVideo video = new ElongVideo();
        video.setInputPath(videoPath);
        // Bounds are truncated to whole seconds: a 2,500..9,800 ms selection becomes start 2 and
        // duration 7 (7,300/1,000).
        video.setClipStart(selectionStart/1000);
        Log.e("videoEditor","----剪辑开始时间----"+selectionStart/1000);
        Log.e("videoEditor","----剪辑结束时间-----"+selectionEnd/1000);
        video.setClipDuration((selectionEnd - selectionStart)/1000);
        Log.e("videoEditor","----剪辑时长-----"+(selectionEnd - selectionStart)/1000);
        // The upload starts from onStart, which reads the exported file; the dialog stays up until
        // the upload listener hides it. onFinish logs a failure and hides the dialog.
        ElongVideoEditor.exportVideo(video, new ElongVideoEditorListener() {

            @Override
            public void onStart() {
                // Starts upload process
                uploadClip(video);
            }

            @Override
            public void onFinish() {
                Log.i("videoEditor", "处理失败");
                dismissLoadingDialog();

            }

            @Override
            public void onProgress(float progress) {
                Log.i("videoEditor", "处理进度 ： " + progress);
            }
        });
    }

    /**
     * Uploads the clipped file with VideoUploaderUtils
     */
    private void uploadClip(ElongVideo video) {
        // The whole file is read into memory; the same bytes are hashed for checkSum and sent as
        // the upload body, so the sum matches the data.
        byte[] bytes = Base64.fileToBytes(video.getOutputPath()+"/"+video.getOutputFileName()+".mp4");
        String md5 = MD5.getMd5(bytes);
        JSONObject object = new JSONObject();
        object.put("channel" , 1);
        object.put("checkSum" , md5);
        HotelCommentVideoEntity hotelComment = new HotelCommentVideoEntity();
        // coverPath is the first thumbnail recorded by addScreenshot.
        hotelComment.image = Base64.encodeFile(coverPath);
        hotelComment.cardNo = "" + User.getInstance().getCardNo();
        // hotelId is sent only when the inherited config holds a non-empty value.
        if(!TextUtils.isEmpty(config.hotelid))
        {
            hotelComment.hotelId = config.hotelid;
        }
        object.put("hotelComment" , hotelComment);
        String uploadUrl = AppConstants.mtoolsUrl + "uploadVideo";
        VideoUploaderUtils.getInstance().setUrl(uploadUrl).setParams(object).setData(bytes).setListener(uploadListener).upload();
    }

    VideoUploaderUtils.OnUploadListener uploadListener = new VideoUploaderUtils.OnUploadListener() {
        @Override
        public void onSuccess(final JSONObject jsonObject) {
            Log.e("videoEditor","---onSuccess----"+jsonObject.toJSONString());
            dismissLoadingDialog();
            JSONObject commentVideoJson = jsonObject.getJSONObject("commentVideo");
            String commentVideo = commentVideoJson != null ? commentVideoJson.toJSONString() : null;
            // Only a response with a commentVideo object counts as success: the JSON string is
            // returned under "result". Otherwise the server's ErrorMessage is shown and the screen
            // stays open.
            if(commentVideo!=null) {
                Intent intent = new Intent();
                intent.putExtra("result", commentVideo);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                String errorMessage = jsonObject.getString("ErrorMessage");
                ToastUtil.showAtBottom(context, errorMessage);
            }
        }

        @Override
        public void onError(Throwable error, String message) {
            Log.e("videoEditor","----onError-----"+message);
            dismissLoadingDialog();
        }
    };
}
