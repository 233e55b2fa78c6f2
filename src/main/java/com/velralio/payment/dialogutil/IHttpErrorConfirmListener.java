/*
 * Button callbacks for an error or confirm dialog. Both methods receive an ElongRequest.
 */
package com.velralio.payment.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

/**
 * 错误/确认对话框的按钮回调：确认键调用 onHttpErrorConfirm，另一个键调用 onHttpContinue。
 */
public interface IHttpErrorConfirmListener {
    void onHttpErrorConfirm(ElongRequest request);

    void onHttpContinue(ElongRequest request);
}
