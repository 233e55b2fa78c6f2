package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.SpecialOption;

import java.util.List;

/**
 * 床型要求单选列表: one row per special option (the first one is "无").
 */
public class HotelOrderBedAdapter extends BaseSelectionAdapter {

	private Activity activity;
	private List<SpecialOption> options;

	public HotelOrderBedAdapter(Activity activity, List<SpecialOption> options) {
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
		SpecialOption option = options.get(position);
		return bindCell(activity, position, convertView, parent, option == null ? "" : option.getCodeContext(), null);
	}
}
