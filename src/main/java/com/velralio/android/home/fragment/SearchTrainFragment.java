/*
 * A train-ticket search form that keeps a departure city, an arrival city and a departure date. It
 * shows them in bound views and opens a web page with the search once the form is valid. At start
 * it loads the last search from preferences, fills in default cities, moves a past or missing date
 * to tomorrow, and then applies any "params" JSON passed in as arguments. The city and date
 * pickers are web pages opened for a result; onActivityResult parses what they return, updates the
 * fields and labels, and saves the search again.
 */
package com.velralio.android.home.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.R;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.android.home.entity.train.TCSelectCityEntity;
import com.velralio.android.home.entity.train.TCSelectedCity;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.home.utils.PreferencesUtil;
import com.velralio.android.home.utils.StringUtils;
import com.velralio.android.home.utils.Utils;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.utils.ConstantsUtils;
import com.velralio.utils.MVTTools;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @description 火车票查询页
 */

public class SearchTrainFragment extends BaseNetFragment<IResponse<?>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "SearchTrainFragment";

    /**
     * Request code for the calendar page; onActivityResult matches it to route the returned
     * "result" extra to handleH5SelectedDate.
     */
    private static final int REQUEST_CODE_DATE = 269811713;

    /**
     * Request code for the city or station page; onActivityResult routes its result to
     * handleH5SelectedCity.
     */
    private static final int REQUEST_CODE_SELECT_CITY = 269811714;

    private static final String FORMAT_DATE = "MM月dd日";

    /**
     * The date format used in leaveDate, in the calendar page URL, in saved history and in the
     * search URL, so all of these must agree on it.
     */
    private static final String FORMAT_TO_H5_DATE = "yyyy-MM-dd";

    /**
     * Departure city; initDefaultCity runs after each load from history or arguments, so later
     * code reads its fields without null checks.
     */
    private TCSelectedCity leaveCity;

    private TCSelectedCity arriveCity;

    /**
     * Departure date as a "yyyy-MM-dd" string; compareDateWithLocal fills it with tomorrow when it
     * is empty or in the past.
     */
    private String leaveDate;

    /**
     * 1 when only high-speed trains are wanted, else 0; set from the checkbox only when
     * handleClickSearch passes validation.
     */
    private int onlyGTrain;

    /**
     * 1 for a student search, else 0; set in the same place as onlyGTrain.
     */
    private int isStudent;

    @BindView(R.id.tv_leave_city)
    TextView leaveCityTv;

    @BindView(R.id.iv_switch)
    ImageView citySwitchIv;

    @BindView(R.id.tv_arrive_city)
    TextView arriveCityTv;

    @BindView(R.id.tv_leave_date)
    TextView leaveDateTv;

    @BindView(R.id.tv_leave_date_desc)
    TextView leaveDateDescTv;

    /**
     * Both CheckedTextViews hold the high-speed and student flags as checked state until a search
     * copies them into the int fields.
     */
    @BindView(R.id.tv_only_high_speed_trains)
    CheckedTextView onlyGTrainTv;

    @BindView(R.id.tv_student_trains)
    CheckedTextView studentTrainTv;

    @BindView(R.id.rtv_search)
    RoundTextView searchRtv;

    @Override
    public void initContentView() {

    }

    @Override
    public int attachLayoutRes() {
        return R.layout.hp_fragment_search_train;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Each PatchProxy.proxy call at the top of a method lets a registered patch take over;
        // when isSupported is true, the body is skipped and a returning method hands back the
        // patch's result.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5258, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onTabRestart() {

    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listenOnActivityResult(269811712);

        // Order matters: saved history first, then defaults for any city still null, then the date
        // check, then arguments, which override both. A date that comes from the arguments is
        // therefore not checked against today.
        getSearchHistory();

        initDefaultCity();

        compareDateWithLocal();

        getIntentParams(getArguments());

        handleLeaveTimeShow();

        handleCitiesShow();
    }

    /**
     * 接收业务侧参数
     *
     * @param arguments 业务侧参数集合
     */
    @Override
    public void setArguments(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 5260, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Once the fragment is added, new arguments are applied and shown at once; before that
        // they are stored, and initData reads them later through getArguments().
        if (isAdded()) {
            getIntentParams(arguments);

            handleLeaveTimeShow();

            handleCitiesShow();
        } else {
            super.setArguments(arguments);
        }
    }

    /**
     * Only null cities are replaced, so a city loaded from history or arguments keeps its value;
     * the defaults are fixed ids and names with an empty bizType and flyCode.
     */
    private void initDefaultCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (leaveCity == null) {
            leaveCity = new TCSelectedCity();
            leaveCity.id = "53";
            leaveCity.bizType = "";
            leaveCity.city = "北京";
            leaveCity.flyCode = "";
            leaveCity.name = "北京";
            leaveCity.type = "0";
        }

        if (arriveCity == null) {
            arriveCity = new TCSelectedCity();
            arriveCity.id = "321";
            arriveCity.bizType = "";
            arriveCity.city = "上海";
            arriveCity.flyCode = "";
            arriveCity.name = "上海";
            arriveCity.type = "0";
        }
    }

    /**
     * Reads a JSON string under "params" with optional "leaveDate", "leaveCity" and "arriveCity"
     * keys; a missing key or an empty city string leaves the current value in place.
     */
    private void getIntentParams(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5262, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bundle != null) {
            String params = bundle.getString("params", "");
            if (!StringUtils.isNullOrEmpty(params)) {
                JSONObject jsonObject = JSON.parseObject(params);
                if (jsonObject != null) {

                    if (jsonObject.containsKey("leaveDate")) {
                        leaveDate = jsonObject.getString("leaveDate");
                    }

                    if (jsonObject.containsKey("leaveCity")) {
                        String leaveCityJsonString = jsonObject.getString("leaveCity");
                        if (!StringUtils.isNullOrEmpty(leaveCityJsonString)) {
                            leaveCity = JSON.parseObject(leaveCityJsonString, TCSelectedCity.class);
                        }
                    }

                    if (jsonObject.containsKey("arriveCity")) {
                        String arriveCityJsonString = jsonObject.getString("arriveCity");
                        if (!StringUtils.isNullOrEmpty(arriveCityJsonString)) {
                            arriveCity = JSON.parseObject(arriveCityJsonString, TCSelectedCity.class);
                        }
                    }

                    // Parsing a city string can yield null, so the defaults are applied again to
                    // keep both cities set.
                    initDefaultCity();
                }
            }
        }
    }

    @OnClick({R.id.ll_leave_city, R.id.iv_switch,
            R.id.ll_arrive_city, R.id.ll_leave_date,
            R.id.tv_only_high_speed_trains, R.id.tv_student_trains,
            R.id.rtv_search}) @Override public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5263, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isWindowLocked()) {
            return;
        }

        int id = v.getId();
        // Each branch except the student toggle also records a click event under its own name
        // after the action.
        if (id == R.id.ll_leave_city) {
            // 出发站点选择
            handleClickSelectStationOrCity(1);

            recordMvtEvent("startcity-train");
        } else if (id == R.id.iv_switch) {
            // 出发到达站点切换
            handleClickSwitchCity();

            recordMvtEvent("excity-train");
        } else if (id == R.id.ll_arrive_city) {
            // 到达地站点选择
            handleClickSelectStationOrCity(2);

            recordMvtEvent("arcity-train");
        } else if (id == R.id.ll_leave_date) {
            // 出发日期选择
            handleClickSelectTime();

            recordMvtEvent("startdate-train");
        } else if (id == R.id.tv_only_high_speed_trains) {
            // 仅显示高铁
            handleClickSelectHighSpeedTrains();

            recordMvtEvent("motor-train");
        } else if (id == R.id.tv_student_trains) {
            // The student toggle only changes the search button label; the flag is read from the
            // view when a search runs.
            studentTrainTv.toggle();
            if (studentTrainTv.isChecked()) {
                searchRtv.setText("学生票查询");
            } else {
                searchRtv.setText("火车票查询");
            }
        } else if (id == R.id.rtv_search) {
            // 查询
            handleClickSearch();

            // For the analytics payload, a city is reported by its name, or by its city field when
            // the name is empty; this matches the rule used on screen.
            String leaveCityStr;
            if (StringUtils.isNullOrEmpty(leaveCity.name)) {
                leaveCityStr = leaveCity.city + "";
            } else {
                leaveCityStr = leaveCity.name + "";
            }

            String arriveCityStr;
            if (StringUtils.isNullOrEmpty(arriveCity.name)) {
                arriveCityStr = arriveCity.city + "";
            } else {
                arriveCityStr = arriveCity.name + "";
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("offcity", leaveCityStr);
            jsonObject.put("arrivedcity", arriveCityStr);
            jsonObject.put("offdate", leaveDate);
            // The value recorded here is the one handleClickSearch just set if validation passed;
            // otherwise it is whatever an earlier search left, 0 at first.
            jsonObject.put("highspeedonly", onlyGTrain);

            InfoEvent infoEvent = new InfoEvent();
            infoEvent.put("etinf", jsonObject.toJSONString());

            recordMvtInfoEvent("search-train", infoEvent);

            recordMvtEvent("search-train");
        }
    }

    /**
     * Shows each city by name, falling back to the city field when the name is empty, after
     * formatting through HomeConUtils.formatCityName. Appending "" turns a null field into the
     * text "null" rather than throwing.
     */
    private void handleCitiesShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String leaveCityStr;
        if (StringUtils.isNullOrEmpty(leaveCity.name)) {
            leaveCityStr = leaveCity.city + "";
        } else {
            leaveCityStr = leaveCity.name + "";
        }
        leaveCityTv.setText(HomeConUtils.formatCityName(leaveCityStr));

        String arriveCtiyStr;
        if (StringUtils.isNullOrEmpty(arriveCity.name)) {
            arriveCtiyStr = arriveCity.city + "";
        } else {
            arriveCtiyStr = arriveCity.name + "";
        }
        arriveCityTv.setText(HomeConUtils.formatCityName(arriveCtiyStr));
    }

    /**
     * Does nothing when leaveDate is empty; otherwise parses it and shows the month and day along
     * with a day description plus "出发".
     */
    private void handleLeaveTimeShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(leaveDate)) {
            Calendar leaveDateCalendar = CalendarUtils.getGmt8Calendar();
            if (!HomeConUtils.isEmpty((Object) leaveDate)) {
                leaveDateCalendar = DateTimeUtils.parseCalendar(leaveDate, FORMAT_TO_H5_DATE);
            }
            // Calendar.MONTH counts from 0, so the month index 5 with day 5 is shown as "6月5日".
            String date = String
                    .format(Locale.getDefault(), "%d月%d日", leaveDateCalendar.get(Calendar.MONTH) + 1,
                            leaveDateCalendar.get(Calendar.DAY_OF_MONTH));

            String week = DateTimeUtils.getDayDescription(leaveDateCalendar);

            leaveDateTv.setText(date);
            leaveDateDescTv.setText(week + "出发");
        }
    }

    private void handleClickSelectHighSpeedTrains() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onlyGTrainTv.toggle();
    }

    /**
     * Opens the calendar page for a result, choosing the test or live page by IConfig.isEnabled()
     * and passing the current leaveDate as the "date" query value. The choice comes back through
     * REQUEST_CODE_DATE.
     */
    private void handleClickSelectTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url;
        if (IConfig.isEnabled()) {
            url = "https://train-h5.example/hcp/test/public#/calendar?";
        } else {
            url = "https://train-h5.example/hcp/public#/calendar?";
        }

        url = url + "date=" + leaveDate;

        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedHead", true);
        RouteCenter.openRouteWithBundleAndRequestCode(this, url, bundle, REQUEST_CODE_DATE);
    }

    /**
     * Sets the channel and IF values on MVTTools before each click record, so every event from
     * this form goes out with the same values.
     */
    private void recordMvtEvent(String CN) {
        if (PatchProxy.proxy(new Object[]{CN}, this, changeQuickRedirect, false, 5268, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        MVTTools.setCH("train");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", CN);
    }

    /**
     * Same as recordMvtEvent, but it sends an info event that carries a payload.
     */
    private void recordMvtInfoEvent(String CN, InfoEvent infoEvent) {
        if (PatchProxy.proxy(new Object[]{CN, infoEvent}, this, changeQuickRedirect, false, 5269, new Class[]{String.class, InfoEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        MVTTools.setCH("train");
        MVTTools.setIF("10000");
        MVTTools.recordInfoEvent("homePage", CN, infoEvent);
    }

    /**
     * type 1 opens the picker for the departure city and 2 for the arrival city; the type goes
     * into the URL so the page can return it and handleH5SelectedCity knows which field to
     * replace.
     */
    private void handleClickSelectStationOrCity(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 5270, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        String url;
        String city;

        if (1 == type) {
            if (StringUtils.isNullOrEmpty(leaveCity.name)) {
                city = leaveCity.city + "";
            } else {
                city = leaveCity.name + "";
            }
        } else {
            if (StringUtils.isNullOrEmpty(arriveCity.name)) {
                city = arriveCity.city + "";
            } else {
                city = arriveCity.name + "";
            }
        }

        if (IConfig.isEnabled()) {
            url = "https://train-h5.example/hcp/test/public#/city?";
        } else {
            url = "https://train-h5.example/hcp/public#/city?";
        }

        url = url + "city=" + city + "&type=" + type;

        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedHead", true);
        RouteCenter.openRouteWithBundleAndRequestCode(this, url, bundle, REQUEST_CODE_SELECT_CITY);
    }

    /**
     * Runs only when validate() passes. It copies both checkbox states into 0/1 fields, builds a
     * list URL from the dates, cities and flags, and opens it in a web view.
     */
    private void handleClickSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (validate()) {
            onlyGTrain = onlyGTrainTv.isChecked() ? 1 : 0;
            isStudent = studentTrainTv.isChecked() ? 1 : 0;

            String baseUrl = "http://train-m.example/#/list?&refid=500568397";
            // With IConfig.isEnabled() the base URL comes from ConstantsUtils instead of the fixed
            // one.
            if (IConfig.isEnabled()) {
                baseUrl = ConstantsUtils.getTrainListUrl();
            }

            // Joins id, type and bizType of both cities with "-"; with the two default cities this
            // gives "53-0--321-0-", because bizType is empty.
            String typeStr = leaveCity.id + "-" + leaveCity.type + "-" + leaveCity.bizType +
                    "-" + arriveCity.id + "-" + arriveCity.type + "-" + arriveCity.bizType;

            // The refid value depends on the host app's package name: one package gets its own
            // value, and every other package gets the default.
            String refId = "500568397";
            if ("com.velralio.hotel.ui".equals(AppInfoUtil.getPackageName(getActivity()))) {
                refId = "520158147";
            }

            String url =
                    baseUrl + "&startdatetime=" + leaveDate + "&startname=" + leaveCity.name + "&startcity="
                            + leaveCity.city + "&arrivename=" + arriveCity.name + "&arrivecity=" + arriveCity.city
                            + "&onlygd=" + onlyGTrain + "&student=" + isStudent + "&refid=" + refId + "&type="
                            + typeStr;

            Utils.openWebView(getActivity(), url, "", true);
        }
    }

    /**
     * Checks run in order and stop at the first failure: the student date window, then non-empty
     * city labels, then departure and arrival names that differ.
     */
    private boolean validate() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5272, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // A student search outside the allowed months shows a two-button dialog, and validate
        // returns false right away without waiting for the user.
        if (studentTrainTv.isChecked() && !validateStudentDate()) {
            DialogUtils.showDialog(getActivity(), "学生票乘车时间为：", "6月1日-9月30日，12月1日-3月31日\n请修改出发日期",
                    R.string.hp_dialog_buy_adult_ticket, R.string.hp_dialog_edit_time, false,
                    new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // BUTTON_NEGATIVE reopens the calendar; BUTTON_POSITIVE switches to an
                        // adult search and retries it. The dialog is dismissed in every case.
                        @Override public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 5283, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // 修改时间
                                    handleClickSelectTime();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    // 买成人票
                                    studentTrainTv.setChecked(false);
                                    if (studentTrainTv.isChecked()) {
                                        searchRtv.setText("学生票查询");
                                    } else {
                                        searchRtv.setText("火车票查询");
                                    }
                                    handleClickSearch();
                                    break;
                                default:
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
            return false;
        }

        // These checks read the shown labels, not the city fields.
        if (StringUtils.isNullOrEmpty(leaveCityTv.getText().toString().trim())) {
            ToastUtil.showAtCenter(getActivity(), "请选择出发城市");
            return false;
        }

        if (StringUtils.isNullOrEmpty(arriveCityTv.getText().toString().trim())) {
            ToastUtil.showAtCenter(getActivity(), "请选择到达城市");
            return false;
        }

        String leaveCityStr;
        if (StringUtils.isNullOrEmpty(leaveCity.name)) {
            leaveCityStr = leaveCity.city + "";
        } else {
            leaveCityStr = leaveCity.name + "";
        }

        String arriveCtiyStr;
        if (StringUtils.isNullOrEmpty(arriveCity.name)) {
            arriveCtiyStr = arriveCity.city + "";
        } else {
            arriveCtiyStr = arriveCity.name + "";
        }

        // Cities count as the same when their display strings are equal, using name or else city,
        // so two entries that share a name are rejected.
        if (arriveCtiyStr.equals(leaveCityStr)) {
            ToastUtil.showAtCenter(getActivity(), "出发站点不能和到达站点相同");
            return false;
        }

        return true;
    }

    /**
     * Parses leaveDate in GMT+8 and accepts months 1–3, 6–9 and 12. For example, a date in April
     * gives month 4, which is in no range, so the result is false.
     */
    private boolean validateStudentDate() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5273, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        try {
            SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(FORMAT_TO_H5_DATE);
            dateTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

            Calendar calendar = CalendarUtils.getGmt8Calendar();
            // A null or badly formed leaveDate throws here; the exception is printed and the
            // method returns false.
            calendar.setTime(dateTimeFormatter.parse(leaveDate));

            int month = calendar.get(Calendar.MONTH) + 1;
            if (month >= 1 && month <= 3) {
                return true;
            }

            if (month >= 6 && month <= 9) {
                return true;
            }

            if (month == 12) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Rotates the switch icon and slides both labels out. Each label takes the other's text only
     * when its slide-out ends, then slides back in. The city objects are swapped and saved at
     * once, without waiting for the animations.
     */
    private void handleClickSwitchCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Animation rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.hp_rotate_half_clockwise);
        citySwitchIv.startAnimation(rotateAnim);

        // The texts are captured before any change so that both end listeners see the original
        // values, whatever order they run in.
        final String leftLeaveCity = leaveCityTv.getText().toString().trim();
        final String arriveCity = arriveCityTv.getText().toString().trim();
        Animation animRightOut = AnimationUtils.loadAnimation(getActivity(), R.anim.hp_slide_right_out);
        final Animation animLeftIn = AnimationUtils.loadAnimation(getActivity(), R.anim.hp_slide_left_in);
        animRightOut.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5284, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                leaveCityTv.setText(arriveCity);
                leaveCityTv.startAnimation(animLeftIn);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation animLeftOut = AnimationUtils.loadAnimation(getActivity(), R.anim.hp_slide_left_out);
        final Animation animRightIn = AnimationUtils.loadAnimation(getActivity(), R.anim.hp_slide_right_in);
        animLeftOut.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5285, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                arriveCityTv.setText(leftLeaveCity);
                arriveCityTv.startAnimation(animRightIn);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });

        leaveCityTv.startAnimation(animRightOut);
        arriveCityTv.startAnimation(animLeftOut);

        // The model swap is immediate, so a search started during the animation already uses the
        // swapped cities.
        switchCityInfo();

        saveSearchHistory();
    }

    /**
     * Swaps only the two city objects; the labels are updated by the animation listeners in
     * handleClickSwitchCity.
     */
    private void switchCityInfo() {
        TCSelectedCity tempCity = leaveCity;
        leaveCity = arriveCity;
        arriveCity = tempCity;

    }

    /**
     * Parses the picker result into a TCSelectCityEntity. Type 1 replaces the departure city and
     * any other type replaces the arrival city. A null city leaves both fields as they are, but
     * the labels are still refreshed.
     */
    private void handleH5SelectedCity(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5275, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            TCSelectCityEntity selectCityEntity = com.alibaba.fastjson.JSONObject.parseObject(result, TCSelectCityEntity.class);
            if (selectCityEntity == null) {
                return;
            }
            if (selectCityEntity.city != null) {
                // 1-出发地， 2-到达地
                if (1 == selectCityEntity.type) {
                    leaveCity = selectCityEntity.city;
                } else {
                    arriveCity = selectCityEntity.city;
                }
            }
            handleCitiesShow();
        } catch (Exception e) {
            // A parse failure is logged and the fields keep their old values.
            LogWriter.logException(TAG, -2, e);
        }
    }

    /**
     * Expects JSON with a "date" field holding a three-number array of year, month and day. Any
     * other size, or an exception, leaves leaveDate unchanged.
     */
    private void handleH5SelectedDate(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5276, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(result)) {
            try {
                JSONObject jsonObject = JSON.parseObject(result);

                String data = jsonObject.getString("date");
                List<Integer> dateList = JSON.parseArray(data, Integer.class);
                if (dateList != null && dateList.size() == 3) {
                    Calendar calendar = CalendarUtils.getGmt8Calendar();

                    // The page sends months counting from 1; subtracting 1 fits Calendar, so [y,
                    // 7, 15] is formatted as "y-07-15".
                    calendar.set(dateList.get(0), dateList.get(1) - 1, dateList.get(2));

                    leaveDate = DateFormat.format(FORMAT_TO_H5_DATE, calendar).toString();
                }
            } catch (Exception e) {
                LogWriter.logException("LogWriter", -2, e);
            }
        }

        // The date label is refreshed even when parsing failed, so it always shows the current
        // leaveDate.
        handleLeaveTimeShow();
    }

    /**
     * Compares leaveDate with today's midnight in GMT+8; a date before that, or an empty one,
     * becomes tomorrow. A date equal to midnight today is not greater, so today's date is kept.
     */
    private void compareDateWithLocal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Calendar toDateCalendar = getCalendarInstance();
        if (!StringUtils.isNullOrEmpty(leaveDate)) {
            long leaveTime = DateTimeUtils.parseCalendar(leaveDate, FORMAT_TO_H5_DATE)
                    .getTimeInMillis();

            if (toDateCalendar.getTimeInMillis() > leaveTime) {
                toDateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                leaveDate = DateFormat.format(FORMAT_TO_H5_DATE, toDateCalendar).toString();
            }
        } else {
            toDateCalendar.add(Calendar.DAY_OF_MONTH, 1);
            leaveDate = DateFormat.format(FORMAT_TO_H5_DATE, toDateCalendar).toString();
        }
    }

    /**
     * Today in GMT+8 at 00:00:00.000, so comparisons against parsed dates ignore the current time
     * of day.
     */
    private Calendar getCalendarInstance() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5278, new Class[0], Calendar.class);
        if (patchResult.isSupported) {
            return (Calendar) patchResult.result;
        }
        Calendar calendar = CalendarUtils.getGmt8Calendar();

        // make sure millisecond, second, mindute and hour is zero.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    /**
     * Stores the date and both cities under "train_search_info"; each city is stored as its own
     * JSON string inside the outer object, which is why getSearchHistory parses twice.
     */
    private void saveSearchHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("leaveDate", leaveDate);
        jsonObject.put("leaveInfo", JSON.toJSONString(leaveCity));
        jsonObject.put("arriveInfo", JSON.toJSONString(arriveCity));

        PreferencesUtil.putString("train_search_info", jsonObject.toJSONString());
    }

    /**
     * Reverses saveSearchHistory, using the keys "leaveDate", "leaveInfo" and "arriveInfo"; empty
     * or missing entries leave the fields null, so initDefaultCity must run afterwards.
     */
    private void getSearchHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String searchHistory = PreferencesUtil.getString5("train_search_info", "");
        if (!StringUtils.isNullOrEmpty(searchHistory)) {
            JSONObject jsonObject = JSON.parseObject(searchHistory);

            if (jsonObject.containsKey("leaveDate")) {
                leaveDate = jsonObject.getString("leaveDate");
            }

            if (jsonObject.containsKey("leaveInfo")) {
                String leaveInfoJson = jsonObject.getString("leaveInfo");
                if (!StringUtils.isNullOrEmpty(leaveInfoJson)) {
                    leaveCity = JSON.parseObject(leaveInfoJson, TCSelectedCity.class);
                }
            }

            if (jsonObject.containsKey("arriveInfo")) {
                String arriveInfo = jsonObject.getString("arriveInfo");
                if (!StringUtils.isNullOrEmpty(arriveInfo)) {
                    arriveCity = JSON.parseObject(arriveInfo, TCSelectedCity.class);
                }
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    /**
     * Only RESULT_OK results with a non-empty "result" extra are handled; each one updates the
     * form and is saved to history at once.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5282, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String result;
            switch (requestCode) {
                case REQUEST_CODE_DATE:
                    // 时间选择控件
                    if (data != null) {
                        result = data.getStringExtra("result");
                        if (!StringUtils.isNullOrEmpty(result)) {
                            handleH5SelectedDate(result);
                            saveSearchHistory();
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_CITY:
                    // 目的地选择控件
                    if (data != null) {
                        result = data.getStringExtra("result");
                        if (!StringUtils.isNullOrEmpty(result)) {
                            handleH5SelectedCity(result);
                            saveSearchHistory();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
