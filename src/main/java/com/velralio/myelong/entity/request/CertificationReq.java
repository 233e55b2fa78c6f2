/*
 * Request option that carries the card number, name, identity number, order source and two integer
 * authentication settings for a certification submission, each behind a getter and setter that
 * only store and return it. The strings start null and the ints start at 0 until set.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 认证信息的请求参数, 用于用户输入信息提交认证
 */
public class CertificationReq extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 卡号 */
    private String CardNo;
    /** 姓名 */
    private String Name;
    /** 身份证号 */
    private String IdNumber;
    /** 订单来源 */
    private String OrderFrom;
    /** 认证类型 */
    private int    authType;
    /**
     * A second int setting, separate from authType; both default to 0, so a request that never
     * sets them reads 0 for each.
     */
    private int    auth_mode;

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public void setIdNumber(String idNumber) {
        IdNumber = idNumber;
    }

    public String getOrderFrom() {
        return OrderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        OrderFrom = orderFrom;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getAuth_mode() {
        return auth_mode;
    }

    public void setAuth_mode(int auth_mode) {
        this.auth_mode = auth_mode;
    }
}
