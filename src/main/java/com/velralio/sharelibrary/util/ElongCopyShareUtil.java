/*
 * Copies share text to the system clipboard and confirms with a toast; one instance holds the
 * clipboard service.
 */
package com.velralio.sharelibrary.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 一键复制：把分享文字放进剪贴板并提示。
 */
public class ElongCopyShareUtil {
    private static ElongCopyShareUtil instance;
    private final ClipboardManager clipboard;

    private ElongCopyShareUtil(Context appContext) {
        clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static synchronized ElongCopyShareUtil getInstance(Context appContext) {
        if (instance == null) {
            // The application context is kept so the singleton holds no Activity.
            instance = new ElongCopyShareUtil(appContext.getApplicationContext());
        }
        return instance;
    }

    public void copy(Context context, String text) {
        // Null text only shows a message and leaves the clipboard untouched; an empty string is
        // still copied.
        if (text == null) {
            Toast.makeText(context, "没有可复制的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
