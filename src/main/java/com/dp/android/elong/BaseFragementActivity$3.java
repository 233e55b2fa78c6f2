package com.dp.android.elong;

import android.content.DialogInterface;

import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.interfaces.OnNetworkErrorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog listener that holds the activity, listener, response and task it was created with.
 */
public class BaseFragementActivity$3
  implements DialogInterface.OnClickListener
{
  public static ChangeQuickRedirect redirectTarget;
  final BaseFragementActivity val$activity;
  final OnNetworkErrorListener val$listener;
  final Object val$response;
  final BaseAsyncTask val$task;

  BaseFragementActivity$3(BaseFragementActivity paramBaseFragementActivity, OnNetworkErrorListener paramOnNetworkErrorListener, Object paramObject, BaseAsyncTask paramBaseAsyncTask)
  {
    val$activity = paramBaseFragementActivity;
    val$listener = paramOnNetworkErrorListener;
    val$response = paramObject;
    val$task = paramBaseAsyncTask;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (PatchProxy.proxy(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, redirectTarget, false, 159, new Class[] { DialogInterface.class, int.class }, void.class).isSupported)
    {
      return;
    }
    // -1 is DialogInterface.BUTTON_POSITIVE. It hands the same response and task back to the
    // listener's onNetWorkError.
    if (paramInt == -1)
      val$listener.onNetWorkError(val$response, val$task);
  }
}
