/*
 * Connects a list's pull-to-refresh events to MyCollectionFragment's loading. The constructor
 * registers this object as the list's refresh listener. onRefreshAction turns refresh type 1 into
 * a cleared full reload and type 2 into a next-page request, gated by hasMoreData.
 */
package com.velralio.hotel.activity.my_hotel.shoucang;

import android.app.Activity;

import com.velralio.hotel.activity.my_hotel.PullToRefreshBase;
import com.velralio.hotel.activity.my_hotel.PullToRefreshPinnedSectionListView;
import com.velralio.hotel.base.DialogUtils;

/**
 * @FileName: com.velralio.hotel.activity.my_hotel.shoucang.MyCollectionDataSource.java
 */
public class MyCollectionDataSource implements PullToRefreshBase.OnRefreshListener {

	public boolean hasMoreData;

	private Activity activity;

	private PullToRefreshPinnedSectionListView listView;

	private MyCollectionFragment fragment;

	public MyCollectionDataSource(MyCollectionFragment fragment, PullToRefreshPinnedSectionListView listView) {
		this.fragment = fragment;
		this.activity = this.fragment.getActivity();
		this.listView = listView;
		this.listView.setOnRefreshListener(this);
	}

	private boolean hasMore() {

		return hasMoreData;
	}

	public void setHasMoreData(boolean hasMoreData) {

		this.hasMoreData = hasMoreData;
	}

	public void setRefreshing(boolean isPull) {

		fragment.requestList(isPull);
	}

	/**
	 * Type 1 clears the fragment's data, calls requestList(true) and returns false. Type 2 with
	 * more data calls requestList(false) and returns true. Otherwise type 2 shows a toast and
	 * calls onRefreshComplete. Any other type returns false and does nothing.
	 */
	@Override
	public boolean onRefreshAction(int type) {
		switch (type) {
		case 1:
			fragment.setData(null, false);
			setRefreshing(true);
			return false;
		case 2:
			if (hasMore()) {
				setRefreshing(false);
				return true;
			}
			DialogUtils.showToast(fragment.getActivity(), "没有更多内容了哦", true);
			listView.onRefreshComplete();
			break;
		default:

			break;
		}
		return false;
	}
}
