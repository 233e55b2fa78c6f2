/*
 * Owns the single android.hardware.Camera and MediaRecorder used for capture, behind a
 * process-wide singleton. Callers open the camera, start preview on a SurfaceHolder, then start
 * and stop recording. Switching, zoom, focus and flash all act on the same camera field. Public
 * methods that use the camera or recorder are synchronized, or call one that is, so these steps do
 * not interleave. Failures while opening, previewing or starting a recording go to the
 * ErrorListener rather than being thrown.
 */
package com.velralio.videoeditor.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.velralio.videoeditor.camera.listener.ErrorListener;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 拍摄用的相机和录像机（全局一个）：打开/关闭相机、预览、前后摄像头切换、变焦、对焦、闪光灯，
 * 录像存到 setSaveVideoPath 给的目录。出错时交给 ErrorListener。
 */
public class CameraInterface {

    public interface CameraOpenOverCallback {
        void restartPreview();
    }

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface StopRecordCallback {
        /** 录像结束：文件路径和首帧；录得太短被丢弃时都为 null */
        void recordResult(String url, Bitmap firstFrame);
    }

    private static final CameraInterface instance = new CameraInterface();

    private Camera camera;
    /**
     * Id passed to Camera.open on the next open; it starts at the back-facing constant and flips
     * in switchCamera.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean previewing;
    private MediaRecorder recorder;
    /**
     * True only between a successful recorder.start() and the next stopRecord.
     */
    private boolean recording;
    private String saveVideoPath;
    /**
     * Absolute path that the current or last recording writes to; stopRecord either deletes it or
     * returns it.
     */
    private String videoFile;
    private ErrorListener errorListener;
    /**
     * Video bit rate in bits per second; the default is 1,600,000.
     */
    private int mediaQuality = 1600 * 1000;
    /**
     * Current zoom level, kept between pinch events so that each handleZoom call adds to it.
     */
    private int zoom;

    public static CameraInterface getInstance() {
        return instance;
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /** 录像码率 */
    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public synchronized void doOpenCamera(CameraOpenOverCallback callback) {
        // An already open camera is reused. A failed open has already notified the ErrorListener
        // and skips the callback.
        if (camera == null && !open(cameraId)) {
            return;
        }
        if (callback != null) {
            callback.restartPreview();
        }
    }

    private boolean open(int id) {
        try {
            camera = Camera.open(id);
            return camera != null;
        } catch (RuntimeException e) {
            camera = null;
            if (errorListener != null) {
                errorListener.onError();
            }
            return false;
        }
    }

    public synchronized void doStartPreview(SurfaceHolder holder, float screenProp) {
        // Does nothing when there is no camera or holder, or when preview is already running.
        if (camera == null || previewing || holder == null) {
            return;
        }
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    public synchronized void doStopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void doDestroyCamera() {
        // An in-flight recording is stopped as short, so its file is deleted and no callback fires
        // before the camera is released.
        if (recording) {
            stopRecord(true, null);
        }
        if (camera != null) {
            doStopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void switchCamera(SurfaceHolder holder, float screenProp) {
        // The id flips before the old camera is released; if the new one fails to open, camera
        // stays null and the ErrorListener has been told.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        doDestroyCamera();
        if (open(cameraId)) {
            doStartPreview(holder, screenProp);
        }
    }

    public synchronized void startRecord(Surface surface, float screenProp) {
        if (camera == null || recording) {
            return;
        }
        // Falls back to the JVM temp directory when no save path was set; each file is named by
        // the current millisecond.
        File dir = new File(saveVideoPath != null ? saveVideoPath : System.getProperty("java.io.tmpdir"));
        dir.mkdirs();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera must be unlocked before MediaRecorder can take it over; releaseRecorder
            // locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources first, then output format, then encoders and
            // other settings, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncodingBitRate(mediaQuality);
            // Front-camera output is tagged 270 degrees and back-camera output 90, matching the
            // portrait preview.
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setPreviewDisplay(surface);
            recorder.setOutputFile(videoFile);
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (Exception e) {
            // A failure at any step releases the partial recorder and relocks the camera;
            // recording stays false.
            releaseRecorder();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    public synchronized void stopRecord(boolean isShort, StopRecordCallback callback) {
        if (!recording) {
            return;
        }
        // Cleared first, so a second stopRecord returns at once even if stop() throws.
        recording = false;
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet
            saved = false;
        }
        releaseRecorder();
        // Short or unsaved recordings are deleted and reported as (null, null), which
        // CameraMachine treats as a return to preview.
        if (isShort || !saved) {
            new File(videoFile).delete();
            if (callback != null) {
                callback.recordResult(null, null);
            }
            return;
        }
        // A MINI_KIND thumbnail of the saved file serves as the first frame; it can be null when
        // the file cannot be decoded.
        Bitmap firstFrame = ThumbnailUtils.createVideoThumbnail(videoFile, MediaStore.Video.Thumbnails.MINI_KIND);
        if (callback != null) {
            callback.recordResult(videoFile, firstFrame);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset then release frees the recorder; camera.lock hands the camera back to this
            // process so preview can continue.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // the camera was not unlocked
            }
        }
    }

    /** 变焦：zoomDistance 为两指距离的变化，正为放大；step 为每一级对应的距离 */
    public synchronized void handleZoom(float zoomDistance, int step) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Distance divided by step, truncated toward zero, is added and clamped to 0..maxZoom.
        // Example: zoom 2, distance 150 and step 50 give 5, while a distance of 40 adds 0. A step
        // of 0 or less counts as 1.
        zoom = Math.max(0, Math.min(parameters.getMaxZoom(), zoom + (int) (zoomDistance / Math.max(1, step))));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    /** 在屏幕点 (x, y) 附近对焦（对焦区按预览坐标 -1000～1000 换算） */
    public synchronized void handleFocus(Context context, float x, float y, final FocusCallback callback) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            // Screen points map into the camera's -1000..1000 space rotated 90 degrees: screen y
            // becomes the area's x, and screen x is inverted into its y. Example on a 1080x1920
            // screen: a tap at (540, 960) gives (0, 0).
            int cx = (int) (y / height * 2000 - 1000);
            int cy = (int) (1000 - x / width * 2000);
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front camera is mirrored, so its horizontal coordinate flips sign.
                cx = -cx;
            }
            // A 200-unit square around the point, clipped to the valid range. A tap at (0, 0)
            // yields (-1000, 900, -900, 1000); the area weight is 800 out of the maximum of 1000.
            Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100), Math.min(1000, cx + 100), Math.min(1000, cy + 100));
            List<Camera.Area> areas = Collections.singletonList(new Camera.Area(area, 800));
            parameters.setFocusAreas(areas);
            camera.setParameters(parameters);
        }
        try {
            // focusSuccess runs whether focusing succeeded or failed, and also when autoFocus
            // throws, so callers can treat it as "focus finished".
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    if (callback != null) {
                        callback.focusSuccess();
                    }
                }
            });
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.focusSuccess();
            }
        }
    }

    public void openFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public synchronized void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // An unsupported mode, or a null list on devices without flash, leaves the parameters
        // unchanged.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
