/*
 * Built with both flags in one constructor call. Both may be true at once, marking points and CA
 * information as changed together, and the public fields can still be changed afterwards.
 */
package com.velralio.payment.entity;

/**
 * 异步加载完账户信息，将请求获得的账户信息通知相应view物件
 *
 */
public class NotifyUsableAssetChange {
    //true : 积分信息变化，false，默认
    public boolean pointViewFacadeFlag;

    //true : CA信息变化,false，默认
    public boolean caViewFacadeFlag;

    public NotifyUsableAssetChange(boolean pointViewFacadeFlag, boolean caViewFacadeFlag) {
        this.pointViewFacadeFlag = pointViewFacadeFlag;
        this.caViewFacadeFlag = caViewFacadeFlag;
    }
}
