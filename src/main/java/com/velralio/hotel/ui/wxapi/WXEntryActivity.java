/*
 * Handles WeChat open SDK callbacks for the app: OAuth authorization replies and share results.
 * When launched with certain extras, it also sends authorization requests itself. init picks a
 * path from the launching extras and a stored from-setting flag. It either sends an auth request
 * and finishes, or hands the intent to the share utility, which delivers SDK replies to onResp.
 * Auth replies are routed by transaction tag into worker threads that exchange the code for an
 * access token, open id, user info and union id over HTTP, and persist them via CommonWXUtil.
 * Those threads report to the main thread through the handler by message code, and almost every
 * path ends in back().
 */
package com.velralio.hotel.ui.wxapi;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseVolleyActivity<IResponse<?>> implements IWXAPIEventHandler {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when the proxy reports the
     * call as supported, the method returns at once (or returns the proxy's result) and its own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Transaction tag of a payment share; onResp answers it only with a broadcast of the raw
     * errCode under shareResultCodeKey and action paymentShareResultAction, with no toast.
     */
    private final String paymentShareTransaction = "payment_share_pay_transaction";
    private final String paymentShareResultAction = "payment_share_pay_result_action";
    private final String shareResultCodeKey = "share_pay_result_code";
    /**
     * Share transaction tag that, on ERR_OK with a logged-in user, makes onResp broadcast
     * shareAddExpAction in addition to the success toast.
     */
    private final String shareAddExpTransaction = "weixin_share_addexp";
    private final String shareAddExpAction = "weixin_share_addexp_action";
    /**
     * Handler code for finishing with result 1987 plus the launching intent; worker threads reach
     * it through sendFinishMessage.
     */
    private final int msgFinishWithResult = 20;
    private final static String wxAppId = AppConstants.WX_APP_ID;
    /**
     * Set to true by requestUnionId before its thread starts and never reset here; while true, a
     * -1 message only shows the warning toast and leaves finishing to the union-id result (message
     * 10 or -2).
     */
    private boolean fetchingUserInfo = false;
    /**
     * Copied in init from WXSharedPreferencesTools; it decides between running the settings login
     * again and passing the intent to the share utility.
     */
    private boolean fromSetting;
    /**
     * Created with no Looper argument, so it runs on the thread that constructs the activity and
     * lets worker threads drive UI work. Codes: 1 means the open id is ready, 10 means the union
     * id was fetched, -1 is a token failure, -2 is a user-info failure, 20 means finish with a
     * result.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(android.os.Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 23318, new Class[]{android.os.Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Read before the switch so that the msgFinishWithResult case can return the launching
            // intent as result data.
            Intent addmyIntent = getIntent();
            switch (msg.what) {
                case 1:
                    String openId = (String) msg.obj;
                    // Second stage of the open-id flow: the open id comes from requestOpenIdByCode
                    // and the token from storage, where that thread saved it before posting this
                    // message.
                    requestUnionId(getAccessToken(), openId);
                    break;
                case 10:
                    String unionId = (String) msg.obj;
                    // A null or empty union id is skipped by saveUnionId, but the flow still
                    // continues to the result and back().
                    saveUnionId(unionId);
                    // Result 4 is set only when a caller asked for the union id through WXUtil's
                    // flags. The pending flag is then cleared, so it applies to a single login.
                    if (WXUtil.pendingUnionIdRequest || WXUtil.unionIdRequired) {
                        setResult(4);
                    }
                    WXUtil.pendingUnionIdRequest = false;
                    //微信授权登录后进行手机号登录
                    if ("false".equals(getPrefrences().getString("isFromSetting", null))) {
                        // The stored preference is "false" only after init took its fromSetting
                        // branch; null or "true" skips the phone-binding screen. The tools flag is
                        // then reset so the screen opens once.
                        UIRouter.getInstance().openUri(WXEntryActivity.this, RouteConfig.WXBindPhoneNoActivity.getRoutePath());
                        WXSharedPreferencesTools.getInstance().setFromSetting(WXEntryActivity.this, false);
                    }
                    back();
                    break;
                case -1:
                    showToast(WXEntryActivity.this.getString(R.string.weixin_code_warning));
                    // A running union-id fetch owns the finish, so only the toast is shown and the
                    // activity waits for message 10 or -2.
                    if (fetchingUserInfo == false) {
                        back();
                    }
                    break;
                case -2:
                    showToast(WXEntryActivity.this.getString(R.string.wx_auth_fail_msg));
                    back();
                    break;
                case msgFinishWithResult:
                    setResult(1987, addmyIntent);

                    back();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Orientation is fixed before the base class creates the activity.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23289, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        DeviceInfoUtil.fixActivityOrientation(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Zero supplies no layout resource; the activity only shows the loading state started in init
     * while it works.
     */
    @Override
    public int attachLayoutRes() {
        return 0;
    }

    /**
     * Extras are checked in this order: an "isSetting" key, then the value "userinfo" under
     * "userinfo", then an "isAuthor" key. The isSetting branch and a cached-userinfo hit return.
     * The other branches fall through to the fromSetting check, which decides between another
     * settings login and handing the intent to the share utility.
     */
    @Override
    public void init() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        // Flag held by WXSharedPreferencesTools; the fromSetting branch below clears it once used,
        // so a settings re-bind runs only once.
        fromSetting = WXSharedPreferencesTools.getInstance().isFromSetting(this);// 是否由再次绑定跳过来
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isSetting")) {
            // Persists "true"; the handler's case 10 reads this later and skips the phone-binding
            // screen for this login.
            saveFromSetting("true");
            loginForSetting();
            return;
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getString("userinfo") != null && getIntent().getExtras().getString("userinfo").equals("userinfo")) {//由绑定跳转传值
            Intent intent = getIntent();
            JSONObject userInfo = getUserInfoJson();
            // Cached user info already exists, so result 1987 with the launching intent is
            // returned without contacting WeChat.
            if (userInfo != null) {
                setResult(1987, intent);
                back();
                return;
            } else {
                loginForUserInfo();
            }

        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isAuthor")) { //由分享微信授权跳转
            // Sends the auth request and finishes. Execution still continues below to the
            // fromSetting check.
            authorizeLogin();
        }
        if (fromSetting) { //设置中的再次绑定
            // Persists "false" so case 10 opens the phone-binding screen once the union id
            // arrives. The tools flag is also cleared so the next launch does not repeat this
            // branch.
            saveFromSetting("false");
            WXSharedPreferencesTools.getInstance().setFromSetting(this, false);
            loginForSetting();
        } else { //微信应用分享
            // Passes this activity as the event handler, so an SDK response carried by the intent
            // is delivered to onResp.
            ElongShareUtil.getInstance().handleWxIntent(this,getIntent(),this);
        }

    }

    /**
     * 发起微信授权登录请求（transaction 为 author），然后返回
     */
    public void authorizeLogin() {
        // The "author" tag routes the SDK reply into onResp's token-only branch,
        // requestAccessToken. The activity finishes here with RESULT_OK, and the reply is handled
        // later by onResp, not by this call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ElongShareUtil.getInstance().sendAuthRequest(this, "snsapi_userinfo", "none","author");
        System.out.println("授权登录");
        setResult(Activity.RESULT_OK);
        back();

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    /**
     * 从设置进入时注册微信并发起授权登录，然后返回
     */
    private void loginForSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ElongShareUtil.getInstance().registerWx(this);
        // The empty transaction tag matches neither "userinfo" nor "author", so onResp sends this
        // reply down its last auth branch, requestOpenIdByCode.
        ElongShareUtil.getInstance().sendAuthRequest(this, "snsapi_userinfo", "none","");
        setResult(Activity.RESULT_OK);
        back();
    }

    /**
     * 注册微信并发起获取用户信息的授权登录（transaction 为 userinfo），然后返回
     */
    private void loginForUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23294, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ElongShareUtil.getInstance().registerWx(this);
        // The "userinfo" tag makes onResp pass the returned code to requestLoginByCode.
        ElongShareUtil.getInstance().sendAuthRequest(this, "snsapi_userinfo", "none","userinfo");

        setResult(Activity.RESULT_OK);
        back();
    }

    /**
     * Returns the user info cached by saveUserInfo; init treats any non-null result as already
     * authorized.
     */
    private JSONObject getUserInfoJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23295, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        return CommonWXUtil.getWxUserInfo(this);
    }

    /**
     * Reads the token stored by saveAccessToken. The handler's case 1, the hybrid callback and
     * requestLoginByCode all rely on it.
     */
    private String getAccessToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23296, new Class[0], String.class);
        return result.isSupported ? (String) result.result : CommonWXUtil.getWxSessionToken(this);
    }

    private String getOpenId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23297, new Class[0], String.class);
        return result.isSupported ? (String) result.result : CommonWXUtil.getWxOpenid(this);
    }

    /**
     * Each save helper here ignores null or empty input, so a missing field in a response never
     * overwrites a previously stored value.
     */
    private void saveUserInfo(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 23298, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (!TextUtils.isEmpty(content)) {
            CommonWXUtil.setWxUserInfo(this, content);
        }
    }

    private void saveOpenId(String wxOpenId) {
        if (PatchProxy.proxy(new Object[]{wxOpenId}, this, changeQuickRedirect, false, 23299, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (!TextUtils.isEmpty(wxOpenId)) {
            CommonWXUtil.setWxOpenid(this, wxOpenId);
        }
    }

    private void saveUnionId(String unionId) {
        if (PatchProxy.proxy(new Object[]{unionId}, this, changeQuickRedirect, false, 23300, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (!TextUtils.isEmpty(unionId)) {
            CommonWXUtil.setWxUnionid(this, unionId);
        }
    }

    private String getUnionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23301, new Class[0], String.class);
        return result.isSupported ? (String) result.result : CommonWXUtil.getWxUnionid(this);
    }

    private void saveAccessToken(String wxAccessToken) {
        if (PatchProxy.proxy(new Object[]{wxAccessToken}, this, changeQuickRedirect, false, 23302, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (!TextUtils.isEmpty(wxAccessToken)) {
            CommonWXUtil.setWxSessionToken(this, wxAccessToken);
        }
    }

    private void saveFromSetting(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 23303, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // commit writes synchronously, so the value is stored before back() finishes the activity
        // and a later instance can read it.
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putString("isFromSetting", value);
        editor.commit();
    }

    /**
     * setIntent must come first: handleWxIntent and the handler's msgFinishWithResult case read
     * getIntent(), and without it they would see the first launch's extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 23304, new Class[]{Intent.class}, Void.TYPE).isSupported)
            return;
        super.onNewIntent(intent);
        setIntent(intent);
        ElongShareUtil.getInstance().handleWxIntent(this,getIntent(),this);

    }


    /**
     * Requests sent from WeChat to the app are ignored; only responses are handled.
     */
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Branches first on response type, then on transaction tag. Auth replies go to one of three
     * fetch flows. Share replies go to a hybrid broadcast, a payment broadcast, or a toast. Each
     * branch either finishes directly or through a worker thread.
     */
    public void onResp(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 23305, new Class[]{BaseResp.class}, Void.TYPE).isSupported)
            return;
        // Auth replies: "userinfo" goes to requestLoginByCode, "author" to requestAccessToken, and
        // any other tag, including empty or null, to requestOpenIdByCode.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.transaction != null && resp.transaction.equals("userinfo")) {
                String code = ((SendAuth.Resp) resp).code;
                // No code came back, so the flow ends at once with result 1987 and the launching
                // intent, the same result a completed fetch returns.
                if (code == null) {
                    Intent intent0 = getIntent();
                    setResult(1987, intent0);
                    back();
                    return;
                }
                requestLoginByCode(code);
            }else if(resp.transaction != null && "author".equals(resp.transaction)) {
                // errCode 0 is BaseResp.ErrCode.ERR_OK. Any other value, or ERR_OK with an empty
                // code, finishes with result 1000 and no data.
                if(resp.errCode == 0) {
                    String  code = ((SendAuth.Resp) resp).code;
                    if(TextUtils.isEmpty(code)) {
                        setResult(1000,null);
                        back();
                    }else{
                        requestAccessToken(code);
                    }
                }else{
                    setResult(1000,null);
                    back();
                }
            } else {
                // A null or empty code is not checked here; requestOpenIdByCode turns it into the
                // -1 warning path.
                String code = ((SendAuth.Resp) resp).code;
                requestOpenIdByCode(code);
            }
        } else {
            // Non-auth replies tagged for a hybrid page become a broadcast limited to this
            // package, carrying error 0 with data on success, or error 1 with a message.
            if (resp.transaction != null && "hybrid_needCallback".equals(resp.transaction)){
                String callbackBroadIntentAction="wxShare_hybrid_needCallback";
                Intent intent=new Intent(callbackBroadIntentAction);
                intent.setPackage(getPackageName());
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                         // The data string is built from stored values; for example, open id "a",
                         // token "b" and union id "c" give
                         // {"openId":"a","accessToken":"b","unionId":"c"}. A value missing from
                         // storage appears as the text null.
                         String responseString="{\"openId\":\"";
                                 responseString+=getOpenId()+"\"";
                                 responseString+=",\"accessToken\":\""+getAccessToken()+"\",\"unionId\":\""+getUnionId()+"\"}";
                        intent.putExtra("error", 0);
                        intent.putExtra("data",responseString);
                        intent.putExtra("msg",getString(R.string.errcode_success));
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        intent.putExtra("error",1);
                        intent.putExtra("msg",getString(R.string.errcode_cancel));
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        intent.putExtra("error",1);
                        intent.putExtra("msg",getString(R.string.errcode_deny));
                        break;
                    default:
                        intent.putExtra("error",1);
                        intent.putExtra("msg",getString(R.string.errcode_unknown));
                        break;
                }
                sendBroadcast(intent);
                back();
            } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

                // Share replies without a tag finish with no toast or broadcast.
                if(resp.transaction == null) {
                    back();
                    return;
                }

                if (resp.transaction.equals(paymentShareTransaction)) {
                    // send start
                    String callbackBroadIntentAction = paymentShareResultAction;
                    // The intent has no package set, unlike the hybrid broadcast above; the result
                    // code is passed through unchanged.
                    Intent intent = new Intent(callbackBroadIntentAction);
                    intent.putExtra(shareResultCodeKey, resp.errCode);
                    sendBroadcast(intent);
                    // send end
                    back();
                    return;
                }


                // Toast text is picked from errCode, with the same four cases as the hybrid
                // branch.
                String result = "";

                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        result = getString(R.string.errcode_success);
                        // do for add exp
                        if (resp.transaction.equals(shareAddExpTransaction) && User.getInstance().isLogin()) {
                            // Only successful shares with the add-exp tag, and only for a
                            // logged-in user, send this broadcast.
                            Intent intentAddExp = new Intent(shareAddExpAction);
                            sendBroadcast(intentAddExp);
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


                // A tag containing "hotelRp" replaces the status text, whatever errCode was. For
                // example, the tag "hotelRpShared" shows the toast "Shared".
                if(resp.transaction != null && resp.transaction.contains("hotelRp")){
                    result = resp.transaction.replace("hotelRp", "");
                }

                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                back();
            }
        }
    }

    /**
     * "author" flow: exchanges the code for openid and access_token on a worker thread and stores
     * both. On first launch it continues to requestUserInfo on another thread. Otherwise it sets
     * result 2000 and finishes from this thread.
     */
    private void requestAccessToken(final String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 23306, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23316, new Class[0], Void.TYPE).isSupported)
                    return;
                // OAuth code-exchange request built from the app id, the app credentials and the
                // one-time code. WeChat accepts each code for only one exchange.
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?";
                url += "appid=" + wxAppId;
                url += "&secret=YOUR_WX_APP_SECRET";
                url += "&code=" + code;
                url += "&grant_type=authorization_code";
                byte[] bytes = WXUtil.httpGet(url);
                // No body or an empty body posts -1, which shows the warning toast and finishes
                // unless a union-id fetch is running.
                if (bytes == null || bytes.length == 0) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                String responseText = new String(bytes);
                if (Utils.isEmptyString(responseText)) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                try {
                    JSONObject json = JSONObject.parseObject(responseText);
                    String openId = json.getString("openid");
                    String accessToken = json.getString("access_token");
                    saveOpenId(openId);
                    saveAccessToken(accessToken);
                    if (AppConstants.isFirstLaunch) {
                        requestUserInfo(accessToken, openId);
                    } else {
                        setResult(2000, null);
                        back();
                    }
                } catch (JSONException e) {
                    System.out.println("------------------获取token发生异常-------------------" + e.toString());
                    // An unparseable response takes the same -1 path as an empty one.
                    handler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }

    /**
     * Fetches the profile for a token and open-id pair, stores it as JSON and sets result 2000. A
     * null parse sends message 20 instead, and any exception sets result 1000. The finally block
     * calls back() in every case.
     */
    private void requestUserInfo(final String accessToken, final String openId) {
        if (PatchProxy.proxy(new Object[]{accessToken, openId}, this, changeQuickRedirect, false, 23307, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23317, new Class[0], Void.TYPE).isSupported)
                    return;
                try {
                    String url = "https://api.weixin.qq.com/sns/userinfo?";
                    url += "access_token=" + accessToken;
                    url += "&openid=" + openId;

                    byte[] bytes = WXUtil.httpGet(url);
                    // If httpGet returns null, the String constructor throws; the catch then sets
                    // result 1000 before finally finishes.
                    JSONObject json = JSONObject.parseObject(new String(bytes));
                    if (json != null) {
                        saveUserInfo(json.toJSONString());
                        setResult(2000, null);
                    } else {
                        sendFinishMessage();
                    }
                } catch (Exception e) {
                    setResult(1000, null);
                } finally {
                    back();
                }
            }
        }.start();
    }

    /**
     * Lets worker threads end a flow on the main thread through message 20, which returns result
     * 1987 with the launching intent.
     */
    private void sendFinishMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Message msg = new Message();
        msg.what = msgFinishWithResult;
        handler.sendMessage(msg);
    }

    /**
     * 获取unionid
     */
    private void requestUnionId(final String accessToken, final String openId) {
        if (PatchProxy.proxy(new Object[]{accessToken, openId}, this, changeQuickRedirect, false, 23309, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Set before the thread starts so that a -1 posted by the open-id flow does not finish the
        // activity before the union id arrives.
        fetchingUserInfo = true;
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23319, new Class[0], Void.TYPE).isSupported)
                    return;
                try {
                    String url = "https://api.weixin.qq.com/sns/userinfo?";
                    url += "access_token=" + accessToken;
                    url += "&openid=" + openId;

                    byte[] bytes = WXUtil.httpGet(url);
                    JSONObject json = JSONObject.parseObject(new String(bytes));
                    if (json == null) {
                        return;
                    }
                    saveUserInfo(json.toJSONString());
                    // The unionid field may be absent; message 10 then carries null, saveUnionId
                    // skips it, and the flow still finishes.
                    String unionId = json.getString("unionid");
                    Message message = Message.obtain();
                    message.what = 10;
                    message.obj = unionId;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    handler.sendEmptyMessage(-2);
                }
            }

        }.start();
    }

    /**
     * 用授权code获取并保存微信用户信息
     */
    private void requestLoginByCode(final String code) {
        // Every outcome inside the thread, success or any exception, ends with message 20, so the
        // caller always receives result 1987 with the launching intent.
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 23310, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23320, new Class[0], Void.TYPE).isSupported)
                    return;
                try {
                    //获取本地保存的accessToken和openId和json
                    String accessToken = getAccessToken();
                    String openId = getOpenId();
                    // A stored token and open id count as already bound, so the new code is not
                    // exchanged and only the profile is refreshed with the stored credentials.
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) { // 已绑定
                        //请求微信用户信息
                        String url = "https://api.weixin.qq.com/sns/userinfo?";
                        url += "access_token=" + accessToken;
                        url += "&openid=" + openId;
                        byte[] bytes = WXUtil.httpGet(url);
                        String temp = new String(bytes);
                        JSONObject json = JSONObject.parseObject(temp);
                        if (json == null) {
                            sendFinishMessage();
                            return;
                        } else {
                            saveUserInfo(json.toJSONString());
                        }
                        saveUserInfo(temp);
                        String unionId = json.getString("unionid");
                        // A profile without unionid leaves the stored union id untouched.
                        if (unionId != null) {
                            saveUnionId(unionId);
                        }
                        sendFinishMessage();
                        return;
                    }
                    // 获取授权code , 请求access_token
                    String url = "https://api.weixin.qq.com/sns/oauth2/access_token?";
                    // Not yet bound: the code is exchanged first, and the new token and open id
                    // are stored before the profile request that uses them.
                    url += "appid=" + wxAppId;
                    url += "&secret=YOUR_WX_APP_SECRET";
                    url += "&code=" + code;
                    url += "&grant_type=authorization_code";
                    byte[] bytes = WXUtil.httpGet(url);
                    if (bytes == null || bytes.length == 0) {
                        sendFinishMessage();
                        return;
                    }
                    String responseText = new String(bytes);
                    if (TextUtils.isEmpty(responseText)) {
                        sendFinishMessage();
                        return;
                    }
                    JSONObject json = JSONObject.parseObject(responseText);
                    String openId2 = json.getString("openid");
                    saveOpenId(openId2);
                    String accessToken2 = json.getString("access_token");
                    saveAccessToken(accessToken2);

                    //拿到accessToken之后请求微信用户信息,获得json
                    url = "https://api.weixin.qq.com/sns/userinfo?";
                    url += "access_token=" + accessToken2;
                    url += "&openid=" + openId2;
                    bytes = WXUtil.httpGet(url);
                    // A null body from httpGet throws here; the catch below still sends message
                    // 20.
                    String responseText2 = new String(bytes);
                    if (TextUtils.isEmpty(responseText2)) {
                        sendFinishMessage();
                        return;
                    }
                    json = JSONObject.parseObject(responseText2);
                    saveUserInfo(responseText2);
                    String unionId = json.getString("unionid");
                    if (unionId != null) {
                        saveUnionId(unionId);
                    }
                    sendFinishMessage();
                } catch (Exception e) {
                    sendFinishMessage();
                }
            }
        }.start();
    }

    /**
     * 登录微信去获取openId
     */
    private void requestOpenIdByCode(final String code) {
        // Runs for auth replies tagged neither "userinfo" nor "author". Failures post -1. On
        // success it stores the token and open id and posts message 1, whose handler starts
        // requestUnionId. When WXUtil's flags ask for a union id, requestUnionId is also started
        // directly from this thread.
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 23311, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23321, new Class[0], Void.TYPE).isSupported)
                    return;
                // An empty code, for example from a cancelled authorization, fails before any
                // network call.
                if (Utils.isEmptyString(code)) {
                    sendFailedMessage();
                    return;
                }

                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?";
                url += "appid=" + wxAppId;
                url += "&secret=YOUR_WX_APP_SECRET";
                url += "&code=" + code;
                url += "&grant_type=authorization_code";

                byte[] bytes = WXUtil.httpGet(url);
                if (bytes == null || bytes.length == 0) {
                    sendFailedMessage();
                    return;
                }

                String responseText = new String(bytes);
                if (Utils.isEmptyString(responseText)) {
                    sendFailedMessage();
                    return;
                }

                try {
                    JSONObject json = JSONObject.parseObject(responseText);
                    String openId = json.getString("openid");
                    String accessToken = json.getString("access_token");
                    saveAccessToken(accessToken);
                    saveOpenId(openId);
                    // Runs before the open-id null check, so it gets whatever the response held
                    // for both fields.
                    if (WXUtil.pendingUnionIdRequest || WXUtil.unionIdRequired) {
                        requestUnionId(accessToken, openId);
                    }

                    // A response without openid, such as an error object from WeChat, is reported
                    // through -1.
                    if (openId == null) {
                        sendFailedMessage();
                        return;
                    }

                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = openId;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    sendFailedMessage();
                }
            }

            // Every failure in this thread is reported as -1, the warning-toast path in the
            // handler.
            private void sendFailedMessage() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23322, new Class[0], Void.TYPE).isSupported)
                    return;
                handler.sendEmptyMessage(-1);
            }

        }.start();
    }

    /**
     * Only the handler calls this, so the toast is always shown from the main thread.
     */
    private void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 23312, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        Toast.makeText(WXEntryActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Common exit: dialogs are dismissed before finish so none outlives the window, then the back
     * event is reported.
     */
    @Override
    public void back() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23313, new Class[0], Void.TYPE).isSupported)
            return;
        dismissAllDialog();
        finish();
        EventReportTools.reportActivityBack(WXEntryActivity.this);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 23314, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dialogs are also dismissed here, which covers stops that do not go through back().
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissAllDialog();
        super.onStop();
    }
}
