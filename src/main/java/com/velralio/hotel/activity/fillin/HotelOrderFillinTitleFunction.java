/*
 * Fills and updates the top of the hotel order fill-in screen: the title bar, the room card (name,
 * dates, bed, breakfast, tags, subtitle, cancel rule), the encourage list, the prepay change rule
 * block and the foreign-guest tip. initViews looks up the views, hides the cancel-rule,
 * mainland-tip and check-in-read views, binds an adapter to the shared encourageDataList and fills
 * the header from the activity's submit param. setListeners must then run to wire the clicks and
 * the scroll listener that fades the title bar. Public methods such as updateRoomInfo,
 * updateCancelRule, showFastbookTag and showForeignGuestsTip refresh parts later. Several steps
 * read other views' visibility, so updateNewLabelLayout and updateRoomCardBackground must run
 * after the views they check are set.
 */
package com.velralio.hotel.activity.fillin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.adapter.HotelFillinEncourageAdapter;
import com.velralio.hotel.adapter.HotelWindowRoundAdapter;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.CancelRuleVisualization;
import com.velralio.hotel.entity.EncourageData;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HourRoomInfo;
import com.velralio.hotel.entity.ImportantInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.PromotionDescriptionInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.VouchSet;
import com.velralio.hotel.ui.SpecialListView;
import com.velralio.hotel.ui.SpecialScrollViewOfScrollMonitor;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each update reads the HotelOrderSubmitParam and its Room. onClick handles three view ids.
 * Because this class implements View.OnClickListener, the instanceof tests below are true, and
 * clicks reach onClick through an OnClickListenerAgent that wraps this object.
 */
public class HotelOrderFillinTitleFunction extends HotelOrderFillinFunctionModel implements View.OnClickListener {

    private SpecialScrollViewOfScrollMonitor scrollView;
    private RelativeLayout titleLayout;
    private TextView titleCenterView;
    private ImageView backButton;

    private TextView roomNameView;//房型名称
    private TextView checkinDateView;//入住时间
    private TextView checkoutDateView;//离店时间
    private TextView dateSumView;//天数
    private TextView bedNameView;//床型
    private TextView breakfastView;//早餐
    private TextView fastbookTipView;//极速预订
    private TextView roomCardSubtitleView;//房型卡片产品副标题
    private TextView cancelRuleDescView;//取消规则描述
    private TextView checkinReadView;//阅读入住必读

    private TextView mainlandExclusiveTipView;//大陆专享提示

    private SpecialListView encourageListView;
    private HotelFillinEncourageAdapter encourageAdapter;

    private ImageView bookingTipIcon;// 必读
    private LinearLayout bookingLayout;// 必读

    private LinearLayout prepayChangeRuleLayout;
    private TextView prepayChangeRuleTitle;
    private TextView prepayChangeRuleText;

    private LinearLayout foreignGuestsLayout;
    private TextView foreignGuestsTitle;
    private TextView foreignGuestsContent;

    /**
     * Scroll offset seen on the previous updateTitleAlpha call, used to tell scroll direction. It
     * is only stored while the offset is within the header height.
     */
    private float lastScrollY = 0;

    /**
     * One list instance shared with encourageAdapter. initViews and updateEncourage clear and
     * refill it in place.
     */
    private List<EncourageData> encourageDataList = new ArrayList<EncourageData>();

    public HotelOrderFillinTitleFunction(HotelOrderActivity activity) {
        super(activity);
    }

