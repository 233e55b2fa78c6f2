/*
 * Gives payment code static access to the signed-in user's card number, session token and
 * cash-account password flag, all through one UserClient registered by setUserClient. Every getter
 * and the setter first go through isUserLogin, which needs PaymentConfig.secureMode on, a
 * registered client and client.isLogin() true. When that check fails they fall back to 0, an empty
 * string or false, or do nothing. Each method first offers the call to PatchProxy and returns the
 * proxied result in place of its own body when isSupported is set.
 */
package com.velralio.payment.utils;

import com.velralio.payment.PaymentConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserClientUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setUserClient runs; while it is null, isUserLogin reports false, so no other
     * method dereferences it.
     */
    private static UserClient userClient;

    public static void setUserClient(UserClient client) {
        userClient = client;
    }


    public static boolean isUserLogin(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32904, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (PaymentConfig.secureMode && userClient != null && userClient.isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    public static long getCardNo2(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32905, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else {
            return isUserLogin() ? userClient.getCardNo() : 0;
        }
    }

    public static void setHasSetPwdForCashAccount2(boolean isSetPwd){
        // The boolean argument is boxed as a Byte of 1 or 0 for the proxy call, and the write
        // reaches the client only when isUserLogin is true.
        if (PatchProxy.proxy(new Object[]{new Byte(isSetPwd ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 32907, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (isUserLogin()) {
            userClient.setHasSetPwdForCashAccount(isSetPwd);
        }
    }

    public static boolean isHasSetPwdForCashAccount2(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32908, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return isUserLogin() && userClient.isHasSetPwdForCashAccount();
        }
    }


    public static String getSessionToken2(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32909, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return isUserLogin() ? userClient.getSessionToken() : "";
        }
    }

    public interface UserClient {
        boolean isLogin();
        long getCardNo();
        void setHasSetPwdForCashAccount(boolean isSetPwd);
        boolean isHasSetPwdForCashAccount();
        String getSessionToken();
    }

}
