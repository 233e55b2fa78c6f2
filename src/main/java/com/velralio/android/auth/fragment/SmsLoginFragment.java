/*
 * Runs the phone-number and SMS-code login screen: it loads area codes, requests a verification
 * code, starts a 60-second resend countdown, submits the login and reports the outcome to the host
 * activity's LoginInteractionListener. Edits flow through text watchers into refreshLoginButtons,
 * which enables buttons when the area code plus the number matches the selected regRule, and
 * typing a sixth code character submits the login automatically. Server calls go out through
 * sendRequest and come back in onTaskPost or onTaskError, which branch on the AuthApi value
 * attached to each request. The remaining countdown is kept in the static AppConstants.timeoutA,
 * so onStart can resume it, and the last valid number is stored encrypted under login.account for
 * prefilling. An A/B switch picks the endpoints, and only its B branch can follow login with a
 * binding-status check and a bind prompt, which is limited by a stored map of card numbers to
 * close dates.
 */
package com.velralio.android.auth.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.Utils;
import com.dp.android.elong.base.BaseVolleyFragment;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.UIUtils;
import com.velralio.abtest.ABTTools;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.auth.AuthApi;
import com.velralio.android.auth.R;
import com.velralio.android.auth.entity.AreaCodeEntity;
import com.velralio.android.auth.entity.req.AreaCodeReq;
import com.velralio.android.auth.entity.resp.AreaCodeListResponse;
import com.velralio.android.auth.interfaces.LoginInteractionListener;
import com.velralio.android.auth.ui.EditTextWithDel;
import com.velralio.android.auth.ui.WithdrawPopWindow;
import com.velralio.android.auth.ui.WithdrawPopWindow.PopEntity;
import com.velralio.android.auth.utils.ABTestSwitch;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.PreferencesUtil;
import com.velralio.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 验证码登录
 */
public class SmsLoginFragment extends BaseVolleyFragment<IResponse<?>> {

    @BindView(R.id.etwd_sms_code)
    EditTextWithDel smsCodeEt;
    @BindView(R.id.etwd_phone)
    EditTextWithDel phoneEt;
    @BindView(R.id.tv_login)
    TextView loginTv;
    @BindView(R.id.tv_show_areacode_pop)
    TextView showAreaCodePop;
    @BindView(R.id.tv_get_sms_code)
    TextView getSmsCodeTv;
    /**
     * These ProgressBars act as underlines for the two inputs: the focus listener animates them
     * from 0 to 100 and, on blur, sets them to 100 or 0.
     */
    @BindView(R.id.phone_progress)
    ProgressBar phoneLine;
    @BindView(R.id.smscode_progress)
    ProgressBar smsCodeLine;

