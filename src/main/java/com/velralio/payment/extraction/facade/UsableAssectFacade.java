/*
 * Drives the usable-asset row of the payment counter screen and keeps the amount still owed,
 * stored through setCaProCash on the shared PaymentDataBus, in step with what the row and the
 * confirm button show. initViews binds the views and caches the order total, and it has to run
 * before any other method that touches a view. startCashPayIfReady issues a balance query.
 * handleAmountResponse takes in the server answer and redraws through refreshPaymentView, while
 * updateAssetDisplay and prepareCashPay recompute the owed amount from the data-bus flags.
 * Clicking the row opens UsableAssetActivity, and broadcastChange pushes messages to the service
 * controller, which the constructor registers as an observer.
 */
package com.velralio.payment.extraction.facade;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.CashAmountEntity;
import com.velralio.payment.entity.NotifyUsableAssetChange;
import com.velralio.payment.entity.UsableAssetBus;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.paymethod.cashpay.CashPayUtil;
import com.velralio.payment.paymethod.usableasset.UsableAssetActivity;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.flyco.roundview.RoundTextView;

import java.util.List;
import java.util.Observable;

/**
 * 专门处理可用额度
 */
public class UsableAssectFacade extends Observable implements View.OnClickListener {
    private AbsPaymentCounterActivity activity;
    private PaymentServiceController serviceController;
    /**
     * This is the controller's own data bus, so this facade and the controller read and write the
     * same payment state, including the still-to-pay amount that most methods here overwrite.
     */
    private PaymentDataBus dataBus;
    //可用额度右侧图标
    private RoundTextView usableAssetImage;
    //可用额度布局
    private RelativeLayout usableAssetLayout;
    //订单价格
    private TextView orderPriceText;
    //可用额度
    private TextView usableAssetText;
    //底部确认按钮
    private AndroidLWavesTextView nextButton;
    //优惠提示
    private LinearLayout middleLayout;
    //订单总价
    private double totalPrice;
    /**
     * Stays false until handleAmountResponse copies it from the server answer; onClick forwards
     * the current value to the asset screen.
     */
    private boolean existPaymentPassword = false;

    /**
     * Registering the controller as an observer here means every later broadcastChange call
     * reaches it without any further setup.
     */
    public UsableAssectFacade(AbsPaymentCounterActivity absPaymentCounterActivity, PaymentServiceController paymentServiceController) {
        this.activity = absPaymentCounterActivity;
        this.serviceController = paymentServiceController;
        this.dataBus = serviceController.getDataBus();
        //这样在facade中就可以触发观察者模式
        addObserver(serviceController);
    }

    /**
     * The row starts hidden, and the still-to-pay amount starts as the rounded order total. For
     * example, a total of 100 gives caProCash 100 and the price text "¥" plus the formatted 100.
     */
    public void initViews() {
        usableAssetImage = (RoundTextView) activity.findViewById(R.id.usabl_asset_img);
        usableAssetLayout = (RelativeLayout) activity.findViewById(R.id.usable_asset_rel);
        usableAssetLayout.setVisibility(View.GONE);
        orderPriceText = (TextView) activity.findViewById(R.id.payment_order_price_tv);
        usableAssetText = (TextView) activity.findViewById(R.id.usable_asset_tv);
        nextButton = (AndroidLWavesTextView) activity.findViewById(R.id.payment_counter_next);
        middleLayout = (LinearLayout) activity.findViewById(R.id.middle_linear_layout);
        usableAssetLayout.setOnClickListener(this);
        // The total is cached once at this point. Later methods subtract from this field, so a
        // total changed on the data bus afterwards is not reflected, although onClick reads the
        // bus total for priceTotal.
        totalPrice = dataBus.getTotalPrice();
        dataBus.setCaProCash(PaymentUtil.roundPrice(totalPrice));
        orderPriceText.setText("¥" + PaymentUtil.formatPrice(totalPrice));
    }

