/*
 * Wraps an ExoPlayer SimpleExoPlayer in a frame layout that inflates its own controls, and plays
 * either a local path or an http(s) URL, the latter through a disk cache. Construction inflates
 * the layout, builds an unprepared player, arms a delayed hide of the top bar and starts an
 * orientation detector; callers then set sound, orientation lock, looping and hints and call
 * playUrl. Off Wi-Fi an http(s) URL is not loaded; a hint overlay with the estimated data size is
 * shown instead, and tapping it reloads the saved URL. Touches on the player view toggle the
 * controller, and on release a horizontal swipe becomes a seek and a vertical swipe a volume
 * change, scaled by values derived from screen size and media duration. Orientation changes, from
 * the buttons or the sensor detector, request an activity orientation and swap between the
 * horizontal and vertical control sets.
 */
package com.velralio.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velralio.lib.ui.videoplayer.R;
import com.velralio.video.internal.OrientationDetector;
import com.velralio.video.internal.SimpleElongPlayerView;
import com.velralio.video.internal.Utils;
import com.velralio.video.internal.VideoCache;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Must be inflated with an Activity context: the finish button, the orientation requests and the
 * handler all cast getContext() to Activity.
 */
public class ElongVideoPlayerView extends FrameLayout implements View.OnClickListener, OrientationDetector.OrientationChangeListener {

    /**
     * Milliseconds before the controller hides, and also the delay of the top-bar hide message
     * posted each time a tap shows the controller.
     */
    private final int controllerTimeout = 5000;
    private ComponentListener componentListener;
    private CountDownHandler countDownHandler;
    private SimpleElongPlayerView playerView;
    private SimpleExoPlayer player;
    private LinearLayout horizontalControls;
    private ConstraintLayout verticalControls;
    private View rootView;

    private ImageView soundStatusView;
    /**
     * True while audio plays at the player volume; when false the player is muted and the volume
     * to restore is kept in savedVolume.
     */
    private boolean soundOn = true;
    /**
     * While true, taps and the hide timer leave the finish and sound buttons as they are; every
     * setTopVisibility call overwrites it.
     */
    private boolean topLocked;
    /**
     * Media length in ms, read once on the first STATE_READY while still 0; it bounds swipe seeks.
     */
    private long duration;
    /**
     * Milliseconds of media per pixel of horizontal swipe: duration divided by screen width, or 1
     * when the duration is shorter than the width.
     */
    private long seekStep;
    /**
     * Volume change per pixel of vertical swipe, so a swipe across the full screen height changes
     * volume by 1.0.
     */
    private float verticalScaleStep;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used at ACTION_UP to measure the swipe.
     */
    private int touchStartX;
    private int touchStartY;

    private String logTag = "-----ElongVideoPlayer---";

    public ElongVideoPlayerView(Context context) {
        super(context);
        initView();
    }