    @Override
    public void initViews(boolean isMultiple) {
        scrollView = (SpecialScrollViewOfScrollMonitor) findView(R.id.hotel_order_fillin_root_special_scroll);
        titleLayout = (RelativeLayout) findView(R.id.hotel_order_fillin_title_layout);
        titleCenterView = (TextView) findView(R.id.common_head_title_center);
        backButton = (ImageView) findView(R.id.common_head_back);

        roomNameView = (TextView) findView(R.id.hotel_fillin_title_room_name);
        checkinDateView = (TextView) findView(R.id.hotel_fillin_title_checkin_date);
        checkoutDateView = (TextView) findView(R.id.hotel_fillin_title_checkout_date);
        dateSumView = (TextView) findView(R.id.hotel_fillin_title_checkin_checkout_date_sum);
        bedNameView = (TextView) findView(R.id.hotel_fillin_title_bed_name);
        breakfastView = (TextView) findView(R.id.hotel_fillin_title_breakfast);
        fastbookTipView = (TextView) findView(R.id.hotel_fillin_title_fastbook_tip_label);
        roomCardSubtitleView = (TextView) findView(R.id.hotel_fillin_room_card_subtitle);
        cancelRuleDescView = (TextView) findView(R.id.hotel_fillin_room_card_cancel_rule_desc);
        checkinReadView = (TextView) findView(R.id.hotel_order_fillin_checkin_read);
        mainlandExclusiveTipView = (TextView) findView(R.id.hotel_order_fillin_mainland_exclusive_tip);

        // These start hidden. updateCancelRule shows the first and third when text exists, and
        // updateRoomCardBackground reads the first two to pick the card shape.
        cancelRuleDescView.setVisibility(View.GONE);
        mainlandExclusiveTipView.setVisibility(View.GONE);
        checkinReadView.setVisibility(View.GONE);

        encourageListView = (SpecialListView) findView(R.id.hotel_order_fillin_encourage_list);
        bookingTipIcon = (ImageView) findView(R.id.hotel_fillin_title_booking_tip);
        bookingLayout = (LinearLayout) findView(R.id.hotel_fillin_title_booking);
        prepayChangeRuleLayout = (LinearLayout) activity.findViewById(R.id.hotel_order_fillin_prepay_change_rule);
        prepayChangeRuleTitle = (TextView) activity.findViewById(R.id.hotel_order_fillin_prepay_change_rule_title);
        prepayChangeRuleText = (TextView) activity.findViewById(R.id.hotel_order_fillin_prepay_change_rule_text);

        foreignGuestsLayout = (LinearLayout) activity.findViewById(R.id.hotel_order_fillin_foreign_guests);
        foreignGuestsTitle = (TextView) activity.findViewById(R.id.tv_hotel_order_fillin_foreign_guests_title);
        foreignGuestsContent = (TextView) activity.findViewById(R.id.tv_hotel_order_fillin_foreign_guests_content);

        HotelOrderSubmitParam hotelParam = activity.getSubmitParam();

        // Clearing in place, rather than replacing the list, keeps the adapter created next
        // pointing at the same list.
        if (encourageDataList != null) {
            encourageDataList.clear();
        } else {
            encourageDataList = new ArrayList<EncourageData>();
        }
        encourageAdapter = new HotelFillinEncourageAdapter(activity, encourageDataList);
        encourageListView.setAdapter(encourageAdapter);

        // Runs last because it writes to nearly every view looked up above.
        refreshHeader(hotelParam);
    }

    @Override
    public void setListeners() {
        // Tapping the room detail area opens the room window and logs a click event in onClick.
        View roomDetail = findView(R.id.hotel_fillin_title_room_detail);
        if (this instanceof android.view.View.OnClickListener) {
            roomDetail.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            roomDetail.setOnClickListener(this);
        }

        //入住必读
        View checkinRead = checkinReadView;
        if (this instanceof android.view.View.OnClickListener) {
            checkinRead.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            checkinRead.setOnClickListener(this);
        }

        // Every scroll change recomputes the title bar's alpha and style from the current offset.
        scrollView.setOnMonitorScrollStateListener(new SpecialScrollViewOfScrollMonitor.OnMonitorScrollStateListener() {
            @Override
            public void onScrollChanged() {
                // 下面的代码用来处理title渐变隐藏显示
                updateTitleAlpha();
            }
        });
    }

    @Override
    public void release() {

    }

    /**
     * Order matters: updateDateAndRoom sets the bed and breakfast visibility that its own
     * updateNewLabelLayout call reads. updateRoomCardBackground then sees the cancel-rule and
     * mainland views still hidden from initViews, so the card starts as one white piece.
     */
    private void refreshHeader(HotelOrderSubmitParam hotelParam) {
        updateDateAndRoom(hotelParam);
        updateRoomCardBackground();
        updateBookingTip(hotelParam);
    }

    /**
     * Maps the scroll offset to a light or dark title bar. headHeight is 100dp in pixels and
     * minScroll is half of it. Example at 3px per dp: headHeight is 300 and minScroll is 150.
     * Offset 60 gives light with alpha (150-60)/150 = 0.6. Offset 150 gives light with alpha 0.
     * Offset 225 gives dark with alpha (225-150)/150 = 0.5. Past 300 the bar is fully dark.
     */
    private void updateTitleAlpha() {
        float headHeight = HotelUtils.dpToPx(activity, 100);
        float minScroll = headHeight / 2;
        float scrollY = scrollView.getScrollY();
        if (scrollY > headHeight) {
            setHeaderAlphaDark(1);
        } else {
            if (scrollY - lastScrollY > 0) {//手指上滑
                if (scrollY <= minScroll) {
                    setHeaderAlphaLight((minScroll - scrollY) / minScroll);
                } else if (scrollY <= headHeight) {
                    setHeaderAlphaDark((scrollY - minScroll) / minScroll);
                } else {
                    setHeaderAlphaDark(1);
                }
            } else {
                if (scrollY <= minScroll) {
                    setHeaderAlphaLight((minScroll - scrollY) / minScroll);
                } else if (scrollY <= headHeight) {
                    setHeaderAlphaDark((scrollY - minScroll) / minScroll);
                } else {
                    setHeaderAlphaLight(1);
                }
            }
            // Not updated once the offset passes headHeight, so the direction test compares
            // against the last offset seen inside the header range.
            lastScrollY = scrollY;
        }
    }

