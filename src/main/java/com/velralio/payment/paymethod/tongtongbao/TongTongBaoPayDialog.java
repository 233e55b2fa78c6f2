/*
 * Shows a payment dialog with two panels in one window: a password panel whose button passes the
 * trimmed password to CashPayUtil.verifyPayPwd, and an SMS panel whose button stores the entered
 * code on the PaymentDataBus and asks its thirdPayFacade to check the order. The constructor
 * builds the views and fills in the amounts in one pass, reading the cash amount from the data bus
 * and the deductible amount from the PaymentSortInfo. showSmsPanel swaps the panels and starts a
 * 60-second TimeCount, which keeps the send-code text disabled and writes the seconds left into it
 * and into the static remainingMillis. setPhoneNumber has to be called before showSmsPanel,
 * because the SMS panel only opens when a masked number can be built from that value. The SMS code
 * request goes through the activity passed to requestSmsCode, and that activity receives the
 * response.
 */
package com.velralio.payment.paymethod.tongtongbao;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.velralio.android.payment.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.PaySmsValidCodeRequest;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.cashpay.CashPayUtil;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 同同宝支付Dialog页面
 * <p>
 * 流程为:
 * <ul>
 * <li>{@link TongTongBaoPayDialog#initViews()} 初始化界面
 * <li>{@link TongTongBaoPayDialog#updateAmount()}刷新BJ费和总价的显示
 * <li>{@link TongTongBaoPayDialog#showSmsPanel()} 显示短信验证码输入面板
 * <li>{@link TongTongBaoPayDialog#onClick(View)} 购买界面按钮的点击事件
 * </ul>
 */
public class TongTongBaoPayDialog extends Dialog implements View.OnClickListener {
    /**
     * Read by PatchProxy.proxy at the top of each method; when the proxy reports the call as
     * supported, the method returns at once, or returns the proxy's result, and skips its own
     * body. Each nested class has its own field of this name for the same use.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every dialog instance shares it: holds the milliseconds left at the last tick of
     * any TimeCount and is set to 0 when a countdown finishes.
     */
    public static long remainingMillis;
    /**
     * Copy of the data bus cash amount, taken in updateAmount; the displayed total reads the data
     * bus again instead of this field.
     */
    protected double caProCash;
    /**
     * Taken from sortInfo; when above zero it is shown on its own line and subtracted from the
     * displayed total.
     */
    protected double deductibleAmount;

    /**
     * Must be set before showSmsPanel, because getMaskedPhone builds the masked number from this
     * value.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Created on the first startCountdown and reused after that; cancelled when either close icon
     * is pressed.
     */
    private TimeCount timeCount;
    private View contentView;
    private Context context;
    private ImageView closeIcon, closeIcon2;
    private TextView totalPriceTv, travelFundTv, payButton, payButton2, sendSmsTv, phoneTv;
    private EditText pwdEdit;
    private LinearLayout payPopLayout, smsPopLayout;
    private String phoneNumber;
    private EditText smsEdit;// Dialog中的验证码文本框

    private PaymentDataBus dataBus;
    private PaymentSortInfo sortInfo;
    private String extraInfo;
    /**
     * Host for showing and hiding the keyboard and for the password check; onClick also passes it
     * to requestSmsCode as the BaseNetActivity that sends the request.
     */
    private AbsPaymentCounterActivity counterActivity;

    public TongTongBaoPayDialog(Context context,
                                AbsPaymentCounterActivity counterActivity,
                                PaymentDataBus dataBus, PaymentSortInfo sortInfo,
                                String extraInfo) {
        super(context);
        this.context = context;
        this.dataBus = dataBus;
        this.sortInfo = sortInfo;
        this.counterActivity = counterActivity;
        this.extraInfo = extraInfo;
        // Views are built and amounts shown during construction, so dataBus and sortInfo must
        // already be assigned above this call and must not be null.
        updateAmount();
    }

    /**
     * 更新金额的显示：BJ费以及总价
     */
    public void updateAmount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32473, new Class[0], Void.TYPE).isSupported) return;
        // initViews runs first, so every view field used below exists before it is written to.
        initViews();

        deductibleAmount = sortInfo.getDeductibleAmount();// BJ费用

        if (deductibleAmount > 0) {
            // 显示BJ费用时，总价客人支付要减去BJ费用。
            travelFundTv.setText(context
                    .getString(R.string.payment_tong_tong_bao_travel_pay)
                    + MathUtils.formatAmount(deductibleAmount));
            travelFundTv.setVisibility(View.VISIBLE);
        } else {
            travelFundTv.setVisibility(View.GONE);
        }
        // Example: cash 500.00 with a deductible of 30.00 shows the deductible line and a total of
        // 470.00 after the fullwidth currency sign and a tab; with a deductible of 0 the line is
        // hidden and the total is 500.00.
        caProCash = dataBus.getCaProCash();
        // 显示价格时，如果有BJ费，需要减去BJ费。
        totalPriceTv.setText("\uffe5\t"
                + MathUtils.formatAmount(deductibleAmount > 0 ? dataBus
                .getCaProCash() - deductibleAmount : dataBus
                .getCaProCash()));
    }

    /**
     * Dialog初始化
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32474, new Class[0], Void.TYPE).isSupported) return;
        Window window = getWindow();
        // requestFeature has to come before setContentView further down, because Android rejects
        // window features requested after content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources()
                .getColor(android.R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        // FILL_PARENT stretches the window to the full screen width; the two panels are then
        // narrowed by adjustLayoutWidth.
        lp.width = WindowManager.LayoutParams.FILL_PARENT; // 设置宽度
        window.setAttributes(lp);
        contentView = LayoutInflater.from(context).inflate(
                R.layout.pm_payment_tong_tong_bao_pay_dialog, null);
        setContentView(contentView);
        setCancelable(false);// 不可通过返回键关闭dialog
        closeIcon = (ImageView) contentView
                .findViewById(R.id.tong_tong_bao_pwd_close_icon_iv);
        totalPriceTv = (TextView) contentView
                .findViewById(R.id.tong_tong_bao_pay_amount_totalprice_tv);
        travelFundTv = (TextView) contentView
                .findViewById(R.id.tong_tong_bao_pay_travel_fund);
        pwdEdit = (EditText) contentView.findViewById(R.id.tong_tong_bao_pwd);
        payButton = (TextView) contentView
                .findViewById(R.id.tong_tong_bao_pay_button);
        payPopLayout = (LinearLayout) contentView
                .findViewById(R.id.tong_tong_bao_pay_pop_layout);
        // 动态调整弹窗宽度
        adjustLayoutWidth(payPopLayout);
        smsPopLayout = (LinearLayout) contentView
                .findViewById(R.id.tong_tong_bao_send_mobile_pop_layout);
        adjustLayoutWidth(smsPopLayout);
        closeIcon2 = (ImageView) contentView
                .findViewById(R.id.tong_tong_bao_pwd_close_icon_iv2);
        phoneTv = (TextView) contentView
                .findViewById(R.id.tong_tong_bao_pay_phone_tv);
        smsEdit = (EditText) contentView
                .findViewById(R.id.tong_tong_bao_sms_edt);
        sendSmsTv = (TextView) contentView
                .findViewById(R.id.tong_tong_bao_send_sms_tv);
        payButton2 = (TextView) contentView
                .findViewById(R.id.tong_tong_bao_pay_button2);
        // Each clickable view reaches this dialog's onClick through an OnClickListenerAgent
        // wrapper, and onClick tells the views apart by id.
        sendSmsTv.setOnClickListener(new OnClickListenerAgent(this));
        payButton2.setOnClickListener(new OnClickListenerAgent(this));
        payButton.setOnClickListener(new OnClickListenerAgent(this));
        closeIcon.setOnClickListener(new OnClickListenerAgent(this));
        closeIcon2.setOnClickListener(new OnClickListenerAgent(this));

        // Keeps the password pay button disabled, with the half-orange background, while the field
        // is empty or only whitespace, and enables it with the red background otherwise.
        pwdEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 32481, new Class[]{Editable.class}, Void.TYPE).isSupported)
                    return;
                // For example, "  " trims to empty and keeps the button disabled, while " a"
                // enables it; onClick then sends only "a".
                if (PaymentUtil.isEmptyString((Object) pwdEdit.getText().toString().trim())
                        || pwdEdit.getText().toString().length() < 1) {
                    payButton.setEnabled(false);
                    payButton
                            .setBackgroundResource(R.color.pm_payment_common_orange_half);
                } else {
                    payButton.setEnabled(true);
                    payButton
                            .setBackgroundResource(R.drawable.payment_btn_common_red_bg);
                }
            }
        });

        // Applies the same rule to the SMS code field and payButton2, but onClick sends the code
        // as typed, without trimming.
        smsEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 32482, new Class[]{Editable.class}, Void.TYPE).isSupported)
                    return;
                if (PaymentUtil.isEmptyString((Object) smsEdit.getText().toString().trim())
                        || smsEdit.getText().toString().length() < 1) {
                    payButton2.setEnabled(false);
                    payButton2
                            .setBackgroundResource(R.color.pm_payment_common_orange_half);
                } else {
                    payButton2.setEnabled(true);
                    payButton2
                            .setBackgroundResource(R.drawable.payment_btn_common_red_bg);
                }
            }
        });
        // 弹出键盘
        PaymentUtil.showKeyboard(counterActivity, pwdEdit, 500);
    }

    /**
     * Sets the layout to eleven fifteenths of the screen width in pixels; for example, 1080 px
     * gives (int)(1080 / 15.0 * 11) = 792 px.
     */
    private void adjustLayoutWidth(LinearLayout layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 32475, new Class[]{LinearLayout.class}, Void.TYPE).isSupported)
            return;
        // The cast needs the panel's parent in pm_payment_tong_tong_bao_pay_dialog to be a
        // LinearLayout; any other parent type would throw ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout
                .getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels / 15.0 * 11);
        layout.setLayoutParams(lp);
    }

    /**
     * Switches from the password panel to the SMS panel only when getMaskedPhone returns text;
     * otherwise the password panel stays and a toast asks the user to bind a phone number.
     */
    public void showSmsPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32476, new Class[0], Void.TYPE).isSupported) return;
        // getMaskedPhone returns "" for a null or empty number and for one shorter than four
        // characters, and each of these takes the toast branch.
        if (!PaymentUtil.isEmptyString((Object) getMaskedPhone())) {
            // 收起密码输入键盘
            PaymentUtil.hideKeyboard(counterActivity);
            phoneTv.setText(context
                    .getString(R.string.payment_tong_tong_bao_way)
                    + getMaskedPhone()
                    + context
                    .getString(R.string.payment_tong_tong_bao_way_send_sms));
            // Both panels sit in the same content view, so switching their visibility is how the
            // dialog moves from one step to the next.
            payPopLayout.setVisibility(View.GONE);
            smsPopLayout.setVisibility(View.VISIBLE);
            // 验证码输入框获取焦点,弹出键盘
            smsEdit.setFocusable(true);
            // In touch mode requestFocus only succeeds when the view is focusable in touch mode,
            // which is why both flags are set before the request.
            smsEdit.setFocusableInTouchMode(true);
            smsEdit.requestFocus();
            PaymentUtil.showKeyboard(counterActivity, smsEdit, 500);
            // 开始倒计时
            startCountdown();
        } else {
            // 电话号码为空，提示绑定手机号
            PaymentUtil
                    .showToast(context,
                            context.getString(R.string.payment_tong_tong_bao_please_bind_phone_no));
        }
    }

    /**
     * Keeps the first three and last four characters with four asterisks between them, so
     * "12345678901" becomes "123****8901". At five or six characters the two parts overlap, so
     * "12345" gives "123****2345". Any exception, such as the StringIndexOutOfBoundsException
     * thrown for a string under four characters, falls through to the empty return.
     */
    private String getMaskedPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32477, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        try {
            if (!PaymentUtil.isEmptyString((Object) phoneNumber)) {
                String phone = phoneNumber;
                if (!PaymentUtil.isEmptyString((Object) phone)) {
                    return new StringBuffer().append(
                            phone.substring(0, 3) + "****"
                                    + phone.substring(phone.length() - 4, phone.length())).toString();
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32478, new Class[0], Void.TYPE).isSupported) return;
        // The timer is built with a 60000 ms total and 1000 ms ticks and kept in timeCount, so
        // later calls start the same instance again.
        if (PaymentUtil.isEmptyString(timeCount)) {
            timeCount = new TimeCount(60000, 1000);
        }
        timeCount.start();
        sendSmsTv.setTextColor(context.getResources().getColor(
                R.color.pm_color_888888));
        // The send-code text stays disabled until TimeCount.onFinish enables it again, which
        // blocks repeat requests while the count runs.
        sendSmsTv.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32479, new Class[]{View.class}, Void.TYPE).isSupported) return;
        int id = v.getId();
        // Either close icon cancels the countdown before dismissing, so its callbacks stop writing
        // to sendSmsTv; other ids are matched against the three action views, and an unknown id
        // does nothing.
        if (id != R.id.tong_tong_bao_pwd_close_icon_iv && id != R.id.tong_tong_bao_pwd_close_icon_iv2) {
            if (id == R.id.tong_tong_bao_pay_button) {
                String payPwd = pwdEdit.getText().toString().trim();
                // The trimmed password goes to CashPayUtil.verifyPayPwd together with the
                // extraInfo passed to the constructor; the result is handled outside this dialog.
                CashPayUtil.verifyPayPwd(counterActivity, payPwd, extraInfo);
            } else if (id == R.id.tong_tong_bao_pay_button2) {
                // 设置短信验证码并发起支付
                dataBus.setSmsCode(smsEdit.getText().toString());
                // The code is stored on the data bus first because requestCheckOrder receives the
                // bus, not the code.
                dataBus.thirdPayFacade.requestCheckOrder(dataBus, sortInfo);
            } else if (id == R.id.tong_tong_bao_send_sms_tv) {
                // This view can only be clicked once the countdown started in showSmsPanel has
                // finished and enabled it again.
                requestSmsCode(counterActivity);
            }
        } else {
            if (timeCount != null) {
                timeCount.cancel();
            }
            dismiss();
        }
    }

    /**
     * 请求发送短信验证码
     */
    public void requestSmsCode(BaseNetActivity<IResponse<?>> activity) {
        // Builds a PaySmsValidCodeRequest from the data bus trade token, the business type as a
        // decimal string and the order id, then sends it through the given activity's requestHttp
        // to PaymentApi.getPaySmsValidCode as a StringResponse; that activity handles the reply.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 32480, new Class[]{BaseNetActivity.class}, Void.TYPE).isSupported)
            return;
        try {
            PaySmsValidCodeRequest request = new PaySmsValidCodeRequest();
            request.setTrade_no(dataBus.getTradeToken());
            request.setBusiness_type(String.valueOf(dataBus.getBizType()));
            request.setOrder_id(dataBus.getOrderId());
            activity.requestHttp(request, PaymentApi.getPaySmsValidCode,
                    StringResponse.class, false);
        } catch (JSONException e) {
            // A JSONException while building or sending the request is only logged under
            // "sendPaySmsValidCode"; no toast or retry follows.
            PaymentLogWriter.logError("sendPaySmsValidCode", "", e);
        }
    }

    /**
     * 同同宝发送验证码时倒计时
     */
    public class TimeCount extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Both values are in milliseconds; startCountdown passes 60000 and 1000, giving a
         * 60-second count with one tick per second.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32483, new Class[0], Void.TYPE).isSupported) return;
            // 标记为倒计时结束
            remainingMillis = 0;
            // When the view check passes, the text goes back to the get-code string, the colour
            // changes to pm_color_4499ff and the view can be clicked again.
            if (!PaymentUtil.isEmptyString(sendSmsTv)) {
                sendSmsTv.setText(R.string.payment_tong_tong_bao_get_sms);
                sendSmsTv.setTextColor(context.getResources().getColor(
                        R.color.pm_color_4499ff));
                sendSmsTv.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 32484, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
                return;
            // 记录剩余时间
            if (!PaymentUtil.isEmptyString(sendSmsTv)) {
                // Integer division drops the fraction, so 45300 ms shows 45 followed by the resend
                // string.
                String currentTime = millisUntilFinished / 1000
                        + context.getResources().getString(
                        R.string.payment_tong_tong_bao_again_send);
                sendSmsTv.setText(currentTime);
                // Written only inside the view check, so remainingMillis holds the value from the
                // latest tick that reached the view.
                TongTongBaoPayDialog.remainingMillis = millisUntilFinished;
            }
        }
    }
}
