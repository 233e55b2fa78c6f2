/*
 * Runs a lodging search form: it shows the chosen city, stay dates and keyword, and opens a server
 * list or detail page built from them. onCreateView restores the cached city, dates and saved
 * search condition. The click handlers start the city, date and search screens with request codes
 * 1001, 1002 and 1003. onActivityResult stores each result through CustomerUtils and writes it
 * into the shared searchParams and the views. A permission-gated location flow runs a 5-second
 * timeout beside a location request. It then either hands off to the global hotel flow or resolves
 * the city through CitySwitchPresenter.
 */
package com.velralio.android.minsu.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dp.android.elong.Utils;
import com.velralio.android.minsu.R;
import com.velralio.android.minsu.activity.MinSuDatePickerActivity;
import com.velralio.android.minsu.city.CitySwitchActivity;
import com.velralio.android.minsu.city.CitySwitchPresenter;
import com.velralio.android.minsu.city.SkipGlobalHotelCity;
import com.velralio.android.minsu.entity.CachedCity;
import com.velralio.android.minsu.entity.MinSuSearchParams;
import com.velralio.android.minsu.interactor.CityInteractor;
import com.velralio.android.minsu.interactor.repo.CityRepositoryImp;
import com.velralio.android.minsu.interactor.repo.CityStoreFactory;
import com.velralio.android.minsu.interfaces.OnMinsuCityChangeListener;
import com.velralio.android.minsu.repo.search.entity.SuggestListItem;
import com.velralio.android.minsu.request.GetCityInfoReq;
import com.velralio.android.minsu.response.GetCityInfoResp;
import com.velralio.android.minsu.response.GetSkipGlobalHotelCityListResp;
import com.velralio.android.minsu.search.SearchActivity;
import com.velralio.android.minsu.utils.CustomerUtils;
import com.velralio.android.minsu.utils.DateTimeUtils;
import com.velralio.android.minsu.utils.MinSuPrifUitl;
import com.velralio.android.minsu.widget.AutoAdjustTextView;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.service.JsonService;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Consumer;
import com.velralio.base.utils.async.Producer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.common.config.CommonConstants;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.route.interfaces.IntentInsert;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.lib.common.entity.GlobalHotelToHotelEntity;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.lib.ui.view.dialog.CommonDialog;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MinSuSearchFragment extends Fragment implements View.OnClickListener, ElongPermissions.PermissionCallbacks {
    /**
     * Request code given to ElongPermissions for the location prompt. The two permission callbacks
     * only act on results carrying this value, which differs from the 1001–1003 activity request
     * codes.
     */
    private final int requestCode = 291;
    /**
     * Fixed prefix of the early-morning check-in tip. updateMorningTips appends the formatted
     * check-in date to it, and hides the tip when this text is empty.
     */
    private String morningTipText = "今晨0-6店入住，入住日期请选择";
    TextView targetCity;
    TextView targetCityDetail;
    TextView locationText;
    ProgressBar locationLoading;
    TextView dateStartText;
    TextView dateStartTip;
    TextView dateEndText;
    TextView dateEndTip;
    TextView dateNumText;
    AutoAdjustTextView keyContent;
    View keyContentClear;
    TextView morningTips;
    View targetCityEmpty;
    View submitView;
    View cityEmpty;

    /**
     * Search state shared by every handler: city, check-in and check-out dates, and the chosen
     * suggestion. applyCity creates it on the first non-null city, and restoreSearchState runs
     * applyCity before the dates and the saved condition are applied.
     */
    private MinSuSearchParams searchParams;

    /**
     * Set to false when a location request starts and to true when a callback carries a non-null
     * location. The timeout consumer reads it to decide whether to show the retry label. It is
     * volatile because callbacks and the timeout task write it outside the normal call order.
     */
    private volatile boolean located = false;
    /**
     * True while a 5-second timeout task is pending. It stops a second timeout from being queued,
     * and together with located lets startLocation skip a new request.
     */
    private volatile boolean locating = false;
    private OnMinsuCityChangeListener cityChangeListener;
    /**
     * Fine and coarse location permissions, always checked and requested together.
     */
    private final static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Last suggestion picked in the search screen or restored from storage. SearchActivity
     * receives it as the preselected result, and it is set to null whenever the keyword text
     * becomes empty.
     */
    private SuggestListItem selectedSuggest;

    public MinSuSearchFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied to the
        // root.
        View root = inflater.inflate(R.layout.ms_fragment_serach, null);
        initViews(root);
        // Must run after initViews, because applyCity, applyDates and restoreSearchCondition write
        // into the views found there.
        restoreSearchState();

        // Registers the fragment's class name against the root view with a FragmentAgent, after
        // printing that name to standard output.
        FragmentAgent agent = new FragmentAgent();
        String aString = getClass().getName();
        System.out.println(aString);
        agent.setFragmentName(root, aString);
        return root;
    }

    private void initViews(View root) {
        targetCity = (TextView) root.findViewById(R.id.ms_frag_search_target_city);
        targetCityDetail = (TextView) root.findViewById(R.id.ms_frag_search_target_city_detail);
        locationText = (TextView) root.findViewById(R.id.ms_frag_search_location);
        locationLoading = (ProgressBar) root.findViewById(R.id.ms_frag_search_location_loading);
        dateStartText = (TextView) root.findViewById(R.id.ms_frag_search_date_start);
        dateStartTip = (TextView) root.findViewById(R.id.ms_frag_search_date_start_tip);
        dateEndText = (TextView) root.findViewById(R.id.ms_frag_search_date_end);
        dateEndTip = (TextView) root.findViewById(R.id.ms_frag_search_date_end_tip);
        dateNumText = (TextView) root.findViewById(R.id.ms_frag_search_date_num);
        keyContent = (AutoAdjustTextView) root.findViewById(R.id.ms_frag_search_key_content);
        cityEmpty = root.findViewById(R.id.ms_frag_search_city_empty);
        morningTips = (TextView) root.findViewById(R.id.ms_frag_search_morning_tips);
        keyContentClear = root.findViewById(R.id.ms_frag_search_key_content_clear);
        submitView = root.findViewById(R.id.ms_frag_search_submmit);
        targetCityEmpty = root.findViewById(R.id.ms_frag_search_target_city_empty);

        // Each clickable view gets its own new OnClickListenerAgent that wraps this fragment as
        // the listener.
        if (this instanceof View.OnClickListener) {
            root.findViewById(R.id.ms_frag_search_select_city).setOnClickListener(new OnClickListenerAgent(this));
            keyContentClear.setOnClickListener(new OnClickListenerAgent(this));
            locationText.setOnClickListener(new OnClickListenerAgent(this));
            dateStartText.setOnClickListener(new OnClickListenerAgent(this));
            dateEndText.setOnClickListener(new OnClickListenerAgent(this));
            keyContent.setOnClickListener(new OnClickListenerAgent(this));
            submitView.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            root.findViewById(R.id.ms_frag_search_select_city).setOnClickListener(this);
            keyContentClear.setOnClickListener(this);
            locationText.setOnClickListener(this);
            dateStartText.setOnClickListener(this);
            dateEndText.setOnClickListener(this);
            keyContent.setOnClickListener(this);
            submitView.setOnClickListener(this);
        }

        keyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the keyword, by editing or through the clear button, drops the
                // suggestion from storage, from searchParams and from selectedSuggest. The next
                // list search then carries neither label nor keyword. Non-empty text only shows
                // the clear button.
                if (s != null) {
                    if (s.toString().length() > 0) {
                        keyContentClear.setVisibility(View.VISIBLE);
                    } else {
                        CustomerUtils.clearSearchCondition();
                        searchParams.setSuggestItem(null);
                        selectedSuggest = null;
                        keyContentClear.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        int id = v.getId();
        // Every branch except the clear button first records a click event under "HomePage". The
        // request codes 1001, 1002 and 1003 passed here are the ones matched in onActivityResult.
        if (id == R.id.ms_frag_search_select_city) {
            MVTTools.recordClickEvent("HomePage", "city_bnb");
            startActivityForResult(new Intent(getActivity(), CitySwitchActivity.class), 1001);

        } else if (id == R.id.ms_frag_search_location) {
            MVTTools.recordClickEvent("HomePage", "mylocation_bnb");
            checkLocationPermission();

        } else if (id == R.id.ms_frag_search_date_start || id == R.id.ms_frag_search_date_end) {
            MVTTools.recordClickEvent("HomePage", "checkindate_bnb");
            Intent intent = new Intent(getActivity(), MinSuDatePickerActivity.class);

            // The date picker receives the current dates in a HotelDatepickerParam under the same
            // extra key that onActivityResult reads the chosen dates back from.
            HotelDatepickerParam params = new HotelDatepickerParam();
            params.checkInDate = searchParams.getCheckInDate();
            params.checkOutDate = searchParams.getCheckOutDate();
            Bundle bundle = new Bundle();
            bundle.putSerializable("HotelDatepickerParam", params);
            intent.putExtras(bundle);

            startActivityForResult(intent, 1002);

        } else if (id == R.id.ms_frag_search_key_content) {
            MVTTools.recordClickEvent("HomePage", "entrybar_bnb");
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // Without a cached city the search screen is not opened, since it needs the parsed
            // city in extra_key_city_info. The click event has already been recorded by then.
            if (searchParams.getCachedCity() == null) {
                return;
            }
            intent.putExtra("extra_key_city_info", searchParams.getCachedCity().parseCity());

            // 用户上次选中的搜索条件
            intent.putExtra("keySelectedSearchResult", selectedSuggest);
            startActivityForResult(intent, 1003);
        } else if (id == R.id.ms_frag_search_key_content_clear) {
            // Setting empty text fires afterTextChanged, which clears the suggestion and stored
            // condition. The next call clears the stored condition once more.
            keyContent.setText("");
            // 用户清除条件后要进行删除
            CustomerUtils.clearSearchCondition();
        } else if (id == R.id.ms_frag_search_submmit) {
            MVTTools.recordClickEvent("HomePage", "search_bnb");
            openListPage();
        }
    }

    /**
     * Builds query parameters from the cached city, the suggestion, the coordinates and the dates.
     * It URL-encodes the non-empty values and routes to the server's /list page. A cached city
     * must be set, because it is dereferenced directly.
     */
    private void openListPage() {
        Map<String, String> params = new HashMap<>();
        String lat = searchParams.getCachedCity().getLat();
        String lon = searchParams.getCachedCity().getLon();

        params.put("cityid", searchParams.getCachedCity().ItemId);
        params.put("cityname", searchParams.getCachedCity().Name);


        if (searchParams.getSuggestItem() != null) {
            SuggestListItem suggest = searchParams.getSuggestItem();
            String keyword = "";
            String label2Name = suggest.Name;
            String label2ItemId = suggest.Id;
            String label2Value = "";

            // Types 1, 2, 3, 5 and 7 become a label whose ItemId is the type number and whose
            // Value is the suggestion id. Type 999 is free text and is sent as keyword. Any other
            // type keeps Name and Id as the label's Name and ItemId with an empty Value. Example:
            // Type 3, Id "88", Name "Park" gives label {"Name":"Park","Value":"88","ItemId":"3"}.
            switch (suggest.Type) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 7:
                    label2Name = suggest.Name;
                    label2ItemId = suggest.Type + "";
                    label2Value = suggest.Id;
                    break;
                case // 用户自定义搜索
                        999:
                    keyword = suggest.Name;
            }

            // An empty keyword means a label is sent instead. Exactly one of label or keyword is
            // added for a suggestion.
            if (TextUtils.isEmpty(keyword)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Name", label2Name);
                    jsonObject.put("Value", label2Value);
                    jsonObject.put("ItemId", label2ItemId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String label2 = jsonObject.toString();
                params.put("label", label2);
            } else {
                params.put("keyword", keyword);
            }

        }

        params.put("lat", lat);
        params.put("lon", lon);
        // orderby is "1" when the city has no position name (a plain city search) and "2" when a
        // position name is set.
        if (TextUtils.isEmpty(searchParams.getCachedCity().getPosiName()) &&
                TextUtils.isEmpty(searchParams.getCachedCity().getPosiName())) {
            params.put("orderby", "1");
        } else {
            params.put("orderby", "2");
        }

        // Dates go out as yyyy-MM-dd, for example a check-in on 5 March becomes "…-03-05".
        params.put("checkInDate", DateTimeUtils.formatCalendar(searchParams.getCheckInDate(), "yyyy-MM-dd"));
        params.put("checkOutDate", DateTimeUtils.formatCalendar(searchParams.getCheckOutDate(), "yyyy-MM-dd"));

        String queryString = "";
        // Null or empty values are skipped, and every kept pair ends with '&'. HashMap iteration
        // order is unspecified, so the order of parameters in the URL is not fixed. UTF-8 is a
        // charset every Java runtime must support.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                try {
                    queryString += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Removes the trailing '&'. For example "cityid=1&cityname=A&" becomes
        // "cityid=1&cityname=A".
        queryString = queryString.substring(0, queryString.length() - 1);
        String path = CommonConstants.Server.getServerUrl() + "/list?" + queryString;
        LogUtil.logLong("minsu path " + path);


        // The route's launch intent gets the extra "UA" set to "TC" before it starts.
        ExtRouteCenter.startRoute(getActivity(), path, new IntentInsert() {
            @Override
            public void onIntent(Intent intent) {
                intent.putExtra("UA", "TC");
            }
        });
    }

    /**
     * Overridden so that every screen this fragment starts for a result, including all three
     * pickers, plays the slide-up-in and fade-out transition on the host activity.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.ms_slide_up_in, R.anim.ms_fade_out);
    }

    /**
     * Returns the text before the first comma, for example "Park,CityA" gives "Park". Null, empty
     * or comma-free input is returned unchanged.
     */
    public String firstSegment(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(",")) {
                return str.split(",")[0];
            }
        }
        return str;
    }

    /**
     * Starts a new location request when the last locate time is more than 24 hours old
     * (1000*60*60*24 = 86,400,000 ms). A last locate time of 0 never triggers it. It then applies
     * the city, applies the dates only when both are present, and restores the saved condition.
     */
    private void restoreSearchState() {
        CachedCity city = CustomerUtils.getCachedCity();
        if (city.getLastLocateTime() > 0 && System.currentTimeMillis() - city.getLastLocateTime() > 1000 * 60 * 60 * 24) {
            startLocation();
        }
        applyCity(city);
        Calendar[] dates = CustomerUtils.getStayDates();
        if (dates.length == 2 && dates[0] != null && dates[1] != null) {
            applyDates(dates[0], dates[1]);
        }
        restoreSearchCondition();
    }

    private void applyCity(CachedCity city) {
        if (city == null) {
            return;
        }
        if (searchParams == null) {
            searchParams = new MinSuSearchParams();
        }
        // When the new city's name differs from the current one, the keyword and stored condition
        // are cleared, since a suggestion belongs to the city it was chosen in. A first city, or
        // one whose current name is null, clears nothing.
        if (searchParams.getCachedCity() != null
                && searchParams.getCachedCity().Name != null
                && !searchParams.getCachedCity().Name.equals(city.Name)) {
            keyContent.setText("");
            CustomerUtils.clearSearchCondition();
        }
        searchParams.setCachedCity(city);
        // The listener is told only while the fragment is visible to the user.
        if (getUserVisibleHint() && cityChangeListener != null) {
            cityChangeListener.onCityChanged(city.ItemId, city.Name);
        }
        // With a position name the header reads "<position>附近", and the detail line appears only
        // when a detail string exists. Otherwise the detail views keep whatever visibility they
        // had before.
        if (!TextUtils.isEmpty(city.getPosiName())) {
            targetCity.setText(city.getPosiName() + "附近");
            if (!TextUtils.isEmpty(city.getPosiDetail())) {
                targetCityDetail.setText(city.getPosiDetail());
                targetCityDetail.setVisibility(View.VISIBLE);
                targetCityEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            targetCity.setText(city.getRealName());
            targetCityDetail.setVisibility(View.GONE);
            targetCityEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 可见时，若当前为自动定位的城市则刷新城市信息
            if(targetCity==null)
                return;
            if (searchParams != null) {
                CachedCity city = searchParams.getCachedCity();
                // Only an automatically located city is refreshed from the server each time the
                // fragment becomes visible. A city the user picked stays as it is.
                if (city != null && city.isAuto()) {
                    fetchCityInfo();
                }
            }
        }
    }

    /**
     * Sends the located city name, plus latitude and longitude when the location manager has them.
     * On success it builds a CachedCity from the response id and name, saves it as the located
     * city and applies it. Errors are logged, and any exception while building or sending is
     * printed.
     */
    private void fetchCityInfo() {
        try {
            GetCityInfoReq req = new GetCityInfoReq();
            req.CityName = BDLocationManager.getInstance().getCity();
            if (BDLocationManager.getInstance().getLatLng() != null) {
                req.Lat = BDLocationManager.getInstance().getLatLng().latitude + "";
                req.Lon = BDLocationManager.getInstance().getLatLng().longitude + "";
            }

            ElongHttpClient.sendRequest(req, GetCityInfoResp.class, new ElongReponseCallBack() {
                @Override
                public void onSuccess(BaseResponse mid) {
                    GetCityInfoResp resp = (GetCityInfoResp) mid;
                    onCityInfoResponse(resp);
                }

                public void onCityInfoResponse(GetCityInfoResp resp) {
                    CachedCity cachedCity = new CachedCity(resp.CityId, resp.CityName);
                    CustomerUtils.saveLocatedCity(cachedCity);
                    applyCity(cachedCity);
                }

                @Override
                public void onError(String msg) {
                    LogUtil.logLong(msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLocatingTimeout() {
        if (locating) {
            return;
        }
        locating = true;
        // The producer sleeps 5000 ms. The consumer then hides the spinner and clears locating,
        // and shows the retry label "再次定位" only if no location arrived in that time.
        ThreadUtil.execute(new Producer() {
            @Override
            public Object produce() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return "ok";
            }
        }, new Consumer() {
            @Override
            public void consume(Object o) {
                locationLoading.setVisibility(View.GONE);
                locating = false;
                if (!located) {
                    locationText.setText("再次定位");
                }
            }
        });
    }

    private void startLocation() {
        // Skips only when a timeout is pending and a location has already arrived. Otherwise the
        // spinner shows, located resets and a timeout starts; startLocatingTimeout returns at once
        // if one is already pending.
        if (locating && located) {
            return;
        }
        locationLoading.setVisibility(View.VISIBLE);
        located = false;
        startLocatingTimeout();
        BDLocationManager.getInstance().requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                // A null location still goes on with the city name held by BDLocationManager. Only
                // the located flag and the label depend on it.
                if (bdLocation != null) {
                    located = true;
                    locationText.setText("我的位置");

                }

				/*---------------------------------------切换到国际酒店逻辑-----------------------------------*/

                CityStoreFactory minSuFactory = new CityStoreFactory(getActivity());
                // A repository, interactor and presenter chain is built anew from the activity on
                // each callback.
                CityRepositoryImp cityRepository = CityRepositoryImp.getInstance(getActivity(), minSuFactory);
                CityInteractor cityInteractor = new CityInteractor(cityRepository);
                CitySwitchPresenter cityPresenter = new CitySwitchPresenter(cityInteractor);
                String locationedCityName = BDLocationManager.getInstance().getCity();

				/*---------如果定位到了全局城市列表的城市,则直接跳到国际酒店------------*/
                String curGlobalCityName = matchGlobalCityName(loadSkipGlobalHotelCityList(), locationedCityName);

				/*---------如果定位到了特殊城市,则直接跳到国际酒店-----------*/
                if (!TextUtils.isEmpty(curGlobalCityName)
                        || CustomerUtils.isInSpecialCity(getActivity(), locationedCityName)) {
                    // Matched or special cities hand off to the global hotel flow and stop here.
                    // When the location is null the coordinates are 0 and the address is null.
                    String locationedCityCode = CityDataUtil.findCityCode(getActivity(), locationedCityName);
                    boolean isGAT = BDLocationManager.getInstance().isOverseasLocation();
                    handleLocatedCity(isGAT, locationedCityName, locationedCityCode,
                            bdLocation != null ? bdLocation.getLatitude() : 0,
                            bdLocation != null ? bdLocation.getLongitude() : 0,
                            bdLocation != null ? bdLocation.getAddrStr() : null);
                    locationLoading.setVisibility(View.GONE);
                    // Both branches unregister this listener after one callback.
                    BDLocationManager.getInstance().stopLocation(this);
                    return;
                }

                cityPresenter.setLocationEnabled(true);
                // Otherwise the presenter resolves the city, and its callback applies it and hides
                // the spinner.
                cityPresenter.locateCity(true, new CitySwitchPresenter.CityInfoLoadListener() {
                    @Override
                    public void onCityInfoLoaded(CachedCity cityModel) {
                        applyCity(cityModel);
                        locationLoading.setVisibility(View.GONE);
                    }
                });
                BDLocationManager.getInstance().stopLocation(this);
            }
        });
    }

    /**
     * 发送切换到国际酒店的广播
     */
    private void sendGlobalHotelBroadcast(boolean isGAT, String chinaCityName, String chinaCityId, double latitude,
                                          double longitude, String address) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process get it.
        // The entity carries the current search dates along with the location, and isGat is also
        // added as a separate extra.
        Intent intent = new Intent("com.velralio.android.home.action.hoteltab_global");
        GlobalHotelToHotelEntity changeData = new GlobalHotelToHotelEntity();
        changeData.chinaCityName = chinaCityName;
        changeData.chinaCityId = chinaCityId;
        changeData.checkinDate = searchParams.getCheckInDate();
        changeData.checkoutDate = searchParams.getCheckOutDate();
        changeData.latitude = latitude;
        changeData.longitude = longitude;
        changeData.address = address;
        changeData.isGat = isGAT;
        intent.putExtra("hotel_change_data", changeData);
        intent.putExtra("isFromLocation", true);
        intent.putExtra("isGat", isGAT);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * 根据定位地点进行处理
     */
    private void handleLocatedCity(boolean isOverSea, String chinaCityName, String chinaCityId, double latitude,
                                   double longitude, String address) {

        // When CustomerUtils.isTongchengApp returns false, it calls Utils.gotoHomeSearch(1, true,
        // ""); otherwise it broadcasts. In both cases it then shows a dialog saying the service is
        // not open in this area.
        if (!(CustomerUtils.isTongchengApp(getActivity()))) {
            Utils.gotoHomeSearch(1, true, "");
        } else {
            sendGlobalHotelBroadcast(isOverSea, chinaCityName, chinaCityId, latitude, longitude, address);
        }


        new CommonDialog(getActivity(), "", "抱歉您所在的地区还未开放民宿业务～",
                new String[]{"关闭"}, null).show();
    }

    /**
     * Compares by substring. For example a located name "CityA District" contains the entry
     * "CityA" and yields "CityA". The first matching entry in list order wins.
     */
    private String matchGlobalCityName(GetSkipGlobalHotelCityListResp resp, String localCityName) {
        String globalCityName = "";
        if (null != resp && null != resp.getSkipGlobalHotelCityList() && resp.getSkipGlobalHotelCityList().size() > 0) {
            for (SkipGlobalHotelCity city : resp.getSkipGlobalHotelCityList()) {
                if (localCityName.contains(city.getGlobalCityName())) {
                    globalCityName = city.getGlobalCityName();
                    break;
                }
            }
        }
        return globalCityName;
    }

    /**
     * Reads the JSON list cached in MinSuPrifUitl and parses it with fastjson. It returns null
     * unless the list has at least one entry, so callers never receive an empty list.
     */
    private GetSkipGlobalHotelCityListResp loadSkipGlobalHotelCityList() {
        GetSkipGlobalHotelCityListResp cityListResp = null;
        String cityData = MinSuPrifUitl.getString("getSkipGlobalHotelCityList", "skipGlobalHotelCityList");
        if (!TextUtils.isEmpty(cityData)) {
            cityListResp = JSON.parseObject(cityData, GetSkipGlobalHotelCityListResp.class);
        }
        if (null != cityListResp && null != cityListResp.getSkipGlobalHotelCityList()
                && cityListResp.getSkipGlobalHotelCityList().size() >= 1) {
            return cityListResp;
        }
        return null;
    }

    /**
     * The tip and cityEmpty swap visibility. The tip shows, with the check-in date appended as
     * MM月dd日, when isCheckInValid holds for today and the prefix is non-empty.
     */
    private void updateMorningTips() {
        Calendar today = DateTimeUtils.getNowCalendar();
        if (DateTimeUtils.isCheckInValid(today, searchParams.getCheckInDate(), searchParams
                .getCheckOutDate()) && !TextUtils.isEmpty(morningTipText)) {

            morningTips.setVisibility(View.VISIBLE);
            String tips = morningTipText + CustomerUtils.formatDate("MM月dd日", searchParams.getCheckInDate().getTime());
            morningTips.setText(tips);
            cityEmpty.setVisibility(View.GONE);
        } else {
            morningTips.setVisibility(View.GONE);
            cityEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tip is refreshed first. The check-in label reads "今天凌晨入住" when isCheckInValid holds, and
     * otherwise the day label followed by "入住".
     */
    private void updateCheckInText(Calendar date) {
        Calendar today = DateTimeUtils.getNowCalendar();
        updateMorningTips();
        if (DateTimeUtils.isCheckInValid(today, searchParams.getCheckInDate(), searchParams
                .getCheckOutDate())) {
            if (dateStartTip != null)
                dateStartTip.setText("今天凌晨入住");
        } else {
            if (dateStartTip != null)
                dateStartTip.setText(DateTimeUtils.getDayLabel(date, false) + "入住");
        }
    }

    /**
     * "今天中午离店" needs a valid early check-in and exactly one night between the dates (daysBetween
     * == 1). Otherwise the day label followed by "离店" is shown.
     */
    private void updateCheckOutText(Calendar date) {
        Calendar today = DateTimeUtils.getNowCalendar();
        if (DateTimeUtils.isCheckInValid(today, searchParams.getCheckInDate(), searchParams
                .getCheckOutDate()) && DateTimeUtils.daysBetween(searchParams.getCheckInDate(), searchParams
                .getCheckOutDate()) == 1) {
            if (dateEndTip != null)
                dateEndTip.setText("今天中午离店");
        } else {
            if (dateEndTip != null)
                dateEndTip.setText(DateTimeUtils.getDayLabel(date, false) + "离店");
        }
    }

    /**
     * Parses the JSON stored under search_condition. On success it shows the first comma segment
     * of the name and puts the suggestion in searchParams. If parsing yields null and the city has
     * no LocationFilter, the stored condition is cleared. fastjson errors are printed and leave
     * the state unchanged. Nothing happens when no condition is stored.
     */
    public void restoreSearchCondition() {
        boolean isSelect = false;
        String searchSuggestItemString = CustomerUtils.getString("search_condition");
        try {
            if (!TextUtils.isEmpty(searchSuggestItemString)) {
                selectedSuggest = JSON.parseObject(searchSuggestItemString, SuggestListItem.class);
                if (selectedSuggest != null) {
                    searchParams.setSuggestItem(selectedSuggest);
                    isSelect = true;
                    String name = firstSegment(selectedSuggest.Name);
                    keyContent.setText(name);
                }
                // 如果没有选中一个上次搜索的结果并且当前城市没有位置筛选条件则清空用户的搜索条件
                if (!isSelect) {
                    if (searchParams.getCachedCity().LocationFilter == null) {
                        keyContent.setText("");
                        CustomerUtils.clearSearchCondition();
                    }
                }
            }
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the dates before the labels are computed, because both label updates read them back
     * from searchParams. Nights come from CalendarUtils.dayOfYearDifference, for example a
     * check-in on the 10th and a check-out on the 12th show "共2晚".
     */
    private void applyDates(Calendar checkInDate, Calendar checkOutDate) {
        searchParams.setCheckInDate(checkInDate);
        searchParams.setCheckOutDate(checkOutDate);
        dateStartText.setText(CustomerUtils.formatDate("MM月dd日", checkInDate.getTime()));
        dateEndText.setText(CustomerUtils.formatDate("MM月dd日", checkOutDate.getTime()));
        updateCheckInText(checkInDate);
        updateCheckOutText(checkOutDate);
        int dayOfYearDifference = CalendarUtils.dayOfYearDifference(checkInDate, checkOutDate);
        dateNumText.setText("共" + dayOfYearDifference + "晚");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with data are handled. super is called in every case.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case // 切换城市
                        1001:
                    CachedCity city = (CachedCity) data.getSerializableExtra("keySelectedCity");
                    if (city != null) {
                        CustomerUtils.saveCachedCity(city);
                        applyCity(city);
                        if (city.LocationFilter != null) {
                            SuggestListItem suggestListItem = new SuggestListItem();
                            suggestListItem.Id = city.LocationFilter.Value;
                            suggestListItem.Name = city.LocationFilter.Name;
                            suggestListItem.Type = Integer.valueOf(city.LocationFilter.ItemId);
                            searchParams.setSuggestItem(suggestListItem);
                            CustomerUtils.saveString("search_condition", JsonService.toJson2(suggestListItem));
                            keyContent.setText(suggestListItem.Name);
                        }
                    }
                    break;

                case // 选择入住离店日期返回
                        1002:
                    HotelDatepickerParam params = (HotelDatepickerParam) data
                            .getSerializableExtra("HotelDatepickerParam");
                    if (params != null) {
                        // Dates are saved and applied only when both are present.
                        if (params.checkInDate != null && params.checkOutDate != null) {
                            CustomerUtils.saveStayDates(params.checkInDate.getTimeInMillis(),
                                    params.checkOutDate.getTimeInMillis());
                            applyDates(params.checkInDate, params.checkOutDate);
                        }
                    }
                    break;

                case // 选择搜索结果
                        1003:
                    selectedSuggest = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
                    if (selectedSuggest != null) {
                        // Type 4 opens the detail page straight away, with houseId and dates
                        // joined as non-empty key=value pairs and the trailing '&' removed.
                        // selectedSuggest is reset so it is not preselected next time, and break
                        // skips the keyword update below.
                        if (selectedSuggest.Type == 4) { // 民宿，直接打开详情页

                            Map<String, String> params1 = new HashMap<>();
                            params1.put("houseId", selectedSuggest.Id);
                            params1.put("checkInDate", DateTimeUtils.formatCalendar(searchParams.getCheckInDate(), "yyyy-MM-dd"));
                            params1.put("checkOutDate", DateTimeUtils.formatCalendar(searchParams.getCheckOutDate(), "yyyy-MM-dd"));

                            StringBuilder queryStringBuilder = new StringBuilder();
                            for (Map.Entry<String, String> entry : params1.entrySet()) {
                                if (!TextUtils.isEmpty(entry.getValue())) {
                                    queryStringBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                                }
                            }


                            queryStringBuilder.deleteCharAt(queryStringBuilder.length() - 1);
                            String path1 = CommonConstants.Server.getServerUrl() + "/detail?" + queryStringBuilder;
                            LogUtil.logLong("minsu detail path " + path1);
                            selectedSuggest = null;
                            ExtRouteCenter.startRoute(getActivity(), path1, new IntentInsert() {
                                @Override
                                public void onIntent(Intent intent) {
                                    intent.putExtra("UA", "TC");
                                }
                            });
                            break;
                        } else if (selectedSuggest.Type == 6) {
                            // Type 6 switches to the suggestion's city using its CityId and Name.
                            // applyCity clears the keyword if the name differs from the current
                            // city.
                            CachedCity cityModel = new CachedCity();
                            cityModel.ItemId = selectedSuggest.CityId;
                            cityModel.Name = selectedSuggest.Name;
                            CustomerUtils.saveCachedCity(cityModel);
                            applyCity(cityModel);
                            break;
                        } else {
                            // For example "Park,CityA" gives the Name "Park", and CityName becomes
                            // "CityA" only if it was empty.
                            String name[] = selectedSuggest.Name.split(",");
                            selectedSuggest.Name = name[0];
                            if (name.length > 1) {// 名称中带有城市名时补全CityName
                                if (TextUtils.isEmpty(selectedSuggest.CityName)) {
                                    selectedSuggest.CityName = name[1];
                                }
                            }
                        }

                        // A suggestion with both a city id and a name sets the cached city
                        // directly instead of through applyCity. The keyword is therefore not
                        // cleared, and the listener is told whether or not the fragment is
                        // visible.
                        if (!StringUtils.isBlankString(selectedSuggest.CityId)
                                && !StringUtils.isBlankString(selectedSuggest.CityName)) {
                            CachedCity city1 = new CachedCity();
                            city1.ItemId = selectedSuggest.CityId;
                            city1.Name = selectedSuggest.CityName;

                            CustomerUtils.saveCachedCity(city1);
                            searchParams.setCachedCity(city1);
                            // The header text is read back from the stored city rather than from
                            // city1.
                            CachedCity currCity = CustomerUtils.getCachedCity();
                            targetCity.setText(currCity.getRealName());
                            targetCityDetail.setVisibility(View.GONE);
                            targetCityEmpty.setVisibility(View.GONE);
                            if (cityChangeListener != null) {
                                cityChangeListener.onCityChanged(city1.ItemId, city1.Name);
                            }
                        }
                        // The suggestion is kept in searchParams and shown as the keyword.
                        searchParams.setSuggestItem(selectedSuggest);
                        keyContent.setText(selectedSuggest.Name);
                    }

                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void checkLocationPermission() {
        // Without both permissions it requests them with a message naming the app, and a grant
        // later reaches onPermissionsGranted. Otherwise it locates at once.
        if (!ElongPermissions.hasPermissions(getActivity(), locationPermissions)) {
            ElongPermissions.requestPermissions(getActivity(), "允许" + AppInfoUtil.getAppName() + "获取此设备的位置信息吗？", requestCode,
                    locationPermissions);
        } else {
            startLocation();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == this.requestCode) {
            startLocation();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only for this request code and when shouldShowRationale is
        // true for the denied permissions.
        if (this.requestCode == requestCode && ElongPermissions.shouldShowRationale(getActivity(), perms)) {
            new AppSettingsDialog.Builder(getActivity())
                    .setRationale("您已关闭了定位 访问权限，为了保证功能的正常使用，请前往系统设置页面开启")
                    .setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to ElongPermissions, passing this fragment as the
        // PermissionCallbacks.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
