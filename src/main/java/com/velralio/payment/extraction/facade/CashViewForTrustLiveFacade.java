/*
 * Runs the CA (trusted) password section of a credit-live payment screen, whose fields activity,
 * dataBus and orderNo must be set before any method runs. updateCaPasswordLayout shows either the
 * password input or a "set password" entry and records the choice in showCaPassword.
 * fillCaPassword switches to the input and prefills it. A click on the set entry launches the CA
 * password intent with request code 202. pay reads showCaPassword to either prompt for a password
 * to be set, reject empty input, or send the trimmed password with biz type and order number for
 * verification.
 */
package com.velralio.payment.extraction.facade;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velralio.android.payment.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.payment.AbsPaymentCreditLiveActivity;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.cashpay.CashPayUtil;
import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Observable;

/**
 * CA模块
 */
public class CashViewForTrustLiveFacade extends Observable implements View.OnClickListener {

    /**
     * Static hook passed to every PatchProxy.proxy call below; when the proxy reports a call as
     * supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 托管密码输入框
     */
    public EditText caPasswordInput;
    /**
     * Package-private so SetCaPasswordDialogListener can start its intent through facade.activity.
     */
    AbsPaymentCreditLiveActivity activity;

    private PaymentDataBus dataBus;
    private String orderNo;

    private LinearLayout setCaPasswordContainer;
    private LinearLayout useCaContainer;

    /**
     * 为true时显示托管密码输入框，否则显示设置托管密码入口
     */
    private boolean showCaPassword;

    /**
     * 切换托管密码输入布局与设置托管密码布局
     *
     * @param show true显示托管密码输入框
     */
    private void updateCaPasswordLayout(boolean show) {
        // The boolean argument is boxed as a Byte, 1 for true and 0 for false, for the proxy's
        // argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31918,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        setCaPasswordContainer = (LinearLayout) activity.findViewById(R.id.payment_creditlive_setca_password_container);
        useCaContainer = (LinearLayout) activity.findViewById(R.id.payment_useca_container);

        // pay trusts this flag: caPasswordInput is only looked up in the true branch, so the flag
        // tells whether the input can be read.
        showCaPassword = show;

        if (show) {
            caPasswordInput = (EditText) activity.findViewById(R.id.payment_creditlive_ca_password_input);
            useCaContainer.setVisibility(View.VISIBLE);
            setCaPasswordContainer.setVisibility(View.GONE);
        } else {
            useCaContainer.setVisibility(View.GONE);
            setCaPasswordContainer.setVisibility(View.VISIBLE);
            // The agent-wrapped listener routes clicks back to this class's onClick; it is
            // attached only while the set entry is visible.
            setCaPasswordContainer.setOnClickListener(new OnClickListenerAgent(CashViewForTrustLiveFacade.this));
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31919, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Clicks are dropped while the activity's window is locked or when no view is given.
        if (!activity.isWindowLocked() && v != null) {
            if (v.getId() == R.id.payment_creditlive_setca_password_container) {
                PaymentCountlyUtils.sendEvent("checkPasswordCashingPage", "setCaPassword");

                Intent setPasswordIntent = CAPwdResetClientUtil.getClient().getCAPwdIntent(activity);
                if (setPasswordIntent != null) {
                    setPasswordIntent.putExtra("isFromPayment", true);
                    // Request code 202 lets the activity tell this result apart from the dialog
                    // path, which uses 203.
                    activity.startActivityForResult(setPasswordIntent, 202);
                }
            }
        }
    }

    /**
     * 未设置托管密码时给出提示<br>
     * 已设置托管密码时校验输入的托管密码
     */
    public void pay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31920, new Class[0], void.class).isSupported) {
            return;
        }
        // 1. 判断有没有设置托管密码
        if (showCaPassword == false) {
            // With the input hidden, caPasswordInput may never have been assigned, so this branch
            // returns before reading it.
            PaymentUtil.showMessage(activity,activity.getString(R.string.payment_cash_set_pwd_noset));
            return;
        } else {
            // 2. 有托管密码
            final String password = caPasswordInput.getText().toString();
            // Empty text stops here with a prompt; any other text is trimmed before verification.
            if (StringUtils.isEmpty(password)) {
                PaymentUtil.showMessage(activity,activity.getString(R.string.payment_cash_set_pwd_noinput));
                return;
            }

            // 校验密码
            CashPayUtil.verifyCreditLivePwd(activity, password.trim(), String.valueOf(dataBus.getBizType()),orderNo);
        }
    }

    /**
     * Restores a previously set password into the input.
     */
    public void fillCaPassword(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 31926, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // 保留上次设置的托管密码
        updateCaPasswordLayout(true);
        // Must follow the layout update, because only the true branch of updateCaPasswordLayout
        // assigns caPasswordInput.
        caPasswordInput.setText(password);
    }
}
