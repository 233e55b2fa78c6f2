package com.velralio.common.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ImageUtilBackUp$1 implements ImageLoadingListener {
    public static ChangeQuickRedirect redirectPatch;
    ImageUtilBackUp.ElongImageLoadingListener listener;

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        if (PatchProxy.proxy(new Object[]{str, view, failReason}, this, redirectPatch, false, 8231, new Class[]{String.class, View.class, FailReason.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onLoadFailed(str);
        }
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{str, view, bitmap}, this, redirectPatch, false, 8232, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onLoadComplete(str);
        }
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
