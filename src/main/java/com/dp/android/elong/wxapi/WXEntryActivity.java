/*
 * Receives WeChat SDK callbacks for login authorization and sharing, and turns auth codes into a
 * stored access token, open id, user info and union id by calling the WeChat OAuth endpoints on
 * background threads. init uses intent extras and a persisted "from setting" flag to choose
 * between sending an auth request itself and handing the incoming intent to ElongShareUtil, with
 * this activity as the IWXAPIEventHandler whose onResp gets the result. onResp dispatches on
 * response type and transaction tag: auth results start one of three worker flows, and share
 * results become broadcasts or toasts. Most worker outcomes come back through messageHandler (what
 * 1, -1, -2, 10 or 20), which sets the activity result and calls back(); two flows set the result
 * and finish straight from the worker thread. Credentials are written and read through
 * CommonWXUtil, so handleAuthCode can reuse a token and open id saved by an earlier flow.
 */
package com.dp.android.elong.wxapi;

import android.annotation.SuppressLint;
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

/*receives the wx auth and share results
mainly operated:
	fetch the wx openId and unionId
*/
@SuppressLint("HandlerLeak")
public class WXEntryActivity extends BaseVolleyActivity<IResponse<?>> implements
		IWXAPIEventHandler {

	/**
	 * WeChat app id placed in every access_token exchange URL below.
	 */
	private static final String appId = AppConstants.WX_APP_ID;
	/**
	 * Share transaction tag from the payment screen; its result goes out as a broadcast with the
	 * action below, carrying the raw errCode under sharePayResultCodeKey.
	 */
	private final String paymentShareTransaction = "payment_share_pay_transaction";
	private final String paymentShareResultAction = "payment_share_pay_result_action";
	private final String sharePayResultCodeKey = "share_pay_result_code";
    // 微信分享添加积分的请求
    private final String shareExpTransaction = "weixin_share_addexp";
    /**
     * Broadcast after a successful share tagged shareExpTransaction, but only while User reports a
     * logged-in user.
     */
    private final String shareExpAction = "weixin_share_addexp_action";
    private final String webpageTransaction = "webpage";
    /**
     * Transaction tag for hybrid pages, checked for any response that is not an auth response; the
     * answer is broadcast as "wxShare_hybrid_needCallback".
     */
    private final String hybridCallbackAction = "hybrid_needCallback";
    /**
     * Set to true by fetchUnionId before its thread starts; after that, a -1 message still shows
     * its toast but does not call back(), so the activity stays open for the pending 10 or -2
     * message.
     */
    private boolean userInfoRequested = false;
    /**
     * Loaded from WXSharedPreferencesTools in init; when true, init clears it and sends a new
     * silent auth request instead of handling the intent.
     */
    private boolean fromSetting;
    /**
     * The what value used by sendCompleteMessage; the handler answers it with result code 1987.
     * onActivityResult has a parameter with the same name that hides this field inside that
     * method.
     */
    private final int requestCode = 20;
    /**
     * Created in a field initializer while the activity is constructed, so it posts to the main
     * thread; worker threads send it messages instead of touching the UI themselves.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only case 20 uses this; after onNewIntent it is the newest intent, not the one that
            // started the activity.
            Intent intent = getIntent(); // 记录原来的intent
            String unionId;
            switch (msg.what) {
            // obj holds the open id sent by exchangeCodeForUnionId, despite the variable name; the
            // stored access token is paired with it to request user info.
            case 1:
                unionId = (String) msg.obj;
                fetchUnionId(getAccessToken(), unionId);
                break;
            // Sent when a code exchange yields no usable response or open id.
            case -1:
                showToast(getString(R.string.weixin_code_warning));
                if (!userInfoRequested) {
                    back();
                }
                break;
            // Sent only by fetchUnionId when its request or parsing throws.
            case -2:
                showToast(getString(R.string.wx_auth_fail_msg));
                back();
                break;
            // Sent by fetchUnionId with the union id, which can be null; saveUnionId ignores null
            // or empty values, but the result code and routing below still happen.
            case 10:
                unionId = (String) msg.obj;
                saveUnionId(unionId);
                if (WXUtil.pendingUnionIdRequest || WXUtil.unionIdRequired) {
                    setResult(4);
                }
                WXUtil.pendingUnionIdRequest = false;
                // "false" is stored only by init's fromSetting branch, so only that flow opens the
                // bind-phone route; a null or "true" value skips it.
                if ("false".equals(getPrefrences().getString("isFromSetting",
                        null))) {
                    UIRouter.getInstance().openUri(WXEntryActivity.this,
                            RouteConfig.WXBindPhoneNoActivity.getRoutePath());
                    WXSharedPreferencesTools.getInstance().setFromSetting(WXEntryActivity.this, false);
                }
                back();
                break;
            // Any path that calls sendCompleteMessage ends here, returning 1987 and the current
            // intent to the caller.
            case requestCode:
                setResult(1987, intent);// 重写resultCode
                back();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DeviceInfoUtil.fixActivityOrientation(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int attachLayoutRes() {
        return 0;
    }

    @Override
    public void init() {
        // The loading indicator stays up until back() or onStop calls dismissAllDialog.
        showLoading();
        fromSetting = WXSharedPreferencesTools.getInstance().isFromSetting(this);
        // Any "isSetting" extra, whatever its value, records "true", sends a silent auth request
        // and returns, skipping both the fromSetting check and handleWxIntent.
        if (getIntent().getExtras() != null
            && getIntent().getExtras().containsKey("isSetting")) {
            // from setting page.
            saveFromSettingFlag("true");
            authorizeSilently();
            return;
        } else if (getIntent().getExtras() != null
                   && getIntent().getExtras().getString("userinfo") != null
                   && getIntent().getExtras().getString("userinfo")
                       .equals("userinfo")) {
            // A "userinfo" extra returns 1987 at once when user info is already cached; otherwise
            // it sends an auth request tagged "userinfo", and execution then continues into the
            // fromSetting check below.
            Intent intent = getIntent();
            JSONObject userInfo = getCachedUserInfo();
            if (userInfo != null) {
                setResult(1987, intent);
                back();
                return;
            }
            authorizeUserInfo();
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isAuthor")) {
            // Like the "userinfo" branch without cached info, this does not return, so the code
            // below still runs.
            authorLogin();
        }
        // With fromSetting set, the stored flag becomes "false" (so a later message 10 opens the
        // bind-phone route) and a fresh auth request replaces handling of the intent; otherwise
        // the intent goes to the SDK, which calls onReq or onResp.
        if (fromSetting) {
            saveFromSettingFlag("false");
            WXSharedPreferencesTools.getInstance().setFromSetting(this, false);
            authorizeSilently();
        } else {
            ElongShareUtil.getInstance().handleWxIntent(this, getIntent(), this);
        }
    }

    /**
     * Sends an auth request tagged "author", reports RESULT_OK and finishes; the response is
     * handled by onResp's "author" branch, which leads to requestAccessToken.
     */
    public void authorLogin() {
        ElongShareUtil.getInstance().sendAuthRequest(this, "snsapi_userinfo",
                "none", "author");
        System.out.println("授权登录");
        setResult(RESULT_OK);
        back();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The empty transaction tag sends the response to onResp's final auth branch, so the code is
     * exchanged by exchangeCodeForUnionId.
     */
    private void authorizeSilently() {
        ElongShareUtil.getInstance().registerWx(this);
        ElongShareUtil.getInstance().sendAuthRequest(this, "snsapi_userinfo",
                "none", "");
        setResult(RESULT_OK);
        back();
    }

    /**
     * Tagged "userinfo" so onResp hands the code to handleAuthCode.
     */
    private void authorizeUserInfo() {
        ElongShareUtil.getInstance().registerWx(this);
        ElongShareUtil.getInstance().sendAuthRequest(this, "snsapi_userinfo",
                "none", "userinfo");
        setResult(RESULT_OK);
        back();
    }

    private JSONObject getCachedUserInfo() {
        return CommonWXUtil.getWxUserInfo(this);
    }

    private String getAccessToken() {
        return CommonWXUtil.getWxToken(this);
    }

    private String getOpenId() {
        return CommonWXUtil.getWxOpenid(this);
    }

    /**
     * Each save helper skips null or empty input (TextUtils.isEmpty covers both), so a missing
     * field in a response never overwrites a value stored earlier.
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
     * commit writes synchronously; the handler's case 10 reads this "true"/"false" string back by
     * the "isFromSetting" key.
     */
    private void saveFromSettingFlag(String result) {
        SharedPreferences.Editor mEditor = getPrefrences().edit();
        mEditor.putString("isFromSetting", result);
        mEditor.commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which handleWxIntent, the null-code
        // path in onResp and handler case 20 then use.
        setIntent(intent);
        ElongShareUtil.getInstance().handleWxIntent(this, getIntent(), this);
    }

    /**
     * Requests started from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResp(BaseResp resp) {
        // Auth responses are split by transaction: "userinfo" goes to handleAuthCode, "author" to
        // requestAccessToken, and anything else, including the empty tag from authorizeSilently,
        // to exchangeCodeForUnionId.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.transaction != null
                && resp.transaction.equals("userinfo")) {
                String code = ((SendAuth.Resp) resp).code;
                // With no code, the caller gets 1987 and the current intent without any network
                // call, the same code the complete message gives.
                if (code == null) {
                    setResult(1987, getIntent());
                    back();
                    return;
                }
                handleAuthCode(code);
            } else if (resp.transaction != null && "author".equals(resp.transaction)) {
                // Only ERR_OK with a non-empty code goes on to the token request; a cancel, a
                // denial or an empty code finishes with result 1000 and no data.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String code = ((SendAuth.Resp) resp).code;
                    if (TextUtils.isEmpty(code)) {
                        setResult(1000, null);
                        back();
                    } else {
                        requestAccessToken(code);
                    }
                } else {
                    setResult(1000, null);
                    back();
                }
            } else {
                // The code goes unchecked to exchangeCodeForUnionId, which tests it with
                // Utils.isEmptyString before building a URL.
                String code = ((SendAuth.Resp) resp).code;
                exchangeCodeForUnionId(code);
            }
        } else if (resp.transaction != null
                   && hybridCallbackAction.equals(resp.transaction)) {
            Intent intent = new Intent("wxShare_hybrid_needCallback");
            // setPackage restricts delivery of the broadcast to receivers in this app's package.
            intent.setPackage(getPackageName());
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:// 微信分享成功
                // JSON is built by string concatenation from stored values; a getter that returns
                // null puts the text null inside the quotes, e.g. "openId":"null".
                String httpResponse = "{\"openId\":\"" + getOpenId()
                        + "\",\"accessToken\":\"" + getAccessToken()
                        + "\",\"unionId\":\"" + getUnionId() + "\"}";
                // "error" is 0 only for ERR_OK and 1 for every other errCode; "data" is sent only
                // on success.
                intent.putExtra("error", 0);
                intent.putExtra("data", httpResponse);
                intent.putExtra("msg", getString(R.string.errcode_success));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 分享取消
                intent.putExtra("error", 1);
                intent.putExtra("msg", getString(R.string.errcode_cancel));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 分享被拒绝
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
            String result = "";
            // A share result with no transaction finishes silently, without a toast.
            if (resp.transaction == null) {
                back();
                return;
            }
            // The payment screen gets the raw errCode and decides itself; no toast is shown for
            // this tag.
            if (resp.transaction.equals(paymentShareTransaction)) {
                // 如果是返回给支付界面的分享支付请求
                Intent intent = new Intent(paymentShareResultAction);
                intent.putExtra(sharePayResultCodeKey, resp.errCode);
                sendBroadcast(intent);
                back();
                return;
            }

            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
            result = getString(R.string.errcode_success);
            // 微信分享添加积分
            if (resp.transaction.equals(shareExpTransaction)) {
                if (User.getInstance().isLogin()) {
                    sendBroadcast(new Intent(shareExpAction));
                }
            }
            break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            result = getString(R.string.errcode_cancel);
            break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            result = getString(R.string.errcode_deny);
            break;
            default:
            result = getString(R.string.errcode_unknown);
            break;
            }
            // A tag containing "hotelRp" replaces the toast text with the tag minus that marker,
            // whatever the errCode: "hotelRp123" shows "123", and a tag of just "hotelRp" shows an
            // empty toast.
            if (resp.transaction != null && resp.transaction.contains("hotelRp")) {
                String eventId = "";
                String transaction = resp.transaction;
                if (transaction.contains("hotelRp")) {
                    eventId = transaction.replace("hotelRp", "");
                }
                result = eventId;
            }
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            back();
        }
    }

    /**
     * Token exchange for the "author" flow, run off the main thread. Empty responses and parse
     * errors send -1; otherwise the open id and token are saved, and either user info is fetched
     * (when AppConstants.isFirstLaunch is set) or the activity finishes at once with result 2000.
     */
    private void requestAccessToken(final String code) {
        new Thread() {
            public void run() {
                // Standard WeChat OAuth authorization-code grant: app id, the secret parameter,
                // the code and grant_type=authorization_code in the query string.
                String httpUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                                 + appId
                                 + "&secret=YOUR_WECHAT_APP_SECRET&code="
                                 + code + "&grant_type=authorization_code";
                byte[] httpResponse = WXUtil.httpGet(httpUrl);
                if (httpResponse == null || httpResponse.length == 0) {
                    messageHandler.sendEmptyMessage(-1);
                } else {
                    String result = new String(httpResponse);
                    if (Utils.isEmptyString(result)) {
                        messageHandler.sendEmptyMessage(-1);
                        return;
                    }
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String openId = jsonObject.getString("openid");
                        String accessToken = jsonObject
                            .getString("access_token");
                        saveOpenId(openId);
                        saveAccessToken(accessToken);

                        if (AppConstants.isFirstLaunch) {
                            fetchUserInfo(accessToken, openId);
                        } else {
                            // Called from the worker thread, not through messageHandler.
                            setResult(2000, null);
                            back();
                        }

                    } catch (JSONException e) {
                        System.out.println("------------------获取token发生异常-------------------"
                                           + e.toString());
                        messageHandler.sendEmptyMessage(-1);
                    }
                }
            }
        }.start();
    }

    /**
     * Gets user info for the "author" flow. A parsed object is saved and gives result 2000, an
     * exception gives 1000, and a null parse result sends the complete message (result 1987). The
     * finally block calls back() on every path, including the early return.
     */
    private void fetchUserInfo(final String accessToken, final String openId) {
        new Thread() {
            public void run() {
                try {
                    String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="
                                         + accessToken + "&openid=" + openId;
                    byte[] userInfo = WXUtil.httpGet(userInfoUrl);
                    // A null byte array from httpGet makes this constructor throw, which the catch
                    // turns into result 1000.
                    String httpResponse = new String(userInfo);
                    JSONObject userInfoJson = JSONObject
                        .parseObject(httpResponse);
                    if (userInfoJson != null) {
                        saveUserInfo(userInfoJson.toJSONString());
                        setResult(2000, null);
                        return;
                    }
                    sendCompleteMessage();
                } catch (Exception e) {
                    setResult(1000, null);
                } finally {
                	back();
                }

            }
        }.start();
    }

    /**
     * Routes to the handler's requestCode case; handleAuthCode ends every path with this.
     */
    private void sendCompleteMessage() {
        Message msg = new Message();
        msg.what = requestCode;
        messageHandler.sendMessage(msg);
    }

    /**
     * The flag is set on the calling thread before the worker starts, so a -1 message handled
     * afterwards no longer finishes the activity. A null parse result returns without sending any
     * message.
     */
    private void fetchUnionId(final String accessToken, final String openId) {
        userInfoRequested = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="
                                         + accessToken + "&openid=" + openId;
                    byte[] userInfo = WXUtil.httpGet(userInfoUrl);
                    String httpResponse = new String(userInfo);
                    JSONObject userInfoJson = JSONObject
                        .parseObject(httpResponse);
                    // A body of only "null" or whitespace can parse to null and ends the thread
                    // here.
                    if (userInfoJson == null) {
                        return;
                    }
                    saveUserInfo(userInfoJson.toJSONString());
                    String unionId = userInfoJson.getString("unionid");
                    Message msg = Message.obtain();
                    msg.what = 10;
                    msg.obj = unionId;
                    messageHandler.sendMessage(msg);
                } catch (Exception e) {
                    messageHandler.sendEmptyMessage(-2);
                }
            }
        }.start();
    }

    /**
     * Handles the "userinfo" flow. When a token and open id are already stored, the code is not
     * used and user info is fetched with the stored pair; otherwise the code is exchanged first.
     * Every exit, including exceptions, ends with sendCompleteMessage, so the caller always gets
     * 1987.
     */
    private void handleAuthCode(final String code) {
        new Thread() {
            public void run() {
                try {
                    String accessToken = getAccessToken();
                    String openId = getOpenId();
                    if (!TextUtils.isEmpty(accessToken)
                        && !TextUtils.isEmpty(openId)) {
                        String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="
                                             + accessToken
                                             + "&openid="
                                             + openId;
                        byte[] userInfo = WXUtil.httpGet(userInfoUrl);
                        String httpResponse = new String(userInfo);
                        JSONObject userInfoJson = JSONObject
                            .parseObject(httpResponse);
                        if (userInfoJson == null) {
                            sendCompleteMessage();
                            return;
                        }
                        saveUserInfo(userInfoJson.toJSONString());
                        // The raw response text is saved after the re-serialized JSON, so the raw
                        // text is what stays stored.
                        saveUserInfo(httpResponse);
                        String unionId = userInfoJson.getString("unionid");
                        if (unionId != null) {
                            saveUnionId(unionId);
                        }
                        sendCompleteMessage();
                    } else {
                        String httpUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                                         + appId
                                         + "&secret=YOUR_WECHAT_APP_SECRET&code="
                                         + code + "&grant_type=authorization_code";
                        // From here on, any failure, e.g. a null body reaching new String, throws
                        // into the catch below, which still sends the complete message.
                        byte[] accessTokenResponse = WXUtil.httpGet(httpUrl);
                        if (accessTokenResponse == null
                            || accessTokenResponse.length == 0) {
                            sendCompleteMessage();
                            return;
                        }
                        String tokenStringResponse = new String(
                            accessTokenResponse);
                        if (TextUtils.isEmpty(tokenStringResponse)) {
                            sendCompleteMessage();
                            return;
                        }
                        JSONObject tokenJson = JSONObject
                            .parseObject(tokenStringResponse);
                        // Missing fields come back null: the save helpers skip them, and the
                        // user-info URL below then carries the text null for them.
                        openId = tokenJson.getString("openid");
                        saveOpenId(openId);
                        accessToken = tokenJson.getString("access_token");
                        saveAccessToken(accessToken);

                        String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="
                                      + accessToken
                                      + "&openid="
                                      + openId;
                        byte[] userInfo = WXUtil.httpGet(userInfoUrl);
                        String userInfoStringResponse = new String(userInfo);
                        if (TextUtils.isEmpty(userInfoStringResponse)) {
                            sendCompleteMessage();
                            return;
                        }
                        JSONObject userInfoJson = JSONObject
                            .parseObject(userInfoStringResponse);
                        // The raw body is saved before its fields are read; if parseObject
                        // returned null, the getString call throws into the catch.
                        saveUserInfo(userInfoStringResponse);
                        String unionId = userInfoJson.getString("unionid");
                        if (unionId != null) {
                            saveUnionId(unionId);
                        }
                        sendCompleteMessage();
                    }
                } catch (Exception e) {
                    sendCompleteMessage();
                }
            }
        }.start();
    }

    /**
     * Code exchange for the silent and other untagged auth flows. Each failure (empty code, empty
     * body, parse error or missing open id) sends -1; success sends message 1 with the open id.
     */
    private void exchangeCodeForUnionId(final String code) {
        new Thread() {
            public void run() {
                if (Utils.isEmptyString(code)) {
                    sendFailureMessage();
                } else {
                    String httpUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                                     + appId
                                     + "&secret=YOUR_WECHAT_APP_SECRET&code="
                                     + code + "&grant_type=authorization_code";
                    byte[] httpResponse = WXUtil.httpGet(httpUrl);
                    if (httpResponse == null || httpResponse.length == 0) {
                        sendFailureMessage();
                    } else {
                        String result = new String(httpResponse);
                        if (Utils.isEmptyString(result)) {
                            sendFailureMessage();
                        } else {
                            try {
                                JSONObject jsonObject = JSONObject
                                    .parseObject(result);
                                String openId = jsonObject.getString("openid");
                                String accessToken = jsonObject
                                    .getString("access_token");
                                saveAccessToken(accessToken);
                                saveOpenId(openId);
                                // When either flag is set, this starts one user-info request
                                // directly, and message 1 below makes the handler start a second
                                // one with the stored token.
                                if (WXUtil.pendingUnionIdRequest || WXUtil.unionIdRequired) {
                                    fetchUnionId(accessToken, openId);
                                }
                                if (openId != null) {
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = openId;
                                    messageHandler.sendMessage(msg);
                                } else {
                                    sendFailureMessage();
                                }
                            } catch (JSONException e) {
                                sendFailureMessage();
                            }
                        }
                    }
                }
            }

            // Declared inside the anonymous Thread subclass, so only this worker can call it.
            private void sendFailureMessage() {
                messageHandler.sendEmptyMessage(-1);
            }
        }.start();
    }

    /**
     * LENGTH_LONG matches the other toasts in this activity.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Every flow ends here: dialogs are closed, the activity finishes and the back event is
     * reported. Some worker threads call it directly rather than through messageHandler.
     */
    @Override
    public void back() {
        dismissAllDialog();
        finish();
        EventReportTools.reportActivityBack(WXEntryActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes on to the base class; this activity starts no activity for a result in this
        // code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Closes the loading dialog from init when the activity stops before any flow has called
        // back().
        dismissAllDialog();
        super.onStop();
    }
}