    /**
     * 可用余额可见性
     *
     * @param visible
     */
    public void setAssetLayoutVisible(boolean visible) {
        if (visible) {
            usableAssetLayout.setVisibility(View.VISIBLE);
        } else {
            usableAssetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据可用额度更新视图中关于额度的显示，并更新还需支付的金额。
     */
    public void updateAssetDisplay() {
        // Picks exactly one state in priority order: balance deduction open, then mileage open,
        // then CA supported with a positive remaining amount, then the fallback. Each state sets
        // both the row text and the amount still owed.
        if (dataBus.isCAOpen()) {
            //界面应该显示余额支付多少
            dataBus.setCaProCash(totalPrice - dataBus.pointAmount - dataBus.getCaPayAmount());
            usableAssetText.setText("已抵扣\t¥" + dataBus.getCaPayAmount());
            usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_0bc071));
            //更新界面
            usableAssetImage.setVisibility(View.GONE);
        } else {
            if (dataBus.isMileageOpen()) {
                usableAssetText.setText("已抵扣\t¥" + dataBus.getPointsInfo().getMileagePrice());
                usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_0bc071));
                dataBus.setCaProCash(totalPrice - dataBus.getPointsInfo().getMileagePrice());
                usableAssetImage.setVisibility(View.GONE);
            } else if (activity.supportCA() && !(dataBus.getRemainingAmount() <= 0)) {
                // Usage type 3 only switches the hint string to content2. In both sub-branches the
                // owed amount resets to the full total, so any earlier point deduction is dropped.
                if (dataBus.getUsePointsType() == 3) {
                    dataBus.setCaProCash(totalPrice);
                    usableAssetLayout.setEnabled(true);
                    usableAssetText.setText(activity.getResources().getString(R.string.payment_usable_asset_content2));
                    usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_888888));
                    //更新界面
                    usableAssetImage.setVisibility(View.VISIBLE);
                } else {
                    dataBus.setCaProCash(totalPrice);
                    usableAssetLayout.setEnabled(true);
                    usableAssetText.setText(activity.getResources().getString(R.string.payment_usable_asset_content));
                    usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_888888));
                    //更新界面
                    usableAssetImage.setVisibility(View.VISIBLE);
                }
            } else {
                dataBus.setCaProCash(totalPrice);
                usableAssetLayout.setEnabled(true);
                usableAssetText.setText(activity.getResources().getString(R.string.payment_usable_asset_content1));
                usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_888888));
                //更新界面
                usableAssetImage.setVisibility(View.VISIBLE);
            }
        }
        //需要更新按钮
        nextButton.setText("确认支付(还需支付¥" + PaymentUtil.formatPrice(dataBus.getCaProCash()) + ")");
        // Only this method stores the formatted still-to-pay string on the bus; refreshPaymentView
        // updates the button but not this string.
        dataBus.setStillNeddPayPriceStr("¥" + PaymentUtil.formatPrice(dataBus.getCaProCash()));
    }

    /**
     * 点击跳转到可用额度界面
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the row itself triggers navigation, since it is the single view this listener is
        // attached to in initViews.
        if (v.getId() == R.id.usable_asset_rel) {
            Intent intent = new Intent(activity, UsableAssetActivity.class);
            intent.putExtra("businessType", serviceController.getDataBus().getBizType());
            intent.putExtra("tradeNo", serviceController.getDataBus().getTradeToken());


            // Packs the deduction state into a UsableAssetBus so the asset screen starts from the
            // same flags and amounts shown here.
            UsableAssetBus usableAssetBus = new UsableAssetBus();
            usableAssetBus.setPointsInfo(serviceController.getDataBus().getPointsInfo());

            usableAssetBus.setUsePointsType(serviceController.getDataBus().getUsePointsType());
            usableAssetBus.setPriceTotal(serviceController.getDataBus().getTotalPrice());

            usableAssetBus.setMileageOpen(dataBus.isMileageOpen());
            usableAssetBus.setCaPayAmount(dataBus.getCaPayAmount());
            usableAssetBus.setCAOpen(dataBus.isCAOpen());
            usableAssetBus.setInputedPwd(dataBus.isInputedPwd());
            usableAssetBus.setCaPayAmount(dataBus.getCaPayAmount());
            usableAssetBus.setRemainingAmount(dataBus.getRemainingAmount());
            usableAssetBus.setOnlyUseCA(dataBus.isOnlyUseCA());

            intent.putExtra("usableAccetBus", usableAssetBus);

            intent.putExtra("totalPrice", totalPrice);
            intent.putExtra("remainingAmount", dataBus.getRemainingAmount());
            intent.putExtra("existPaymentPassword", existPaymentPassword);
            intent.putExtra("orderId", dataBus.getOrderId());
            intent.putExtra("notifyUrl", dataBus.getNotifyUrl());
            intent.putExtra("tradeToken", dataBus.getTradeToken());
            intent.putExtra("bizType", dataBus.getBizType());
            intent.putExtra("caSupportData", serviceController.getApiPayMethodName());
            // Once a second point payment is flagged, no point payload is sent, so the next screen
            // gets a null extra for that key.
            intent.putExtra("bundle_key_4_point", dataBus.isSeconedPointPay ? null : dataBus.point4PointPay);
            intent.putExtra("bundle_key_4_point_amount", dataBus.pointAmount);
            intent.putExtra("bundle_key_4_point_swich", dataBus.pointOpen);
            intent.putExtra("bundle_key_4_companycode", dataBus.companyCode);
            // The asset screen's result comes back through the activity's onActivityResult under
            // request code 202.
            activity.startActivityForResult(intent, 202);
            PaymentCountlyUtils.recordEvent("paymentPage", "integra");
        }
    }

    /**
     * Drives the redraw once the balance answer arrives.
     */
    public void handleAmountResponse(IResponse<?> response) {
        // On an error answer no bus data changes. The payment-method list is made visible, and the
        // method returns before the row is redrawn.
        if (activity.checkResponseIsError(response.toString())) {
            serviceController.setPayMethodVisible(true);
            return;
        }
        CashAmountEntity entity = JSON.parseObject(response.toString(), CashAmountEntity.class);
        existPaymentPassword = entity.getExistPaymentPassword();
        dataBus.setExistPaymentPassword(existPaymentPassword);
        dataBus.setRemainingAmount(entity.getRemainingamount());
        // Resets the owed amount to the total minus point deductions, for example 100 minus 10
        // gives 90. refreshPaymentView keeps this value only in its third branch; its other
        // branches overwrite it.
        dataBus.setCaProCash(totalPrice - dataBus.pointAmount);

        // Also records the password flag through UserClientUtil, outside this screen's data bus.
        UserClientUtil.setHasSetPwdForCashAccount2(existPaymentPassword);
        this.refreshPaymentView();
    }

    /**
     * Uses a different decision path from updateAssetDisplay. It checks whether a balance payment
     * has already been made and whether usage type is 2, rather than the open flags. Its third
     * branch changes only the display and never the owed amount.
     */
    public void refreshPaymentView() {
        //1．第一步判断是否是已经可用余额支付
        if (dataBus.isSeconedCashPay) {
            // After a balance payment has been applied, the row is disabled so the deduction
            // cannot be reopened from here.
            usableAssetLayout.setEnabled(false);
            usableAssetText.setText("已抵扣\t¥" + dataBus.getCaPayAmount());
            usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_0bc071));
            dataBus.setCaProCash(totalPrice - dataBus.pointAmount - dataBus.getCaPayAmount());
            //更新界面
            usableAssetImage.setVisibility(View.GONE);
        }
        //2.其次
        else {
            //2.1混合支付情况下，额度类型支付
            if (dataBus.getUsePointsType() == 2) {
                usableAssetLayout.setEnabled(false);
                // Reads the used points amount, whereas applyDeductedAmount shows the mileage
                // price for the same type 2. Both assume points info is present whenever the type
                // is 2.
                usableAssetText.setText("已抵扣\t¥" + dataBus.getPointsInfo().getUsedPointsAmt());
                usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_0bc071));
                dataBus.setCaProCash(totalPrice - dataBus.getPointsInfo().getUsedPointsAmt());
                //更新界面
                usableAssetImage.setVisibility(View.GONE);
            } else {//3.单独额度支付和其他类型支付 && 单独余额支付
                if (activity.supportCA() && !(dataBus.getRemainingAmount() <= 0)) {
                    if (dataBus.getUsePointsType() == 3) {
                        usableAssetLayout.setEnabled(true);
                        usableAssetText.setText(activity.getResources().getString(R.string.payment_usable_asset_content2));
                        usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_888888));
                        //更新界面
                        usableAssetImage.setVisibility(View.VISIBLE);
                    } else {
                        usableAssetLayout.setEnabled(true);
                        usableAssetText.setText(activity.getResources().getString(R.string.payment_usable_asset_content));
                        usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_888888));
                        //更新界面
                        usableAssetImage.setVisibility(View.VISIBLE);
                    }
                } else {//无须修改数据
                    //3.2余额支付是可以弹框的。
                    usableAssetLayout.setEnabled(true);
                    usableAssetText.setText(activity.getResources().getString(R.string.payment_usable_asset_content1));
                    usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_888888));
                    //更新界面
                    usableAssetImage.setVisibility(View.VISIBLE);
                }
            }
        }
        // The row is hidden only when all four conditions fail together: no remaining amount,
        // usage type 3, no balance payment made and no points info. Any one of them makes it
        // visible.
        if ((dataBus.getRemainingAmount() > 0)
                || dataBus.getUsePointsType() != 3
                || dataBus.isSeconedCashPay
                || dataBus.getPointsInfo() != null) {
            usableAssetLayout.setVisibility(View.VISIBLE);
        } else {
            usableAssetLayout.setVisibility(View.GONE);
        }
        //需要更新按钮
        nextButton.setText("确认支付(还需支付¥" + PaymentUtil.formatPrice(dataBus.getCaProCash()) + ")");
    }

    /**
     * 仅仅处理两种混合支付情况
     */
    public void applyDeductedAmount() {
        // Changes the display and owed amount only for an applied balance payment or usage type 2;
        // in every other state it does nothing. It touches neither the button nor the icon.
        if (dataBus.isSeconedCashPay) {
            usableAssetLayout.setEnabled(false);
            usableAssetText.setText("已抵扣\t¥" + dataBus.getCaPayAmount());
            usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_0bc071));
            dataBus.setCaProCash(totalPrice - dataBus.pointAmount - dataBus.getCaPayAmount());
        } else if (dataBus.getUsePointsType() == 2) {
            usableAssetLayout.setEnabled(false);
            usableAssetText.setText("已抵扣\t¥" + dataBus.getPointsInfo().getMileagePrice());
            usableAssetText.setTextColor(activity.getResources().getColor(R.color.pm_color_0bc071));
            dataBus.setCaProCash(totalPrice - dataBus.getPointsInfo().getMileagePrice());
        }
    }

    /*
     * 在准备支付前的逻辑处理
     */
    public void prepareCashPay() {
        // The flags are set first so that applyDeductedAmount, called last, renders from them.
        if (dataBus.isCAOpen()) {
            // For example, caPayAmount 30 with 60 still owed marks the balance payment as made,
            // and so does 30 with 0 owed. An amount of 0 deducted never marks it.
            if (dataBus.getCaPayAmount() > 0.0 && dataBus.getCaProCash() >= 0.0) {
                dataBus.isSeconedCashPay = true;
            }
        }
        if (dataBus.isMileageOpen()) {
            // If both this and the balance flag are set, applyDeductedAmount's first branch wins
            // and the mileage display is skipped.
            dataBus.setUsePointsType(2);
        }
        applyDeductedAmount();
    }

    /**
     * 显示优惠提示。
     */
    public void showCashierHint() {
        // Hints are drawn only when the list has entries, so an empty list leaves the hint layer
        // as it was.
        if (!PaymentUtil.isEmptyList(dataBus.getCashierHint())) {
            showHintViews(dataBus.getCashierHint());
        }
    }

    /**
     * 显示提示语的图层
     *
     * @param list
     */
    private void showHintViews(List<String> list) {
        // Clearing old children first keeps repeated calls from stacking duplicate hint rows.
        if (middleLayout.getChildCount() != 0) {
            middleLayout.removeAllViews();
        }
        RelativeLayout layout = null;
        for (int i = 0, len = list.size(); i < len; i++) {
            // A fresh row is inflated for each entry, but it is attached only after the emptiness
            // check below.
            layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.pm_booking_payment_middle_layout, null);
            TextView tv = (TextView) layout.findViewById(R.id.pm_booking_payment_middle_tv);
            tv.setText(list.get(i));

            //判断不为空再显示
            if (!PaymentUtil.isEmpty(list.get(i))) {
                middleLayout.addView(layout);
            }
        }
        middleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 如果支持可用额度且用户已登录
     * 则直接在ca页面进行支付
     */
    public void startCashPayIfReady() {
        // The balance query goes out only when CA is supported, the user is logged in and the card
        // number is nonzero. Otherwise the method returns quietly.
        if (!activity.supportCA()) {
            return;
        }
        boolean isLogin = UserClientUtil.isUserLogin();
        long cardNo = UserClientUtil.getCardNo2();
        if (isLogin && cardNo != 0) {
            CashPayUtil.queryCashAmount(activity, dataBus.getBizType(), activity.useHongbaoFormCA(), totalPrice);
        }
    }

    /**
     * 广播状态的改变
     *
     * @param mileageOpen
     */
    public void notifyAssetChange(boolean mileageOpen) {
        // Packs the current point switch together with the given mileage state into one change
        // message for the observers.
        broadcastChange(new NotifyUsableAssetChange(dataBus.pointOpen, mileageOpen));
    }

    //广播接口
    public void broadcastChange(Object msg) {
        // Observable.notifyObservers sends nothing unless the changed flag is set first, so the
        // call to setChanged must come before it.
        setChanged();
        notifyObservers(msg);
    }
}
