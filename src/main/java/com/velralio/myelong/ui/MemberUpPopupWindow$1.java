/*
 * Click listener that dismisses the MemberUpPopupWindow held in its package-private popupWindow
 * field. That field must be assigned before a click arrives.
 */
package com.velralio.myelong.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MemberUpPopupWindow$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    MemberUpPopupWindow popupWindow;

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29900, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.popupWindow.dismiss();
    }
}
