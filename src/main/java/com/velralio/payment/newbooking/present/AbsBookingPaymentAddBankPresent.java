/*
 * Drives the add-card screen: it reads the card list and the chosen index from the intent, shows
 * that card type in the form, and handles clicks and responses. Paying takes two requests in a
 * fixed order. The pay button sends a card-bin check, and only when that response has no error
 * does onResponse read the form again and submit the payment. A successful save then finishes the
 * screen with an OK result. Picking a card that already has a number from the popup instead
 * returns it to the payment page with result 101.
 */
package com.velralio.payment.newbooking.present;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.adapter.BookingPaymentRecyclerAdapter;
import com.velralio.payment.dialogutil.BookingPaymentDetailDialog;
import com.velralio.payment.entity.BookingCardInfo;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.entity.BookingPaymentData;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.newbooking.BookingPaymentAddBankActivity;
import com.velralio.payment.newbooking.binderview.BookingPaymentAddBankBinderView;
import com.velralio.payment.newbooking.model.BookingPaymentModel;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;

import java.util.List;

/**
 * 新增银行卡页面数据绑定层
 */
public class AbsBookingPaymentAddBankPresent implements BookingPaymentRecyclerAdapter.OnItemOnclick, BookingPaymentRecyclerAdapter.OnMorePayClick {

    private static String logTag = AbsBookingPaymentAddBankPresent.class.getSimpleName();
    private BookingPaymentAddBankActivity activity;
    private BookingPaymentAddBankBinderView binderView;
    private BookingEntity bookingEntity;
    private List<BookingCardInfo> cardInfoList;
    private BookingCardInfo selectedCard;//当前展示的银行卡信息
    private PopupWindow popupWindow;//弹出列表PopupWindow
    private BookingPaymentRecyclerAdapter adapter;//ListAdapter 适配器
    /**
     * Sent as the card-history save status; it starts on and is flipped by the save-card toggle.
     */
    private boolean saveCardFlag = true;//是否保存卡
    /**
     * Starts true; when false the save-card option is disabled, but toggling it does not change
     * saveCardFlag itself.
     */
    private boolean quitPayFlag = true;//是否放弃付款

    public AbsBookingPaymentAddBankPresent(BookingPaymentAddBankActivity activity) {
        this.activity = activity;
        initData();
    }

    private void initData() {
        // Expects the extras "entity" (card list plus index) and "bookingEntity" that the payment
        // page's onItemClick puts in; a missing "entity" makes construction throw.
        BookingPaymentData entity = (BookingPaymentData) activity.getIntent().getSerializableExtra("entity");
        binderView = activity.getBinderView();
        cardInfoList = entity.getBookingCardInfoList();
        // The index is the position the user tapped in the payment page's popup, which was built
        // from this same list.
        selectedCard = cardInfoList.get(entity.getIndex());
        binderView.showCardInfo(selectedCard);//下面绑定页面默认的数据
        selectedCard = cardInfoList.get(entity.getIndex());
        bookingEntity = activity.getIntent().getParcelableExtra("bookingEntity");
    }

