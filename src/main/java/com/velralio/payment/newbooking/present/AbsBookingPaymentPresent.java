/*
 * Controls the booking payment page. The constructor binds the booking to the view. The
 * getBookingInitInfo response then fills cardInfoList and either preselects the first saved card
 * that has a number or, when the history count is below one, shows the cards in an inline list.
 * Choosing a card with a number makes it the selected card; choosing one without a number opens
 * the add-card screen with request code 100, whose results come back through onActivityResult. The
 * pay button submits a saved card through BookingPaymentModel, and a successful bookingPaySave
 * response closes the page with an OK result.
 */
package com.velralio.payment.newbooking.present;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.velralio.payment.entity.BookingPaymentReponse;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.newbooking.AbsBookingPaymentActivity;
import com.velralio.payment.newbooking.BookingPaymentAddBankActivity;
import com.velralio.payment.newbooking.binderview.BookingPaymentBinderView;
import com.velralio.payment.newbooking.model.BookingPaymentModel;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通支付页控制层
 */
public class AbsBookingPaymentPresent implements BookingPaymentRecyclerAdapter.OnItemOnclick, BookingPaymentRecyclerAdapter.OnMorePayClick {

    private static String logTag = AbsBookingPaymentPresent.class.getSimpleName();
    private AbsBookingPaymentActivity activity;
    private BookingPaymentBinderView binderView;
    private BookingEntity bookingEntity;
    /**
     * Starts empty and is replaced by the list from the init response; it is then shared with both
     * adapters and passed to the add-card screen.
     */
    private List<BookingCardInfo> cardInfoList = new ArrayList<>();
    /**
     * Stays null until a card with a number is chosen, and while it is null the pay button submits
     * nothing.
     */
    private BookingCardInfo selectedCard;//当前展示的银行卡信息
    private PopupWindow popupWindow;//弹出列表PopupWindow
    /**
     * Assigned only for the inline list built from the init response; onMorePayClick refreshes it.
     */
    private BookingPaymentRecyclerAdapter adapter;//ListAdapter 适配器

    public AbsBookingPaymentPresent(AbsBookingPaymentActivity activity, BookingEntity bookingEntity, BookingPaymentBinderView binderView) {
        this.activity = activity;
        this.bookingEntity = bookingEntity;
        this.binderView = binderView;
        initBinder();
    }

    /**
     * 初始化数据
     */
    private void initBinder() {
        // The booking is bound once here; the card list arrives later with the init response.
        binderView.bindEntity(bookingEntity);
    }

    /**
     * 控制回调
     */
    public void onResponse(ElongRequest request, IResponse<?> response) {
        if (request == null || response == null) return;
        try {
            // Responses from other API enums are not handled here.
            if (!request.getRequestOption().getHusky().getClass().equals(PaymentApi.class))
                return;
            // Throws into the catch when the body is not a JSON object, so nothing below runs.
            JSON.parseObject(response.toString());
            IHusky husky = request.getRequestOption().getHusky();
            if (husky == PaymentApi.getBookingInitInfo) {//获取普通支付卡历史列表
                // On an error response the card list is left as it was.
                if (activity.checkResponseIsError(response.toString()))
                    return;//检查异常
                BookingPaymentReponse paymentResponse = JSON.parseObject(response.toString(), BookingPaymentReponse.class);
                cardInfoList = paymentResponse.getCardHistoryList();
                // With history, the first card that has a non-empty number is selected.
                // selectedCard is set before selectCard, so the numbers match there: the input is
                // not cleared and the card is only shown. If no card has a number, nothing is
                // selected.
                if (paymentResponse.getBankCardHistoryCount() >= 1) {
                    for (int i = 0; i < paymentResponse.getCardHistoryList().size(); i++) {//这里需要判断有没有卡号
                        if (!PaymentUtil.isEmpty(paymentResponse.getCardHistoryList().get(i).getCreditCardNo())) {
                            selectedCard = paymentResponse.getCardHistoryList().get(i);
                            selectCard(paymentResponse.getCardHistoryList().get(i));//选择第一张有卡号的银行卡填充数据
                            break;
                        }
                    }
                } else {
                    // Without history, a non-empty list is shown inline on the page rather than in
                    // a popup.
                    if (!PaymentUtil.isEmpty(paymentResponse.getCardHistoryList())) {//传递列表页面
                        binderView.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
                        binderView.getRecyclerView().setHasFixedSize(true);
                        adapter = new BookingPaymentRecyclerAdapter(cardInfoList, this, this, true, 1);
                        binderView.getRecyclerView().setAdapter(adapter);
                    }
                }
            }
            // Finishing with OK returns control to whatever started this page.
            if (husky == PaymentApi.bookingPaySave) {//保存普通支付接口
                if (activity.checkResponseIsError(response.toString()))
                    return;//检查异常
                activity.finishWithResultOk();//直接返回支付页面
            }
        } catch (Exception e) {
            PaymentLogWriter.logError(logTag, "", e);
        }
    }

