/*
 * Lets the user pick a flight city from a domestic or an international list and returns the choice
 * to the caller as an activity result. init reads the intent extras, sends background refreshes of
 * both city tables and prepares the side-bar label lists. LoadCityDataAsyncTask then loads both
 * cached city maps off the main thread. When it finishes, it adds the location, history and
 * hot-city grids as list headers and binds the sectioned list and side bar for the current tab.
 * Typing in the search box opens a dropdown and schedules a delayed keyword request, and the
 * response fills that dropdown. Every selection path ends in saveBack, which records history, sets
 * the result and leaves.
 */
package com.velralio.ft.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.ft.R;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.ft.adapter.CitySearchHeaderAdapter;
import com.velralio.ft.adapter.CitySearchResultAdapter;
import com.velralio.ft.adapter.CitySectionedListAdapter;
import com.velralio.ft.adapter.FlightCustomCitySelectAdapter;
import com.velralio.ft.base.activity.FlightBaseActivity;
import com.velralio.android.minsu.widget.SideBar;
import com.velralio.ft.base.widget.stickyheader.PinnedSectionListView;
import com.velralio.myelong.MyElongAPI;
import com.velralio.ft.countly.EventReportTools;
import com.velralio.ft.entity.CityInfo;
import com.velralio.ft.entity.CityItem;
import com.velralio.ft.entity.request.CityListReq;
import com.velralio.ft.entity.request.CitySearchReq;
import com.velralio.ft.entity.response.CitySearchList;
import com.velralio.ft.entity.response.CitySearchRL;
import com.velralio.ft.entity.response.CitySearchResp;
import com.velralio.ft.manager.CitySelectManager;
import com.velralio.ft.utils.FlightCityUtils;
import com.velralio.ft.widget.LoadingDialogBuilder;
import com.velralio.ft.widget.TestHeightGridView;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.ElongPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RouteNode(path = "/FlightCitySelectActivity", desc = "机票城市选择")
public class FlightCitySelectActivity extends FlightBaseActivity implements TextWatcher, View.OnClickListener,
		AdapterView.OnItemClickListener, CitySearchResultAdapter.OnCityItemClickListener,
		CitySearchResultAdapter.OnCityItemRLClickListener {
	/**
	 * Main sectioned list. The location, history and hot grids are attached to it as header views,
	 * so row positions are offset by getHeaderViewsCount.
	 */
	private PinnedSectionListView _cityList;
	private TextView _overlayKey;
	private ViewGroup _demosticCity;
	private TextView _demosticCityBtn;
	private ViewGroup _globalCity;
	private TextView _globalCityBtn;
	private SideBar _citySelectSidebar;
	// 国际
	private ArrayList<CityInfo> _globalCityListForPrint = null;
	// 国内
	private ArrayList<CityInfo> _demosticCityListForPrint = null;
	// 国际热门城市
	private ArrayList<CityInfo> _globalCityHotList = null;
	// 国内热门城市
	private ArrayList<CityInfo> _demosicCityHotList = null;
	// 标识国内或国际（2 国内，3 国际）
	private int _demosticOrGlobal;
	private EditText mSearchEdit;
	private ImageView _searchClear;
	private View mSearchDropdownParent;
	private CitySearchResultAdapter mSearchAdapter;
	private Dialog loadingDialog;
	/**
	 * Set only at the end of onPostExecute. The permission callback checks it so headers are not
	 * rebuilt before the city lists exist.
	 */
	private boolean isLoadCityDataDone;
	/**
	 * Name of the currently chosen city, read from the intent. It marks the matching hot tile as
	 * selected and is passed to the history lookup.
	 */
	private String mSelectCityName;
	/**
	 * Side-bar labels. The three fixed section labels come first, then one upper-case letter for
	 * each non-empty letter group. A fixed label is removed when its section has nothing to show.
	 */
	private ArrayList<String> mHeadersGlobal;
	private ArrayList<String> mHeadersDemostic;
	/**
	 * Zero keeps the default header title.
	 */
	private int _titleResID;
	private View mLoadingView;
	private TextView mEmptyView;
	private View locationLayout;
	private View hotLayout;
	private View historyLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DeviceInfoUtil.fixActivityOrientation(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public int attachLayoutRes() {

		return R.layout.ft_city_select;
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {
		// Must run first. It sets the tab flag, title id and label lists that the following lines
		// and the load task read. _cityList is still null here, which works only because no header
		// layouts exist yet for initHeader to remove.
		initLocalData();
		_searchClear = (ImageView) this.findViewById(R.id.ft_search_input_keyword_clear_iv);
		_citySelectSidebar = (SideBar) this.findViewById(R.id.sidebar_city_select);
		_demosticCity = (ViewGroup) this.findViewById(R.id.ft_cityTabDemostic);
		_globalCity = (ViewGroup) this.findViewById(R.id.ft_cityTabGlobal);
		mSearchEdit = (EditText) findViewById(R.id.ft_search_input_keyword);
		_cityList = (PinnedSectionListView) this.findViewById(R.id.city_select_list);
		_cityList.setShadowVisible(false);
		_overlayKey = (TextView) this.findViewById(R.id.city_select_key);
		mSearchDropdownParent = findViewById(R.id.search_dropdown_parent);
		// Any flag other than 2 selects the international tab.
		if (_demosticOrGlobal == 2) {
			_demosticCity.setSelected(true);
			_globalCity.setSelected(false);
		} else {
			_globalCity.setSelected(true);
			_demosticCity.setSelected(false);
		}

		if (_titleResID != 0) {
			super.setHeader(_titleResID);
		}
		findViewById(R.id.cityselect_keywords_normal_flight).setVisibility(View.VISIBLE);
		// 设置监听
		_searchClear.setOnClickListener(this);
		_demosticCity.setOnClickListener(this);
		_globalCity.setOnClickListener(this);
		mSearchEdit.setOnClickListener(this);
		mSearchEdit.addTextChangedListener(this);
		mSearchEdit.setHint(R.string.ft_hint_citysearch);

		initPopup();
		// City data loads off the main thread, so the list has no adapter until onPostExecute.
		new LoadCityDataAsyncTask(this).execute();
	}

	/**
	 * Builds the international flat list and hot list from the cached map, and returns at once if
	 * the list already exists. The map holds a hot-city entry plus one list per lower-case letter.
	 * Letters are visited a to z, so list order and letter labels stay aligned. For example,
	 * groups only for b and d append the labels B and D after the fixed labels.
	 */
	private void initGlobalCityData() {

		if (_globalCityListForPrint != null) {
			return;
		}
		_globalCityListForPrint = new ArrayList<CityInfo>();
		List<CityInfo> globalCityTemp = new ArrayList<CityInfo>();
		// 热门城市
		_globalCityHotList = new ArrayList<CityInfo>();
		Map<String, List<CityInfo>> globalMap = null;
		globalMap = (Map<String, List<CityInfo>>) FlightCityUtils.readGlobalObject(this);
		// Hot entries are copied so that setting the section letter on the copy leaves the
		// letter-group entries unchanged. The airports list itself is shared between copy and
		// original.
		List<CityInfo> hotCityList = globalMap.get("HotCityList");
		if (hotCityList != null && !hotCityList.isEmpty()) {
			for (CityInfo cityInfo : hotCityList) {
				CityInfo cityInfoClone = new CityInfo();
				cityInfoClone.setName(cityInfo.getName());
				cityInfoClone.setThreeLetter(cityInfo.getThreeLetter());
				cityInfoClone.setFullLetter(cityInfo.getFullLetter());
				cityInfoClone.setSimpleLetter("热门城市");
				cityInfoClone.airports = cityInfo.airports;
				_globalCityHotList.add(cityInfoClone);
			}
		}

		// 初始化选择列表
		for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
			String key = "abcdefghijklmnopqrstuvwxyz".substring(i, i + 1);
			// A missing or empty letter gets no label, so the side bar lists only letters that
			// have cities.
			List<CityInfo> cityList = globalMap.get(key);
			if (cityList != null && cityList.size() > 0) {
				mHeadersGlobal.add(key.toUpperCase());
				globalCityTemp.addAll(cityList);
			}
		}
		_globalCityListForPrint.addAll(globalCityTemp);
	}

	/**
	 * Same steps as initGlobalCityData, applied to the domestic map, list, hot list and labels.
	 */
	private void initDemosticCityList() {

		if (_demosticCityListForPrint != null) {
			return;
		}
		_demosticCityListForPrint = new ArrayList<CityInfo>();
		List<CityInfo> demosticCityTemp = new ArrayList<CityInfo>();
		_demosicCityHotList = new ArrayList<CityInfo>();
		Map<String, List<CityInfo>> demosticMap = null;
		demosticMap = (Map<String, List<CityInfo>>) FlightCityUtils.readDemosticObject(this);
		List<CityInfo> hotCityList = demosticMap.get("HotCityList");
		if (hotCityList != null && !hotCityList.isEmpty()) {
			for (CityInfo cityInfo : hotCityList) {
				CityInfo cityInfoClone = new CityInfo();
				cityInfoClone.setName(cityInfo.getName());
				cityInfoClone.setThreeLetter(cityInfo.getThreeLetter());
				cityInfoClone.setFullLetter(cityInfo.getFullLetter());
				cityInfoClone.setSimpleLetter("热门城市");
				cityInfoClone.airports = cityInfo.airports;
				_demosicCityHotList.add(cityInfoClone);
			}
		}
		// 初始化选择列表
		for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
			String key = "abcdefghijklmnopqrstuvwxyz".substring(i, i + 1);
			List<CityInfo> cityList = demosticMap.get(key);
			if (cityList != null && cityList.size() > 0) {
				mHeadersDemostic.add(key.toUpperCase());
				demosticCityTemp.addAll(cityList);
			}
		}
		_demosticCityListForPrint.addAll(demosticCityTemp);
	}

	/**
	 * Holds the activity weakly so a pending task does not keep a closed activity alive. Each
	 * phase reads the reference again and stops if the activity is gone or no longer alive.
	 */
	public static class LoadCityDataAsyncTask extends AsyncTask<Void, Void, Void> {

		private WeakReference<FlightCitySelectActivity> activityReference;

		LoadCityDataAsyncTask(FlightCitySelectActivity activity) {
			activityReference = new WeakReference<FlightCitySelectActivity>(activity);
		}

		@Override
		public void onPreExecute() {

			final FlightCitySelectActivity activity = activityReference.get();
			if (activity == null || !activity.isAlive()) {
				return;
			}
			// The dialog cannot be cancelled. Its close button finishes the activity instead,
			// leaving without a result.
			activity.showWaittingDialog(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (activity.isAlive()) {
						activity.finish();
					}
				}
			});
		}

		@Override
		public Void doInBackground(Void... params) {

			FlightCitySelectActivity activity = activityReference.get();
			if (activity == null || !activity.isAlive()) {
				return null;
			}
			// Both regions are loaded up front, so a later tab switch only rebuilds headers and
			// adapters.
			activity.initGlobalCityData();
			activity.initDemosticCityList();
			return null;
		}

		@Override
		public void onPostExecute(Void result) {

			FlightCitySelectActivity activity = activityReference.get();
			if (activity == null || !activity.isAlive()) {
				return;
			}
			activity.dismissWaittingDialog();
			// Headers must exist before chooseDemosticOrGlobal binds the adapter. getPositions
			// offsets pinned rows by the header count, and the header builders prune labels before
			// the side bar receives them.
			activity.initLocationAndHistoryView();
			activity.initHotCityHeader();
			// 初始化界面数据
			activity.chooseDemosticOrGlobal();
			activity.isLoadCityDataDone = true;
		}

	}

	/**
	 * Sends the locally stored version of each table with its request. onTaskPost saves new data
	 * only when the parsed response reports an update.
	 */
	private void requestCityData() {

		Long demosticLongVersion = FlightCityUtils.initAndReadDemosticVersion(this);

		CityListReq reqDemstic = new CityListReq();
		reqDemstic.Version = demosticLongVersion;
		reqDemstic.Type = 1;

		requestHttp(reqDemstic, MyElongAPI.getCityListDemostic, StringResponse.class, false);

		Long globalLongVersion = FlightCityUtils.initAndReadGlobalVersion(this);

		CityListReq reqGlobal = new CityListReq();
		reqGlobal.Version = globalLongVersion;
		reqGlobal.Type = 2;

		requestHttp(reqGlobal, MyElongAPI.getCityListGlobal, StringResponse.class, false);

	}

	/**
	 * Binds one region's list in order: it passes the flat list to the manager, wraps a row
	 * adapter in a sectioned adapter with pinned positions, sets it on the list, and gives the
	 * side bar the overlay view, list, adapter and labels. A new adapter is built on every call,
	 * so header-count changes after resetHeader are picked up. Values other than 2 or 3 change
	 * nothing.
	 */
	private void printCityData(int demosticOrGlobal) {

		switch (demosticOrGlobal) {
		case 3:
			if (_globalCityListForPrint == null || _globalCityListForPrint.isEmpty()) {
				initGlobalCityData();
			}
			CitySelectManager.getInstance(this).processCityInfos(_globalCityListForPrint);
			FlightCustomCitySelectAdapter globalCustomAdapter = new FlightCustomCitySelectAdapter(this,1);
			globalCustomAdapter.setItems(_globalCityListForPrint);
			globalCustomAdapter.setmHeaderViewCount(_cityList.getHeaderViewsCount());
			CitySectionedListAdapter globalAdapter = new CitySectionedListAdapter(this, globalCustomAdapter);
			globalAdapter.setPinnedPosition(getPositions(_globalCityListForPrint, _cityList.getHeaderViewsCount()));
			_cityList.setAdapter(globalAdapter);
			_cityList.setOnItemClickListener(this);

			_citySelectSidebar.setTextView(_overlayKey);
			_citySelectSidebar.setListView(_cityList, globalAdapter);
			_citySelectSidebar.setLetterList(mHeadersGlobal.toArray(new String[mHeadersGlobal.size()]));
			break;
		case 2:
			if (_demosticCityListForPrint == null || _demosticCityListForPrint.isEmpty()) {
				initDemosticCityList();
			}
			CitySelectManager.getInstance(this).processCityInfos(_demosticCityListForPrint);
			FlightCustomCitySelectAdapter customAdapter = new FlightCustomCitySelectAdapter(this);
			customAdapter.setItems(_demosticCityListForPrint);
			customAdapter.setmHeaderViewCount(_cityList.getHeaderViewsCount());
			CitySectionedListAdapter adapter = new CitySectionedListAdapter(this, customAdapter);
			adapter.setPinnedPosition(getPositions(_demosticCityListForPrint, _cityList.getHeaderViewsCount()));

			_cityList.setAdapter(adapter);
			_cityList.setOnItemClickListener(this);

			_citySelectSidebar.setTextView(_overlayKey);
			_citySelectSidebar.setListView(_cityList, adapter);
			_citySelectSidebar.setLetterList(mHeadersDemostic.toArray(new String[mHeadersDemostic.size()]));
			break;
		}
	}

	/**
	 * 获别索引标签position值
	 * 
	 * @param cityList
	 * @param headerCount
	 * @return
	 */
	private Integer[] getPositions(ArrayList<CityInfo> cityList, int headerCount) {

		ArrayList<Integer> _positions = new ArrayList<Integer>();
		final int size = cityList.size();
		for (int i = 0; i < size; i++) {
			if (cityList.get(i).isPlaceHolder) {
				_positions.add(i + headerCount);
			}
		}
		Integer[] integers = new Integer[_positions.size()];
		return _positions.toArray(integers);
	}

	/**
	 * Both tab clicks and header rebuilds call this after changing state, so the bound list
	 * follows the current flag.
	 */
	private void chooseDemosticOrGlobal() {
		switch (_demosticOrGlobal) {
		case 3:
			printCityData(3);
			break;
		case 2:
			printCityData(2);
			break;
		}
	}

	/**
	 * 历史缓存列表
	 */
	private void saveCityHistoryList(String cityName, String cityThreeCode, String ShortName, String AirPortCode,
			int hasAirPort) {

		// The entry takes the current region flag, so callers must set _demosticOrGlobal before
		// calling saveBack.
		CityItem cityItem = new CityItem();
		cityItem.cityName = cityName;
		cityItem.cityThreeCode = cityThreeCode;
		cityItem.demosticOrGlobal = _demosticOrGlobal;
		cityItem.AirPortCode = AirPortCode;
		cityItem.ShortName = ShortName;
		cityItem.hasAirPort = hasAirPort;
		CitySelectManager.getInstance(this).saveHistoryCityItems(cityItem);
	}

	/**
	 * The dropdown list also reports clicks to this activity's onItemClick, which handles only the
	 * main list's id. Dropdown selections arrive through the two adapter callbacks registered
	 * here.
	 */
	private void initPopup() {
		ListView listView = (ListView) findViewById(R.id.search_dropdown_list);
		mEmptyView = (TextView) findViewById(R.id.empty_view);
		mLoadingView = findViewById(R.id.loading_wrapper);
		mSearchAdapter = new CitySearchResultAdapter(this);
		mSearchAdapter.setOnCityItemClickListener(this);
		mSearchAdapter.setOnCityItemRLClickListener(this);
		listView.setAdapter(mSearchAdapter);
		listView.setOnItemClickListener(this);
	}

	private boolean isShowing() {
		return mSearchDropdownParent.getVisibility() == View.VISIBLE;
	}

	private void showSearchDownView() {
		if (mSearchDropdownParent.getVisibility() != View.VISIBLE) {
			mSearchDropdownParent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏下拉列表
	 */
	private void hideDropdwonList() {

		// Clearing the items lets showLoadingView show the spinner on the next search.
		if (mSearchAdapter.getItems() != null) {
			mSearchAdapter.getItems().clear();
			mSearchAdapter.notifyDataSetChanged();
		}
		if (mSearchDropdownParent.getVisibility() != View.GONE) {
			mSearchDropdownParent.setVisibility(View.GONE);
		}
	}

	/**
	 * Drops any shown results, hides the spinner and shows the given message in the dropdown.
	 */
	private void showEmptyView(String emptyTxt) {
		if (mSearchAdapter.getItems() != null) {
			mSearchAdapter.getItems().clear();
			mSearchAdapter.notifyDataSetChanged();
		}
		if (mEmptyView.getVisibility() != View.VISIBLE) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
		mLoadingView.setVisibility(View.GONE);
		mEmptyView.setText(emptyTxt);
	}

	private void showLoadingView() {
		// The spinner appears only when no results are on screen. Typing over existing results
		// keeps them visible until the new response arrives.
		if (mSearchAdapter.getItems() == null || mSearchAdapter.isEmpty()) {
			if (mLoadingView.getVisibility() != View.VISIBLE) {
				mLoadingView.setVisibility(View.VISIBLE);
			}
			mEmptyView.setVisibility(View.GONE);
		}
	}

	private void showResultView() {
		mEmptyView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * 从Intent中获取数据
	 */
	private void initLocalData() {
		Intent intent = getIntent();
		// leave_arrive_type picks the extra that holds the chosen name: 0 reads the start extra, 1
		// the arrive extra, and any other value leaves it null. The region defaults to 2 when its
		// extra is absent.
		int shortNameType = intent.getIntExtra("leave_arrive_type", 0);
		_demosticOrGlobal = intent.getIntExtra("demostic_global_type", 2);
		_titleResID = intent.getIntExtra("title", 0);
		switch (shortNameType) {
		case 0:
			mSelectCityName = intent.getStringExtra("short_name_start");
			break;
		case 1:
			mSelectCityName = intent.getStringExtra("short_name_arrive");
			break;
		default:
			break;
		}

		// Runs before views are looked up. This is safe because it only sends requests, and the
		// city-table responses touch no views.
		requestCityData();

		initHeader();
		// A grant can arrive before loading finishes. In that case onPostExecute sees the
		// permission when it builds the location header.
		requestLocationPermissions();
		EventReportTools.sendPageOpenEvent("CityListPage");
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		// After loading, granting request code 1 rebuilds headers and the list so the location
		// tile can appear.
		if (requestCode == 1 && isLoadCityDataDone) {
			resetHeader();
			chooseDemosticOrGlobal();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
		Log.i("PluginBaseActivity", "onPermissionsDenied: " + requestCode + ": " + perms.toString());
		if (requestCode == 1) {
			// A denial of request code 1 sends the user to settings, with the location
			// description.
			goToSettingPermissions(getString(R.string.ft_location_pem_desc), LOCATION_PEM_PARAMS);
		}
	}

	/**
	 * Detaches any header views and restores the three fixed labels at the front of both label
	 * lists, undoing removals made by the header builders. Removing first keeps each label present
	 * once. Inserting at index 0 in reverse order leaves the labels in location, history, hot
	 * order, followed by the letters.
	 */
	private void initHeader() {
		if (locationLayout != null) {
			_cityList.removeHeaderView(locationLayout);
		}
		if (historyLayout != null) {
			_cityList.removeHeaderView(historyLayout);
		}
		if (hotLayout != null) {
			_cityList.removeHeaderView(hotLayout);
		}
		if (mHeadersDemostic == null) {
			mHeadersDemostic = new ArrayList<String>();
			mHeadersDemostic.add("当前");
			mHeadersDemostic.add("历史");
			mHeadersDemostic.add("热门");
		} else {
			mHeadersDemostic.remove("当前");
			mHeadersDemostic.remove("历史");
			mHeadersDemostic.remove("热门");
			mHeadersDemostic.add(0, "热门");
			mHeadersDemostic.add(0, "历史");
			mHeadersDemostic.add(0, "当前");
		}
		if (mHeadersGlobal == null) {
			mHeadersGlobal = new ArrayList<String>();
			mHeadersGlobal.add("当前");
			mHeadersGlobal.add("历史");
			mHeadersGlobal.add("热门");
		} else {
			mHeadersGlobal.remove("当前");
			mHeadersGlobal.remove("历史");
			mHeadersGlobal.remove("热门");
			mHeadersGlobal.add(0, "热门");
			mHeadersGlobal.add(0, "历史");
			mHeadersGlobal.add(0, "当前");
		}
	}

	private void showWaittingDialog(View.OnClickListener listener) {

		try {
			// Any exception while building or showing the dialog is printed and swallowed, leaving
			// loadingDialog as it was.
			loadingDialog = new LoadingDialogBuilder(this).setCancelable(false).setCloseButton(listener).create();
			if (loadingDialog != null) {
				loadingDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消等待框
	 */
	private void dismissWaittingDialog() {
		// Also called from onDestroy. The isShowing check makes repeat calls harmless.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void cityListItemClick(CitySearchRL homeResBodyRL, CitySearchList rl) {

		// Handles a row inside a nested search group. Rows that are not clickable, and nameType 4,
		// 5 or 7, are ignored. Unlike onCityItemRLClick, this path always passes 1 as hasAirPort.
		if (rl == null || rl.clickable == 0) {
			return;
		}

		// 城市下热门机场、机场、火车站
		if (rl.nameType == 4 || rl.nameType == 5 || rl.nameType == 7) {
			return;
		}

		// 国内城市
		if (rl.nameType == 0) {

			// The region flag is set from the row type before saveBack, because saveBack and the
			// history entry read it.
			_demosticOrGlobal = 2;
			saveBack(rl.cityName, rl.code, rl.shortName, rl.airPortCode, 1);
		}

		// 国际城市
		if (rl.nameType == 1) {

			_demosticOrGlobal = 3;
			saveBack(rl.cityName, rl.code, rl.shortName, rl.airPortCode, 1);

		}

		// For place rows (types 2 and 3) the place name is appended after a space. legalCityName
		// strips it again from the returned name, while history keeps the full text.
		String cityName = rl.cityName + " " + rl.name;
		// 国内地点
		if (rl.nameType == 2) {

			_demosticOrGlobal = 2;
			saveBack(cityName, rl.code, rl.shortName, rl.airPortCode, 1);
		}

		// 国际地点
		if (rl.nameType == 3) {

			_demosticOrGlobal = 3;
			saveBack(cityName, rl.code, rl.shortName, rl.airPortCode, 1);

		}

	}

	@Override
	public void onCityItemRLClick(CitySearchRL rl, int position) {

		// Handles a top-level search row with the same type rules as cityListItemClick, but passes
		// the row's own hasAirPort.
		if (rl == null || rl.clickable == 0) {
			return;
		}

		// 城市下热门机场、机场、火车站
		if (rl.nameType == 4 || rl.nameType == 5 || rl.nameType == 7) {
			return;
		}

		// 国内城市
		if (rl.nameType == 0) {

			_demosticOrGlobal = 2;
			saveBack(rl.cityName, rl.code, rl.shortName, rl.airPortCode, rl.hasAirPort);
		}

		// 国际城市
		if (rl.nameType == 1) {

			_demosticOrGlobal = 3;
			saveBack(rl.cityName, rl.code, rl.shortName, rl.airPortCode, rl.hasAirPort);

		}

		// 国内地点
		if (rl.nameType == 2) {

			_demosticOrGlobal = 2;
			saveBack(rl.cityName + " " + rl.name, rl.code, rl.shortName, rl.airPortCode, rl.hasAirPort);
		}

		// 国际地点
		if (rl.nameType == 3) {

			_demosticOrGlobal = 3;
			saveBack(rl.cityName + " " + rl.name, rl.code, rl.shortName, rl.airPortCode, rl.hasAirPort);

		}

	}

	// =========================================================================================
	// 共用方法
	// =================================================================================
	// 点击事件统一处理
	private void saveBack(String cityName, String cityThreeCode, String shortName, String AirPortCode, int hasAirPort) {
		// 收起popup
		hideDropdwonList();
		// 保存到缓存
		saveCityHistoryList(cityName, cityThreeCode, shortName, AirPortCode, hasAirPort);
		// 点击返回
		Intent resultIntent = new Intent();
		// Only the text before the first space is returned. Example: "X Y" becomes "X".
		resultIntent.putExtra("city_name", legalCityName(cityName).trim());
		resultIntent.putExtra("city_three_letter", cityThreeCode);
		resultIntent.putExtra("city_demostic_global", _demosticOrGlobal);
		resultIntent.putExtra("short_name", shortName);
		resultIntent.putExtra("hasAirPort", hasAirPort);
		setResult(RESULT_OK, resultIntent);
		back();
	}

	/**
	 * 热门城市列表
	 */
	private void initHotCityHeader() {
		// Builds the hot-city grid for the current region only. A tab switch runs resetHeader,
		// which rebuilds it for the new region. If the hot list is null or empty, the hot label is
		// removed from that region's labels instead. Each tile carries its region, is marked
		// selected when its name equals mSelectCityName, and has hasAirPort 1 only when the city
		// has at least one airport.
		switch (_demosticOrGlobal) {
		case 3:
			if (_globalCityHotList != null && _globalCityHotList.size() > 0) {
				hotLayout = LayoutInflater.from(this).inflate(R.layout.ft_city_list_header_view, _cityList, false);
				TestHeightGridView gridView = ButterKnife.findById(hotLayout, R.id.fl_city_item_list);
				TextView hotTitle = ButterKnife.findById(hotLayout, R.id.tv_city_item_title);
				hotTitle.setText("热门城市");
				final ArrayList<CityItem> cityItems = new ArrayList<>();
				for (CityInfo info : _globalCityHotList) {
					CityItem temp = new CityItem();
					temp.cityName = info.getName();
					temp.cityThreeCode = info.getThreeLetter();
					temp.demosticOrGlobal = 3;
					if (!TextUtils.isEmpty(mSelectCityName)) {
						if (mSelectCityName.equals(temp.cityName)) {
							temp.isSelected = true;
						}
					}
					if (info.airports != null && info.airports.size() > 0) {
						temp.hasAirPort = 1;
					} else {
						temp.hasAirPort = 0;
					}
					cityItems.add(temp);
				}
				final CitySearchHeaderAdapter adapter = new CitySearchHeaderAdapter(this, cityItems);
				gridView.setAdapter(adapter);
				AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						final CityItem cityItem = (CityItem) adapter.getItem(position);
						EventReportTools.sendPageSpotEvent("CityListPage", "CityPopular");
						// The tile's region replaces the current flag, so the result reports the
						// region of the list the tile came from.
						_demosticOrGlobal = cityItem.demosticOrGlobal;
						saveBack(cityItem.cityName, cityItem.cityThreeCode, cityItem.ShortName, cityItem.AirPortCode,
								cityItem.hasAirPort);
					}
				};
				gridView.setOnItemClickListener(itemClickListener);
				this._cityList.addHeaderView(hotLayout);
			} else {
				mHeadersGlobal.remove("热门");
			}
			break;
		case 2:
			if (_demosicCityHotList != null && _demosicCityHotList.size() > 0) {
				hotLayout = LayoutInflater.from(this).inflate(R.layout.ft_city_list_header_view, _cityList, false);
				TestHeightGridView gridView = ButterKnife.findById(hotLayout, R.id.fl_city_item_list);
				TextView hotTitle = ButterKnife.findById(hotLayout, R.id.tv_city_item_title);
				hotTitle.setText("热门城市");
				final ArrayList<CityItem> cityItems = new ArrayList<>();
				for (CityInfo info : _demosicCityHotList) {
					CityItem temp = new CityItem();
					temp.cityName = info.getName();
					temp.cityThreeCode = info.getThreeLetter();
					temp.demosticOrGlobal = 2;
					if (!TextUtils.isEmpty(mSelectCityName)) {
						if (mSelectCityName.equals(temp.cityName)) {
							temp.isSelected = true;
						}
					}
					if (info.airports != null && info.airports.size() > 0) {
						temp.hasAirPort = 1;
					} else {
						temp.hasAirPort = 0;
					}
					cityItems.add(temp);
				}
				final CitySearchHeaderAdapter adapter = new CitySearchHeaderAdapter(this, cityItems);
				gridView.setAdapter(adapter);
				AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						final CityItem cityItem = (CityItem) adapter.getItem(position);
						EventReportTools.sendPageSpotEvent("CityListPage", "CityPopular");
						_demosticOrGlobal = cityItem.demosticOrGlobal;
						saveBack(cityItem.cityName, cityItem.cityThreeCode, cityItem.ShortName, cityItem.AirPortCode,
								cityItem.hasAirPort);
					}
				};
				gridView.setOnItemClickListener(itemClickListener);
				this._cityList.addHeaderView(hotLayout);
			} else {
				mHeadersDemostic.remove("热门");
			}
			break;
		}
	}

	/**
	 * Location goes before history, and initHotCityHeader adds hot last. The header views
	 * therefore sit in the same order as the restored labels.
	 */
	private void initLocationAndHistoryView() {
		initLocationView();
		initHistoryView();
	}

	/**
	 * 当前定位
	 */
	private void initLocationView() {
		// The location city is looked up only when location permission is held. If there is no
		// permission or no match, the location label is removed from both regions and no header is
		// added.
		CityItem tempLocationItem = null;
		if (ElongPermissions.hasPermissions(this, LOCATION_PEM_PARAMS)) {
			tempLocationItem = CitySelectManager.getInstance(this).getLocationCityItem(_demosticCityListForPrint,
					_globalCityListForPrint);
		}
		if (tempLocationItem == null) {
			mHeadersDemostic.remove("当前");
			mHeadersGlobal.remove("当前");
			return;
		}
		locationLayout = LayoutInflater.from(this).inflate(R.layout.ft_city_list_header_view, _cityList, false);
		TextView title = ButterKnife.findById(locationLayout, R.id.tv_city_item_title);
		TestHeightGridView locationGrid = ButterKnife.findById(locationLayout, R.id.fl_city_item_list);
		title.setText("当前");
		final CitySearchHeaderAdapter locationAdapter = new CitySearchHeaderAdapter(this, tempLocationItem);
		locationGrid.setAdapter(locationAdapter);
		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				final CityItem cityItem = (CityItem) locationAdapter.getItem(position);
				EventReportTools.sendPageSpotEvent("CityListPage", "CityPosition");
				_demosticOrGlobal = cityItem.demosticOrGlobal;
				saveBack(cityItem.cityName, cityItem.cityThreeCode, cityItem.ShortName, cityItem.AirPortCode,
						cityItem.hasAirPort);
			}
		};
		locationGrid.setOnItemClickListener(itemClickListener);
		this._cityList.addHeaderView(locationLayout);
	}

	/**
	 * 历史记录
	 */
	private void initHistoryView() {

		// Without stored history, the history label is dropped from both regions and no header is
		// built.
		if (CitySelectManager.getInstance(this).getHistoryCityItems().isEmpty()) {
			mHeadersDemostic.remove("历史");
			mHeadersGlobal.remove("历史");
			return;
		}

		this.historyLayout = LayoutInflater.from(this).inflate(R.layout.ft_city_list_header_view, this._cityList, false);
		TextView title = ButterKnife.findById(historyLayout, R.id.tv_city_item_title);
		TextView btn = ButterKnife.findById(historyLayout, R.id.tv_city_item_btn);
		TestHeightGridView historyGrid = ButterKnife.findById(historyLayout, R.id.fl_city_item_list);
		title.setText("搜索历史");
		btn.setText("清除历史");
		btn.setVisibility(View.VISIBLE);
		// Clearing wipes the stored history and rebuilds the headers and list. The check above
		// then leaves the history section out.
		View.OnClickListener btnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				CitySelectManager.getInstance(FlightCitySelectActivity.this).cleanHistoryCityItems();
				resetHeader();
				chooseDemosticOrGlobal();
			}
		};
		btn.setOnClickListener(btnClickListener);

		ArrayList<CityItem> tempItems = CitySelectManager.getInstance(this).combineHistoryFindByCityName(
				mSelectCityName);
		// An empty lookup returns before addHeaderView, so no history grid is shown.
		if (tempItems.isEmpty()) {
			return;
		}
		// With more than 8 items, the first 7 are kept and a tile with cityMode 2 is appended,
		// giving 8 tiles. For example, 12 items show as 7 plus that tile. Exactly 8 items are
		// shown as they are.
		if (tempItems.size() > 8) {
			tempItems = new ArrayList<CityItem>(tempItems.subList(0, 7));
			CityItem moreItem = new CityItem();
			moreItem.cityName = "更多";
			moreItem.cityMode = 2;
			tempItems.add(moreItem);
		}
		final CitySearchHeaderAdapter historyAdapter = new CitySearchHeaderAdapter(this, tempItems);
		historyGrid.setAdapter(historyAdapter);
		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				final CityItem cityItem = (CityItem) historyAdapter.getItem(position);
				// The cityMode 2 tile swaps in the full lookup result in place and returns no
				// city.
				if (cityItem.cityMode == 2) {
					historyAdapter.setItems(CitySelectManager.getInstance(FlightCitySelectActivity.this)
							.combineHistoryFindByCityName(mSelectCityName));
					historyAdapter.notifyDataSetChanged();
				} else {
					EventReportTools.sendPageSpotEvent("CityListPage", "CityHistory");
					_demosticOrGlobal = cityItem.demosticOrGlobal;
					saveBack(cityItem.cityName, cityItem.cityThreeCode, cityItem.ShortName, cityItem.AirPortCode,
							cityItem.hasAirPort);
				}
			}
		};
		historyGrid.setOnItemClickListener(itemClickListener);
		this._cityList.addHeaderView(historyLayout);
	}

	/**
	 * Order matters. initHeader clears headers and restores labels before the builders add headers
	 * and prune labels. Callers then run chooseDemosticOrGlobal to rebind against the new header
	 * count.
	 */
	private void resetHeader() {
		initHeader();
		initLocationAndHistoryView();
		initHotCityHeader();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open search dropdown, and only leaves when none is open.
		if (isShowing()) {
			hideDropdwonList();
		} else {
			super.onBackPressed();
		}
	}

	// ##############
	// listView子项点击事件
	// ##############################################
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long ID) {

		// 城市列表
		if (adapterView.getId() == R.id.city_select_list) {
			EventReportTools.sendPageSpotEvent("CityListPage", "CitySequence");
			// getItemAtPosition goes through the list's header-aware lookup. Header rows yield
			// null, and placeholder rows are section rows; both are skipped.
			CityInfo cityInfo = (CityInfo) adapterView.getItemAtPosition(position);
			if (cityInfo != null) {
				if (cityInfo.isPlaceHolder) {
					return;
				}
				// hasAirPort is 1 when airInfos is non-empty. The short name and airport code are
				// sent as empty strings on this path.
				int hasAirPort = cityInfo.airInfos != null && cityInfo.airInfos.size() > 0 ? 1 : 0;
				saveBack(cityInfo.getName(), cityInfo.getThreeLetter(), "", "", hasAirPort);
			}
		}
	}

	/**
	 * 去掉城市后面的标注
	 * 
	 * @param name
	 * @return
	 */
	private String legalCityName(String name) {

		// Keeps the text before the first space. A name with no space is returned whole.
		String[] split = name.split(" ");
		return split[0];
	}

	/**
	 * 网络故障
	 */
	@Override
	public void onTaskError(ElongRequest mElongRequest, NetFrameworkError error) {
		super.onTaskError(mElongRequest, error);
		// Only search failures are shown, as an error message in the dropdown. City-table refresh
		// failures end after the base-class handling.
		MyElongAPI method = (MyElongAPI) mElongRequest.getRequestOption().getHusky();
		switch (method) {
		case contextSearch:
			showSearchDownView();
			showEmptyView(getString(R.string.network_error));
			break;
		default:
			break;
		}
	}

	/**
	 * 数据加载成功后的处理
	 */
	@Override
	public void onTaskPost(ElongRequest mElongRequest, IResponse<?> response) {
		super.onTaskPost(mElongRequest, response);
		// A null parse result ends handling for every request type.
		JSONObject resultJson = parseResult(response);
		if (resultJson == null) {
			return;
		}

		if (mElongRequest.getRequestOption().getHusky() == MyElongAPI.contextSearch) {
			CitySearchResp resp = JSON.parseObject(resultJson.toString(), CitySearchResp.class);
			boolean isError = resultJson.getBooleanValue("IsError");
			// An error flag, a missing body or an empty result list shows the no-result message.
			if (isError || resp == null || resp.body == null || resp.body.rl == null || resp.body.rl.isEmpty()) {

				showSearchDownView();
				showEmptyView(getString(R.string.ft_no_result));
				return;
			}

			String keyword = mSearchEdit.getText().toString();
			if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim())) {
				CitySearchReq req = (CitySearchReq) mElongRequest.getRequestOption();
				// Results are shown only if the request's keyword equals the current trimmed
				// input, so replies to earlier keystrokes that arrive late are dropped. If the
				// input is now blank, the dropdown is hidden instead.
				if (keyword.trim().equals(req.keyword)) {

					showResult(resp);
				}
			} else {
				hideDropdwonList();
			}
		} else if (mElongRequest.getRequestOption().getHusky() == MyElongAPI.getCityListDemostic) {
			LogUtil.logDebugWithPrefix("xiangyu", response.toString());
			// readCity is expected to return exactly three items: the grouped city map, the server
			// version and the update flag. Any other shape, or null, is ignored.
			List readCity = FlightCityUtils.readCity(resultJson);
			if (readCity != null) {
				if (readCity.size() != 3) {
					return;
				}
			} else {
				return;
			}
			Map<String, List<CityInfo>> groupCityAllInfo = (Map<String, List<CityInfo>>) readCity.get(0);
			Long realVersion = (Long) readCity.get(1);
			boolean isUpdate = (Boolean) readCity.get(2);

			// 更新城市数据
			if (isUpdate) {
				// Saving runs as a background task tagged 2 for domestic. This handler does not
				// rebuild the lists already shown here.
				new FlightCityUtils.SaveCityAndVersionAsyncTask(realVersion, groupCityAllInfo,
						resultJson.toJSONString(), 2, this).execute();
			}
		} else if (mElongRequest.getRequestOption().getHusky() == MyElongAPI.getCityListGlobal) {

			List readCity = FlightCityUtils.readCity(resultJson);
			if (readCity != null) {
				if (readCity.size() != 3) {
					return;
				}
			} else {
				return;
			}
			Map<String, List<CityInfo>> groupCityAllInfo = (Map<String, List<CityInfo>>) readCity.get(0);
			Long realVersion = (Long) readCity.get(1);
			boolean isUpdate = (Boolean) readCity.get(2);

			// 更新城市数据
			if (isUpdate) {
				// Same save as the domestic branch, tagged 3 for the international table.
				new FlightCityUtils.SaveCityAndVersionAsyncTask(realVersion, groupCityAllInfo,
						resultJson.toJSONString(), 3, this).execute();
			}
		}
	}

	private void showResult(CitySearchResp response) {
		showSearchDownView();
		showResultView();
		// Replaces the dropdown items with the top-level result rows and hides the spinner and
		// empty message.
		mSearchAdapter.setItems(response.body.rl);
		mSearchAdapter.notifyDataSetChanged();
	}

	private void reqSearch(String keyword) {
		CitySearchReq req = new CitySearchReq();
		// The keyword is stored on the request so onTaskPost can match the response to the current
		// input.
		req.keyword = keyword;
		requestHttp(req, MyElongAPI.contextSearch, StringResponse.class);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Blank input hides the clear icon and the dropdown.
			if (s == null || StringUtils.isBlankString(s.toString())) {
				_searchClear.setVisibility(View.GONE);
				hideDropdwonList();
				return;
			}
			_searchClear.setVisibility(View.VISIBLE);
			showSearchDownView();
			showLoadingView();
			// Cancels any pending delayed message before scheduling a new one, so each keystroke
			// pushes the search back instead of queuing another.
			removeDelayMessage();
			// 400ms 后发起搜索请求
			sendDelayMessage(400);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ft_cityTabDemostic) {
			// Clicking the tab that is already selected does nothing.
			if (_demosticCity.isSelected()) {
				return;
			}
			_demosticCity.setSelected(true);
			_globalCity.setSelected(false);
			EventReportTools.sendPageSpotEvent("CityListPage", "CityDomesticTab");
			// Clearing the text triggers afterTextChanged, which hides the dropdown. The flag is
			// set next because resetHeader and chooseDemosticOrGlobal both read it.
			mSearchEdit.setText("");
			_demosticOrGlobal = 2;
			resetHeader();
			chooseDemosticOrGlobal();
		} else if (id == R.id.ft_cityTabGlobal) {
			if (_globalCity.isSelected()) {
				return;
			}
			_globalCity.setSelected(true);
			_demosticCity.setSelected(false);
			EventReportTools.sendPageSpotEvent("CityListPage", "CityOverseasTab");
			mSearchEdit.setText("");
			_demosticOrGlobal = 3;
			resetHeader();
			chooseDemosticOrGlobal();
		} else if (id == R.id.city_select_search_close) {
			mSearchEdit.setText("");
		} else if (id == R.id.city_select_search) {
			EventReportTools.sendPageSpotEvent("CityListPage", "CitySearch");
		}
	}

	@Override
	public void run() {
		super.run();

		// Searches with the trimmed input and sends nothing when it is blank. The adapter gets the
		// keyword before the request is made.
		String text = mSearchEdit.getText().toString().trim();

		if (!TextUtils.isEmpty(text)) {
			mSearchAdapter.setKeyword(text);
			reqSearch(text);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a pending delayed search and closes the waiting dialog so neither outlives the
		// activity.
		removeDelayMessage();
		dismissWaittingDialog();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the results to the permission helper with this activity as the callback target.
		ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
