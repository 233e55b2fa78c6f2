/*
 * Holds a holder name, card number, verification code, expiry month and year, and certificate type
 * and number as strings. The card type is kept only as JSON text. setCreditCardType2 turns a
 * JSONObject into a string, and getCreditCardType2 parses that string back on each call, so no
 * JSONObject instance is retained between the two.
 */
package com.velralio.entity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class GlobalHotelCreditCardInfoEntity implements Serializable {
    private static final String TAG = "GlobalHotelCreditCardInfoEntity";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    private String ExpireMonth;
    private String ExpireYear;
    private String certificateNumber;
    /**
     * certificateType is public, so it can change without going through setCertificateType.
     */
    public String certificateType;
    private String creditCardNumber;
    private String holderName;
    private String strCreditCardType2;
    private String verifyCode;

    public String getVerifyCode() {
        return this.verifyCode;
    }

    public void setVerifyCode(String str) {
        this.verifyCode = str;
    }

    public String getHolderName() {
        return this.holderName;
    }

    public void setHolderName(String str) {
        this.holderName = str;
    }

    public String getExpireYear() {
        return this.ExpireYear;
    }

    public void setExpireYear(String str) {
        this.ExpireYear = str;
    }

    public String getExpireMonth() {
        return this.ExpireMonth;
    }

    public void setExpireMonth(String str) {
        this.ExpireMonth = str;
    }

    public JSONObject getCreditCardType2() {
        // When PatchProxy reports isSupported, its result is returned and the parsing below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8543, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        if (this.strCreditCardType2 == null) {
            return null;
        }
        try {
            // Each call builds a new JSONObject, so edits to a returned object are lost unless
            // passed back through setCreditCardType2.
            return JSONObject.parseObject(this.strCreditCardType2);
        } catch (JSONException e) {
            // Text that fails to parse is logged under TAG and yields null. That is the same
            // result as an unset value, so callers cannot tell the two apart.
            LogWriter.logError(TAG, "", e);
            return null;
        }
    }

    public void setCreditCardType2(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 8544, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument clears the stored text, so a later get returns null.
        if (object == null) {
            this.strCreditCardType2 = null;
        } else {
            this.strCreditCardType2 = object.toString();
        }
    }

    public String getCertificateType() {
        return this.certificateType;
    }

    public void setCertificateType(String str) {
        this.certificateType = str;
    }

    public String getCertificateNumber() {
        return this.certificateNumber;
    }

    public void setCertificateNumber(String str) {
        this.certificateNumber = str;
    }

    public String getCreditCardNumber() {
        return this.creditCardNumber;
    }

    public void setCreditCardNumber(String str) {
        this.creditCardNumber = str;
    }
}
