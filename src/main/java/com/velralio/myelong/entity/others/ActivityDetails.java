/*
 * Holds one coupon's details as public serializable fields, from its code and discount through its
 * validity window and stay-date limits to its display texts. Its one method decides whether the
 * stay-date block is shown, which happens when either stay start time is non-empty.
 */
package com.velralio.myelong.entity.others;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.math.BigDecimal;

public class ActivityDetails implements Serializable {

    private static final long serialVersionUID = 1L;
    
    public static ChangeQuickRedirect changeQuickRedirect;

    public String couponDesc; // 代金券描述
    public String couponCode;
    public String url;
    public BigDecimal discount; // 折扣
    /**
     * Boxed Integer, so it can be null, unlike the int counts below.
     */
    public Integer availableCount;
    public int couponType;
    public String expireTime; // 该代金券的过期时间
    public boolean isExpired; // 代金券是否失效
    public String createTime;
    public String effectTime; // 该代金券的生效时间
    public String checkinTimeStart; // 入住时间开始
    public String checkinTimeEnd; // 入住时间结束
    public String checkoutTimeStart; // 离店时间开始
    public String checkoutTimeEnd; // 离店时间结束
    public String avaliable;
    public int couponBase; // 金额
    public int fullLimit; // 满减、满打标识
    public int countLimit;
    public String districtUseDescription; // 使用范围
    public String couponBaseDesc; // 额度描述
    public String countLimitDesc; // 次数描述
    public String couponTypeDesc;
    public String sourceType; // 代金券标签


    // 入住或离店时间不为空，则显示分隔线和限制时间
    public boolean isShowSpLineAndLimitDate() {

        // Robust hot-patch hook: if a loaded patch handles this method, its boolean result is
        // returned and the check below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28805,
                new Class[]{}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the two start times are tested: checkinTimeStart null with checkoutTimeStart
        // "10:00" gives true, while both starts null or empty gives false even when the end times
        // are set.
        if (!TextUtils.isEmpty(checkinTimeStart) || !TextUtils.isEmpty(checkoutTimeStart)) {
            return true;
        }
        return false;
    }

}
