/*
 * Handles WeChat SDK callbacks and starts or finishes WeChat sign-in flows. init reads the intent
 * extras and a stored "from setting" flag, then either sends an authorization request and closes,
 * or passes the incoming intent to ElongShareUtil, which calls back onReq or onResp. onResp routes
 * auth responses to worker threads that call the WeChat HTTP API and save the token, open id,
 * union id and user info through CommonWXUtil; share responses are broadcast or shown as a toast.
 * Worker threads report to the main-thread handler with numeric codes, and the handler sets the
 * result and closes the page. The flow state shared across these steps is callbackPending, the
 * static WXUtil flags and the "isFromSetting" preference.
 */
package com.velralio.app.lite.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.base.BaseVolleyActivity;
import com.dp.android.elong.wxapi.WXSharedPreferencesTools;
import com.dp.android.elong.wxapi.WXUtil;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.utils.CommonWXUtil;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.EventReportTools;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.sharelibrary.ElongShareUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Every path ends in back(), which finishes the page. Result codes set here: RESULT_OK after an
 * auth request is sent, 1987 with the launching intent when a "userinfo" flow ends, 4 when a
 * requested union id arrives, and 2000 for success or 1000 for failure of the "author" flow.
 */
public class WXEntryActivity extends BaseVolleyActivity<IResponse<?>> implements IWXAPIEventHandler {
    /**
     * Set while the union id is being fetched, so a code warning does not close the page.
     */
    private boolean callbackPending = false;

    /**
     * Transaction tag for a payment share; its response goes out as a broadcast with
     * paymentShareResultAction instead of a toast.
     */
    private final String paymentShareTransaction = "payment_share_pay_transaction";
    private final String paymentShareResultAction = "payment_share_pay_result_action";

    /**
     * Extra key that carries the raw SDK errCode in the payment share broadcast.
     */
    private final String sharePayResultCodeKey = "share_pay_result_code";

    /**
     * Share tag whose successful response, when the user is logged in, also sends a
     * shareAddExpAction broadcast.
     */
    private final String shareAddExpTransaction = "weixin_share_addexp";

    private final String shareAddExpAction = "weixin_share_addexp_action";

    /**
     * Message code posted by notifyAuthFinished; the handler answers it with result 1987 and the
     * current intent.
     */
    private final int defaultRequestCode = 20;

    /**
     * Whether the authorization was started from the settings page.
     */
    private boolean fromSetting;

    /**
     * WeChat app id.
     */
    private static final String appId = AppConstants.WX_APP_ID;

