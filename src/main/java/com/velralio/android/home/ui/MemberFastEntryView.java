/*
 * Shows a home-page member card made of a banner and a row of three round image tiles. The banner
 * has title and content text and a date box, each styled by membership level. A host feeds Info
 * lists to setMainBgDate and setBottomDate, and each Info's skinTemplate JSON chooses the styling
 * or the tile slot. Clicks go through handleJump. It either opens the link at once or stores it in
 * pendingJumpLink and pendingJumpType and launches login, resuming the jump when the host forwards
 * the login result to onLoginResult. Exposure and click events record login state, new or
 * returning customer, tier and registration duration.
 */
package com.velralio.android.home.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.ui.RoundImageView;
import com.velralio.android.home.R;
import com.velralio.android.home.R2;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.common.route.RouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

public class MemberFastEntryView extends RelativeLayout {
    /**
     * Static hook checked by PatchProxy.proxy at the top of every method. When a call reports
     * isSupported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code sent with the login route and checked again in onLoginResult. Only a result
     * carrying this code resumes the stored jump.
     */
    private final int LOGIN_REQUEST_CODE = 269484098;
    /**
     * Banner image. Clicking it runs the jump from the main skin entry.
     */
    @BindView(R2.id.iv_bg)
    ImageView bgIv;
    /**
     * Holds the skin "title" text, despite its name.
     */
    @BindView(R2.id.tv_hello)
    TextView helloIv;
    @BindView(R2.id.tv_thx)
    TextView thxTv;
    /**
     * Tile for skin type "1", tracked as click location 2; secondIv and thirdIv take types "2" and
     * "3" and locations 3 and 4.
     */
    @BindView(R2.id.iv_first)
    RoundImageView firstIv;
    @BindView(R2.id.iv_second)
    RoundImageView secondIv;
    @BindView(R2.id.iv_third)
    RoundImageView thirdIv;
    /**
     * Date box container, set to GONE for any member level the switch does not recognise.
     */
    @BindView(R2.id.rl_time)
    RelativeLayout timeRl;
    /**
     * Its border drawable is reset on every setMainBgDate pass, and only level "2" swaps it.
     */
    @BindView(R2.id.ll_time)
    LinearLayout timeLl;
    /**
     * Its height is derived from the screen width in adjustAreaHeight.
     */
    @BindView(R2.id.rl_area)
    RelativeLayout areaRl;
    /**
     * Set to INVISIBLE rather than GONE for unknown levels, so the layout keeps its space.
     */
    @BindView(R2.id.rl_hello)
    RelativeLayout helloRl;
    /**
     * Tile row whose height is derived from the screen width in adjustBottomHeight.
     */
    @BindView(R2.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * The month, day and year fields are filled with the current date at the end of setBottomDate.
     */
    @BindView(R2.id.tv_month)
    TextView monthTv;
    @BindView(R2.id.tv_day)
    TextView dayTv;
    @BindView(R2.id.tv_year)
    TextView yearTv;
    @BindView(R2.id.tv_line)
    TextView lineTv;

    /**
     * Built in initData and shared by every displayImage call in this view.
     */
    private DisplayImageOptions imageOptions;


    /**
     * All three constructors funnel into initView, so inflation, binding and sizing happen
     * whichever one the framework uses.
     */
    public MemberFastEntryView(Context context) {
        super(context);
        initView(null, 0);
    }

    public MemberFastEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public MemberFastEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    /**
     * Inflates the layout into this view, then binds the fields, then sizes them. The order
     * matters: ButterKnife.bind needs the inflated children, and initData reads layout params from
     * bound fields.
     */
    private void initView(AttributeSet attrs, int defStyle) {
        if (PatchProxy.proxy(new Object[]{attrs, defStyle}, this, changeQuickRedirect, false, 6046, new Class[]{AttributeSet.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.hp_view_member_fast_entry, this);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Caches loaded images in memory and on disk, so rebinding the same URLs avoids reloading
        // them.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        adjustAreaHeight();
        adjustBottomHeight();
    }

    /**
     * Parses each entry's non-empty skinTemplate and skips any that parse to null. Every surviving
     * entry rewrites the same texts, image, click listener and colours, so the last valid entry in
     * the list is what shows. An exposure event is recorded for each valid entry.
     */
    public void setMainBgDate(List<Info> infoList) {
        if (PatchProxy.proxy(new Object[]{infoList}, this, changeQuickRedirect, false, 6048, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for(final Info info:infoList){
            if (!TextUtils.isEmpty(info.getSkinTemplate())) {
                final JSONObject skinJson = JSON.parseObject(info.getSkinTemplate());
                if (skinJson == null) {
                    continue;
                }
                helloIv.setText(skinJson.getString("title"));
                thxTv.setText(skinJson.getString("content"));
                ImageLoader.getInstance().displayImage(info.getPicUrl(), bgIv, imageOptions);
                // The listener captures this entry's skinJson and info, so a click uses the values
                // from the entry that set it.
                bgIv.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6058, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Member level "101" passes "true", so its banner never forces login.
                        // Other levels use the skin's own notNeedLogin value.
                        if ("101".equals(skinJson.getString("memberLevel"))) {
                            handleJump(info.getJumpLink(), info.getJumpType(), "true");
                        } else {
                            handleJump(info.getJumpLink(), info.getJumpType(), skinJson.getString("notNeedLogin"));
                        }
                        trackClick(skinJson, 1);
                    }
                }));
                trackExposure(skinJson);
                // Resets the date box to its default border and colours before the level switch.
                // Without this, level "2"'s overrides would stay when the view is rebound with
                // another level.
                timeLl.setBackground(getContext().getResources().getDrawable(R.drawable.hp_time_border_normal));
                yearTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_976E5B));
                monthTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_976E5B));
                dayTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_976E5B));
                lineTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_976E5B));
                // Levels "1", "3", "4" and "100" differ only in text colour. Level "2" also
                // recolours the date text and swaps the border. Anything else, including "101",
                // hides the greeting and removes the date box.
                switch (skinJson.getString("memberLevel")) {
                    case "1":
                        helloIv.setTextColor(getContext().getResources().getColor(R.color.hp_color_592C1A));
                        thxTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_592C1A));
                        timeRl.setVisibility(VISIBLE);
                        helloRl.setVisibility(VISIBLE);
                        break;
                    case "2":
                        helloIv.setTextColor(getContext().getResources().getColor(R.color.hp_color_19293F));
                        thxTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_9619293F));
                        yearTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_5A687B));
                        monthTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_5A687B));
                        lineTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_5A687B));
                        dayTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_5A687B));
                        timeLl.setBackground(getContext().getResources().getDrawable(R.drawable.hp_time_border_yinka));
                        timeRl.setVisibility(VISIBLE);
                        helloRl.setVisibility(VISIBLE);
                        break;
                    case "3":
                        helloIv.setTextColor(getContext().getResources().getColor(R.color.hp_color_3C2F14));
                        thxTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_3C2F14));
                        timeRl.setVisibility(VISIBLE);
                        helloRl.setVisibility(VISIBLE);

                        break;
                    case "4":
                        helloIv.setTextColor(getContext().getResources().getColor(R.color.hp_color_3C2F14));
                        thxTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_3C2F14));
                        timeRl.setVisibility(VISIBLE);
                        helloRl.setVisibility(VISIBLE);

                        break;
                    case "100":
                        helloIv.setTextColor(getContext().getResources().getColor(R.color.hp_color_37280B));
                        thxTv.setTextColor(getContext().getResources().getColor(R.color.hp_color_37280B));
                        timeRl.setVisibility(VISIBLE);
                        helloRl.setVisibility(VISIBLE);

                        break;
                    default:
                        helloRl.setVisibility(INVISIBLE);
                        timeRl.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Places tile images by the skin "type": "1", "2" and "3" go to first, second and third.
     * Entries with no type are skipped and other types are ignored. A later entry of the same type
     * replaces an earlier one. The current date is written afterwards, even when the list yields
     * no tiles.
     */
    public void setBottomDate(List<Info> infoList) {
        if (PatchProxy.proxy(new Object[]{infoList}, this, changeQuickRedirect, false, 6049, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for(final Info info1:infoList){
            if (!TextUtils.isEmpty(info1.getSkinTemplate())) {
                final JSONObject skinJson = JSON.parseObject(info1.getSkinTemplate());
                if (!(skinJson != null && skinJson.containsKey("type"))) {
                    continue;
                }
                switch (skinJson.getString("type")) {
                    case "1":
                        ImageLoader.getInstance().displayImage(info1.getPicUrl(), firstIv, imageOptions);
                        firstIv.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6059, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleJump(info1.getJumpLink(), info1.getJumpType(), skinJson.getString("notNeedLogin"));
                                trackClick(skinJson, 2);
                            }
                        }));
                        break;
                    case "2":
                        ImageLoader.getInstance().displayImage(info1.getPicUrl(), secondIv, imageOptions);
                        secondIv.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6060, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleJump(info1.getJumpLink(), info1.getJumpType(), skinJson.getString("notNeedLogin"));
                                trackClick(skinJson, 3);
                            }
                        }));
                        break;
                    case "3":
                        ImageLoader.getInstance().displayImage(info1.getPicUrl(), thirdIv, imageOptions);
                        thirdIv.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6061, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleJump(info1.getJumpLink(), info1.getJumpType(), skinJson.getString("notNeedLogin"));
                                trackClick(skinJson, 4);
                            }
                        }));
                        break;
                    default:
                }
            }
        }

        // Calendar.MONTH is zero-based, so a March date gives 2 and is shown as "3".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Concatenating with "" passes a String. TextView.setText(int) would treat the number as a
        // resource id instead.
        yearTv.setText(year+"");
        monthTv.setText(month+"");
        dayTv.setText(day+"");

    }

    // Jump remembered while the user is sent to log in, resumed in onLoginResult
    private int pendingJumpType;
    /**
     * Holds its value until the next openLogin call overwrites it.
     */
    private String pendingJumpLink;


    /**
     * Requires login when the user is logged out and notNeedLogin is anything other than exactly
     * "true". For example, a logged-out user with "false", null or "" is sent to openLogin.
     * Otherwise jumpType 1 opens the link as a URL through HomeConUtils.buildUrl, 2 opens it as a
     * route, and any other type does nothing.
     */
    public void handleJump(String jumpLink, int jumpType, String notNeedLogin) {
        if (PatchProxy.proxy(new Object[]{jumpLink, new Integer(jumpType), notNeedLogin}, this, changeQuickRedirect, false, 6050, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!User.getInstance().isLogin() && (!"true".equals(notNeedLogin) || TextUtils.isEmpty(notNeedLogin))) {
            openLogin(jumpLink, jumpType);
        } else {
            // An empty link is ignored only after login is settled, so a logged-out click on an
            // empty link still opens login.
            if (TextUtils.isEmpty(jumpLink)) {
                return;
            }

            if (1 == jumpType) {
                HomeConUtils.openUrl(getContext(), HomeConUtils.buildUrl(jumpLink), "", true);
            } else if (2 == jumpType) {
                RouteCenter.openRoute(getContext(), jumpLink);
            }
        }
    }

    /**
     * Stores the jump before launching the login route. The host must pass the activity result to
     * onLoginResult for the stored jump to continue.
     */
    private void openLogin(String jumpLink, int jumpType) {
        if (PatchProxy.proxy(new Object[]{jumpLink, new Integer(jumpType)}, this, changeQuickRedirect, false, 6051, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pendingJumpLink = jumpLink;
        pendingJumpType = jumpType;
        RouteCenter.openRouteWithRequestCode(getContext(), RouteConfig.LoginActivity.getRoutePath(), LOGIN_REQUEST_CODE);
    }

    private void adjustAreaHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Subtracts 8dp on each side and divides by 2.24. If dip2px(8) returns 24, a 1080px screen
        // gives (1080 - 48) / 2.24 = 460.7, which is truncated to 460.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = areaRl.getLayoutParams();

        layoutParams.height = (int) ((screenWidth - (HomeConUtils.dip2px(getContext(), 8.0F)) * 2) / (2.24));
        areaRl.setLayoutParams(layoutParams);
    }

    private void adjustBottomHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Subtracts two 8dp margins and two 9dp gaps, splits the width into three tiles with
        // integer division, then divides by 1.61. With dip2px giving 24 and 27, a 1080px screen
        // gives 1080 - 48 - 54 = 978, then 978 / 3 = 326, then 326 / 1.61 = 202.5, truncated to
        // 202.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = ll_bottom.getLayoutParams();

        layoutParams.height = (int) ((screenWidth - (HomeConUtils.dip2px(getContext(), 8.0F)) * 2 - (HomeConUtils.dip2px(getContext(), 9.0F)) * 2) / 3 / (1.61));
        ll_bottom.setLayoutParams(layoutParams);
    }


    /**
     * Builds the "etinf" payload with the login flag, new or returning customer, grade and
     * registration duration. It records it under channel "member_module" and event
     * "member_module_xianshi".
     */
    public void trackExposure(JSONObject skinJson) {
        if (PatchProxy.proxy(new Object[]{skinJson}, this, changeQuickRedirect, false, 6054, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("login",User.getInstance().isLogin()?"登录":"未登录");
        // For level "101" the grade comes from the user's getNewMemelevel (1 to 4). Otherwise it
        // comes from the skin's memberLevel string. Any value outside 1 to 4 keeps the default
        // "未登录" label.
        if ("101".equals(skinJson.getString("memberLevel"))){
            jsonObject.put("new-old","新客");
            String string= "未登录";
            switch (User.getInstance().getNewMemelevel()) {
                case 1:
                    string="普卡";
                    break;
                case 2:
                    string="银卡";
                    break;
                case 3:
                    string="金卡";
                    break;
                case 4:
                    string="白金卡";
                    break;
            }
            jsonObject.put("grade",string);
        }else {
            jsonObject.put("new-old","老客");
            String string= "未登录";
            switch (skinJson.getString("memberLevel")) {
                case "1":
                    string="普卡";
                    break;
                case "2":
                    string="银卡";
                    break;
                case "3":
                    string="金卡";
                    break;
                case "4":
                    string="白金卡";
                    break;
            }
            jsonObject.put("grade",string);
        }
        jsonObject.put("duraion",getDuraion());
        infoEvent.put("etinf",jsonObject.toJSONString());
        MVTTools.setCH("member_module");
        MVTTools.recordInfoEvent("homePage","member_module_xianshi",infoEvent);
    }

    /**
     * Builds the same payload as trackExposure plus a "location" field, and records it as event
     * "member_module_dianji".
     */
    private void trackClick(JSONObject skinJson, int position) {
        if (PatchProxy.proxy(new Object[]{skinJson, new Integer(position)}, this, changeQuickRedirect, false, 6055, new Class[]{JSONObject.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("login",User.getInstance().isLogin()?"登录":"未登录");
        if ("101".equals(skinJson.getString("memberLevel"))){
            jsonObject.put("new-old","新客");
            String string= "未登录";
            switch (User.getInstance().getNewMemelevel()) {
                case 1:
                    string="普卡";
                    break;
                case 2:
                    string="银卡";
                    break;
                case 3:
                    string="金卡";
                    break;
                case 4:
                    string="白金卡";
                    break;
            }
            jsonObject.put("grade",string);
        }else {
            jsonObject.put("new-old","老客");
            String string= "未登录";
            switch (skinJson.getString("memberLevel")) {
                case "1":
                    string="普卡";
                    break;
                case "2":
                    string="银卡";
                    break;
                case "3":
                    string="金卡";
                    break;
                case "4":
                    string="白金卡";
                    break;
            }
            jsonObject.put("grade",string);
        }
        jsonObject.put("duraion",getDuraion());
        // Location 1 is the banner; 2, 3 and 4 are the first, second and third tiles.
        jsonObject.put("location",position);
        infoEvent.put("etinf",jsonObject.toJSONString());
        MVTTools.setCH("member_module");
        MVTTools.recordInfoEvent("homePage","member_module_dianji",infoEvent);

    }

    /**
     * Returns the formatted span from the user's registration date to now, or "" when no
     * registration date is set. A patched implementation may supply the string through
     * result.result instead.
     */
    private String getDuraion(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6056, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Calendar today = CalendarUtils.getCurrentCalendar();
        // Starts as the current calendar only to get an instance; setTime then replaces its time
        // with the registration date.
        Calendar regDateCal = CalendarUtils.getCurrentCalendar();
        if (User.getInstance().getRegisterDate() != null) {
            regDateCal.setTime(User.getInstance().getRegisterDate());
            return DateTimeUtils.formatDuration(regDateCal, today);}
        else return "";
    }

    /**
     * The host should call this from its activity-result handling with the raw codes. On a
     * successful login it replays the stored jump with notNeedLogin set to "true", so the login
     * check is skipped and login cannot open a second time.
     */
    public void onLoginResult(int requestCode, int resultCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode)}, this, changeQuickRedirect, false, 6057, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
            handleJump(pendingJumpLink, pendingJumpType,"true");
        }
    }

}
