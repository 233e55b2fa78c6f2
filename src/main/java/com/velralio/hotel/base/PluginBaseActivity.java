/*
 * Provides the shared abstract base for hotel plugin pages. onCreate builds the window in a fixed
 * order, runs initActivity and the subclass's initViews, then wires the common header's back, home
 * and call views to onClick. Most methods first ask PatchProxy whether a replacement is
 * registered, and return that result in place of their own body when it reports isSupported.
 * Server replies are JSON objects checked by a family of response methods that share the
 * jsonHelperError and IsError flags and a session_1001 path guarded by sessionAlive. Closing goes
 * through finish, which sets finishing so isManaged and canShowDialog turn false, calls the
 * onApiCleared hook and calls Utils.popActivity to match the push made in initActivity. Navigation
 * helpers follow each start or finish with overridePendingTransition, so the last animation pair
 * requested is the one used.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.route.RouteCenter;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.HotelBookActivity;
import com.velralio.hotel.activity.HotelDetailsActivity;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.ui.CustomDialogBuilder;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.infrastructure.concurrent.AsyncExecutable;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.nativeh5.urlbridge.URLbridgeMethod;
import com.velralio.tchotel.utils.THotelUtils;
import com.velralio.utils.permissions.ElongPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础类
 * <p/>
 * 统一化该类代码，提供页面层级通用化处理
 */
public abstract class PluginBaseActivity extends Activity implements View.OnClickListener, CustomDialogBuilder.Observer, AsyncExecutable {

    /**
     * PatchProxy.proxy reads this static field. In each method that consults it, a result with
     * isSupported true makes the method return that result and skip its own body, so the code
     * after such a check runs only when no replacement applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reset to false in initActivity; nothing in this class sets it to true.
     */
    protected boolean restored;

    protected int stateFlag;

    /**
     * 保存挂起的请求数据
     *
     * @see #setPendingData(String, String, Object)
     */
    protected Object pendingData;

    /**
     * 保存挂起请求的标识
     *
     * @see #setPendingData(String, String, Object)
     */
    protected String pendingTag;

    /**
     * 保存当前页面是否已经被关闭
     *
     * @see #isManaged()
     * @see #onApiCleared(HotelAPI)
     * @see #finish()
     */
    protected boolean finishing = false;

    /** set once onDestroy has run */
    protected boolean destroyed = false;

    /**
     * session是否仍有效
     */
    private boolean sessionAlive = true;

    // 快速点击时间控制
    protected long lastClickTime = 0;

