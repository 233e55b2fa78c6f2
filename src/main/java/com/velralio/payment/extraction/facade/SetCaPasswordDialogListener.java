/*
 * Handles the dialog button, shown after a wrong CA password, that leads to setting a new one. It
 * launches the CA password intent through the facade's activity with the isFromPayment and
 * isFromXYZ flags. The request code is 203, distinct from the facade's own 202 launch, so the
 * activity can tell the two results apart. The facade must be set before any click.
 */
package com.velralio.payment.extraction.facade;

import android.content.DialogInterface;
import android.content.Intent;

import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 输入密码错误之后，提示直接给的去设置密码按钮点击处理
 */
public class SetCaPasswordDialogListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the activity that starts the password screen.
     */
    CashViewForTrustLiveFacade facade;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 31927,
                new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
            return;
        }
        Intent setPasswordIntent = CAPwdResetClientUtil.getClient().getCAPwdIntent(facade.activity);
        setPasswordIntent.putExtra("isFromPayment", true);
        setPasswordIntent.putExtra("isFromXYZ", true);
        facade.activity.startActivityForResult(setPasswordIntent, 203);
    }
}
