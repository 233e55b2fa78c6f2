package com.velralio.globalhotel.entity.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Deprecated. Nullable BigDecimal amounts sit beside a primitive double, so absent money fields
 * read as null here but as 0.0 for insureFee.
 */
@Deprecated
public class CheckActivityCodeResp implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;
    public boolean IsError;    //	否	是否出错 true /false
    public String ErrorCode;    //	否	错误代码
    public String ErrorMessage;    //	否	错误信息
    public BigDecimal ActivityAmount;    //	是	活动/优惠码的原价。产生金额=calculatePrice - bookingPrice
    public BigDecimal CalculatePrice;    //	是	活动/优惠码的计算价。用价保时与入住人的实时差额来计算.like ActivityAmount
    public BigDecimal SellingPrice;    //	是	售价。售价 = 底价 + 动态包装（底价 + 动态包装 + 动态佣金 + 增值服务价
    public BigDecimal ActivityPayAmount;    //	是	活动/优惠码的优惠金额。
    public BigDecimal Discount;    //	是	优惠码或者活动的优惠比例
    public String ExpireTime;    //	是	优惠劵截止时间
    public String EffectTime;    //	是	优惠劵开始时间
    public double insureFee;    //多币种保险费
    public String showStr;
    /**
     * 3. 1:商家券 2： 平台券                  				否          为空则为营销活动
     4. 1： 取消 ，2：条件取消                              否          为空则为营销活动
     5   painityTips                                   字符串      否             只有条件取消才有 罚时
     */
    public int codeType;
    public int cancelType;

    public String penaltyStr;

    public int couponBase;

    //取消政策说明
    public String cancenPolicyDesc;

    public String CancelUpdatedPolicy;

    /**
     * Formats with "#.00", so 12.5 gives "12.50" and 0.5 gives ".50", with no leading zero. The
     * value goes through doubleValue first.
     */
    public String getActivityAmount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12938, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null amount returns "0", not "0.00", so callers see two formats.
        if (ActivityAmount == null) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(this.ActivityAmount.doubleValue());
    }

}
