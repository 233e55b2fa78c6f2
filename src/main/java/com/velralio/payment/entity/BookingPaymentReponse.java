/*
 * Response body that extends BaseEntity with a card history count, a list of BookingCardInfo
 * history entries and a list of BookingTipInfo tips. The count is stored on its own and is neither
 * derived from nor checked against the size of the list, so the two can differ.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BookingPaymentReponse extends BaseEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int bankCardHistoryCount;

    private List<BookingCardInfo> cardHistoryList;

    private List<BookingTipInfo> tipList;

    public int getBankCardHistoryCount() {
        return bankCardHistoryCount;
    }

    public void setBankCardHistoryCount(int bankCardHistoryCount) {
        this.bankCardHistoryCount = bankCardHistoryCount;
    }

    public List<BookingCardInfo> getCardHistoryList() {
        return cardHistoryList;
    }

    public void setCardHistoryList(List<BookingCardInfo> cardHistoryList) {
        this.cardHistoryList = cardHistoryList;
    }

    public List<BookingTipInfo> getTipList() {
        return tipList;
    }

    public void setTipList(List<BookingTipInfo> tipList) {
        this.tipList = tipList;
    }
}
