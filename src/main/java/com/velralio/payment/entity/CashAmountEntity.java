/*
 * Response holding the remaining amount and whether a payment password exists, as private fields
 * with accessors.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 现金账户余额及是否已设置支付密码。
 */
public class CashAmountEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean existPaymentPassword;
    /**
     * The remaining amount is a double, so it is subject to binary floating-point rounding.
     */
    private double remainingamount;

    public boolean getExistPaymentPassword() {
        return existPaymentPassword;
    }

    public void setExistPaymentPassword(boolean existPaymentPassword) {
        this.existPaymentPassword = existPaymentPassword;
    }

    public double getRemainingamount() {
        return remainingamount;
    }

    public void setRemainingamount(double remainingamount) {
        this.remainingamount = remainingamount;
    }
}
