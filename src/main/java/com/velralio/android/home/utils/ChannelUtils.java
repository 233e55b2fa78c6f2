/*
 * Reads the app's distribution channel and decides whether it counts as an ihotel channel.
 * isIhotelChannel fetches the channel once and accepts it either by exact match against the listed
 * channels or by prefix.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.packer.helper.PackerNg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChannelUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 支持的渠道列表
     */
    static final String supportedChannels[] = {"eg-ihotel-android"};

    public static final String getChannel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6175, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PackerNg.getChannel();
    }

    public static final boolean isIhotelChannel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6176, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String channel = getChannel(context);
        // A null or empty channel is rejected before any comparison, so startsWith never sees
        // null.
        if (!TextUtils.isEmpty(channel)) {
            for (String s : supportedChannels) {
                if (s != null && s.equals(channel)) {
                    return true;
                }
            }
            // 渠道以“ihotel”开头也可以
            if (channel.startsWith("ihotel")) {
                return true;
            }
        }
        return false;
    }
}
