/*
 * Drives a red packet banner on either a hotel list page (pageType 0) or a hotel details page
 * (pageType 1). The host builds the module, calls initViews to find the banner and its child views
 * (hidden at first), then bindButtonClick, and supplies hotel info and search parameters. Each
 * setRedPackageInfo call either refreshes the banner text, the highlighted tip and an optional
 * surprise-coupon countdown, or hides everything. The flags redPacketShown, hasRedPacket and
 * redPacketEnabled are shared by refreshRedPacket, hideRedPacket and setRedPacketEnabled to decide
 * visibility. A button tap logs analytics and opens HotelCommonHongbaoPopActivity for a result.
 */
package com.velralio.hotel.activity.details;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelCommonHongbaoPopActivity;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.utils.HotelMVTTools;
import com.velralio.hotel.utils.HotelPayCountDownTimer;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.tchotel.order.entity.res.GetTCRedPackageInfoResp;
import com.velralio.tchotel.utils.StringFormatUtils;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 酒店红包模块功能
 */

public class HotelModuleRedPackageCommon implements View.OnClickListener {
    /**
     * Passed to the PatchProxy.proxy check at the top of the guarded methods; when that check
     * reports isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the banner layout id in initViews, whether the divider is shown, the page name used
     * for analytics and the "from" extra; any other value leaves redPacketLayout unset on first
     * init, so most calls do nothing.
     */
    public int pageType = 0;//0列表页，1详情页
    /**
     * Remaining milliseconds from the latest countdown tick, set to 0 when the countdown finishes.
     */
    private long countDownMillis;
    /**
     * True while redPacketLayout is VISIBLE through this class; isRedPacketShown reports it.
     */
    boolean redPacketShown = false;
    boolean redPacketEnabled = true;
    /**
     * Set true only by refreshRedPacket after a non-empty tip is found; setRedPacketEnabled(true)
     * re-shows the banner only when this is set.
     */
    boolean hasRedPacket = false;
    public int newDetailValue;
    public String cityId;
    public int hotelStar;
    public String hotelId;
    /**
     * Container for the surprise-coupon title and countdown, hidden unless surprise coupons exist
     * with a positive time.
     */
    LinearLayout easterEggBack;
    GetTCRedPackageInfoResp redPackageInfo;
    public View parentView;
    public Activity activity;

    /**
     * This constructor leaves pageType at 0, so the module behaves as the list-page banner.
     */
    public HotelModuleRedPackageCommon(View view, Activity activity) {
        this.parentView = view;
        this.activity = activity;
    }

    private LinearLayout redPacketLayout;
    TextView totalRedPackageText;
    TextView redPackageButton;
    View lineSpace;
    TextView countDownText;  //彩蛋倒计时
    TextView easterTitle;   //彩蛋标题
    private HotelPayCountDownTimer countDownTimer;

    /**
     * @param pageType 0列表页，1详情页
     */
    public HotelModuleRedPackageCommon(View view, Activity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
        this.parentView = view;
    }

    /**
     * Values are only stored here and later forwarded as extras to the popup activity.
     */
    public void setHotelInfo(String cityID, int hotelStarID, int newDetail, String hotel_Id) {
        this.cityId = cityID;
        this.hotelStar = hotelStarID;
        this.newDetailValue = newDetail;
        this.hotelId = hotel_Id;
    }

