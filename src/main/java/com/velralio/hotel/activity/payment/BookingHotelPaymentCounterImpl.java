/*
 * Hotel-order layer of the booking payment counter: it fetches a pay token for orderId and, when
 * the order detail is requested, loads the order and shows its cost breakdown. Requests go out
 * through the inherited requestHttp, and each reply returns to onTaskPost, which keeps only
 * HotelAPI and PaymentExtraApi calls and dispatches on the enum constant. Member and non-member
 * order replies share handleOrderResponse, while pay-token replies are parsed and passed to the
 * inherited handlePayToken. Parse failures surface as a message through PaymentUtil.showInfo.
 */
package com.velralio.hotel.activity.payment;

import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.payment.bean.GetBefundTokenReq;
import com.velralio.hotel.entity.GetHotelOrderResp;
import com.velralio.hotel.utils.HotelOrderCostHelper;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.booking.activity.AbsBookingPaymentCounterActivity;
import com.velralio.payment.utils.PaymentUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BookingHotelPaymentCounterImpl extends AbsBookingPaymentCounterActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initLocalData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20074, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initLocalData(savedInstanceState);
    }

    @Override
    public void requestPayToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GetBefundTokenReq req = new GetBefundTokenReq();
        req.OrderId = orderId;
        // The reply comes back through onTaskPost under hotel_getPayToken.
        requestHttp(req, PaymentExtraApi.hotel_getPayToken, StringResponse.class);
    }

    @Override
    public void onTaskPost(ElongRequest elongRequest,
                           IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{elongRequest, response}, this, changeQuickRedirect, false, 20076, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent handles the reply first; the checks below only add the hotel-specific
        // handling.
        super.onTaskPost(elongRequest, response);
        if (response == null) {
            return;
        }
        // Replies from any other API class are ignored here, which also keeps the PaymentExtraApi
        // cast in the else branch from failing.
        if (!elongRequest.getRequestOption().getHusky().getClass()
                .equals(PaymentExtraApi.class)
                && !elongRequest.getRequestOption().getHusky().getClass()
                .equals(HotelAPI.class)) {
            return;
        }
        IHusky husky = elongRequest.getRequestOption().getHusky();
        if (husky instanceof HotelAPI) {
            switch ((HotelAPI) husky) {
                case getHotelOrder:
                    // Whatever checkResponseIsError flags stops processing before any parsing.
                    if (checkResponseIsError(response.toString())) {
                        return;
                    }
                    handleOrderResponse(response.toString());
                    break;
                // Non-member orders, requested when no user is logged in, are handled the same
                // way.
                case getNonMemberHotelOrder:
                    if (checkResponseIsError(response.toString())) {
                        return;
                    }
                    handleOrderResponse(response.toString());
                    break;
            }
        } else {
            // Only hotel_getPayToken is acted on; other PaymentExtraApi constants pass through
            // with no effect.
            switch ((PaymentExtraApi) husky) {
                case hotel_getPayToken:
                    if (checkResponseIsError(response.toString())) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(response
                                .toString());
                        handlePayToken(jsonObject);
                    } catch (JSONException e) {
                        PaymentUtil.showInfo(BookingHotelPaymentCounterImpl.this,
                                getString(R.string.ih_hotel_order_payback_error));
                    }
                    break;
            }
        }
    }

    @Override
    public Resources getResources() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20077, new Class[0], Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        // Unless a patch supplies them, resources always come from the application context rather
        // than this activity's own context.
        return getApplicationContext().getResources();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For a BookingHotelPaymentCounter instance this is BookingHotelPaymentCounterImpl's class
        // name, which is passed to ActivityStackManager with the hotel package and 9527.
        String backActivityName = this.getClass().getSuperclass().getName();
        ActivityStackManager.getInstance().remove("com.velralio.android.hotel",
                backActivityName,
                9527);
        // The stack entry is removed before the activity actually finishes.
        super.finish();
    }

    @Override
    public void showOrderDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.showOrderDetail();
        // Runs after the parent's own handling; the cost window opens once the order reply arrives
        // in onTaskPost.
        queryHotelOrder();
    }

    /**
     * @Description:订单详情会员接口请求, 会员/非会员逻辑区分
     */
    private void queryHotelOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final RequestOption requestOption = new RequestOption();
        JSONObject jsonObject = new JSONObject();
        // Members query by card number with capitalised keys; guests use lowercase orderNo plus
        // isNoMobileQuery set to true, against a separate API.
        if (User.getInstance().isLogin()) {
            jsonObject.put("CardNo", User.getInstance().getCardNo());
            jsonObject.put("OrderNo", orderId);
            requestOption.setJsonParam(jsonObject);
            requestHttp(requestOption, HotelAPI.getHotelOrder,
                    StringResponse.class,
                    true);
        } else {
            jsonObject.put("orderNo", orderId);
            jsonObject.put("isNoMobileQuery", true);
            requestOption.setJsonParam(jsonObject);
            requestHttp(requestOption, HotelAPI.getNonMemberHotelOrder,
                    StringResponse.class,
                    true);
        }
    }

    /**
     * @Description: 处理订单请求回来的结果
     */
    private void handleOrderResponse(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 20081, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A JSON array reply makes this cast throw ClassCastException, which the catch below
            // turns into the order-detail error message.
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            GetHotelOrderResp resp = JSONObject.toJavaObject(jsonObject,
                    GetHotelOrderResp.class);
            // A null conversion result shows the order-detail error rather than an empty cost
            // window.
            if (resp != null) {
                HotelOrderCostHelper costHelper = new HotelOrderCostHelper(
                        BookingHotelPaymentCounterImpl.this);
                costHelper.showCostWindow(resp);
            } else {
                PaymentUtil.showInfo(BookingHotelPaymentCounterImpl.this,
                        getString(R.string.ih_hotel_payment_order_detail_error));
            }
        } catch (Exception e) {
            // Any failure, whether in parsing or in showing the window, is logged and reported
            // with the same message as a null result.
            LogWriter.logError("BaseActivity", "",
                    e);
            PaymentUtil.showInfo(BookingHotelPaymentCounterImpl.this,
                    getString(R.string.ih_hotel_payment_order_detail_error));
        }
    }
}
