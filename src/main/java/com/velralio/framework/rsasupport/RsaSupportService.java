/*
 * Negotiates an AES session with the server in two requests and decides, from server-supplied
 * blacklist and whitelist paths, which URLs need AES. start() sends request A, and handleRespA
 * verifies the signed negoKey, saves the list config, and encrypts a fresh AES key into commuKey.
 * Request B posts commuKey, and handleRespB verifies the returned sessionkey before createSession
 * builds the AesSession. Every failure path goes through failSession, which clears the negotiating
 * flag and notifies and empties the listener list. The lists persist in the "nego_config"
 * SharedPreferences and are mirrored into in-memory arrays by loadNegoConfig.
 */
package com.velralio.framework.rsasupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.base.utils.encrypt.Base64;
import com.velralio.framework.bean.AesSession;
import com.velralio.framework.net.driver.IRequestDriver;
import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.BaseProcess;
import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.lib.net.RemoteService;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Module Aes协商
 * <p>
 * 通过 RespA / RespB 两次请求创建 AesSession，并根据服务端下发的黑白名单判断接口是否需要 Aes 加密。
 */
public class RsaSupportService {

    /**
     * Key text passed to RSACoder both to verify the signatures on negoKey and sessionkey and to
     * decrypt negoKey.
     */
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD140madu68vjvedGNvo+xrEzk1\ngYlRzfdLtQOljCsXs/8cJ986h0+UdybhZIsVrstzdkYrLwd2IAiMZjaYcbn/Eir+\n3T22lJ+ncfWOBFIi2B9A2EziCQlMhgGiasPMmxpNXrlASXRW8gQUgwKiX20i8s0Q\nWb5lNVF/FVLYB/IBuQIDAQAB";

    /**
     * Bound to the main looper, so it runs its callbacks on the UI thread. A message whose obj is
     * an AesSessionListener gets onSessionReady, and that listener is then dropped from the list.
     * createSession and failSession purge all of its pending messages.
     */
    Handler handler;

