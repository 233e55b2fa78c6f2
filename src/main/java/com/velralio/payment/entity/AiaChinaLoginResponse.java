/*
 * Response body for a partner login that adds bind status, partner card number, points balance and
 * points rate to the error code, flag and message it inherits from BaseEntity. Numeric fields
 * default to 0 when the JSON lacks them, so an unset bind status reads the same as an explicit 0.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class AiaChinaLoginResponse extends BaseEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int bindStatus;
    private String partnerCardNo;
    /**
     * A long, so a balance beyond the int range is kept whole.
     */
    private long pointsBalance;
    private double pointsRate;

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getPartnerCardNo() {
        return partnerCardNo;
    }

    public void setPartnerCardNo(String partnerCardNo) {
        this.partnerCardNo = partnerCardNo;
    }

    public long getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(long pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public double getPointsRate() {
        return pointsRate;
    }

    public void setPointsRate(double pointsRate) {
        this.pointsRate = pointsRate;
    }
}
