/*
 * Receives capture results: a photo bitmap, or a recorded video's path, length in seconds and
 * first frame.
 */
package com.velralio.videoeditor.camera.listener;

import android.graphics.Bitmap;

/**
 * 拍摄结果：拍到一张照片，或录好一段视频（文件路径、秒数、首帧）。
 */
public interface ElongCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, int seconds, Bitmap firstFrame);
}
