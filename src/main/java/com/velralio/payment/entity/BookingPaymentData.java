/*
 * Serializable pair of a list of BookingCardInfo entries and an int index. Nothing ties the index
 * to the list. It defaults to 0 and is not checked against the list size, and the list stays null
 * until set.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class BookingPaymentData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<BookingCardInfo> bookingCardInfoList;
    private int index;

    public List<BookingCardInfo> getBookingCardInfoList() {
        return bookingCardInfoList;
    }

    public void setBookingCardInfoList(List<BookingCardInfo> bookingCardInfoList) {
        this.bookingCardInfoList = bookingCardInfoList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
