/*
 * Shows a titled list of recommended hotels on the home page and opens other screens when the user
 * taps a hotel or a hotel theme. onCreateView inflates the layout and calls initEvent, which
 * creates the adapter and the item click listener. The host then supplies data through
 * setHotelInfos, setGuessHotelTitle, setMSearchParam and setBizLine. A tapped hotel goes to
 * goToDetails, which builds a detail-page intent from the hotel and the stored search parameters.
 * A theme tap arrives through HomeBoutiqueHotelClickListenerImpl and opens a list page with one
 * JSON parameter string, and both paths act only when bizLine is 0.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.home.R;
import com.velralio.android.home.adapter.HomeGuessYouLikeHotelAdapter;
import com.velralio.android.home.entity.HotelInfoRequestParam;
import com.velralio.android.home.hotel.entity.DiscoveryHotelInfo;
import com.velralio.android.home.hotel.entity.HotelListItem;
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.android.home.hotel.utils.MVTConstants;
import com.velralio.android.home.ui.BoutiqueHotelListView;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.countly.EventReportTools;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.List;

public class GuessYouLikeHotelFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by every instance. Each method first passes its arguments and this field to
     * PatchProxy.proxy, and returns right away when that call reports isSupported, skipping the
     * rest of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BoutiqueHotelListView mHomeGuessHotelListV;
    private TextView home_guess_hotel_title;
    private HomeGuessYouLikeHotelAdapter mHotelsAdapter;
    /**
     * Stays null until setMSearchParam is called. goToDetails reads the city, dates, trace ID and
     * filter from it.
     */
    private HotelSearchParam mSearchParam = null;

    /**
     * Starts at 0. Both the item click handler and onClickHotelTheme do nothing further unless it
     * is still 0.
     */
    public int bizLine;// 业务线

    /**
     * Receives theme clicks from the adapter, which gets an instance of this class in initEvent.
     */
    public class HomeBoutiqueHotelClickListenerImpl implements HomeGuessYouLikeHotelAdapter.HomeBoutiqueHotelClickListener {

        @Override
        public void onClickHotelTheme(DiscoveryHotelInfo info) {
            if(PatchProxy.proxy(new Object[]{info},this,changeQuickRedirect,false,4964,new Class[]{DiscoveryHotelInfo.class},Void.TYPE).isSupported){
                return;
            }
            // Any other bizLine leaves the theme click without effect.
            if(bizLine == 0){
                try {
                    // These static AppConstants fields are written before the intent is built.
                    // pendingTabName is read back just below to fill labelid.
                    AppConstants.homepageTab = "ppage";
                    AppConstants.pendingTabName = info.HotelLabelId;
                    // Mantis.getPluginIntent may throw PackageManager.NameNotFoundException. The
                    // catch below prints it, and then no activity is started.
                    Intent hotelList = Mantis.getPluginIntent(getActivity(), RouteConfig.RNMainActivity.getPackageName(), RouteConfig.RNMainActivity.getAction());
                    // rnDiscoverFlag chooses the business extra: 0 gives one value, and any other
                    // value gives the other.
                    if (AppConstants.rnDiscoverFlag == 0) {
                        hotelList.putExtra("business", "rndiscover");
                    } else {
                        hotelList.putExtra("business", "findhotel2");
                    }
                    hotelList.putExtra("page", "list");

                    JSONObject params = new JSONObject();
                    // labelid is added only when the theme has a non-empty label id, so a null or
                    // empty HotelLabelId leaves it out of params.
                    if (AppConstants.pendingTabName != null && !AppConstants.pendingTabName.equals("")) {
                        params.put("labelid", AppConstants.pendingTabName);
                    }

                    String cityNameString = null;
                    // TabHomeActivity.instance may be null. In that case the city name stays null
                    // and the fixed default city below is used.
                    if (TabHomeActivity.instance != null) {

                        cityNameString = TabHomeActivity.instance.getCityName();
                    }
                    if (cityNameString != null && !cityNameString.equals("")) {
                        params.put("cityname", cityNameString);
                    } else {
                        params.put("cityname", "北京");
                    }
                    // indate is today's date in the GMT+8 calendar, formatted as year-month-day
                    // with dashes; outdate is sent as an empty string.
                    SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                    sdf.applyPattern("yyyy-MM-dd");
                    params.put("indate", sdf.format(CalendarUtils.getGmt8Calendar().getTime()));
                    params.put("outdate", "");
                    // The coordinates and address are read from the BDLocationManager singleton at
                    // the moment of the click.
                    params.put("lng", BDLocationManager.getInstance().getLatLng().longitude);
                    params.put("lat", BDLocationManager.getInstance().getLatLng().latitude);
                    params.put("address", BDLocationManager.getInstance().address);

                    // All parameters travel to the list page as one JSON string in the params
                    // extra.
                    hotelList.putExtra("params", params.toJSONString());

                    getActivity().startActivity(hotelList);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The layout is inflated with a null root, so its root layout parameters are not resolved
     * against container. Both views must be found before initEvent runs, because it sets the
     * adapter on the list view. FragmentAgent then tags the returned view with this class's full
     * name, which is also printed to standard output.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,4958,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);
        if(proxyResult.isSupported){
            return (View) proxyResult.result;
        }
        View contentView = inflater.inflate(R.layout.hp_guessyoulike_hotel, null);
        mHomeGuessHotelListV = (BoutiqueHotelListView) contentView.findViewById(R.id.home_guess_hotel_list);
        home_guess_hotel_title = (TextView) contentView.findViewById(R.id.home_guess_hotel_title);
        initEvent();
        FragmentAgent fgAgent = new FragmentAgent();
        String strFragName = this.getClass().getName();
        System.out.println(strFragName);
        fgAgent.setFragmentName(contentView, strFragName);
        return contentView;
    }

    /**
     * Must run after mHomeGuessHotelListV is assigned. It creates mHotelsAdapter, which
     * setHotelInfos and the item click handler depend on, so setHotelInfos throws
     * NullPointerException if it is called before onCreateView.
     */
    private void initEvent() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,4959,new Class[0],Void.TYPE).isSupported){
            return;
        }
        mHotelsAdapter = new HomeGuessYouLikeHotelAdapter(getActivity(), new HomeBoutiqueHotelClickListenerImpl());
        mHomeGuessHotelListV.setAdapter(mHotelsAdapter);
        // 初始化列表时，清除焦点
        mHomeGuessHotelListV.setFocusable(false);

        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(PatchProxy.proxy(new Object[]{parent,view,new Integer(position),new Long(id)},this,changeQuickRedirect,false,4963,new Class[]{AdapterView.class, View.class,int.class,long.class},Void.TYPE).isSupported){
                    return;
                }
                // The click is recorded before any checks, so it counts even when the position
                // turns out to be out of range.
                MVTTools.recordClickEvent("homePage", "hotellist");
                List<HotelListItem> hotelListItems = mHotelsAdapter.getHotelList();
                // Ignores positions past the end of the adapter's current list, for example
                // position 5 when the list holds 5 items, and it also ignores null entries.
                if (hotelListItems == null || hotelListItems.size() <= position) {
                    return;
                }
                HotelListItem hotelInfo = mHotelsAdapter.getHotelList().get(position);
                if (hotelInfo == null) {
                    return;
                }
                if (bizLine == 0) {// 跳转到酒店详情
                    goToDetails(hotelInfo);
                }
            }
        };
        if (listener instanceof AdapterView.OnItemClickListener) {
            // The listener is installed wrapped in an OnItemClickListenerAgent.
            mHomeGuessHotelListV.setOnItemClickListener(new OnItemClickListenerAgent(listener));
        } else {
            mHomeGuessHotelListV.setOnItemClickListener(listener);
        }
    }

    /**
     * Call this before a hotel item can be clicked. If the value is null, goToDetails throws on
     * its first use of mSearchParam, and its catch block ends the method.
     */
    public void setMSearchParam(HotelSearchParam mSearchParam) {
        this.mSearchParam = mSearchParam;
    }

    /**
     * Builds the detail-page intent from mSearchParam and the clicked hotel, records click events,
     * then starts the activity. An exception while building is printed, and the activity is not
     * started.
     */
    private void goToDetails(HotelListItem hotelInfo) {
        if(PatchProxy.proxy(new Object[]{hotelInfo},this,changeQuickRedirect,false,4960,new Class[]{HotelListItem.class},Void.TYPE).isSupported){
            return;
        }
        Intent intent = null;
        try {
            intent = Mantis.getPluginIntent(getActivity(), RouteConfig.HotelDetailsActivity.getPackageName(), RouteConfig.HotelDetailsActivity.getAction());
            // --------准备具体的详情页所需要的数据------begin------------
            // request param
            HotelInfoRequestParam infoParam = new HotelInfoRequestParam();
            infoParam.CityID = mSearchParam.getCityID();
            infoParam.CheckInDate = mSearchParam.CheckInDate;
            infoParam.CheckOutDate = mSearchParam.CheckOutDate;
            infoParam.IsUnsigned = hotelInfo.isUnsigned();
            infoParam.HotelId = hotelInfo.getHotelId();
            infoParam.IsAroundSale = hotelInfo.isIsAroundSale();
            if (User.getInstance().isLogin()) {
                infoParam.CardNo = User.getInstance().getCardNo();
            }
            infoParam.SearchTraceID = mSearchParam.SearchTraceID;

            // 行政区，商圈
            String positionDesc = "";
            if (TextUtils.isEmpty(hotelInfo.getBusinessAreaName())) {
                positionDesc = hotelInfo.getDistrictName();
            } else {
                if (TextUtils.isEmpty(hotelInfo.getDistrictName())) {
                    positionDesc = hotelInfo.getBusinessAreaName();
                } else {
                    positionDesc = hotelInfo.getDistrictName() + "/" + hotelInfo.getBusinessAreaName();
                }
            }
            if (StringUtils.isNotEmpty(positionDesc))
                intent.putExtra("areaBusiness", positionDesc);

            // Both parameter objects are sent as their toString output, so the detail screen
            // depends on that string form.
            intent.putExtra("HotelSearchParamToTalentRecommend", mSearchParam.toString());
            intent.putExtra("HotelInfoRequestParam", infoParam.toString());

            // hotelindex is fixed at 0 here. The entrance and activity IDs come from the fixed
            // getIdWithGuessYouLikeFromHome entry.
            intent.putExtra("hotelindex", 0);
            intent.putExtra(AppConstants.hotelSearchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithGuessYouLikeFromHome.getStrEntraceId());
            intent.putExtra(AppConstants.hotelSearchActivityIdKey, HotelSearchTraceIDConnected.getIdWithGuessYouLikeFromHome.getStrActivityId());

            // ----------报码------------
            MVTTools.setIF("12437");

            EventReportTools.reportHotelClick(hotelInfo.getHotelId(), hotelInfo.getStarCode(), 0);

            // An unsigned hotel gets one extra click record before the normal item click and the
            // info event that carries the hotel ID.
            if (infoParam.IsUnsigned) {
                MVTTools.recordClickEvent(MVTConstants.hotelListPageKey, "outofservicehotel");
            }
            MVTTools.recordClickEvent(MVTConstants.hotelListPageKey, MVTConstants.hotelItemKey);
            InfoEvent event = new InfoEvent();
            event.put(MVTConstants.hidKey, hotelInfo.getHotelId());
            MVTTools.recordInfoEvent(MVTConstants.hotelListPageKey, MVTConstants.hotelItemListKey, event);
            // orderEntrance is 1001 when mSearchParam.Filter is 1 and 1003 for any other value,
            // for example 1003 when Filter is 0.
            intent.putExtra("orderEntrance", mSearchParam.Filter == 1 ? 1001 : 1003);
            // ----------报码------------
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // This line is reached only when the try block finished, so mSearchParam is non-null here.
        Log.e("traceid", "首页跳转酒店详情：" + mSearchParam.SearchTraceID);
        getActivity().startActivity(intent);
    }

    /**
     * Replaces the adapter's list and its has-more flag. The item click handler reads this same
     * list to map positions to hotels.
     */
    public void setHotelInfos(List<HotelListItem> hotelInfos, boolean bHasMorePage) {
        if(PatchProxy.proxy(new Object[]{hotelInfos,new Byte(bHasMorePage?(byte)1:(byte)0)},this,changeQuickRedirect,false,4961,new Class[]{List.class,boolean.class},Void.TYPE).isSupported){
            return;
        }
        mHotelsAdapter.setHotelList(hotelInfos);
        mHotelsAdapter.setHasMore(bHasMorePage);
    }

    /**
     * Falls back to a fixed default title when the given one is null or empty. Needs onCreateView
     * to have run first, since it writes to the title view.
     */
    public void setGuessHotelTitle(String hotelListTitle) {
        if(PatchProxy.proxy(new Object[]{hotelListTitle},this,changeQuickRedirect,false,4962,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        if (!TextUtils.isEmpty(hotelListTitle))
            home_guess_hotel_title.setText(hotelListTitle);
        else
            home_guess_hotel_title.setText("猜你喜欢");
    }

    /**
     * Set this before clicks arrive: any value other than 0 turns off both navigation paths.
     */
    public void setBizLine(int bizLine) {
        this.bizLine = bizLine;
    }

    /**
     * Present to satisfy View.OnClickListener but has an empty body.
     */
    @Override
    public void onClick(View v) {

    }
}
