/*
 * Process-wide holder of one RsaSupportService, which init creates lazily and reset drops. Request
 * code reaches it through static methods: applyRsa marks a RequestOption using the service's URL
 * lists, processRsa adds the session key header, and getRsaKey supplies the AES key. The instance
 * methods synchronize on the singleton, so the service can be swapped while requests read it.
 */
package com.velralio.framework.rsasupport;

import android.text.TextUtils;

import com.velralio.framework.bean.AesSession;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * AES 会话的入口：init 开始与服务端协商；请求按黑白名单决定是否走 AES，
 * 需要时带上会话号，并用会话的 AES 密钥加密请求体
 */
public class RsaSupportManager {
    private static volatile RsaSupportManager instance;
    private RsaSupportService service;
    private String baseUrl;

    private RsaSupportManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static RsaSupportManager getInstance() {
        if (instance == null) {
            synchronized (RsaSupportManager.class) {
                if (instance == null) {
                    instance = new RsaSupportManager();
                }
            }
        }
        return instance;
    }

    /** 开始（或继续）协商 */
    public synchronized void init() {
        if (service == null) {
            service = new RsaSupportService();
            // A base URL set before init is kept in baseUrl and handed to each newly built
            // service.
            if (baseUrl != null) {
                service.setBaseUrl(baseUrl);
            }
        }
        service.start();
    }

    /** 丢掉当前会话和黑白名单 */
    public synchronized void reset() {
        if (service != null) {
            service.clearNegoConfig();
        }
        service = null;
    }

    public synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        if (service != null) {
            service.setBaseUrl(baseUrl);
        }
    }

    private synchronized AesSession session() {
        if (service == null) {
            return null;
        }
        AesSession session = service.getAesSession();
        // An expired session counts as none, so neither a header nor a key is taken from it.
        return session == null || session.isExpired() ? null : session;
    }

    private synchronized boolean isAesUrl(String url) {
        return service != null && service.isAesUrl(url);
    }

    /** 按黑白名单标记请求是否需要 AES */
    public void applyRsa(RequestOption option) {
        if (option != null) {
            // With no service, every URL is marked as not needing AES.
            option.setAesNecessary(isAesUrl(option.getUrl()));
        }
    }

    /** 需要 AES 且已有会话时，在请求头中带上会话号 */
    public static void processRsa(BaseRequestOption option, Map<String, String> headers) {
        if (option == null || headers == null || !option.isAesNecessary()) {
            return;
        }
        AesSession session = getInstance().session();
        if (session != null && !TextUtils.isEmpty(session.getSessionKey())) {
            headers.put("sessionkey", session.getSessionKey());
        }
    }

    /** 加密请求体用的 AES 密钥；没有会话时为 null */
    public static String getRsaKey(BaseRequestOption option) {
        // The option argument is not read; the key comes only from the current session.
        AesSession session = getInstance().session();
        return session == null ? null : session.getAesKey();
    }

    public static String getRsaSign(RequestOption option) {
        return getRsaKey(option);
    }
}