    /**
     * 点击事件
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_no_time_over_img) {
            // Each info icon opens the detail dialog with its own code, 0 to 3.
            showDetailDialog(0);
        } else if (id == R.id.code_sms_img) {
            showDetailDialog(1);
        } else if (id == R.id.have_card_people_name_img1) {
            showDetailDialog(2);
        } else if (id == R.id.have_card_people_name_img2) {
            showDetailDialog(3);
        } else if (id == R.id.common_head_back) {
            activity.back();
        } else if (id == R.id.change_type_tv) {
            // The adapter is kept in the field so onMorePayClick can refresh it; the popup lists
            // the same cards the payment page passed in.
            adapter = new BookingPaymentRecyclerAdapter(cardInfoList, this, this, false, 2);
            popupWindow = PayMethodUtil.showCardListPopup(activity, "请选择以下银行卡进行担保", adapter);
            PaymentCountlyUtils.sendClickEvent("bkpaymentPage", "changepay");//更换支付方式点击量
        } else if (id == R.id.pm_quick_pay_protocol_tv) {
            Intent intent = new Intent(activity, PaymentConfig.getWebViewActivity());
            intent.putExtra("url", "http://payment.example/FastPay");
            intent.putExtra("title", "快捷支付协议");
            activity.startActivity(intent);
        } else if (id == R.id.pm_booking_pay_quit_pay_cl_img || id == R.id.pm_booking_pay_quit_pay_cl_tv) {
            // The image is chosen from the state before the flip, so it shows the new state. The
            // save-card option is then enabled or disabled to match, and the pay button is
            // refreshed.
            if (quitPayFlag) {
                binderView.getQuitPayImg().setImageResource(R.drawable.pm_booking_payment_change_false);
            } else {
                binderView.getQuitPayImg().setImageResource(R.drawable.pm_booking_payment_change_true);
            }
            quitPayFlag = !quitPayFlag;
            binderView.setSaveCardEnabled(quitPayFlag);
            binderView.updatePayButton();
        } else if (id == R.id.pm_change_save_card_img || id == R.id.pm_change_save_card_tv) {
            // Same flip pattern: the image is set from the old value, so it matches the value
            // after the flip.
            if (saveCardFlag) {
                binderView.getSaveCardImg().setImageResource(R.drawable.pm_booking_payment_change_false);
            } else {
                binderView.getSaveCardImg().setImageResource(R.drawable.pm_booking_payment_change_true);
            }
            saveCardFlag = !saveCardFlag;
        } else if (id == R.id.pm_booking_payment_btn) {
            // Only the bin check is sent here, with spaces removed from the typed number; the
            // payment itself is submitted from onResponse once that check passes.
            if (binderView.checkInput()) {
                BookingPaymentModel.validateCardBin(activity, selectedCard.getId(), binderView.getCardNoEdt().getText().toString().replace(" ", ""));
                PaymentCountlyUtils.sendClickEvent("bkpaymentPage", "pay");//点击支付按钮量
            }
        }
    }

    /**
     * 所有接口回调层
     */
    public void onResponse(ElongRequest request, IResponse<?> response) {
        if (request == null || response == null) return;
        try {
            // Responses for APIs outside PaymentApi are ignored.
            if (!request.getRequestOption().getHusky().getClass().equals(PaymentApi.class))
                return;
            // A body that does not parse as a JSON object throws here into the catch, so neither
            // branch below runs.
            JSON.parseObject(response.toString());
            IHusky husky = request.getRequestOption().getHusky();
            if (husky == PaymentApi.bookingPaySave) {//保存普通支付接口
                // Finishing with OK lets the payment page, which opened this screen with request
                // code 100, finish as well.
                if (!activity.checkResponseIsError(response.toString()))
                    activity.finishWithResultOk();
            } else if (husky == PaymentApi.validBookingCardBin) {//保存校验卡bin接口
                if (!activity.checkResponseIsError(response.toString())) {//校验没有异常去保存支付
                    // The form is read again at this point. The card number is stripped of spaces
                    // and encrypted, and the two name fields are joined with one space, so "first"
                    // and "last" become "first last".
                    BookingPaymentModel.submitBookingPayment(activity, bookingEntity, selectedCard, saveCardFlag, PaymentUtil.encryptCardNo(binderView.getCardNoEdt().getText().toString().replace(" ", ""))
                            , binderView.getNameEdt1().getText().toString() + " " + binderView.getNameEdt2().getText().toString(), binderView.getCardExpireEdt().getText().toString(), binderView.getCardCodeEdt().getText().toString());
                } else {
                    // When the bin check fails, only an info event is sent and no payment request
                    // goes out.
                    PaymentCountlyUtils.sendInfoEvent("bkpaymentPage", "");//校验卡bin事变量
                }
            }
        } catch (Exception e) {
            // Any exception, including a parse failure, is only logged.
            PaymentLogWriter.logError(logTag, "", e);
        }
    }

    /**
     * 弹出详情dialog
     */
    private void showDetailDialog(int param) {
        BookingPaymentDetailDialog detailDialog = new BookingPaymentDetailDialog(activity, param);
        detailDialog.show();
    }

    /**
     * 列表点击回调：选择银行卡信息
     */
    @Override
    public void onItemClick(BookingCardInfo item, int position) {
        // The popup is closed before acting on the choice.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();//先关闭弹窗
        }
        // A card without a number is a card type the user still has to fill in, so the form
        // switches to it. A card with a number is returned to the payment page under result 101
        // and the extra "info", and that page's onActivityResult applies it.
        if (PaymentUtil.isEmpty(item.getCreditCardNo())) {
            selectedCard = item;//改变银行卡
            binderView.showCardInfo(item);//改变UI上显示的银行卡
        } else {
            //已保存的银行卡，带回支付页面
            Intent intent = new Intent();
            intent.putExtra("info", item);
            activity.setResult(101, intent);
            activity.finish();
        }
    }

    @Override
    public void onMorePayClick() {
        // Refreshes the adapter in the field, which is assigned only when the change-type popup is
        // opened.
        adapter.notifyDataSetChanged();
    }

    /**
     * 实现输入框的监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit in any field this watcher is attached to, so the pay button
            // follows the input.
            binderView.updatePayButton();//改变下一步按钮的颜色
        }
    };
}
