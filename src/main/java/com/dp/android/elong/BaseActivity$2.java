package com.dp.android.elong;

import android.content.DialogInterface;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.interfaces.OnNetworkErrorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseActivity$2
        implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseActivity activity;
    final OnNetworkErrorListener listener;
    final Object data;
    final BaseAsyncTask task;

    BaseActivity$2(BaseActivity paramBaseActivity, OnNetworkErrorListener paramOnNetworkErrorListener, Object paramObject, BaseAsyncTask paramBaseAsyncTask) {
        activity = paramBaseActivity;
        listener = paramOnNetworkErrorListener;
        data = paramObject;
        task = paramBaseAsyncTask;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if (PatchProxy.proxy(new Object[]{paramDialogInterface, new Integer(paramInt)}, this, changeQuickRedirect, false, 85, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // -1 is DialogInterface.BUTTON_POSITIVE and retries through onNetWorkError with the failed
        // data and task. -2 is BUTTON_NEGATIVE and dials the activity's service phone, except in
        // test mode. A failed call is logged, not thrown.
        if (paramInt == -1) {
            listener.onNetWorkError(new Object[]{data, task});
        }
        if (paramInt == -2) {
            if (!IConfig.isTestMode())
                try {
                    Utils.callServerPhone(activity, activity.servicePhone);
                } catch (Exception localException) {
                    LogWriter.logException("BaseActivity", -2, localException);
                }
        }
    }
}
