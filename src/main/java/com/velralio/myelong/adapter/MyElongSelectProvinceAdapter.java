/*
 * Feeds a province list from AddressProvince entries, showing each entry's name and giving the row
 * at selectedPosition its own text and background colors. The province list and the selection are
 * replaced through setters that each call notifyDataSetChanged. A null list is turned into an
 * empty one, so the adapter reports zero rows and does not fail.
 */
package com.velralio.myelong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.myelong.entity.AddressProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省页面适配器
 * 
 */
public class MyElongSelectProvinceAdapter extends BaseAdapter {

	private Context context;

	private List<AddressProvince> provinces;

	/**
	 * -1 matches no position, so no row is highlighted at first.
	 */
	private int selectedPosition = -1;

	public MyElongSelectProvinceAdapter(Context context,
			List<AddressProvince> provinces) {
		this.context = context;
		this.provinces = provinces;
		if (this.provinces == null) {
			this.provinces = new ArrayList<AddressProvince>();
		}
	}

	/**
	 * Swaps in a new list, or an empty one for null, and redraws; the selected position is kept as
	 * it was, so it may point at a different province afterwards.
	 */
	public void setProvinces(List<AddressProvince> provinces) {
		this.provinces = provinces;
		if (this.provinces == null) {
			this.provinces = new ArrayList<AddressProvince>();
		}
		this.notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated with no parent and keeps its holder in the tag, and a recycled row
		// takes the holder back from there.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.uc_address_select_province, null);
			holder.label = (TextView) view.findViewById(R.id.content);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Both colors are set in both branches so a recycled row does not keep the previous row's
		// look.
		if (selectedPosition == position) {
			holder.label.setTextColor(context.getResources().getColor(
					R.color.uc_color_4499ff));
			holder.label.setBackgroundColor(context.getResources().getColor(
					R.color.uc_common_white));
		} else {
			holder.label.setTextColor(context.getResources().getColor(
					R.color.uc_common_light_black));
			holder.label.setBackgroundColor(context.getResources().getColor(
					R.color.uc_color_F4F4F4));
		}
		holder.label.setText(provinces.get(position).name);
		return view;
	}

	public class ViewHolder {
		public TextView label;
	}
}
