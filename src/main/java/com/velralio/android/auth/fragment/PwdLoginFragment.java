/*
 * Drives a password login screen: it checks the account and password, asks the server whether a
 * picture verification code is needed, and sends the login request. initViews wires the focus and
 * text listeners and restores the saved account, which starts a code check. Both network replies
 * arrive in onTaskPost, which tells them apart by the request option's husky value. The check
 * reply feeds handleCheckResult, which shows or hides the code row and may log in without user
 * action. The checkCodeRequired and lastValidPhone fields carry state between focus changes,
 * replies and doLogin, and every outcome goes to the hosting activity's LoginInteractionListener.
 */
package com.velralio.android.auth.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.Utils;
import com.dp.android.elong.base.BaseVolleyFragment;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.UIUtils;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.auth.AuthApi;
import com.velralio.android.auth.R;
import com.velralio.android.auth.interfaces.LoginInteractionListener;
import com.velralio.android.auth.ui.EditTextWithDel;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.utils.PreferencesUtil;
import com.velralio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 密码登录
 */
public class PwdLoginFragment extends BaseVolleyFragment<IResponse<?>> {

    /**
     * True once a check reply or a failed-login reply asked for a verification code; doLogin then
     * refuses to send without one. It is reset whenever the account text changes.
     */
    private boolean checkCodeRequired = false;
    /**
     * Host activity, set in onAttach; it receives the success, cancel and unregistered-account
     * callbacks.
     */
    private LoginInteractionListener listener;
    /**
     * Account text that the last code check was started for; when the phone field loses focus, its
     * text is compared against this value to decide whether to check again.
     */
    private String lastValidPhone = null;

    @BindView(R.id.login_phone)
    EditTextWithDel phoneText;
    @BindView(R.id.login_password)
    EditTextWithDel pwdText;
    @BindView(R.id.login_checkcode_input)
    EditTextWithDel checkCodeText;
    @BindView(R.id.line_phone)
    ProgressBar phoneLine;
    @BindView(R.id.line_pwd)
    ProgressBar pwdLine;
    @BindView(R.id.login_checkcode_container)
    LinearLayout checkCodeLayout;
    @BindView(R.id.login_checkcode_image)
    ImageView checkCodeIv;
    @BindView(R.id.tv_login)
    TextView loginBtn;
    @BindView(R.id.line_checkcode)
    ProgressBar checkCodeLine;
    @BindView(R.id.ctv_show_pwd)
    CheckedTextView showPwdCtv;
    /**
     * One shared animator, so starting a new underline animation cancels the previous one.
     */
    private ObjectAnimator animator;

    /**
     * Built in initData before any image is loaded; shows a placeholder drawable when the URL is
     * empty or loading fails.
     */
    private DisplayImageOptions options;

    @Override
    public int getLayoutId() {
        return R.layout.aa_fragment_pwd_login;
    }

    @Override
    public void initViews() {
        // The listeners are attached before initData sets the restored account text, so the
        // watcher sees that text and enables the login button.
        initDialogs();
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that does not implement LoginInteractionListener fails at attach time with a
        // RuntimeException, rather than later at a callback.
        if (activity instanceof LoginInteractionListener) {
            listener = (LoginInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement LoginInteractionListener");
        }
    }

    private void initDialogs() {
        UIUtils.initEditText(phoneText);
        UIUtils.initEditText(pwdText);
        // Only the account field has a watcher, so only its content decides whether the login
        // button is enabled.
        phoneText.addTextChangedListener(textWatcher);
        phoneText.setOnFocusChangeListener(focusChangeListener);
        pwdText.setOnFocusChangeListener(focusChangeListener);
        checkCodeText.setOnFocusChangeListener(focusChangeListener);
    }

    private void initData() {
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.aa_no_verify_code)
                .cacheInMemory(true).showImageOnFail(R.drawable.aa_no_verify_code).build();

        // Applies the checkbox's initial state so the password masking matches it from the start.
        setPasswordVisible(showPwdCtv.isChecked());

        // Restore the last account that logged in successfully
        String account = null;
        String encodedAccount = PreferencesUtil.getValue("login.account", "", getActivity());
        // A decode or decrypt failure is logged and leaves account null, so nothing is restored
        // and no check is sent.
        try {
            if (!TextUtils.isEmpty(encodedAccount))
                account = Utils.decodingAndDecrypt(encodedAccount);
        } catch (Exception e) {
            LogWriter.logException("BaseActivity", "", e);
        }
        if (account != null) {
            phoneText.setText(account);
            phoneText.setSelection(account.length());
            // Setting lastValidPhone here stops the first focus loss on the unchanged account from
            // sending a second check.
            lastValidPhone = account;
            requestVerifyCode(false);
        }
    }

