/*
 * A thin layer between the capture screen and the CameraInterface singleton. Each action is
 * forwarded; stopping a recording and focusing also update the CameraView given at construction.
 */
package com.velralio.videoeditor.camera.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.velralio.videoeditor.camera.view.CameraInterface;
import com.velralio.videoeditor.camera.view.CameraView;

/**
 * 拍摄界面的操作：录像、停止录像（太短的丢弃、录好的交给界面回放）、切换摄像头、变焦、对焦、重新预览，
 * 都交给 CameraInterface 完成。
 */
public class CameraMachine {
    private final Context context;
    private final CameraView view;
    private final CameraInterface.CameraOpenOverCallback openCallback;

    public CameraMachine(Context context, CameraView view, CameraInterface.CameraOpenOverCallback openCallback) {
        this.context = context;
        this.view = view;
        this.openCallback = openCallback;
    }

    public void startPreview(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
    }

    public void record(Surface surface, float screenProp) {
        CameraInterface.getInstance().startRecord(surface, screenProp);
    }

    /**
     * isShort 为 true 时丢弃这段录像，界面回到预览；否则界面回放录好的视频。
     */
    public void stopRecord(final boolean isShort, long time) {
        // CameraInterface reports a discarded or failed recording with a null url. Both that case
        // and isShort send the view back to preview; otherwise the view plays the saved file with
        // its first frame.
        CameraInterface.getInstance().stopRecord(isShort, new CameraInterface.StopRecordCallback() {
            @Override
            public void recordResult(String url, Bitmap firstFrame) {
                if (isShort || url == null) {
                    view.onPreviewStateChanged(1);
                } else {
                    view.playVideo(firstFrame, url);
                }
            }
        });
    }

    public void switchCamera(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().switchCamera(holder, screenProp);
    }

    public void zoom(float zoomDistance, int step) {
        CameraInterface.getInstance().handleZoom(zoomDistance, step);
    }

    public void focus(float x, float y, CameraInterface.FocusCallback callback) {
        // Focus is requested only when the view agrees to show its animation at that point; a
        // false return skips focusing entirely.
        if (view.showFocusAnimation(x, y)) {
            CameraInterface.getInstance().handleFocus(context, x, y, callback);
        }
    }
}
