package com.dp.android.elong;

import android.content.DialogInterface;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.interfaces.OnNetworkErrorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog listener holding the activity, listener, response and task. Positive retries, negative
 * calls the service phone.
 */
public class BaseFragementActivity$2
  implements DialogInterface.OnClickListener
{
  public static ChangeQuickRedirect redirectTarget;
  final BaseFragementActivity val$activity;
  final OnNetworkErrorListener val$listener;
  final Object val$response;
  final BaseAsyncTask val$task;

  BaseFragementActivity$2(BaseFragementActivity paramBaseFragementActivity, OnNetworkErrorListener paramOnNetworkErrorListener, Object paramObject, BaseAsyncTask paramBaseAsyncTask)
  {
    val$activity = paramBaseFragementActivity;
    val$listener = paramOnNetworkErrorListener;
    val$response = paramObject;
    val$task = paramBaseAsyncTask;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (PatchProxy.proxy(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, redirectTarget, false, 158, new Class[] { DialogInterface.class, int.class }, void.class).isSupported)
    {
      return;
    }
    // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
    if (paramInt == -1)
      val$listener.onNetWorkError(val$response, val$task);
    // The negative button dials servicePhone, except in test mode. A failure is logged.
    if ((paramInt == -2) && (!IConfig.isTestMode()))
      try
      {
        Utils.callServerPhone(val$activity, val$activity.servicePhone);
      }
      catch (Exception localException)
      {
        LogWriter.logException("BaseActivity", -2, localException);
      }
  }
}