    /**
     * 标题栏渐变（浅色样式）<br>
     * ①返回键改为浅色箭头<br>
     * ②背景色改为房型卡片背景色<br>
     * ③标题改为白色
     *
     * @param alpha 透明度
     */
    private void setHeaderAlphaLight(float alpha) {
        // The same alpha goes to the arrow, the title and the bar. The resource swaps below switch
        // the colours to the light style.
        backButton.setAlpha(alpha);
        titleCenterView.setAlpha(alpha);
        titleLayout.setAlpha(alpha);

        backButton.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
        titleCenterView.setTextColor(activity.getResources().getColor(R.color.ih_common_white));
        titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.ih_hotel_fillin_room_card_bg));
    }

    /**
     * 标题栏渐变（深色样式）<br>
     * ①返回键改为深色箭头<br>
     * ②背景色改为白色<br>
     * ③标题改为黑色
     *
     * @param alpha 透明度
     */
    private void setHeaderAlphaDark(float alpha) {
        backButton.setAlpha(alpha);
        titleCenterView.setAlpha(alpha);
        titleLayout.setAlpha(alpha);

        backButton.setImageResource(R.drawable.ih_back_hotel_list_header);
        titleCenterView.setTextColor(activity.getResources().getColor(R.color.ih_common_black));
        titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.ih_common_white));
    }

    /**
     * 显示外宾提示
     *
     * @param content
     */
    public void showForeignGuestsTip(String content) {
        // Only the content text is set here, and an empty or invalid string hides the whole block.
        if (HotelUtils.isValidString(content)) {
            foreignGuestsLayout.setVisibility(View.VISIBLE);
            foreignGuestsContent.setText(content);
        } else {
            foreignGuestsLayout.setVisibility(View.GONE);
        }

        // Re-applies the card background from the current visibility of the cancel-rule and
        // mainland-tip views.
        updateRoomCardBackground();
    }

    /**
     * 更新免费取消规则文案
     */
    public void updateCancelRule(HotelOrderSubmitParam hotelParam) {
        // Text stays empty and color stays 0 unless the room, its rate plan and its cancel-rule
        // visualization are all present.
        String text = "";
        int color = 0;
        if (hotelParam.RoomInfo != null && hotelParam.RoomInfo.getRatePlanInfo() != null && hotelParam.RoomInfo.getRatePlanInfo().getCancelRuleVisualization() != null) {
            text = hotelParam.RoomInfo.getRatePlanInfo().getCancelRuleVisualization().getFreeCancelRuleShowDesc();
            // Cancel types 0 and 3 get the green colour. Every other type gets grey.
            if (hotelParam.RoomInfo.getCancelType() == 3 || hotelParam.RoomInfo.getCancelType() == 0) {
                color = Color.parseColor("#43C19E");
            } else {
                color = Color.parseColor("#888888");
            }
        }
        // The cancel text and the check-in-read entry are shown or hidden together. A show event
        // is logged each time the text is shown.
        if (!StringUtils.isEmpty(text)) {
            cancelRuleDescView.setVisibility(View.VISIBLE);
            checkinReadView.setVisibility(View.VISIBLE);
            cancelRuleDescView.setText(text);
            cancelRuleDescView.setTextColor(color);
            MVTTools.recordShowEvent("checkrequired");
        } else {
            cancelRuleDescView.setVisibility(View.GONE);
            checkinReadView.setVisibility(View.GONE);
        }
        // Must follow the visibility changes above, because the card shape depends on
        // cancelRuleDescView being visible.
        updateRoomCardBackground();
    }

    /**
     * 更新入住和离店日期和房型
     *
     * @param hotelParam
     */
    private void updateDateAndRoom(HotelOrderSubmitParam hotelParam) {
        //入住日期
        final String format = "M月d日";
        // The check-in line is the arrival date in the month/day pattern above, followed by a
        // weekday text in parentheses.
        String arriveDate = DateTimeUtils.formatDate(format, hotelParam.ArriveDate);
        String arriveWeek = DateTimeUtils.getWeekText(2, hotelParam.ArriveDate, true);
        checkinDateView.setText(arriveDate + "(" + arriveWeek + ")");

        // 离店日期
        TextView checkSpit = (TextView) findView(R.id.hotel_fillin_title_checkdate_spit);
        // For an hourly room, the checkout line shows the early-arrive and late check-in times
        // plus the stay hours. The night count and the separator are hidden, and both dates use
        // 14sp.
        if (activity.isHourRoomSelected()) {
            HourRoomInfo hourRoomInfo = hotelParam.RoomInfo.getHourRoomInfo();
            String time = hourRoomInfo.getEarlyArriveDate() + "-" + hourRoomInfo.getLateCheckInTime();
            String hour = hourRoomInfo.getStayTime();
            checkoutDateView.setText(time + getFormattedString(R.string.ih_hotel_fillin_hourlive, hour));
            dateSumView.setVisibility(View.GONE);
            checkSpit.setVisibility(View.GONE);
            checkinDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            checkoutDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            // The parenthesised text after the leave date comes from getArriveDateText, which
            // builds it from LeaveDate.
            String leaveDate = getLeaveDateText(hotelParam);
            String leaveWeek = getArriveDateText(hotelParam, true);

            checkoutDateView.setText(leaveDate + "(" + leaveWeek + ")");
            // The night count is the interval in days between LeaveDate and ArriveDate, put into a
            // string resource.
            dateSumView.setText(getFormattedString(R.string.ih_selected_days,
                    DateTimeUtils.getIntervalDays(hotelParam.LeaveDate, hotelParam.ArriveDate)));
            dateSumView.setVisibility(View.VISIBLE);
            checkSpit.setVisibility(View.VISIBLE);
            Calendar today = CalendarUtils.getCalendarInstance();
            boolean isArriveToday = HotelUtils.isSameDayByUtils(today, hotelParam.ArriveDate);
            boolean isEarlyMorning = HotelUtils.isSameDayEarlyMorning(today, hotelParam.ArriveDate);

            // When arrival is today, or falls in the same-day early-morning case, the dates shrink
            // to 14sp. Otherwise they use 16sp.
            if (isArriveToday || isEarlyMorning) {
                checkinDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                checkoutDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                checkinDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                checkoutDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        // Shows the room group name, followed by the rate-plan structure name in full-width
        // parentheses when that name is valid.
        String roomName = hotelParam.RoomInfo.getRoomGroupInfo().getName();
        String rateRanName = hotelParam.RoomInfo.getRateplanStructureNameCn();
        if (HotelUtils.isValidString(rateRanName)) {
            roomNameView.setText(roomName + "（" + rateRanName + "）");
        } else {
            roomNameView.setText(roomName);
        }
        updateBedType(hotelParam.RoomInfo);
        showBreakfast(hotelParam.RoomInfo.getBreakfastInfoToShow());
        updateSubtitle(hotelParam.RoomInfo);
        // Runs after the bed and breakfast updates because it reads their visibility, along with
        // the fast-book tag's.
        updateNewLabelLayout();
    }

    public String getLeaveDateText(HotelOrderSubmitParam hotelParam) {
        // Formats the leave date with the same month/day pattern used for the arrival date.
        return HotelUtils.formatDate("M月d日", hotelParam.getLeaveDate());
    }

    public String getArriveDateText(HotelOrderSubmitParam hotelParam, boolean hasTime) {
        // With hasTime, starts from the day text of LeaveDate. When arrival is today and LeaveDate
        // is 0 days from today, that is replaced with a fixed noon text. If the text is still
        // empty and hasTime is set, it falls back to HotelUtils.readFileToString(LeaveDate).
        // Without hasTime the result is "" unless the same-day case applies.
        String leaveTime = "";
        Calendar today = CalendarUtils.getCalendarInstance();
        boolean isArriveToday = HotelUtils.isSameDayByUtils(today, hotelParam.ArriveDate);
        if (hasTime) {
            leaveTime = DateTimeUtils.getDayText(hotelParam.LeaveDate);
        }
        int between = CalendarUtils.getDaysBetween(today, hotelParam.LeaveDate);
        if (isArriveToday && between == 0) {
            leaveTime = "今天中午";
        } else if (HotelUtils.isEmptyValue(leaveTime) && hasTime) {
            leaveTime = HotelUtils.readFileToString(hotelParam.LeaveDate);
        }
        return leaveTime;
    }

    /**
     * 显示/隐藏早餐
     *
     * @param str
     */
    public void showBreakfast(String str) {
        // An invalid or empty string hides the breakfast label instead of showing blank text.
        if (HotelUtils.isValidString(str)) {
            breakfastView.setText(str);
            breakfastView.setVisibility(View.VISIBLE);
        } else {
            breakfastView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新床型
     *
     * @param room
     */
    private void updateBedType(Room room) {
        // Prefers the rate plan's combined bed-type property, then the room's bed type. With no
        // rate plan, bedType stays empty and the label is hidden, even if the room has a bed type.
        String bedType = "";
        if (room.getRatePlanInfo() != null) {
            if (!HotelUtils.isEmptyValue(room.getRatePlanInfo().getHeChengRpBedTypeProperty())) {
                bedType = room.getRatePlanInfo().getHeChengRpBedTypeProperty();
            } else if (!HotelUtils.isEmptyValue(room.getRoomBedType())) {
                bedType = room.getRoomBedType();
            }
        }
        if (bedNameView != null) {
            if (!HotelUtils.isEmptyValue(bedType)) {
                bedNameView.setVisibility(View.VISIBLE);
                bedNameView.setText(bedType);
            } else {
                bedNameView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示/隐藏产品子标题
     *
     * @param room
     */
    private void updateSubtitle(Room room) {
        // Takes the rate-plan subtitle after passing it through HotelUtils.extractUrl. It falls
        // back to the room subtitle's name only when that result is empty.
        String subTitle = "";
        if (room.getRatePlanInfo() != null) {
            subTitle = HotelUtils.extractUrl(room.getRatePlanInfo().getHeChengSubTitle());
        }
        if (HotelUtils.isEmptyValue(subTitle) && room.getSubtitle() != null) {
            subTitle = room.getSubtitle().getName();
        }

        if (HotelUtils.isValidString(subTitle)) {
            roomCardSubtitleView.setText(subTitle);
            roomCardSubtitleView.setVisibility(View.VISIBLE);
        } else {
            roomCardSubtitleView.setVisibility(View.GONE);
        }
    }


    private void updateBookingTip(HotelOrderSubmitParam hotelParam) {

        // Tapping the tip icon reaches onClick, which opens the important-info popup.
        View tipView = bookingTipIcon;
        if (this instanceof android.view.View.OnClickListener) {
            tipView.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            tipView.setOnClickListener(this);
        }

        // For a booking product, the booking row is shown and a message with what = 3 is posted to
        // the activity to arrive 1000 ms later.
        if (hotelParam.RoomInfo.isBookingProduct()) {
            bookingLayout.setVisibility(View.VISIBLE);
            // 预约产品，延迟1秒发送提示消息
            Message msg = new Message();
            msg.what = 3;
            activity.sendMessageDelayed(msg, 1000);
        } else {
            bookingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新房型标签布局
     */
    private void updateNewLabelLayout() {
        // The label row is hidden only when the breakfast, fast-book and bed labels are all not
        // visible. If any one is visible, the row is shown.
        if (breakfastView.getVisibility() != View.VISIBLE
                && fastbookTipView.getVisibility() != View.VISIBLE
                && bedNameView.getVisibility() != View.VISIBLE) {
            findView(R.id.hotel_order_fillin_room_card_new_label_layout).setVisibility(View.GONE);
        } else {
            findView(R.id.hotel_order_fillin_room_card_new_label_layout).setVisibility(View.VISIBLE);
        }
    }

    private void updateRoomCardBackground() {
        LinearLayout topLayout = (LinearLayout) findView(R.id.hotel_fillin_room_card_top_layout);
        LinearLayout bottomLayout =
                (LinearLayout) findView(R.id.hotel_fillin_room_card_bottom_layout);
        // When the cancel rule or the mainland tip is visible, the card splits into a white top, a
        // divider and a grey bottom part. Otherwise the bottom part and divider are hidden and the
        // top uses the single white card drawable.
        if (cancelRuleDescView.getVisibility() == View.VISIBLE || mainlandExclusiveTipView.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
            findView(R.id.hotel_fillin_room_card_top_bottom_divider).setVisibility(View.VISIBLE);
            topLayout.setBackgroundResource(R.drawable.ih_hotel_fillin_room_card_white_top_part);
            bottomLayout.setBackgroundResource(R.drawable.ih_hotel_fillin_room_card_grey_bottom);
        } else {
            bottomLayout.setVisibility(View.GONE);
            topLayout.setBackgroundResource(R.drawable.ih_hotel_fillin_room_card_white);
            findView(R.id.hotel_fillin_room_card_top_bottom_divider).setVisibility(View.GONE);
        }
    }

    /**
     * 显示极速预订标签
     *
     * @param productTagInfo
     */
    public void showFastbookTag(ProductTagInfo productTagInfo) {
        // A null tag or an empty name hides the label. Both paths then recompute the label row,
        // since this label counts toward it.
        if (productTagInfo == null || HotelUtils.isEmptyValue(productTagInfo.getName())) {
            fastbookTipView.setVisibility(View.GONE);
            updateNewLabelLayout();
            return;
        }

        fastbookTipView.setVisibility(View.VISIBLE);
        fastbookTipView.setText(productTagInfo.getName());
        updateNewLabelLayout();
    }

    /**
     * 更新房间内容信息
     */
    public void updateRoomInfo(HotelOrderSubmitParam hotelParam, int selectedIndex,
                               int roomCount, int roomCountBefore) {
        // ①房间描述信息
        getNewCancelDesc(hotelParam.RoomInfo, selectedIndex, roomCount, roomCountBefore);
        // The steps run in this order: the short cancel text, the label row, then the encourage
        // list, the prepay change rule block and last the cancel rule, which also resets the card
        // background.
        String refundDesc = getShortCancelDesc(hotelParam.RoomInfo, selectedIndex, roomCount, roomCountBefore);
        updateNewLabelLayout();
        updateEncourage(hotelParam.RoomInfo, refundDesc);
        updatePrepayChangeRule(false, hotelParam.RoomInfo, selectedIndex, roomCount, roomCountBefore);
        updateCancelRule(hotelParam);
    }

    /**
     * 获得描述信息
     *
     * @param room
     * @param selectedIndex
     * @return
     */
    private String getShortCancelDesc(Room room, int selectedIndex, int roomCount, int roomCountBefore) {
        String desc = "";
        // For a prepay room, the short descriptions of all non-cancelable-free rules are joined
        // with newlines, so rules "A" and "B" give "A\nB". A prepay room with no rules gives "".
        if (room.isPrepayRoom() && room.PrepayRulesWithoutNonCancelable != null
                && !room.PrepayRulesWithoutNonCancelable.isEmpty()) {
            int size = room.PrepayRulesWithoutNonCancelable.size();
            for (int i = 0; i < size; i++) {
                desc += room.PrepayRulesWithoutNonCancelable.get(i).ShortDescription;
                if (i != size - 1) {
                    desc += "\n";
                }
            }
        } else if (!room.isPrepayRoom()) {
            // For a non-prepay room, the result is empty when a guarantee is needed for the
            // current selection. Otherwise it is the room's short cancelable description.
            if (HotelOrderFillinUtils.isNeedVouch(room, selectedIndex, roomCount, roomCountBefore)) {
                desc = "";
            } else {
                desc = room.getShortCancelableDescription();
            }
        }
        return desc;
    }

    /**
     * 更新房间描述的激励信息
     *
     * @param room
     * @param refundDesc
     */
    private void updateEncourage(Room room, String refundDesc) {
        if (encourageDataList != null) {
            encourageDataList.clear();
        } else {
            encourageDataList = new ArrayList<EncourageData>();
        }
        // The first entry is built only when the rate plan has at least two excitation texts. It
        // takes the des of items 0 and 1 and the color and type of item 0. Any items after the
        // second are ignored.
        if (room.getRatePlanInfo() != null && room.getRatePlanInfo().getExcitationText() != null
                && !room.getRatePlanInfo().getExcitationText().isEmpty()) {
            List<PromotionDescriptionInfo> promotionDescriptionBOS = room.getRatePlanInfo().getExcitationText();
            if (promotionDescriptionBOS.size() >= 2) {
                encourageDataList.add(new EncourageData(promotionDescriptionBOS.get(0).getDes(),
                        promotionDescriptionBOS.get(1).getDes(), promotionDescriptionBOS.get(0).getColor(), promotionDescriptionBOS.get(0).getType()));
            }
        }

        // This guarantee check reads the index and counts from the activity, not from
        // updateRoomInfo's arguments. A guaranteed or prepay room gets the keep-one-night entry
        // (type 1111) only when both time-selection views are gone. Any other room gets the
        // pay-on-arrival entry (type 1110).
        if (HotelOrderFillinUtils.isNeedVouch(room, activity.getSelectedIndex(), activity.getRoomCount(), activity.getRoomSelectCount())
                || room.isPrepayRoom()) {
            if (activity.findViewById(R.id.hotel_order_fillin_selecttime_imm).getVisibility() == View.GONE
                    && findView(R.id.hotel_order_fillin_selecttimelink).getVisibility() == View.GONE) {
                //保留房
                encourageDataList.add(new EncourageData(getResString(R.string.ih_hotel_fillin_encourage_title_keep_one_night),
                        getResString(R.string.ih_hotel_fillin_encourage_keep_one_night), "#43c19e", 1111));
            }
        } else {
            //无预付
            encourageDataList.add(new EncourageData(getResString(R.string.ih_hotel_fillin_encourage_title_arrive_pay),
                    getResString(R.string.ih_hotel_fillin_encourage_no_pre_pay), "#43c19e", 1110));
        }

        // A new adapter is bound on each call. The list is visible only when it holds at least one
        // entry.
        encourageAdapter = new HotelFillinEncourageAdapter(activity, encourageDataList);
        encourageListView.setAdapter(encourageAdapter);
        if (encourageDataList == null || encourageDataList.isEmpty()) {
            encourageListView.setVisibility(View.GONE);
        } else {
            encourageListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取取消规则文案
     *
     * @param isNeedCancel 为true时担保规则只使用可取消描述
     * @param room
     * @param selectedIndex
     * @return
     */
    public String getCancelRuleText(boolean isNeedCancel, Room room, int selectedIndex, int roomCount, int roomCountBefore) {
        String cancelRuleDesc = "";
        // When the rate plan uses the new cancel-rule display and the room has a cancel-rule
        // description, that text is returned first, ahead of every rule below.
        if (room.getRatePlanInfo().isUseNewCancelRuleDown() && !TextUtils.isEmpty(room.getCancelRuleDesc())) {
            return room.getCancelRuleDesc();
        }
        // A prepay room with rules joins all their full descriptions with newlines.
        // updatePrepayChangeRule later splits that text back into a title and a body.
        if (room.isPrepayRoom() && room.PrepayRules != null && !room.PrepayRules.isEmpty()) {
            int size = room.PrepayRules.size();
            for (int i = 0; i < size; i++) {
                cancelRuleDesc += room.PrepayRules.get(i).Description;
                if (i != size - 1) {
                    cancelRuleDesc += "\n";
                }
            }
        } else if (!room.isPrepayRoom()) {
            // On this path, a selected holding-time option picks the cancel rule text through its
            // rule index. Example: selectedIndex 1 in three options, where item 1 has rule index 2
            // and there are three rule options, gives options.get(2). If the index is out of
            // range, the vouch result's cancel rule is used instead.
            if (activity.isHotelConstantEnabled()) {
                if (room.getVouchResult() != null) {

                    List<HoldingTimeItem> list = room.getHoldingTimeOptions();
                    if (room.isShowHoldingTime() && list != null && list.size() > 0 && selectedIndex >= 0 && selectedIndex < list.size()) {
                        HoldingTimeItem item = list.get(selectedIndex);
                        if (item != null) {
                            int ruleIndex = item.getCancelRuleIndex();
                            List<String> options = room.getCancelRuleOptions();
                            if (options != null && options.size() > 0 && ruleIndex < options.size()) {
                                cancelRuleDesc = options.get(ruleIndex);
                            }
                        }
                    } else {
                        cancelRuleDesc = room.getVouchResult().getCancelRule();
                    }
                } else {
                    cancelRuleDesc = room.getCancelableDescription();
                }
            } else {
                // Without the hotel-constant switch, the VouchSet decides. isNeedCancel forces its
                // cancelable description. Otherwise the guarantee description is used only when a
                // guarantee is needed. With no VouchSet, the room's cancelable description is
                // used.
                VouchSet vouchSet = room.VouchSet;
                if (vouchSet != null) {
                    if (isNeedCancel) {
                        cancelRuleDesc = vouchSet.cancelableDescription;
                    } else {
                        if (HotelOrderFillinUtils.isNeedVouch(room, selectedIndex, roomCount, roomCountBefore)) {
                            cancelRuleDesc = vouchSet.Descrition;
                        } else {
                            cancelRuleDesc = vouchSet.cancelableDescription;
                        }
                    }
                } else {// 未返回担保信息，使用产品信息
                    cancelRuleDesc = room.getCancelableDescription();
                }
            }
        }
        return cancelRuleDesc;
    }

    /**
     * 获取当前距离可取消的类型
     *
     * @return
     */
    public int getNewCancelType(Room room, int selectIndex, int roomCount, int roomCountBefore) {
        // Returns -1 for a null room or an empty type list. A prepay room takes the first type. A
        // non-prepay room needing a guarantee takes the second type when there is one, else the
        // first. isFreeCancelType treats only type 0 as free.
        int cancelType = -1;
        if (null != room) {
            List<Integer> cancelTypes = room.getNewCancelType();
            if (cancelTypes != null && !cancelTypes.isEmpty()) {
                if (room.isPrepayRoom()) {
                    cancelType = cancelTypes.get(0);
                } else {
                    if (HotelOrderFillinUtils.isNeedVouch(room, selectIndex, roomCount, roomCountBefore)) {
                        if (cancelTypes.size() >= 2) {
                            cancelType = cancelTypes.get(1);
                        } else {
                            cancelType = cancelTypes.get(0);
                        }
                    } else {
                        cancelType = cancelTypes.get(0);
                    }
                }
            }
        }
        return cancelType;
    }

    /**
     * 是否免费取消类型
     *
     * @return
     */
    public boolean isFreeCancelType(Room room, int selectIndex, int roomCount, int roomCountBefore) {
        boolean isFreeCancel = false;
        int cancelType = getNewCancelType(room, selectIndex, roomCount, roomCountBefore);
        if (cancelType == 0) {
            isFreeCancel = true;
        }
        return isFreeCancel;
    }

    /**
     * 获取当前距离可取消的描述
     *
     * @return
     */
    public String getNewCancelDesc(Room room, int selectIndex, int roomCount, int roomCountBefore) {
        // Chooses the text with the same rules as getNewCancelType: the first entry, or the second
        // when a non-prepay room needs a guarantee and has two. A null room or an empty list gives
        // "".
        String cancelText = "";
        if (null != room) {
            List<String> cancelTexts = room.getNewCancelDesc();
            if (cancelTexts != null && !cancelTexts.isEmpty()) {
                if (room.isPrepayRoom()) {
                    cancelText = cancelTexts.get(0);
                } else {
                    if (HotelOrderFillinUtils.isNeedVouch(room, selectIndex, roomCount, roomCountBefore)) {
                        if (cancelTexts.size() >= 2) {
                            cancelText = cancelTexts.get(1);
                        } else {
                            cancelText = cancelTexts.get(0);
                        }
                    } else {
                        cancelText = cancelTexts.get(0);
                    }
                }
            }
        }
        return cancelText;
    }

    /**
     * 预付变更规则更新
     *
     * @param isNeedCancel
     * @param room
     * @param selectedIndex
     */
    public void updatePrepayChangeRule(boolean isNeedCancel, Room room, int selectedIndex, int roomCount, int roomCountBefore) {
        // Hides the block when the rule text is empty. When the text has several lines and the
        // first is non-empty, the first line becomes the title and the rest is the body. For
        // example "T\nA\nB" gives title "T" and body "A\nB". Single-line text, or text starting
        // with a newline, goes entirely into the body with the title hidden.
        String cancelRuleDesc = getCancelRuleText(isNeedCancel, room, selectedIndex, roomCount, roomCountBefore);
        if (!HotelUtils.isEmptyValue(cancelRuleDesc)) {
            prepayChangeRuleLayout.setVisibility(View.VISIBLE);
            String[] array = cancelRuleDesc.split("\n");
            String prepayText;
            if (array.length > 1 && !HotelUtils.isEmptyValue(array[0])) {
                prepayText = cancelRuleDesc.substring(array[0].length() + 1);
                prepayChangeRuleTitle.setVisibility(View.VISIBLE);
                prepayChangeRuleTitle.setText(array[0]);
            } else {
                prepayText = cancelRuleDesc;
                prepayChangeRuleTitle.setVisibility(View.GONE);
            }
            prepayChangeRuleText.setText(prepayText);
        } else {
            prepayChangeRuleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // Clicks that the activity reports as rapid are dropped before any view id is checked.
        if (activity.isRapidClick())
            return;

        if (view.getId() == R.id.hotel_fillin_title_room_detail) {
            activity.showFillinRoomWindow();
            MVTTools.recordClickEvent("hotelFillingOrderPage", "roomdetailnew");
        } else if (view.getId() == R.id.hotel_fillin_title_booking_tip) {
            showImportantInfo();
        } else if (view.getId() == R.id.hotel_order_fillin_checkin_read) {
            openCheckInDescription();
        }
    }

    private void openCheckInDescription() {
        MVTTools.recordClickEvent("hotelFillingOrderPage", "checkrequired");
        // Collects the reserve note, the cancel-rule visualization, the activity's order tips and
        // the current text of the check-in notice view. These are passed to the description screen
        // under the four keys below.
        HotelOrderSubmitParam hotelParam = activity.getSubmitParam();
        Intent intent = new Intent(activity, HotelOrderFillinCheckInDesActivity.class);
        String reserveNote = hotelParam.RoomInfo.getRatePlanInfo().getApplicablePeopleTipsB();
        CancelRuleVisualization cancelRuleVisualization = hotelParam.RoomInfo.getRatePlanInfo().getCancelRuleVisualization();
        String payTip = activity.getOrderTips();

        TextView textView = (TextView) findView(R.id.hotel_order_fillin_check_in_notice_text);
        String checkInTime = textView.getText().toString();

        intent.putExtra("reserve_note", reserveNote);
        intent.putExtra("cancelRuleVisualization", cancelRuleVisualization);
        intent.putExtra("pay_tip", payTip);
        intent.putExtra("check_in_time", checkInTime);
        startTargetActivity(intent);
    }

    /**
     * 弹窗显示预订必读重要信息
     */
    public void showImportantInfo() {
        // Gathers the non-empty policy texts in a fixed order. No popup appears when the info is
        // null or every text is empty.
        ImportantInfo importantInfo = activity.getImportantInfo();
        if (importantInfo != null) {

            List<String> importantInfoString = new ArrayList<String>();
            if (HotelUtils.isValidString(importantInfo.getElongPolicy())) {
                importantInfoString.add(importantInfo.getElongPolicy());
            }
            if (HotelUtils.isValidString(importantInfo.getPolicyExtracharges())) {
                importantInfoString.add(importantInfo.getPolicyExtracharges());
            }
            if (HotelUtils.isValidString(importantInfo.getPolicyParking())) {
                importantInfoString.add(importantInfo.getPolicyParking());
            }
            if (HotelUtils.isValidString(importantInfo.getOtherInformation())) {
                importantInfoString.add(importantInfo.getOtherInformation());
            }
            if (HotelUtils.isValidString(importantInfo.getPolicyInternet())) {
                importantInfoString.add(importantInfo.getPolicyInternet());
            }
            if (HotelUtils.isValidString(importantInfo.getPolicyChildren())) {
                importantInfoString.add(importantInfo.getPolicyChildren());
            }
            if (HotelUtils.isValidString(importantInfo.getPolicyHotelPets())) {
                importantInfoString.add(importantInfo.getPolicyHotelPets());
            }
            if (HotelUtils.isValidString(importantInfo.getPolicyPrepay())) {
                importantInfoString.add(importantInfo.getPolicyPrepay());
            }

            int size = importantInfoString.size();
            if (size > 0) {
                // Stops if the activity is finishing, before any popup is built.
                if (activity.isFinishing()) {
                    return;
                }
                // The popup lists the collected texts at 14sp in adapter mode 0, using the
                // round-corner layout with hotel_popup_center_close as its close view.
                HotelWindowRoundAdapter adapter = new HotelWindowRoundAdapter(activity,
                        importantInfoString.toArray(new String[size]), true);
                adapter.setTextSize(14f);
                adapter.setMode(0);
                PopupWindowUtils.showCenterListPopup(activity, R.layout.ih_hotel_window_center_roundcorner_noclose,
                        getResString(R.string.ih_hotel_fillin_booking_importantinfo_title), adapter,
                        R.id.hotel_popup_center_close);
            }
        }
    }

}
