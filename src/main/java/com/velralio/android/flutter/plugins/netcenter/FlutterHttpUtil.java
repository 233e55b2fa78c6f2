/*
 * Performs one network request for a Flutter method call and answers that call with a JSON map.
 * sendRequest copies the argument map into a JSON body, gets the address, name and HTTP method
 * from createHusky, and passes both to ElongHttpClient. Every client callback ends in
 * handleResponse, which replies through the MethodChannel.Result given to the constructor. Each
 * method first asks PatchProxy whether a patch handles the call. If it does, the method returns at
 * once, with the patch's value where the method has one.
 */
package com.velralio.android.flutter.plugins.netcenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.dp.android.elong.AppConstants;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterHttpUtil {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Reply handle for the Flutter call; handleResponse skips the reply when it is null.
   */
  private MethodChannel.Result result;

  public FlutterHttpUtil(MethodChannel.Result result) {
    this.result = result;
  }

  /**
   * Non-null entries of param become top-level JSON body fields, while url and requestType only
   * shape the IHusky. The method returns at once, and the answer arrives later through a client
   * callback.
   */
  public void sendRequest(HashMap<String, Object> param, String url, final String requestType) {
    if (PatchProxy.proxy(new Object[]{param, url, requestType}, this, changeQuickRedirect, false,
            4325, new Class[]{HashMap.class, String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    RequestOption requestOption = new RequestOption();
    JSONObject requestObj = new JSONObject();
    if (param.entrySet() != null && param.entrySet().size() > 0) {
      for (Map.Entry<String, Object> map : param.entrySet()) {
        if (map != null) {
          requestObj.put(map.getKey(), map.getValue());
        }
      }
    }
    requestOption.setJsonParam(requestObj);
    requestOption.setHusky(createHusky(url, requestType));
    requestOption.setQueneLev(3);
    // A server error response is parsed and reported under "success" just like a normal one. Only
    // the string-based onError, which carries no response, produces a "failure" reply.
    ElongHttpClient.request(requestOption, BaseResponse.class, new ElongReponseCallBack() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onSuccess(BaseResponse httpReponse) {
        if (PatchProxy.proxy(new Object[]{httpReponse}, this, changeQuickRedirect, false,
                4328, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
          return;
        }
        handleResponse(httpReponse);
      }

      @Override
      public void onError(BaseResponse httpReponse) {
        if (PatchProxy.proxy(new Object[]{httpReponse}, this, changeQuickRedirect, false, 4329,
                new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
          return;
        }
        handleResponse(httpReponse);
      }

      @Override
      public void onError(String s) {
        // There is no response object here, so handleResponse takes its failure branch.
        handleResponse(null);
      }
    });
  }


  /**
   * Builds {"success":{"body":...}} from the response content, or {"failure":{"errorMessage":...}}
   * when response is null, where the message is a fixed "network busy, try again later" text.
   */
  private void handleResponse(BaseResponse response) {
    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4326,
            new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
      return;
    }
    JSONObject obj = new JSONObject();
    JSONObject respObj = new JSONObject();
    if (response != null) {
      // Both fastjson feature masks are OR-ed into one int and passed to JSON.parse with the
      // content.
      int features = 0;
      features |= Feature.SortFeidFastMatch.getMask();
      features |= Feature.IgnoreNotMatch.getMask();
//    拼装response，并赋值
      if (null == response.getRespContent()) {
        // A null body still yields an empty map, so a success reply always carries a body key.
        respObj.put("body", new HashMap<>());
      } else {
        respObj.put("body", JSON.parse(response.getRespContent(), features));
      }
      obj.put("success", respObj);
    } else {
      respObj.put("errorMessage", "网络繁忙，请稍后再试");
      obj.put("failure", respObj);
    }
    if (result != null) {
      result.success(obj);
    }
  }

  private IHusky createHusky(String url, String requestType) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url, requestType}, this,
            changeQuickRedirect, false, 4327, new Class[]{String.class, String.class},
            IHusky.class);
    if (result.isSupported) {
      return (IHusky) result.result;
    }
    boolean isAbsoluteUrl = url.contains("http://") || url.contains("https://");
    IHusky husky = new IHusky() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String getUrl() {
        return isAbsoluteUrl ? url : AppConstants.apiBaseUrl;
      }

      @Override
      public String getName() {
        return isAbsoluteUrl ? "" : url;
      }

      @Override
      public ReqType getType() {
        PatchProxyResult reqTypeResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 4330, new Class[]{}, ReqType.class);
        if (reqTypeResult.isSupported) {
          return (ReqType) reqTypeResult.result;
        }
        // Matching is a lowercase substring test, checked in the order get, put, delete. For
        // example, "GET" gives JAVA_GET and "Delete" gives JAVA_DELETE. An empty, null or unknown
        // value such as "patch" falls back to JAVA_POST_BODY.
        if (TextUtils.isEmpty(requestType)) {
          return ReqType.JAVA_POST_BODY;
        } else {
          if (requestType.toLowerCase().contains("get")) {
            return ReqType.JAVA_GET;
          } else if (requestType.toLowerCase().contains("put")) {
            return ReqType.JAVA_PUT;
          } else if (requestType.toLowerCase().contains("delete")) {
            return ReqType.JAVA_DELETE;
          } else {
            return ReqType.JAVA_POST_BODY;
          }
        }
      }

      @Override
      public int getQueneLev() {
        return 0;
      }

      @Override
      public void setUrl(String s) {

      }
    };
    return husky;
  }
}
