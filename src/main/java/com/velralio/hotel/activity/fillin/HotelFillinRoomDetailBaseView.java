/*
 * Fills a room detail panel on the order fill-in page from an HotelOrderSubmitParam, an optional
 * JSON string of extra room data and a scene code. setRoomDetailBaseData stores the three inputs,
 * looks up the child views of the inflated layout, then bindData writes the hotel header, stay
 * dates, room name and image, the facility grid and the tag list. bindData reads the cancel rule
 * and the on-time-confirm flag from the JSON first, because getTags, called near its end, filters
 * tags by that flag and by sceneType. getLeaveDateText and getLeaveTimeText take the order as a
 * parameter, so they can build check-out text for any order object.
 */
package com.velralio.hotel.activity.fillin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.adapter.HotelAdditionInfoAdapter;
import com.velralio.hotel.adapter.HotelFillinRoomTagAdapter;
import com.velralio.hotel.adapter.HotelUpdateRecommendAdditionInfoAdapter;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HourRoomInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomUpgradeReason;
import com.velralio.hotel.ui.MaxHeightListView;
import com.velralio.hotel.ui.NoScrollGridView;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.myelong.usermanager.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 填写页，房型详情（公共部分）
 */

public class HotelFillinRoomDetailBaseView extends FrameLayout implements HotelFillinRoomTagAdapter.OnItemClickShowHaonBaoListener {

    /**
     * Robust hot-patch hook read by the PatchProxy check at the top of each method; when a patch
     * handles the call, isSupported is true and the method returns at once, or returns the patched
     * result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the inflated room layout; bindViews searches it for every child view.
     */
    protected View contentView;

    private TextView hotelNameView;    // 酒店名称
    private TextView hotelStarView;    // 酒店星级
    private TextView hotelScoreView;   // 酒店点评分
    private TextView roomTypeView;     // 房型名称
    private TextView cancelRuleView;   //  取消政策
    private TextView checkinTimeView;  //  入住时间
    private TextView checkoutTimeView; //  离店时间
    private TextView nightsView;       //  入住天数
    private TextView checkoutTitleView;				  //  离店标题

    private NoScrollGridView facilitiesGridView; //  房间设施
    private MaxHeightListView tagListView;       //  房型标签
    private ImageView roomImageView;    // 房型图片

    private LinearLayout topLayout;         // 顶部整个布局
    private LinearLayout bedCancelRuleLayout;    // 床型取消政策布局

    protected HotelOrderSubmitParam orderSubmitParam;    // 预订信息
    /**
     * Taken from orderSubmitParam.RoomInfo in bindData; when it is null the room name stays empty
     * and no image is loaded.
     */
    private RoomGroupInfo roomGroupInfo;     // 房型信息，图片、设施等信息
    protected String roomExtraInfo;      // 房型附加信息（JSON）
    protected int sceneType;             // 来源场景

    /**
     * Assigned only when roomExtraInfo is non-empty; otherwise it keeps its previous value, which
     * is null on the first bind.
     */
    protected String cancelRule;         // 附加信息中的取消政策
    /**
     * Read by getTags to decide whether the tag with id 7 is shown in scenes 0 and 1; set to false
     * when there is no extra JSON.
     */
    private boolean onTimeConfirm;  //是否显示即时确认
    /**
     * The constructing Context cast to Activity; used for the adapters, string resources and dp
     * conversion.
     */
    private Activity activity;

    public HotelFillinRoomDetailBaseView(Context context) {
        this(context, null);
    }

    public HotelFillinRoomDetailBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelFillinRoomDetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Throws ClassCastException unless the view is created with an Activity context.
        activity = (Activity) context;
        // Inflated with a null parent, so the root's XML layout params are not applied; addView
        // then gives it default FrameLayout params.
        contentView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_room, null);
        addView(contentView);
    }

    /**
     * Assigns all three fields before bindData runs, because bindData and getTags read them. Each
     * call looks up the views again and rebuilds the adapters, so it can be repeated with new
     * data. orderSubmitParam and its RoomInfo must be non-null, since bindData dereferences them
     * directly.
     */
    public void setRoomDetailBaseData(HotelOrderSubmitParam orderSubmitParam, String roomExtraInfo, int sceneType) {
        if (PatchProxy.proxy(new Object[]{orderSubmitParam, roomExtraInfo, new Integer(sceneType)}, this, changeQuickRedirect, false, 18832, new Class[]{HotelOrderSubmitParam.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        this.orderSubmitParam = orderSubmitParam;
        this.roomExtraInfo = roomExtraInfo;
        this.sceneType = sceneType;
        bindViews(contentView);
        bindData();
    }

    /**
     * The casts require the layout to use these view types for these ids.
     */
    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18833, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // 顶部
        hotelNameView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_hotel_name);
        hotelStarView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_hotel_star);
        hotelScoreView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_hotel_score);
        cancelRuleView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_hotel_cancelrule);
        roomTypeView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_hotel_hotelRoomType);
        // 入住时间、点评等
        checkinTimeView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_checkin_time);
        checkoutTimeView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_checkout_time);
        nightsView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_nights);
        checkoutTitleView = (TextView) view.findViewById(R.id.hotel_order_fiilin_room_checkout_time_title);
        // 房型设施
        facilitiesGridView = (NoScrollGridView) view.findViewById(R.id.hotel_order_fiilin_room_facilities);
        // 房型标签
        tagListView = (MaxHeightListView) view.findViewById(R.id.hotel_order_fiilin_room_tag);
        // 房型图片
        roomImageView = (ImageView) view.findViewById(R.id.hotel_order_fiilin_room_img);

        topLayout = (LinearLayout) view.findViewById(R.id.hotel_order_fillin_room_toplayout);
        bedCancelRuleLayout = (LinearLayout) view.findViewById(R.id.hotel_order_fiilin_room_bed_cancel_rule);

    }

    /**
     * 绑定数据
     */
    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18834, new Class[0], void.class).isSupported) {
            return;
        }
        // A malformed non-empty string makes fastjson's parseObject throw.
        if (HotelUtils.isNotEmpty(roomExtraInfo)) {
            JSONObject roomExtra = JSONObject.parseObject(roomExtraInfo);
            cancelRule = roomExtra.getString("cancelRule");                // 取消政策
            int isShowOnTimeConfirm = roomExtra.getIntValue("isShowOnTimeConfirm");
            onTimeConfirm = isShowOnTimeConfirm == 0 ? true : false;//是否显示即时确认
        } else {
            onTimeConfirm = false;
        }
        hotelNameView.setText(orderSubmitParam.HotelName);                 // 酒店名
        hotelStarView.setText(HotelUtils.getStarText(false, orderSubmitParam.star)); // 酒店星级
        // The score is hidden when null or numerically zero; compareTo ignores scale, so 0.0 also
        // hides it. Otherwise it is rounded half-up to one decimal, e.g. 4.65 becomes "4.7分" and 5
        // becomes "5.0分".
        if (orderSubmitParam.commentScore != null && orderSubmitParam.commentScore.compareTo(BigDecimal.ZERO) != 0) {
            hotelScoreView.setText(orderSubmitParam.commentScore.setScale(1, BigDecimal.ROUND_HALF_UP) + "分"); // 酒店点评分
            hotelScoreView.setVisibility(View.VISIBLE);
        } else {
            hotelScoreView.setVisibility(View.GONE);
        }
        cancelRuleView.setText(cancelRule);
        Calendar calendarNow = CalendarUtils.getCurrentCalendar();
        boolean isSameData = HotelUtils.isSameDay(calendarNow, orderSubmitParam.ArriveDate);         // 入住是否当天
        HotelUtils.isEarlyMorning(calendarNow, orderSubmitParam.ArriveDate);
        // Hour rooms hide the check-out title and the night count and show a time window plus the
        // stay length; a room flagged hourly but lacking HourRoomInfo takes the normal branch.
        if (orderSubmitParam.RoomInfo.isHourRoom() && orderSubmitParam.RoomInfo.getHourRoomInfo() != null) {//钟点房
            HourRoomInfo hourRoomInfo = orderSubmitParam.RoomInfo.getHourRoomInfo();

            checkoutTitleView.setVisibility(View.GONE);
            nightsView.setVisibility(View.GONE);

            String checkInStr = HotelUtils.formatCalendar(orderSubmitParam.ArriveDate, "M月d日");
            // For a same-day arrival the date comes from the current time through getDisplayDate
            // instead of from ArriveDate.
            if (isSameData)
                checkInStr = HotelUtils.formatDate("M月d日", HotelUtils.getDisplayDate(calendarNow));
            // Joins the two values with a dash, e.g. 10:00 and 14:00 give "10:00-14:00"; the
            // stay-time resource string filled with getStayTime() is appended after it.
            String checkOutStr = hourRoomInfo.getEarlyArriveDate() + "-" + hourRoomInfo.getLateCheckInTime();
            String stayTime = hourRoomInfo.getStayTime();
            checkinTimeView.setText(checkInStr);
            checkoutTimeView.setText(checkOutStr + activity.getString(R.string.ih_hotel_fillin_roomdetail_hourlive, stayTime));
        } else {
            // Made visible again because an earlier hour-room bind may have hidden them.
            checkoutTitleView.setVisibility(View.VISIBLE);
            nightsView.setVisibility(View.VISIBLE);

            String checkIn = DateTimeUtils.formatDate("M月d日", orderSubmitParam.ArriveDate);               // 入住
            String checkInTime = DateTimeUtils.getDateDesc(2, orderSubmitParam.ArriveDate, true);
            String checkOut = getLeaveDateText(orderSubmitParam);   // 离店
            String lastCheckOutTime = getLeaveTimeText(orderSubmitParam, true);
            checkinTimeView.setText(checkIn + "  " + checkInTime);
            checkoutTimeView.setText(checkOut + "  " + lastCheckOutTime);
            // Night count between arrival and leave, e.g. a two-night stay reads "共2晚".
            nightsView.setText("共" + HotelUtils.getNights(orderSubmitParam.ArriveDate, orderSubmitParam.LeaveDate) + "晚");
        }
        String productName = "";
        // The name defaults to empty; with room group info it is the group name, replaced by
        // RoomInfo's product name for an upgrade room whose product name is non-empty.
        roomGroupInfo = orderSubmitParam.RoomInfo.getRoomGroupInfo();
        if (roomGroupInfo != null) {
            productName = roomGroupInfo.getName();              // 房型名称
            String upgradeProductName = orderSubmitParam.RoomInfo.getProductName();
            // 升级房优先显示产品名称
            if (orderSubmitParam.RoomInfo.isIsUpgradeRoom() && !HotelUtils.isEmpty((Object) upgradeProductName)) {
                productName = upgradeProductName;
            }
        }
        roomTypeView.setText(productName);

        if (roomGroupInfo != null) {
            String imgUrl = roomGroupInfo.getCoverImageUrl();
            // An empty cover URL leaves roomImageView unchanged, so an image from an earlier bind
            // stays.
            if (HotelUtils.isNotEmpty(imgUrl))
                ImageLoader.displayImage(imgUrl, roomImageView);
        }

        // Only scenes 1 and 2 can show upgrade reasons; every other scene, and these two scenes
        // without reasons, fill the grid with room addition info.
        if (sceneType == 1 || sceneType == 2) {
            if (orderSubmitParam != null && orderSubmitParam.RoomInfo != null && orderSubmitParam.RoomInfo.getRoomUpgradeRecInfo() != null &&
                    orderSubmitParam.RoomInfo.getRoomUpgradeRecInfo().getRoomUpgradeReasonList() != null && orderSubmitParam.RoomInfo.getRoomUpgradeRecInfo().getRoomUpgradeReasonList().size() > 0) {
                // 有升级推荐理由时，设施区域改为展示推荐理由
                List<RoomUpgradeReason> upgradeReasonList = orderSubmitParam.RoomInfo.getRoomUpgradeRecInfo().getRoomUpgradeReasonList();
                // Reason mode switches the grid to two columns, 24dp vertical spacing and
                // 8/20/8/4dp padding, converted to pixels; the other branches do not reset these
                // settings.
                HotelUpdateRecommendAdditionInfoAdapter additionInfoAdapter = new HotelUpdateRecommendAdditionInfoAdapter(activity, upgradeReasonList);
                facilitiesGridView.setNumColumns(2);
                int horizontalSpacing = HotelUtils.dip2px(activity, 24f);
                facilitiesGridView.setVerticalSpacing(horizontalSpacing);
                int pandingLeft = HotelUtils.dip2px(activity, 8f);
                int paddingTop = HotelUtils.dip2px(activity, 20f);
                int pandingBottom = HotelUtils.dip2px(activity, 4f);
                facilitiesGridView.setPadding(pandingLeft, paddingTop, pandingLeft, pandingBottom);
                facilitiesGridView.setAdapter(additionInfoAdapter);
                facilitiesGridView.requestLayout();

            } else {
                List<RoomAdditionInfo> additionInfos = HotelProductHelper.getAdditionInfos(orderSubmitParam.RoomInfo.getRoomGroupInfo());
                // With no addition info no adapter is set, so the grid keeps any adapter it
                // already had.
                if (!HotelUtils.isEmpty((Object) additionInfos)) {
                    HotelAdditionInfoAdapter additionInfoAdapter = new HotelAdditionInfoAdapter(activity, additionInfos);
                    additionInfoAdapter.setTextColor("#333333");
                    facilitiesGridView.setAdapter(additionInfoAdapter);
                }
            }
        } else {
            List<RoomAdditionInfo> additionInfos = HotelProductHelper.getAdditionInfos(orderSubmitParam.RoomInfo.getRoomGroupInfo());
            if (!HotelUtils.isEmpty((Object) additionInfos)) {
                HotelAdditionInfoAdapter additionInfoAdapter = new HotelAdditionInfoAdapter(activity, additionInfos);
                additionInfoAdapter.setTextColor("#333333");
                facilitiesGridView.setAdapter(additionInfoAdapter);
            }
        }

        // Tags are rebuilt on every bind, and item clicks call back into onPositionClick on this
        // view.
        HotelFillinRoomTagAdapter tagAdapter = new HotelFillinRoomTagAdapter(getTags(), activity);
        tagAdapter.setItemClickListener(this);
        tagListView.setAdapter(tagAdapter);

        HotelUtils.adjustTextWidth(activity, hotelNameView, topLayout, 24);
        HotelUtils.adjustTextWidth(activity, roomTypeView, bedCancelRuleLayout, 140);
    }


    /**
     * Formats the leave date as month and day, e.g. 3月5日, reading getLeaveDate() rather than the
     * LeaveDate field used by the other methods.
     */
    public String getLeaveDateText(HotelOrderSubmitParam mOrderSubmitData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mOrderSubmitData}, this,
                changeQuickRedirect, false, 18835,
                new Class[]{HotelOrderSubmitParam.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return HotelUtils.formatDate("M月d日", mOrderSubmitData.getLeaveDate());
    }

    /**
     * 获取离店时间。
     */
    public String getLeaveTimeText(HotelOrderSubmitParam mOrderSubmitData, boolean needPreCheckTime) {
        // With needPreCheckTime set, the text starts from getLeaveDateDesc. A stay that starts
        // today and ends today yields "今天中午" even when the flag is false. Otherwise an empty
        // description falls back to getLeaveTimeDesc, but only when the flag is set; without it
        // the result is an empty string.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mOrderSubmitData,
                        new Byte(needPreCheckTime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18836,
                new Class[]{HotelOrderSubmitParam.class, boolean.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Calendar calendarNow = CalendarUtils.getCurrentCalendar();
        boolean isSameData = HotelUtils.isSameDay(calendarNow, mOrderSubmitData.ArriveDate);         // 入住是否当天
        String time = "";
        if (needPreCheckTime) {
            time = DateTimeUtils.getLeaveDateDesc(mOrderSubmitData.LeaveDate);
        }
        // Measured from the current time, not from ArriveDate.
        int nights = CalendarUtils.getDayDiff(calendarNow, mOrderSubmitData.LeaveDate);

        if (isSameData && nights == 0) {
            time = "今天中午";
        } else if (HotelUtils.isEmpty((Object) time) && needPreCheckTime) {
            time = HotelUtils.getLeaveTimeDesc(mOrderSubmitData.LeaveDate);
        }
        return time;
    }


    /**
     * 获取房型标签
     *
     * @return
     */
    private List<ProductTagInfo> getTags() {
        // Builds a new list in source order; a null tag list gives an empty list and null entries
        // are skipped. Ids 24, 20, 21, 14, 28 and 15 are always kept, and 58 and 59 only for a
        // logged-in user. In scenes 0 and 1, id 7 is kept only when onTimeConfirm is set. In scene
        // 2, ids 32 and 7 are kept, and other scenes add neither. Each id matches one rule, so
        // each occurrence in the source is added at most once.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18837, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ProductTagInfo> tags = new ArrayList<ProductTagInfo>();
        if (orderSubmitParam.RoomInfo.getTags() == null) {
            return tags;
        }
        for (ProductTagInfo tag : orderSubmitParam.RoomInfo.getTags()) {
            if (tag == null) {
                continue;
            }
            if (24 == tag.getId()
                    || 20 == tag.getId()
                    || 21 == tag.getId()
                    || 14 == tag.getId()
                    || 28 == tag.getId()
                    || 15 == tag.getId()) {
                tags.add(tag);
            }
            if (User.getInstance().isLogin()) {
                // 仅登录用户显示的标签
                if (58 == tag.getId()
                        || 59 == tag.getId()) {
                    tags.add(tag);
                }
            }

            if (sceneType == 0 || sceneType == 1) {
                if (7 == tag.getId() && onTimeConfirm) {//即时确认
                    tags.add(tag);
                }
            } else if (sceneType == 2) {
                if (32 == tag.getId()) {
                    tags.add(tag);
                }
                if (7 == tag.getId()) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /**
     * Empty here, so clicks on tag items do nothing unless a subclass overrides this method.
     */
    @Override
    public void onPositionClick(String tagId) {
    }

}