    public RsaSupportService() {
        // Reads the persisted lists first so isAesUrl can answer before any negotiation finishes;
        // this needs NetConfig's app context to be available already.
        loadNegoConfig();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof AesSessionListener) {
                    ((AesSessionListener) msg.obj).onSessionReady();
                    sessionListeners.remove(msg.obj);
                }
            }
        };
    }

    /**
     * 开始或继续创建Session
     */
    public void start() {
        // Ignores repeat calls while a negotiation is in flight. The flag is reset only by
        // createSession or failSession, so a call after either of them starts over from request A.
        if (negotiating) return;
        negotiating = true;
        requestNegoA();
    }

    private BaseRequestOption buildNegoARequest() {
        BaseRequestOption option = new BaseRequestOption();
        option.setUrl(getNegoAUrl());
        option.setMethod(0);

        Map<String, String> headers = buildHeaders();
        // Sends the stored config version, or -1 when none is saved; saveNegoConfig overwrites the
        // lists only when the reply carries a higher version.
        headers.put("negoversion", "" + getNegoVersion());
        option.setHttpHeader(headers);

        // Negotiation requests cannot be AES-encrypted themselves, because the session they would
        // need is the one they create; hence setAesNecessary(false) below.
        option.setQueneLev(2);
        //屏蔽 Aes 加密
        option.setAesNecessary(false);
        return option;
    }

    private BaseRequestOption buildNegoBRequest(String commuKey) {
        BaseRequestOption option = new BaseRequestOption();
        option.setUrl(getNegoBUrl());
        option.setMethod(1);

        Map<String, String> headers = buildHeaders();
        option.setHttpHeader(headers);

        option.setQueneLev(2);

        // commuKey is Base64, so its '+', '/' and '=' must be percent-encoded in a form body; the
        // single-argument URLEncoder.encode uses the platform default charset.
        String postParams = "commuKey=" + URLEncoder.encode(commuKey);
        option.setPostData(postParams.getBytes());
        //屏蔽 Aes 加密
        option.setAesNecessary(false);
        return option;
    }

    /**
     * Sends request A asynchronously, and the response continues in handleRespA. Errors and
     * cancels end the attempt through failWithFlag without remote logging. A synchronous exception
     * while building or executing the request is reported as a crash and also logged.
     */
    private void requestNegoA() {
        try {
            NetFrameworkManager.getInstance().getRequestDriver().newRequest(buildNegoARequest(), new INetworkCallback() {

                @Override
                public void onResponse(IRequest request, byte[] data) {
                    handleRespA(data);
                }

                @Override
                public void onError(IRequest request, NetFrameworkError error) {
                    failWithFlag("RequestA onError. eCode=" +
                            error.getErrorCode() + " eMsg:" + error.getMessage(), false);
                }

                @Override
                public void onRequestStart(IRequest request) {

                }

                @Override
                public void onRequestProgress(IRequest request) {

                }

                @Override
                public void onCancel(IRequest request) {
                    failWithFlag("RequestB canceled.", false);
                }
            }).execute();
        } catch (Exception e) {
            RemoteService.reportCrash("RsaSupportService", e);
            failWithCause("RequestA error.", e);
        }
    }

    /**
     * Parses respA JSON with negoKey, sign, negoversion and optional whitelist and blacklist. The
     * inner try turns parse, verification and crypto errors into one failure carrying the raw
     * response. The outer try catches anything thrown while starting request B.
     */
    private void handleRespA(byte[] data) {
        String originalString = null;
        try {
            try {
                // 解析respA出参，提取negoKey, 验签通过后保存服务器下发配置
                originalString = new String(data);
                JSONObject respA = JSON.parseObject(originalString);
                String negoKey = respA.getString("negoKey");
                String signA = respA.getString("sign");

                byte[] negoKeyBytes = com.velralio.base.utils.encrypt.Base64.decode(negoKey);
                // The signature is checked on the decoded negoKey bytes before anything else in
                // the reply is used, so a mismatch aborts without touching the stored config.
                if (!RSACoder.verify(negoKeyBytes, RSA_PUBLIC_KEY, signA)) {
                    failAndReport("negoKey verify false. RespA=" + originalString);
                    return;
                }
                // Config is saved as soon as verification passes, so it stays saved even if the
                // decryption steps below fail.
                saveNegoConfig(respA);

                //生成Aes密钥并用RSA加密，配合RespB
                byte[] publicKey = RSACoder.decryptByPublicKey(negoKeyBytes, RSA_PUBLIC_KEY);
                // The negoKey bytes decrypted with the embedded key serve as the public key for
                // encrypting the AES key. The 16 ASCII characters give 16 bytes, that is 128 bits,
                // which stay in the field until createSession pairs them with the sessionkey.
                aesKey = randomString(16);
                byte[] encodedCipher = RSACoder.encryptByPublicKey(aesKey.getBytes(), RSACoder.getPublicKey(publicKey));
                // Stored in a field because requestNegoB reads it from there rather than taking it
                // as a parameter.
                commuKey = com.velralio.base.utils.encrypt.Base64.encode(encodedCipher);
            } catch (Exception e) {
                failWithCause("handle respA error. RespA=" + originalString, e);
                return;
            }

            // 构建请求参数,开始进行RespB请求
            requestNegoB();
        } catch (Exception e) {
            failWithCause("Session Failed.", e);
        }
    }

    /**
     * Posts the commuKey field using the same callback pattern as request A; the response is
     * handled by handleRespB.
     */
    private void requestNegoB() {
        IRequestDriver driver = NetFrameworkManager.getInstance().getRequestDriver();
        try {
            driver.newRequest(buildNegoBRequest(commuKey), new INetworkCallback() {
                @Override
                public void onRequestStart(IRequest request) {

                }

                @Override
                public void onError(IRequest iRequest, NetFrameworkError netFrameworkError) {
                    failWithFlag("RequestB onError. eCode=" +
                            netFrameworkError.getErrorCode() + " eMsg:" + netFrameworkError.getMessage(), false);
                }

                @Override
                public void onResponse(IRequest iRequest, byte[] resp) {
                    handleRespB(resp);
                }

                @Override
                public void onRequestProgress(IRequest iRequest) {

                }

                @Override
                public void onCancel(IRequest iRequest) {
                    failWithFlag("RequestB canceled.", false);
                }
            }).execute();
        } catch (Exception e) {
            RemoteService.reportCrash("RsaSupportService", e);
            failWithCause("RequestB error.", e);
        }
    }

    /**
     * Expects status "OK", a sessionkey whose decoded bytes verify against sign, and expiredTime
     * in seconds. Any other status or a bad signature fails with a report.
     */
    private void handleRespB(byte[] data) {
        String originalString = null;
        try {
            originalString = new String(data);
            JSONObject rspJsonObject = JSON.parseObject(originalString);
            final String status = rspJsonObject.getString("status");
            final String sessionKey = rspJsonObject.getString("sessionkey");
            final String signA = rspJsonObject.getString("sign");
            final String expiredTime = rspJsonObject.getString("expiredTime");

            if ("OK".equals(status)) {
                if (!RSACoder.verify(
                        com.velralio.base.utils.encrypt.Base64.decode(sessionKey),
                        RSA_PUBLIC_KEY,
                        signA)) {
                    failAndReport("sessionkey verify failed. RespB=" + originalString);
                    return;
                }

                // A default of 1,800,000 ms (half an hour) applies when expiredTime is missing or
                // not numeric; for example, "600" gives 600000 ms. Zero or negative values pass
                // this step but are rejected by createSession.
                long expire = 3600000 / 2;
                try {
                    expire = Long.parseLong(expiredTime) * 1000;
                } catch (Exception e) {
                    //ignore: use default expire
                }
                createSession(aesKey, sessionKey, expire);
            } else {
                failAndReport("Status Error. STATUS=" + status);
            }
        } catch (Exception e) {
            failWithCause("handle respB error. RespB=" + originalString, e);
        }
    }

    /**
     * Builds the session only when both keys are non-empty and the lifetime is positive; otherwise
     * it reports failure. In that report the AES key is masked as *** whenever it is non-empty.
     */
    private void createSession(String aesKey, String sessionKey, long expiredTime) {

        if (TextUtils.isEmpty(aesKey)
                || TextUtils.isEmpty(sessionKey)
                || expiredTime <= 0) {
            // 不上报Aes密钥明文
            failAndReport("create session error:{aesKey=" + (TextUtils.isEmpty(aesKey) ? aesKey : "***")
                    + ",sessionKey=" + sessionKey
                    + ",expiredTime=" + expiredTime + "}");
            return;
        }

        aesSession = new AesSession(aesKey, sessionKey, expiredTime);
        // negotiating is cleared before the listeners run, so a listener may call start() again
        // without being ignored.
        negotiating = false;
        for (AesSessionListener sessionListener : sessionListeners) {
            sessionListener.onSessionCreated(aesSession);
        }
        // Dropping pending messages and clearing the list means each listener registered for this
        // round is notified once and then forgotten.
        handler.removeCallbacksAndMessages(null);
        sessionListeners.clear();
    }

    /**
     * Picks each character uniformly from 62 letters and digits using SecureRandom; a length of 16
     * gives about 95 bits of entropy.
     */
    private String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        SecureRandom rnd = new SecureRandom();

        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(rnd.nextInt(chars.length())));
        }
        return builder.toString();
    }

    private void failAndReport(String msg) {
        failSession(msg, null, true);
    }

    private void failWithCause(String msg, Exception e) {
        failSession(msg, e, true);
    }

    private void failWithFlag(String msg, boolean shouldReport) {
        failSession(msg, null, shouldReport);
    }

    /**
     * Common failure sink that clears negotiating so start() can retry. It logs an
     * RsaSupportException remotely only when asked and when the device is online, then tells every
     * listener and empties the list. Network errors and cancels pass shouldReport false.
     */
    private void failSession(String msg, Exception e, boolean shouldReport) {
        negotiating = false;
        //网络连接好的前提下才做上报操作
        if (shouldReport && (NetUtils.isNetworkConnected(NetConfig.getAppContext()))) {
            RemoteService.logError(
                    "AesSupportService",
                    e == null ? new RsaSupportException(msg) : new RsaSupportException(msg, e));
        }
        for (AesSessionListener sessionListener : sessionListeners) {
            sessionListener.onSessionFailed();
        }
        handler.removeCallbacksAndMessages(null);
        sessionListeners.clear();
    }

    /**
     * Returns null until the first successful negotiation. A later failed attempt leaves the
     * previous session in place.
     */
    public AesSession getAesSession() {
        return aesSession;
    }

    // ======================== 协商配置

    public interface AesSessionListener {
        /**
         * Invoked by the main-thread handler for a message that carries this listener.
         */
        void onSessionReady();

        /**
         * Called directly from createSession, on whichever thread delivers response B.
         */
        void onSessionCreated(AesSession session);

        /**
         * Called from failSession whenever any step of the negotiation fails.
         */
        void onSessionFailed();
    }

    /**
     * Both negotiation paths are appended with no separator, so a value given to setBaseUrl needs
     * a trailing '/'.
     */
    private String baseUrl = "http://mobile-api.example/";
    private String negoAPath = "commu/a?protocolName=ETLSv1.0";
    private String negoBPath = "commu/b";

    //协商临时数据
    private AesSession aesSession;
    /**
     * aesKey and commuKey carry data from respA to requestNegoB and createSession; aesKey stays
     * here in plaintext after the session is built.
     */
    private String aesKey;
    private String commuKey;

    //协商状态与监听
    private boolean negotiating = false;
    /**
     * Copy-on-write, so the loops in createSession and failSession can iterate while the handler
     * removes entries on the main thread.
     */
    private List<AesSessionListener> sessionListeners = new CopyOnWriteArrayList<>();

    /**
     * Path fragments parsed by loadNegoConfig; null when nothing is stored or after
     * clearNegoConfig.
     */
    private String[] whitelist;
    private String[] blacklist;

    /**
     * 构建请求头
     */
    private Map<String, String> buildHeaders() {
        // Adds DeviceId to the common headers; since it is put last, it overrides a common header
        // of the same name.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.putAll(HttpHeader.getHeaders());
        headers.put("DeviceId", BaseProcess.getDeviceId());
        return headers;
    }

    private int getNegoVersion() {
        SharedPreferences sp = NetConfig.getAppContext().getSharedPreferences("nego_config", Context.MODE_PRIVATE);
        // Returns -1 when no version has been saved, so any version from the server counts as
        // newer.
        return sp.getInt("nego_version", -1);
    }

    //根据接口返回的协商配置信息（黑白名单）对SP数据进行更新
    private void saveNegoConfig(JSONObject respJson) {
        try {
            // A missing or non-numeric negoversion throws and is only logged, so in that case the
            // lists are neither updated nor reloaded.
            int nego_version = Integer.valueOf(respJson.getString("negoversion"));
            // Only a strictly newer version rewrites storage, and a list key missing from such a
            // reply removes the stored list. An equal or older version leaves storage unchanged.
            if (nego_version > getNegoVersion()) {
                SharedPreferences.Editor editor = NetConfig.getAppContext()
                        .getSharedPreferences("nego_config", Context.MODE_PRIVATE).edit();
                editor.putInt("nego_version", nego_version);
                if (respJson.containsKey("whitelist")) {
                    editor.putString("whitelist", respJson.getString("whitelist"));
                } else {
                    editor.remove("whitelist");
                }
                if (respJson.containsKey("blacklist")) {
                    editor.putString("blacklist", respJson.getString("blacklist"));
                } else {
                    editor.remove("blacklist");
                }
                // commit() writes synchronously, so loadNegoConfig below reads the new values.
                editor.commit();
            }
            loadNegoConfig();
        } catch (Exception e) {
            RemoteService.logError("AesSupportService", new RsaSupportException("saveNegoConfig error", e));
        }
    }

    //从SP加载黑白名单，
    private void loadNegoConfig() {
        SharedPreferences sp = NetConfig.getAppContext().getSharedPreferences("nego_config", Context.MODE_PRIVATE);
        String whitelistStr = sp.getString("whitelist", null);
        if (!TextUtils.isEmpty(whitelistStr)) {
            whitelist = whitelistStr.replace("[", "").replace("]", "").replace("\"", "").split(",");

        } else {
            whitelist = null;
        }
        String blacklistStr = sp.getString("blacklist", null);
        if (!TextUtils.isEmpty(blacklistStr)) {
            blacklist = blacklistStr.replace("[", "").replace("]", "").replace("\"", "").split(",");

        } else {
            blacklist = null;
        }

    }

    // 清空黑白名单
    public void clearNegoConfig() {
        // Clears the lists in memory and in storage but keeps nego_version, so a later reply with
        // the same version will not restore them.
        whitelist = null;
        blacklist = null;
        NetConfig.getAppContext().getSharedPreferences("nego_config", Context.MODE_PRIVATE)
                .edit().remove("whitelist").remove("blacklist").commit();
    }

    //根据黑白名单判断是否需要进行 Aes 加密操作
    public boolean isAesUrl(String url) {
        // The blacklist wins: a URL containing any blacklist entry returns false before the
        // whitelist is checked. Otherwise the URL needs a whitelist match to return true. With no
        // lists at all, every URL returns false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isWhiteUrl = false;//true:白名单 false:不在白名单
        if (blacklist != null && blacklist.length > 0) {
            for (String black : blacklist) {
                if (TextUtils.isEmpty(black)) {
                    continue;
                }
                if (black != null && black.length() > 0 && black.charAt(0) != '/') {
                    black = "/" + black;
                }
                if (url.contains(black.replace("*", ""))) {//不加密
                    return isWhiteUrl;
                }
            }
        }
        if (whitelist != null && whitelist.length > 0) {
            for (String white : whitelist) {
                if (TextUtils.isEmpty(white)) {
                    continue;
                }
                if (white != null && white.length() > 0 && white.charAt(0) != '/') {
                    white = "/" + white;
                }
                if (url.contains(white.replace("*", ""))) {
                    //aes加密 url 在白名单
                    isWhiteUrl = true;
                    break;
                }
            }
        }
        return isWhiteUrl;
    }

    public String getNegoAUrl() {
        return baseUrl + negoAPath;
    }

    public String getNegoBUrl() {
        return baseUrl + negoBPath;
    }

    /**
     * Affects only URLs built afterwards; a request already sent keeps the URL it was built with.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