    /**
     * The host activity, captured in onAttach; every successful login path ends by calling its
     * onLoginSuccess.
     */
    private LoginInteractionListener loginListener;
    /**
     * Area codes from the getAreaCode reply; the pop window's selected position is used as an
     * index into this list.
     */
    private List<AreaCodeEntity> areaCodeEntities;
    /**
     * The current area code: its acCode is put in front of the typed number, and its regRule
     * decides whether the buttons are enabled. A default with an empty code is used until the
     * server list arrives.
     */
    private AreaCodeEntity selectedAreaCode;
    /**
     * This is built only after area codes load; while it is null, tapping the area-code view
     * requests the list again instead.
     */
    private WithdrawPopWindow areaCodePopWindow;
    private List<PopEntity> popEntities;
    /**
     * A single shared animator, so starting one underline animation cancels the one already
     * running.
     */
    private ObjectAnimator progressAnimator;

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes button states after every edit of the number, using the text with
            // surrounding whitespace trimmed.
            refreshLoginButtons(s.toString().trim());
        }
    };

    private TextWatcher smsCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submits as soon as the trimmed code is exactly six characters, for example on typing
            // the last digit of 123456; empty, shorter or longer text does nothing. This path
            // calls onLoginClick directly, so the login button's enabled state plays no part.
            if (s == null || s.toString().trim().length() != 6) {
                return;
            }
            onLoginClick();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.aa_fragment_sms_login;
    }

    @Override
    public void initViews() {
        initDialogs();
        initInputFields();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when the host cannot receive login callbacks, because every success path
        // calls loginListener.
        if (activity instanceof LoginInteractionListener) {
            loginListener = (LoginInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement LoginInteractionListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prefills the number from the encrypted login.account preference, but only when the value
        // decodes to the 11-digit pattern that starts with 1; a decoding failure is logged and
        // leaves the field untouched.
        String password = null;
        String pw = PreferencesUtil.getValue("login.account", "", getActivity());
        try {
            if (!TextUtils.isEmpty(pw)) {
                password = Utils.decodingAndDecrypt(pw);
            }
        } catch (Exception ex) {
            LogWriter.logError("BaseActivity", "", ex);
        }
        if (password != null
                && ElongValidator.checkStringWithRegex(password, "^(1[0-9])\\d{9}")) {
            phoneEt.setText(password);
            phoneEt.setSelection(password.length());
        }

        // A phoneNumber extra overrides the saved number and clears timeoutA, so no earlier
        // countdown is resumed for that number.
        Intent intent = getActivity().getIntent();
        String phone = intent.getStringExtra("phoneNumber");
        if (!StringUtils.isBlankString(phone)) {
            phoneEt.setText(phone);
            phoneEt.setSelection(phone.length());

            AppConstants.timeoutA = 0;
        }

        // Runs after both prefills, so button states match the final text; while timeoutA is
        // nonzero, the code button is left to the timer.
        refreshLoginButtons(phoneEt.getText().toString().trim());

        // Resumes the countdown from the milliseconds left when the screen stopped; for example,
        // 42000 restarts the timer at 42 seconds.
        if (AppConstants.timeoutA != 0) {
            // A timer still running from before the stop is replaced, not doubled.
            if (tc != null) {
                tc.cancel();
            }
            tc = new TimeCount(AppConstants.timeoutA, 1000);
            tc.start();
        }
    }

    private void initDialogs() {
        // The watchers are attached first, so the text that refreshAreaCodeView sets below already
        // drives the button state.
        phoneEt.addTextChangedListener(phoneTextWatcher);
        smsCodeEt.addTextChangedListener(smsCodeTextWatcher);

        // 初始化值
        selectedAreaCode = new AreaCodeEntity();
        // The default has an empty code and the 11-digit rule, so refreshLoginButtons has a rule
        // to check before the server list arrives.
        selectedAreaCode.setAcCode("");
        selectedAreaCode.setRegRule("^(1[0-9])\\d{9}");
        refreshAreaCodeView();

        phoneEt.setOnFocusChangeListener(focusChangeListener);
        smsCodeEt.setOnFocusChangeListener(focusChangeListener);
    }

    private void initInputFields() {
        UIUtils.initEditText(phoneEt);
        UIUtils.initEditText(smsCodeEt);

        // Starts the asynchronous area-code fetch; its result replaces this default in
        // handleAreaCodeList.
        requestAreaCodes();

    }

    @OnClick({R.id.tv_get_sms_code, R.id.tv_login, R.id.tv_show_areacode_pop})
    public void onViewClick(View view) {
        // isRapidClick is inherited and drops repeated taps for all three buttons.
        if (isRapidClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_get_sms_code) {
            onSmsCodeClick();
        } else if (id == R.id.tv_login) {
            onLoginClick();
        } else if (id == R.id.tv_show_areacode_pop) {
            // Hides the keyboard before showing the sheet at the bottom; if the list never loaded,
            // the tap retries the fetch instead.
            if (areaCodePopWindow != null) {
                Utils.hideSoftKeyboard(getActivity());
                areaCodePopWindow.setOutsideTouchable(false);
                areaCodePopWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                requestAreaCodes();
            }
        }
    }

    // 登录, 发送验证码事件监听
    private void onLoginClick() {
        if (validateInput()) {
            // Group B of the binding A/B test uses the V2 endpoint, whose success path can go on
            // to the binding check; the click event is recorded in both branches, and only after
            // validation passes.
            if (ABTestSwitch.getBindingTest() == ABTTools.Result.B) {
                requestLoginV2();
            } else {
                requestLogin();
            }
            MVTTools.recordClickEvent("userLoginPage1", "dp_login");
        }

    }

    private void requestLoginV2() {
        JSONObject object = new JSONObject();
        // The mobile value is the area code joined to the trimmed number, for example "" plus
        // "13800000000"; with no selected area code, an empty string is sent.
        object.put("mobile", selectedAreaCode != null ? selectedAreaCode.getAcCode() + phoneEt.getText().toString().trim() : "");
        object.put("validCode", smsCodeEt.getText().toString().trim());
        object.put("channel", "3");

        RequestOption option = new RequestOption();
        option.setJsonParam(object);
        this.sendRequest(option, AuthApi.validCodeLoginV2, StringResponse.class, true);

        // The button stays disabled with in-progress text until onTaskPost or onTaskError
        // re-enables it for this request.
        loginTv.setEnabled(false);
        loginTv.setText("登录中......");
    }

    private void onSmsCodeClick() {
        // Taps are ignored while the button is disabled, which covers both an invalid number and a
        // running countdown.
        if (getSmsCodeTv.isEnabled()) {
            // Group B asks mobileValidCode for the code and the others ask validCodeGet;
            // onTaskPost handles both replies the same way.
            if (ABTestSwitch.getBindingTest() == ABTTools.Result.B) {
                requestMobileSmsCode();
            } else {
                requestSmsCode();
            }
            // Clears the previous code; the watcher sees an empty string and does not submit.
            smsCodeEt.setText("");

            MVTTools.recordClickEvent("userLoginPage1", "sendDP");
        }

    }

    // 登录
    private void requestLogin() {
        // Sends the same payload as requestLoginV2 but to validCodeLogin, whose reply onTaskPost
        // handles inline, without the binding check.
        JSONObject object = new JSONObject();
        object.put("mobile", selectedAreaCode != null ? selectedAreaCode.getAcCode() + phoneEt.getText().toString().trim() : "");
        object.put("validCode", smsCodeEt.getText().toString().trim());
        object.put("channel", "3");

        RequestOption option = new RequestOption();
        option.setJsonParam(object);
        this.sendRequest(option, AuthApi.validCodeLogin, StringResponse.class, true);

        loginTv.setEnabled(false);
        loginTv.setText("登录中......");
    }

    private boolean validateInput() {
        // Checks only that both fields are non-empty, the code first, and shows the hint for the
        // first empty field it finds; the number format is enforced through the login button's
        // enabled state instead.
        String phone = phoneEt.getText().toString();
        String smsCode = smsCodeEt.getText().toString();
        if (Utils.isEmptyString(smsCode)) {
            Utils.showInfo(getActivity(), null, getString(R.string.aa_login_dynamic_code_hint));
            return false;
        }
        if (Utils.isEmptyString(phone)) {
            Utils.showInfo(getActivity(), null, getString(R.string.aa_login_phone_hint));
            return false;
        }
        return true;
    }

    private void requestSmsCode() {
        String phone = phoneEt.getText().toString().trim();
        // The area code is added only when one is selected, so a null selection sends the bare
        // number, whereas the login requests send an empty string in that case.
        if (selectedAreaCode != null) {
            phone = selectedAreaCode.getAcCode() + phone;
        }
        JSONObject object = new JSONObject();
        object.put("mobile", phone);
        object.put("channel", "3");
        RequestOption option = new RequestOption();
        option.setJsonParam(object);
        this.sendRequest(option, AuthApi.validCodeGet, StringResponse.class, true);
    }

    private void requestMobileSmsCode() {
        String phone = phoneEt.getText().toString().trim();
        if (selectedAreaCode != null) {
            phone = selectedAreaCode.getAcCode() + phone;
        }
        JSONObject object = new JSONObject();
        object.put("mobile", phone);
        // Differs from requestSmsCode in endpoint and body: it sends a numeric type of 1 in place
        // of the channel field.
        object.put("type", 1);
        RequestOption option = new RequestOption();
        option.setJsonParam(object);
        this.sendRequest(option, AuthApi.mobileValidCode, StringResponse.class, true);
    }

    private void requestAreaCodes() {
        // Any exception while building or sending the request is logged and swallowed, which
        // leaves the default area code in place.
        try {
            AreaCodeReq request = new AreaCodeReq();
            request.language = 1;
            sendRequest(request, AuthApi.getAreaCode, StringResponse.class, false);
        } catch (Exception ex) {
            LogWriter.logException("BaseActivity", -2, ex);
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        // Each reply is parsed as a JSON object from its string content; a null response or an
        // unparsable body ends handling here, and the login button is not restored.
        if (response == null) {
            return;
        }
        JSONObject jo;
        try {
            jo = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            LogWriter.logError("BaseActivity", "", e);
            return;
        }
        // The AuthApi constant held in the request option picks the handler below.
        AuthApi api = (AuthApi) request.getRequestOption().getHusky();
        switch (api) {
            case mobileValidCode:
            case validCodeGet:
                // On success, this starts a new countdown of 60000 ms that ticks every 1000 ms,
                // moves focus to the code field and saves the encrypted number, without the area
                // code, as the prefill value.
                if (handleResponse(jo)) {
                    tc = new TimeCount(60000, 1000);
                    tc.start();
                    smsCodeEt.requestFocus();
                    PreferencesUtil.putValue("login.account",
                            Utils.encryptAndEncoding(phoneEt.getText().toString().trim()), getActivity());
                    ToastUtil.showAtBottom(getActivity(), getString(R.string.aa_cash_account_auth_code_send));
                }
                break;
            case validCodeLoginV2:
                loginTv.setEnabled(true);
                loginTv.setText("登录");
                // The three known error codes show a dialog and stop here; any other code
                // continues to handleLoginSuccess, which applies handleResponse.
                if (jo != null && handleErrorCode(jo.getString("ErrorCode"), jo.getString("ErrorMessage"))) {
                    return;
                }
                handleLoginSuccess(jo);
                break;
            case validCodeLogin:
                loginTv.setEnabled(true);
                loginTv.setText("登录");
                if (jo != null && handleErrorCode(jo.getString("ErrorCode"), jo.getString("ErrorMessage"))) {
                    return;
                }
                // Follows the same steps as handleLoginSuccess, except that without
                // auto-registration it calls onLoginSuccess directly instead of
                // checkBindingStatus.
                if (handleResponse(jo)) {
                    AppConstants.timeoutA = 0;
                    if (tc != null) {
                        tc.cancel();
                    }
                    WebViewActivity activity = WebViewActivity.getCurrentActivity();
                    if (activity != null) {
                        activity.syncCookiesWithCurrent();
                    }

                    String account = selectedAreaCode.getAcCode() + phoneEt.getText().toString().trim();
                    if (!ElongValidator.checkStringWithRegex(account, "^(1[0-9])\\d{9}")) {
                        PreferencesUtil.putValue("login.account", "", getActivity());
                    } else {
                        PreferencesUtil.putValue("login.account", Utils.encryptAndEncoding(account), getActivity());
                    }

                    User user = User.getInstance();
                    user.updateSecurityUserInfo(jo);
                    user.setDynamicLogin(true);

                    boolean isAutoRegist = jo.getBooleanValue("autoRegist");
                    if (isAutoRegist) {
                        Utils.showInfo(getActivity(), "设置初始密码", "已完成注册，稍后可在“我的->设置->账号与安全”中设置初始密码。",
                                R.string.aa_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        loginListener.onLoginSuccess();
                                    }
                                });
                    } else {
                        loginListener.onLoginSuccess();
                    }

                }
                break;
            case getAreaCode:
                if (handleResponse(jo)) {
                    handleAreaCodeList(jo);
                }
                break;
            // Handles the reply to the request sent by checkBindingStatus.
            case bindingStatus:
                handleBindingStatus(jo);
            default:
                break;
        }

    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        super.onTaskError(request, error);
        // Only login requests need cleanup here: the button is re-enabled and its label restored,
        // and every other failure is left to the base class.
        AuthApi api = (AuthApi) request.getRequestOption().getHusky();
        switch (api) {
            case validCodeLoginV2:
            case validCodeLogin:
                loginTv.setEnabled(true);
                loginTv.setText("登录");
                break;
            default:
                break;
        }
    }

    private void handleBindingStatus(JSONObject jo) {
        // A missing reply, or one with IsError true, skips the prompt and finishes the login. For
        // an unbound account a dialog asks whether to bind; either choice ends in onLoginSuccess,
        // and declining records the current time for this card so canShowBindTip can hold the
        // prompt back.
        if (jo == null || jo.getBooleanValue("IsError")) {
            loginListener.onLoginSuccess();
            return;
        }
        boolean isBinding = jo.getBooleanValue("tcBindingStatus");
        if (!isBinding) {
            Utils.showConfirmDialog(getActivity(), "当前账号是否需要关联绑定同程账号",
                    "绑定账号会帮您实现同程艺龙整个平台的同一手机号码账号互通，互通后您可以获得：\n" +
                            "\t•\t更丰富的会员权益\n" +
                            "\t•\t更容易达成更高会员等级\n" +
                            "\t•\t预订信息同步，在各端下单无需反复录入\n" +
                            "\t•\t浏览记录和收藏信息相互通用\n\t" +
                            "*\t绑定后暂不能解绑，后续会完善，敬请期待",
                    R.string.aa_bind_tip_ok, R.string.aa_bind_tip_cancel,
                    false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button sends the bind request and the negative one
                            // stores the close date; any other button value only finishes the
                            // login.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                requestBindTongCheng();
                                MVTTools.recordClickEvent("userLoginPage1", "agree");
                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                saveCloseBindDate(User.getInstance().getCardNo());
                                MVTTools.recordClickEvent("userLoginPage1", "disagree");
                            }
                            loginListener.onLoginSuccess();
                        }
                    });
        } else {
            loginListener.onLoginSuccess();
        }
    }

    private void handleLoginSuccess(JSONObject jo) {
        // Runs only if handleResponse accepts the reply. It clears the shared countdown, syncs
        // cookies into any open WebViewActivity, and stores the area code plus the number
        // encrypted only when that string matches the 11-digit pattern; otherwise the saved value
        // is cleared.
        if (handleResponse(jo)) {
            AppConstants.timeoutA = 0;
            if (tc != null) {
                tc.cancel();
            }
            WebViewActivity activity = WebViewActivity.getCurrentActivity();
            if (activity != null) {
                activity.syncCookiesWithCurrent();
            }

            String account = selectedAreaCode.getAcCode() + phoneEt.getText().toString().trim();
            if (!ElongValidator.checkStringWithRegex(account, "^(1[0-9])\\d{9}")) {
                PreferencesUtil.putValue("login.account", "", getActivity());
            } else {
                PreferencesUtil.putValue("login.account", Utils.encryptAndEncoding(account), getActivity());
            }

            User user = User.getInstance();
            user.updateSecurityUserInfo(jo);
            user.setDynamicLogin(true);

            // Auto-registered users see a set-password notice and finish the login from its
            // button, skipping the binding check.
            boolean isAutoRegist = jo.getBooleanValue("autoRegist");
            if (isAutoRegist) {
                Utils.showInfo(getActivity(), "设置初始密码", "已完成注册，稍后可在“我的->设置->账号与安全”中设置初始密码。",
                        R.string.aa_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loginListener.onLoginSuccess();
                            }
                        });
            } else {

                checkBindingStatus();   // 检查绑定状态

            }

        }
    }

    private void checkBindingStatus() {

        // The binding request goes out only in group B, and only when canShowBindTip allows it for
        // the card; every other case finishes the login at once.
        if (ABTestSwitch.getBindingTest() == ABTTools.Result.B) {
            boolean couldShow = canShowBindTip(User.getInstance().getCardNo());

            if (couldShow) {

                RequestOption option = new RequestOption();
                JSONObject object = new JSONObject();
                object.put("cardNo", User.getInstance().getCardNo());
                option.setJsonParam(object);

                sendRequest(option, AuthApi.bindingStatus, StringResponse.class, false);
            } else {
                loginListener.onLoginSuccess();
            }

        } else {
            loginListener.onLoginSuccess();
        }
    }

    private void requestBindTongCheng() {
        // The request runs with a null callback, so no reply is read, and any exception is only
        // printed. The mobile value is built the same way as in the login requests.
        String phone = selectedAreaCode != null ? selectedAreaCode.getAcCode() + phoneEt.getText().toString().trim() : "";

        RequestOption option = new RequestOption();
        JSONObject object = new JSONObject();
        object.put("cardNo", User.getInstance().getCardNo());
        object.put("mobile", phone);
        object.put("position", 0);
        option.setJsonParam(object);
        option.setHusky(AuthApi.bindingTC);

        try {
            RequestExecutor.execute(option.process(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAreaCodeList(JSONObject jo) {
        // Converts the reply to AreaCodeListResponse, makes the first entry the selection and
        // builds the pop window with that entry marked; an empty list falls back to the empty code
        // and the 11-digit rule.
        AreaCodeListResponse response = JSON.toJavaObject(jo, AreaCodeListResponse.class);
        if (response == null || response.getAreaCodeEntities() == null) {
            return;
        }
        areaCodeEntities = response.getAreaCodeEntities();
        if (areaCodeEntities != null && areaCodeEntities.size() > 0) {
            selectedAreaCode = areaCodeEntities.get(0);
            refreshAreaCodeView();
            String selectedCdDsc = selectedAreaCode.getAcDsc();
            buildAreaCodePopWindow(areaCodeEntities, selectedCdDsc);
        } else {
            selectedAreaCode = new AreaCodeEntity();
            selectedAreaCode.setAcCode("");
            selectedAreaCode.setRegRule("^(1[0-9])\\d{9}");
            refreshAreaCodeView();
        }

    }

    /**
     * Enables login when the area code plus the number matches the selected regRule, for example
     * "" plus "13800000000" against the default rule. The code button follows the same result only
     * while no countdown runs, so a ticking timer keeps it disabled; any exception disables login.
     */
    private void refreshLoginButtons(String phone) {
        try {
            if (selectedAreaCode == null) {
                return;
            }
            String code = selectedAreaCode.getAcCode();
            String regx = selectedAreaCode.getRegRule();
            boolean fomatCorrect = ElongValidator.checkStringWithRegex(code + phone, regx);
            if (fomatCorrect) {
                loginTv.setEnabled(true);
            } else {
                loginTv.setEnabled(false);
            }

            if (AppConstants.timeoutA == 0) {
                if (fomatCorrect) {
                    getSmsCodeTv.setEnabled(true);
                } else {
                    getSmsCodeTv.setEnabled(false);
                }
            }
        } catch (Exception ex) {
            loginTv.setEnabled(false);
        }

    }

    private void buildAreaCodePopWindow(List<AreaCodeEntity> popEntities, String selectedId) {
        // Null entries are skipped, and the entry whose description equals selectedId is marked as
        // selected; the popEntities field is replaced only when the argument has entries.
        if (popEntities != null && popEntities.size() > 0) {
            this.popEntities = new ArrayList<>();

            for (AreaCodeEntity entity : popEntities) {
                if (entity == null) {
                    continue;
                }
                PopEntity popEntity = new PopEntity();
                if (!TextUtils.isEmpty(selectedId) && selectedId.equals(entity.getAcDsc())) {
                    popEntity.setSelected(true);
                }
                popEntity.setSelectable(true);
                popEntity.setText(entity.getAcDsc());
                this.popEntities.add(popEntity);
            }
        }
        if (this.popEntities != null && this.popEntities.size() > 0) {
            areaCodePopWindow = new WithdrawPopWindow(getActivity(), this.popEntities, new WithdrawPopWindow.OnPopSelecedListener() {
                @Override
                public void onPopSelected(PopEntity entity, int position) {

                    // The position is used as an index into areaCodeEntities. Picking the code
                    // that is already selected does nothing, while a new code clears the number
                    // and refreshes the prefix and the prefill.
                    if (areaCodeEntities != null && areaCodeEntities.size() > 0) {

                        if (!selectedAreaCode.getAcCode().equals(areaCodeEntities.get(position).getAcCode())) {
                            selectedAreaCode = areaCodeEntities.get(position);
                            phoneEt.setText("");
                            refreshAreaCodeView();
                        }
                    }
                }
            });
            areaCodePopWindow.setTitle("选择国家或地区");
            areaCodePopWindow.setBackgroundColorRes(R.color.aa_color_F4F4F4);
        }
    }

    private void refreshAreaCodeView() {
        if (selectedAreaCode == null) {
            return;
        }
        // Shows the code with a plus sign, falling back to 86 when acCode is empty; the SMS code
        // is cleared on every call.
        final String selectedId = TextUtils.isEmpty(selectedAreaCode.getAcCode()) ? "86" : selectedAreaCode.getAcCode();

        try {
            showAreaCodePop.setText("+" + selectedId);
            smsCodeEt.setText("");

            String password = null;
            String pw = PreferencesUtil.getValue("login.account", "", getActivity());
            try {
                if (!TextUtils.isEmpty(pw)) {
                    password = Utils.decodingAndDecrypt(pw);
                }
            } catch (Exception ex) {
                LogWriter.logError("BaseActivity", "", ex);
            }
            // The saved number is restored only when the area code is empty; with any other code
            // the number field is cleared, and when nothing is saved the field is left as it is.
            if (password != null) {
                if (ElongValidator.checkStringWithRegex(password, "^(1[0-9])\\d{9}") && TextUtils.isEmpty(selectedAreaCode.getAcCode())) {
                    phoneEt.setText(password);
                    phoneEt.setSelection(password.length());
                } else {
                    phoneEt.setText("");
                }
            }

            // A phoneNumber extra from the launching intent always wins over the saved value.
            Intent intent = getActivity().getIntent();
            String phone = intent.getStringExtra("phoneNumber");
            if (!StringUtils.isBlankString(phone)) {
                phoneEt.setText(phone);
                phoneEt.setSelection(phone.length());
            }
        } catch (Exception ex) {
            Log.e("BaseActivity", ex.toString());
        }

    }

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus starts a 300 ms underline animation from 0 to 100; losing focus sets
            // the bar to 100 if the field has non-blank text, else to 0. The code field also opens
            // the keyboard, with a delay argument of 300.
            int id = v.getId();
            if (id == R.id.etwd_phone) {
                if (hasFocus) {
                    createProgressAnimator(phoneLine).start();
                } else {
                    if (!StringUtils.isBlankString(phoneEt.getText().toString())) {
                        phoneLine.setProgress(100);
                    } else {
                        phoneLine.setProgress(0);
                    }
                }
            } else if (id == R.id.etwd_sms_code) {
                if (hasFocus) {
                    createProgressAnimator(smsCodeLine).start();
                    Utils.showInputKeyboard(getActivity(), smsCodeEt, 300);
                } else {
                    if (!StringUtils.isBlankString(smsCodeEt.getText().toString())) {
                        smsCodeLine.setProgress(100);
                    } else {
                        smsCodeLine.setProgress(0);
                    }
                }
            }
        }
    };

    private ObjectAnimator createProgressAnimator(ProgressBar progressBar) {
        // The animator is returned unstarted; cancelling the previous one keeps only one underline
        // animating at a time.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        progressAnimator.setDuration(300);

        return progressAnimator;
    }

    private boolean canShowBindTip(long cardNo) {
        // A card number of 0 never gets the prompt. Otherwise a stored map from card number to
        // close date decides: an unknown card gets the prompt, and a known card gets it only once
        // Utils.getDateSpace between the stored date and now exceeds 30. A read or parse failure
        // is logged, and the prompt is allowed.
        if (cardNo == 0) {
            return false;
        }
        try {
            Calendar calendar = CalendarUtils.getCalendarInstance();
            String strJSON = Utils.getFromGlobalLocal("login", "bind/closeBindTCDate");
            LinkedHashMap<String, Date> map;
            if (StringUtils.isBlankString(strJSON)) {
                map = new LinkedHashMap<>();
            } else {
                map = JSONObject.parseObject(strJSON, new TypeReference<LinkedHashMap<String, Date>>() {
                });
            }

            if (map.containsKey("" + cardNo)) {
                return Utils.getDateSpace(map.get("" + cardNo), calendar.getTime()) > 30;
            } else {
                return true;
            }
        } catch (Exception ex) {
            LogWriter.logException("BaseActivity", -2, ex);
        }
        return true;
    }


    /**
     * 保存关闭绑定同程提示时间
     */
    private void saveCloseBindDate(long cardNo) {
        // Card number 0 is never recorded.
        if (cardNo == 0) {
            return;
        }
        Calendar calendar = CalendarUtils.getCalendarInstance();
        LinkedHashMap<String, Date> closeBindTCDateMap = new LinkedHashMap<>();
        String strJSON = Utils.getFromGlobalLocal("login", "bind/closeBindTCDate");
        LinkedHashMap<String, Date> map;
        if (StringUtils.isBlankString(strJSON)) {
            map = closeBindTCDateMap;
        } else {
            map = JSONObject.parseObject(strJSON, new TypeReference<LinkedHashMap<String, Date>>() {
            });
        }

        closeBindTCDateMap = map;
        // Putting a known card replaces its date without moving the entry, because a LinkedHashMap
        // keeps insertion order. Beyond five entries the eldest is dropped, so a sixth card evicts
        // the first one stored.
        closeBindTCDateMap.put("" + cardNo, calendar.getTime());
        if (closeBindTCDateMap.size() > 5) {
            try {
                // getHeadEntry reads the map's private head field by reflection; if that fails,
                // getFirstEntry reaches the same first entry through the iterator.
                Map.Entry<String, Date> entry = getHeadEntry(closeBindTCDateMap);
                closeBindTCDateMap.remove(entry.getKey());
            } catch (NoSuchFieldException e) {
                LogWriter.logException("BaseActivity", -2, e);
                Map.Entry<String, Date> entry = getFirstEntry(closeBindTCDateMap);
                closeBindTCDateMap.remove(entry.getKey());
            } catch (IllegalAccessException e) {
                LogWriter.logException("BaseActivity", -2, e);
                Map.Entry<String, Date> entry = getFirstEntry(closeBindTCDateMap);
                closeBindTCDateMap.remove(entry.getKey());
            }
        }
        Utils.saveToGlobalLocal("login", "bind/closeBindTCDate", JSONObject.toJSONString(closeBindTCDateMap));
    }

    public <K, V> Map.Entry<K, V> getHeadEntry(LinkedHashMap<K, V> linkedHashMap) throws NoSuchFieldException, IllegalAccessException {
        // Returns the first linked entry by reading the declared head field of the map's runtime
        // class; it throws if that class has no such field or access is denied.
        Field head = linkedHashMap.getClass().getDeclaredField("head");
        head.setAccessible(true);
        Map.Entry<K, V> headEntry = (Map.Entry<K, V>) head.get(linkedHashMap);
        return headEntry;
    }

    public <K, V> Map.Entry<K, V> getFirstEntry(LinkedHashMap<K, V> linkedHashMap) {
        // Returns the first entry in iteration order, or null for an empty map.
        Set<Map.Entry<K, V>> entrySet = linkedHashMap.entrySet();
        Iterator<Map.Entry<K, V>> iterator = entrySet.iterator();
        Map.Entry<K, V> result = null;
        if (iterator.hasNext()) {
            result = iterator.next();
        }
        return result;
    }

    public boolean handleErrorCode(String errorCode, String errorMsg) {
        String title = null;
        int confirmRes = R.string.aa_confirm;
        boolean isShow = true;
        // Returns true only for three specific codes, each shown in a dialog with its own button
        // text, and 12007 also gets a fixed title; callers stop processing on true. A null or
        // unknown code shows nothing and returns false.
        switch (errorCode == null ? "" : errorCode) {
            case "12005":
                isShow = true;
                confirmRes = R.string.aa_know;
                break;
            case "12006":
                isShow = true;
                confirmRes = R.string.aa_confirm;
                break;
            case "12007":
                isShow = true;
                title = "密码不正确";
                confirmRes = R.string.aa_confirm;
                break;
            default:
                isShow = false;
        }
        if (isShow) {
            Utils.showInfo(getActivity(), title, errorMsg, confirmRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        return isShow;
    }

    /**
     * Only one timer reference is kept; onStart and the login success paths cancel it before
     * replacing or discarding it.
     */
    private TimeCount tc;

    /**
     * Drives the resend countdown and copies the remaining time into AppConstants.timeoutA.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clears the shared remainder first so that refreshLoginButtons may re-enable the code
            // button; views are touched only while an activity is attached.
            AppConstants.timeoutA = 0;
            if (getActivity() != null) {
                getSmsCodeTv.setText(R.string.aa_login_dynamic_get_code);
                refreshLoginButtons(phoneEt.getText().toString().trim());
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getActivity() != null) {
                getSmsCodeTv.setEnabled(false);
                // Shows whole seconds followed by the resend text; for example, 59400 ms shows 59.
                // The remainder is stored even when the fragment is detached, which lets onStart
                // resume from it.
                String text = millisUntilFinished / 1000
                        + getResources().getString(R.string.aa_login_dynamic_reget_code);
                getSmsCodeTv.setText(text);
            }
            AppConstants.timeoutA = millisUntilFinished;
        }
    }

}