    /**
     * 按钮点击事件
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check_detail_tv) {
            binderView.toggleDetail(bookingEntity);
            PaymentCountlyUtils.sendClickEvent("bkpaymentPage", "moreinfo");//点击更多信息统计量
        } else if (id == R.id.card_no_time_over_img) {
            showDetailDialog(0);
        } else if (id == R.id.code_sms_img) {
            showDetailDialog(1);
        } else if (id == R.id.have_card_people_name_img1) {
            showDetailDialog(2);
        } else if (id == R.id.have_card_people_name_img2) {
            showDetailDialog(3);
        } else if (id == R.id.change_type_tv) {
            // A local adapter for the popup, separate from the field that onMorePayClick
            // refreshes.
            BookingPaymentRecyclerAdapter adapter = new BookingPaymentRecyclerAdapter(cardInfoList, this, this, false, 2);
            popupWindow = PayMethodUtil.showCardListPopup(activity, "请选择以下银行卡进行担保", adapter);
            PaymentCountlyUtils.sendClickEvent("bkpaymentPage", "changepay");//更换支付方式点击量
        } else if (id == R.id.pm_quick_pay_protocol_tv) {
            Intent intent = new Intent(activity, PaymentConfig.getWebViewActivity());
            intent.putExtra("url", "http://payment.example/FastPay");
            intent.putExtra("title", "快捷支付协议");
            activity.startActivity(intent);
        } else if (id == R.id.pm_booking_payment_btn) {
            // Requires a selected card and valid input. The card's stored number and holder are
            // sent with the save flag fixed to true, and only the expiry and SMS code come from
            // the form. The expiry text must be the month, a space, then a two-digit year, as
            // BookingPaymentModel parses it.
            if (selectedCard != null && binderView.checkInput()) {
                BookingPaymentModel.submitBookingPayment(activity, bookingEntity, selectedCard, true, selectedCard.getCreditCardNo(), selectedCard.getCardHolder(), binderView.getCardExpiryEdit().getText().toString()
                        , binderView.getSmsCodeEdit().getText().toString());
                PaymentCountlyUtils.sendClickEvent("bkpaymentPage", "pay");//点击支付按钮量
            }
        } else if (id == R.id.common_head_back) {
            activity.handleBack();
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
        // A card without a number needs its details entered, so the add-card screen opens on the
        // tapped position; that screen looks the card up by this index in the same list.
        if (PaymentUtil.isEmpty(item.getCreditCardNo())) {
            //需要跳转新增银行卡页面
            Intent intent = new Intent(activity, BookingPaymentAddBankActivity.class);
            BookingPaymentData entity = new BookingPaymentData();
            entity.setBookingCardInfoList(cardInfoList);
            entity.setIndex(position);//选择第几位银行卡
            intent.putExtra("entity", entity);
            // Cast because the add-card screen reads this extra with getParcelableExtra.
            intent.putExtra("bookingEntity", (Parcelable) bookingEntity);
            // Request code 100 is the code that onActivityResult matches.
            activity.startActivityForResult(intent, 100);
        } else {
            selectCard(item);//改变UI上显示的银行卡
        }
    }

    /**
     * activity回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 101 carries a saved card, picked on the add-card screen, under "info". RESULT_OK
        // means payment succeeded there, so this page also finishes. Any other result leaves the
        // page unchanged.
        if (requestCode == 100 && resultCode == 101) {
            selectCard((BookingCardInfo) data.getSerializableExtra("info"));
        } else if (requestCode == 100 && resultCode == activity.RESULT_OK) {//保存银行卡成功
            activity.finishWithResultOk();
        }
    }

    /**
     * 更换选择的银行卡
     */
    private void selectCard(BookingCardInfo card) {
        // Input is cleared only when the selection moves to a different card number. With card X
        // shown, picking X again keeps the typed expiry and SMS code, while picking Y clears them.
        // The card is shown again either way.
        if (selectedCard == null || !selectedCard.getCreditCardNo().equals(card.getCreditCardNo())) {
            selectedCard = card;
            binderView.clearInput();
        }
        binderView.showCardInfo(card);
    }

    /**
     * 点击更多支付
     */
    @Override
    public void onMorePayClick() {
        // Refreshes the inline list adapter, which is assigned only in the init response's
        // no-history branch.
        adapter.notifyDataSetChanged();
    }
}
