package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.Gravity;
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
		return bindCell(position, convertView, parent, option == null ? "" : option.getCodeContext(), null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** One cell of the grid: text, an optional tip, and the selected or plain look. */
	private View bindCell(int position, View convertView, ViewGroup parent, String text, String tip) {
		PopupBottomSingleTextItemView itemView;
		if (convertView instanceof PopupBottomSingleTextItemView) {
			itemView = (PopupBottomSingleTextItemView) convertView;
		} else {
			itemView = new PopupBottomSingleTextItemView(activity);
		}
		itemView.setGravity(Gravity.CENTER);
		itemView.textView.setText(text);
		if (tip != null && tip.length() > 0) {
			itemView.tipView.setText(tip);
			itemView.tipView.setVisibility(View.VISIBLE);
		} else {
			itemView.tipView.setVisibility(View.GONE);
		}
		if (selectedPosition == position) {
			itemView.container.setBackgroundResource(R.drawable.ih_button_normal_stroke_bg);
			itemView.textView.setTextColor(parent.getResources().getColor(R.color.ih_main_color));
			itemView.tipView.setTextColor(parent.getResources().getColor(R.color.ih_main_color));
		} else {
			itemView.container.setBackgroundResource(R.drawable.ih_hotel_fillin_popup_bottom_graybg);
			itemView.textView.setTextColor(parent.getResources().getColor(
					R.color.ih_hotel_order_fillin_popup_hongbao_black));
			itemView.tipView.setTextColor(parent.getResources().getColor(R.color.ih_hotel_list_text_gray));
		}
		return itemView;
	}
}
