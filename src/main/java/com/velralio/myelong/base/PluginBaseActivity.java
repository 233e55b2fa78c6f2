/*
 * Abstract base for plugin screens. onCreate hides the title, excludes the window from autofill,
 * and loads extras, taking saved state before intent extras. It then inflates the layout from
 * getLayoutId, binds views, wires the shared header's back and home buttons, adjusts for notched
 * screens and finally calls initViews. The back key, the header back button and finish all end in
 * finish, which resets page state, dismisses the loading dialog, marks the page finishing and pops
 * the activity pushed during onCreate. handleResponse turns JSON replies into dialogs, and the
 * sessionValid flag makes an expired session trigger logout and login only once.
 */
package com.velralio.myelong.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.myelong.R;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.ScreenBangUtils;
import com.velralio.common.utils.haveNotchManger;
import com.velralio.common.view.ElongLineaLayout;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.common.view.bangscreen.SystemStatusBarManager;
import com.velralio.countly.MVTUtils;
import com.velralio.infrastructure.concurrent.AsyncExecutable;
import com.velralio.myelong.dialogutil.CustomDialogBuilder;
import com.velralio.myelong.dialogutil.ICustomDialog;
import com.velralio.myelong.usermanager.User;
import com.velralio.myelong.utils.StringUtils;
import com.velralio.utils.permissions.ElongPermissions;

public abstract class PluginBaseActivity extends Activity implements AsyncExecutable, CustomDialogBuilder.Observer {
    /**
     * Cleared to 0 by resetState together with pageKey and pageData when the page finishes.
     */
    private int pageState;
    /**
     * Cached lazily by getDefaultPrefs; read through that method rather than directly, since it
     * may still be null.
     */
    private SharedPreferences prefs;
    protected String pageKey;
    protected Object pageData;
    protected boolean initialized;
    private CustomDialogBuilder dialogBuilder;
    /**
     * Wall-clock time of the last onPause, or -1 if the page has never paused.
     */
    private long pauseTime = -1;
    /**
     * Starts true and is set false by relogin. It decides whether a session error code counts as
     * "session expired" (true) or "login expired" (false).
     */
    private boolean sessionValid = true;
    protected boolean interceptBack;
    /**
     * Once true, canShow returns false, so the dialog builder will not show dialogs on a page that
     * is closing.
     */
    protected boolean finishing;
    protected Bundle extras;
    private SystemStatusBarManager statusBarManager;

    /**
     * Time of the last accepted click on the elapsedRealtime clock; 0 means no click has been
     * accepted yet.
     */
    protected long lastClickTime = 0;

