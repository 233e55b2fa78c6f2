/*
 * Collects the details for booking a waiting room: the user picks a room through
 * CheckStationActivity, enters name and phone, requests an SMS code, then submits. The picked room
 * comes back as JSON in onActivityResult and is kept in waitRoom, which submitBooking copies into
 * the booking request. onTaskPost passes the grantFlyWelfareInfo reply to handleBookingResult,
 * which shows a success or failure dialog. The SMS countdown mirrors its remaining time into the
 * shared static AppConstants.timeoutG, which updateSmsButtonState checks and onDestroy resets.
 */
package com.velralio.myelong.activity.membercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.base.BaseVolleyActivity;
import com.velralio.myelong.base.DialogUtils;
import com.velralio.myelong.entity.GrantFlyWelfareInfoDataEntity;
import com.velralio.myelong.entity.WaitRoom;
import com.velralio.myelong.entity.request.GrantFlyWelfareInfoReq;
import com.velralio.myelong.entity.request.MobileValidCodeReq;
import com.velralio.myelong.usermanager.User;
import com.velralio.myelong.utils.StringUtils;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.flyco.roundview.RoundTextView;

/**
 * 补充填写候车信息
 */
@RouteNode(path = "/InfoWriteActivity")
public class InfoWriteActivity extends BaseVolleyActivity<IResponse<?>> {
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_phone)
    EditText phoneEt;
    @BindView(R.id.et_sms_verfication)
    EditText smsVerficationEt;
    @BindView(R.id.rtv_receive_sms)
    RoundTextView receiveSmsTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_booking)
    TextView bookingTv;

    /**
     * Created anew on each code request and cancelled in onDestroy.
     */
    private TimeCount countDownTimer;
    /**
     * Null until a station is picked; onActivityResult sets it together with addressTv, and
     * submitBooking checks addressTv before reading it.
     */
    private WaitRoom waitRoom;
    /**
     * onActivityResult matches the literal 100, so this value and that case must stay equal.
     */
    private final int requestCode = 100;

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_info_write;
    }


    @Override
    public void initViews() {
        setTitleText("信息填写");
    }

    @OnClick({R.id.tv_address, R.id.rtv_receive_sms, R.id.tv_booking})
    @Override
    public void onViewClick(View v) {
        // Repeated quick taps are dropped before any action.
        if (isFastClick()) return;

        int id = v.getId();
        if (id == R.id.tv_address) {
            Intent intent = new Intent(this, CheckStationActivity.class);
            // Sending the current room's id lets the picker mark it, and isShowSelect true makes a
            // tap in the picker return a result.
            if (waitRoom != null) {
                intent.putExtra("selectItemId", waitRoom.getWaitRoomIdent());
            }
            intent.putExtra("isShowSelect", true);
            startActivityForResult(intent, requestCode);
        } else if (id == R.id.rtv_receive_sms) {
            requestSmsCode();
        } else if (id == R.id.tv_booking) {
            submitBooking();
        }
    }

    private void submitBooking() {
        // Checks run in order and stop at the first failure with a toast. The phone regex needs a
        // 1 then ten more digits: "13812345678" passes, "23812345678" fails.
        if (TextUtils.isEmpty(addressTv.getText())) {
            ToastUtil.showAtBottom(this, "请选择需要预约的贵宾室");
            return;
        }

        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtil.showAtBottom(this, "请填写姓名信息");
            return;
        }

        if (TextUtils.isEmpty(phoneEt.getText())) {
            ToastUtil.showAtBottom(this, "请填写手机号码");
            return;
        }

        boolean isMobile = ElongValidator
                .checkStringWithRegex(phoneEt.getText().toString(), "^(1[0-9])\\d{9}");
        if (!isMobile) {
            ToastUtil.showAtBottom(this, "请正确填写手机号码");
            return;
        }

        if (TextUtils.isEmpty(smsVerficationEt.getText())) {
            ToastUtil.showAtBottom(this, "请输入验证码");
            return;
        }

        GrantFlyWelfareInfoReq req = new GrantFlyWelfareInfoReq();
        // Appending "" turns the card number into a string whatever its type.
        req.cardNo = User.getInstance().getCardNo() + "";

        req.memberwelfareId = 20006;
        req.stationName = waitRoom.getStationName();
        req.bussinessStartTime = waitRoom.getBusinessStartTime();
        req.bussinessEndTime = waitRoom.getBusinessEndTime();
        req.contName = nameEt.getText().toString().trim();
        req.contPhone = phoneEt.getText().toString().trim();
        req.vipRoomName = waitRoom.getWaitRoomName();
        req.waitRoomIdent = waitRoom.getWaitRoomIdent();
        req.saleStrategyIdent = waitRoom.getSaleStrategyIdent();
        req.salePrice = waitRoom.getSalePrice();
        req.address = waitRoom.getAddress();
        req.msgCode = smsVerficationEt.getText().toString().trim();

        // The click event is recorded as soon as the request is sent, whatever the server later
        // answers.
        requestHttp(req, MyElongAPI.grantFlyWelfareInfo, StringResponse.class, true);
        MVTTools.recordClickEvent("trainRestroomPage", "confirm");
    }


    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> aiScanResponse) {
        super.onTaskPost(elongRequest, aiScanResponse);

        // Same parsing as the station screen: a null or blank response, or one that fails to
        // parse, ends silently and only replies that pass handleResponse are dispatched.
        if (aiScanResponse == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            StringResponse response = (StringResponse) aiScanResponse;
            if (StringUtils.isBlank(response.getContent())) {
                return;
            }
            jsonObject = (JSONObject) JSONObject.parse(response.getContent());
        } catch (Exception e) {
            LogWriter.logException("PluginBaseActivity", -2, e);
            return;
        }
        MyElongAPI husky = (MyElongAPI) elongRequest.getRequestOption().getHusky();
        if (handleResponse(jsonObject)) {
            switch (husky) {
                case grantFlyWelfareInfo:
                    handleBookingResult(jsonObject);
                    break;
            }
        }
    }

    private void handleBookingResult(JSONObject json) {
        if (json == null || json.getBooleanValue("IsError")) {
            return;
        }

        // The "data" member is serialised back to text and parsed into the entity.
        GrantFlyWelfareInfoDataEntity entity =
                JSONObject.parseObject(json.get("data").toString(), GrantFlyWelfareInfoDataEntity.class);
        if (entity == null) {
            return;
        }

        //state（ 成功是1）
        if (entity.getState() == 1) {
            // Confirming the success dialog sets RESULT_OK and finishes, so the caller learns the
            // booking went through; any other state shows the server's message and keeps the form
            // open.
            DialogUtils.showConfirmDialog(this, "预定成功", "火车贵宾室已预定成功！请查收手机短信来获得贵宾室门票。",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } else {
            DialogUtils.showMessageDialog(this, "预定失败", entity.getMessage());
        }
    }


    /**
     * validatePhone shows a dialog and returns "" for an invalid number, so no countdown or
     * request starts; otherwise a 60 s countdown with 1 s ticks starts before the request is sent.
     */
    private void requestSmsCode() {
        String mobile = validatePhone();
        if (StringUtils.isBlank(mobile)) {
            return;
        }
        countDownTimer = new TimeCount(60 * 1000, 1000);
        countDownTimer.start();

        MobileValidCodeReq req = buildValidCodeRequest(mobile);
        if (req == null) {
            return;
        }
        // The sendSms reply falls outside the switch in onTaskPost, so its content is not acted on
        // here.
        requestHttp(req, MyElongAPI.sendSms, StringResponse.class);
    }

    private String validatePhone() {
        String phone = phoneEt.getText().toString();
        boolean isMobile = ElongValidator.checkStringWithRegex(phone, "^(1[0-9])\\d{9}");
        if (!isMobile) {
            DialogUtils.showMessageDialog(InfoWriteActivity.this,
                    getString(R.string.uc_login_international_warning), null);
            return "";
        }
        return phone;
    }

    private MobileValidCodeReq buildValidCodeRequest(String mobile) {
        MobileValidCodeReq req = new MobileValidCodeReq();
        req.mobile = mobile;
        req.type = 5;
        return req;
    }

    private void updateSmsButtonState() {
        // While a countdown runs (timeoutG non-zero) the button stays as onTick left it; otherwise
        // it is enabled only for a number matching the phone regex. onFinish zeroes timeoutG
        // before calling this, so the check passes there.
        if (AppConstants.timeoutG != 0) {
            return;
        }
        boolean isMobile = ElongValidator
                .checkStringWithRegex(phoneEt.getText().toString(), "^(1[0-9])\\d{9}");
        if (isMobile) {
            receiveSmsTv.setEnabled(true);
        } else {
            receiveSmsTv.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick keeps the previous room, and a result with an empty extra changes
        // nothing either.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100:
                String value = data.getStringExtra("CHECK_STATION");
                if (!TextUtils.isEmpty(value)) {
                    waitRoom = JSONObject.parseObject(value, WaitRoom.class);
                    addressTv.setText(waitRoom.getStationName());
                    // Shows the opening hours as the start and end values joined by " - ".
                    timeTv.setText(waitRoom.getBusinessStartTime() + " - " + waitRoom.getBusinessEndTime());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // timeoutG is reset only when a timer was created, so the shared value does not keep a
        // stale remaining time once this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            AppConstants.timeoutG = 0;
        }
        super.onDestroy();
    }

    /**
     * Counts down the SMS resend wait, redrawing the button each tick and restoring it at the end.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Zeroed first so that updateSmsButtonState goes on to re-enable the button for a
            // valid number.
            AppConstants.timeoutG = 0;
            receiveSmsTv.setText(R.string.uc_login_dynamic_get_code);
            updateSmsButtonState();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button again and stores the remaining milliseconds in
            // timeoutG. Example: 59000 ms left gives 59000 / 1000 = 59, shown as "59" followed by
            // the resend string.
            receiveSmsTv.setEnabled(false);
            String text =
                    millisUntilFinished / 1000 +
                            getResources().getString(R.string.uc_login_dynamic_reget_code);
            receiveSmsTv.setText(text);
            AppConstants.timeoutG = millisUntilFinished;
        }
    }
}
