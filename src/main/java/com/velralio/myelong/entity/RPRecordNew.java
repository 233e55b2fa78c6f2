/*
 * Holds one red-packet record as public fields, such as ids, descriptive texts, validity dates,
 * status, usable business types and the face value. getFaceValue turns the double face value into
 * a whole int, after first giving the Robust PatchProxy hook a chance to supply the result.
 */
package com.velralio.myelong.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 我的红包
 */
public class RPRecordNew implements Serializable {
    /**
     * 支持热更新改动
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    public long incomeId;
    public String bonusDetails;
    public String hongbaoDesc;
    public String activityName;
    public String statusDesc;
    public String validStartDate;
    public String hongbaoTypeDesc;
    public String validDate;
    public String createTime;
    public String rechargeTypeName;
    public String bonusIntro;

    public long rechargeType;
    /**
     * 区分红包来源活动
     */
    public Integer activityId;

    /**
     * 0  普通红包
     * 1 特价机票优惠券
     */
    public int couponSign;

    /**
     * 红包可使用业务类型
     */
    public List<BusinessType> businessTypes;

    public int hongbaoType;

    /**
     * Stored as a byte, so only values from -128 to 127 fit.
     */
    public byte status;
    public int recordId;
    public List<String> useDescList;
    public double faceValue;

    /**
     * Reading the public faceValue field directly gives the full double, while this method returns
     * only the whole part.
     */
    public int getFaceValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28800, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // floor rounds toward negative infinity, so 12.9 gives 12 and -1.5 gives -2. A double
        // above the int range is clamped to Integer.MAX_VALUE by the cast.
        return (int) Math.floor(faceValue);
    }

}
