/*
 * Serializable holder for the bank name that showBankInfo writes into the booking counter footer.
 */
package com.velralio.payment.booking.model;

import java.io.Serializable;

/**
 * 担保预订页展示的银行信息。
 */
public class BookingBankEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String bankName;
}
