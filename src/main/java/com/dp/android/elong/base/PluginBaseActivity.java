/*
 * Base activity that prepares the window, saved state and a standard header for subclasses, then
 * hands off to their layout and init hooks. onCreate runs a fixed order: orientation fix, no-title
 * window, autofill exclusion, and myBundle taken from saved state or intent extras. It then
 * registers the activity with Utils, detects the notch, sets the content view from
 * attachLayoutRes, binds views, wires the header, and finally calls init. finish clears the
 * refresh fields, marks the activity finishing and pops it from Utils. checkNetworkResponse sorts
 * a JSON result into success or an error kind, showing a message, opening the login route on the
 * first session timeout, or opening a verify-code dialog.
 */
package com.dp.android.elong.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.utils.ScreenBangUtils;
import com.velralio.common.utils.haveNotchManger;
import com.velralio.common.view.ElongLineaLayout;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.common.view.bangscreen.SystemStatusBarManager;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.MVTUtils;
import com.velralio.myelong.usermanager.User;

public abstract class PluginBaseActivity extends FragmentActivity {
    //    turtle_1000:需要输入验证码
    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
    //    session_1001:需要重新登录
    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
    public static final String TAG = "PluginBaseActivity";

    /**
     * Cleared by loginForSessionTimeout, so only the first session-timeout error in this
     * activity's life leads to login; later ones are treated as silent failures by
     * isNoLoginForSessionTimeout.
     */
    private boolean isSessionTimeoutFirstTime = true;
    /**
     * 上次点击时间，用于防止重复点击
     */
    protected long               mLastOnClickTime           = 0;
    protected String             m_refreshAction;
    protected Object             m_refreshParams;
    protected boolean            m_refreshCompressData;
    /**
     * Set true in finish; isAlive returns its negation.
     */
    protected boolean            m_isFinishing;

    //    符号￥
    public static final String RMB = "\uffe5";
    public static final String CURRENCY_RMB = "RMB";
    public static final String CURRENCY_HKD = "HKD";
    public static final String PRICESYMBOL_HKD = "HK$";

    protected boolean            m_refreshFinished;

    /**
     * The extras or saved state this activity works from; onSaveInstanceState copies it into the
     * outgoing bundle so it survives recreation.
     */
    protected Bundle             myBundle;
    public static final int      ACTIVITY_REFRESH_SESSION = 1000;

    // 指定xml布局文件
    public abstract @LayoutRes
    int attachLayoutRes();

    private SharedPreferences s_prefrences;
    private SharedPreferences prefs;
    private SystemStatusBarManager barManager;

    public SharedPreferences getPrefrences() {
        if (s_prefrences == null) {
            s_prefrences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return s_prefrences;
    }

    public abstract void init();

    /**
     * Android 8.0 禁止掉自动填充机制
     */
    private void disableAutoFill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and auto-fill are set before super.onCreate. requestWindowFeature
        // must run before disableAutoFill makes the decor view, or the title stays, and before
        // setContentView, or the framework throws.
        DeviceInfoUtil.fixActivityOrientation(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        disableAutoFill();
        super.onCreate(savedInstanceState);
        initLocalData(savedInstanceState);
        int layoutID = attachLayoutRes();
        // A layout id of 0 or less skips setContentView, so a subclass can build its views another
        // way; ButterKnife.bind and the header lookup then run against whatever content exists.
        if(layoutID > 0) {
            setContentView(layoutID);
        }
        ButterKnife.bind(this);
        initViewByLocalData();
        init();
    }
    /**
     * The back view and the notch header are optional: each is looked up and wired only when
     * present.
     */
    private void initViewByLocalData() {
        // 返回
        View childBack = findViewById(R.id.common_head_back);
        if(childBack != null) {
            View.OnClickListener listenerer = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clicks within 700 ms of the last accepted click are dropped before back
                    // runs.
                    if (isWindowLocked()) {
                        return;
                    }
                    back();
                }
            };

            // The click listener is installed wrapped in OnClickListenerAgent.
            if (listenerer instanceof View.OnClickListener)
                childBack.setOnClickListener(new OnClickListenerAgent(listenerer));
            else
                childBack.setOnClickListener(listenerer);
        }

