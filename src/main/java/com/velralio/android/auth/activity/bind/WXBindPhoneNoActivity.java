/*
 * Decides on startup whether the WeChat account saved on the device is already linked to a user.
 * init reads the stored openId and unionId, and requestBindingStatus posts them with an MD5 token
 * to one of two endpoints chosen by an A/B switch. onTaskPost parses the JSON reply and picks a
 * handler by the request's AuthApi value. A linked account has its WeChat tokens, card number and
 * session token saved, and the activity then finishes with RESULT_OK. An unlinked one opens the
 * new or the old bind page, and onActivityResult passes that page's result back before finishing.
 * A missing id, an empty or unparsable reply, or a reply that fails checkNetworkResponse shows a
 * "登录失败" toast and finishes.
 */
package com.velralio.android.auth.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.dp.android.elong.base.BaseVolleyActivity;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.auth.AuthApi;
import com.velralio.android.auth.utils.ABTestSwitch;
import com.velralio.android.auth.utils.MD5;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.utils.CommonWXUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 此页面查询用户是否绑定微信，绑定了微信，走快速登陆，没绑定则去绑定页面
 */
@RouteNode(path = "/WXBindPhoneNoActivity", desc = "微信用户绑定手机号中间页面")
public class WXBindPhoneNoActivity extends BaseVolleyActivity<IResponse<?>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String unionId;
    private String openId;
    /**
     * Request code 1 goes with the old bind page and 0 with the new one; onActivityResult does not
     * look at either.
     */
    private final int requestCodeDefault = 1;
    private final int requestCodeWeChat = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3703, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        DeviceInfoUtil.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int attachLayoutRes() {
        // No layout resource id is supplied; the screen's work is the status request and the
        // navigation that follows it.
        return 0;
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openId = CommonWXUtil.getWxOpenid(this);
        unionId = CommonWXUtil.getWxUnionid(this);

        // Only openId is needed for both endpoints; unionId is checked later, and only when the
        // new endpoint is selected.
        if (StringUtils.isEmpty(openId)) {
            showLoginFailure();
        } else {
            requestBindingStatus();
        }
    }

    private void requestBindingStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONObject json = new JSONObject();
        RequestOption options = new RequestOption();
        // The switch chooses both the endpoint and the payload. The new endpoint sends openID,
        // unionId and token, while the old one sends openID, openAccountType 0 and token. In both
        // cases the token is the MD5 of openId followed by the same fixed suffix.
        if (ABTestSwitch.isWechatBindingTest()) {//走新的接口
            // A missing unionId makes the new endpoint unusable, so the flow ends with a failure
            // instead of falling back to the old endpoint.
            if (StringUtils.isEmpty(unionId)) {
                showLoginFailure();
                return;
            } else {
                json.put("openID", openId);
                json.put("unionId", unionId);
                json.put("token", MD5.md5(openId + "1234567891123456"));
                options.setJsonParam(json);
                requestHttp(options, AuthApi.isBindingWeChat, StringResponse.class, false);
            }
        } else {
            json.put("openID", openId);//WeChatOpenID
            json.put("openAccountType", 0); //代表是微信的
            json.put("token", MD5.md5(openId + "1234567891123456"));
            options.setJsonParam(json);
            requestHttp(options, AuthApi.isBinding, StringResponse.class, false);
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 3706, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskPost(request, response);
        if (response == null) {
            showLoginFailure();
            return;
        }
        JSONObject result;
        try {
            // The cast sits inside the try, so a response that is not a StringResponse, or whose
            // content fails to parse, ends in the same failure path as an empty body.
            if (StringUtils.isEmpty(((StringResponse) response).getContent())) {
                showLoginFailure();
                return;
            }
            result = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (Exception e) {
            showLoginFailure();
            LogWriter.logException("PluginBaseActivity", "", (Throwable) e);
            return;
        }
        // The request option's husky value is cast to AuthApi and selects the handler that matches
        // the endpoint that was called. Any other value falls through to default and is ignored.
        AuthApi husky = (AuthApi) request.getRequestOption().getHusky();
        if (result != null) {
            switch (husky) {
                case isBinding:
                    if (checkNetworkResponse(result)) {
                        handleBindingResponse(result, husky);
                    } else {
                        showLoginFailure();
                    }
                    break;
                case isBindingWeChat:
                    if (checkNetworkResponse(result)) {
                        handleWeChatBindingResponse(result, husky);
                    } else {
                        showLoginFailure();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the old endpoint's reply, which uses capitalised keys. For example,
     * {"IsBind":true,"CardNo":5,"SessionToken":""} saves the WeChat tokens and card number 5,
     * skips the session refresh and cookie sync, and finishes with RESULT_OK. A missing IsBind is
     * read as false, so the user is sent to the bind page.
     */
    private void handleBindingResponse(JSONObject json, AuthApi husky) {
        if (PatchProxy.proxy(new Object[]{json, husky}, this, changeQuickRedirect, false, 3707, new Class[]{JSONObject.class, AuthApi.class}, Void.TYPE).isSupported) {
            return;
        }
        if (json.getBooleanValue("IsBind")) {
            CommonWXUtil.setWxToken(this, json.getString("AccessToken"));
            CommonWXUtil.setWxRefreshToken(this, json.getString("RefreshToken"));
            User mUser = User.getInstance();
            mUser.setCardNo(json.getLongValue("CardNo"));
            String sessionToken = json.getString("SessionToken");
            // The session is refreshed only for a non-empty token; an open WebViewActivity then
            // syncs its cookies with the new session.
            if (!TextUtils.isEmpty(sessionToken)) {
                mUser.refreshSessionToken(sessionToken);
                WebViewActivity currentActivity = WebViewActivity.getCurrentActivity();
                if (currentActivity != null) {
                    currentActivity.syncCookiesWithCurrent();
                }
            }
            setResult(RESULT_OK);
            finish();
        } else {
            navigateToBindPage(husky);
        }
    }

    /**
     * Same flow as handleBindingResponse, but for the new endpoint, which uses lower-case isBind,
     * cardNo and sessionToken while AccessToken and RefreshToken keep their capitals.
     */
    private void handleWeChatBindingResponse(JSONObject json, AuthApi husky) {
        if (PatchProxy.proxy(new Object[]{json, husky}, this, changeQuickRedirect, false, 3708, new Class[]{JSONObject.class, AuthApi.class}, Void.TYPE).isSupported) {
            return;
        }
        if (json.getBooleanValue("isBind")) {
            CommonWXUtil.setWxToken(this, json.getString("AccessToken"));
            CommonWXUtil.setWxRefreshToken(this, json.getString("RefreshToken"));
            User mUser = User.getInstance();
            mUser.setCardNo(json.getLongValue("cardNo"));
            String sessionToken = json.getString("sessionToken");
            if (!TextUtils.isEmpty(sessionToken)) {
                mUser.refreshSessionToken(sessionToken);
                WebViewActivity currentActivity = WebViewActivity.getCurrentActivity();
                if (currentActivity != null) {
                    currentActivity.syncCookiesWithCurrent();
                }
            }
            setResult(RESULT_OK);
            finish();
        } else {
            navigateToBindPage(husky);
        }
    }

    private void navigateToBindPage(AuthApi husky) {
        if (PatchProxy.proxy(new Object[]{husky}, this, changeQuickRedirect, false, 3709, new Class[]{AuthApi.class}, Void.TYPE).isSupported) {
            return;
        }
        int requestCode;
        Intent intent;
        // The bind page follows the endpoint that answered: the new endpoint leads to
        // WXBindPhoneNoNewActivity with code 0, and any other leads to WXBindPhoneNoOldActivity
        // with code 1.
        if (husky == AuthApi.isBindingWeChat) {
            requestCode = requestCodeWeChat;
            intent = new Intent(WXBindPhoneNoActivity.this, WXBindPhoneNoNewActivity.class);
        } else {
            requestCode = requestCodeDefault;
            intent = new Intent(WXBindPhoneNoActivity.this, WXBindPhoneNoOldActivity.class);
        }
        startActivityForResult(intent, requestCode);
    }

    private void showLoginFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No result is set before finishing, so the caller receives the activity's default result
        // rather than RESULT_OK.
        Utils.showToast(this, "登录失败", false);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3711, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result code the bind page returned is passed on unchanged, whichever request
        // code started it, so the caller sees the bind page's own outcome.
        setResult(resultCode);
        finish();
    }
}