    /**
     * 红包名字 + 按钮 view的布局
     */
    public void initViews(boolean isRedPackageGroup) {
        // Must run before setRedPackageInfo or bindButtonClick, because both depend on the views
        // found here; if parentView is null the method returns and every view field stays null.
        if (PatchProxy.proxy(new Object[]{new Byte(isRedPackageGroup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18391, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pageType == 0) { // 列表页
            if (parentView == null) {
                return;
            }
            redPacketLayout = (LinearLayout) parentView.findViewById(R.id.hotel_module_red_packet_banner);

        } else if (pageType == 1) { // 详情页
            if (parentView == null)
                return;
            redPacketLayout = (LinearLayout) parentView.findViewById(R.id.hotel_details_tc_red_package);
        }
        // Null when parentView has no view with the chosen id, or when pageType is neither 0 nor 1
        // on first init.
        if (redPacketLayout == null) {
            return;
        }
        totalRedPackageText = (TextView) redPacketLayout.findViewById(R.id.hotel_module_total_red_package);
        redPackageButton = (TextView) redPacketLayout.findViewById(R.id.hotel_module_red_package_btn);
        lineSpace = (View) redPacketLayout.findViewById(R.id.hotel_module_line_space_3);
        easterTitle = (TextView) redPacketLayout.findViewById(R.id.hotel_module_easter_title);
        countDownText = (TextView) redPacketLayout.findViewById(R.id.hotel_module_count_down);
        easterEggBack = (LinearLayout) redPacketLayout.findViewById(R.id.hotel_module_easter_egg_back);
        // The banner starts hidden and is shown only once refreshRedPacket finds a tip to display.
        hideRedPacket();
    }

    public LinearLayout getRedPacketLayout() {
        return redPacketLayout;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }


    public void bindButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without initViews having found the button, no click handler is attached.
        if (redPackageButton == null) {
            return;
        }
        View view = redPackageButton;
        if (this instanceof View.OnClickListener) {
            // The listener is this object wrapped in OnClickListenerAgent, so taps end up in
            // onClick below.
            view.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            view.setOnClickListener(this);
        }
    }

    /**
     * redPackageInfo==null 时隐藏红包并停止倒计时
     *
     * @param redPackageInfo
     */
    public void setRedPackageInfo(GetTCRedPackageInfoResp redPackageInfo) {
        if (PatchProxy.proxy(new Object[]{redPackageInfo}, this, changeQuickRedirect, false, 18393, new Class[]{GetTCRedPackageInfoResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument does not clear the stored redPackageInfo, so recordRedPacketEvent still
        // sees the previous response after the banner is hidden.
        if (redPackageInfo != null) {
            this.redPackageInfo = redPackageInfo;
            refreshRedPacket();
        } else {
            hasRedPacket = false;
            hideRedPacket();
            stopCountDown();
        }
    }

    public interface HotelCallerListener {
        // 红包倒计时结束回调
        void onCountDownFinished();
    }

    /**
     * @param enabled 设置能否使用红包，
     *                控制红包布局是否显示
     */
    public void setRedPacketEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18395, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Enabling does not re-run refreshRedPacket; it only makes the layout visible again when
        // the last refresh had set hasRedPacket.
        this.redPacketEnabled = enabled;
        if (!redPacketEnabled) {
            hideRedPacket();
        } else if (hasRedPacket && redPacketLayout != null) {
            redPacketLayout.setVisibility(View.VISIBLE);
            redPacketShown = true;
        }
    }

    /**
     * Notified only from the countdown's onFinish2, after the timer has been released and the
     * display set to zero.
     */
    HotelCallerListener callerListener;


    public void setCallerListener(HotelCallerListener listener) {
        this.callerListener = listener;
    }

    public boolean isRedPacketShown() {
        return redPacketShown;
    }

    /**
     * 更新红包布局view里的内容
     */
    private void refreshRedPacket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pageType == 0) {//列表页

        } else if (pageType == 1) {//详情页显示分割线
            // Only the details page shows the divider; on the list page its visibility is left
            // unchanged.
            if (lineSpace != null)
                lineSpace.setVisibility(View.VISIBLE);
        }
        // Leaves early when there is no data or initViews found no layout; clearing hasRedPacket
        // stops setRedPacketEnabled from showing stale content.
        if (redPackageInfo == null || redPacketLayout == null || redPackageInfo.tcCouponTip == null) {
            if (redPacketLayout != null) {
                redPacketLayout.setVisibility(View.GONE);
            }
            redPacketShown = false;
            hasRedPacket = false;
            return;
        }
        // This show event is recorded before the tip text is checked, so it also fires when the
        // banner is hidden again just below.
        MVTTools.recordShowEvent("hotelDetailRedBagPage");
        redPacketLayout.setVisibility(View.VISIBLE);
        redPacketShown = true;
        // hasRedPacket is set only after the tips text is checked, and is reset when there is no
        // tip to show.
        if (redPackageInfo.tcCouponTip == null || !StringUtils.isNotEmpty(redPackageInfo.tcCouponTip.tips)) {
            redPacketLayout.setVisibility(View.GONE);
            redPacketShown = false;
            hasRedPacket = false;
            return;
        }
        hasRedPacket = true;
        // Brackets in the tip are removed and the bracketed text is coloured orange by
        // formatTipText.
        totalRedPackageText.setText(formatTipText(redPackageInfo.tcCouponTip.tips));
        if (StringUtils.isNotEmpty(redPackageInfo.tcCouponTip.buttonName)) {
            redPackageButton.setText(redPackageInfo.tcCouponTip.buttonName);
            redPackageButton.setVisibility(View.VISIBLE);
        } else {
            // The button is hidden when there is no button name and shown again by a later
            // response that has one.
            redPackageButton.setVisibility(View.GONE);
        }
        // The surprise section needs a non-empty surpriseCoupons list and a positive
        // surpriseSecordTime; otherwise any running timer is cancelled.
        if (redPackageInfo.surpriseCoupons == null || redPackageInfo.surpriseCoupons.size() <= 0 || redPackageInfo.tcCouponTip.surpriseSecordTime <= 0) {
            easterEggBack.setVisibility(View.GONE);
            releaseCountDownTimer();
        } else {
            easterEggBack.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(redPackageInfo.tcCouponTip.surpriseCouponTipText)) {
                easterTitle.setText(redPackageInfo.tcCouponTip.surpriseCouponTipText);
            }
            // The old timer is cancelled before a new one is made, so two timers never write
            // countDownText at once.
            releaseCountDownTimer();
            // surpriseSecordTime is taken as seconds, and 1000L keeps the product a long; 90 gives
            // 90000 ms, counted down in 1000 ms steps.
            long mills = redPackageInfo.tcCouponTip.surpriseSecordTime * 1000L;
            countDownTimer = new HotelPayCountDownTimer(mills, 1000,
                    new HotelPayCountDownTimer.PayCountDownListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onTick2(long millisUntilFinished) {
                            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 18407, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Each tick stores the remaining time and redraws the countdown text.
                            countDownMillis = millisUntilFinished;
                            updateCountDown(countDownMillis);
                        }

                        @Override
                        public void onFinish2() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18408, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // On finish the timer is dropped first, the display shows zero, and
                            // then the caller is told.
                            countDownMillis = 0;
                            releaseCountDownTimer();
                            updateCountDown(0);

                            if (callerListener != null) {
                                callerListener.onCountDownFinished();
                            }
                        }

                    });
            countDownTimer.start();
        }
        // Recorded only when a non-empty tip was found, unlike the show event above.
        recordRedPacketEvent("redpacket-show");
    }

    /**
     * 显示红包彩蛋剩余时间
     */
    private void updateCountDown(long millis) {
        if (PatchProxy.proxy(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, 18397, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Turns the remaining milliseconds into the countdown text through
        // HotelUtils.formatDuration.
        String timeStr = HotelUtils.formatDuration(millis);
        countDownText.setText(timeStr);
    }

    /**
     * 释放红包倒计时器
     */
    private void releaseCountDownTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting the field to null makes later calls do nothing until a new timer is created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 停止红包倒计时
     */
    public void stopCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Public entry the host can call to stop the countdown; the banner's visibility is not
        // changed.
        releaseCountDownTimer();
    }

    /**
     * 去掉方括号，并将方括号内的文字标为橙色
     */
    private CharSequence formatTipText(String tipText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tipText}, this, changeQuickRedirect, false, 18400, new Class[]{String.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The highlight colour is read from the activity's resources, so without an activity an
        // empty string is returned.
        if (activity == null) {
            return "";
        }
        if (StringUtils.isEmpty(tipText)) {
            return "";
        }
        List<Integer> listIndex = new ArrayList<>();
        List<String> stringLists = new ArrayList<>();
        char[] chars = tipText.toCharArray();
        CharSequence formatText = tipText;
        // Records the index of every '[' and ']' in the order they appear.
        for (int i = 0; i < chars.length; i++) {
            if ('[' == chars[i] || ']' == chars[i]) listIndex.add(i);
        }
        // Indices are paired in order as (0,1), (2,3) and so on; a trailing unpaired bracket gets
        // no highlight. Each substring keeps the opening bracket and ends just before the closing
        // one.
        for (int j = 0; j + 1 < listIndex.size(); j = j + 2) {
            String str = tipText.substring(listIndex.get(j), listIndex.get(j + 1));
            stringLists.add(str);
        }
        if (tipText.contains("[") || tipText.contains("]")) {
            // Every bracket is removed from the displayed text, paired or not.
            formatText = tipText.replace("[", "").replace("]", "");
        }
        for (int j = 0; j < stringLists.size(); j++) {
            String str = stringLists.get(j).replace("[", "");
            // Example: "领[50元]红包" gives indices 1 and 5, substring "[50元", key "50元", and the
            // result "领50元红包" with "50元" in orange.
            formatText = StringFormatUtils.highlightText(formatText, str, activity.getResources().getColor(R.color.ih_el_main_orange));
        }
        return formatText;
    }

    public void hideRedPacket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Before initViews has found the layout there is nothing to hide and redPacketShown is
        // left unchanged.
        if (redPacketLayout == null) {
            return;
        }
        redPacketLayout.setVisibility(View.GONE);
        redPacketShown = false;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18402, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only taps on the red packet button are handled; other views are ignored.
        if (R.id.hotel_module_red_package_btn == v.getId()) {
            HotelMVTTools.recordClickEvent("hotelDetailPage", "hotelQuestionAll");
            recordRedPacketEvent("redpacket-click");
            openHongbaoPopActivity();
        }
    }

    /**
     * 记录红包埋点
     */
    private void recordRedPacketEvent(String eventType) {
        if (PatchProxy.proxy(new Object[]{eventType}, this, changeQuickRedirect, false, 18403, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no response stored, no event is logged.
        if (redPackageInfo == null) {
            return;
        }
        InfoEvent param = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        // A missing tcCouponTip logs an empty type and a money value of 0.0.
        jsonObject.put("type", redPackageInfo.tcCouponTip != null ? redPackageInfo.tcCouponTip.tipState : "");
        jsonObject.put("money", Double.valueOf(redPackageInfo.tcCouponTip != null ? redPackageInfo.tcCouponTip.totalAmount : 0.0));

        if (redPackageInfo.surpriseCoupons != null && redPackageInfo.surpriseCoupons.size() > 0) {
            // The Egg field marks whether the response carried any surprise coupons.
            jsonObject.put("Egg", "是");
        } else {
            jsonObject.put("Egg", "否");
        }
        param.put("etinf", jsonObject);
        // Events go to the list or details page name; any other pageType logs nothing.
        if (pageType == 0) {
            MVTTools.recordInfoEvent("hotelListPage", eventType, param);
        } else if (pageType == 1) {
            MVTTools.recordInfoEvent("hotelDetailPage", eventType, param);
        }
    }

    /**
     * 跳转到红包显示页面
     */
    private void openHongbaoPopActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an activity there is nothing to start the popup from.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, HotelCommonHongbaoPopActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("hotelStar", hotelStar);
        intent.putExtra("newDetailValue", newDetailValue);
        intent.putExtra("hotelId", hotelId);
        // Both branches use request code 29, so the result comes back to the host activity's
        // onActivityResult; only the list branch recomputes and passes the filter flag under the
        // extra key "cancleFiltrate".
        if (pageType == 1) {
            intent.putExtra("from", 0);// 0->详情页, 1->列表页
            activity.startActivityForResult(intent, 29);
        } else {
            updateCancelFiltrate();
            intent.putExtra("from", 1);
            intent.putExtra("cancleFiltrate", cancelFiltrate);
            activity.startActivityForResult(intent, 29);
        }
    }

    /**
     * cancelFiltrate becomes true when any filter has typeId 1013 and id 100006 or 9; a null
     * searchParam, an empty filter list or no match leaves it false.
     */
    public boolean cancelFiltrate = false;public void updateCancelFiltrate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (searchParam == null) {
            cancelFiltrate = false;
            return;
        }
        List<HotelFilterInfo> filterlist = searchParam.getFilterInfos();
        if (filterlist == null || filterlist.size() <= 0) {
            cancelFiltrate = false;
            return;
        }
        for (int i = 0; i < filterlist.size(); i++) {
            if ((filterlist != null) && (filterlist.get(i).getTypeId() == 1013) && ((filterlist.get(i).getId()
                    == 100006) || (filterlist.get(i).getId() == 9))) {
                cancelFiltrate = true;
                return;
            }
        }

        cancelFiltrate = false;
    }

    /**
     * Set by the host through setSearchParam and read only in updateCancelFiltrate; when null the
     * filter flag stays false.
     */
    private HotelSearchParam searchParam;

    public void setSearchParam(HotelSearchParam searchParam) {
        this.searchParam = searchParam;
    }
}
