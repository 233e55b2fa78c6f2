/*
 * Builds the two booking payment requests and passes them to the activity's requestHttp, whose
 * responses come back to the presenters' onResponse. validateCardBin sends the card type and the
 * encrypted card number. The add-card presenter calls submitBookingPayment only after that check
 * succeeds, while the payment page presenter calls it directly for a saved card. Neither method
 * returns a result or reports a failure to its caller.
 */
package com.velralio.payment.newbooking.model;

import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.BookingCardInfo;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.entity.request.BookingPaySaveRequest;
import com.velralio.payment.entity.request.ValidBookingCardBinReq;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * net model层
 *
 */
public class BookingPaymentModel {
    /**
     * 提交普通支付接口
     */
    public static void submitBookingPayment(BaseNetActivity activity, BookingEntity bookingEntity, BookingCardInfo selectedCard, boolean saveCardFlag
            , String rightCradNo, String cardPeopleName, String expireDate, String smsCode) {
        // Any exception while building the request is logged here and no request is sent, for
        // example a non-numeric trade token or an expiry text without a space.
        try {
            BookingPaySaveRequest paySaveRequest = new BookingPaySaveRequest();
            paySaveRequest.setBusinessType(bookingEntity.getBizType());
            paySaveRequest.setNotifyUrl(bookingEntity.getNotifyUrl());
            // The trade token must be a decimal string that fits in a long.
            paySaveRequest.setTradeNo(Long.parseLong(bookingEntity.getTradeToken()));
            paySaveRequest.setOrderId(bookingEntity.getOrderId());
            paySaveRequest.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo2()));
            paySaveRequest.setCreditCardNo(rightCradNo);
            paySaveRequest.setCreditCardType(selectedCard.getId());
            paySaveRequest.setCardHolder(cardPeopleName);
            // The expiry must be the month, a space, then a two-digit year: "08 27" splits to
            // ["08","27"] and becomes "2027-08-01", which is always the first day of the month.
            String[] expireDateArray = expireDate.split(" ");
            paySaveRequest.setExpireDate("20" + expireDateArray[1] + "-" + expireDateArray[0] + "-01");
            paySaveRequest.setVerifyCode(smsCode);
            paySaveRequest.setTotalAmt(String.valueOf(bookingEntity.getTotalPrice()));
            // The save choice is sent as the string "1" or "0".
            paySaveRequest.setCardhistorySaveStatus(saveCardFlag ? "1" : "0");
            activity.requestHttp(paySaveRequest, PaymentApi.bookingPaySave, StringResponse.class, true);
        } catch (Exception e) {
            PaymentLogWriter.logError("bookingPaySave", "", e);
        }
    }

    /**
     * 先校验卡bin，再去做提交
     */
    public static void validateCardBin(BaseNetActivity activity, String id, String cardNo) {
        ValidBookingCardBinReq binReq = new ValidBookingCardBinReq();
        binReq.creditCardType = id;
        // The number is encrypted before it is sent, and the only caller strips spaces from it
        // first.
        binReq.creditCardNo = PaymentUtil.encryptCardNo(cardNo);
        activity.requestHttp(binReq, PaymentApi.validBookingCardBin, StringResponse.class, true);
    }
}
