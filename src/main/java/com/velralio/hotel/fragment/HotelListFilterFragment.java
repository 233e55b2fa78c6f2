/*
 * Shows a two-pane filter picker for the hotel list: the left list holds top-level filter groups
 * and the right list shows the children of the checked group. Filter data is loaded on a worker
 * thread from a per-city cached JSON, or fetched over the network when nothing is cached. It is
 * merged with the filters carried by the host activity's hotel list response, pruned, and matched
 * against the activity's current selection. Results are posted to the main thread to refresh the
 * adapters. Clear and confirm buttons edit the selection and report it back to the host activity
 * through the listener interface.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.adapter.NewHotelFilterLeftAdapter;
import com.velralio.hotel.adapter.NewHotelFilterRightAdapter;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.HotelListStateUtil;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelFilterInfoResp;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.request.GetHotelFilterInfoReq;
import com.velralio.hotel.ui.TreeSelectView;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.MVTTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the Handler.Callback for both the UI handler and the worker handler, so which thread
 * runs handleMessage depends only on which handler a message was sent to.
 */
public class HotelListFilterFragment extends PluginBaseNetFragment<StringResponse> implements Handler.Callback,
		AdapterView.OnItemClickListener {

	/**
	 * uiHandler runs on the thread that called onCreateView; workerHandler runs on workerThread's
	 * looper. Both dispatch into handleMessage.
	 */
	private Handler uiHandler;
	private Handler workerHandler;
	private HandlerThread workerThread;

	private TreeSelectView treeSelectView;
	private TextView clearButton;
	private TextView confirmButton;
	private ProgressBar progressBar;
	private LinearLayout noResultLayout;
	private TextView netErrorView;

	private NewHotelListActivity hotelListActivity;

	/**
	 * Also used as the worker thread's name and as the log tag for JSON parse errors.
	 */
	public final String logTag = "hotellistfilterfragment";

	/**
	 * msgUpdateView is only sent to uiHandler, and msgLoadData is only sent to workerHandler.
	 */
	public final int msgUpdateView = 0;
	public final int msgLoadData = 1;
	/**
	 * Set as the request tag in requestFilterInfo and checked in onTaskPost, so only that response
	 * is parsed.
	 */
	public final int requestTagFilterInfo = 2;

	private OnHotelBrandFilterSelectedListener filterListener; // 筛选改变回调

	private NewHotelFilterLeftAdapter leftAdapter; // 左侧列表adapter
	private NewHotelFilterRightAdapter rightAdapter; // 右侧列表adapter

	/**
	 * Replaced by loadFilterData with the reconciled selection, and edited by the right adapter's
	 * callback or by clearFilters.
	 */
	private List<HotelFilterInfo> selectedFilters; // 已选项信息
	private JSONObject filterJson; // 筛选项json
	private List<HotelFilterInfo> leftFilterList; // 左侧数据集

	private String cityId;

	/**
	 * Reset to false on each reloadFilters and set to true by any clear or right-pane change; it
	 * is passed to the listener on confirm.
	 */
	private boolean selectionChanged = false; // 筛选项是否有改变

	/**
	 * If the activity is not a NewHotelListActivity, the first cast throws and is logged, so both
	 * fields stay null; reloadFilters then returns early and confirm does nothing.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			hotelListActivity = (NewHotelListActivity) activity;
			filterListener = (OnHotelBrandFilterSelectedListener) activity;
		} catch (ClassCastException e) {
			Log.e("", e.getMessage());
		}
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order below matters: views must be found before adapters are attached, bindListeners
		// needs rightAdapter from initAdapters, and reloadFilters only queues a load once
		// initHandlers has created workerHandler.
		parentView = inflater.inflate(R.layout.ih_layout_hotel_filter, container, false);

		initContentView();

		initAdapters();

		bindListeners();

		initHandlers();

		// 加载筛选项
		reloadFilters(hotelListActivity);

		View contentView = parentView;
		// Tags the root view with this class's name for the click agent wrappers used on the
		// buttons.
		FragmentAgent fragmentAgent = new FragmentAgent();
		String s = getClass().getName();
		System.out.println(s);
		fragmentAgent.setFragmentName(contentView, s);
		return contentView;
	}

	@Override
	public void initContentView() {
		treeSelectView = (TreeSelectView) parentView.findViewById(R.id.hotel_filter_tree_view);
		clearButton = (TextView) parentView.findViewById(R.id.hotel_filter_clear);
		confirmButton = (TextView) parentView.findViewById(R.id.hotel_filter_confirm);
		progressBar = (ProgressBar) parentView.findViewById(R.id.progress_bar);
		noResultLayout = (LinearLayout) parentView.findViewById(R.id.hotel_filter_no_result);
		netErrorView = (TextView) parentView.findViewById(R.id.tv_net_error);
		confirmButton.setBackgroundResource(R.drawable.ih_selector_hotel_list_fastfilter_promotion_sure_bg);
	}

	private void initAdapters() {
		leftAdapter = new NewHotelFilterLeftAdapter(parentView.getContext());
		treeSelectView.setLeftAdapter(leftAdapter);

		rightAdapter = new NewHotelFilterRightAdapter(parentView.getContext());
		treeSelectView.setRightAdapter(rightAdapter);
	}

	/**
	 * Quits any worker thread left from an earlier view creation before starting a new one, so
	 * only one loader thread stays alive.
	 */
	private void initHandlers() {
		uiHandler = new Handler(this);
		if (workerThread != null) {
			workerThread.quit();
		}
		workerThread = new HandlerThread(logTag);
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper(), this);
	}

	private void bindListeners() {
		treeSelectView.setLeftOnItemClickListener(this);

		clearButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size guard also keeps clearFilters from being called on a null list.
				if (selectedFilters != null && selectedFilters.size() > 0) {
					clearFilters();
				}
			}
		}));

		confirmButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (filterListener != null) {
					// Passes the current list even when nothing changed; the statistics report is
					// skipped only when the list is null.
					filterListener.onFilterConfirmed(selectionChanged, selectedFilters);
					if (selectedFilters != null) {
						// 数据上报 统计
						reportFilterEvent(selectedFilters);
					}
				}
			}
		}));

		// A change in the right pane refreshes the left adapter's highlighted groups and the clear
		// button through setSelectedFilters.
		rightAdapter.setOnSelectedChangeListener(new NewHotelFilterRightAdapter.OnHotelFilterSelectedChangeListener() {
			@Override
			public void onSelectedChanged(List<HotelFilterInfo> hotelFilterInfos) {
				setSelectedFilters(hotelFilterInfos);
				selectionChanged = true;
			}
		});
	}

	/**
	 * 设置已选项
	 */
	public void setSelectedFilters(List<HotelFilterInfo> hotelFilterInfos) {
		selectedFilters = hotelFilterInfos;
		leftAdapter.setSelectedFilters(selectedFilters);
		leftAdapter.notifyDataSetChanged();
		updateClearButton();
	}

	/**
	 * 清除选项
	 */
	public void clearFilters() {
		// Empties the list object in place, so the adapters, which are given the same reference,
		// see an empty selection after they are notified.
		selectedFilters.clear();

		leftAdapter.setSelectedFilters(selectedFilters);
		rightAdapter.setSelectedFilters(selectedFilters);

		leftAdapter.notifyDataSetChanged();
		rightAdapter.notifyDataSetChanged();

		updateClearButton();

		selectionChanged = true;
	}

	/**
	 * The clear button is enabled only when at least one filter is selected.
	 */
	private void updateClearButton() {
		if (selectedFilters != null && selectedFilters.size() > 0) {
			clearButton.setEnabled(true);
		} else {
			clearButton.setEnabled(false);
		}
	}

	@Override
	public void onTaskError(ElongRequest tag, NetFrameworkError error) {
		// The unavailable text is shown when isDeviceSupported returns false; other errors show
		// the general network error text.
		showNetError(HotelUtils.isDeviceSupported(hotelListActivity) ? R.string.ih_net_error : R.string.ih_net_unavailable);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		// The tag comes back as the Integer set by request.setTag in requestFilterInfo.
		int tag = (Integer) request.getRequestOption().getTag();

		if (tag == requestTagFilterInfo) {
			try {
				String jsonrsp = ((StringResponse) response).getContent();
				// With filterJson now set, loadFilterData skips the cache and network branch and
				// builds the lists directly on the calling thread. The JSON is cached under the
				// search city only after that build finishes.
				filterJson = (JSONObject) JSONObject.parse(jsonrsp);
				loadFilterData();
				HotelListStateUtil.saveFilterJson(hotelListActivity, hotelListActivity.getSearchParam().CityID, filterJson);
			} catch (JSONException e) {
				LogWriter.logError(logTag, "", e);
				showNetError(R.string.ih_net_error);
			}
		}

	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		super.onTaskTimeoutMessage(request);
		showNetError(R.string.ih_net_error);
	}

	/**
	 * Hides the progress bar and shows the given error text in its place.
	 */
	private void showNetError(int textId) {
		progressBar.setVisibility(View.GONE);
		netErrorView.setVisibility(View.VISIBLE);
		netErrorView.setText(textId);
	}

	/**
	 * Swaps the right pane to the children of the tapped group. An out-of-range position or a null
	 * group leaves the right items unchanged but still notifies the adapter.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (rightAdapter != null) {
			if (leftFilterList != null && leftFilterList.size() > position) {
				if (leftFilterList.get(position) != null) {
					rightAdapter.setItems(leftFilterList.get(position).subHotelFilterInfos);
				}
			}
			rightAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns false for unknown message codes so the handler's default handling runs.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == msgUpdateView) {
			updateView();
			return true;
		} else if (msg.what == msgLoadData) {
			loadFilterData();
			return true;
		}
		return false;
	}

	/**
	 * With no groups, only the no-result layout is made visible. Otherwise the tree is shown, and
	 * the progress bar shown by reloadFilters is hidden.
	 */
	private void updateView() {
		if (leftFilterList != null && !leftFilterList.isEmpty()) {
			noResultLayout.setVisibility(View.GONE);
			updateLeftList();
			updateClearButton();
			progressBar.setVisibility(View.GONE);
			treeSelectView.setVisibility(View.VISIBLE);
		} else {
			noResultLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Keeps the previously checked left row when it is still in range. For example, if row 5 was
	 * checked and the new list has 3 groups, row 0 is checked instead, and the right pane shows
	 * that group's children.
	 */
	private void updateLeftList() {
		if (leftAdapter == null) {
			leftAdapter = new NewHotelFilterLeftAdapter(parentView.getContext());
		}
		leftAdapter.setItems(leftFilterList);
		leftAdapter.setSelectedFilters(selectedFilters);
		leftAdapter.notifyDataSetChanged();
		int leftPosition = treeSelectView.getLeftSelectedPosition();
		if (leftPosition == -1 || leftPosition >= leftFilterList.size()) {
			leftPosition = 0;
		}
		treeSelectView.setLeftItemChecked(leftPosition, true);
		// 更新右侧列表
		if (leftFilterList.get(leftPosition) != null) {
			if (rightAdapter == null) {
				rightAdapter = new NewHotelFilterRightAdapter(parentView.getContext());
			}
			rightAdapter.setItems(leftFilterList.get(leftPosition).subHotelFilterInfos);
			rightAdapter.setSelectedFilters(selectedFilters);
			rightAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Falls back to looking up the city code by city name when the search has no ID. If neither
	 * yields a code, a dialog is shown and no request is made. A successful response arrives in
	 * onTaskPost.
	 */
	private void requestFilterInfo() {
		String cityCode = hotelListActivity.getSearchParam().getCityID();
		if (HotelUtils.isEmptyValue(cityCode)) {
			cityCode = CityDataUtil.findCityCode(hotelListActivity, hotelListActivity.getSearchParam().getCityName());
		}
		if (HotelUtils.isEmptyValue(cityCode)) {
			DialogUtils.showMessageDialog(hotelListActivity, "", "抱歉，暂无该城市信息");
			return;
		}
		GetHotelFilterInfoReq request = new GetHotelFilterInfoReq();
		request.cityId = cityCode;
		request.filterType = 0;
		request.hasHotBrand = 1;
		request.dataVersion = hotelListActivity.getSearchParam().dataVersion;
		request.setTag(requestTagFilterInfo);
		executeRequest(request, HotelAPI.getHotelFilterInfo, StringResponse.class, false);
	}

	/**
	 * Forces the next loadFilterData to read the cache again or fetch from the network.
	 */
	public void clearFilterJson() {
		filterJson = null;
	}

	/**
	 * 加载筛选项数据
	 */
	private void loadFilterData() {
		// Runs on the worker thread via msgLoadData, or on the caller's thread from onTaskPost. It
		// builds leftFilterList, prunes it, reconciles selectedFilters, and then posts
		// msgUpdateView.
		if (hotelListActivity != null) {
			if (filterJson == null) {
				// Returning after the network request sends no update message; onTaskPost calls
				// this method again once the response is parsed.
				filterJson = HotelListStateUtil.loadFilterJson(hotelListActivity, hotelListActivity.getSearchParam().CityID);
				if (HotelUtils.isEmptyValue(filterJson)) {
					requestFilterInfo();
					return;
				}
			}

			// The existing list is cleared and reused, so the adapters keep holding the same list
			// object.
			if (leftFilterList == null) {
				leftFilterList = new ArrayList<HotelFilterInfo>();
			} else {
				leftFilterList.clear();
			}
			HotelListResponse hotelListResponse = hotelListActivity.getHotelListResponse();
			if (hotelListResponse != null && hotelListResponse.getHotelFilterInfos() != null
					&& hotelListResponse.getHotelFilterInfos().size() > 0) {
				// 去掉快速筛选的品牌，商圈
				for (HotelFilterInfo item : hotelListResponse.getHotelFilterInfos()) {
					// Filters of typeId 3 and 1020 from the list response are skipped here,
					// because the filter JSON below supplies them.
					if (item != null && item.getTypeId() != 3
							&& item.getTypeId() != 1020) {
						leftFilterList.add(item);
					}
				}
			}
			if (filterJson != null) {
				try {
					HotelFilterInfoResp filterResp = HotelFilterUtils.parseFilterInfoResp(filterJson);

					if (filterResp != null && filterResp.hotelFilterInfos != null
							&& filterResp.hotelFilterInfos.size() > 0) {
						// 将从筛选项中抽出的品牌和商圈以一级参数重新加入到左边列表里
						for (HotelFilterInfo item : filterResp.hotelFilterInfos) {
							if (item == null)
								continue;
							// TypeId 3 groups from the JSON go to the front. A 1020 item is
							// wrapped under the node returned by getSelf, with its own name
							// blanked, and appended. For example, response groups [A, B] plus JSON
							// items X(3) and Y(1020) give [X, A, B, Y'], where Y' has Y as its
							// only child.
							if (item.getTypeId() == 3) {
								leftFilterList.add(0, item);
							} else if (item.getTypeId() == 1020) {
								HotelFilterInfo parentFilterInfo = item.getSelf();
								item.nameCn = "";
								parentFilterInfo.subHotelFilterInfos = new ArrayList<HotelFilterInfo>();
								parentFilterInfo.subHotelFilterInfos.add(item);
								leftFilterList.add(parentFilterInfo);
							}
						}
					}
				} catch (JSONException e) {
					LogWriter.logException("hotelfilter-init", 0, e);
				}
			}

			// The activity's current selection is the starting point; it is replaced below only
			// when it is non-empty.
			selectedFilters = hotelListActivity.getFilterList();

			if (leftFilterList.size() > 0) {
				// 逆序循环避免删除出现错误
				int len = leftFilterList.size();
				// Removal is by object, which shifts later indices; walking from the end keeps the
				// indices not yet visited valid.
				for (int i = len - 1; i >= 0; i--) {
					HotelFilterInfo rootInfo = leftFilterList.get(i);
					if (rootInfo != null && rootInfo.hasSubNode && rootInfo.subHotelFilterInfos != null
							&& rootInfo.subHotelFilterInfos.size() > 0) {
						int len1 = rootInfo.subHotelFilterInfos.size();
						for (int j = len1 - 1; j >= 0; j--) {
							HotelFilterInfo secondInfo = rootInfo.subHotelFilterInfos.get(j);
							if (secondInfo != null) {
								// The root group's name is copied onto second- and third-level
								// nodes; reportFilterEvent reads it back through getTypeNameCn.
								secondInfo.typeNameCn = rootInfo.getNameCn();
								if (secondInfo.hasSubNode && secondInfo.subHotelFilterInfos != null
										&& secondInfo.subHotelFilterInfos.size() > 0) {
									int len2 = secondInfo.subHotelFilterInfos.size();
									for (int k = len2 - 1; k >= 0; k--) {
										HotelFilterInfo thirdInfo = secondInfo.subHotelFilterInfos.get(k);
										if (thirdInfo != null) {
											thirdInfo.typeNameCn = rootInfo.getNameCn();
											// 判断是否是优惠
											if (1013 == thirdInfo.getTypeId()
													|| 10130 == thirdInfo.getTypeId()) {
												boolean isContain = false;
												if (selectedFilters != null && selectedFilters.size() > 0) {
													for (HotelFilterInfo thirdSugInfo : selectedFilters) {
														if (HotelFilterUtils.isSameFilter(thirdSugInfo, thirdInfo)) {
															isContain = true;
															break;
														}
													}
												}
												// Selected promotion leaves are always kept.
												// Otherwise, a leaf named "今夜甩卖" stays only if it
												// has hotels and the stay is one night starting
												// today; other leaves of type 1013 are dropped when
												// their hotel count is zero or less, and type 10130
												// is never dropped by count.
												if (!isContain) {
													if ("今夜甩卖".equals(thirdInfo.getNameCn())) {
														if (thirdInfo.getHotelNum() <= 0 || !isSingleNightToday()) {
															secondInfo.subHotelFilterInfos.remove(thirdInfo);
														}
													} else {
														if (thirdInfo.getHotelNum() <= 0
																&& thirdInfo.getTypeId() != 10130) {
															secondInfo.subHotelFilterInfos.remove(thirdInfo);
														}
													}
												}
											}
										}
									}
									// A second-level group emptied by the pruning is removed, and
									// a root emptied in turn is removed below. This happens only
									// for roots flagged hasSubNode that had children.
									if (secondInfo.subHotelFilterInfos.size() <= 0) {
										rootInfo.subHotelFilterInfos.remove(secondInfo);
									}
								}
							}
						}
						if (rootInfo.subHotelFilterInfos.size() <= 0) {
							leftFilterList.remove(rootInfo);
						}
					}
				}
			}
			// Each selected filter is matched against third-level nodes of the pruned tree.
			// Matching tree nodes, with the selection's sugActInfo copied onto them, form the new
			// selection, so the adapters compare against the same objects they display. Every
			// match is added, so one selection can yield several entries.
			if (selectedFilters != null && selectedFilters.size() > 0) {
				List<HotelFilterInfo> sugFilters = new ArrayList<HotelFilterInfo>();
				boolean isvalid = false;

				int len = selectedFilters.size();
				for (int i = 0; i < len; i++) {
					HotelFilterInfo sugInfo = selectedFilters.get(i);
					if (sugInfo != null && leftFilterList != null) {
						isvalid = false;
						int leftLen = leftFilterList.size();
						for (int m = 0; m < leftLen; m++) {
							HotelFilterInfo rootInfo = leftFilterList.get(m);
							if (rootInfo != null && rootInfo.subHotelFilterInfos != null
									&& rootInfo.subHotelFilterInfos.size() > 0) {
								int rootlen = rootInfo.subHotelFilterInfos.size();
								for (int j = 0; j < rootlen; j++) {
									HotelFilterInfo parentInfo = rootInfo.subHotelFilterInfos.get(j);
									if (parentInfo != null && parentInfo.subHotelFilterInfos != null
											&& parentInfo.subHotelFilterInfos.size() > 0) {
										int parentlen = parentInfo.subHotelFilterInfos.size();
										for (int k = 0; k < parentlen; k++) {
											HotelFilterInfo hotelInfo = parentInfo.subHotelFilterInfos.get(k);
											if (hotelInfo != null) {
												try {
													if (sugInfo.getTypeId() == 3) {
														// A type 3 selection with no parent type name
														// matches by type and ID, but nodes in the "热门"
														// group are skipped. With a parent name, a
														// fast-filter flag of 1 matches the "热门" node by
														// name; otherwise type, ID and parent name must all
														// match.
														if (TextUtils.isEmpty(sugInfo.getParentTypeName())) {
															if (sugInfo.getTypeId() == hotelInfo.getTypeId()
																	&& sugInfo.getId() == hotelInfo.getId()) {
																if ("热门".equals(hotelInfo.getParentTypeName())) {
																	// This skips only the current node; the search goes
																	// on through the remaining nodes.
																	continue;
																}
																hotelInfo.setSugActInfo(sugInfo.getSugActInfo());
																sugFilters.add(hotelInfo);
																isvalid = true;
															}
														} else {
															// 建议词切换添加品牌标识，热门筛选和正常筛选
															if (sugInfo.getFastFilterFlag() == 1
																	&& "热门".equals(hotelInfo.getParentTypeName())
																	&& sugInfo.getTypeId() == hotelInfo.getTypeId()
																	&& sugInfo.getNameCn().equals(hotelInfo.getNameCn())) {
																hotelInfo.setSugActInfo(sugInfo.getSugActInfo());
																sugFilters.add(hotelInfo);
																isvalid = true;
															} else if (sugInfo.getTypeId() == hotelInfo.getTypeId()
																	&& sugInfo.getId() == hotelInfo.getId()
																	&& sugInfo.getParentTypeName().equals(
																	hotelInfo.getParentTypeName())) {
																hotelInfo.setSugActInfo(sugInfo.getSugActInfo());
																sugFilters.add(hotelInfo);
																isvalid = true;
															}

														}
													} else if (sugInfo.getTypeId() == 1013) {
														if (HotelFilterUtils.isSameFilter(sugInfo, hotelInfo)) {
															hotelInfo.setSugActInfo(sugInfo.getSugActInfo());
															sugFilters.add(hotelInfo);
															isvalid = true;
														}
													} else {
														if (sugInfo.getTypeId() == hotelInfo.getTypeId()
																&& sugInfo.getId() == hotelInfo.getId()) {
															hotelInfo.setSugActInfo(sugInfo.getSugActInfo());
															sugFilters.add(hotelInfo);
															isvalid = true;
														}
													}
												} catch (NullPointerException e) {
													LogWriter.logException("hotelfilter-init", 0, e);
												}
											}
										}
									}
								}
							}
						}
						// An unmatched selection is appended to every second-level group of the
						// same typeId and kept once per such group.
						if (!isvalid) {
							boolean isAdd = false;
							for (HotelFilterInfo rootInfo : leftFilterList) {
								if (rootInfo != null && rootInfo.subHotelFilterInfos != null
										&& rootInfo.subHotelFilterInfos.size() > 0) {
									for (HotelFilterInfo parentInfo : rootInfo.subHotelFilterInfos) {
										if (parentInfo != null && parentInfo.subHotelFilterInfos != null
												&& parentInfo.subHotelFilterInfos.size() > 0) {
											if (sugInfo.getTypeId() == parentInfo.getTypeId()) {
												parentInfo.subHotelFilterInfos.add(sugInfo);
												sugFilters.add(sugInfo);
												isAdd = true;
											}
										}
									}
								}
							}
							// When nothing took it and the tree is not empty, only a type 1013
							// selection gets a synthetic promotion group; any other unmatched
							// selection is dropped from the result.
							if (!isAdd && leftFilterList.size() > 0) {
								if (sugInfo.getTypeId() == 1013) {
									HotelFilterInfo promotionInfo = buildPromotionGroup(sugInfo); // 生成优惠促销层级
									if (promotionInfo != null) {
										leftFilterList.add(promotionInfo);
										sugFilters.add(sugInfo);
									}
								}
							}
						}
					}
				}

				selectedFilters = sugFilters;
			}
		}
		// Sent even when hotelListActivity is null, so updateView runs on the main thread and
		// shows the no-result state.
		uiHandler.sendEmptyMessage(msgUpdateView);
	}

	/**
	 * Compares yyyyMMdd strings against the current calendar. A check-in today with check-out
	 * tomorrow gives true; a check-in today with check-out two days later gives false.
	 */
	private boolean isSingleNightToday() {
		String checkInDate = new SimpleDateFormat("yyyyMMdd").format(hotelListActivity.getSearchParam().CheckInDate
				.getTime());
		String checkOutDate = new SimpleDateFormat("yyyyMMdd").format(hotelListActivity.getSearchParam().CheckOutDate
				.getTime());
		String todayDate = new SimpleDateFormat("yyyyMMdd").format(CalendarUtils.getCurrentCalendar().getTime());
		Calendar tomorrowCal = CalendarUtils.getCurrentCalendar();
		tomorrowCal.add(Calendar.DATE, 1);
		String tomorrowDate = new SimpleDateFormat("yyyyMMdd").format(tomorrowCal.getTime());
		if (checkInDate.equals(todayDate) && checkOutDate.equals(tomorrowDate)) {
			return true;
		}
		return false;
	}

	/**
	 * 构造优惠促销筛选项层级
	 */
	private HotelFilterInfo buildPromotionGroup(HotelFilterInfo realPromotionInfo) {
		// A null or unnamed promotion returns null, and the caller then leaves that selection out.
		if (realPromotionInfo == null || HotelUtils.isEmptyValue(realPromotionInfo.getNameCn())) {
			return null;
		}

		// Builds three levels, each with the selection's typeId: a root named "优惠促销", a nested
		// node of the same name with its type and parent names set, and finally the real promotion
		// as the only leaf.
		HotelFilterInfo promotionInfo = new HotelFilterInfo();
		promotionInfo.setTypeId(realPromotionInfo.getTypeId());
		promotionInfo.setNameCn("优惠促销");
		promotionInfo.setHasSubNode(true);
		List<HotelFilterInfo> promotionList = new ArrayList<HotelFilterInfo>();
		HotelFilterInfo nestPromotionInfo = new HotelFilterInfo();
		nestPromotionInfo.setTypeId(realPromotionInfo.getTypeId());
		nestPromotionInfo.setNameCn("优惠促销");
		nestPromotionInfo.setTypeNameCn(promotionInfo.getNameCn());
		nestPromotionInfo.setParentTypeName(promotionInfo.getNameCn());
		nestPromotionInfo.setHasSubNode(true);

		List<HotelFilterInfo> subFilterList = new ArrayList<HotelFilterInfo>();
		subFilterList.add(realPromotionInfo);
		nestPromotionInfo.subHotelFilterInfos = subFilterList;
		promotionList.add(nestPromotionInfo);
		promotionInfo.subHotelFilterInfos = promotionList;

		return promotionInfo;
	}

	/**
	 * 重新加载筛选
	 */
	public void reloadFilters(Activity activity) {
		// Runs from onCreateView and from the host activity. Nothing is queued until workerHandler
		// exists. An unsupported device shows the unavailable text instead of loading. Otherwise
		// the tree is hidden and the progress bar shown until updateView runs.
		this.hotelListActivity = (NewHotelListActivity) activity;
		if (hotelListActivity == null) {
			return;
		}
		selectionChanged = false;

		if (!HotelUtils.isDeviceSupported(hotelListActivity)) {
			clearButton.setEnabled(false);
			progressBar.setVisibility(View.GONE);
			netErrorView.setVisibility(View.VISIBLE);
			netErrorView.setText(R.string.ih_net_unavailable);
		} else {
			if (workerHandler != null) {
				netErrorView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				treeSelectView.setVisibility(View.GONE);
				clearButton.setEnabled(false);
				workerHandler.sendEmptyMessage(msgLoadData);
			}
		}
	}

	@Override
	public void onTabRestart() {
	}

	@Override
	public void onDestroy() {
		// Quitting the worker drops any pending load, and removing msgUpdateView stops a queued
		// refresh from touching views after destroy.
		if (workerThread != null) {
			workerThread.quit();
		}
		if (uiHandler != null) {
			uiHandler.removeMessages(msgUpdateView);
		}
		super.onDestroy();
	}

	/**
	 * Implemented by the host activity, which gets the changed flag and the selection when confirm
	 * is tapped.
	 */
	public interface OnHotelBrandFilterSelectedListener {
		/**
		 * 点击确定 事件回调
		 */
		public void onFilterConfirmed(boolean updated, List<HotelFilterInfo> selectedFilters);

	}

	// 数据上报 统计
	private void reportFilterEvent(List<HotelFilterInfo> selctedFilters) {
		// Each filter adds its type name and name followed by a comma; for example, filters (P, a)
		// and (Q, b) give "P,Q," and "a,b,". The event carries cityId from setCityId, which is
		// null if it was never set.
		int size = selctedFilters.size();
		String typeNames = "";
		String nameCns = "";
		for (int i = 0; i < size; i++) {
			typeNames = typeNames + selctedFilters.get(i).getTypeNameCn() + ",";
			nameCns = nameCns + selctedFilters.get(i).nameCn + ",";
		}

		InfoEvent event = new InfoEvent();
		JSONObject object = new JSONObject();
		object.put("cityid", cityId);
		object.put("option", typeNames); // 已选筛选维度
		object.put("suboption", nameCns); // 已选的商圈，品牌等
		event.put("etinf", object);
		MVTTools.recordInfoEvent("hotelListPage", "shaixuan-done", event);
	}
}
