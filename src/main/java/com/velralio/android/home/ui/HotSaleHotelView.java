/*
 * Shows five promotional hotel channel images and opens the channel behind a tapped image. setData
 * keeps the channel list, hides the view unless it has at least five entries, loads the first five
 * images and records a show event. A tap is debounced for 700 ms and mapped to slot 0–4.
 * openChannel stores that channel in selectedChannel and opens it through openChannelLink, or
 * first opens login when the channel requires it, and onActivityResult resumes afterwards.
 * openChannelLink builds either a web URL with city and date parameters or a route URL carrying an
 * encoded JSON filter, then records a click event.
 */
package com.velralio.android.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.R;
import com.velralio.android.home.R2;
import com.velralio.android.home.entity.SaleChannelInfo;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.home.utils.Utils;
import com.velralio.common.route.RouteCenter;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 特价酒店
 */
public class HotSaleHotelView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ButterKnife fills these five fields in initView; their order matches channel indices 0 to 4
     * in setData and setOnClick.
     */
    @BindView(R2.id.rv_special_one)
    ImageView specialOneRv;

    @BindView(R2.id.rv_special_two)
    ImageView specialTwoRv;

    @BindView(R2.id.rv_special_three)
    ImageView specialThreeRv;

    @BindView(R2.id.rv_special_four)
    ImageView specialFourRv;

    @BindView(R2.id.rv_special_five)
    ImageView specialFiveRv;

    /**
     * Built in initViews and reused for every image load: memory and disk caching, with corners
     * rounded to 2 dp.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Time of the last accepted tap for the 700 ms debounce; starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;

    /**
     * Set by setData even when too short to display; openChannel reads it by index.
     */
    private List<SaleChannelInfo> channels;
    /**
     * Carries the tapped channel from openChannel to openChannelLink, including across the login
     * round trip.
     */
    private SaleChannelInfo selectedChannel;

    /**
     * Sent with the login route and matched in onActivityResult to tell the login result apart
     * from other results.
     */
    private final int requestCode = 269484100;

    public HotSaleHotelView(Context context) {
        super(context);
        // All three constructors go through initView, so inflation and binding happen once per
        // instance.
        initView(null, 0);
    }

    public HotSaleHotelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public HotSaleHotelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{attrs, new Integer(defStyle)}
                , this
                , changeQuickRedirect
                , false
                , 5987
                , new Class[]{AttributeSet.class, int.class}
                , Void.TYPE).isSupported) {
            return;
        }

        // inflate attaches the layout to this view. ButterKnife.bind must come after it so the
        // bound ids exist, and initViews comes last because it uses the bound fields.
        inflate(getContext(), R.layout.hp_view_hot_sale_hotel, this);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[0]
                , this
                , changeQuickRedirect
                , false
                , 5988
                , new Class[0]
                , Void.TYPE).isSupported) {
            return;
        }

        // Heights are fixed before any image loads, so the slots keep their size while still
        // empty.
        setHotSaleViewHeight(specialOneRv);
        setHotSaleViewHeight(specialTwoRv);
        setHotSaleViewHeight(specialThreeRv);
        setHotSaleViewHeight(specialFourRv);
        setHotSaleViewHeight(specialFiveRv);
        // A corner radius of 2 dp, converted to pixels by HomeConUtils.dip2px.
        RoundedBitmapDisplayer displayer = new RoundedBitmapDisplayer(HomeConUtils.dip2px(getContext(), 2.0F));
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(displayer)
                .cacheOnDisk(true).build();
    }

    /**
     * One handler for all five slots; the index chosen below must match the image order used in
     * setData.
     */
    @OnClick({R2.id.rv_special_one, R2.id.rv_special_two, R2.id.rv_special_three, R2.id.rv_special_four, R2.id.rv_special_five})
    void setOnClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{view}
                , this
                , changeQuickRedirect
                , false
                , 5989
                , new Class[]{View.class}
                , Void.TYPE).isSupported) {
            return;
        }
        // Extra taps within the debounce window are dropped before any lookup.
        if (isFastClick()) return;
        int i = view.getId();
        // rv_special_one maps to index 0, rv_special_two to 1, and so on up to rv_special_five at
        // 4.
        if (i == R.id.rv_special_one) {
            openChannel(0);
        } else if (i == R.id.rv_special_two) {
            openChannel(1);
        } else if (i == R.id.rv_special_three) {
            openChannel(2);
        } else if (i == R.id.rv_special_four) {
            openChannel(3);
        } else if (i == R.id.rv_special_five) {
            openChannel(4);
        }
    }

    private boolean isFastClick() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[0]
                    , this
                    , changeQuickRedirect
                    , false
                    , 5990
                    , new Class[0]
                    , boolean.class);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }

        long _t = SystemClock.elapsedRealtime();
        // 700 ms window: an accepted tap at 5,000 ms blocks further taps up to 5,700. A tap at
        // exactly 5,700 is still rejected and does not move lastClickTime.
        if (_t - lastClickTime > 700) {
            lastClickTime = _t;
            return false;
        }
        return true;
    }

    /**
     * 跳转到指定渠道
     *
     * @param index 渠道的下标
     */
    private void openChannel(int index) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{index}
                , this
                , HotSaleHotelView.changeQuickRedirect
                , false
                , 5991
                , new Class[]{int.class}
                , Void.TYPE).isSupported) {
            return;
        }

        // Returns silently when there is no data or the index is past the end, e.g. a list of
        // three channels tapped at index 4.
        if (channels == null || channels.size() <= index) return;
        // Stored before the login check so onActivityResult can resume with the same channel.
        selectedChannel = channels.get(index);
        if (selectedChannel == null) return;
        // Only a login value of 1 requires a logged-in user; any other value opens directly.
        if (selectedChannel.getLogin() == 1) {//需要登录
            if (!User.getInstance().isLogin()) {
                // Opens login for a result; the channel opens later only if the host forwards that
                // result to onActivityResult.
                RouteCenter.openRouteWithRequestCode(getContext(), RouteConfig.LoginActivity.getRoutePath(), requestCode);
            } else {
                openChannelLink();
            }
        } else {
            openChannelLink();
        }
    }

    private void openChannelLink() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[0]
                , this
                , HotSaleHotelView.changeQuickRedirect
                , false
                , 5992
                , new Class[0]
                , Void.TYPE).isSupported) {
            return;
        }

        // Dates are sent in yyyy-MM-dd form in both branches.
        SimpleDateFormat dateFormat = HomeConUtils.getDateFormat("yyyy-MM-dd");
        String channelLink = selectedChannel.getLink();
        int channelLinkType = selectedChannel.getLinkType();
        // City and dates come from the saved hotel search; when no city is saved, the located city
        // name and the id looked up for it are used instead.
        SharedPreferences preferences = getContext().getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
        String sCityName = preferences.getString("hotelsearch_general_city", BDLocationManager.getInstance().getCityName());
        String sCityId = preferences.getString("hotelsearch_general_cityid", CityDataUtil.getCityIdByName(getContext(), BDLocationManager.getInstance().getCityName()));
        String sCheckInDate = preferences.getString("hotelsearch_general_checkin_date", "");
        String sCheckOutDate = preferences.getString("hotelsearch_general_checkout_date", "");

        Calendar checkInDate_ = null;
        Calendar checkOutDate_ = null;
        // Both saved dates must be non-empty before either is parsed; otherwise both Calendar
        // values stay null.
        if (!TextUtils.isEmpty(sCheckInDate) && !TextUtils.isEmpty(sCheckOutDate)) {
            checkInDate_ = HotelUtils.parseServerDate("", sCheckInDate);
            checkOutDate_ = HotelUtils.parseServerDate("", sCheckOutDate);
        }
        if (channelLinkType == 0) {// 跳转H5地址
            // An empty link opens nothing in this branch, but the click event is still recorded at
            // the end.
            if (!TextUtils.isEmpty(channelLink)) {
                // 增加统一的城市与时间参数
                StringBuilder sb = new StringBuilder();
                sb.append("");
                // Picks the separator so the parameters join any existing query string: a link
                // containing ?a=1 gets &cityname=..., while a link with no ? gets ?cityname=....
                if (channelLink.contains("?")) {
                    sb.append("&").append("cityname").append("=");
                } else {
                    sb.append("?").append("cityname").append("=");
                }
                sb.append(sCityName);
                sb.append("&").append("city").append("=");
                sb.append(sCityId);
                if ("1006".equals(selectedChannel.getChannelId())) {// 渠道1006单独计算入住离店时间
                    // All three calendars start at the current date; check-in and check-out are
                    // then shifted or overwritten below.
                    Calendar calendarToday = CalendarUtils.getCurrentCalendar();
                    Calendar calendarChekin = CalendarUtils.getCurrentCalendar();
                    Calendar calendarChekout = CalendarUtils.getCurrentCalendar();
                    if (checkInDate_ == null) {// 获取不到时间的情况 入住：当前日期+3天、离店：当前日期 + 4天
                        // For example, on the 10th with no saved dates, check-in becomes the 13th
                        // and check-out the 14th.
                        calendarChekin.add(Calendar.DATE, 3);
                        calendarChekout.add(Calendar.DATE, 4);
                    } else {
                        // calendarToday becomes the earliest allowed check-in, three days out, and
                        // is then compared with the saved check-in.
                        calendarToday.add(Calendar.DATE, 3);
                        calendarChekin.setTime(checkInDate_.getTime());// 获取原入住时间
                        if (calendarToday.after(calendarChekin)) {// 当前 + 3天 大于原入住时间 直接将入住时间设置为当前 + 3天 、离店：当前日期 + 4天
                            calendarChekin.setTime(calendarToday.getTime());// 入住时间：当前 + 3天
                            calendarToday.add(Calendar.DATE, 1);// 当前 + 4天
                            calendarChekout.setTime(calendarToday.getTime());// 离店时间：当前 + 4天

                        } else {// 原入住时间不早于当前 + 3天
                            // Without a parsed check-out, calendarChekout keeps the current date.
                            if (checkOutDate_ != null) {
                                calendarChekout.setTime(checkOutDate_.getTime());// 使用原离店时间
                            }
                        }
                    }
                    sb.append("&").append("indate").append("=");
                    sb.append(dateFormat.format(calendarChekin.getTime()));
                    sb.append("&").append("outdate").append("=");
                    sb.append(dateFormat.format(calendarChekout.getTime()));
                } else {
                    // Other channels get dates only when a saved check-in was parsed, and then use
                    // the saved pair unchanged.
                    if (checkInDate_ != null) {
                        sb.append("&").append("indate").append("=");
                        sb.append(dateFormat.format(checkInDate_.getTime()));
                        sb.append("&").append("outdate").append("=");
                        sb.append(dateFormat.format(checkOutDate_.getTime()));
                    }
                }

                // The built parameters are appended to the channel's own link before it is opened
                // in WebViewActivity.
                channelLink += sb.toString();

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", channelLink);
                getContext().startActivity(intent);
            }
        } else {

            // 跳转原生渠道
            JSONObject jsonObject = new JSONObject();
            // Builds an object with a filters array holding one entry for the chosen channel
            // (paramId, typeId, id, nameCn, parentTypeName), plus cityName and, when both were
            // parsed, checkInDate and checkOutDate.
            JSONArray jsonArray = new JSONArray();
            JSONObject temp = new JSONObject();

            temp.put("paramId", selectedChannel.getParamId());
            temp.put("typeId", selectedChannel.getTypeId());
            temp.put("id", selectedChannel.getId());
            temp.put("nameCn", selectedChannel.getNameCn());
            temp.put("parentTypeName", "优惠促销");
            jsonArray.add(temp);
            jsonObject.put("filters", jsonArray);
            jsonObject.put("cityName", sCityName);
            if (checkInDate_ != null && checkOutDate_ != null) {
                jsonObject.put("checkOutDate", dateFormat.format(checkOutDate_.getTime()));
                jsonObject.put("checkInDate", dateFormat.format(checkInDate_.getTime()));
            }

            String url;
            try {
                // The JSON text is URL-encoded and appended directly to the channel link, with no
                // separator added.
                url = channelLink + URLEncoder.encode(JSON.toJSONString(jsonObject), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // UTF-8 is a charset every Java platform must support, so this empty fallback
                // route is only a formality.
                url = "";
            }
            RouteCenter.openRoute(getContext(), url);
        }

        // Runs after both branches, whether or not anything was opened.
        setMvt(selectedChannel.getChannelId());
    }

    private void setMvt(String channelId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{channelId}
                , this
                , changeQuickRedirect
                , false
                , 5993
                , new Class[]{String.class}
                , Void.TYPE).isSupported) {
            return;
        }
        // An empty id records nothing. Otherwise the id is prefixed, e.g. channel 1006 gives
        // ES_Sale1006, which is set as the channel marker and logged as a homePage click.
        if (TextUtils.isEmpty(channelId)) return;
        String mvtID = "ES_Sale" + channelId;
        MVTTools.setCH(mvtID);
        MVTTools.recordClickEvent("homePage", mvtID);
    }

    public void setData(List<SaleChannelInfo> datas) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{datas}
                , this
                , changeQuickRedirect
                , false
                , 5994
                , new Class[]{List.class}
                , Void.TYPE).isSupported) {
            return;
        }
        // The list is kept even when it is rejected below, so openChannel still checks its size
        // before indexing.
        this.channels = datas;
        // Fewer than five channels hides the whole view; entries past the fifth are ignored.
        if (this.channels == null || this.channels.size() < 5) {
            setVisibility(GONE);
            return;
        }
        ImageLoader.getInstance().displayImage(channels.get(0).getImgUrl(), specialOneRv, imageOptions);
        ImageLoader.getInstance().displayImage(channels.get(1).getImgUrl(), specialTwoRv, imageOptions);
        ImageLoader.getInstance().displayImage(channels.get(2).getImgUrl(), specialThreeRv, imageOptions);
        ImageLoader.getInstance().displayImage(channels.get(3).getImgUrl(), specialFourRv, imageOptions);
        ImageLoader.getInstance().displayImage(channels.get(4).getImgUrl(), specialFiveRv, imageOptions);
        // The view is made visible only after all five loads have started, and the show event is
        // recorded only in that case.
        setVisibility(VISIBLE);
        setShowMvt();
    }

    private void setHotSaleViewHeight(ImageView target) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{target}
                , this
                , changeQuickRedirect
                , false
                , 5995
                , new Class[]{ImageView.class}
                , Void.TYPE).isSupported) {
            return;
        }

        // width = screen width - 32 - 10, height = width / 3.8
        int width_px = Utils.getScreenWidthPixels(getContext()) - 32 - 10;
        // Relies on the inflated layout having given each image its LayoutParams; only the height
        // is changed.
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = (int) (width_px / 3.8);
        target.setLayoutParams(layoutParams);
    }

    public void setShowMvt() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[0]
                , this
                , changeQuickRedirect
                , false
                , 5996
                , new Class[0]
                , Void.TYPE).isSupported) {
            return;
        }

        // Public so the host can record the show event again; a view that is not visible records
        // nothing.
        if (this.getVisibility() == View.VISIBLE) {
            String mvtID = "ES_Sale";
            MVTTools.recordShowEvent(mvtID);
        }
    }

    public void onActivityResult(int requestCode, int resultCode) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{new Integer(requestCode), new Integer(resultCode)}
                , this
                , changeQuickRedirect
                , false
                , 5997
                , new Class[]{int.class, int.class}
                , void.class).isSupported) {
            return;
        }
        // Only a successful result carrying this view's request code reopens the channel saved in
        // selectedChannel; a cancelled login leaves it unopened.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                openChannelLink();
            }
        }
    }
}
