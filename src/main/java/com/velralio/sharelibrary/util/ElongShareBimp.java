/*
 * Downloads a share thumbnail over HTTP and decodes it into a bitmap, blocking the calling thread.
 */
package com.velralio.sharelibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分享缩略图：从网络地址下载图片。
 */
public class ElongShareBimp {

    /**
     * 在后台线程调用；下载失败或不是图片时抛出 IOException，调用方改用默认图标。
     */
    public static Bitmap loadBitmap(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both connect and read time out after 10 seconds, raising an IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data that is not an image, which is turned into an
                // IOException so callers see a single failure path.
                if (bitmap == null) {
                    throw new IOException("not an image: " + url);
                }
                return bitmap;
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
