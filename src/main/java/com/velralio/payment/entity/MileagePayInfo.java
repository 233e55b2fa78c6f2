/*
 * Holds how many points a payment uses and their money value. Both are ints, so each starts at 0
 * and cannot hold fractions.
 */
package com.velralio.payment.entity;

/**
 *当前支付使用的积分信息
 */
public class MileagePayInfo {

    /**
     * 消耗的虚拟币金额
     */
    private int pointsAmt;

    /**
     * 消耗的虚拟币
     */
    private int points;

    public int getPointsAmt() {
        return pointsAmt;
    }

    public void setPointsAmt(int pointsAmt) {
        this.pointsAmt = pointsAmt;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
