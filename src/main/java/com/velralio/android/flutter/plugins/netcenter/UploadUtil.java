/*
 * Posts a serialized payload to an HTTP endpoint on a worker thread and reports the outcome on the
 * main thread. upload turns data into bytes and runs the POST on a pool. A 200 body is read,
 * stripped of control characters by sanitizeResponse and wrapped by notifySuccess, while other
 * status codes and exceptions go to notifyFailure. Both post a Message holding a JSON string to a
 * main-looper Handler, and handleMessage parses it back for the listener. The listener is one
 * field of the singleton, replaced by each upload call, so results go to whichever listener was
 * set last.
 */
package com.velralio.android.flutter.plugins.netcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadUtil implements Handler.Callback {
  public static ChangeQuickRedirect changeQuickRedirect;
  private UploadResponseCallBack callback;
  /**
   * Up to three uploads run at the same time; further tasks wait in the pool's queue.
   */
  private ExecutorService executor = Executors.newFixedThreadPool(3);
  /**
   * The Handler is bound to the main looper with this object as its callback, so handleMessage and
   * the listener run on the main thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper(), this);
  private static volatile UploadUtil instance;

  /**
   * Double-checked locking: the volatile field plus the second null test inside the class lock
   * keep concurrent first calls from creating two instances.
   */
  public static UploadUtil getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect,
            true, 4331, new Class[]{}, UploadUtil.class);
    if (result.isSupported) {
      return (UploadUtil) result.result;
    }
    if (instance == null) {
      synchronized (UploadUtil.class) {
        if (instance == null) {
          instance = new UploadUtil();
        }
      }
    }
    return instance;
  }

  private UploadUtil() {
  }

  /**
   * An empty url or null data returns without any callback, and so does a shut-down executor.
   */
  public void upload(final String url, final Object data, UploadResponseCallBack callBack) {
    if (PatchProxy.proxy(new Object[]{url, data, callBack}, this, changeQuickRedirect, false, 4332,
            new Class[]{String.class, Object.class, UploadResponseCallBack.class}, Void.TYPE)
            .isSupported || TextUtils.isEmpty(url) || data == null) {
      return;
    }
    callback = callBack;
    if (!executor.isShutdown()) {
      // 线程
      executor.execute(new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
          if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4339,
                  new Class[]{}, Void.TYPE).isSupported) {
            return;
          }
          byte[] bytes = null;
          try {
            // data is turned into JSON text and parsed back as byte[]. If that throws, the
            // exception is logged and bytes stays null, so the check below skips the request and
            // no callback fires at all.
            bytes = JSONObject.parseObject(JSON.toJSONString(data), byte[].class);
          } catch (Exception e) {
            LogWriter.logException("UploadUtil", 0, e);
          }
          if (bytes != null && bytes.length > 0) {
            long start = System.currentTimeMillis();
            HttpURLConnection conn = null;
            BufferedOutputStream bos = null;
            InputStream responseInputStream = null;
            try {
              // buildUrl resolves a relative path against the base API URL.
              URL imgURL = new URL(buildUrl(url));
              conn = (HttpURLConnection) imgURL.openConnection();
              conn.setDoInput(true);
              conn.setDoOutput(true);
              conn.setRequestMethod("POST");
              conn.setRequestProperty("Charset", "utf-8");
              conn.setRequestProperty("connection", "keep-alive");
              conn.setRequestProperty("user-agent",
                      "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
              conn.setRequestProperty("Content-Type",
                      "multipart/form-data;boundary=---------------------------7db1c523809b2");

              DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
              bos = new BufferedOutputStream(ds);
              // 发送请求参数
              bos.write(bytes);
              // The body is flushed and its stream closed before getResponseCode reads the status.
              bos.flush();
              bos.close();
              int resCode = conn.getResponseCode();
              long end = System.currentTimeMillis();
              long distance = (end - start) / 1000;
              // Only status 200 counts as success; any other code reports failure without reading
              // the body.
              if (resCode == 200) {
                responseInputStream = conn.getInputStream();
                // 获取返回信息
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int protocolLength = -1;
                // Copies the response in 1 KB chunks until read returns -1 at end of stream.
                while ((protocolLength = responseInputStream.read(buffer)) != -1) {
                  outStream.write(buffer, 0, protocolLength);
                }
                // This local shadows the captured data parameter within this block.
                byte[] data = outStream.toByteArray();
                String json = new String(data, "utf-8");
                json = sanitizeResponse(json);
                notifySuccess(json);
              } else {
                notifyFailure();
              }
            } catch (Exception e) {
              // Any exception in the block, including one thrown while notifySuccess builds the
              // success result, ends here as a failure report.
              notifyFailure();
            } finally {
              // Cleanup runs on every path, and close errors are ignored so the connection is
              // still disconnected.
              try {
                if (bos != null) {
                  bos.close();
                }
              } catch (Exception ignored) {
              }
              try {
                if (responseInputStream != null) {
                  responseInputStream.close();
                }
              } catch (Exception ignored) {
              }
              if (conn != null) {
                conn.disconnect();
              }
            }
          }
        }
      });
    }
  }

  /**
   * The result has the shape {"success":{"body":parsed}} and travels as a JSON string in the
   * Bundle with what 0. Pending what-1 messages are removed first, which drops a queued failure
   * that has not yet been handled.
   */
  private void notifySuccess(String json) {
    if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 4333,
            new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    JSONObject object = new JSONObject();
    JSONObject body = new JSONObject();
    body.put("body", JSONObject.parseObject(json));
    object.put("success", body);
    Message message = handler.obtainMessage(0);
    Bundle data = new Bundle();
    data.putString("success", JSONObject.toJSONString(object));
    message.setData(data);
    handler.removeMessages(1);
    handler.sendMessage(message);
  }

  /**
   * Mirrors notifySuccess, using what 1 and the "failure" key, and removes pending what-0 messages
   * first.
   */
  private void notifyFailure() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4334,
            new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    Message message = handler.obtainMessage(1);
    Bundle data = new Bundle();
    data.putString("failure", JSONObject.toJSONString(createFailureResult()));
    message.setData(data);
    handler.removeMessages(0);
    handler.sendMessage(message);
  }

  private JSONObject createFailureResult() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
            4335, new Class[]{}, JSONObject.class);
    if (result.isSupported) {
      return (JSONObject) result.result;
    }
    JSONObject object = new JSONObject();
    JSONObject result2 = new JSONObject();
    // IsError is stored as the string "true", not a boolean, so the listener receives
    // {"failure":{"IsError":"true"}}.
    result2.put("IsError", "true");
    object.put("failure", result2);
    return object;
  }

  /**
   * Every char below 0x20, including tab, LF and CR, becomes a space, so length and positions are
   * kept. For example, a body with a newline between two fields parses as if a space separated
   * them. Empty or null input returns an empty string.
   */
  private String sanitizeResponse(String responseString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{responseString}, this, changeQuickRedirect,
            false, 4336, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    if (TextUtils.isEmpty(responseString))
      return "";
    StringBuffer sanitizedResponse = new StringBuffer(responseString);
    for (int i = 0, len = responseString.length(); i < len; ++i) {
      // Based on RFC4627, 2.5 Strings:
      // All Unicode characters may be placed within the
      // quotation marks except for the characters that must be escaped:
      // quotation mark, reverse solidus, and the control characters
      // (U+0000 through U+001F).

      if (responseString.charAt(i) < 0x20) {
        sanitizedResponse.setCharAt(i, ' ');
      }
    }
    return sanitizedResponse.toString();
  }

  /**
   * Runs on the main thread. what 0 and 1 parse the stored string back into a JSONObject and pass
   * it to onSuccess or onFailure; without a listener the result is dropped. Returning false lets
   * the Handler go on to its own handleMessage.
   */
  @Override
  public boolean handleMessage(Message msg) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect,
            false, 4337, new Class[]{Message.class}, boolean.class);
    if (result.isSupported) {
      return (boolean) result.result;
    }
    if (!executor.isShutdown() && executor.isTerminated()) {
      executor.shutdown();
      executor.shutdownNow();
    }
    JSONObject object = null;
    switch (msg.what) {
      case 0:
        if (callback != null) {
          if (null != msg.getData()) {
            object = JSONObject.parseObject(msg.getData().getString("success"));
          }
          callback.onSuccess(object);
        }
        break;
      case 1:
        if (callback != null) {
          if (null != msg.getData()) {
            object = JSONObject.parseObject(msg.getData().getString("failure"));
          }
          callback.onFailure(object);
        }
        break;
    }
    return false;
  }

  private String buildUrl(String url) {
    PatchProxyResult urlResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect,
            false, 4338, new Class[]{String.class}, String.class);
    if (urlResult.isSupported) {
      return (String) urlResult.result;
    }
    boolean isAbsoluteUrl = url.contains("http://") || url.contains("https://");
    return isAbsoluteUrl ? url : AppConstants.apiBaseUrl + url;
  }
  /**
   * Both methods get the whole wrapper object: onSuccess sees the "success" key and onFailure sees
   * the "failure" key.
   */
  public interface UploadResponseCallBack {
    /**
     * 提交成功回调
     */
    void onSuccess(JSONObject data);

    /**
     * 提交失败回调
     */
    void onFailure(JSONObject data);
  }
}
