/*
 * Feeds a city list from AddressCity entries, showing each entry's name and giving the row at
 * selectedPosition its own text and background colors. setCities and setSelectedPosition each
 * trigger a redraw. A null list is swapped for an empty one, so the adapter reports zero rows and
 * does not fail.
 */
package com.velralio.myelong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.myelong.entity.AddressCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市页面适配器
 * 
 */
public class MyElongSelectCityAdapter extends BaseAdapter {

	private Context context;

	private List<AddressCity> cities;

	/**
	 * -1 leaves every row unselected until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public MyElongSelectCityAdapter(Context context, List<AddressCity> citys) {
		this.context = context;
		this.cities = citys;
		if (this.cities == null) {
			this.cities = new ArrayList<AddressCity>();
		}
	}

	public void setCities(List<AddressCity> citys) {
		this.cities = citys;
		if (this.cities == null) {
			this.cities = new ArrayList<AddressCity>();
		}
		this.notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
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
		// Text and background are set in both branches because a recycled row keeps whatever
		// colors it last had; the selected row gets uc_common_white and all others
		// uc_color_F4F4F4.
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
		holder.label.setText(cities.get(position).name);
		return view;
	}

	public class ViewHolder {
		public TextView label;
	}
}
