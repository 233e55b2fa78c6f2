/*
 * Handles the points-deduction switch on a payment counter screen, storing every result in the
 * shared PaymentDataBus. A click on the switch parent marks the switch as touched and flips its
 * selection through updatePointSwitch. Switching on computes the deduction from the order point
 * config and the total price. If that deduction exceeds the remaining cash, it is capped to that
 * cash, or points are disabled when the cash is below the order's lower limit. It then sets the
 * amounts, the shown point count and the Point for the request, and recomputes remaining cash.
 * Switching off clears the amount and the Point and recomputes remaining cash without them.
 */
package com.velralio.payment.extraction.facade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.Point;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.pointpay.PointPayUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Observable;

public class PointViewFacade extends Observable implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private AbsPaymentCounterActivity activity;
    private PaymentDataBus dataBus;
    private ImageView switchView;
    private TextView pointText;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31929, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (!activity.isWindowLocked() && v != null) {
            if (v.getId() == R.id.ll_iv_switch_parent) {
                dataBus.hasClickPointSwitch = true;
                // The new state is the inverse of the view's own selected state, so the view's
                // selection decides the toggle.
                updatePointSwitch(!switchView.isSelected());
            }
        }
    }

    /**
     * 更新积分开关状态
     *
     * @param pointOpen 新的开关
     */
    private void updatePointSwitch(boolean pointOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(pointOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31930,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        switchView.setSelected(pointOpen);
        dataBus.pointOpen = pointOpen;

        // The pre-pay discount extra, defaulting to 0, is kept as text such as "5.0" and parsed
        // back when remaining cash is recomputed.
        String discountAmount = activity.getIntent().getDoubleExtra("PrePayAmount", 0) + "";

        if (pointOpen) {
            // 判断是否达到积分最低抵扣要求
            BigDecimal amount;
            // The total price is truncated to int before the deduction is computed, so 99.9 is
            // passed as 99.
            BigDecimal pointDeduction = PointPayUtil.calculatePointDeduction(dataBus.orderPointConfigResponse, (int) dataBus.getTotalPrice());
            // When points would cover more than the remaining cash, the deduction is capped to
            // that cash.
            if (pointDeduction.doubleValue() > dataBus.getCaProCash()) {
                // 如果剩余支付金额小于积分最低抵扣金额
                Integer limitAmount = dataBus.orderPointConfigResponse.order_deduct_lower_limit;
                // The cash is taken to whole cents first: new BigDecimal(99.99) lies just below
                // 99.99, and the truncation to two decimals below would drop a cent.
                amount = new BigDecimal(dataBus.getCaProCash()).setScale(2, BigDecimal.ROUND_HALF_UP);
                // intValue drops the cents, so remaining cash of 9.99 against a limit of 10
                // compares 9 < 10 and points are turned off.
                if (amount.intValue() < limitAmount.intValue()) {
                    // All point state is reset and the switch is hidden; the early return leaves
                    // the remaining cash unchanged.
                    dataBus.pointAmount = 0;
                    dataBus.pointOpen = false;
                    switchView.setVisibility(View.GONE);
                    pointText.setText("剩余支付金额不足" + limitAmount + "元");
                    pointText.setTextColor(activity.getResources().getColor(R.color.pm_payment_common_black));
                    dataBus.point4PointPay = null;
                    switchView.setSelected(false);
                    dataBus.setInputedPwd(false);
                    return;
                }
            } else {
                amount = PointPayUtil.calculatePointDeduction(dataBus.orderPointConfigResponse, (int) dataBus.getTotalPrice());
            }

            // Truncates to cents, so 12.349 becomes 12.34.
            amount = amount.setScale(2, BigDecimal.ROUND_DOWN);
            dataBus.pointAmountForUI = amount.doubleValue();

            // 计算展示用的积分数
            if (dataBus.orderPointConfigResponse != null && dataBus.orderPointConfigResponse.ratio != null) {
                // The cast truncates, so 12.5 with a ratio of 100 shows 1250 points.
                dataBus.usedPoint4UIShow = (long) (dataBus.pointAmountForUI * dataBus.orderPointConfigResponse.ratio.intValue());
            }

            dataBus.pointAmount = amount.doubleValue();
            {
                Point point = new Point();

                // 积分账号
                point.point_member_card_no = UserClientUtil.getCardNo2();

                // A US-locale format always writes '.' as the decimal separator, which
                // Double.parseDouble needs to read it back.
                double deduct = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(dataBus.pointAmount));
                point.point_amt = deduct;

                dataBus.point4PointPay = point;
            }
            // Remaining cash is total minus discount, points and CA payment: 100 - 5 - 12.34 - 20
            // = 62.66.
            dataBus.setCaProCash(dataBus.getTotalPrice() - Double.parseDouble(discountAmount) - dataBus.pointAmountForUI - dataBus.getCaPayAmount());

            // 用两种颜色显示文本

            PointPayUtil.setTwoColorText(pointText, "已使用" + dataBus.usedPoint4UIShow + "积分抵扣",
                    new DecimalFormat("0.00").format(dataBus.pointAmountForUI) + "元",
                    activity.getResources().getColor(R.color.pm_payment_common_black),
                    activity.getResources().getColor(R.color.pm_color_FF5555));
            // Returns so the switched-off code below is skipped.
            return;
        }
        // 关闭时
        dataBus.pointAmount = 0;
        dataBus.point4PointPay = null;
        // The same sum as the switched-on case, but without the points term.
        dataBus.setCaProCash(dataBus.getTotalPrice() - Double.parseDouble(discountAmount) - dataBus.getCaPayAmount());
        pointText.setTextColor(activity.getResources().getColor(R.color.pm_color_b2b2b2));
        // The last computed point count and amount stay in the grey text as the offer the user can
        // turn on.
        pointText.setText("使用" + dataBus.usedPoint4UIShow + "积分抵扣" + new DecimalFormat("0.00").format(dataBus.pointAmountForUI) + "元");
    }
}
