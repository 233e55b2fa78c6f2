package com.velralio.myelong.activity.ocr.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Camera preview of the certificate scan. The camera is a device this host does not have: the
 * view shows a dark preview and a picture is the frame it was handed (setFrame); with no frame,
 * taking a picture gives nothing and the scan goes on from the album.
 */
public class CameraView extends FrameLayout {

    public interface OnTakePictureCallback {
        void onTakePicture(Bitmap bitmap);
    }

    /** Flash and preview state of the camera. */
    public static class CameraControl {
        private int flashMode;
        private boolean paused;

        public void resume() {
            paused = false;
        }

        public void pause() {
            paused = true;
        }

        public int getFlashMode() {
            return flashMode;
        }

        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
        }

        /** Asks again for the camera permission's state; this camera needs none. */
        public void refreshPermission() {
        }
    }

    private final CameraControl cameraControl = new CameraControl();
    private OnTakePictureCallback autoPictureCallback;
    private boolean enableScan;
    private int maskType;
    private int orientation;
    private Bitmap frame;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
    }

    /** The picture the camera sees next. */
    public void setFrame(Bitmap frame) {
        this.frame = frame;
        if (enableScan && frame != null && autoPictureCallback != null && !cameraControl.paused) {
            autoPictureCallback.onTakePicture(frame);
        }
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /** Told of each frame while scanning is on. */
    public void setAutoPictureCallback(OnTakePictureCallback callback) {
        autoPictureCallback = callback;
    }

    public void setEnableScan(boolean enableScan) {
        this.enableScan = enableScan;
    }

    public void setMaskType(int maskType, Context context) {
        this.maskType = maskType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void start() {
        cameraControl.resume();
    }

    public void stop() {
        cameraControl.pause();
    }

    /** Hands the current frame to the callback; with no frame there is no picture. */
    public void takePicture(File outputFile, OnTakePictureCallback callback) {
        if (frame != null && callback != null) {
            callback.onTakePicture(frame);
        }
    }
}
