package com.velralio.hotel.dialogutil;

/**
 * 支付密码弹窗: what the order page hears when the cash-account password is confirmed or the
 * dialog is cancelled.
 */
public class PayPasswordDialog {

    public interface OnConfirmListener {
        void onConfirm(String password);

        void onCancel();
    }
}
