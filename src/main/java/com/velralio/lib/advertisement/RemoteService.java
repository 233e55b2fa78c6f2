/*
 * Gives the advertisement code static access to location data and network calls. The location
 * getters look up the "ELong_SDK_Location" service on every call and return an empty string when
 * it is not registered. Ad requests go through the inherited sendRequest, while monitor URLs are
 * hit with a fire-and-forget GET on a new thread.
 */
package com.velralio.lib.advertisement;

import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.base.interfaces.ILocationService;
import com.velralio.base.service.BaseRemoteService;
import com.velralio.base.service.ServiceCenter;

import java.net.HttpURLConnection;
import java.net.URL;

public class RemoteService extends BaseRemoteService {

    /**
     * 从定位服务获取城市，服务不存在时返回空串
     */
    public static String getCity() {
        return (ServiceCenter.getService("ELong_SDK_Location") != null ?
                ((ILocationService) ServiceCenter.getService("ELong_SDK_Location")).getCity() : "");
    }

    /**
     * 从定位服务获取地址，服务不存在时返回空串
     */
    public static String getAddress() {
        return (ServiceCenter.getService("ELong_SDK_Location") != null ?
                ((ILocationService) ServiceCenter.getService("ELong_SDK_Location")).getAddress() : "");
    }

    /**
     * 从定位服务获取城市编码，服务不存在时返回空串
     */
    public static String getPoiName() {
        // Returns the location service's getCityCode() value, not a POI name, or "" when that
        // service is unregistered.
        return (ServiceCenter.getService("ELong_SDK_Location") != null ?
                ((ILocationService) ServiceCenter.getService("ELong_SDK_Location")).getCityCode() : "");
    }

    /**
     * 发送广告请求（经 net 服务）
     */
    public static void request(BaseRequest request, ResponseCallBack callback) {
        sendRequest(request, callback);
    }

    /**
     * 访问广告的监测地址（曝光/点击统计），在后台线程发 GET，不关心结果。
     */
    public static void requestUrl(final String url) {
        // Starts a new thread per call, named "ad-monitor", so the caller returns at once and
        // never sees the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // getResponseCode sends the GET and waits for the status, bounded by the
                    // 10-second connect and read timeouts; the code is discarded and any exception
                    // is swallowed.
                    connection.getResponseCode();
                } catch (Exception e) {
                    // 监测失败不影响广告展示
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "ad-monitor").start();
    }
}