    public SharedPreferences getDefaultPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return prefs;
    }

    /**
     * @see AsyncExecutable#asyncExecute(Object...)
     */
    @Override
    public Object asyncExecute(Object... arg0) {
        // Default does nothing and returns null; subclasses override it to supply async work.
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation and the no-title feature are set before super.onCreate. requestWindowFeature
        // must come before setContentView, or Android throws.
        DeviceInfoUtil.fixActivityOrientation(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Autofill exclusion is applied to the decor view once the window features are set, so
        // every view later added to the window inherits it.
        configureAutofill();
        super.onCreate(savedInstanceState);
        // Extras must be loaded before the layout and initViews, because subclasses may read them
        // there.
        initExtras(savedInstanceState);
        int layoutStubRes = getLayoutId();
        // A layout id of 0 or less skips inflation, leaving the subclass to set its own content.
        if (layoutStubRes > 0) {
            setContentView(layoutStubRes);
        }
        // Binding happens after setContentView so the annotated views exist; setupHeadViews and
        // initViews can then rely on bound fields.
        ButterKnife.bind(this);
        setupHeadViews();
        initViews();
    }

    private void configureAutofill(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    private void setupHeadViews(){
        // The notch result is stored in a shared singleton so other code can read it, and the
        // status bar is made immersive to match.
        boolean hasNotch = NotchManage.getInstance().hasNotch(this);
        haveNotchManger.getInstance().setHasNotch(hasNotch);
        ScreenBangUtils.setImmersiveStatusBar(this, hasNotch);
        // The header views are optional: layouts without them simply get no back or home listener.
        View backView = findViewById(R.id.common_head_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }

        View homeView = findViewById(R.id.common_head_home);
        if (homeView != null) {
            homeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goHome();
                }
            });
        }

        if (haveNotchManger.getInstance().getHasNotch()) {
            // 只用于标题栏相关view的占位
            ElongLineaLayout elHead = findViewById(R.id.el_head);
            if (elHead != null) {
                // Pads the header by the status-bar height with a transparent fill, so the title
                // is not drawn under the notch.
                elHead.setHeightTitle(ScreenBangUtils.getStatusBarHeight(this), getResources().getColor(R.color.transparent));
            }
            statusBarManager = new SystemStatusBarManager(this);
            statusBarManager.setup();
            statusBarManager.applyToWindow(getWindow(), true);
        }
    }

    private void initExtras(Bundle savedInstanceState) {
        // Saved state takes priority over intent extras. Either way, extras is never null
        // afterwards, so subclasses can read it without checks.
        extras = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (extras == null) {
            extras = new Bundle();
        }
        if (prefs == null) {
            prefs = getDefaultPrefs();
        }
        finishing = false;
        interceptBack = false;
        initialized = true;
        // Registers this activity on a shared stack; finish pops it again, so each onCreate is
        // balanced by one finish.
        Utils.pushActivity(this);
        finishing = false;
        ElongValidator.setSpecialCharacters(this);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化其他view
     */
    public abstract void initViews();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and routes it through goBack, so a subclass that overrides goBack
        // controls hardware back too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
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

    public void goBack() {
        finish();
    }

    public void finishWithAnimation() {
        // Must be called before finish so the fade-out replaces the default exit transition.
        overridePendingTransition(0, R.anim.uc_fadeout);
        finish();
    }


    @Override
    public void finish() {
        // Resets state and sets finishing before super.finish, so any dialog is gone and canShow
        // refuses new ones while the page closes.
        resetState();
        finishing = true;
        super.finish();
        Utils.popActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard every time the page comes back to the front.
        Utils.hidenputKeyboard(this, this.getWindow().getDecorView());
    }

    @Override
    public void onPause() {
        super.onPause();
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this.getWindow().getDecorView().getWindowToken(), 0);
        pauseTime = System.currentTimeMillis();
    }

    public void resetState() {
        pageState = 0;
        pageKey = null;
        pageData = null;
        // Only a dialog that is showing is dismissed. Nulling the builder makes the next
        // getCustomDialog call create a fresh one.
        if (dialogBuilder != null && dialogBuilder.isShowing()) {
            dialogBuilder.dismiss();
        }
        dialogBuilder = null;
    }

    public void onViewClick(View v) {

    }

    public void setTitleRes(int resId) {
        // -1 clears the title instead of being looked up as a string resource.
        if (resId == -1) {
            setTitleText(null);
        } else {
            setTitleText(getString(resId));
        }
    }

    public void setTitleText(String text) {
        TextView headTitle = (TextView) findViewById(R.id.common_head_title);
        // Assumes the layout contains common_head_title; without it this throws a
        // NullPointerException.
        headTitle.setText(text);
    }

    /** Colour of the head's title. */
    public void setHeaderColor(@ColorRes int res) {
        TextView headTitle = (TextView) findViewById(R.id.common_head_title);
        headTitle.setTextColor(getResources().getColor(res));
    }

    public void setOkTextRes(int resId) {
        if (resId == -1) {
            setOkText(null);
        } else {
            setOkText(getString(resId));
        }
    }

    public void setOkText(String text) {
        TextView ok = (TextView) findViewById(R.id.common_head_ok);
        boolean delete = text == null;
        // A null text hides the OK view entirely (GONE) rather than showing it empty.
        ok.setVisibility(delete ? View.GONE : View.VISIBLE);
        if (!delete) {
            ok.setText(text);
        }
    }

    public void setOkTextColor(@ColorRes int res) {
        TextView ok = (TextView) findViewById(R.id.common_head_ok);
        ok.setTextColor(getResources().getColor(res));
    }

    /**
     * 点击返回主页面
     */
    public void goHome() {
        // Marks the page as finishing and finishes it; CLEAR_TOP also clears the activities above
        // the home tab if it is already in the task.
        finishing = true;
        openHomeTab();
        finish();
    }

    public boolean isFastClick() {
        // Rejects clicks within 700 ms of the last accepted one. With the last click at 1000, a
        // click at 1500 (gap 500) returns true and keeps 1000; a click at 1800 (gap 800) returns
        // false and stores 1800.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long timeD = elapsedRealtime - lastClickTime;
        if (timeD > 700) {
            lastClickTime = elapsedRealtime;
            return false;
        }
        return true;
    }

    /**
     * 进入TabHomeActivity
     */
    public void openHomeTab() {
        Intent intent = new Intent(this, TabHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public boolean handleResponse(Object data) {
        // Expects a fastjson object; null means no reply and falls through to the network-error
        // dialog.
        JSONObject jsonObject = (JSONObject) data;
        if (jsonObject != null) {
            // A transport-level error flag takes priority over the server's IsError. Codes 0, 1
            // and 2 pick a message, and any other code keeps the network-error default.
            if (jsonObject.getBooleanValue("jsonHelperError")) {
                int errorCode = jsonObject.getIntValue("jsonHelperErrorCode");
                int messageId = R.string.uc_network_error;
                switch (errorCode) {
                    case 0:
                        messageId = R.string.uc_network_error;
                        break;
                    case 1:
                        messageId = R.string.uc_server_error;
                        break;
                    case 2:
                        messageId = R.string.uc_unknown_error;
                        break;
                }
                DialogUtils.showDialogByResIds(this, -1, messageId);
                return false;
            }
            // A reply without IsError reads as false, so it counts as success.
            boolean isSuccess = !jsonObject.getBooleanValue("IsError");
            if (!isSuccess) {
                // The order matters. The first session error logs out and sets sessionValid false,
                // so later replies with the same code match isLoginExpired instead and show
                // nothing rather than opening login again.
                if (isSessionExpired(jsonObject)) {
                    relogin();
                } else if (isLoginExpired(jsonObject)) {
                } else if (isTurtleError(jsonObject)) {
                    showVerifyCode(jsonObject);
                } else {
                    String errorMessage = jsonObject.getString("ErrorMessage");
                    // Falls back to a generic message when the server gives no ErrorMessage.
                    if (StringUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(R.string.uc_unknown_error);
                    }
                    DialogUtils.showMessageDialog(this, null, errorMessage);
                }
            }
            return isSuccess;
        } else {
            DialogUtils.showDialogByResIds(this, -1, R.string.uc_network_error);
            return false;
        }
    }

    /**
     * 重新登录
     */
    public void relogin() {
        // Cleared before logout so session errors arriving while login is open do not trigger
        // relogin again. The login route is opened with request code 1000.
        sessionValid = false;
        User.getInstance().logout();
        RouteCenter.openRouteWithRequestCode(this, RouteConfig.LoginActivity.getRoutePath(), 1000);
    }

    public boolean isSessionExpired(JSONObject data) {
        if (data == null) {
            return false;
        }
        String CODE_SESSION_EXPIRED = "session_1001";
        String errorCode = data.getString("ErrorCode");
        boolean result = CODE_SESSION_EXPIRED.equals(errorCode);
        // True only while the session is still valid; after relogin the same code is handled by
        // isLoginExpired.
        return result && sessionValid;
    }

    /**
     * 判断登陆是否过期
     */
    public boolean isLoginExpired(JSONObject data) {
        if (data == null) {
            return false;
        }
        String CODE_SESSION_EXPIRED = "session_1001";
        String ERROR_MESSAGE = "登陆已经过期，请您重新登陆!";
        String errorCode = data.getString("ErrorCode");
        String errorMessage = data.getString("ErrorMessage");
        // Matches the session error code or a fixed expiry message text, but only after relogin
        // has already run.
        boolean result = CODE_SESSION_EXPIRED.equals(errorCode) || ERROR_MESSAGE.equals(errorMessage);
        return result && !sessionValid;
    }

    /**
     * 判断是否触发了验证码校验
     */
    public boolean isTurtleError(JSONObject data) {
        if (data == null) {
            return false;
        }
        String CODE_EXPIRED = "turtle_1000";
        String errorCode = data.getString("ErrorCode");
        // Only this error code triggers the verification-code popup.
        return CODE_EXPIRED.equals(errorCode);
    }

    /**
     * 显示图形验证码输入对话框
     */
    public void showVerifyCode(JSONObject jObject) {
        if (jObject == null) {
            return;
        }

        String checkUrl = jObject.getString("checkUrl");
        // Shows the input popup for the check URL from the reply, which may be null if the field
        // is absent.
        PopupWindowUtils.showVerifyCodePopup(this, R.layout.uc_verify_code_input_dialog, checkUrl);
    }

    public ICustomDialog getCustomDialog() {
        if (dialogBuilder == null) {
            // Created lazily and not cancelable. This page is registered as observer, so the
            // builder asks canShow before showing.
            dialogBuilder = new CustomDialogBuilder(this, CustomDialogBuilder.loadingDialphaIds, 0);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setObserver(this);
        }
        return dialogBuilder;
    }

    @Override
    public boolean canShow() {
        return !finishing ;
    }

    /**
     * 保存数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (extras != null) {
                // Extras are copied into the saved bundle before super, so after recreation
                // initExtras or onRestoreInstanceState get them back. Any exception is printed and
                // swallowed instead of crashing the save.
                outState.putAll(extras);
            }
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Replaces extras with the whole saved bundle, which includes the copied extras and
            // the framework's own saved entries.
            extras = savedInstanceState;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void navigateTo(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent();
        // The bundle is optional; null starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the shared permissions helper together with this activity, after
        // the framework handles it.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
