/*
 * Base fragment that inflates a subclass layout once and reuses it when the view is recreated, and
 * turns JSON service responses into a success flag plus a message for the user. handleResponse is
 * the entry point for responses. It checks for helper errors first, then the IsError flag, then
 * sends failures to the session, verify-code or generic-message path. On those paths the
 * sessionValid flag decides whether an expired session forces a logout or is ignored without a
 * message. Each method first calls Robust's PatchProxy.proxy; when an installed patch reports
 * isSupported, the patch's result is returned and the body is skipped.
 */
package com.dp.android.elong.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.MVTUtils;
import com.velralio.myelong.usermanager.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 抽象基类Fragment
 */
public abstract class PluginBaseFragment extends Fragment
{
    /**
     * Robust patch hook that every PatchProxy.proxy call in this class reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate from getActivity(), so it is null until onCreate has run; the methods below
     * call getActivity() directly instead.
     */
    protected Activity activity;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated, bound and set up by
     * initViews only once per fragment instance.
     */
    private View contentView;
    /**
     * Starts true and is cleared by forceLogout. After that, a session_1001 response goes to the
     * silent isLoginExpired path instead of forcing another logout through isSessionExpired.
     */
    private boolean sessionValid = true;

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * 获取fragment的布局page
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 快速点击
     */
    protected long lastClickTime = 0l;
    protected long lastResumeTime = 0l;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 830, new Class[]{Bundle.class}, void.class).isSupported)
        {
            return;
        }
        super.onCreate(savedInstanceState);

        // getActivity() is non-null here because a fragment is attached to its activity before
        // onCreate is called.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 831,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported)
        {
            return (View) result.result;
        }
        // Only the first call inflates. Later calls after the view was destroyed reuse the same
        // tree, so ButterKnife binding and initViews are not repeated and the view's state carries
        // over.
        if (contentView == null)
        {
            // Inflating with a null parent means the root element's layout_* attributes do not
            // become LayoutParams here; the container supplies them when it adds the view.
            contentView = inflater.inflate(getLayoutId(), null);
            // Binding has to come before initViews so that the injected view fields are already
            // set when the subclass uses them.
            ButterKnife.bind(this, contentView);

            initViews();
        }
        // A reused view can still be attached to the previous container, and a view with a parent
        // cannot be added again without an IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null)
        {
            parent.removeView(contentView);
        }
        String fragmentName = this.getClass().getName();
        System.out.println(fragmentName);
        // Records the concrete subclass name against the root view through FragmentAgent.
        new FragmentAgent().setFragmentName(contentView, fragmentName);
        return contentView;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 832, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        // Forwards the fragment's start to MVTUtils; onStop makes the matching stop call, so each
        // start is paired with a stop.
        MVTUtils.onActivityStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 833, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        MVTUtils.onActivityStop();
    }

    /**
     * 是否快速点击
     *
     * @return true快速false不是快速
     */
    public boolean isRapidClick()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 834, new Class[0], boolean.class);
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so adjusting
        // the clock cannot open or close the window.
        long time = SystemClock.elapsedRealtime();
        // A click is accepted, and becomes the new reference, only if it comes more than 700 ms
        // after the last accepted click; rapid clicks leave lastClickTime unchanged. Example: with
        // a click accepted at 10000 ms, a click at 10500 gives 500, which is not over 700, so it
        // returns true; a click at 10800 gives 800, so it is accepted.
        if (time - lastClickTime > 700L)
        {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Returns true only for a non-null JSONObject that has no helper error and whose IsError is
     * false or missing. Any other object type fails the cast below with a ClassCastException.
     */
    public boolean handleResponse(Object response)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 837, new Class[]{Object.class},
                boolean.class);
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }
        JSONObject obj = (JSONObject) response;
        if (obj != null)
        {
            // fastjson reads a missing boolean as false, so a response without jsonHelperError
            // goes on to the IsError check.
            boolean isHelperError = obj.getBooleanValue("jsonHelperError");
            if (isHelperError)
            {
                // Code 0 maps to network_error, 1 to server_error and 2 to unknown_error. A
                // missing code reads as 0, and any other value keeps the network_error default.
                int code = obj.getIntValue("jsonHelperErrorCode");
                int res = R.string.network_error;
                switch (code)
                {
                    case 0:
                        res = R.string.network_error;
                        break;
                    case 1:
                        res = R.string.server_error;
                        break;
                    case 2:
                        res = R.string.unknown_error;
                        break;
                }
                Utils.showInfo(getActivity(), -1, res);
                return false;
            }

            // A missing IsError also reads as false, so the response counts as a success.
            boolean isSuccess = !obj.getBooleanValue("IsError");
            if (!isSuccess)
            {
                // The order of these checks matters. isSessionExpired and isLoginExpired both
                // match session_1001 and differ only in sessionValid, so the first expiry logs out
                // and later ones land in the silent branch instead of showing ErrorMessage.
                if (isSessionExpired(obj))
                {
                    forceLogout();
                }
                else if (isLoginExpired(obj))
                {
                    // no message for an already handled expired login
                }
                else if (isVerifyCodeRequired(obj))
                {
                    showVerifyCodeDialog(obj);
                }
                else
                {
                    String errorMsg = obj.getString("ErrorMessage");
                    // When Utils.isEmptyString reports the server message as empty, the generic
                    // unknown_error text is shown instead.
                    if (Utils.isEmptyString(errorMsg))
                    {
                        errorMsg = getString(R.string.unknown_error);
                    }
                    Utils.showInfo(getActivity(), null, errorMsg);
                }
            }
            return isSuccess;
        }
        else
        {
            // A null response is treated as a network failure and returns false.
            Utils.showInfo(getActivity(), -1, R.string.network_error);
        }
        return false;
    }

    /**
     * 强制注销
     */
    public void forceLogout()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 838, new Class[0], void.class).isSupported)
        {
            return;
        }
        // Cleared before logging out, so responses that arrive afterwards on this fragment are
        // classified by isLoginExpired and do not start a second logout.
        sessionValid = false;
        User.getInstance().logout();
        UIRouter.getInstance().openUri(getActivity(), RouteConfig.LoginActivity.getRoutePath(), 1000);
    }

    /**
     * 产生token过期
     *
     * @param jsonObject
     * @return true产生过期，false没有过期
     */
    public boolean isSessionExpired(JSONObject jsonObject)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 839,
                new Class[]{JSONObject.class}, boolean.class);
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }
        if (jsonObject == null)
        {
            return false;
        }
        // True only when ErrorCode is session_1001 and sessionValid is still true; a null object
        // returns false.
        String errorCode = jsonObject.getString("ErrorCode");
        if ("session_1001".equals(errorCode))
        {
            if (sessionValid)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 产生token过期（已强制注销之后）
     *
     * @param jsonObject
     * @return true产生过期，false没有过期
     */
    public boolean isLoginExpired(JSONObject jsonObject)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 840,
                new Class[]{JSONObject.class}, boolean.class);
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }
        if (jsonObject == null)
        {
            return false;
        }
        String errorCode = jsonObject.getString("ErrorCode");
        String errorMsg = jsonObject.getString("ErrorMessage");
        // Matches either the session_1001 code or the Chinese "login expired, please log in again"
        // ErrorMessage, but only after sessionValid has been cleared; before that, the same
        // response is handled by isSessionExpired.
        if ("session_1001".equals(errorCode) || "登陆已经过期，请您重新登陆!".equals(errorMsg))
        {
            if (!sessionValid)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 太需要验证码了
     *
     * @param jsonObject
     * @return true 是需要验证码，false 不是需要验证码
     */
    public boolean isVerifyCodeRequired(JSONObject jsonObject)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 841,
                new Class[]{JSONObject.class}, boolean.class);
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }
        if (jsonObject == null)
        {
            return false;
        }
        String errorCode = jsonObject.getString("ErrorCode");
        // Putting the constant on the left keeps a missing ErrorCode from throwing; the method
        // then returns false.
        return "turtle_1000".equals(errorCode);
    }

    /**
     * 显示验证码
     */
    public void showVerifyCodeDialog(JSONObject obj)
    {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 842, new Class[]{JSONObject.class}, void.class).isSupported)
        {
            return;
        }
        if (obj == null)
        {
            return;
        }
        // checkUrl is passed from the response to the dialog along with the verify-code input
        // layout; a missing key is passed on as null.
        String checkUrl = obj.getString("checkUrl");
        Utils.popupNeedVerifyCodeDialog(getActivity(), R.layout.need_verify_code_input_dialog, checkUrl);
    }
}
