package com.dp.android.elong;

import android.content.DialogInterface;

import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.interfaces.OnNetworkErrorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseActivity$3
        implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseActivity activity;
    final OnNetworkErrorListener listener;
    final Object data;
    final BaseAsyncTask task;

    BaseActivity$3(BaseActivity paramBaseActivity, OnNetworkErrorListener paramOnNetworkErrorListener, Object paramObject, BaseAsyncTask paramBaseAsyncTask) {
        activity = paramBaseActivity;
        listener = paramOnNetworkErrorListener;
        data = paramObject;
        task = paramBaseAsyncTask;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if (PatchProxy.proxy(new Object[]{paramDialogInterface, new Integer(paramInt)}, this, changeQuickRedirect, false, 86, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Only DialogInterface.BUTTON_POSITIVE (-1) triggers a retry. The stored data and task are
        // passed back to onNetWorkError, and every other button does nothing here.
        if (paramInt == -1) {
            listener.onNetWorkError(new Object[]{data, task});
        }
    }
}
