/*
 * View contract for the booking counter screen: show given bank info, and show or hide loading.
 */
package com.velralio.payment.booking.view;

import com.velralio.payment.booking.model.BookingBankEntity;

public interface BookingCounterView {

    public void showBankInfo(BookingBankEntity bankEntity);

    void showLoading();

    void hideLoading();

}
