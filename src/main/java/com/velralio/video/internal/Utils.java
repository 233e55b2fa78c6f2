/*
 * Small helpers for video playback: turning a seconds string into clock text, and checking for an
 * active WiFi connection.
 */
package com.velralio.video.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * 视频播放的工具：时长格式化、是否连着 WiFi。
 */
public class Utils {

    /**
     * 秒数格式化为“分:秒”，满一小时为“时:分:秒”，如 "75" 为 "01:15"；不是数字时原样返回。
     */
    public static String formatDuration(String seconds) {
        long total;
        try {
            // Null input throws NullPointerException here and non-numeric text throws
            // NumberFormatException; both cases return the input unchanged, null included.
            total = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
        // Negative values clamp to 0. Example: 3725 splits into 1 h, 2 min and 5 s and prints as
        // "01:02:05".
        total = Math.max(0, total);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when the service or the active network is missing, when the network is not
        // connected, or when it is not WiFi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
