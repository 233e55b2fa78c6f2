/*
 * Turns an experiment number into a variant letter and reports that assignment to the server.
 * lookupResult checks a debug override from preferences, then scans the configuration cached in
 * ABTUtils' ABTConfig. resolveAndReport returns that letter at once and queues an upload on a
 * ThreadUtil worker. getTestResult and getResult both delegate to resolveAndReport. Z is the
 * fallback for every miss.
 */
package com.velralio.abtest;

import android.text.TextUtils;

import com.velralio.abtest.net.ABTConfigResp;
import com.velralio.abtest.net.ABTUpdataReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.ABTPrefUtil;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.base.config.BaseConstants;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.abt.RemoteService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 外界获取ABTest的结果，并上传记录结果
 */
public class ABTTools {
    /**
     * Robust hook field; each PatchProxy.proxy guard in this class consults it and, when the
     * result reports isSupported, returns the hook's result instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One constant per variant letter. Z is also what every miss returns (unknown letter, unknown
     * experiment, no config), so a genuine variant Z looks the same to callers as no match.
     */
    public enum Result {
        A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Matches only exact single uppercase letters, case-sensitively: "C" returns C, while "c",
         * "AB", "" and null all return Z.
         */
        public static Result get(String target) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 2300,
                    new Class[]{String.class}, Result.class);
            if (proxyResult.isSupported)
                return (Result) proxyResult.result;
            // Null is handled first so the equals calls below are never made on a null target.
            if (target == null) {
                return Result.Z;
            } else if (target.equals("A")) {
                return A;
            } else if (target.equals("B")) {
                return B;
            } else if (target.equals("C")) {
                return C;
            } else if (target.equals("D")) {
                return D;
            } else if (target.equals("E")) {
                return E;
            } else if (target.equals("F")) {
                return F;
            } else if (target.equals("G")) {
                return G;
            } else if (target.equals("H")) {
                return H;
            } else if (target.equals("I")) {
                return I;
            } else if (target.equals("J")) {
                return J;
            } else if (target.equals("K")) {
                return K;
            } else if (target.equals("L")) {
                return L;
            } else if (target.equals("M")) {
                return M;
            } else if (target.equals("N")) {
                return N;
            } else if (target.equals("O")) {
                return O;
            } else if (target.equals("P")) {
                return P;
            } else if (target.equals("Q")) {
                return Q;
            } else if (target.equals("R")) {
                return R;
            } else if (target.equals("S")) {
                return S;
            } else if (target.equals("T")) {
                return T;
            } else if (target.equals("U")) {
                return U;
            } else if (target.equals("V")) {
                return V;
            } else if (target.equals("W")) {
                return W;
            } else if (target.equals("X")) {
                return X;
            } else if (target.equals("Y")) {
                return Y;
            } else if (target.equals("Z")) {
                return Z;
            }
            return Result.Z;
        }
    }


    /**
     * Side-effect free: it never uploads anything, and the first match found wins.
     */
    private static Result lookupResult(String expNo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{expNo}, null, changeQuickRedirect, true, 2294,
                new Class[]{String.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result) proxyResult.result;
        }
        // When BaseConstants.configFlag is set, a non-empty value stored under expNo in the
        // abtest_debug preferences overrides the server config. For example, a stored "B" makes
        // every lookup of that experiment return B, even with no config loaded.
        final String LOOKUP_NO_CONFIG_TAG = "abtest_debug";
        if (BaseConstants.configFlag) {
            String result = ABTPrefUtil.getString(LOOKUP_NO_CONFIG_TAG, expNo);
            if (!TextUtils.isEmpty(result)) {
                return Result.get(result);
            }
        }
        // getConfig throws IllegalStateException until ABTUtils.setConfig has run. Nothing here
        // catches it, and in resolveAndReport this lookup runs before its try block, so the
        // exception reaches the caller.
        ABTConfigResp resp = ABTUtils.getConfig().getConfig();
        // A null cached response, or a null or empty expNo, yields Z without scanning the items.
        if (resp == null || TextUtils.isEmpty(expNo)) {
            return Result.Z;
        }
        if (resp.data == null || resp.data.size() == 0) {
            return Result.Z;
        }
        // Items with a null expNo are skipped. The first equal expNo returns its version through
        // Result.get, so later duplicates are ignored and an unrecognized version string becomes
        // Z.
        for (ABTConfigResp.ABTConfigItem item : resp.data) {
            if (item.expNo != null) {
                if (item.expNo.equals(expNo)) {
                    return Result.get(item.version);
                }
            }
        }
        return Result.Z;
    }

    /**
     * The caller gets the letter without waiting for the upload. Only non-Z results are queued, so
     * misses are never reported.
     */
    public static Result resolveAndReport(final String expNo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{expNo}, null, changeQuickRedirect, true, 2295,
                new Class[]{String.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result) proxyResult.result;
        }
        final Result lookup = lookupResult(expNo);

        try {
            if (!lookup.equals(Result.Z)) {
                ThreadUtil.execute(new Action() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void execute() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2297, new Class[0],
                                Void.TYPE).isSupported)
                            return;

                        // The body carries the config's device id, the experiment number and the
                        // constant's name, for example expNo with "B". It is tagged "begin" and
                        // sent to the updataABTConfig endpoint.
                        ABTUpdataReq req = new ABTUpdataReq(expNo, lookup.toString());
                        req.setTag("begin");
                        UpLoaderService.sendRequest(req, IABTHusky.updataABTConfig, StringResponse.class);
                    }
                });
            }
        } catch (Exception e) {
            // Only failures while queueing the upload land here; they are reported under
            // "connectionqueue" and the looked-up result is still returned.
            RemoteService.reportException("connectionqueue", e);

        }
        return lookup;
    }

    /**
     * 同 resolveAndReport
     */
    public static Result getTestResult(String expNo) {
        return resolveAndReport(expNo);
    }

    /**
     * context is passed only to the hook guard; otherwise the result is exactly
     * resolveAndReport(expNo), including its upload.
     */
    public static Result getResult(String context, String expNo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, expNo}, null, changeQuickRedirect, true,
                2296, new Class[]{String.class, String.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result) proxyResult.result;
        }
        return resolveAndReport(expNo);
    }
}
