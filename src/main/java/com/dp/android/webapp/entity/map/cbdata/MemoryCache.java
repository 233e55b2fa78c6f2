/*
 * Process-wide session state kept in the static Instance: display metrics, client and push
 * identifiers, the logged-in Account, a permanent place and a few strings. The account accessors
 * forward to the private Account, and fall back to "" or do nothing when it is null. set and get
 * copy the whole object into and out of an Android Bundle under one key, so the state can be
 * restored after the process is recreated. dm is transient, so it comes back null after a restore.
 */
package com.dp.android.webapp.entity.map.cbdata;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class MemoryCache implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //使用单例模式
    public static MemoryCache Instance = new MemoryCache();
    private static final String KEY_SERIALIZABLE = "memory_cache";
    /**
     * 手机分辨率
     */
    public transient DisplayMetrics dm;
    //注册信息
    /**
     * ClientId标识客户端
     */
    public String clientId;

    public String pushInfo = "";
    // 登录信息
    private Account account = new Account();
    public int myMessageCount;
    private PermanentPlaceInfo permanentPlace;
    private String jobNumber;
    private String refId;

    public void setPermanentPlace(PermanentPlaceInfo permanent) {
        permanentPlace = permanent;
    }

    /**
     * Creates an empty PermanentPlaceInfo on first read so callers never get null. After
     * setPermanentPlace(null), the next read likewise yields a fresh empty one.
     */
    public PermanentPlaceInfo getPermanentPlace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1861, new Class[0], PermanentPlaceInfo.class);
        if (result.isSupported) {
            return (PermanentPlaceInfo) result.result;
        }
        if (permanentPlace == null) {
            permanentPlace = new PermanentPlaceInfo();
        }
        return permanentPlace;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    /**
     * Null or empty input is ignored, so a blank value cannot overwrite an existing job number.
     * For example, setJobNumber("") leaves the old value in place.
     */
    public void setJobNumber(String mobilePhone) {
        if (PatchProxy.proxy(new Object[]{mobilePhone}, this, changeQuickRedirect, false, 1862, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(mobilePhone)) {
            jobNumber = mobilePhone;
        }
    }

    public void setMemberId(String memberId) {
        if (account != null)
            account.memberId = memberId;
    }

    public String getMemberId() {
        return account == null ? "" : account.memberId;
    }

    public void setExternalMemberId(String externalMemberId) {
        if (account != null)
            account.externalMemberId = externalMemberId;
    }

    public String getExternalMemberId() {
        return account == null ? "" : account.externalMemberId;
    }

    public void setLoginName(String loginName) {
        if (account != null)
            account.loginName = loginName;
    }

    public String getLoginName() {
        return account == null ? "" : account.loginName;
    }

    public void setToken(String token) {
        if (account != null)
            account.token = token;
    }

    public String getToken() {
        return account == null ? "" : account.token;
    }

    public void setSocialCode(String socialCode) {
        if (account != null)
            account.socialCode = socialCode;
    }

    public String getSocialCode() {
        return account == null ? "" : account.socialCode;
    }

    public void setUserId(String userId) {
        if (account != null)
            account.userId = userId;
    }

    public String getUserId() {
        return account == null ? "" : account.userId;
    }

    public void setMobile(String mobile) {
        if (account != null)
            account.mobile = mobile;
    }

    public String getMobile() {
        return account == null ? "" : account.mobile;
    }

    public void setLoginType(String loginType) {
        if (account != null)
            account.loginType = loginType;
    }

    public String getLoginType() {
        return account == null ? "" : account.loginType;
    }

    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1863, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates to Account.isLogin, giving false when account is null.
        return account != null ? account.isLogin() ? true : false : false;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String ref) {
        refId = ref;
    }

    public static void set(Bundle target) {
        if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 1864, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike get, this has no null check, so target must not be null. The Bundle serializes
        // the object only when it is parceled.
        target.putSerializable(KEY_SERIALIZABLE, Instance);
    }

    public static void get(Bundle target) {
        if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 1865, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (target == null) {
            return;
        }
        // A missing key leaves Instance unchanged. A different type stored under this key would
        // make the cast throw ClassCastException.
        Serializable obj = target.getSerializable(KEY_SERIALIZABLE);
        if (obj != null)
            Instance = (MemoryCache) obj;

    }
}
