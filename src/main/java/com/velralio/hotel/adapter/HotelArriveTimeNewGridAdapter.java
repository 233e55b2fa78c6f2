package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HoldingTimeItem;

import java.util.List;

/**
 * 填写页到店时间选择网格 under the new product rules: one cell per holding-time option, with the
 * guarantee tip on the options whose vouch state is set.
 */
public class HotelArriveTimeNewGridAdapter extends BaseSelectionAdapter {

	private Activity activity;
	private List<HoldingTimeItem> options;

	public HotelArriveTimeNewGridAdapter(Activity activity, List<HoldingTimeItem> options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public int getCount() {
		return options == null ? 0 : options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldingTimeItem item = options.get(position);
		String tip = item != null && item.isVouchState() ? activity.getString(R.string.ih_need_vouch) : null;
		return bindCell(activity, position, convertView, parent, item == null ? "" : item.ShowTime, tip);
	}
}