    public ElongVideoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ElongVideoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors end here. The order matters: initPlayer needs playerView, the touch
     * listener is attached to playerView, and setPlayStautus(1) needs both control layouts to have
     * been found. The view starts in the vertical layout with a player that has no source yet.
     */
    public void initView(){
        countDownHandler = new CountDownHandler(getContext());
        rootView = inflate(getContext(), R.layout.elong_videoplayer, this);
        playerView = rootView.findViewById(R.id.videoplayer_view);
        horizontalControls = rootView.findViewById(R.id.exo_content_horizontal_ll);
        verticalControls = rootView.findViewById(R.id.exo_content_vertical_constraint);
        thumbnailView = rootView.findViewById(R.id.thumbnailPicture);

        rootView.findViewById(R.id.imgActivityFinish).setOnClickListener(this);
        rootView.findViewById(R.id.hintRl).setOnClickListener(this);
        rootView.findViewById(R.id.video2SmallScreen).setOnClickListener(this);
        rootView.findViewById(R.id.videoWaitFullscreen).setOnClickListener(this);
        rootView.findViewById(R.id.exo_play).setOnClickListener(this);
        rootView.findViewById(R.id.hor_exo_play).setOnClickListener(this);
        soundStatusView = rootView.findViewById(R.id.imgSoundStatus);
        soundStatusView.setOnClickListener(this);
        hintView = rootView.findViewById(R.id.hintView);
        hintText = rootView.findViewById(R.id.tvHint);
        totalFlowText = rootView.findViewById(R.id.tvHintTotalFlow);
        topHintText = rootView.findViewById(R.id.tvHintTop);
        flowHintText = rootView.findViewById(R.id.tvHintFlow);
        replayView = rootView.findViewById(R.id.imgHintRePlay);
        playHintView = rootView.findViewById(R.id.imgHintPlay);
        // Applies the saved windowIndex, position and playWhenReady, which are still 0 and false
        // here, so nothing plays until a source is loaded.
        initPlayer();
        // Queues message 1002 so the finish and sound buttons hide after five seconds unless
        // topLocked is set.
        startHideTimer();
        setPlayStautus(1);
        initTouchControl();
        // With a 1920 px tall screen this is about 0.00052 per pixel, so a 480 px swipe moves the
        // volume by 0.25.
        verticalScaleStep = 1f / getContext().getResources().getDisplayMetrics().heightPixels;
        // onlyOneOrientation is still false here, so this creates the sensor detector, registers
        // this view on it and leaves it unlocked.
        updateOrientationDetector();
    }

    /**
     * Status 0 shows the horizontal control set and any other value the vertical one, each with
     * its own resize mode. setOrientationHide passes ActivityInfo constants here, where
     * SCREEN_ORIENTATION_LANDSCAPE is 0 and SCREEN_ORIENTATION_PORTRAIT is 1, so landscape selects
     * the horizontal controls. Returns with no change if any of the three views was not found.
     */
    public void setPlayStautus(int stautus){
        if(horizontalControls == null || verticalControls == null || playerView == null){
            return;
        }
        // 0 为横屏，其余为竖屏
        if(stautus == 0){
            playerView.setResizeMode(0);
            horizontalControls.setVisibility(VISIBLE);
            verticalControls.setVisibility(GONE);
        }else{
            playerView.setResizeMode(1);
            horizontalControls.setVisibility(GONE);
            verticalControls.setVisibility(VISIBLE);
        }
    }


    public static final int VOCIE_ON = 1;//有声音按钮 并且可以点击切换
    public static final int VOCIE_OFF = 2;//有声音按钮，默认静音，可以点击切换
    public static final int VOCIE_NULL = 3;// 没声音按钮 并且不可以点击切换

    //播放控制 true 的话没有全屏和小屏的切换按钮
    public void setOnlyOneOrientation(boolean b){
        // Locking also locks the detector, and onOrientationChanged returns early; passing false
        // unlocks both. The two switch buttons are hidden only on lock, and passing false leaves
        // their visibility as it is.
        onlyOneOrientation = b;
        updateOrientationDetector();
        if(onlyOneOrientation) {
            if (rootView.findViewById(R.id.video2SmallScreen) != null && rootView.findViewById(R.id.videoWaitFullscreen) != null) {
                rootView.findViewById(R.id.video2SmallScreen).setVisibility(GONE);
                rootView.findViewById(R.id.videoWaitFullscreen).setVisibility(GONE);
            }
        }
    }

    private boolean onlyOneOrientation = false;

    /**
     * Shown, through Utils.formatDuration, in both duration labels when the mobile-network hint
     * appears.
     */
    private int playTimeLength;

    public void setPlayTimeLength(int time){
        playTimeLength = time;
    }

    /**
     * Passes the mode straight to the player view; the next orientation switch replaces it with
     * the mode that setPlayStautus picks.
     */
    public void setPlayMode(int modeVal){
        if(playerView != null){
            playerView.setResizeMode(modeVal);
        }
    }

    /**
     * Holds one of VOCIE_ON, VOCIE_OFF or VOCIE_NULL; setTopVisibility reads it to keep the sound
     * button hidden for VOCIE_NULL.
     */
    private int voiceStatus;

