/*
 * Shared payment-counter behaviour on top of AbsPaymentCounterActivity. It reads booking flags
 * from the launching Intent and shows the total price with a tag that the subclass supplies. For
 * bizType 1005 or 1001 it fetches a pay token, whose response comes back through processTask to
 * resolveGetTokenData. Other PaymentExtraApi responses go to checkResponseIsError, and responses
 * from other APIs are left to the superclass alone. Concrete subclasses must set bizType and
 * implement getTotalPriceTag, and every override first offers the call to PatchProxy and skips its
 * own body when the proxy reports isSupported.
 */
package com.velralio.paymentimpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.paymentimpl.bean.GetBefundTokenReq;
import com.velralio.utils.MathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class DefaultBasePaymentCounterImpl extends AbsPaymentCounterActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView headView;
    private ImageView headSwitch;
    private boolean isExpandedFlag = Boolean.FALSE;
    private boolean isVouch = false;
    private boolean isInstant = false;
    private boolean isFromGenerateOrder;

    /**
     * The initializer value 1 is replaced in initLocalData, which stores 0 when the AuthorizeType
     * extra is absent.
     */
    private int authorizeType = 1;

    @Override
    public void initLocalData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32911, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Intent-derived fields are filled before super.initLocalData runs, so they are
        // already set when the superclass initialization starts.
        Intent intent = getIntent();
        isVouch = intent.getBooleanExtra("IsVouch", false);
        isInstant = intent.getBooleanExtra("IsInstant", false);
        authorizeType = intent.getIntExtra("AuthorizeType", 0);
        isFromGenerateOrder = intent.getBooleanExtra("isFromGenerateOrder", false);
        super.initLocalData(savedInstanceState);
    }

    @Override
    public void setPriceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPriceData("￥ " + MathUtils.formatPrice(totalPrice), getTotalPriceTag());
    }

    public abstract String getTotalPriceTag();

    @Override
    public void requestServerData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.requestServerData();
    }

    @Override
    public void tryRequestBefundToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only these two business types send the token request. In DefaultPaymentCounterImpl they
        // come from payFrom 0 and payFrom 5, so any other bizType leaves the token unrequested
        // here.
        if (bizType == 1005 || bizType == 1001) {
            GetBefundTokenReq req = new GetBefundTokenReq();
            req.OrderId = orderId;
            requestHttp(req, PaymentExtraApi.hotel_getPayToken, StringResponse.class);
        }
    }

    @Override
    public void processTask(ElongRequest mElongRequest, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{mElongRequest, response}, this, changeQuickRedirect, false, 32915, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass handles the response first. The class check then limits the switch to
        // PaymentExtraApi requests, because the cast below would fail for any other API type.
        super.processTask(mElongRequest, response);
        if (!mElongRequest.getRequestOption().getHusky().getClass().equals(PaymentExtraApi.class)) {
            return;
        }
        PaymentExtraApi husky = (PaymentExtraApi) mElongRequest.getRequestOption().getHusky();
        switch (husky) {
            case hotel_getPayToken:
                resolveGetTokenData(JSON.parseObject(response.toString()));
                break;
            default:
                checkResponseIsError(response.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32916, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every view id falls through to the superclass handler.
        switch (v.getId()) {
            default:
                super.onClick(v);
        }
    }

    @Override
    public Intent getCAPasswordResetActivityIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32917, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Any exception from building the route Intent is logged and the method returns null, so
        // callers must handle a null Intent.
        try {
            return Mantis.createIntent(context, RouteConfig.MyElongCashSetPwdActivity.getPackageName(), RouteConfig.MyElongCashSetPwdActivity.getAction());
        } catch (Exception e) {
            LogWriter.logException("AbsPaymentCounterActivity", -2, e);
        }

        return null;
    }

}
