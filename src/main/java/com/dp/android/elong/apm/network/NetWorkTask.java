/*
 * Runnable that sends one request object to a server and reports back through a NetWorkCallBack.
 * run serializes the request to JSON and encrypts it with the app key from ElongApmBase. It then
 * POSTs it as the URL-encoded form field req, with headers from NetWorkUtils. A 200 response whose
 * IsError flag is false goes to onSuccess as the full body text, while an error flag, any other
 * status or an exception goes to onFailure. setUrl must be called before run: without a request
 * and a non-empty URL, nothing is sent and no callback fires.
 */
package com.dp.android.elong.apm.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.apm.ElongApmBase;
import com.dp.android.elong.apm.request.ElongApmRequestBase;
import com.dp.android.elong.apm.utils.EncryptUtils;
import com.dp.android.elong.apm.utils.NetWorkUtils;
import com.velralio.base.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

public class NetWorkTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ElongApmRequestBase request;
    private String url;
    private NetWorkCallBack callback;

    public NetWorkTask(ElongApmRequestBase request, NetWorkCallBack callBack) {
        this.request = request;
        this.callback = callBack;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 703, new Class[0], void.class).isSupported) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            if (request != null && !TextUtils.isEmpty(url)) {
                String json = JSONObject.toJSONString(request);
                LogUtil.logDebugWithPrefix("NetWorkTask request", json);
                // Encryption happens after logging, so the debug log shows the plain JSON while
                // only the ciphertext goes over the wire.
                json = EncryptUtils.encryptAes(json, ElongApmBase.getInstance().getAppKey());

                connection = (HttpURLConnection) new URL(url).openConnection();
                //设置连接超时时间
                connection.setConnectTimeout(30 * 1000);
                //设置从HttpURLConnection读入
                connection.setDoInput(true);
                //设置从HttpURLConnection写入
                connection.setDoOutput(true);
                //设置请求方式为POST
                connection.setRequestMethod("POST");
                //不使用缓存
                connection.setUseCaches(false);
                //表单编码
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                //设置请求头
                setRequestHeaders(connection, NetWorkUtils.buildRequestHeaders());
                //拼接请求参数
                String reqStr = "req=" + URLEncoder.encode(json, "UTF-8");
                //将参数转换为字节数组
                byte[] writebytes = reqStr.getBytes();
                // The length is taken from the encoded form string; URL encoding leaves only ASCII
                // characters, so the default-charset byte count equals what is written.
                connection.setRequestProperty("Content-Length", String.valueOf(writebytes.length));

                OutputStream outwritestream = connection.getOutputStream();
                try {
                    outwritestream.write(writebytes);
                } finally {
                    outwritestream.close();
                }
                int responseCode = connection.getResponseCode();
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    try {
                        while ((line = reader.readLine()) != null) {
                            // Every line gets a trailing newline, so the text handed to onSuccess
                            // ends with a newline even if the server sent none.
                            sb.append(line).append("\n");
                        }
                    } finally {
                        reader.close();
                    }
                    JSONObject obj = JSONObject.parseObject(sb.toString());
                    // An error reported inside a 200 body counts as a failure, with a null cause,
                    // so callers cannot tell it apart from a non-200 status.
                    if (obj.getBoolean("IsError")) {
                        callback.onFailure(null);
                        return;
                    }
                    callback.onSuccess(sb.toString());
                } else {
                    callback.onFailure(null);
                }
            }
        } catch (Exception e) {
            // Failures while encrypting, connecting, writing, reading or parsing all end here, and
            // the cause is passed on to onFailure.
            e.printStackTrace();
            callback.onFailure(e);
        } finally {
            // connection stays null when no request was built, so disconnect runs only for an
            // opened connection, on every path including the early return after IsError.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * HttpURLConnection load headers
     */
    private void setRequestHeaders(HttpURLConnection connection, HashMap<String, String> headers) {
        if (PatchProxy.proxy(new Object[]{connection, headers}, this, changeQuickRedirect, false, 704,
                new Class[]{HttpURLConnection.class, HashMap.class}, void.class).isSupported) {
            return;
        }
        // Copies each header entry onto the connection; a value replaces any same-named property
        // set earlier, such as Content-Type if NetWorkUtils supplies one.
        Iterator<String> keys = headers.keySet().iterator();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                connection.setRequestProperty(key, headers.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
