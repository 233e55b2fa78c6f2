/*
 * Feeds a single-choice list of area names and gives the row at selectedPosition its own text
 * color. The items and the selection are set through setters, and each setter refreshes the list.
 * A null list is replaced with an empty one, so getCount and getView never meet null.
 */
package com.velralio.myelong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.myelong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区县页面适配器
 *
 */
public class MyElongSelectAreaAdapter extends BaseAdapter {

	private Context context;

	private List<String> items;

	/**
	 * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public MyElongSelectAreaAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
		if (this.items == null) {
			this.items = new ArrayList<String>();
		}
	}

	public void setItems(List<String> items) {
		this.items = items;
		if (this.items == null) {
			this.items = new ArrayList<String>();
		}
		this.notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row stores its holder as the view tag, and a recycled row takes it back from
		// there, which skips findViewById.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.uc_address_select_province, null);
			holder.label = (TextView) view.findViewById(R.id.content);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Both branches set a color, so a recycled row that was once selected loses its highlight.
		if (selectedPosition == position) {
			holder.label.setTextColor(context.getResources().getColor(
					R.color.uc_color_4499ff));
		} else {
			holder.label.setTextColor(context.getResources().getColor(
					R.color.uc_common_light_black));
		}
		holder.label.setText(items.get(position));
		return view;
	}

	public class ViewHolder {
		public TextView label;
	}
}