    /**
     * 禁用掉android O的autofill功能
     */
    private void disableAutofill() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21442, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        View decorView = getWindow().getDecorView();
        // NO_EXCLUDE_DESCENDANTS on the decor view keeps the whole window, every child view
        // included, out of autofill, so no per-field setting is needed. The constant exists only
        // from API 26, which is why onCreate checks Build.VERSION_CODES.O before calling this.
        decorView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21443, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        DeviceInfoUtil.fixActivityOrientation(this);
        // A window feature must be requested before the decor view is made (disableAutofill makes
        // it) and before content is set, so this comes ahead of them, super.onCreate and initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutofill();
        }
        super.onCreate(savedInstanceState);
        // initActivity registers the page with Utils and the crash handler before the subclass
        // builds its views in initViews.
        initActivity(savedInstanceState);
        initViews();

        // Must follow initViews: the head views are found with findViewById, which returns null
        // until the subclass has set its content, and a view that is still missing is simply
        // skipped.
        bindHeadClicks();
    }

    public void bindHeadClicks() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21444, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Each of the three head views is optional, so a layout without one just leaves it out.
        // The class implements View.OnClickListener, so the listener set is an
        // OnClickListenerAgent wrapping this, and taps end up in onClick below.
        View v = findViewById(R.id.common_head_back);
        if (v != null)
            if (this instanceof View.OnClickListener) {
                v.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) this));
            } else {
                v.setOnClickListener(this);
            }

        v = findViewById(R.id.common_head_home);
        if (v != null) {
            if (this instanceof View.OnClickListener) {
                v.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) this));
            } else {
                v.setOnClickListener(this);
            }
        }

        v = findViewById(R.id.common_head_call);
        if (v != null) {
            if (this instanceof View.OnClickListener) {
                v.setOnClickListener(new OnClickListenerAgent((View.OnClickListener) this));
            } else {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * 初始化当前Activity的状态
     *
     * @param savedInstanceState 自动保存的状态
     */
    public void initActivity(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21445, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        finishing = false;

        restored = false;
        // Paired with Utils.popActivity in finish, so a page registered here is popped again when
        // it closes through finish.
        Utils.pushActivity(this);
        finishing = false;
        //加载特殊字符文件
        ElongValidator.setSpecialCharacters(this);

        ActivityCrashHandler.getInstance().init(this);
    }

    /**
     * Subclasses set their content view and look up their views here; onCreate calls it after
     * initActivity and before bindHeadClicks.
     */
    public abstract void initViews();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 21446, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // The back key is consumed and routed to goBackWithAnim; returning true stops the event
        // here, so the platform's own back handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理回退键
            goBackWithAnim();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21447, new Class[]{}, Void.TYPE).isSupported) {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21448, new Class[]{}, Void.TYPE).isSupported) {
            super.onStop();
        }
    }

    /**
     * 当页面跳转（finished）时对其内部的一些对象做强制清除
     *
     * @see #isManaged()
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21449, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The top activity is read before super.finish and Utils.popActivity run, so it reflects
        // the stack as it stood while this page was still open. If it is one of the four hotel
        // page classes, the saved last-page record is cleared at the very end.
        boolean currentIsHotelPage = false;
        final Activity activity = Utils.getTopActivity();
        if (activity instanceof HotelDetailsActivity) {
            currentIsHotelPage = true;
        } else if (activity instanceof HotelDetailsActivityNew) {
            currentIsHotelPage = true;
        } else if (activity instanceof HotelBookActivity) {
            currentIsHotelPage = true;
        } else if (activity instanceof HotelOrderActivity) {
            currentIsHotelPage = true;
        }

        // The stack-manager entry removed next is keyed by the package string and the name of this
        // page's superclass, not its own class name.
        String classname = getClass().getSuperclass().getName();
        // 清除现有页面
        ActivityStackManager.getInstance().remove("com.velralio.android.hotel", classname, 9527);
        // Only pendingData is dropped; pendingTag keeps its value.
        clearPendingData();
        // finishing is set before onApiCleared, so while subclasses clean up, isManaged and
        // canShowDialog already return false.
        finishing = true;
        // clear当前activity
        onApiCleared(null);
        super.finish();
        // Runs after super.finish and matches the Utils.pushActivity call made in initActivity.
        Utils.popActivity();
        if (currentIsHotelPage) {
            // 结束上次页面的映射
            HotelLastPagePreferencesUtils.clearLastPage(this);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21450, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Hides the soft keyboard against the decor view every time the page comes to the front.
        Utils.hidenputKeyboard(this, getWindow().getDecorView());
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21451, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Hides the keyboard again on pause, using the decor view's window token; flag 0 adds no
        // extra hide conditions.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void clearPendingData() {
        pendingData = null;
    }

    /**
     * msgCode is not stored. Only the tag and the data are kept, and clearPendingData later drops
     * the data alone.
     */
    public void setPendingData(String msgCode, String tag, Object data) {
        pendingTag = tag;
        pendingData = data;
    }

    public void setTitleRes(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 21452, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // -1 is the sentinel for no title: it clears the head title instead of looking up a
        // resource, which getString would reject. The cast to String picks the setTitle(String)
        // overload below rather than Activity.setTitle(CharSequence).
        if (resId == -1) {
            setTitle((String) null);
        } else {
            setTitle(getString(resId));
        }
    }

    /**
     * Overloads Activity.setTitle(CharSequence) rather than overriding it. The text goes only to
     * the common_head_title view, and a layout without that view leaves the call with no effect.
     */
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 21453, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (findViewById(R.id.common_head_title) != null) {
            ((TextView) findViewById(R.id.common_head_title)).setText(title);
        }
    }

    public void setHeader(String title) {
        setTitle(title);
    }

    public void setHeader(int resId) {
        setTitleRes(resId);
    }

    public String getTitleText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21454, new Class[]{}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // Requires common_head_title in the layout; the text is returned with surrounding
        // whitespace trimmed.
        return ((TextView) findViewById(R.id.common_head_title)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21455, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the three head ids are handled here; a subclass that takes other clicks overrides
        // onClick and can pass the rest to super.
        int id = v.getId();
        if (id == R.id.common_head_back) { // 返回
            goBackWithAnim();
        } else if (id == R.id.common_head_home) { // 回到首页
            // The home button does not call finish. It marks the page as finishing and runs the
            // cleanup hook itself, then returnToHome moves to the home page.
            finishing = true;
            onApiCleared(null);
            returnToHome();
        } else if (id == R.id.common_head_call) { // 电话
            // In test mode the call button does nothing.
            if (IConfig.isTestMode()) {
                return;
            }

            // Any exception from dialing is logged and swallowed, so a failed call leaves the page
            // as it was.
            try {
                Utils.callServerPhone(this, getString(R.string.ih_hotel_customer_service_telephone_cal));
            } catch (Exception e) {
                LogWriter.logException("PluginBaseActivity", -2, e);
            }

        }

    }

    /**
     * 判断是否快速点击操作
     */
    public boolean isRapidClick() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21456, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // elapsedRealtime keeps counting through sleep and is not changed when the wall clock is
        // edited. Example: a tap at 10000 ms sets lastClickTime to 10000 and returns false. A tap
        // at 10500 gives a gap of 500, which is not above 700, so it returns true and
        // lastClickTime stays 10000. A tap at 10701 gives 701 and is accepted. A rapid tap never
        // moves the window forward.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime > 700) { // 快速点击间隔设置为700毫秒
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * 统一处理有错误提示（例如session过期）的消息
     */
    public boolean handleResponse(Object response, Object... args) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response, args}, this, changeQuickRedirect, false, 21457, new Class[]{Object.class, Object[].class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // The response must be a fastjson JSONObject or null; anything else fails at this cast.
        JSONObject json = (JSONObject) response;
        if (json != null) {
            // 是否发生异常
            if (json.getBooleanValue("jsonHelperError")) {
                //发生异常 显示异常提示
                int errorCode = json.getIntValue("jsonHelperErrorCode");
                // Codes other than 0, 1 and 2 keep this default, so code 3, for example, shows the
                // network-error text.
                int msgResId = R.string.ih_network_error;
                switch (errorCode) {
                    case 0:
                        msgResId = R.string.ih_network_error;
                        break;

                    case 1:
                        msgResId = R.string.ih_server_error;
                        break;

                    case 2:
                        msgResId = R.string.ih_unknown_error;
                        break;
                }

                // After this dialog the method returns false, and the IsError check below is not
                // reached.
                DialogUtils.showResDialog(this, -1, msgResId);

                return false;
            }

            // 请求是否有错
            boolean ok = !json.getBooleanValue("IsError");
            // A missing IsError reads as false, so a reply without it counts as success. A failed
            // reply goes through the session checks in order. The first session_1001 while
            // sessionAlive is true logs out and opens login; a later one finds sessionAlive false,
            // matches isLoginExpired and returns false with no dialog. Any other error shows
            // ErrorMessage, or the unknown-error text when that message is empty.
            if (!ok) {
                if (isSessionExpired(json)) {
                    relogin();
                    return ok;
                }
                if (isLoginExpired(json)) {
                    return ok;
                }
                String errorMsg = json.getString("ErrorMessage");
                DialogUtils.showMessageDialog(PluginBaseActivity.this, null, HotelUtils.isEmptyValue((Object) errorMsg) ? getString(R.string.ih_unknown_error) : errorMsg);
            }
            return ok;
        }

        // A null response is treated as a network failure.
        DialogUtils.showResDialog(this, -1, R.string.ih_network_error);

        return false;
    }

    /**
     * 强制重新登录
     */
    public void relogin() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21458, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // sessionAlive is private and is set only here, and only to false. So each page reaches
        // relogin through the session checks at most once, and later session errors fall through
        // to isLoginExpired.
        sessionAlive = false;
        User.getInstance().logout();
        RouteCenter.openRouteWithRequestCode(this, RouteConfig.LoginActivity.getRoutePath(), 1000);
    }

    public boolean isSessionExpired(JSONObject json) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 21459, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // True only for ErrorCode session_1001 while sessionAlive is still true; a null json gives
        // false. Example: the first session_1001 reply returns true here, and after relogin the
        // same reply returns false here and true in isLoginExpired.
        return json != null && "session_1001".equals(json.getString("ErrorCode")) && sessionAlive;
    }

    public boolean isLoginExpired(JSONObject json) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 21460, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // Matches the same session_1001 code, or the fixed login-expired ErrorMessage text, but
        // only once sessionAlive is false. Because the two checks require opposite sessionAlive
        // values, they never both hold for one reply.
        return json != null && ("session_1001".equals(json.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!".equals(json.getString("ErrorMessage"))) && !sessionAlive;
    }

    /**
     * 请求结果检查，发生异常或请求出错时弹出对话框提示<br/>
     * session过期时通过 {@link #relogin()} 重新登录
     */
    public boolean checkResponse(Object response, Object... args) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response, args}, this, changeQuickRedirect, false, 21461, new Class[]{Object.class, Object[].class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        JSONObject json = (JSONObject) response;
        if (json != null) {
            // 是否发生异常
            if (json.getBooleanValue("jsonHelperError")) {
                //发生异常 显示异常提示
                int errorCode = json.getIntValue("jsonHelperErrorCode");

                // Codes 0 and 1 both show the server-error text and code 2 shows the unknown-error
                // text. Any other code matches no case, so nothing is shown, yet the method still
                // returns false.
                switch (errorCode) {
                    case 0:
                        DialogUtils.showResDialog(this, -1, R.string.ih_server_error);
                        break;
                    case 1:
                        DialogUtils.showResDialog(this, -1, R.string.ih_server_error);
                        break;
                    case 2:
                        DialogUtils.showResDialog(this, -1, R.string.ih_unknown_error);
                        break;
                }

                return false;
            }

            // 请求是否有错
            boolean ok = !json.getBooleanValue("IsError");
            if (!ok) {
                if (isSessionExpired(json)) {
                    relogin();
                    return ok;
                }
                if (isLoginExpired(json)) {
                    return ok;
                }
                // A turtle_1000 error code is checked after the session checks and ends the method
                // quietly, returning false with no dialog.
                if (isTurtleError(json)) {
                    return ok;
                }
                String errorMsg = json.getString("ErrorMessage");
                DialogUtils.showMessageDialog(PluginBaseActivity.this, null, HotelUtils.isEmptyValue((Object) errorMsg) ? getString(R.string.ih_unknown_error) : errorMsg);
            } else {
                // 成了
                return ok;
            }
        } else {
            // Here a null response shows the server-error text, where handleResponse shows the
            // network-error text.
            DialogUtils.showResDialog(this, -1, R.string.ih_server_error);
        }

        // Reached after an error dialog, after a jsonHelperError code that matched no case, or
        // after a null response; each of these returns false.
        return false;
    }

    /**
     * 统一处理有错误提示（例如session过期）的消息
     */
    public boolean handleResponseWithListener(Object response, DialogInterface.OnClickListener listener) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response, listener}, this, changeQuickRedirect, false, 21462, new Class[]{Object.class, DialogInterface.OnClickListener.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // Makes the same decisions as checkResponse, but every dialog it shows receives the
        // caller's listener. The session, login-expired and turtle paths, and unmatched
        // jsonHelperError codes, show no dialog, so the listener is not handed to anything on
        // them.
        JSONObject json = (JSONObject) response;
        if (json != null) {
            // 是否发生异常
            if (json.getBooleanValue("jsonHelperError")) {
                //发生异常 显示异常提示
                int errorCode = json.getIntValue("jsonHelperErrorCode");

                switch (errorCode) {
                    case 0:
                        DialogUtils.showDialogByResIds(this, -1, R.string.ih_server_error, listener);
                        break;
                    case 1:
                        DialogUtils.showDialogByResIds(this, -1, R.string.ih_server_error, listener);
                        break;
                    case 2:
                        DialogUtils.showDialogByResIds(this, -1, R.string.ih_unknown_error, listener);
                        break;
                }

                return false;
            }

            // 请求是否有错
            boolean ok = !json.getBooleanValue("IsError");
            if (!ok) {
                if (isSessionExpired(json)) {
                    relogin();
                    return ok;
                }
                if (isLoginExpired(json)) {
                    return ok;
                }
                if (isTurtleError(json)) {
                    return ok;
                }
                String errorMsg = json.getString("ErrorMessage");
                DialogUtils.showSimpleDialog(PluginBaseActivity.this, null, HotelUtils.isEmptyValue((Object) errorMsg) ? getString(R.string.ih_unknown_error) : errorMsg, listener);
            } else {
                // 成了
                return ok;
            }
        } else {
            DialogUtils.showDialogByResIds(this, -1, R.string.ih_server_error, listener);
        }

        return false;
    }

    /**
     * 统一处理session过期的消息，不显示错误提示
     */
    public boolean isResponseOk(Object response, Object... aargs) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response, aargs}, this, changeQuickRedirect, false, 21463, new Class[]{Object.class, Object[].class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // Shows no dialog of its own. A jsonHelperError, a null response or any error other than
        // the session cases returns false silently, while a first session_1001 still triggers
        // relogin.
        JSONObject json = (JSONObject) response;
        if (json != null) {
            // 是否发生异常
            if (json.getBooleanValue("jsonHelperError")) {
                return false;
            }

            // 请求是否有错
            boolean ok = !json.getBooleanValue("IsError");
            if (!ok) {
                if (isSessionExpired(json)) {
                    relogin();
                    return ok;
                }
                if (isLoginExpired(json)) {
                    return ok;
                }
            } else {
                // 成了
                return ok;
            }
        }

        return false;
    }

    public boolean isTurtleError(JSONObject json) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 21464, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // Null-safe, and compares only ErrorCode.
        return json != null && "turtle_1000".equals(json.getString("ErrorCode"));
    }

    /**
     * 统一处理请求成功
     */
    public boolean isSuccess(Object response, Object... aargs) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response, aargs}, this, changeQuickRedirect, false, 21465, new Class[]{Object.class, Object[].class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // Reads only the two flags; no session check, relogin or dialog happens, so a session_1001
        // reply simply yields false.
        JSONObject json = (JSONObject) response;
        if (json != null) {
            // 是否发生异常
            if (json.getBooleanValue("jsonHelperError")) {
                return false;
            }

            return !json.getBooleanValue("IsError");
        }

        return false;
    }

    // ====================================================================================================
    // 异步接口实现

    @Override
    public Object asyncExecute(Object... aobj) {
        // Returns null unless a subclass overrides it.
        return null;
    }

    // ====================================================================================================
    // 事件逻辑

    /**
     * 页面关闭或回到首页时调用，供子类清理请求
     *
     * @see #finish()
     * @see #onClick(View)
     */
    public void onApiCleared(HotelAPI api) {
    }

    /**
     * 是否需要管理，页面关闭后返回false
     *
     * @see CustomDialogBuilder.Observer
     */
    @Override
    public boolean isManaged() {
        // Becomes false once finish or the home button sets finishing; initActivity sets finishing
        // back to false for a new page.
        return !finishing;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 21466, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any exception from the platform's state saving is printed and swallowed, so the page
        // carries on with whatever the Bundle already holds.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savesInstanceState) {
        if (PatchProxy.proxy(new Object[]{savesInstanceState}, this, changeQuickRedirect, false, 21467, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // A ClassCastException while restoring closes the page through goBackWithAnim instead of
        // escaping; other exceptions are not caught here.
        try {
            super.onRestoreInstanceState(savesInstanceState);
        } catch (ClassCastException e) {
            // 异常导致的系统生命周期处理失败
            goBackWithAnim();
        }
    }

    // 格式化价格
    public String formatPrice(int price, Object... currency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(price), currency}, this, changeQuickRedirect, false, 21468, new Class[]{Integer.TYPE, Object[].class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // currency[0] must be a non-null String. HKD is matched exactly: (300, "HKD") gives "HK$
        // 300". Other codes are compared to RMB case-insensitively: (300, "USD") gives "USD 300",
        // and (300, "hkd") gives "hkd 300". (300, "rmb") and an empty array fall through to the
        // ih_price_pattern resource.
        if (!HotelUtils.isEmptyValue(currency) && currency.length > 0) {
            if ("HKD".equals(currency[0])) {
                return "HK$ " + price;

            } else {
                if (!"RMB".equals(((String) currency[0]).toUpperCase())) {
                    return ((String) currency[0]) + " " + price;
                }
            }

        }
        // The resource string is used as a format pattern with the int price, so it must hold one
        // placeholder that accepts an int.
        return String.format(getString(R.string.ih_price_pattern), price);
    }

    public String formatPrice(double price, Object... currency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(price), currency}, this, changeQuickRedirect, false, 21469, new Class[]{Double.TYPE, Object[].class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // The double is turned into text by MathUtils.formatTrimmed, and formatPriceText then
        // applies the same currency rules.
        return formatPriceText(MathUtils.formatTrimmed(price), currency);
    }

    // 格式化价格
    public String formatPriceText(String text, Object... currency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, currency}, this, changeQuickRedirect, false, 21470, new Class[]{String.class, Object[].class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // Same currency rules as formatPrice(int), applied to ready-made text; the fallback
        // pattern ih_price_pattern_s takes the text as its argument.
        if (!HotelUtils.isEmptyValue(currency) && currency.length > 0) {
            if ("HKD".equals(currency[0])) {
                return "HK$ " + text;

            } else {
                if (!"RMB".equals(((String) currency[0]).toUpperCase())) {
                    return ((String) currency[0]) + " " + text;
                }
            }

        }
        return String.format(getString(R.string.ih_price_pattern_s), text);
    }

    // 格式化价格
    public String formatPriceWithUnit(double price, Object... currency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(price), currency}, this, changeQuickRedirect, false, 21471, new Class[]{Double.TYPE, Object[].class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // Repeats formatPriceText's rules inline on the MathUtils.formatTrimmed text, so for the
        // same arguments the output equals formatPrice(double).
        String text = MathUtils.formatTrimmed(price);
        if (!HotelUtils.isEmptyValue(currency) && currency.length > 0) {
            if ("HKD".equals(currency[0])) {
                return "HK$ " + text;
            } else {
                if (!"RMB".equals(((String) currency[0]).toUpperCase())) {
                    return ((String) currency[0]) + " " + text;
                }
            }
        }
        return String.format(getString(R.string.ih_price_pattern_s), text);
    }

    public boolean isRmb(String currency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currency}, this, changeQuickRedirect, false, 21472, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        // Case-insensitive: "rmb" and "RMB" give true, "HKD" gives false. The currency must not be
        // null, since toUpperCase is called on it.
        if (!"RMB".equals(currency.toUpperCase())) {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 21473, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 申请权限后，需要调用该方法，注意：每个Activity都需要调用
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    public void back() {
        goBackWithAnim();
    }

    public void goBackWithAnim() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21474, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // finish runs first, and the animation is set right after it because
        // overridePendingTransition applies to the transition just requested. The page returned to
        // gets no enter animation (0), and this page leaves with ih_push_right_out.
        finish();
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(0, R.anim.ih_push_right_out);
    }

    /**
     * 淡入淡出方式退出
     */
    public void finishWithFade() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21475, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        finish();
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(0, R.anim.ih_fadeout);
    }

    /**
     * 淡入向下滑动方式退出
     */
    public void finishSlideDown() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21476, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Same order as goBackWithAnim: finish, then the enter animation for the page revealed and
        // the exit animation for this one.
        finish();
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(R.anim.ih_fadein, R.anim.ih_slide_down_out);
    }

    public void goHome(int backToHomeAndWhat) {
        if (PatchProxy.proxy(new Object[]{backToHomeAndWhat}, this, changeQuickRedirect, false, 21477, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Values outside 0 to 3 are clamped to 0, so goHome(5) and goHome(-1) both send 0.
        if (backToHomeAndWhat < 0 || backToHomeAndWhat > 3) {
            backToHomeAndWhat = 0;
        }

        // In the special environment the choice travels as a string entry in the map given to
        // THotelUtils.buildUrl and is opened through URLNativeH5Imp. Otherwise it is an int extra
        // on an Intent to TabHomeActivity, so a receiver reads a different type depending on the
        // route.
        if (HotelEnvironmentUtils.isSpecialEnvironment(this)) {
            Map<String, String> ma = new HashMap<String, String>();
            ma.put("BACK_TO_HOME_AND_CHOOSE_WHAT_KEY", backToHomeAndWhat + "");
            URLNativeH5Imp ue = new URLNativeH5Imp();
            ue.openUrl(this, THotelUtils.buildUrl(ma, "tctclient://hotel/home?"));
        } else {
            Intent intent = new Intent(this, TabHomeActivity.class);
            intent.putExtra("BACK_TO_HOME_AND_CHOOSE_WHAT_KEY", backToHomeAndWhat);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing TabHomeActivity in
            // the task and brings that one forward instead of stacking a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The startActivity above is this class's override, which already set the push-left pair.
        // This later call replaces it, because the last overridePendingTransition wins, and it
        // also runs after the URL branch.
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(0, R.anim.ih_push_right_out);
    }


    public void returnToHome() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21478, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Same check of the top activity as in finish, taken before any navigation starts.
        boolean currentIsHotelPage = false;
        final Activity activity = Utils.getTopActivity();
        if (activity instanceof HotelDetailsActivity) {
            currentIsHotelPage = true;
        } else if (activity instanceof HotelDetailsActivityNew) {
            currentIsHotelPage = true;
        } else if (activity instanceof HotelBookActivity) {
            currentIsHotelPage = true;
        } else if (activity instanceof HotelOrderActivity) {
            currentIsHotelPage = true;
        }
        // In the global-hotel environment the home page is reached through
        // URLbridgeMethod.dispatchWithBundle with a new, empty Bundle, and no animation is set.
        if (HotelUtils.isGlobalHotelEnv(this)) {
            Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            URLbridgeMethod bridgeMethod = new URLbridgeMethod();
            Bundle bundle = new Bundle();
            bridgeMethod.dispatchWithBundle(this, bundle);
            if (currentIsHotelPage) {
                // 结束上次页面的映射
                HotelLastPagePreferencesUtils.clearLastPage(this);
            }
        } else {
            // Otherwise TabHomeActivity is started with FLAG_ACTIVITY_CLEAR_TOP, and the pair set
            // by the startActivity override is then replaced by the right-out exit.
            Intent intent = new Intent(this, TabHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
                overridePendingTransition(0, R.anim.ih_push_right_out);
            // In both branches the last-page record is cleared only when the top activity was one
            // of the four hotel pages; this page itself is not finished here.
            if (currentIsHotelPage) {
                // 结束上次页面的映射
                HotelLastPagePreferencesUtils.clearLastPage(this);
            }
        }
    }

    /**
     * 带动画打开Activity
     *
     * @param clazz       跳转的新Activity
     * @param extras      启动Activity需要的参数
     * @param requestCode 启动Activity的识别码
     */
    public void openActivityForResult(Class<? extends Activity> clazz, Bundle extras, int requestCode) {
        if (PatchProxy.proxy(new Object[]{clazz, extras, requestCode}, this, changeQuickRedirect, false, 21479, new Class[]{Class.class, Bundle.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // extras may be null, in which case the Intent carries none. The startActivityForResult
        // called here is this class's override, which already applies the push-left pair, and the
        // same pair is requested again below.
        Intent intent = new Intent();
        if (null != extras) {
            intent.putExtras(extras);
        }
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_left_out);
    }

    /**
     * 无动画打开Activity
     *
     * @param clazz       跳转的新Activity
     * @param extras      启动Activity需要的参数
     * @param requestCode 启动Activity的识别码
     */
    public void openActivityForResultNoAnim(Class<? extends Activity> clazz, Bundle extras, int requestCode) {
        if (PatchProxy.proxy(new Object[]{clazz, extras, requestCode}, this, changeQuickRedirect, false, 21480, new Class[]{Class.class, Bundle.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        if (null != extras) {
            intent.putExtras(extras);
        }
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
        // Runs after the override has set the push-left pair; (0, 0) replaces it, so the new page
        // appears with no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 21482, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every startActivity made on this page gets the push-left enter and exit pair, including
        // the TabHomeActivity starts in goHome and returnToHome.
        super.startActivity(intent);
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_left_out);
    }

    /**
     * 启动Activity，并显示淡出淡入的效果
     */
    public void startActivityFadeIn(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 21483, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Calls super.startActivity, bypassing this class's override, so only the fade pair is
        // requested.
        super.startActivity(intent);
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(R.anim.ih_fadein, R.anim.ih_fadeout);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{intent, requestCode}, this, changeQuickRedirect, false, 21484, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Every startActivityForResult on this page, including those from the
        // openActivityForResult helpers, gets the push-left pair unless a later call replaces it.
        super.startActivityForResult(intent, requestCode);
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_left_out);
    }

    /**
     * 从底部滑入，并显示淡出淡入的效果
     */
    public void startActivityForResultSlideUp(Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{intent, requestCode}, this, changeQuickRedirect, false, 21486, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // super bypasses the override, so the slide-up-in and fade-out pair is the only one
        // requested.
        super.startActivityForResult(intent, requestCode);
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(R.anim.ih_slide_up_in, R.anim.ih_fadeout);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so canShowDialog returns false from this point on.
        destroyed = true;
        super.onDestroy();
    }

    /** a dialog may show only while the page is alive */
    public boolean canShowDialog() {
        // All three must hold. finishing covers finish and the home button, destroyed covers
        // onDestroy, and isFinishing is the platform's own flag, which becomes true once finish
        // has been requested; the home button sets only the first.
        return !finishing && !destroyed && !isFinishing();
    }
}