    private void setPasswordVisible(boolean visible) {
        if (visible) {
            pwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end of the text after the transformation changes.
        pwdText.setSelection(pwdText.length());
    }

    private void setCheckCodeVisible(boolean visible) {
        if (visible) {
            checkCodeLayout.setVisibility(View.VISIBLE);
            checkCodeLine.setVisibility(View.VISIBLE);
        } else {
            checkCodeLayout.setVisibility(View.GONE);
            checkCodeLine.setVisibility(View.GONE);
        }
    }

    private boolean isPhoneChanged() {
        // Compares the untrimmed text. While lastValidPhone is null, any text, even an empty one,
        // counts as changed.
        return !phoneText.getText().toString().equals(lastValidPhone);
    }

    @OnClick({R.id.tv_login, R.id.login_checkcode_image, R.id.ctv_show_pwd})
    public void onViewClick(View v) {
        // Clicks that isRapidClick reports are dropped before any action runs.
        if (isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_login:
                // The click event is recorded once validation passes, even if doLogin then stops
                // because the code is missing.
                if (validateInput()) {
                    doLogin();
                    MVTTools.recordClickEvent("userLoginPage2", "safe_login");
                }
                break;
            case R.id.login_checkcode_image:
                requestVerifyCode(false);
                break;
            case R.id.ctv_show_pwd:
                // CheckedTextView does not toggle itself on click, so the new state is computed,
                // stored and applied here.
                boolean visible = !this.showPwdCtv.isChecked();
                this.showPwdCtv.setChecked(visible);
                setPasswordVisible(visible);
                break;
        }
    }

    private boolean validateInput() {
        String loginName = phoneText.getText().toString().trim();
        String password = pwdText.getText().toString().trim();
        // The trimmed account is accepted when any one of these three checks succeeds.
        boolean isPhoneNumber = ElongValidator.checkStringWithRegex(loginName, "^[0-9]+$");
        boolean isNumber = ElongValidator.checkStringWithRegex(loginName, "^(1[0-9])\\d{9}");
        boolean isEmail = StringUtils.isEmail(loginName);

        if (!isPhoneNumber && !isNumber && !isEmail) {
            Utils.showInfo(getActivity(), null, getString(R.string.aa_login_account_warning));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Utils.showInfo(getActivity(), null, getString(R.string.aa_password_error_null));
            return false;
        }
        int pwdLength = password.length();
        // Both bounds are inclusive and apply to the trimmed password: 5 characters fail, 6 and 30
        // pass, 31 fail.
        boolean isCorrectLength = pwdLength >= 6 && pwdLength <= 30;
        if (!isCorrectLength) {
            Utils.showInfo(getActivity(), null, getString(R.string.aa_password_error_length));
            return false;
        }
        return true;
    }

    private void doLogin() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userName", phoneText.getText().toString().trim());
        jsonObject.put("passWord", pwdText.getText().toString().trim());
        // When a code is required, an empty code field stops the login with a prompt, and no
        // request is sent.
        if (checkCodeRequired) {
            if (StringUtils.isEmpty(checkCodeText.getText().toString())) {
                Utils.showInfo(getActivity(), null, getString(R.string.aa_input_verify_code));
                return;
            }
            jsonObject.put("verifyCode", checkCodeText.getText().toString().trim());
        }
        // The same fixed channel value that requestVerifyCode sends.
        jsonObject.put("channel", "3");

        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(jsonObject);
        // The reply comes back through onTaskPost with husky set to AuthApi.securityLogin.
        sendRequest(requestOption, AuthApi.securityLogin, StringResponse.class, true);
    }

