/*
 * A message with two public flags, one for the point view and one for the ca view. Both are set
 * together in the constructor and stay mutable afterwards.
 */
package com.velralio.payment.entity;

/**
 * 积分、现金账户开关变化时发给观察者的通知。
 */
public class NotifyFacadeChange {
    public boolean pointViewFacadeFlag;
    public boolean caViewFacadeFlag;

    public NotifyFacadeChange(boolean pointViewFacadeFlag, boolean caViewFacadeFlag) {
        this.pointViewFacadeFlag = pointViewFacadeFlag;
        this.caViewFacadeFlag = caViewFacadeFlag;
    }
}
