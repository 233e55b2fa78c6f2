/*
 * Loads hotel search results page by page and lets the user narrow them. readIntent builds
 * searchParam, keyword and the area/filter list from the launching Intent. requestHotelList copies
 * sort, paging, login card and filters into searchParam and posts it as JSON; onTaskPost parses
 * the reply, and showHotelList merges it into hotelListResponse and the adapter. The area, sort
 * and filter panels are fragments shown one at a time, and their callbacks change the shared state
 * and start a fresh search from page 0. The loadingMore flag ties a load-more request to its
 * reply, and finish hands the city, near-by flag and keyword back as the result.
 */
package com.velralio.hotel.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.entity.hotel.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.myelong.usermanager.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hotel list (route /HotelListActivity): searches with the HotelSearchParam handed in by the
 * search form, shows the hotels, and narrows the search with the area, sort and filter panels.
 * The list result goes back to the caller when the page closes.
 */
public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>> implements
        AdapterView.OnItemClickListener,
        HotelListAreaFragment.OnHotelAreaSelectedListener,
        HotelListSortFragment.OnHotelSortSelectedListener,
        HotelListFilterFragment.OnHotelBrandFilterSelectedListener {

    /** Filters picked from outside the filter panel (keyword tags); read by HotelFilterUtils. */
    public static List<HotelFilterInfo> filterInfoList2;
    /** False once a detail page has been opened from this list. */
    public static boolean isFirstLoad2 = true;

    /**
     * Page size sent to the server. It is also the divisor that turns the number of hotels already
     * shown into the next PageIndex.
     */
    private static final int PAGE_SIZE = 20;

    private HotelSearchParam searchParam;
    private HotelKeyword keyword;
    private HotelListResponse hotelListResponse;
    /**
     * Area and other filter picks sent with each search. It is filled from the Intent, replaced by
     * the area panel, and copied into searchParam on every request.
     */
    private List<HotelSearchChildDataInfo> childDataList = new ArrayList<HotelSearchChildDataInfo>();
    /**
     * Filters from the filter panel. The filter tags remove entries from it and push it back into
     * searchParam.
     */
    private List<HotelFilterInfo> filterList = new ArrayList<HotelFilterInfo>();
    /**
     * Comes from "search_type". The value 1 turns on IsPositioning and is reported back as the
     * near-by flag in finish.
     */
    private int searchType;
    private int sortType;
    /**
     * True from a load-more request until its reply, error or timeout. showHotelList reads it to
     * append rather than replace.
     */
    private boolean loadingMore;

    private ListView listView;
    private TextView emptyView;
    private HotelListAdapter adapter;
    /**
     * Panel fragment now on screen, or null. showPanel and closePanel keep at most one added.
     */
    private Fragment panel;

    /**
     * The Intent is read first because the title and the first search both use searchParam, which
     * readIntent never leaves null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        TextView title = (TextView) findViewById(R.id.common_head_title);
        title.setText(searchParam.CityName);
        requestHotelList(false);
    }

    /**
     * The activity itself is the click listener of the three tab views and the more row, and
     * onClick tells them apart by view id.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.ih_activity_new_hotel_list);
        listView = (ListView) findViewById(R.id.hotel_list_listview);
        emptyView = (TextView) findViewById(R.id.hotel_list_empty);
        listView.setOnItemClickListener(this);
        findViewById(R.id.hotel_list_tab_area).setOnClickListener(this);
        findViewById(R.id.hotel_list_tab_sort).setOnClickListener(this);
        findViewById(R.id.hotel_list_tab_filter).setOnClickListener(this);
        findViewById(R.id.hotel_list_more).setOnClickListener(this);
    }

    private void readIntent(Intent intent) {
        Gson gson = new Gson();
        // The search param may arrive as a HotelSearchParam or as its JSON string. Anything else,
        // or a null parse, leaves an empty HotelSearchParam.
        Serializable param = intent.getSerializableExtra("HotelSearchParam");
        if (param instanceof HotelSearchParam) {
            searchParam = (HotelSearchParam) param;
        } else if (param instanceof String) {
            searchParam = gson.fromJson((String) param, HotelSearchParam.class);
        }
        if (searchParam == null) {
            searchParam = new HotelSearchParam();
        }
        // An absent or empty keyword extra gives an empty HotelKeyword rather than null.
        String keywordJson = intent.getStringExtra("keywordinfo");
        keyword = TextUtils.isEmpty(keywordJson) ? new HotelKeyword() : gson.fromJson(keywordJson, HotelKeyword.class);
        // The single area pick is added first and the JSON list of other filters after it, so the
        // area sits at the head of childDataList.
        String area = intent.getStringExtra("hotelfilterinfo_area");
        if (!TextUtils.isEmpty(area)) {
            childDataList.add(gson.fromJson(area, HotelSearchChildDataInfo.class));
        }
        String left = intent.getStringExtra("hotelfilterinfo_left");
        if (!TextUtils.isEmpty(left)) {
            List<HotelSearchChildDataInfo> leftList = gson.fromJson(left,
                    new TypeToken<List<HotelSearchChildDataInfo>>() {}.getType());
            if (leftList != null) {
                childDataList.addAll(leftList);
            }
        }
        searchType = intent.getIntExtra("search_type", 0);
        sortType = intent.getIntExtra("curSortType", 0);
        // The activity id is copied only when an entrance id came with the Intent; otherwise
        // searchParam keeps its own ids.
        String entranceId = intent.getStringExtra(AppConstants.searchEntranceIdKey);
        if (!TextUtils.isEmpty(entranceId)) {
            searchParam.setSearchEntranceId(entranceId);
            searchParam.setSearchActivityId(intent.getStringExtra(AppConstants.searchActivityIdKey));
        }
    }

    /**
     * A load-more tap is ignored while another load-more is in flight. A fresh search always goes
     * ahead and clears the flag.
     */
    private void requestHotelList(boolean loadMore) {
        if (loadMore && loadingMore) {
            return;
        }
        loadingMore = loadMore;
        if (!loadMore) {
            searchParam.PageIndex = 0;
        } else {
            // The next page is worked out from what is already loaded: with 40 hotels shown, 40 /
            // 20 gives PageIndex 2. This reads hotelListResponse, so it relies on an earlier
            // result.
            searchParam.PageIndex = hotelListResponse.getHotelList().size() / PAGE_SIZE;
        }
        searchParam.PageSize = PAGE_SIZE;
        searchParam.OrderBy = sortType;
        // Positioning is requested when sortType is 1234 or searchType is 1.
        searchParam.IsPositioning = sortType == 1234 || searchType == 1;
        // Card number and member level are sent only for a logged-in user; otherwise whatever
        // searchParam already holds stays.
        if (User.getInstance().isLogin()) {
            searchParam.CardNo = User.getInstance().getCardNo();
            searchParam.MemberLevel = User.getInstance().getUserLever();
        }
        // Passes a copy of childDataList, so later changes to the list do not reach the param
        // built here.
        searchParam.setHotelFilterSearchParam(new ArrayList<HotelSearchChildDataInfo>(childDataList), null, keyword);
        // Each request gets a new search trace id, and the same id then goes to
        // sendRequestWithTrace together with the entrance and activity ids.
        searchParam.refreshSearchTraceID();
        // fastjson turns the param into a JSONObject, and four request flags plus the request key
        // are added on top before it is sent.
        JSONObject json = (JSONObject) JSON.toJSON(searchParam);
        json.put("isNewJavaApi", true);
        json.put("isGetRequest", true);
        json.put("RespCompress", true);
        json.put("Key", AppConstants.REQUEST_KEY);
        RequestOption option = new RequestOption();
        option.setJsonParam(json);
        sendRequestWithTrace(option, HotelAPI.hotelListV4, StringResponse.class, !loadMore,
                searchParam.getSearchTraceID(), searchParam.getSearchEntranceId(),
                searchParam.getSearchActivityId(), "NewHotelListActivity");
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        if (response == null) {
            return;
        }
        JSONObject json;
        // A parse failure, or a reply that checkResponse rejects, clears loadingMore so the more
        // row works again.
        try {
            json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            LogWriter.logException("NewHotelListActivity", "", e);
            loadingMore = false;
            return;
        }
        if (json == null || !checkResponse(json)) {
            loadingMore = false;
            return;
        }
        // Replies are told apart by the API value read back from the request option; only
        // hotelListV4 replies become a HotelListResponse.
        if (request.getRequestOption().getHusky() == HotelAPI.hotelListV4) {
            showHotelList(json.toJavaObject(HotelListResponse.class));
        }
    }

    // A failed load-more clears the flag, so the more row can be tapped again.
    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        loadingMore = false;
        super.onTaskError(request, error);
    }

    /**
     * A timed-out load-more clears the flag before the base class handles the timeout.
     */
    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        loadingMore = false;
        super.onTaskTimeoutMessage(request);
    }

    private void showHotelList(HotelListResponse response) {
        if (response == null) {
            return;
        }
        // A load-more page is appended to the list already held, e.g. 20 shown plus 20 new gives
        // 40. A fresh search, a first result, or a page with no hotel list replaces the whole
        // response.
        if (loadingMore && hotelListResponse != null && response.getHotelList() != null) {
            hotelListResponse.getHotelList().addAll(response.getHotelList());
        } else {
            hotelListResponse = response;
        }
        loadingMore = false;
        // The adapter is built on the first result with searchParam and keyword. Later results
        // only swap its response and redraw.
        if (adapter == null) {
            adapter = new HotelListAdapter(this, searchParam, hotelListResponse);
            adapter.setSearchKeyword(keyword, childDataList);
            listView.setAdapter(adapter);
        } else {
            adapter.setResponse(hotelListResponse);
            adapter.notifyDataSetChanged();
        }
        List<HotelListItem> hotels = hotelListResponse.getHotelList();
        boolean empty = hotels == null || hotels.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The more row shows while fewer hotels are loaded than the server's total, e.g. 40 of 57.
        // An empty list hides it.
        boolean more = !empty && hotels.size() < hotelListResponse.getHotelCount();
        findViewById(R.id.hotel_list_more).setVisibility(more ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each tab opens a new panel fragment; the more row asks for the next page.
        if (id == R.id.hotel_list_tab_area) {
            showPanel(new HotelListAreaFragment());
        } else if (id == R.id.hotel_list_tab_sort) {
            showPanel(new HotelListSortFragment());
        } else if (id == R.id.hotel_list_tab_filter) {
            showPanel(new HotelListFilterFragment());
        } else if (id == R.id.hotel_list_more) {
            requestHotelList(true);
        }
    }

    /**
     * Any open panel is closed first, so a second tab tap swaps panels instead of stacking them.
     * commitAllowingStateLoss lets the transaction run even after the activity state has been
     * saved.
     */
    private void showPanel(Fragment fragment) {
        closePanel();
        panel = fragment;
        getFragmentManager().beginTransaction().add(R.id.hotel_list_panel, fragment).commitAllowingStateLoss();
    }

    private void closePanel() {
        if (panel != null) {
            getFragmentManager().beginTransaction().remove(panel).commitAllowingStateLoss();
            panel = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Rows whose item is not a HotelListItem are ignored.
        if (!(item instanceof HotelListItem)) {
            return;
        }
        HotelListItem hotel = (HotelListItem) item;
        // The detail request takes the city and stay dates from the current search, and the id and
        // unsigned flag from the tapped hotel.
        HotelInfoRequestParam param = new HotelInfoRequestParam();
        param.CityID = searchParam.CityID;
        param.CityName = searchParam.CityName;
        param.CheckInDate = searchParam.CheckInDate;
        param.CheckOutDate = searchParam.CheckOutDate;
        param.IsUnsigned = hotel.isUnsigned();
        param.HotelId = hotel.getHotelId();
        Intent intent = UtilHotelDetailsAbout.getHotelDetailsIntent(this);
        intent.putExtra("HotelInfoRequestParam", param);
        // These trace ids come from HotelSearchTraceIDConnected, not from this page's searchParam.
        intent.putExtra(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrEntraceId());
        intent.putExtra(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrActivityId());
        startActivity(intent);
    }

    /**
     * Every panel callback closes the panel, and the list is searched again from page 0 only when
     * the pick changed. A null area list becomes an empty one.
     */
    @Override
    public void onAreaSelected(boolean selectionChanged, List<HotelSearchChildDataInfo> selectedList) {
        closePanel();
        if (selectionChanged) {
            childDataList = selectedList != null ? selectedList : new ArrayList<HotelSearchChildDataInfo>();
            requestHotelList(false);
        }
    }

    @Override
    public void onSortSelected(int sortId) {
        closePanel();
        // Picking the sort already in force sends no request.
        if (sortId != sortType) {
            sortType = sortId;
            requestHotelList(false);
        }
    }

    @Override
    public void onFilterConfirmed(boolean updated, List<HotelFilterInfo> selectedFilters) {
        closePanel();
        if (updated) {
            // A null list becomes empty, and the new list is also handed to searchParam so that
            // the next request carries it.
            filterList = selectedFilters != null ? selectedFilters : new ArrayList<HotelFilterInfo>();
            searchParam.setHotelFilterInfos(filterList);
            requestHotelList(false);
        }
    }

    /**
     * Shows the chosen filters as tags in the few-results row; tapping a tag drops it and searches
     * again.
     */
    public void setupFilterTagLayout(CheckableFlowLayout tagLayout) {
        tagLayout.removeAllViews();
        // Iterates over a snapshot of filterList. Each tag's listener later removes its filter
        // from the live list, using equals, and searches again from page 0.
        for (final HotelFilterInfo filter : new ArrayList<HotelFilterInfo>(filterList)) {
            TextView tag = new TextView(this);
            tag.setText(filter.nameCn);
            tag.setPadding(16, 8, 16, 8);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterList.remove(filter);
                    searchParam.setHotelFilterInfos(filterList);
                    requestHotelList(false);
                }
            });
            tagLayout.addView(tag);
        }
    }

    /**
     * Every way of closing the page goes through finish, so the caller always gets RESULT_OK with
     * the current city, the near-by flag and the keyword as JSON.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("city_id", searchParam.CityID);
        data.putExtra("city_name", searchParam.CityName);
        data.putExtra("isFormNearBy", searchType == 1);
        data.putExtra("keyword_object", new Gson().toJson(keyword));
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * The getters return the fields themselves, not copies, so callers see this page's later
     * changes and can change its state.
     */
    public HotelSearchParam getSearchParam() {
        return searchParam;
    }

    public HotelListResponse getHotelListResponse() {
        return hotelListResponse;
    }

    public List<HotelSearchChildDataInfo> getChildDataList() {
        return childDataList;
    }

    public HotelKeyword getKeyword() {
        return keyword;
    }

    public int getSearchType() {
        return searchType;
    }

    /** The sort in force, as the sort panel marks it. */
    public int getAreaFilterState() {
        return sortType;
    }

    public List<HotelFilterInfo> getFilterList() {
        return filterList;
    }
}
