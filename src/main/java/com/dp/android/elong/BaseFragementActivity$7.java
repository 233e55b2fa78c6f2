package com.dp.android.elong;

import android.content.DialogInterface;

import com.velralio.activity.others.TabHomeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog listener that exits the app through TabHomeActivity, whichever button was pressed.
 */
public class BaseFragementActivity$7
  implements DialogInterface.OnClickListener
{
  public static ChangeQuickRedirect redirectTarget;
  BaseFragementActivity val$activity;

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (PatchProxy.proxy(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, redirectTarget, false, 163, new Class[] { DialogInterface.class, int.class }, void.class).isSupported)
    {
      return;
    }
    // A running update download is reset before exiting.
    if (UpdateControl.downloading)
      UpdateControl.getInstance(val$activity.getApplicationContext()).reset();
    Utils.exit(val$activity, TabHomeActivity.class);
  }
}
