/*
 * Fragment that shows the area and location filter tree for the hotel list and reports the user's
 * choices to the host activity. bindActivity resets the views and posts MSG_LOAD_DATA to a worker
 * thread. There, loadFilterData takes the city's filter JSON from HotelListStateUtil, or requests
 * it and rebuilds once onTaskPost has it. It then builds filterTree around the selections already
 * held by the activity and sends MSG_DISPLAY_DATA to the main handler, which binds the view. Leaf
 * taps edit the shared selectedList and recallRadius. When HotelConstants.isCashbackEnabled is
 * set, the choice is reported by the confirm button; otherwise it is reported on every tap.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.HotelListStateUtil;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelFilterInfoResp;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.entity.hotel.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.NetErrorHandler;
import com.velralio.hotel.request.GetHotelFilterInfoReq;
import com.velralio.hotel.ui.HotelFilterAreaView;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.infrastructure.entity.Group;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.permissions.ElongPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 列表筛选地区
 */
public class HotelListAreaFragment extends
		PluginBaseNetFragment<StringResponse> implements Handler.Callback {

	/**
	 * Passed to each PatchProxy.proxy call in this class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set both in onAttach and in bindActivity; most methods read the search parameters and the
	 * hotel list response from it.
	 */
	private NewHotelListActivity activity;

	private OnHotelAreaSelectedListener areaSelectedListener;
	private HotelFilterAreaView filterAreaView;
	private ProgressBar progressBar;
	private TextView netErrorText;
	private View netErrorView;

	private NetErrorHandler netErrorHandler;

	/**
	 * 是否有变化
	 */
	private boolean selectionChanged;

	private TextView clearButton;
	private TextView sureButton;

	private Handler handler;
	private Handler workerHandler;
	private HandlerThread handlerThread;
	/**
	 * Raw filter JSON for the current city. loadFilterData fetches it only while it is null, so
	 * clearCache forces a fresh lookup.
	 */
	private JSONObject cityFilterData;
	/**
	 * Emptied and rebuilt by each loadFilterData run; the view receives a clone of it.
	 */
	private Group<HotelSearchChildDataInfo> filterTree = new Group<HotelSearchChildDataInfo>();
	/**
	 * Created on the first loadFilterData run and cleared and refilled on later runs, so it stays
	 * null until data has loaded.
	 */
	private List<HotelSearchChildDataInfo> selectedList;
	/**
	 * Copied from the hotel list response; a value above 0 counts as an active distance choice for
	 * updateClearButton and the clear button.
	 */
	private int recallRadius;

	// 消息及请求标识
	public final int MSG_DISPLAY_DATA = 0;
	public final int MSG_LOAD_DATA = 1;
	public final int TASK_GET_FILTER_INFO = 2;

	private boolean isFirstLoad = true;

	@Override
	public void onAttach(Activity activity) {
		// PatchProxy.proxy lets a patch run in place of this method. When the result reports
		// isSupported, the body is skipped and the patch's result is used. Most methods here start
		// this way.
		if (PatchProxy.proxy(new Object[] { activity }, this,
				changeQuickRedirect, false, 22051, new Class[] { Activity.class }, Void.TYPE)
				.isSupported) {
			return;
		}
		super.onAttach(activity);
		try {
			// If the activity is a NewHotelListActivity but not an OnHotelAreaSelectedListener,
			// the second cast throws after activity is already set, so areaSelectedListener stays
			// null.
			this.activity = (NewHotelListActivity) activity;
			areaSelectedListener = (OnHotelAreaSelectedListener) activity;

		} catch (ClassCastException e) {
			Log.e("hotellistareafragment", e.getMessage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {
				inflater, container, savedInstanceState }, this,
				changeQuickRedirect, false, 22052, new Class[] {
						LayoutInflater.class, ViewGroup.class, Bundle.class },
				View.class);
		if (patchProxyResult.isSupported) {
			return (View) patchProxyResult.result;
		}
		parentView = inflater.inflate(R.layout.ih_new_hotel_filter_area_activity, container,
				false);
		// Returning true consumes touches that reach the root and are not taken by a child, so
		// they do not fall through to views behind the panel.
		parentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Order matters. The view lookups must exist before the click bindings and bindActivity
		// use them. The handlers must exist before bindActivity, which posts the load only when
		// workerHandler is non-null.
		initContentView();
		initHandlers();
		bindClickListeners();
		bindActivity(activity);
		String fragmentName = getClass().getName();
		System.out.println(fragmentName);
		new FragmentAgent().setFragmentName(parentView, fragmentName);
		return parentView;
	}

	/**
	 * 作用：如果存在非 不限的筛选项，就不支持附近
	 * 
	 */
	private boolean hasActiveFilter() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 22053, new Class[0], Boolean.TYPE);
		if (patchProxyResult.isSupported) {
			return (Boolean) patchProxyResult.result;
		}
		boolean hasActive = false;
		if (activity != null) {
			final HotelKeyword keyword = activity.getKeyword();
			if (keyword != null && keyword.isFilter()) {
				return true;
			}
			final List<HotelSearchChildDataInfo> selectedFilterList = activity
					.getChildDataList();
			if (selectedFilterList != null && selectedFilterList.size() > 0) {
				for (HotelSearchChildDataInfo info : selectedFilterList) {
					HotelFilterInfo hotelFilterInfo = (HotelFilterInfo) info
							.getTag();
					if (hotelFilterInfo == null) {
						continue;
					}

					// 内部处理类型，如果不为筛选项,也需要跳过
					if (hotelFilterInfo.getTypeId() == 2001) {
						continue;
					}

					hasActive = true;
					break;
				}
			}
		}
		return hasActive;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect,
				false, 22054, new Class[] { View.class }, Void.TYPE).isSupported) {
			return;
		}
		super.onClick(v);
		int viewId = v.getId();
		if (viewId == R.id.tv_area_pop_clear) {
			// Clear deselects every chosen leaf. It also empties the first top-level group only
			// when a radius is set and that group is named 距离. Distance then stays enabled only if
			// the search allows it and the activity holds no other active filter.
			selectionChanged = true;
			// 清空历史选择
			if (selectedList != null) {
				for (HotelSearchChildDataInfo info : selectedList) {
					info.setSelect(false);
				}
				selectedList.clear();
			}

			// 处理距离问题
			if (recallRadius > 0) {
				if ("距离".equals(filterTree.get(0).getName())) {
					filterTree.get(0).clearChildSelect();
				}
				recallRadius = 0;
			}

			updateClearButton();
			filterAreaView.setDistanceEnable(isDistanceEnabled() && !hasActiveFilter());
			filterAreaView.refreshAdapters();

		} else if (viewId == R.id.tv_area_pop_sure) {
			if (areaSelectedListener != null) {
				if (activity.getHotelListResponse() != null) {
					activity.getHotelListResponse().setRecallRadius(0);
				}

				HotelSearchChildDataInfo priceRange = null;
				if (selectedList != null){
					for (HotelSearchChildDataInfo info : selectedList) {
						if (info != null && info.getTag() != null ) {
							HotelFilterInfo hotelFilterInfo = (HotelFilterInfo) info.getTag();
							if (hotelFilterInfo.getTypeId() == 4
									|| hotelFilterInfo.getTypeId() == 5) {
								priceRange = info;
								break;
							}
						}
					}
				}

				// 注：保证只有价格区间或者排序条件
				if (null != priceRange) {
					selectedList.clear();
					selectedList.add(priceRange);
				}
				areaSelectedListener.onAreaSelected(selectionChanged,
						selectedList);
			}
		}
	}

	private void updateClearButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 22056, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Enabled while a radius is set or at least one item is selected; otherwise disabled.
		if ((recallRadius > 0)
				|| (selectedList != null && selectedList.size() > 0)) {
			clearButton.setEnabled(true);
		} else {
			clearButton.setEnabled(false);
		}
	}

	private void bindClickListeners() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 22057, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// When this fragment is a View.OnClickListener, clicks are routed through an
		// OnClickListenerAgent wrapping it; otherwise the fragment is set directly.
		if (this instanceof View.OnClickListener) {
			clearButton.setOnClickListener(new OnClickListenerAgent(this));
		} else {
			clearButton.setOnClickListener(this);
		}

		if (this instanceof View.OnClickListener) {
			sureButton.setOnClickListener(new OnClickListenerAgent(this));
		} else {
			sureButton.setOnClickListener(this);
		}

		filterAreaView
				.setOnSelectLeafListener(new HotelFilterAreaView.OnHotelAreaViewListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onNoData() {
						if (PatchProxy.proxy(new Object[0], this,
								changeQuickRedirect, false, 22071, new Class[0],
								Void.TYPE).isSupported) {
							return;
						}
						// A tree with no data hides the tree view; the loading and error views are
						// left as they were.
						filterAreaView.setVisibility(View.GONE);
					}

					@Override
					public void onLeafSelected(HotelSearchChildDataInfo info) {
						if (PatchProxy.proxy(
								new Object[] { info },
								this,
								changeQuickRedirect,
								false,
								22070,
								new Class[] { HotelSearchChildDataInfo.class },
								Void.TYPE).isSupported) {
							return;
						}
						// Multi-select mode: the tap only edits the selection, and reporting waits
						// for the confirm button. Tapping a selected leaf other than 不限 deselects
						// it and reselects its group's leading 不限 if present. Dropping a 2001 leaf
						// also zeroes recallRadius.
						if (HotelConstants.isCashbackEnabled) {
							selectionChanged = true;
							if (info.isSelect()) {
								if ("不限".equals(info.getName())) {
									return;
								}
								info.setSelect(false);
								selectedList.remove(info);
								if ("不限"
										.equals(info.getParent()
												.getChildDataInfos().get(0)
												.getName())) {
									info.getParent().getChildDataInfos().get(0)
											.setSelect(true);
								}
								// 处理距离问题
								HotelFilterInfo hotelFilterInfo = (HotelFilterInfo) info
										.getTag();
								if (hotelFilterInfo != null && hotelFilterInfo.getTypeId() == 2001) {
									recallRadius = 0;
								}

							} else {
								// Picking a leaf first removes its whole group from selectedList,
								// so each group holds one pick. A non-2001 pick then keeps only an
								// existing 2001 entry: [D(2001), A] plus tap B gives [D, B], with
								// A deselected. A 2001 pick goes to the front: [A] becomes [E, A].
								if ("不限".equals(info.getName())) {
									// 清空所有已存在筛选项
									info.getParent().clearChildSelect();
									selectedList.removeAll(info.getParent()
											.getChildDataInfos());
								} else {
									info.getParent().clearChildSelect();
									selectedList.removeAll(info.getParent()
											.getChildDataInfos());

									// 类型问题处理
									if (info.getTag() != null) {
										final HotelFilterInfo hotelFilterInfo = (HotelFilterInfo) info
												.getTag();
										if (hotelFilterInfo.typeId != 2001) {
											// 逻辑处理上，不同filter类型只能存在一个，先找到距离的filter,并将其它filter做去除处理，后续加进距离的Filter
											HotelSearchChildDataInfo recallFilterInfo = null;
											for (HotelSearchChildDataInfo item : selectedList) {
												if (item != null
														&& item.getTag() != null) {
													final HotelFilterInfo recallFilter = (HotelFilterInfo) item
															.getTag();
													if (recallFilter.typeId == 2001) {
														recallFilterInfo = item;
													} else {
														item.setSelect(false);
													}
												}
											}

											// 清除原有选中项
											selectedList.clear();
											if (null != recallFilterInfo) {
												selectedList
														.add(recallFilterInfo);
											}

											selectedList.add(info);
										} else {
											selectedList.add(0, info);
										}

									}
								}

								info.setSelect(true);
							}

							// After the tap, a selected leaf with typeId 4 or 5 disables distance,
							// and any other selected leaf enables it. A deselection or a 不限 pick
							// falls back to isDistanceEnabled().
							boolean isDistanceFilter = true;
							if (info.isSelect() && !"不限".equals(info.getName())) {
								if (info.getTag() != null) {
									final HotelFilterInfo hotelFilterInfo = (HotelFilterInfo) info.getTag();

									if (hotelFilterInfo.getTypeId() == 4
											|| hotelFilterInfo.getTypeId() == 5) {
										isDistanceFilter = false;
									}
								}
							} else {
								isDistanceFilter = isDistanceEnabled();
							}

							filterAreaView.setDistanceEnable(isDistanceFilter);
							filterAreaView.refreshAdapters();
							updateClearButton();
						} else {
							// 区域列表项 接收 onSelect事件回调
							if (!info.isSelect()) {
								if ("不限".equals(info.getName())) {
									info.setSelect(true);
									if (selectedList != null
											&& selectedList.size() > 0) {
										selectedList.get(0).setSelect(false);
										selectedList.clear();
									}
								} else {
									if (selectedList != null
											&& selectedList.size() > 0) {
										selectedList.get(0).setSelect(false);
										selectedList.clear();
									} else {
										Group<HotelSearchChildDataInfo> brotherInfos = info
												.getParent()
												.getChildDataInfos();
										if (brotherInfos.size() > 0
												&& brotherInfos.get(0) != null
												&& "不限".equals(brotherInfos.get(0)
														.getName())) {
											brotherInfos.get(0).setSelect(false);
										}
									}
									selectedList.add(info);
									info.setSelect(true);
								}
								selectionChanged = true;
							}

							if (areaSelectedListener != null) {
								HotelFilterInfo hotelFilterInfo = (HotelFilterInfo) info
										.getTag();
								// 筛选页点击，不需要滚动
								hotelFilterInfo.showPosition = 2;
								areaSelectedListener.onAreaSelected(
										selectionChanged, selectedList);
							}
						}

					}
				});
	}

	private void initHandlers() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 22058, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The main handler is bound to the thread that runs onCreateView. workerHandler runs on a
		// new HandlerThread, so MSG_LOAD_DATA work stays off that thread.
		handler = new Handler(this);
		handlerThread = new HandlerThread("BaseFragment");
		handlerThread.start();
		workerHandler = new Handler(handlerThread.getLooper(), this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (handlerThread != null) {
			// quit discards the worker's pending messages; the next onCreateView starts a fresh
			// thread.
			handlerThread.quit();
			handlerThread = null;
		}
	}

	@Override
	public void initContentView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 22059, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		filterAreaView = (HotelFilterAreaView) parentView
				.findViewById(R.id.treeView);
		progressBar = (ProgressBar) parentView
				.findViewById(R.id.progress_bar);
		netErrorView = parentView.findViewById(R.id.hotel_neterror_view);
		// NetErrorHandler needs the activity, which onAttach set before this ran.
		netErrorHandler = new NetErrorHandler(activity, netErrorView);
		clearButton = (TextView) parentView.findViewById(R.id.tv_area_pop_clear);
		sureButton = (TextView) parentView.findViewById(R.id.tv_area_pop_sure);
		sureButton
				.setBackgroundResource(R.drawable.ih_selector_hotel_list_fastfilter_promotion_sure_bg);
		netErrorText = (TextView) parentView.findViewById(R.id.tv_net_error);
		// The clear and confirm bar is visible only in multi-select mode, so onClick's two
		// branches are only reachable there.
		if (HotelConstants.isCashbackEnabled) {
			parentView.findViewById(R.id.ll_clearAndSure_area_pop).setVisibility(
					View.VISIBLE);
		} else {
			parentView
					.findViewById(R.id.ll_clearAndSure_area_pop)
					.setVisibility(View.GONE);
		}

	}

	/**
	 * Public, so the host can call it again to reload. With a null activity it returns before
	 * touching any view. An unsupported device gets the unavailable text and no load.
	 */
	public void bindActivity(Activity activity) {
		if (PatchProxy.proxy(new Object[] { activity }, this,
				changeQuickRedirect, false, 22060, new Class[] { Activity.class },
				Void.TYPE).isSupported) {
			return;
		}
		this.activity = (NewHotelListActivity) activity;

		if (this.activity == null) {
			return;
		}
		// 填充数据
		netErrorHandler.reset();
		selectionChanged = false;
		if (!HotelUtils.isDeviceSupported(this.activity)) {
			progressBar.setVisibility(View.GONE);
			clearButton.setEnabled(false);
			filterAreaView.setVisibility(View.GONE);
			netErrorText.setVisibility(View.VISIBLE);
			netErrorText.setText(R.string.ih_net_unavailable);
			return;
		}

		// Shows only the progress bar and queues the load on the worker thread; MSG_DISPLAY_DATA
		// later swaps the views back.
		if (workerHandler != null) {
			clearButton.setEnabled(false);
			filterAreaView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
			netErrorText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			workerHandler
					.sendEmptyMessage(MSG_LOAD_DATA);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { msg }, this,
				changeQuickRedirect, false, 22061, new Class[] { Message.class }, Boolean.TYPE);
		if (patchProxyResult.isSupported) {
			return (Boolean) patchProxyResult.result;
		}
		switch (msg.what) {
		// Runs on the worker thread because bindActivity sends this code only through
		// workerHandler.
		case MSG_LOAD_DATA: {
			loadFilterData();
			return true;
		}
		case MSG_DISPLAY_DATA: {
			// The view gets a clone of filterTree, because each loadFilterData run clears and
			// refills filterTree itself. An empty tree shows the no-area message instead.
			if (filterTree != null && filterTree.size() > 0) {
				// 设置依赖关系
				filterAreaView.setDistanceEnable(isDistanceEnabled());
				filterAreaView.bindData((Group<HotelSearchChildDataInfo>) filterTree
						.clone());
				filterAreaView.setVisibility(View.VISIBLE);
				updateClearButton();
				netErrorView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			} else {
				netErrorHandler.setEMsg("对不起，没有可筛选的区域位置");
				filterAreaView.setVisibility(View.VISIBLE);
				netErrorView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
			break;
		}
		default:
			break;
		}
		return false;
	}

	public void clearCache() {
		// Only the in-memory copy is dropped; the next load asks HotelListStateUtil again before
		// any network request.
		cityFilterData = null;
	}

	/**
	 * With no cached JSON and nothing stored for the city, it sends a request and returns early;
	 * onTaskPost calls it again with the response. Otherwise it parses, seeds selectedList from
	 * the activity, takes recallRadius from the response, builds the tree, and hands display to
	 * the main handler.
	 */
	private void loadFilterData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 22062, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// 加载数据
		if (cityFilterData == null) {
			cityFilterData = HotelListStateUtil.getCityFilterData(activity,
					activity.getSearchParam().CityID);
			if (HotelUtils.isEmptyValue(cityFilterData)) {
				// 加载不到数据的时候,发请求
				requestFilterInfo();
				return;
			}
		}

		if (filterTree != null) {
			filterTree.clear();
		}
		final HotelFilterInfoResp filterInfoResp = HotelFilterUtils
				.parseFilterInfoResp(cityFilterData);
		// In single-pick mode without location use, the 2001 filter group is removed before the
		// tree is built.
		if (!HotelConstants.isCashbackEnabled && !canUseLocationFilter()) {
			removeDefaultFilter(filterInfoResp);
		}
		if (selectedList == null) {
			selectedList = new ArrayList<HotelSearchChildDataInfo>();
		} else {
			selectedList.clear();
		}

		if (activity != null) {
			final List<HotelSearchChildDataInfo> selectedFilterList = activity
					.getChildDataList();
			if (selectedFilterList != null && selectedFilterList.size() > 0) {
				selectedList.addAll(selectedFilterList);
			}
		}

		// 选中的过滤条件radius
		if (activity.getHotelListResponse() != null) {
			recallRadius = activity.getHotelListResponse()
					.getRecallRadius();
		}

		HotelFilterUtils.buildFilterTree(filterInfoResp, filterTree,
				selectedList, recallRadius);

		handler.sendEmptyMessage(MSG_DISPLAY_DATA);
	}

	// 移除 typeId 为 2001 的筛选项
	private void removeDefaultFilter(HotelFilterInfoResp filterInfoResp) {
		if (PatchProxy.proxy(new Object[] { filterInfoResp }, this,
				changeQuickRedirect, false, 22063,
				new Class[] { HotelFilterInfoResp.class }, Void.TYPE).isSupported) {
			return;
		}
		Iterator<HotelFilterInfo> infoIterator = filterInfoResp.hotelFilterInfos
				.iterator();
		while (infoIterator.hasNext()) {
			final HotelFilterInfo info = infoIterator.next();
			if (info.typeId == 2001) {
				infoIterator.remove();
				break;
			}
		}
	}

	/**
	 * True only when fine location permission is granted, the search city is the current city, and
	 * a hotel list response exists.
	 */
	private boolean canUseLocationFilter() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 22064, new Class[0], Boolean.TYPE);
		if (patchProxyResult.isSupported) {
			return (Boolean) patchProxyResult.result;
		}
		boolean canUseLocation = false;

		if (!ElongPermissions.hasPermissions(activity,
				new String[] { "android.permission.ACCESS_FINE_LOCATION" })) {
			return canUseLocation;
		}

		// 当前城市检测
		if (activity != null) {
			canUseLocation = HotelSearchUtils.isCurrentCity(activity
					.getSearchParam().CityName) && activity.getHotelListResponse() != null;
		}

		return canUseLocation;
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest elongRequest) {
		if (PatchProxy.proxy(new Object[] { elongRequest }, this,
				changeQuickRedirect, false, 22065, new Class[] { ElongRequest.class },
				Void.TYPE).isSupported) {
			return;
		}
		super.onTaskTimeoutMessage(elongRequest);
		// A timeout shows the general network error text in place of the progress bar.
		showNetError(R.string.ih_net_error);
	}

	/**
	 * Hides the progress bar and shows the given error text in its place.
	 */
	private void showNetError(int textId) {
		progressBar.setVisibility(View.GONE);
		netErrorText.setVisibility(View.VISIBLE);
		netErrorText.setText(textId);
	}

	@Override
	public void onTaskError(ElongRequest elongRequest,
			NetFrameworkError netFrameworkError) {
		// Only the progress bar and the text change; the tree and netErrorView keep the state
		// bindActivity gave them.
		if (PatchProxy.proxy(
				new Object[] { elongRequest, netFrameworkError }, this,
				changeQuickRedirect, false, 22066, new Class[] {
						ElongRequest.class, NetFrameworkError.class },
				Void.TYPE).isSupported) {
			return;
		}
		// An unsupported device shows the unavailable text. Other errors show the net error text.
		showNetError(HotelUtils.isDeviceSupported(this.activity) ? R.string.ih_net_error : R.string.ih_net_unavailable);
	}

	@Override
	public void onTaskPost(ElongRequest requester, IResponse<?> response) {
		if (PatchProxy.proxy(new Object[] { requester, response }, this,
				changeQuickRedirect, false, 22067, new Class[] {
						ElongRequest.class, IResponse.class }, Void.TYPE).isSupported) {
			return;
		}
		// The tag is the Integer that requestFilterInfo set with setTag.
		int taskType = (Integer) requester.getRequestOption().getTag();
		switch (taskType) {
		case TASK_GET_FILTER_INFO:
			try {
				// Assigning cityFilterData first makes loadFilterData skip the stored-data lookup
				// and the request path. A null parse result does nothing.
				cityFilterData = (JSONObject) JSONObject
						.parse(((StringResponse) response).getContent());
				// The tree is rebuilt before the response is saved for this city. A JSONException
				// is logged and shows the net error text.
				if (cityFilterData != null) {
					loadFilterData();
					HotelListStateUtil.saveCityFilterData(
							activity, activity.getSearchParam().CityID,
							cityFilterData);
				}
			} catch (JSONException e) {
				LogWriter.logError("BaseFragment", "", e);
				showNetError(R.string.ih_net_error);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The city code falls back from the search city ID to a lookup by city name. If both are
	 * empty, a dialog is shown and no request is sent. The response comes back through onTaskPost
	 * under this tag.
	 */
	private void requestFilterInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 22068, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		String cityCode = activity.getSearchParam().getCityID();
		if (HotelUtils.isEmptyValue(cityCode)) {
			cityCode = CityDataUtil.findCityCode(activity, activity
					.getSearchParam().getCityName());
		}
		if (HotelUtils.isEmptyValue(cityCode)) {
			DialogUtils.showMessageDialog(activity, "", "抱歉，暂无该城市信息");
			return;
		}
		GetHotelFilterInfoReq req = new GetHotelFilterInfoReq();
		req.cityId = cityCode;
		req.filterType = 0;
		req.hasHotBrand = 1;
		req.dataVersion = activity.getSearchParam().dataVersion;
		req.setTag(TASK_GET_FILTER_INFO);
		executeRequest(req, HotelAPI.getHotelFilterInfo, StringResponse.class,
				false);
	}
	
	/**
	 * Needs a hotel list response. Recall search types 1 and 3 allow distance anywhere, and type 0
	 * allows it only in the current city. For example, type 0 in another city gives false, and
	 * type 3 gives true.
	 */
	private boolean isDistanceEnabled() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 22069, new Class[0], Boolean.TYPE);
		if (patchProxyResult.isSupported) {
			return (Boolean) patchProxyResult.result;
		}
		boolean distanceEnabled = false;
		if (activity != null && activity.getHotelListResponse() != null) {
			boolean isCurrentCity = HotelSearchUtils
					.isCurrentCity(activity.getSearchParam().getCityName());
			final int currentSearchType = activity.getHotelListResponse()
					.getRecallSearchType();
			distanceEnabled = currentSearchType == 1
					|| currentSearchType == 3
					|| (isCurrentCity && currentSearchType == 0);
		}
		return distanceEnabled;
	}

	@Override
	public void onTabRestart() {
	}

	/**
	 * The host activity must implement this for onAttach's cast. The fragment's own selectedList
	 * is passed, not a copy, and it may be null if nothing has loaded.
	 */
	public interface OnHotelAreaSelectedListener {
		void onAreaSelected(boolean selectionChanged,
				List<HotelSearchChildDataInfo> selectedList);
	}

}
