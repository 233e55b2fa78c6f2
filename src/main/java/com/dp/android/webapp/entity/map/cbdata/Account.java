/*
 * Serializable record of a signed-in user's identifiers and credentials, with the login kind
 * stored as a string code; isLogin counts the account as logged in only when memberId is
 * non-empty.
 */
package com.dp.android.webapp.entity.map.cbdata;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class Account implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * loginType is expected to hold one of these string codes, compared as text rather than as
     * numbers.
     */
    public static final String LOGIN_TYPE_QQ = "1";
    public static final String LOGIN_TYPE_SINA = "2";
    public static final String LOGIN_TYPE_ALIPAY = "3";
    public static final String LOGIN_TYPE_WECHAT = "4";
    public static final String LOGIN_TYPE_ELONG = "6";

    public String memberId;
    public String externalMemberId;
    public String loginName;
    public String token;
    public String socialCode;
    public String mobile;
    public String userId;
    public String loginType;

    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1860, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so a freshly created Account reports false.
        return !TextUtils.isEmpty(memberId);
    }
}
