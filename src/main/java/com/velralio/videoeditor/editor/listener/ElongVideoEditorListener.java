package com.velralio.videoeditor.editor.listener;

/**
 * 视频处理的回调：onStart 为一步处理完成（截好一张图、导出完成），onFinish 为处理失败结束，
 * onProgress 为进度（0～1）。
 */
public interface ElongVideoEditorListener {
    void onStart();

    void onFinish();

    void onProgress(float progress);
}
