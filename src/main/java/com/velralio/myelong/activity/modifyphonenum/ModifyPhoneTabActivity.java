/*
 * Runs the phone-number change in steps on one input field. initViews picks the starting step from
 * isBindPage, and showStep relabels and clears the field. onViewClick validates each entry: in the
 * old-number step it stores the number and moves on; in the new-number step it posts both numbers
 * with the card number. onTaskPost parses the string reply as JSON and closes the page when
 * handleResponse accepts it. viewType and oldPhone carry state between clicks; on the bind page
 * oldPhone is still null when the request is sent.
 */
package com.velralio.myelong.activity.modifyphonenum;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.base.BaseVolleyActivity;
import com.velralio.myelong.base.DialogUtils;
import com.velralio.myelong.enumerations.ModifyPhoneViewType;
import com.velralio.myelong.ui.modityphonenum.ModifyPhoneNumView;
import com.velralio.myelong.usermanager.User;
import com.velralio.myelong.utils.StringUtils;

/**
 * 修改手机号: the member types the old phone number, then the new one, which is sent; the bind page
 * ("isBindPage") asks for the new number only. Contacting customer service dials its number. Both
 * buttons are bound to onViewClick by the view binding.
 */
public class ModifyPhoneTabActivity extends BaseVolleyActivity<IResponse<?>> {

    /**
     * One input view serves both steps; showStep only changes its texts.
     */
    private ModifyPhoneNumView phoneView;
    /**
     * The current step; it decides whether Next stores the number or sends the request.
     */
    private ModifyPhoneViewType viewType;
    /**
     * Set only by the old-number step.
     */
    private String oldPhone;

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_modify_phone_tab;
    }

    @Override
    public void initViews() {
        boolean isBindPage = getIntent().getBooleanExtra("isBindPage", false);
        setTitleRes(isBindPage ? R.string.uc_bind_phone : R.string.uc_modify_phone);
        phoneView = (ModifyPhoneNumView) findViewById(R.id.mpv_modify_phone_number);
        phoneView.setViewType(ModifyPhoneNumView.ViewType.INPUT_TYPE);
        phoneView.setInputClearNumType();
        // The 11-character limit matches the pattern checked on Next: a 1, one digit, then nine
        // digits.
        phoneView.setInputClearMaxLength(11);
        showStep(isBindPage ? ModifyPhoneViewType.NEW_PHONE_TYPE : ModifyPhoneViewType.OLD_PHONE_TYPE);
    }

    private void showStep(ModifyPhoneViewType type) {
        viewType = type;
        boolean old = type == ModifyPhoneViewType.OLD_PHONE_TYPE;
        phoneView.setLeftTitleDesc(old ? "原手机号" : "新手机号");
        phoneView.setInputClearHintText(old ? "请输入老手机号" : "请输入新手机号");
        // Clearing the field keeps the old number from appearing as a prefilled new number.
        phoneView.setInputClearText("");
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_contact_customer) {
            Utils.callServerPhone(this, getString(R.string.tel));
        } else if (v.getId() == R.id.tv_modify_phone_next) {
            String phone = phoneView.getRightInputClearValue();
            // The pattern is "1", any digit, then nine digits. "13800000000" passes, while a
            // number starting with 2 or only 10 digits long shows the warning dialog and stays on
            // the step.
            if (!ElongValidator.checkStringWithRegex(phone, "^(1[0-9])\\d{9}")) {
                DialogUtils.showMessageDialog(this, getString(R.string.uc_login_international_warning), null);
            } else if (viewType == ModifyPhoneViewType.OLD_PHONE_TYPE) {
                // The first step only records the number and advances; no request is made yet.
                oldPhone = phone;
                showStep(ModifyPhoneViewType.NEW_PHONE_TYPE);
            } else {
                RequestOption requestOption = new RequestOption();
                JSONObject jsonParam = new JSONObject();
                // Appending "" turns the card number into a String whatever its type.
                jsonParam.put("cardNo", User.getInstance().getCardNo() + "");
                jsonParam.put("oldMobile", oldPhone);
                jsonParam.put("newMobile", phone);
                requestOption.setJsonParam(jsonParam);
                requestHttp(requestOption, MyElongAPI.modifyMobile, StringResponse.class, true);
            }
        }
    }

    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> response) {
        super.onTaskPost(elongRequest, response);
        // A null response ends handling silently and the page stays open.
        if (response == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            String content = ((StringResponse) response).getContent();
            // Blank content is ignored in the same way.
            if (StringUtils.isBlank(content)) {
                return;
            }
            jsonObject = (JSONObject) JSONObject.parse(content);
        } catch (Exception e) {
            LogWriter.logException("PluginBaseActivity", -2, e);
            return;
        }
        // The page closes only when handleResponse reports success.
        if (handleResponse(jsonObject)) {
            finish();
        }
    }
}