    /**
     * The auto flag travels as the request tag and comes back in onTaskPost, where it tells
     * handleCheckResult whether to log in without user action.
     */
    private void requestVerifyCode(Boolean auto) {
        String loginName = phoneText.getText().toString();
        // With no account text, nothing is sent and the code row keeps its current state.
        if (TextUtils.isEmpty(loginName)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userName", loginName);
        jsonObject.put("channel", "3");

        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(jsonObject);
        requestOption.setTag(auto);

        sendRequest(requestOption, AuthApi.checkNeedVerifyCode, StringResponse.class, false);
    }

    @Override
    public void onTaskPost(ElongRequest baseRequest, IResponse<?> iResponse) {
        // Runs the base class handling first; null replies are then ignored.
        super.onTaskPost(baseRequest, iResponse);
        if (iResponse == null) {
            return;
        }

        JSONObject content;
        try {
            // Both replies are StringResponse bodies parsed as a JSON object. A parse error is
            // logged and the reply is dropped with no change to the screen.
            content = (JSONObject) JSONObject.parse(((StringResponse) iResponse).getContent());
        } catch (JSONException e) {
            LogWriter.logException("BaseActivity", "", e);
            return;
        }

        RequestOption requestOption = baseRequest.getRequestOption();
        // husky tells which AuthApi call this reply belongs to and picks the branch below.
        AuthApi husky = (AuthApi) requestOption.getHusky();

        // Server error flags get special handling only on the login reply; an error on the check
        // reply falls through to the switch.
        if (content != null && content.getBooleanValue("IsError")) {// 服务端已抛出错误
            if (husky == AuthApi.securityLogin) {
                String errorCode = content.getString("ErrorCode");
                // Error 10064 shows the register prompt and stops, so it never reaches
                // handleErrorCode.
                if (StringUtils.isNotEmpty(errorCode) && "10064".equals(errorCode.trim())) {
                    showUnregisteredDialog();
                    return;
                }
                // For 10009, the password and code are cleared and focus moves to the password
                // field; processing then goes on into handleErrorCode.
                if (StringUtils.isNotEmpty(errorCode) && "10009".equals(errorCode.trim())) {
                    pwdText.setText("");
                    checkCodeText.setText("");
                    pwdText.requestFocus();
                }

                // If handleErrorCode shows no dialog, the reply still falls through to the switch,
                // where the login branch works out the code requirement again.
                boolean handled = handleErrorCode(errorCode, content.getString("ErrorMessage"));
                if (handled)
                    return;
            }
        }

        switch (husky) {
            case checkNeedVerifyCode: {
                if (handleResponse(content)) {
                    // A level of 3 ends the flow through onLoginCancel before the code state is
                    // touched.
                    if (3 == content.getIntValue("level")) {
                        listener.onLoginCancel();
                        return;
                    }
                    // Example: fillAccount sends tag true. A reply with level 1 and needVerifyCode
                    // false hides the code row and calls doLogin at once.
                    handleCheckResult(content, (Boolean) requestOption.getTag());
                }
                break;
            }
            case securityLogin: {
                if (handleResponse(content)) {
                    // The account is stored encrypted under the same key that initData reads, so
                    // the next screen opens with it filled in.
                    PreferencesUtil.putValue("login.account", Utils.encryptAndEncoding(phoneText.getText().toString()), getActivity());

                    User user = User.getInstance();
                    user.updateSecurityUserInfo(content);
                    user.setDynamicLogin(false);
                    // If a WebViewActivity is current, its cookies are synced after the user info
                    // is updated.
                    WebViewActivity activity = WebViewActivity.getCurrentActivity();
                    if (activity != null)
                        activity.syncCookiesWithCurrent();

                    listener.onLoginSuccess();
                } else if (content != null && 3 == content.getIntValue("level")) {
                    listener.onLoginCancel();
                } else {
                    // A failed login may ask for a code. The flag passed here is false, so this
                    // path never starts another login attempt by itself.
                    handleCheckResult(content, false);
                }
                break;
            }
        }
    }

    private void handleCheckResult(JSONObject result, boolean autoLogin) {
        // A code is required when level is 2 or needVerifyCode is true; a null result counts as
        // not required.
        if (result != null && (2 == result.getIntValue("level")
                || result.getBooleanValue("needVerifyCode"))) {
            checkCodeRequired = true;
        } else {
            checkCodeRequired = false;
        }
        setCheckCodeVisible(checkCodeRequired);
        if (checkCodeRequired) {
            // result cannot be null here, since checkCodeRequired is only set to true for a
            // non-null result.
            loadCheckCodeImage(result.getString("verifyCodeUrl"));
        }
        // Auto login happens only when no code is needed; otherwise the user must type the code
        // and press login.
        if (autoLogin && !checkCodeRequired) {
            doLogin();
        }
    }

    private void showUnregisteredDialog() {
        final String phoneNumber = phoneText.getText().toString();
        // The register offer is made only for account text that matches the mobile-number pattern;
        // any other account gets a short toast.
        if (ElongValidator.checkStringWithRegex(phoneNumber, "^(1[0-9])\\d{9}")) {
            String message = String.format(getString(R.string.aa_unregister_hint), phoneNumber.trim());
            Utils.showConfirmDialog(getActivity(), "立即注册", message, R.string.aa_goto_register, R.string.aa_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Only the positive button hands the account text to the host through
                        // onLoginFailed.
                        listener.onLoginFailed(phoneNumber);
                    }
                }
            });
        } else {
            Utils.showToast(getActivity(), "账号未注册", true);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = s.toString().trim();
            // Login stays enabled only while the trimmed account text is non-empty, so whitespace
            // alone keeps it disabled.
            if (StringUtils.isNotEmpty(phoneNumber)) {
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setEnabled(false);
            }
        }
    };

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int id = v.getId();
            if (id == R.id.login_phone) {
                if (hasFocus) {
                    createLineAnimator(phoneLine).start();
                } else {
                    // Leaving the account field with new text resets the code state and asks the
                    // server again. lastValidPhone is updated first, so a later focus loss with
                    // the same text sends nothing.
                    if (isPhoneChanged()) {
                        lastValidPhone = phoneText.getText().toString();
                        checkCodeRequired = false;
                        setCheckCodeVisible(checkCodeRequired);
                        requestVerifyCode(false);
                    }
                    // After focus loss, the underline stays full when the field has text and
                    // empties otherwise; the other two fields below follow the same rule.
                    if (!StringUtils.isEmpty(phoneText.getText().toString())) {
                        phoneLine.setProgress(100);
                    } else {
                        phoneLine.setProgress(0);
                    }
                }
            } else if (id == R.id.login_password) {
                if (hasFocus) {
                    createLineAnimator(pwdLine).start();
                } else {
                    if (!StringUtils.isEmpty(pwdText.getText().toString())) {
                        pwdLine.setProgress(100);
                    } else {
                        pwdLine.setProgress(0);
                    }
                }
            } else if (id == R.id.login_checkcode_input) {
                if (hasFocus) {
                    createLineAnimator(checkCodeLine).start();
                } else {
                    if (!StringUtils.isEmpty(checkCodeText.getText().toString())) {
                        checkCodeLine.setProgress(100);
                    } else {
                        checkCodeLine.setProgress(0);
                    }
                }
            }
        }
    };

    private void loadCheckCodeImage(String url) {
        checkCodeIv.destroyDrawingCache();
        // Drop cached copies so a fresh code image is fetched
        if (!StringUtils.isEmpty(url)) {
            ImageLoader.getInstance().getMemoryCache().remove(url);
            ImageLoader.getInstance().getDiskCache().remove(url);
        }
        // A new image appears each time, so any typed code is cleared to match it.
        ImageLoader.getInstance().displayImage(url, checkCodeIv, options);
        checkCodeText.setText("");

        // Clearing focus from the account field fires its focus-loss handler, which checks again
        // only if the text differs from lastValidPhone.
        phoneText.clearFocus();
    }

    /**
     * Public entry that lets the host prefill credentials. The check is sent with auto true, so
     * handleCheckResult logs in directly when no code is required.
     */
    public void fillAccount(String account, String password) {
        this.phoneText.setText(account);
        this.pwdText.setText(password);
        requestVerifyCode(true);
    }

    private ObjectAnimator createLineAnimator(ProgressBar target) {
        // Cancelling the previous animator stops any underline that is still animating when focus
        // moves quickly.
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Animates the bar's progress property from 0 to 100 over 300 ms; the caller must call
        // start.
        this.animator = ObjectAnimator.ofInt(target, "progress", 0, 100);
        animator.setDuration(300);
        return animator;
    }

    // Shows a dialog for the known login error codes; returns whether one was shown
    public boolean handleErrorCode(String code, String message) {
        // Error codes map to a dialog style: 12005 uses the know button with no title, 12006 uses
        // the confirm button with no title, and 12007 keeps the default action 2, which adds the
        // fixed title. Any other code, including null (treated as empty), sets action -1 and
        // returns false without a dialog.
        boolean rtn = true;
        String title = null;
        int action = 2;
        int bntText = R.string.aa_confirm;
        switch (code == null ? "" : code) {
            case "12005":
                action = 1;
                break;
            case "12006":
                action = 0;
                break;
            case "12007":
                break;
            default:
                action = -1;
                break;
        }

        switch (action) {
            case 0:
                bntText = R.string.aa_confirm;
                break;
            case 1:
                bntText = R.string.aa_know;
                break;
            case 2:
                bntText = R.string.aa_confirm;
                title = "密码不正确";
                break;
            default:
                rtn = false;
                break;
        }
        // The dialog shows the server's message, and its button only dismisses it.
        if (rtn)
            Utils.showInfo(getActivity(), title, message, bntText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        return rtn;
    }
}