    /**
     * The two muting cases need a live player and store the current volume in savedVolume before
     * muting, so a later unmute click can restore it. VOCIE_ON only shows the button and leaves
     * soundOn as it was.
     */
    public void setVoiceStatus(int status){
        voiceStatus = status;
        switch (status){
            case VOCIE_ON:
                soundStatusView.setVisibility(VISIBLE);
                break;
            case VOCIE_OFF:
                soundStatusView.setVisibility(VISIBLE);
                soundOn = false;
                soundStatusView.setBackgroundResource(R.drawable.video_sound_closed);
                savedVolume = player.getVolume();
                player.setVolume(PLAYER_MUTE_VOLUME);
                break;

            case VOCIE_NULL:
                soundOn = false;
                savedVolume = player.getVolume();
                player.setVolume(PLAYER_MUTE_VOLUME);
                soundStatusView.setVisibility(GONE);
                break;
        }
    }
    private ImageView thumbnailView;
    /**
     * Expected size of the video in bytes, shown in megabytes by the mobile-network hint.
     */
    private long totalFlow;

    public void setTotalFlow(long totalFlow) {
        this.totalFlow = totalFlow;
    }

    /**
     * Loads the image while the view stays invisible, so it is ready when a hint overlay makes it
     * visible.
     */
    public void setThumbnailPictureURL(String thumbnailPictureURL) {
        thumbnailUrl = thumbnailPictureURL;

        if (thumbnailView != null) {
            thumbnailView.setVisibility(View.INVISIBLE);
            Glide.with(getContext()).load(thumbnailUrl).into(thumbnailView);
        }
    }

    private View hintView;
    private ImageView replayView;
    private ImageView playHintView;
    private TextView hintText;
    private TextView totalFlowText;
    private TextView topHintText;
    private TextView flowHintText;

    /**
     * playUrl shows this instead of loading when an http(s) URL is requested off Wi-Fi; tapping
     * the play icon or the overlay calls reload.
     */
    private void showMobileHint() {
        hintView.setVisibility(VISIBLE);
        thumbnailView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(thumbnailUrl).into(thumbnailView);
        hintText.setText("当前网络环境为移动网络，继续播放会消耗流量");
        topHintText.setVisibility(GONE);
        flowHintText.setVisibility(VISIBLE);
        totalFlowText.setVisibility(VISIBLE);
        playHintView.setVisibility(VISIBLE);
        replayView.setVisibility(GONE);

        // Bytes become megabytes, rounded down for display and raised to at least 1: 5,767,168
        // bytes is 5.5 and reads 5M, while 300,000 bytes reads 1M.
        float totalFlowMB = (float) totalFlow / 1024 / 1024;
        if (totalFlowMB < 1)
            totalFlowMB = 1;

        totalFlowText.setText((int) totalFlowMB + "M");
        ((TextView)rootView.findViewById(R.id.hor_exo_duration)).setText(Utils.formatDuration(playTimeLength+""));
        ((TextView)rootView.findViewById(R.id.exo_duration)).setText(Utils.formatDuration(playTimeLength+""));
    }

    /**
     * Called by the listener on STATE_ENDED; the replay icon it shows reloads the same URL when
     * clicked.
     */
    private void showPlaybackEnded() {
        hintView.setVisibility(VISIBLE);
        thumbnailView.setVisibility(GONE);
        hintText.setText("当前视频已播放完");
        topHintText.setVisibility(VISIBLE);
        flowHintText.setVisibility(GONE);
        totalFlowText.setVisibility(GONE);
        playHintView.setVisibility(GONE);
        replayView.setVisibility(VISIBLE);
    }

