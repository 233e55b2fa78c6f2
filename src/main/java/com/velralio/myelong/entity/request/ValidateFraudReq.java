/*
 * Request option pairing an int fraud key with a string fraud value, plus a toString that prints
 * both.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ValidateFraudReq extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * FraudKey 反欺诈的KEY
     * FraudValue 反欺诈的VALUE
     */
    private int fraudKey;
    private String fraudValue;

    public int getFraudKey() {
        return fraudKey;
    }

    public void setFraudKey(int fraudKey) {
        this.fraudKey = fraudKey;
    }

    public String getFraudValue() {
        return fraudValue;
    }

    public void setFraudValue(String fraudValue) {
        this.fraudValue = fraudValue;
    }

    /**
     * Asks the Robust PatchProxy first; if a loaded patch reports the call as supported, the
     * patch's result is returned instead. Otherwise it builds text such as
     * ValidateFraudReq{fraudKey=3, fraudValue='abc'}, and a null value prints as 'null'.
     */
    @Override
    public String toString() {
        // hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28830,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ValidateFraudReq{" +
                "fraudKey=" + fraudKey +
                ", fraudValue='" + fraudValue + '\'' +
                '}';
    }
}