    /**
     * Message codes: 1 open id obtained, 10 union id obtained, 20 auth finished,
     * -1 code warning, -2 auth failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Read when the message is handled, so after onNewIntent this is the newest callback
            // intent.
            Intent intent = getIntent();
            switch (msg.what) {
                // Union id delivered by fetchUnionId. Result 4 is set only if a WXUtil flag asked
                // for the union id, and the pending flag is cleared so a later response does not
                // count as requested.
                case 10:
                    String unionId = (String) msg.obj;
                    saveUnionId(unionId);
                    if (WXUtil.pendingUnionIdRequest || WXUtil.unionIdRequired) {
                        setResult(4);
                    }
                    WXUtil.pendingUnionIdRequest = false;
                    // Written by setFromSettingFlag in init: "false" means the flow began from the
                    // stored flag, so the bind-phone page opens; "true" or a missing value skips
                    // it.
                    String isFromSetting = getPrefrences().getString("isFromSetting", null);
                    if ("false".equals(isFromSetting)) {
                        UIRouter.getInstance().openUri(WXEntryActivity.this,
                                RouteConfig.WXBindPhoneNoActivity.getRoutePath());
                        // Clears the shared flag so the next entry does not start this flow again.
                        WXSharedPreferencesTools.getInstance().setFromSetting(WXEntryActivity.this, false);
                    }
                    back();
                    break;
                case defaultRequestCode:
                    setResult(1987, intent);
                    back();
                    break;
                // Open id obtained without a union id request; this chains to fetchUnionId using
                // the token that fetchOpenIdByCode has just stored.
                case 1:
                    String openId = (String) msg.obj;
                    fetchUnionId(getAccessToken(), openId);
                    break;
                case -1:
                    showToast(getString(R.string.weixin_code_warning));
                    // Once fetchUnionId has started, a warning only shows a toast; message 10 or
                    // -2 closes the page instead.
                    if (!callbackPending) {
                        back();
                    }
                    break;
                case -2:
                    showToast(getString(R.string.wx_auth_fail_msg));
                    back();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int attachLayoutRes() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DeviceInfoUtil.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Intent extras are checked in this order: "isSetting", then "userinfo" == "userinfo",
        // then "isAuthor", then the stored flag. The first two branches return; the "isAuthor"
        // branch has no return, so the stored-flag check below still runs after requestAuthor.
        showLoading();
        // Read before any branch, so it holds the stored value even after a branch below resets
        // it.
        fromSetting = WXSharedPreferencesTools.getInstance().isFromSetting(this);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isSetting")) {
            // Marks this flow as started from settings, so the later union id result does not open
            // the bind-phone page.
            setFromSettingFlag("true");
            requestUserInfo();
            return;
        } else if (getIntent().getExtras() != null &&
                getIntent().getExtras().getString("userinfo") != null &&
                getIntent().getExtras().getString("userinfo").equals("userinfo")) {
            
            Intent intent = getIntent();
            // User info is already stored, so no auth request is sent; the caller gets 1987
            // straight away.
            if (getStoredUserInfo() != null) {
                setResult(1987, intent);
                back();
                return;
            }
            requestUserInfoTransaction();
            return;
        }else if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("isAuthor")){
        	requestAuthor();
        }

        // A stored flag starts one auth round. It is reset to false at once and "false" is
        // written, so the handler's case 10 later opens the bind-phone page.
        if (fromSetting) {
            setFromSettingFlag("false");
            WXSharedPreferencesTools.getInstance().setFromSetting(this, false);
            requestUserInfo();
        }
        else {
            // No extra matched and the flag is off, so this intent is a WeChat callback; passing
            // this as the handler leads to onReq or onResp.
            ElongShareUtil.getInstance().handleWxIntent(this, getIntent(), this);
        }
    }

    public void requestAuthor(){
    	// The "author" transaction sends the response to the matching branch of onResp, which
    	// arrives later through handleWxIntent.
    	ElongShareUtil.getInstance().sendAuthRequest(WXEntryActivity.this, "snsapi_userinfo", "none", "author");
    	System.out.println("\u6388\u6743\u767b\u5f55");
    	// The page closes right after the request is sent; the outcome is handled only when WeChat
    	// calls back.
    	setResult(Activity.RESULT_OK);
    	back();
    }
    
    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Starts a WeChat authorization without a transaction.
     */
    private void requestUserInfo() {
        // The empty transaction routes the response to the default auth branch of onResp, which is
        // fetchOpenIdByCode.
        ElongShareUtil.getInstance().registerWx(this);
        ElongShareUtil.getInstance().sendAuthRequest(this, "snsapi_userinfo", "none", "");
        setResult(Activity.RESULT_OK);
        back();
    }

    /**
     * Starts a WeChat authorization with the "userinfo" transaction.
     */
    private void requestUserInfoTransaction() {
        ElongShareUtil.getInstance().registerWx(this);
        // The "userinfo" transaction routes the response to fetchUserInfoByCode.
        ElongShareUtil.getInstance().sendAuthRequest(this, "snsapi_userinfo", "none", "userinfo");
        setResult(Activity.RESULT_OK);
        back();
    }

    private JSONObject getStoredUserInfo() {
        return CommonWXUtil.getWxUserInfo(this);
    }

    private String getAccessToken() {
        return CommonWXUtil.getWxToken(this);
    }

    private String getOpenId() {
        return CommonWXUtil.getWxOpenid(this);
    }

    /**
     * Each save helper skips null or empty values, so a field missing from a response never
     * overwrites a value already stored.
     */
    private void saveUserInfo(String userInfo) {
        if (!TextUtils.isEmpty(userInfo)) {
            CommonWXUtil.setWxUserInfo(this, userInfo);
        }
    }

    private void saveOpenId(String openId) {
        if (!TextUtils.isEmpty(openId)) {
            CommonWXUtil.setWxOpenid(this, openId);
        }
    }

    private void saveUnionId(String unionId) {
        if (!TextUtils.isEmpty(unionId)) {
            CommonWXUtil.setWxUnionid(this, unionId);
        }
    }

    private String getUnionId() {
        return CommonWXUtil.getWxUnionid(this);
    }

