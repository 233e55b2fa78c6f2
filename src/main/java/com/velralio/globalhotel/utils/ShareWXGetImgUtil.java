package com.velralio.globalhotel.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 预先下载分享到微信所用的酒店图片，进到图片缓存里。
 */
public class ShareWXGetImgUtil {

    public static void downloadShareImage(Context context, String imageUrl) {
        // Returns without loading when the URL is null or empty.
        if (imageUrl == null || imageUrl.length() == 0) {
            return;
        }
        // With a null listener the image is only fetched into the loader's caches and is not
        // attached to any view.
        ImageLoader.getInstance().loadImage(imageUrl, null);
    }
}
