/*
 * Camera failure callbacks; CameraInterface calls onError when opening, previewing or recording
 * fails.
 */
package com.velralio.videoeditor.camera.listener;

/**
 * 相机出错：打不开相机或录像失败；录音权限被拒时单独回调。
 */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
