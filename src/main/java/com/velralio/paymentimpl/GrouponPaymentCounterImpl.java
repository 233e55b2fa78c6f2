/*
 * Payment counter for bizType 1006 that requests a befund token for orderId when no notifyUrl is
 * set, and passes the reply to resolveGetTokenData in onTaskPost. Credit-card payment goes to
 * GrouponCreditCardPayImpl, and the cash-account password reset Intent is built from RouteConfig.
 * Each override asks PatchProxy first and uses its result when isSupported is set.
 */
package com.velralio.paymentimpl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.paymentimpl.bean.GetBefundTokenReq;
import com.velralio.paymentimpl.creditcard.GrouponCreditCardPayImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GrouponPaymentCounterImpl extends AbsPaymentCounterActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void setBizType() {
        bizType = 1006;
    }

    @Override
    public void tryRequestBefundToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A non-empty notifyUrl ends the method, so the token is requested only when notifyUrl is
        // empty.
        if (!Utils.isEmptyString(notifyUrl)) {
            return;
        }
        GetBefundTokenReq req = new GetBefundTokenReq();
        req.OrderId = orderId;
        requestHttp(req, PaymentExtraApi.groupon_getBefundToken, StringResponse.class);
    }

    @Override
    public void onTaskPost(ElongRequest mElongRequest, IResponse<?> mResponse) {
        if (PatchProxy.proxy(new Object[]{mElongRequest, mResponse}, this, changeQuickRedirect, false, 32931, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass runs first, and only PaymentExtraApi requests reach the switch, because
        // the cast would fail for other API types. groupon_getBefundToken replies are parsed as
        // JSON for resolveGetTokenData, and every other PaymentExtraApi reply is passed to
        // checkResponseIsError.
        super.onTaskPost(mElongRequest, mResponse);
        if (!mElongRequest.getRequestOption().getHusky().getClass().equals(PaymentExtraApi.class)) {
            return;
        }
        PaymentExtraApi husky = (PaymentExtraApi) mElongRequest.getRequestOption().getHusky();
        switch (husky) {
            case groupon_getBefundToken:
                resolveGetTokenData(JSON.parseObject(mResponse.toString()));
                break;
            default:
                checkResponseIsError(mResponse.toString());
        }
    }


    @Override
    public Class<?> getCreditCardPayActivity() {
        return GrouponCreditCardPayImpl.class;
    }

    @Override
    public Intent getCAPasswordResetActivityIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32932, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Exceptions while building the route Intent are logged, and null is returned to the
        // caller.
        try {
            return Mantis.createIntent(context, RouteConfig.MyElongCashSetPwdActivity.getPackageName(), RouteConfig.MyElongCashSetPwdActivity.getAction());
        } catch (Exception e) {
            LogWriter.logException("AbsPaymentCounterActivity", -2, e);
        }
        return null;
    }

}
