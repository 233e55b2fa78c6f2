/*
 * Shares to a QQ friend from share data passed as JSON. The JSON is parsed into ElongShareDic,
 * QQ-specific title and message are preferred over the general ones, and QQShareImpl sends either
 * a link share or an image-and-link share. The instance keeps the context handed to the latest
 * getInstance call, so share and the install check use that context.
 */
package com.velralio.sharelibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.sharelibrary.QQShareImpl;

/**
 * 分享面板的 QQ 好友分享：把分享数据（ElongShareDic 的 JSON）交给 QQShareImpl。
 */
public class ElongQQShareUtil {
    private static ElongQQShareUtil instance;
    private Context context;

    private ElongQQShareUtil() {
    }

    /**
     * 分享时 QQ 需要当前的 Activity，所以每次取实例都换成传入的 context。
     */
    public static synchronized ElongQQShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ElongQQShareUtil();
        }
        instance.context = context;
        return instance;
    }

    public boolean isQQInstalled() {
        return QQShareImpl.isQQInstalled(context);
    }

    public boolean isQQAvailable() {
        return isQQInstalled();
    }

    /** 有缩略图时按图文分享，否则按链接分享 */
    public void share(String shareDataJson) {
        // Uses the thumbnail address carried in the share data itself.
        ElongShareDic shareDic = JSON.parseObject(shareDataJson, ElongShareDic.class);
        share(shareDic, shareDic.shareThumbImageUrl);
    }

    public void share(String shareDataJson, String thumbImageUrl) {
        share(JSON.parseObject(shareDataJson, ElongShareDic.class), thumbImageUrl);
    }

    private void share(ElongShareDic shareDic, String thumbImageUrl) {
        // Each QQ field falls back to its general counterpart when empty: qqShareTitle to desc,
        // qqShareMessage to shareMessage.
        String title = TextUtils.isEmpty(shareDic.qqShareTitle) ? shareDic.desc : shareDic.qqShareTitle;
        String summary = TextUtils.isEmpty(shareDic.qqShareMessage) ? shareDic.shareMessage : shareDic.qqShareMessage;
        // An empty or null thumbnail address picks the plain link share.
        if (TextUtils.isEmpty(thumbImageUrl)) {
            QQShareImpl.shareToQQ(context, title, summary, shareDic.shareLink);
        } else {
            QQShareImpl.shareImageToQQ(context, title, summary, thumbImageUrl, shareDic.shareLink);
        }
    }
}
