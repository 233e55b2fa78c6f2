/*
 * Shows a full-screen popup with a preview of a freshly taken screenshot and three actions (share
 * link, share screen, feedback), each of which reports the image path to an
 * OnScreenshotActionListener. showScreenshot starts three routes to loading the preview: a
 * FileCloseObserver that waits for the file to be closed after writing, a BitmapDecodeThread that
 * retries a small decode until the file reads, and a 5000 ms timeout message. claimLoad lets only
 * the first of the observer and the decode thread post its load message, and handling either
 * message cancels the timeout. All routes end in messages processed by the handler, which does the
 * loading and view changes. A click picks an action, performAction forwards it, and dismiss
 * animates out and posts message 0, which clears the stored paths and closes the window.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.utils.HotelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotPopupWindow extends PopupWindow implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private Window window;
    private View contentView;
    private int horizontalMargin;
    private int contentWidth;
    private View anchorView;
    private TextView shareLinkView;
    private TextView shareScreenView;
    private TextView feedbackView;
    private ImageView closeView;
    private ImageView screenImageView;
    private View layoutView;
    private Thread decodeThread;
    private List<String> paths = new ArrayList();
    private String imageUrl;
    private String filePrefix = "file://";
    private Screenshot screenshot;
    // Set once the image load has been triggered or given up, so only one path loads it
    private volatile boolean loadTriggered = false;
    /**
     * -1 means no action; 0 is share link, 1 share screen and 2 feedback, matching performAction's
     * switch.
     */
    private int selectedAction = -1;
    private OnScreenshotActionListener actionListener;
    /**
     * Non-null only while watching. Every handler branch that stops it also nulls it, so
     * stopWatching runs at most once for each instance it creates.
     */
    private FileCloseObserver fileCloseObserver;
    private String imagePath;
    /**
     * Handles message codes: 0 cancels the timeout, stops watching and resets and dismisses; 1
     * shows a scaled bitmap; 2 and 3 load the image after the file has closed or decoded; 4 is the
     * timeout fallback. Created in the constructor, it runs on the constructing thread, so the
     * observer and decode threads only post messages.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message message) {
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 22915, new Class[]{Message.class}, Void.TYPE).isSupported) {
                switch (message.what) {
                    case 0:
                        // Setting the flag ends a running decode loop and makes later claimLoad
                        // calls fail, so no load from those threads follows a dismissal.
                        ScreenshotPopupWindow.this.loadTriggered = true;
                        removeMessages(4);
                        if (ScreenshotPopupWindow.this.fileCloseObserver != null) {
                            ScreenshotPopupWindow.this.fileCloseObserver.stopWatching();
                            ScreenshotPopupWindow.this.fileCloseObserver = null;
                        }
                        ScreenshotPopupWindow.this.resetAndDismiss();
                        return;
                    case 1:
                        // The posted bitmap is displayed, then the drawing cache of the
                        // screenshot's source view is released.
                        if (message.obj instanceof Bitmap) {
                            Bitmap bitmap = (Bitmap) message.obj;
                            ScreenshotPopupWindow.this.screenImageView.setImageBitmap(bitmap);
                            if (ScreenshotPopupWindow.this.screenshot != null) {
                                ScreenshotPopupWindow.this.screenshot.clearCache();
                                return;
                            }
                            return;
                        }
                        return;
                    case 2:
                        removeMessages(4);
                        Log.e("ScreenshotPopupWindow", "handle FILECLOSE_FLAG");
                        if (ScreenshotPopupWindow.this.fileCloseObserver != null) {
                            ScreenshotPopupWindow.this.fileCloseObserver.stopWatching();
                            ScreenshotPopupWindow.this.fileCloseObserver = null;
                            Log.e("ScreenshotPopupWindow", "fileCloseObserver stopWatching");
                        }
                        // The flag is already true from the claimLoad that posted this message;
                        // keeping it true ends the decode loop.
                        ScreenshotPopupWindow.this.loadTriggered = true;
                        Log.e("ScreenshotPopupWindow", "FILECLOSE_FLAG url:" + ScreenshotPopupWindow.this.imageUrl);
                        ImageLoader.loadImage(ScreenshotPopupWindow.this.imageUrl, R.drawable.ih_no_hotelpic_loading, R.drawable.ih_no_hotelpic, ScreenshotPopupWindow.this.screenImageView);
                        return;
                    case 3:
                        // Reached after the decode thread read the file and won claimLoad; the
                        // timeout and the watcher are dropped because the image is loaded here.
                        removeMessages(4);
                        ImageLoader.loadImage(ScreenshotPopupWindow.this.imageUrl, R.drawable.ih_no_hotelpic_loading, R.drawable.ih_no_hotelpic, ScreenshotPopupWindow.this.screenImageView);
                        if (ScreenshotPopupWindow.this.fileCloseObserver != null) {
                            ScreenshotPopupWindow.this.fileCloseObserver.stopWatching();
                            ScreenshotPopupWindow.this.fileCloseObserver = null;
                        }
                        ScreenshotPopupWindow.this.loadTriggered = false;
                        return;
                    case 4:
                        // The timeout does not go through claimLoad. It sets the flag itself,
                        // stops the watcher and loads whatever is at the path 5000 ms after
                        // showScreenshot.
                        ScreenshotPopupWindow.this.loadTriggered = true;
                        if (ScreenshotPopupWindow.this.fileCloseObserver != null) {
                            ScreenshotPopupWindow.this.fileCloseObserver.stopWatching();
                            ScreenshotPopupWindow.this.fileCloseObserver = null;
                        }
                        ImageLoader.loadImage(ScreenshotPopupWindow.this.imageUrl, R.drawable.ih_no_hotelpic_loading, R.drawable.ih_no_hotelpic, ScreenshotPopupWindow.this.screenImageView);
                        return;
                    default:
                        return;
                }
            }
        }
    };

    /**
     * Watches the single screenshot file. Only a close-after-write event counts, and only if this
     * observer claims the load before the decode thread does.
     */
    public class FileCloseObserver extends FileObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Handler handler;
        private String path;

        public FileCloseObserver(String str, Handler handler) {
            super(str);
            this.path = str;
            this.handler = handler;
        }

        @Override
        public void onEvent(int i, String str) {
            if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 22920, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                Log.e("ScreenshotPopupWindow", "onEvent  " + i);
                // 8 is FileObserver.CLOSE_WRITE
                if (i == 8) {
                    // claimLoad is synchronized, so if the decode thread succeeds at the same
                    // moment, exactly one of the two posts its message.
                    if (ScreenshotPopupWindow.this.claimLoad()) {
                        this.handler.sendEmptyMessage(2);
                    }
                }
            }
        }
    }

    /**
     * Tests whether the screenshot file can be read by decoding it at reduced size. The bitmap
     * itself is never displayed; a non-null result only leads to message 3.
     */
    public class BitmapDecodeThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long elapsedTime;
        private BitmapFactory.Options options;
        private Handler handler;
        private String path;

        public BitmapDecodeThread(Handler handler, String str) {
            this.handler = handler;
            this.path = str;
            this.options = new BitmapFactory.Options();
            // A sample size of 32 keeps each attempt cheap: a 1080x2400 image decodes to roughly
            // 34x75 pixels, and RGB_565 uses two bytes per pixel.
            this.options.inSampleSize = 32;
            this.options.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22916, new Class[0], Void.TYPE).isSupported) {
                super.run();
                // elapsedTime starts at 0, so subtracting the start time and adding the end time
                // leaves the decode duration in milliseconds for the log.
                this.elapsedTime -= System.currentTimeMillis();
                Bitmap bitmap = decodeBitmap(this.path);
                this.elapsedTime += System.currentTimeMillis();
                Log.e("ScreenshotPopupWindow", "spent time " + this.elapsedTime + " ms");
                if (bitmap != null && ScreenshotPopupWindow.this.claimLoad()) {
                    this.handler.sendEmptyMessage(3);
                }
            }
        }

        private Bitmap decodeBitmap(String str) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 22917, new Class[]{String.class}, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
            Bitmap decodeFile = BitmapFactory.decodeFile(str, this.options);
            // Retry until the file is readable or loading has been handled elsewhere
            while (decodeFile == null && !ScreenshotPopupWindow.this.loadTriggered) {
                decodeFile = BitmapFactory.decodeFile(str, this.options);
            }
            return decodeFile;
        }
    }

    /**
     * Crops the rows from top to bottom at the given width out of bitmap, scales the crop to
     * scaledWidth by scaledHeight with filtering, and posts the result as message 1. For example,
     * top 100, bottom 500 and width 1080 give a 1080x400 crop before scaling.
     */
    public static class BitmapScaleThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Handler handler;
        private Bitmap bitmap;
        private int top;
        private int width;
        private int bottom;
        private int scaledWidth;
        private int scaledHeight;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22918, new Class[0], Void.TYPE).isSupported) {
                super.run();
                this.handler.obtainMessage(1, scaleBitmap()).sendToTarget();
            }
        }

        public Bitmap scaleBitmap() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22919, new Class[0], Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
            return Bitmap.createScaledBitmap(Bitmap.createBitmap(this.bitmap, 0, this.top, this.width, this.bottom - this.top), this.scaledWidth, this.scaledHeight, true);
        }
    }

    public interface ActionTag {
    }

    public interface OnScreenshotActionListener {
        void onFeedback(String str);

        void onShareLink(String str);

        void onShareScreen(String str);
    }

    public static class ScreenshotOptions {
        ScreenshotOptions() {
        }
    }

    /**
     * Holds a view whose drawing cache is destroyed once a scaled bitmap has been displayed;
     * clearCache does nothing when the view is null.
     */
    public static class Screenshot {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View view;

        public void clearCache() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22922, new Class[0], Void.TYPE).isSupported && this.view != null) {
                this.view.destroyDrawingCache();
            }
        }
    }

    /**
     * The context must be an Activity: the constructor casts it to read its window, whose decor
     * view becomes the anchor, and dismiss casts it again to check isFinishing. initLayout,
     * findViews and setListeners must run in this order, because findViews reads contentView and
     * setListeners reads the views it found.
     */
    public ScreenshotPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.window = ((Activity) context).getWindow();
        initLayout();
        findViews();
        setListeners();
    }

    /**
     * Atomic test-and-set on loadTriggered. The first caller gets true and every later caller gets
     * false until showScreenshot or handler case 3 clears the flag. Synchronization makes the
     * check and the set indivisible between the observer and decode threads.
     */
    private synchronized boolean claimLoad() {
        if (this.loadTriggered) {
            return false;
        }
        this.loadTriggered = true;
        return true;
    }

    /**
     * Posts message 0 so that the reset and the real dismissal run on the handler thread, with no
     * animation and no delay.
     */
    public void dismissImmediately() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22904, new Class[0], Void.TYPE).isSupported) {
            this.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Calls super.dismiss directly, because the overridden dismiss only animates and posts message
     * 0, which would lead back here.
     */
    private void resetAndDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22905, new Class[0], Void.TYPE).isSupported) {
            this.screenshot = null;
            this.imageUrl = null;
            this.imagePath = null;
            super.dismiss();
        }
    }

    public void initLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22906, new Class[0], Void.TYPE).isSupported) {
            // The margin is 12 dp on each side. For example, at density 3 it is 72 px, leaving a
            // contentWidth of 1008 px on a 1080 px screen.
            this.horizontalMargin = HotelUtils.dpToPx(this.context, 12.0f) * 2;
            this.contentWidth = HotelUtils.getScreenWidth() - this.horizontalMargin;
            this.contentView = View.inflate(this.context, R.layout.ih_hotel_screenshot_layout, null);
            setFocusable(true);
            setOutsideTouchable(true);
            // -1 is MATCH_PARENT for both height and width, so the popup covers the whole window
            // behind a transparent background.
            setHeight(-1);
            setWidth(-1);
            setBackgroundDrawable(new ColorDrawable(0));
            setContentView(this.contentView);
            if (this.anchorView == null) {
                this.anchorView = this.window.getDecorView();
            }
        }
    }

    private void findViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22907, new Class[0], Void.TYPE).isSupported) {
            this.shareLinkView = (TextView) this.contentView.findViewById(R.id.shot_sharelink);
            this.shareScreenView = (TextView) this.contentView.findViewById(R.id.shot_sharescreen);
            this.closeView = (ImageView) this.contentView.findViewById(R.id.shot_close);
            this.feedbackView = (TextView) this.contentView.findViewById(R.id.shot_feedback);
            this.screenImageView = (ImageView) this.contentView.findViewById(R.id.shot_screen);
            this.layoutView = this.contentView.findViewById(R.id.shot_layout);
        }
    }

    private void setListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22908, new Class[0], Void.TYPE).isSupported) {
            View feedback = this.feedbackView;
            // This class implements View.OnClickListener, so each view is given an
            // OnClickListenerAgent that wraps this popup.
            boolean isClickListener = this instanceof View.OnClickListener;
            if (isClickListener) {
                feedback.setOnClickListener(new OnClickListenerAgent(this));
            } else {
                feedback.setOnClickListener(this);
            }
            View shareLink = this.shareLinkView;
            if (isClickListener) {
                shareLink.setOnClickListener(new OnClickListenerAgent(this));
            } else {
                shareLink.setOnClickListener(this);
            }
            View shareScreen = this.shareScreenView;
            if (isClickListener) {
                shareScreen.setOnClickListener(new OnClickListenerAgent(this));
            } else {
                shareScreen.setOnClickListener(this);
            }
            View close = this.closeView;
            if (isClickListener) {
                close.setOnClickListener(new OnClickListenerAgent(this));
            } else {
                close.setOnClickListener(this);
            }
            View layout = this.layoutView;
            if (isClickListener) {
                layout.setOnClickListener(new OnClickListenerAgent(this));
            } else {
                layout.setOnClickListener(this);
            }
        }
    }

    public void showPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22909, new Class[0], Void.TYPE).isSupported) {
            if (this.anchorView == null) {
                this.anchorView = this.window.getDecorView();
            }
            // Values are relative to the content's own size: it slides from one full height below
            // its resting place up into position over 400 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
            translateAnimation.setDuration(400);
            this.contentView.startAnimation(translateAnimation);
            // Gravity 17 is CENTER, shown over the decor view at zero offset.
            showAtLocation(this.anchorView, 17, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22910, new Class[0], Void.TYPE).isSupported) {
            // Slides the content up by its own height over 400 ms. The real dismissal, message 0,
            // is posted for 300 ms later, before the animation ends. When the popup is not showing
            // or the activity is finishing, only the animation starts.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
            translateAnimation.setDuration(400);
            this.contentView.startAnimation(translateAnimation);
            if (isShowing() && !((Activity) this.context).isFinishing()) {
                this.handler.sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    /**
     * Passes the raw path, not the file URL, to the listener. -1 or any other unknown value calls
     * nothing. The selection is cleared afterwards either way.
     */
    private void performAction(int action) {
        if (!PatchProxy.proxy(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 22914, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            switch (action) {
                case 0:
                    this.actionListener.onShareLink(this.imagePath);
                    break;
                case 1:
                    this.actionListener.onShareScreen(this.imagePath);
                    break;
                case 2:
                    this.actionListener.onFeedback(this.imagePath);
                    break;
                default:
                    break;
            }
            resetAction();
        }
    }

    private void resetAction() {
        this.selectedAction = -1;
    }

    private void setSelectedAction(int action) {
        this.selectedAction = action;
    }

    /**
     * When HotelUtils.isEmptyValue reports the path empty, both fields are stored but no watcher,
     * thread or timeout starts. Otherwise the flag is cleared so that a new claim can succeed,
     * then the watcher, the decode thread and the 5000 ms fallback are started in that order.
     */
    public void showScreenshot(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 22911, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.imageUrl = str;
            this.imagePath = str;
            if (!HotelUtils.isEmptyValue((Object) this.imageUrl)) {
                if (!this.imageUrl.startsWith(this.filePrefix)) {
                    this.imageUrl = this.filePrefix + this.imageUrl;
                }
                this.loadTriggered = false;
                // Watches the raw file path, not the URL with the prefix.
                this.fileCloseObserver = new FileCloseObserver(this.imagePath, this.handler);
                Log.e("ScreenshotPopupWindow", "fileCloseObserver.startWatching() b");
                this.fileCloseObserver.startWatching();
                Log.e("ScreenshotPopupWindow", "fileCloseObserver.startWatching() a");
                this.decodeThread = new BitmapDecodeThread(this.handler, this.imagePath);
                this.decodeThread.start();
                // Fall back to loading the image after a timeout
                this.handler.sendEmptyMessageDelayed(4, 5000);
            }
        }
    }

    public void setActionListener(OnScreenshotActionListener onScreenshotActionListener) {
        this.actionListener = onScreenshotActionListener;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22913, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The backdrop and the close button clear the selection, so performAction reports
            // nothing. Each button sets its own action code, and every click ends with dismiss.
            if (R.id.shot_layout == view.getId() || R.id.shot_close == view.getId()) {
                resetAction();
            } else if (R.id.shot_feedback == view.getId()) {
                setSelectedAction(2);
            } else if (R.id.shot_sharescreen == view.getId()) {
                setSelectedAction(1);
            } else if (R.id.shot_sharelink == view.getId()) {
                setSelectedAction(0);
            } else {
                resetAction();
            }
            performAction(this.selectedAction);
            dismiss();
        }
    }
}
