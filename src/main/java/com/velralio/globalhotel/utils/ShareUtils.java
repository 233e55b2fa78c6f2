/*
 * Shares a hotel through the general share helper. shareHotel passes an empty first argument plus
 * the shareInfo JSON and the activity, and it does not use imageUrl.
 */
package com.velralio.globalhotel.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 分享国际酒店：沿用通用分享。
 */
public class ShareUtils extends com.velralio.utils.ShareUtils {

    public ShareUtils(Context context, String imagePath) {
        super(context, imagePath);
    }

    /** shareInfo 为接口给的分享内容(JSON)；imageUrl 为酒店首图 */
    public void shareHotel(String shareInfo, Activity activity, String imageUrl) {
        share("", shareInfo, activity);
    }
}
