/*
 * Reads order data from the launching intent and shows the hotel name and guarantee amount. If
 * both the trade token and notify URL are present, it starts the booking payment screen at once.
 * If either is missing, it shows a progress bar and calls requestPayToken. handlePayToken merges
 * whatever fields the token response carries and starts the payment screen once a token exists.
 * The payment screen is opened for a result, and its result code and data are passed straight back
 * to this screen's caller before this screen finishes. Subclasses must implement initBizType and
 * may override requestPayToken and showOrderDetail.
 */
package com.velralio.payment.booking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.booking.model.BookingBankEntity;
import com.velralio.payment.booking.ui.BookingViewManager;
import com.velralio.payment.booking.view.BookingCounterView;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.newbooking.BookingPaymentActivity;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 担保预订收银台：展示订单担保信息，取得支付令牌后把订单交给担保支付页（BookingPaymentActivity），
 * 并把支付结果回传给调用方。业务线提供 bizType（initBizType）与令牌请求（requestPayToken）。
 */
public abstract class AbsBookingPaymentCounterActivity extends BaseNetActivity<IResponse<?>>
        implements BookingCounterView {

    /**
     * Request code for BookingPaymentActivity; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_BOOKING_PAYMENT = 1;

    protected String orderId;
    protected String notifyUrl;
    protected String tradeToken;
    protected String hotelName;
    protected double totalPrice;
    /**
     * -1 marks that no bizType extra was passed; initBizType can replace it.
     */
    protected int bizType = -1;
    /**
     * Passed on to the payment screen through BookingEntity.setCanBack.
     */
    protected boolean isCanback = true;

    protected BookingViewManager viewManager;
    private ProgressBar loadingView;

    /** 设置业务线类型 bizType */
    public abstract void initBizType();

    /** 请求支付令牌（tradeNo、notifyUrl），结果交给 handlePayToken */
    public void requestPayToken() {
    }

    @Override
    public void initLocalData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        notifyUrl = intent.getStringExtra("notifyUrl");
        tradeToken = intent.getStringExtra("tradeToken");
        hotelName = intent.getStringExtra("hotelName");
        // A missing totalPrice extra defaults to 0 before roundPrice runs.
        totalPrice = PaymentUtil.roundPrice(intent.getDoubleExtra("totalPrice", 0));
        isCanback = intent.getBooleanExtra("isCanback", true);
        bizType = intent.getIntExtra("bizType", -1);
        // initBizType runs after every extra is read, so a subclass can see or override the
        // bizType that came from the intent.
        initBizType();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.pm_payment_booking_counter);
        // viewManager must be created and its views set up before the getters below can return
        // views to fill.
        viewManager = new BookingViewManager(this);
        viewManager.initViews();
        loadingView = (ProgressBar) findViewById(R.id.pm_booking_counter_loading);
        viewManager.getTitleView().setText(R.string.payment_order_pay);
        viewManager.getCounterDescTitleView().setText(hotelName);
        viewManager.getCollateralValueView().setText(getPriceString(PaymentUtil.formatPrice(totalPrice), CURRENCY_RMB));
        // Clicks on this view reach onClick, which opens showOrderDetail.
        viewManager.getHotelDetailView().setOnClickListener(this);
    }

    @Override
    public void requestServerData() {
        // Either missing value triggers a token request, so a tradeToken of T1 with an empty
        // notifyUrl still goes through requestPayToken. With both present, the payment screen
        // starts without any network call.
        if (PaymentUtil.isEmpty(tradeToken) || PaymentUtil.isEmpty(notifyUrl)) {
            showLoading();
            requestPayToken();
        } else {
            startBookingPayment();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The detail action is ignored while isWindowLocked returns true.
        if (v.getId() == R.id.tv_hotel_detail && !isWindowLocked()) {
            showOrderDetail();
        }
    }

    /** 查看订单详情，业务线可展示费用明细 */
    public void showOrderDetail() {
    }

    /**
     * 解析令牌：只有响应中出现的字段才覆盖当前值；取得令牌后进入担保支付页。
     */
    public void handlePayToken(JSONObject jsonObject) {
        // Hidden first so the progress bar also goes away on the failure paths below.
        hideLoading();
        if (PaymentUtil.isEmpty(jsonObject)) {
            PaymentUtil.showInfo(this, getString(R.string.payment_try_get_trade_token));
            return;
        }
        // Only keys present in the response overwrite fields. For {"tradeNo":"T2"}, tradeToken
        // becomes T2 while notifyUrl and totalPrice keep their intent values.
        if (jsonObject.containsKey("notifyUrl")) {
            notifyUrl = jsonObject.getString("notifyUrl");
        }
        if (jsonObject.containsKey("tradeNo")) {
            tradeToken = jsonObject.getString("tradeNo");
        }
        if (jsonObject.containsKey("totalPrice")) {
            // A new price is rounded the same way as the intent value and redrawn at once, so the
            // amount shown matches what the payment screen receives.
            totalPrice = PaymentUtil.roundPrice(jsonObject.getDoubleValue("totalPrice"));
            viewManager.getCollateralValueView().setText(getPriceString(PaymentUtil.formatPrice(totalPrice), CURRENCY_RMB));
        }
        // Checked after merging, so a token from the intent still counts when the response has no
        // tradeNo.
        if (PaymentUtil.isEmpty(tradeToken)) {
            PaymentUtil.showInfo(this, getString(R.string.payment_try_get_trade_token));
            return;
        }
        startBookingPayment();
    }

    /** 订单交给担保支付页 */
    protected void startBookingPayment() {
        BookingEntity entity = new BookingEntity();
        entity.setOrderId(orderId);
        entity.setBizType(bizType);
        entity.setNotifyUrl(notifyUrl);
        entity.setTradeToken(tradeToken);
        entity.setTotalPrice(totalPrice);
        entity.setProductName(hotelName);
        entity.setCanBack(isCanback);
        Intent intent = new Intent(this, BookingPaymentActivity.class);
        // The whole entity travels as one fastjson string under the bookingEntity extra.
        intent.putExtra("bookingEntity", JSON.toJSONString(entity));
        startActivityForResult(intent, REQUEST_BOOKING_PAYMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BOOKING_PAYMENT) {
            // The payment screen's result code and data go to this screen's caller whatever the
            // code is, and this screen closes.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        // Also hides the progress bar that requestServerData showed for the token request.
        hideLoading();
    }

    @Override
    public void showBankInfo(BookingBankEntity bankEntity) {
        // A null bank entity leaves the footer title unchanged.
        if (bankEntity != null) {
            viewManager.getFooterTitleView().setText(bankEntity.bankName);
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
