/*
 * Callbacks from the camera layer to the capture screen; showFocusAnimation's boolean decides
 * whether CameraMachine goes on to focus.
 */
package com.velralio.videoeditor.camera.view;

import android.graphics.Bitmap;

/**
 * 拍摄界面对相机状态的响应：预览状态变化、拍摄完成、显示照片、回放录像、对焦动画。
 */
public interface CameraView {
    void onPreviewStateChanged(int type);

    void onCaptureFinished(int type);

    void showCapturedPhoto(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    boolean showFocusAnimation(float x, float y);
}