    /**
     * Seeks to windowIndex and position and applies playWhenReady, the fields that release() fills
     * from the player it tears down.
     */
    private void initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()), new DefaultTrackSelector(), new DefaultLoadControl());

        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(windowIndex, position);
        componentListener = new ComponentListener();
        // This listener, kept in componentListener, is the one release() removes before it
        // releases the player.
        player.addListener(componentListener);
    }

    private void startHideTimer() {
        // The controller's own timeout and the top-bar hide message use the same five-second
        // delay.
        playerView.setControllerShowTimeoutMs(controllerTimeout);
        if (countDownHandler != null) {
            countDownHandler.sendEmptyMessageDelayed(1002, 5000);
        }
    }

    private String videoUrl;
    private String thumbnailUrl;

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.imgActivityFinish) {
            ((Activity) getContext()).finish();

        } else if (view.getId() == R.id.imgSoundStatus) {
            // The sound toggle does nothing once the player has been released.
            if (player == null) {
                return;
            }
            // Muting stores the current volume before setting it to 0; unmuting restores
            // savedVolume, which vertical swipes may have changed while muted.
            if (soundOn) {
                soundOn = false;
                soundStatusView.setBackgroundResource(R.drawable.video_sound_closed);
                savedVolume = player.getVolume();
                player.setVolume(PLAYER_MUTE_VOLUME);
            } else {
                soundOn = true;
                player.setVolume(savedVolume);
                soundStatusView.setBackgroundResource(R.drawable.video_sound_opened);
            }

        } else if (view.getId() == R.id.imgHintPlay || view.getId() == R.id.hintRl || view.getId() == R.id.imgHintRePlay) {
            // Reloads videoUrl; prepare resets the position, so a replay after the end starts from
            // the beginning.
            reload();
            hintView.setVisibility(GONE);
            thumbnailView.setVisibility(GONE);

        } else if (view.getId() == R.id.videoWaitFullscreen) {
            // Requests landscape and passes the constant on, which setPlayStautus reads as the
            // horizontal layout.
            setOrientationHide(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (view.getId() == R.id.video2SmallScreen) {
            setOrientationHide(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if (view.getId() == R.id.hor_exo_play || view.getId() == R.id.exo_play){
            play();
        }

    }

    /**
     * The orientation constant is passed to setPlayStautus as the play status: 0 (landscape) picks
     * horizontal controls and 1 (portrait) vertical.
     */
    private void setOrientationHide(int orientation){
        ((Activity) getContext()).setRequestedOrientation(orientation);
        setPlayStautus(orientation);
    }

    /**
     * 监听连接状态
     */
    public class ComponentListener extends Player.DefaultEventListener {

        private ComponentListener() {}

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // msg stays null for the buffering and ready states, so the final log line prints null
            // for them.
            String msg = null;
            if (playWhenReady && playbackState == Player.STATE_READY) {
                Log.d(logTag, "onPlayerStateChanged: actually playing media");
            }
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    System.out.println("播放状态: 连接 STATE_PAUSED");
                    break;
                case Player.STATE_ENDED:
                    msg = "ExoPlayer.STATE_ENDED     -";
                    showPlaybackEnded();
                    break;
                case Player.STATE_IDLE:
                    msg = "ExoPlayer.STATE_IDLE      -";
                    break;
                case Player.STATE_READY:
                    // Duration is read only once. At 120,000 ms on a 1080 px wide screen, seekStep
                    // is 111 ms per pixel, so a 200 px swipe seeks 22,200 ms. A 500 ms clip is
                    // shorter than that width and gets a step of 1.
                    if (duration == 0) {
                        duration = player.getDuration();
                        int width = getContext().getResources().getDisplayMetrics().widthPixels;
                        if (duration < width) {
                            seekStep = 1;
                        } else {
                            seekStep = duration / width;
                        }
                    }
                    //start play
                    hintView.setVisibility(GONE);
                    // Once media is ready, any hint overlay and thumbnail are hidden, including
                    // after a replay from the end overlay.
                    thumbnailView.setVisibility(GONE);
                    System.out.println("播放状态: 连接 STATE_PAUSED");
                    break;
                case 8:
                    System.out.println("播放状态: 连接 CONNECTING");
                    break;
                case 0:
                    System.out.println("播放状态: 无 STATE_NONE");
                    break;
                case 7:
                    System.out.println("播放状态: 错误 STATE_ERROR");
                    break;
                case 6:
                    System.out.println("播放状态: 缓存完成 playing");
                    break;
                case 5:
                    System.out.println("播放状态: 倒回 REWINDING");
                    break;
                case 9:
                    System.out.println("播放状态: 跳到上一个");
                    break;
                case 10:
                    System.out.println("播放状态: 跳到下一个");
                    break;
                case 11:
                    System.out.println("播放状态: 跳到指定的Item");
                    break;
                default:
                    msg = "UNKNOWN_STATE             -";
                    break;
            }
            Log.d(logTag, "changed state to " + msg + " playWhenReady: " + playWhenReady);
        }
    }

    /**
     * 监听横屏切换
     */
    private OrientationDetector orientationDetector;

    /**
     * When unlocked, creates the detector on first use and registers this view as its listener;
     * later calls only update the lock flag. The locked branch needs the detector to exist
     * already, which initView ensures by calling this while unlocked.
     */
    private void updateOrientationDetector() {
        if (onlyOneOrientation) {
            orientationDetector.setLocked(onlyOneOrientation);
        } else {
            if (orientationDetector == null) {
                orientationDetector = new OrientationDetector(getContext());
                orientationDetector.setOrientationChangeListener(this);
                orientationDetector.setLocked(false);
            } else {
                orientationDetector.setLocked(onlyOneOrientation);
            }
        }
    }


    @Override
    public void onOrientationChanged(int orientation, OrientationDetector.Direction direction) {
        if (onlyOneOrientation) {
            return;
        }
        // Reverse portrait and reverse landscape are requested as plain portrait and landscape.
        if (direction == OrientationDetector.Direction.PORTRAIT) {//自动旋转判断
            setOrientationHide(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (direction == OrientationDetector.Direction.REVERSE_PORTRAIT) {
            setOrientationHide(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (direction == OrientationDetector.Direction.LANDSCAPE) {
            setOrientationHide(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (direction == OrientationDetector.Direction.REVERSE_LANDSCAPE) {
            setOrientationHide(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * windowIndex, position and playWhenReady are captured by release() and applied by initPlayer.
     */
    private int windowIndex;

    private String cachePath;
    /**
     * Volume restored when sound is switched back on; while muted, vertical swipes change this
     * instead of the player.
     */
    private float savedVolume;
    private static final float PLAYER_MUTE_VOLUME = 0f;
    private boolean playWhenReady;
    private long position;

    /**
     * 资源加载
     */
    private void loadSource(String videoPath) {
        // Any exception while building or preparing the source is caught and only printed.
        try {
            // Paths without an http or https scheme are played directly without the cache, and
            // looped when loopPlay is set.
            if (!videoPath.startsWith("http://") && !videoPath.startsWith("https://")) {

                DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(),
                        Util.getUserAgent(getContext(), getContext().getPackageName()));
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ExtractorMediaSource rtsp = new ExtractorMediaSource(Uri.parse(videoPath), mediaDataSourceFactory, extractorsFactory, null,
                        new ExtractorMediaSource.EventListener() {
                            // Load errors reported to this listener cause no action here.
                            @Override
                            public void onLoadError(IOException e) {
                            }
                        });
                LoopingMediaSource media = new LoopingMediaSource(rtsp);
                // Prepare the player with the source.
                if (loopPlay){
                    // prepare(source, true, false) resets the position but keeps the player state;
                    // this path never sets playWhenReady, so a local file starts only if it was
                    // already true or play() is called.
                    player.prepare(media, true, false);
                }else {
                    player.prepare(rtsp, true, false);
                }
            } else {
                DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(),
                        Util.getUserAgent(getContext(), getContext().getPackageName()), new DefaultBandwidthMeter());

                ExtractorMediaSource.Factory extractorMediaSourceFactory;

                // Network sources go through a SimpleCache under the app's external cache
                // directory, obtained from VideoCache by that path.
                cachePath = getContext().getExternalCacheDir() + "/media_cache";

                int maxCacheMb = 10;

                SimpleCache simpleCache = VideoCache.getCache(cachePath);

                CacheDataSinkFactory cacheDataSinkFactory;
                CacheDataSourceFactory cacheDataSourceFactory;
                // 10 MB is given to the sink as the maximum size of each cache file, not as a
                // limit on the whole cache.
                cacheDataSinkFactory = new CacheDataSinkFactory(simpleCache, maxCacheMb * 1024 * 1024L);

                // Misses are read through mediaDataSourceFactory and written back through the
                // sink. FLAG_BLOCK_ON_CACHE waits while another reader holds the cached span, and
                // FLAG_IGNORE_CACHE_ON_ERROR falls back to the network after a cache error.
                cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, mediaDataSourceFactory,
                        new FileDataSourceFactory(), cacheDataSinkFactory,
                        CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
                Uri url = Uri.parse(videoPath);
                extractorMediaSourceFactory = new ExtractorMediaSource.Factory(cacheDataSourceFactory);

                ExtractorMediaSource mediaSource = extractorMediaSourceFactory.createMediaSource(url);

                // This path ignores loopPlay and starts playback as soon as the source is
                // prepared.
                if (mediaSource != null && player != null) {
                    player.prepare(mediaSource, true, false);
                    player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean loopPlay;
    public void setIsLoopPlay(boolean b){
        loopPlay = b;
    }

    /**
     * Sets both control sets to the same visibility, whatever the current orientation.
     */
    public void setControlviewVisibility(int visibility) {
        horizontalControls.setVisibility(visibility);
        verticalControls.setVisibility(visibility);
    }

    /**
     * 接口调用
     * 视频播放路径
     */
    public void playUrl(String url) {
        // Stored first so that reload() can replay it after a hint tap. On Wi-Fi any non-empty
        // path loads and an empty one shows a toast; off Wi-Fi local paths load, http(s) URLs only
        // show the data hint, and an empty URL does nothing.
        videoUrl = url;
        if (Utils.isWifiConnected(getContext())) {

            if (!TextUtils.isEmpty(url)) {
                loadSource(url);
                hintView.setVisibility(GONE);
            } else {
                Toast.makeText(getContext(), "视频地址为Null播放异常", Toast.LENGTH_SHORT).show();
            }

        } else {
            if (!TextUtils.isEmpty(url)) {
                if (!videoUrl.startsWith("http://") && !videoUrl.startsWith("https://")) {
                    loadSource(url);
                    hintView.setVisibility(GONE);
                } else {
                    showMobileHint();
                }
            }
        }
    }

    public void reload() {
        // Does nothing until playUrl has stored a non-empty URL.
        if (!TextUtils.isEmpty(videoUrl)) {
            loadSource(videoUrl);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public long getCurrentPosition() {
        // Returns 0 after release() has cleared the player.
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public void release() {
        if (player != null) {
            // Saves position, window and the play flag before releasing; after this the
            // null-guarded methods do nothing and getCurrentPosition returns 0.
            position = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.removeListener(componentListener);
            player.release();
            player = null;
        }
    }

    /**
     * 设置播放速度
     *
     * @param speed
     */
    public void setPlaySpeed(float speed) {
        PlaybackParameters parameters = new PlaybackParameters(speed);
        player.setPlaybackParameters(parameters);
    }

    public void setAddLister(Player.DefaultEventListener playListener) {
        // Extra listeners are added alongside componentListener; the call is skipped once the
        // player has been released.
        if (player != null) {
            player.addListener(playListener);
        }
    }

    /**
     * 控制播放器滑动部分
     */
    private void initTouchControl() {
        // Returning true consumes every event, which is what lets ACTION_UP reach this listener
        // after ACTION_DOWN.
        playerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A tap toggles the controller; showing it also shows the top bar unless
                        // it is locked, and restarts the five-second hide.
                        if (playerView.isControllerVisible()) {
                            playerView.hideController();
                            if (!topLocked) {
                                setTopVisibility(GONE, false);
                            }
                        } else {
                            playerView.showController();
                            if (!topLocked) {
                                setTopVisibility(VISIBLE, false);
                            }
                            if (countDownHandler != null) {
                                // Each showing of the controller replaces any pending hide message
                                // for the top bar.
                                countDownHandler.removeMessages(1002);
                                countDownHandler.sendEmptyMessageDelayed(1002, controllerTimeout);
                            }
                        }
                        // The start point is recorded on every press, whether the controller was
                        // just shown or hidden.
                        touchStartX = (int) event.getRawX();
                        touchStartY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (player == null) {
                            break;
                        }
                        int raw_x = (int) event.getRawX();
                        int raw_y = (int) event.getRawY();
                        int dX = raw_x - touchStartX;
                        int dY = raw_y - touchStartY;
                        // The axis that moved more wins, and moves of 10 px or less on that axis
                        // count as taps.
                        if (Math.abs(dX) > Math.abs(dY) && Math.abs(dX) > 10) {
                            // With seekStep 111, a 200 px swipe to the left gives dX -200 and
                            // moves back 22,200 ms.
                            long totalSeekStep = seekStep * dX;
                            //进度调节
                            long targetPosition = player.getCurrentPosition() + totalSeekStep;
                            // Targets outside 0..duration are dropped rather than clamped.
                            if (targetPosition >= 0 && targetPosition <= duration) {
                                player.seekTo(targetPosition);
                            }
                        } else if (Math.abs(dY) > Math.abs(dX) && Math.abs(dY) > 10) {
                            //音量调节
                            float totalVerticalStep = verticalScaleStep * dY;
                            // Screen y grows downward, so dragging down raises the volume: on a
                            // 1920 px screen a 480 px drag down from 0.5 gives 0.75. While muted
                            // the change goes into savedVolume.
                            float targetVoice = (soundOn ? player.getVolume() : savedVolume) + totalVerticalStep;
                            // Clamped to the player's 0..1 volume range.
                            targetVoice = Math.max(0f, Math.min(1f, targetVoice));
                            if (soundOn) {
                                player.setVolume(targetVoice);
                            } else {
                                savedVolume = targetVoice;
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 是否固定顶部
     *
     * @param visibility
     * @param topLock    是否固定
     */
    public void setTopVisibility(int visibility, boolean topLock) {
        // Every call overwrites topLocked. The touch handler and the hide message call this only
        // while unlocked, so after a caller passes true the top bar stays fixed until a caller
        // passes false.
        topLocked = topLock;
        rootView.findViewById(R.id.imgActivityFinish).setVisibility(visibility);
        // VOCIE_NULL keeps the sound button hidden whatever visibility is requested.
        if (voiceStatus == VOCIE_NULL) {
            rootView.findViewById(R.id.imgSoundStatus).setVisibility(GONE);
        } else {
            rootView.findViewById(R.id.imgSoundStatus).setVisibility(visibility);

        }
    }

    public void setExoDurationVisibility(int visibility) {
        rootView.findViewById(R.id.hor_exo_duration).setVisibility(visibility);
        rootView.findViewById(R.id.exo_duration).setVisibility(visibility);
    }


    public void setExoPositionVisibility(int visibility) {
        rootView.findViewById(R.id.exo_position).setVisibility(visibility);
        rootView.findViewById(R.id.hor_exo_position).setVisibility(visibility);
    }

    public void setHintViewVisibility(int visibility) {
        if (hintView != null) {
            hintView.setVisibility(visibility);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the view. Message 1002 hides the top bar unless it is locked; message 1001
     * clears the requested activity orientation.
     */
    public class CountDownHandler extends Handler {

        public final WeakReference<Context> contextRef;

        public CountDownHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
                case 1002:
                    if (!topLocked) {
                        setTopVisibility(GONE, false);
                    }
                    break;
            }
        }
    }
}
