/*
 * Holds a phone number, an acCodeIndex, whether a verification code is needed and its URL, plus a
 * date string stamped at construction. Plain getters and setters expose each field, and setDateStr
 * can replace the constructor's stamp.
 */
package com.velralio.entity;

import com.velralio.utils.CalendarUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.Calendar;

public class DynamicLoginInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    private String dateStr;
    private String acCodeIndex = "";
    private String phoneNo = "";
    private boolean isNeedVerifyCode = false;
    private String verifyCodeUrl = "";

    public DynamicLoginInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        Calendar calendar = CalendarUtils.getCalendar();
        // Concatenates year, zero-based month and day of month from CalendarUtils with no
        // separators or zero padding, so January contributes 0 and single-digit parts stay one
        // digit.
        this.dateStr = stringBuffer.append(calendar.get(1)).append(calendar.get(2)).append(calendar.get(5)).toString();
    }

    public String getAcCodeIndex() {
        return this.acCodeIndex;
    }

    public void setAcCodeIndex(String str) {
        this.acCodeIndex = str;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public void setPhoneNo(String str) {
        this.phoneNo = str;
    }

    public String getDateStr() {
        return this.dateStr;
    }

    public void setDateStr(String str) {
        this.dateStr = str;
    }

    public boolean isNeedVerifyCode() {
        return this.isNeedVerifyCode;
    }

    public void setNeedVerifyCode(boolean needVerifyCode) {
        this.isNeedVerifyCode = needVerifyCode;
    }

    public String getVerifyCodeUrl() {
        return this.verifyCodeUrl;
    }

    public void setVerifyCodeUrl(String str) {
        this.verifyCodeUrl = str;
    }
}
