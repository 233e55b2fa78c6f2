package com.velralio.sharelibrary.screenshot;

/**
 * 截取屏幕事件回调函数
 */
public interface ScreenshotListener
{
    /**
     * 分享截屏图片
     */
    void onShare(String filePath);

    /**
     * 反馈截屏图片
     */
    void onFeedback(String filePath);
}