        // The notch flag was stored by initLocalData earlier in onCreate; on a notched screen the
        // header is stretched by the status bar height and the status bar is made translucent.
        if (haveNotchManger.getInstance().getHasNotch()){
            //获取ElongLineaLayout
            ElongLineaLayout absHead = (ElongLineaLayout) findViewById(R.id.el_head);
            if(absHead!=null) {
                //设置ElongLineaLayout 的整体高度为 状态栏+标题栏 的高度
                absHead.setHeightTitle(ScreenBangUtils.getStatusBarHeight(this), getResources().getColor(R.color.transparent));
            }
            barManager=new SystemStatusBarManager(this);
            barManager.enableTranslucentStatus();
            barManager.setStatusBarMode(getWindow(), true);
        }
    }

    private void initLocalData(Bundle savedInstanceState) {
        // Saved state takes precedence over intent extras; when both are absent an empty Bundle is
        // used, so myBundle is never null afterwards.
        myBundle = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        if (myBundle == null) {
            myBundle = new Bundle();
        }

        if (s_prefrences == null) {
            s_prefrences = getPrefrences();
        }

        m_isFinishing = false;
        m_refreshFinished = false;
        m_refreshCompressData = true;
        // Each created activity is pushed onto the Utils stack; finish pops it.
        Utils.pushActivity(PluginBaseActivity.this);
        m_isFinishing = false;
        ElongValidator.setSpecialCharacters(this);

        boolean isHuaweiHasNotch = NotchManage.getInstance().hasNotch(this);
        haveNotchManger.getInstance().setHasNotch(isHuaweiHasNotch);
        ScreenBangUtils.setImmersiveStatusBar(this,isHuaweiHasNotch);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through back() and is consumed, so subclasses change back
        // behaviour by overriding back rather than onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        MVTUtils.onActivityStart();
    }

    @Override
    public void onStop() {

        super.onStop();
        MVTUtils.onActivityStop();
    }

    public void back() {
        finish();
    }

    public void backFadeOut() {
        finish();
        // The fade-out transition applies only when SDK_INT is above 4.
        int i = Integer.valueOf(Build.VERSION.SDK_INT);
        if (i > 4) {
            overridePendingTransition(0, R.anim.fadeout);
        }
    }

    public void finish() {
        // preFinish runs first, so a subclass override still acts before the activity is marked
        // finishing and removed from the Utils stack.
        preFinish();
        m_isFinishing = true;
        super.finish();
        Utils.popActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.hidenputKeyboard(PluginBaseActivity.this,
                PluginBaseActivity.this.getWindow().getDecorView());
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(this.getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    public void preFinish() {
        m_refreshAction = null;
        m_refreshParams = null;
    }

    public void setHeader(int resId) {
        // -1 stands for no text and sets a null title.
        if (resId == -1) {
            setHeader((String) null);
        } else
            setHeader(getString(resId));
    }

    public void setHeader(String title) {
        // Requires the current layout to contain a common_head_title view.
        TextView tv = (TextView) findViewById(R.id.common_head_title);
        tv.setText(title);
    }

    /**
     * 获取顶部导航栏标题
     */
    public String getHeader() {
        TextView tv = (TextView) findViewById(R.id.common_head_title);
        return tv.getText().toString().trim();
    }

    /**
     * 设置标题右边按钮的资源
     */
    public void setConfirmButton(int resId) {
        if (resId == -1) {
            setConfirmButton((String) null);
        } else
            setConfirmButton(getString(resId));
    }

    /**
     * 设置标题右边按钮的资源
     */
    public void setConfirmButton(String btnText) {
        TextView button = (TextView) this.findViewById(R.id.common_head_ok);
        // A null text hides the right header button with GONE and any other text shows it, so -1
        // in the int overload hides it.
        boolean hide = (btnText == null);
        button.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (hide)
            return;
        button.setText(btnText);
    }

    /**
     * Returns false and records the time when more than 700 ms have passed since the last accepted
     * call, otherwise true. Calls at 1000 and 1500 ms give false then true, and a call at 1800 ms
     * gives false again, since 800 exceeds 700.
     */
    public boolean isWindowLocked() {
        long current = SystemClock.elapsedRealtime();
        if (current - mLastOnClickTime > 700) {
            mLastOnClickTime = current;
            return false;
        }
        return true;
    }

    /**
     * 检查网络返回结果，出错时给出提示并返回false
     */
    public boolean checkNetworkResponse(Object result) {
        JSONObject jo = (JSONObject) result;
        boolean success;
        // A null result is reported as a network error.
        if (jo != null) {
            // jsonHelperError marks a failure to obtain the JSON itself. jsonHelperErrorCode 1
            // maps to server_error, 2 to unknown_error, and 0 or any other code to network_error.
            if (jo.getBooleanValue("jsonHelperError")) {
                // 获取jsonObject时失败
                int errorCode = jo.getIntValue("jsonHelperErrorCode");
                int errorMsgId = R.string.network_error;
                switch (errorCode) {
                    case 1:
                        errorMsgId = R.string.server_error;
                        break;
                    case 0:
                        errorMsgId = R.string.network_error;
                        break;
                    case 2:
                        errorMsgId = R.string.unknown_error;
                        break;
                }
                Utils.showInfo(this, -1, errorMsgId);
                success = false;
            } else {
                // With IsError set, the checks run in order. The first session timeout opens
                // login, later session timeouts fail silently, and verify-code requests open the
                // dialog. Anything else shows ErrorMessage, or unknown_error when that is empty.
                if (!jo.getBooleanValue("IsError")) {
                    // 正常返回
                    success = true;
                } else {
                    // 服务器业务错误
                    if (isLoginForSessionTimeout(jo)) {
                        loginForSessionTimeout();
                        success = false;
                    } else if (isNoLoginForSessionTimeout(jo)) {
                        success = false;
                    } else if (isNeedVerifyCode(jo)) {
                        showInputVerifyCodeWindow(jo);
                        success = false;
                    } else {
                        String msg = jo.getString("ErrorMessage");
                        if (Utils.isEmptyString(msg))
                            msg = getString(R.string.unknown_error);
                        Utils.showInfo(this, null, msg);
                        success = false;
                    }
                }
            }
        } else {
            Utils.showInfo(this, -1, R.string.network_error);
            success = false;
        }
        return success;
    }

    public void loginForSessionTimeout() {
        // The first-time flag is cleared before logging out and opening the login route with
        // request code ACTIVITY_REFRESH_SESSION, so a later timeout is not routed to login again.
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        //跳转登录界面
        UIRouter.getInstance().openUri(this, RouteConfig.LoginActivity.getRoutePath(), PluginBaseActivity.ACTIVITY_REFRESH_SESSION);
    }

    public boolean isLoginForSessionTimeout(JSONObject jo) {
        if (jo != null && ERROR_CODE_SESSION_TIMEOUT.equals(jo.getString("ErrorCode"))
                && isSessionTimeoutFirstTime) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNoLoginForSessionTimeout(JSONObject jo) {
        // Matches either the session-timeout error code or a fixed expired-login message text, but
        // reports true only after the first timeout has been handled.
        boolean isSessionTimeout = jo != null && (ERROR_CODE_SESSION_TIMEOUT.equals(jo.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!".equals(jo.getString("ErrorMessage")));
        if (isSessionTimeout && !isSessionTimeoutFirstTime)
            return true;
        else
            return false;
    }

    public boolean isNeedVerifyCode(JSONObject jo) {
        return jo != null && ERROR_CODE_NEED_VERIFYCODE.equals(jo.getString("ErrorCode"));
    }

    public void showInputVerifyCodeWindow(JSONObject jo) {
        if (jo == null) {
            return;
        }
        // The checkUrl field from the response is passed to the verify-code dialog.
        String url = jo.getString("checkUrl");
        Utils.popupNeedVerifyCodeDialog(this, R.layout.need_verify_code_input_dialog, url);
    }

    public boolean isAlive() {
        return !m_isFinishing ;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Any exception while saving, including one from super, is printed and not rethrown, so
        // the state may be saved only partly or not at all.
        try {
            if (myBundle != null) {
                outState.putAll(myBundle);
            }
            super.onSaveInstanceState(outState);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A non-null restored bundle replaces myBundle, matching what onSaveInstanceState copied
        // in.
        if (savedInstanceState != null) {
            myBundle = savedInstanceState;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void startActivity(Class<? extends Activity> clazz, Bundle mud) {
        Intent intent = new Intent();
        // When mud is non-null it becomes the intent extras.
        if (mud != null) {
            intent.putExtras(mud);
        }
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    private SharedPreferences getSharedPreferences() {
        // Loads this activity's private preferences on first use; they are separate from the
        // default preferences returned by getPrefrences.
        if (prefs == null) {
            prefs = getPreferences(MODE_PRIVATE);
        }
        return prefs;
    }
}