    private void saveAccessToken(String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            CommonWXUtil.setWxToken(this, accessToken);
        }
    }

    /**
     * Stores whether the authorization was started from the settings page.
     * 
     * @param flag "true" or "false"
     */
    private void setFromSettingFlag(String flag) {
        // commit writes synchronously; the handler's case 10 reads this key.
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putString("isFromSetting", flag);
        editor.commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so that getIntent in handler case 20 returns this newer
        // callback.
        setIntent(intent);
        ElongShareUtil.getInstance().handleWxIntent(this, getIntent(), this);
    }

    /**
     * Requests sent from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Auth responses are split by transaction: "userinfo", "author", or anything else. The
        // hybrid check below runs for every non-auth type before the send-message check, so a
        // hybrid share never reaches the toast branch.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.transaction != null && resp.transaction.equals("userinfo")) {
                String authCodeStr = ((SendAuth.Resp) resp).code;
                // A null code ends the flow with 1987 and the launching intent, without any
                // network call.
                if (authCodeStr == null) {
                    setResult(1987, getIntent());
                    back();
                    return;
                }
                fetchUserInfoByCode(authCodeStr);
            }else if(resp.transaction != null && "author".equals(resp.transaction)){
            	// errCode 0 is BaseResp.ErrCode.ERR_OK; any other code, or an empty code, gives
            	// result 1000.
            	if(resp.errCode == 0){
            		String authCode = ((SendAuth.Resp) resp).code;
            		if(TextUtils.isEmpty(authCode)){
            			setResult(1000, null);
                        back();
            		}else{
            			fetchAccessToken(authCode);
            		}
            	}else{
            		setResult(1000, null);
                    back();
            	}
            }else {
                // An empty code is not checked here; fetchOpenIdByCode turns it into message -1.
                String authCodeStr = ((SendAuth.Resp) resp).code;

                fetchOpenIdByCode(authCodeStr);
            }
        } else if (resp.transaction != null && "hybrid_needCallback".equals(resp.transaction)) {
            // Reports the share result back to the web page
            Intent intent = new Intent("wxShare_hybrid_needCallback");
            // Limits the broadcast to receivers in this app.
            intent.setPackage(getPackageName());
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Values are inserted with String.format, so a missing stored value appears as the
                // text null, e.g. {"openId":"null",...}.
                String infoFormat = "{\"openId\":\"%s\",\"accessToken\":\"%s\",\"unionId\":\"%s\"}";
                String info = String.format(infoFormat, getOpenId(), getAccessToken(), getUnionId());
                // error is 0 only on success, and data is attached only then; every failure sends
                // error 1 and a localized message.
                intent.putExtra("error", 0);
                intent.putExtra("data", info);
                intent.putExtra("msg", getString(R.string.errcode_success));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                intent.putExtra("error", 1);
                intent.putExtra("msg", getString(R.string.errcode_cancel));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                intent.putExtra("error", 1);
                intent.putExtra("msg", getString(R.string.errcode_deny));
                break;
            default:
                intent.putExtra("error", 1);
                intent.putExtra("msg", getString(R.string.errcode_unknown));
                break;
            }
            sendBroadcast(intent);
            back();
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            String msg = "";
            // A share without a transaction closes with no toast.
            if (resp.transaction == null) {
                back();
                return;
            }
            // A payment share forwards the raw errCode and skips the toast.
            if (resp.transaction.equals(paymentShareTransaction)) {
                Intent intent = new Intent(paymentShareResultAction);
                intent.putExtra(sharePayResultCodeKey, resp.errCode);
                sendBroadcast(intent);
                back();
                return;
            }
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                msg = getString(R.string.errcode_success);
                // The experience broadcast needs both a successful share and a logged-in user.
                if (resp.transaction.equals(shareAddExpTransaction) && User.getInstance().isLogin()) {
                    sendBroadcast(new Intent(shareAddExpAction));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                msg = getString(R.string.errcode_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                msg = getString(R.string.errcode_deny);
                break;
            default:
                msg = getString(R.string.errcode_unknown);
                break;
            }
            // A transaction containing "hotelRp" is shown with that marker removed instead of the
            // status text, e.g. "hotelRpShared" shows "Shared".
            Toast.makeText(this, (resp.transaction != null && resp.transaction.contains("hotelRp")) ? resp.transaction.replace("hotelRp", "") : msg,
                    Toast.LENGTH_LONG).show();
            back();
        }
    }

    /**
     * Exchanges the authorization code for an access token.
     * @param authCode authorization code
     */
    private void fetchAccessToken(final String authCode) {
        // Runs the "author" flow off the main thread, because WXUtil.httpGet makes a network call.
        new Thread() {
            @Override
            public void run() {
                
                byte[] data = WXUtil.httpGet(//
                        "https://api.weixin.qq.com/sns/oauth2/access_token" + //
                                "?appid=" + appId + //
                                "&secret=" + "YOUR_WECHAT_APP_SECRET" + //
                                "&code=" + authCode + //
                                "&grant_type=authorization_code");
                // An empty reply posts -1, which shows the code warning and closes the page unless
                // callbackPending is set.
                if (data == null || data.length == 0) {
                    handler.sendEmptyMessage(-1);
                } else {
                    String ret = new String(data);
                    if (Utils.isEmptyString(ret)) {
                        handler.sendEmptyMessage(-1);
                        return;
                    }
                    String accessToken = null;
                    String openid = null;
                    try {
                        JSONObject jsonObj = JSONObject.parseObject(ret);
                        openid = jsonObj.getString("openid");
                        accessToken = jsonObj.getString("access_token");
                        // Open id and token are saved before the branch, so both outcomes leave
                        // them in storage.
                        saveOpenId(openid);
                        saveAccessToken(accessToken);
                        // On first launch, user info is fetched as well before the 2000 result;
                        // otherwise the page closes with 2000 at once.
                        if(AppConstants.isFirstLaunch){
	                        fetchUserInfo(accessToken, openid);
                        }else{
                        	setResult(2000, null);
	                        back();
                        }
                    } catch (JSONException e) {
                        System.out.println("------------------\u83b7\u53d6token\u53d1\u751f\u5f02\u5e38-------------------" + e.toString());
                        // A reply that cannot be parsed posts the code warning (-1).
                        handler.sendEmptyMessage(-1);
                    }
                }
            }
        }.start();
    }

    /**
     * Loads and saves the profile for the "author" flow. Parsed JSON gives 2000, null JSON posts
     * message 20, and any exception (including null data) gives 1000.
     */
    private void fetchUserInfo(final String accessToken,final String openId) {
        new Thread() {
            @Override
            public void run() {

                try {
                    byte[] data= WXUtil.httpGet(//
                            "https://api.weixin.qq.com/sns/userinfo" + //
                                    "?access_token=" + accessToken + //
                                    "&openid="+openId);
                    JSONObject jsonObj = JSONObject.parseObject(new String(data));
                    if(jsonObj != null){
                    	saveUserInfo(jsonObj.toJSONString());
                    	setResult(2000, null);
                    }else{
                    	notifyAuthFinished(); 
                    }
                    
                } catch (Exception e) {
                	setResult(1000, null);
                } finally {
                    // In finally, so the page closes whether the request succeeds or fails.
                    back();
                }
            }
        }.start();

    }

    private void notifyAuthFinished() {
        // Posts message 20 (defaultRequestCode), which the handler turns into result 1987 and
        // back().
        Message msg = new Message();
        msg.what = defaultRequestCode;
        handler.sendMessage(msg);
    }

    /**
     * Fetches the user info and passes its union id to the handler.
     * @param accessToken access token
     * @param openId open id
     */
    private void fetchUnionId(final String accessToken, final String openId) {
        // Set before the thread starts, so a -1 warning that arrives meanwhile does not close the
        // page before the union id result.
        callbackPending = true;
        new Thread() {
            @Override
            public void run() {
                
                try {
                    byte[] data = WXUtil.httpGet(//
                            "https://api.weixin.qq.com/sns/userinfo" + //
                                    "?access_token=" + accessToken + //
                                    "&openid=" + openId);
                    JSONObject jsonObj = JSONObject.parseObject(new String(data));
                    if (jsonObj == null) {
                        // Null JSON and any exception, including new String on null data, both
                        // post -2, which shows the auth failure toast and closes.
                        handler.sendEmptyMessage(-2);
                        return;
                    }
                    saveUserInfo(jsonObj.toJSONString());
                    // May be null; handler case 10 then stores nothing but still sets the result
                    // and closes.
                    String unionId = jsonObj.getString("unionid");
                    Message msg = Message.obtain();
                    msg.what = 10;
                    msg.obj = unionId;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    handler.sendEmptyMessage(-2);
                }
            }
        }.start();

    }

    /**
     * Fetches and stores the user info and union id, using the stored token if there is one.
     * @param authCode authorization code
     */
    private void fetchUserInfoByCode(final String authCode) {
        // Every exit path posts message 20, so the caller always gets 1987; success shows only in
        // what was saved.
        new Thread() {
            public void run() {
                try {
                    String accessToken = getAccessToken();
                    String openId = getOpenId();
                    // With a stored token and open id, the code exchange is skipped and authCode
                    // goes unused.
                    if (!TextUtils.isEmpty(accessToken)
                            && !TextUtils.isEmpty(openId)) {
                        byte[] userInfoData = WXUtil
                                .httpGet(//
                                        "https://api.weixin.qq.com/sns/userinfo" + //
                                                "?access_token=" + accessToken + //
                                                "&openid=" + openId);
                        String userInfoStr = new String(userInfoData);
                        JSONObject jsonObj = JSONObject.parseObject(userInfoStr);
                        if (jsonObj == null) {
                            notifyAuthFinished();
                        } else {
                            saveUserInfo(jsonObj.toJSONString());
                            saveUserInfo(userInfoStr);
                            // The union id is saved only when the profile contains one.
                            String userId = jsonObj.getString("unionid");
                            if (userId != null) {
                                saveUnionId(userId);
                            }
                            notifyAuthFinished();
                        }
                        return;
                    }

                    // No stored credentials, so the code is exchanged first and the new open id
                    // and token are saved before the profile request.
                    byte[] data = WXUtil.httpGet(//
                            "https://api.weixin.qq.com/sns/oauth2/access_token" + //
                                    "?appid=" + appId + //
                                    "&secret=" + "YOUR_WECHAT_APP_SECRET" + //
                                    "&code=" + authCode + //
                                    "&grant_type=authorization_code");
                    if (data == null || data.length == 0) {
                        notifyAuthFinished();
                        return;
                    }
                    String ret = new String(data);
                    if (TextUtils.isEmpty(ret)) {
                        notifyAuthFinished();
                        return;
                    }
                    // Missing fields or bad JSON throw here and land in the catch, which still
                    // posts message 20.
                    JSONObject jsonObj = JSONObject.parseObject(ret);
                    String openid = jsonObj.getString("openid");
                    saveOpenId(openid);
                    accessToken = jsonObj.getString("access_token");
                    saveAccessToken(accessToken);

                    byte[] userInfoData = WXUtil.httpGet(//
                            "https://api.weixin.qq.com/sns/userinfo" + //
                                    "?access_token=" + accessToken + //
                                    "&openid=" + openid);
                    String userInfo = new String(userInfoData);
                    if (TextUtils.isEmpty(userInfo)) {
                        notifyAuthFinished();
                        return;
                    }

                    jsonObj = JSONObject.parseObject(userInfo);

                    saveUserInfo(userInfo);
                    String userId = jsonObj.getString("unionid");
                    if (userId != null) {
                        saveUnionId(userId);
                    }
                    notifyAuthFinished();

                } catch (Exception e) {
                    notifyAuthFinished();
                }
            }
        }.start();
    }

    /**
     * Exchanges the authorization code for the open id and access token.
     * @param authCode authorization code
     */
    private void fetchOpenIdByCode(final String authCode) {

        // Handles the default auth branch. The flow is: exchange the code, save the token and open
        // id, then either fetch the union id directly or pass the open id to the handler as
        // message 1.
        new Thread() {
            public void run() {
                // An empty code fails with -1 without any network request.
                if (Utils.isEmptyString(authCode)) {
                    sendFailure();
                    return;
                }

                byte[] data = WXUtil.httpGet(//
                        "https://api.weixin.qq.com/sns/oauth2/access_token" + //
                                "?appid=" + appId + //
                                "&secret=" + "YOUR_WECHAT_APP_SECRET" + //
                                "&code=" + authCode + //
                                "&grant_type=authorization_code");

                if (data == null || data.length == 0) {
                    sendFailure();
                    return;
                }
                String ret = new String(data);

                if (Utils.isEmptyString(ret)) {
                    sendFailure();
                    return;
                }

                String openId = null;

                try {
                    JSONObject jsonObj = JSONObject.parseObject(ret);
                    openId = jsonObj.getString("openid");
                    String accessToken = jsonObj.getString("access_token");
                    saveAccessToken(accessToken);
                    saveOpenId(openId);
                    // If a union id is wanted, fetchUnionId runs straight from this worker thread,
                    // which skips handler case 1.
                    if (WXUtil.pendingUnionIdRequest || WXUtil.unionIdRequired) {
                        fetchUnionId(accessToken, openId);
                        return;
                    }
                } catch (JSONException e) {
                    sendFailure();
                    return;
                }
                // A reply without openid fails even when a token was saved.
                if (openId == null) {
                    sendFailure();
                    return;
                }

                // Handler case 1 reads the token back from storage, not from this reply.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = openId;
                handler.sendMessage(msg);

            }

            // Every failure in this thread becomes the code warning message -1.
            private void sendFailure() {
                handler.sendEmptyMessage(-1);
            }
        }.start();

    }

    private void showToast(String msg) {
        // Called from the handler, so the toast is shown on the main thread.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void back() {
        // Dismisses the loading dialog shown in init before finishing, then reports the exit.
        dismissAllDialog();
        finish();
        EventReportTools.reportActivityBack(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Dismisses dialogs when the page stops, so the loading dialog is not left open behind the
        // WeChat app.
        dismissAllDialog();
        super.onStop();
    }

}
