/*
 * Wraps Android's CountDownTimer so that each tick and the final expiry are passed on to a
 * PayCountDownListener; with a null listener both callbacks do nothing.
 */
package com.velralio.hotel.utils;

import android.os.CountDownTimer;

public class HotelPayCountDownTimer extends CountDownTimer {

    /**
     * Set once in the constructor and may be null, which the two callbacks check before
     * forwarding.
     */
    private PayCountDownListener listener;

    public HotelPayCountDownTimer(long millisInFuture, long countDownInterval, PayCountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish2();
        }
    }

    public interface PayCountDownListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }

}
