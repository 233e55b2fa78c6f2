/*
 * Lets the user pick a station from a list fetched from the server, narrowed by a grid of pinyin
 * sort keys, and in selection mode returns the tapped item to the caller as a JSON string.
 * initViews reads the intent extras and then sends the station-list request. onTaskPost parses the
 * reply and passes it to handleStationList, which caches the full list in stationList and fills
 * both adapters. The sort grid filters that cached list, so filtering only works after a
 * successful load.
 */
package com.velralio.myelong.activity.membercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.membercenter.adapter.SortStationAdapter;
import com.velralio.myelong.activity.membercenter.adapter.StationSelectAdapter;
import com.velralio.myelong.base.BaseVolleyActivity;
import com.velralio.myelong.entity.StationListDataEntity;
import com.velralio.myelong.ui.NoMoveEventGridView;
import com.velralio.myelong.usermanager.User;
import com.velralio.myelong.utils.MyElongUtils;
import com.velralio.myelong.utils.StringUtils;
import com.velralio.router.facade.annotation.RouteNode;
import com.flyco.roundview.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择站点
 */
@RouteNode(path = "/CheckStationActivity")
public class CheckStationActivity
	extends BaseVolleyActivity<IResponse<?>>
	implements StationSelectAdapter.OnListSelect {

	@BindView(R.id.gv_sort)
	NoMoveEventGridView sortGv;

	@BindView(R.id.rll_sort)
	RoundLinearLayout sortRll;

	@BindView(R.id.lv_check_station)
	ListView checkStationLv;

	private StationSelectAdapter stationSelectAdapter;
	private SortStationAdapter sortStationAdapter;

	private List<StationListDataEntity> stationList;
	/**
	 * Result extra key; InfoWriteActivity reads the same literal "CHECK_STATION" in
	 * onActivityResult, so both must change together.
	 */
	private static final String resultKey = "CHECK_STATION";
	/**
	 * Set from the "isShowSelect" extra; when false the list only displays stations and tapping a
	 * row returns nothing.
	 */
	private boolean showSelect;
	/**
	 * Handed to StationSelectAdapter.setData on every refresh; null when the caller sent no id.
	 */
	private String selectItemId;

	@Override
	public int getLayoutId() {
		return R.layout.uc_activity_check_station;
	}

	@Override
	public void initViews() {
		setTitleText("选择站点");
		// g reads the extras before h sends the request, because handleStationList relies on
		// showSelect and selectItemId when it builds the list.
		g();
	}

	private void g() {
		showSelect = getIntent().getBooleanExtra("isShowSelect", false);
		selectItemId = getIntent().getStringExtra("selectItemId");
		h();
	}

	private void h() {
		RequestOption requestOption = new RequestOption();
		JSONObject jsonParam = new JSONObject();
		// Appending "" turns the card number into a string whatever its type.
		jsonParam.put("cardNo", User.getInstance().getCardNo()+"");
		requestOption.setJsonParam(jsonParam);
		requestHttp(requestOption, MyElongAPI.getStationList, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> aiScanResponse) {
		super.onTaskPost(elongRequest, aiScanResponse);

		// A null response, a blank body or a body that fails to parse or cast to a JSONObject (for
		// example a JSON array) all end here silently; only a parsed object that passes
		// handleResponse reaches the switch.
		if (aiScanResponse == null) {
			return;
		}
		JSONObject jsonObject;
		try {
			StringResponse response = (StringResponse) aiScanResponse;
			if (StringUtils.isBlank(response.getContent())) {
				return;
			}
			jsonObject = (JSONObject) JSONObject.parse(response.getContent());
		} catch (Exception e) {
			LogWriter.logException("PluginBaseActivity", -2, e);
			return;
		}
		// husky names the API that produced this response; only getStationList is handled and any
		// other value is ignored.
		MyElongAPI husky = (MyElongAPI) elongRequest.getRequestOption().getHusky();
		if (handleResponse(jsonObject)) {
			switch (husky) {
				case getStationList:
					handleStationList(jsonObject);
					break;
			}
		}
	}

	public void handleStationList(JSONObject json) {
		// An IsError reply or an empty "data" array leaves the screen unchanged, with the sort bar
		// still hidden.
		if (json == null || json.getBooleanValue("IsError")) {
			return;
		}
		List<StationListDataEntity> list = JSONObject
			.parseArray(json.getString("data"), StationListDataEntity.class);
		if (MyElongUtils.isEmpty(list)) {
			return;
		}
		// The full list is kept so filterStations can build subsets from it and restore it when
		// the filter is cleared.
		this.stationList = list;
		setupSortAdapter(list);
		showStationList(list);
		sortRll.setVisibility(View.VISIBLE);
	}

	private void showStationList(List<StationListDataEntity> list) {
		// One adapter is reused across filter calls; each call replaces its data, sets it on the
		// ListView again and registers a new click listener.
		if (stationSelectAdapter == null) {
			stationSelectAdapter = new StationSelectAdapter(this, this);
		}
		stationSelectAdapter.setShowSelect(showSelect);
		stationSelectAdapter.setData(list, selectItemId);
		checkStationLv.setAdapter(stationSelectAdapter);

		if (showSelect) {
			checkStationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					stationSelectAdapter.setSelectedPosition(position);
					// Row positions refer to the list currently shown, filtered or not, because
					// the item is read back from the adapter; the 300 ms delay leaves time for the
					// selected state set above to be drawn before the activity finishes.
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent();
							intent.putExtra(resultKey, JSON.toJSONString(stationSelectAdapter.getStationItem(position)));
							setResult(RESULT_OK, intent);
							finish();
						}
					}, 300);
				}
			});
		}
	}

	// 按拼音筛选站点，为空时显示全部
	private void filterStations(String sort) {
		// An empty key restores the full list; a non-empty key with nothing loaded changes
		// nothing. Example: with pinyin "beijing" and "nanjing", the key "bei" keeps only the
		// first, since contains is a case-sensitive substring match.
		if (TextUtils.isEmpty(sort)) {
			showStationList(stationList);
		} else if (!MyElongUtils.isEmpty(stationList)) {
			List<StationListDataEntity> result = new ArrayList<>();
			for (int i = 0; i < stationList.size(); ++i) {
				if (stationList.get(i).getPinyin().contains(sort)) {
					result.add(stationList.get(i));
				}
			}
			showStationList(result);
		}
	}

	private void setupSortAdapter(List<StationListDataEntity> list) {
		if (sortStationAdapter == null) {
			sortStationAdapter = new SortStationAdapter(this);
		}
		sortStationAdapter.setData(list);
		sortGv.setAdapter(sortStationAdapter);
		sortGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// selected is read after setSelectedPosition, so it is the state the adapter holds
				// after this tap: selected with a key filters, not selected shows every station,
				// selected with an empty key does nothing.
				sortStationAdapter.setSelectedPosition(position);
				String sortStr = sortStationAdapter.getSortItem(position).sortKey;
				boolean isSelected = sortStationAdapter.getSortItem(position).selected;
				if (isSelected) {
					if (!TextUtils.isEmpty(sortStr)) {
						filterStations(sortStr);
					}
				} else {
					filterStations(null);
				}
			}
		});
	}

	/**
	 * StationSelectAdapter的回调，处理当前要定位的位置position
	 */
	@Override
	public void onSelect(final int position) {
		// Posting defers the scroll to a later pass of the UI thread, after work already queued
		// there, such as laying out the adapter just set.
		checkStationLv.post(new Runnable() {
			@Override
			public void run() {
				checkStationLv.setSelection(position);
			}
		});
	}
}
