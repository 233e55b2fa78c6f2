package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.Room;

import java.util.List;

/**
 * 填写页到店时间选择网格 under the VouchSet rules: one cell per holding-time option, with the
 * guarantee tip on the options that need one.
 */
public class HotelArriveTimeGridAdapter extends BaseSelectionAdapter {

	private Activity activity;
	private Room room;

	public HotelArriveTimeGridAdapter(Activity activity, Room room) {
		this.activity = activity;
		this.room = room;
	}

	@Override
	public int getCount() {
		return room == null || room.HoldingTimeOptions == null ? 0 : room.HoldingTimeOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return room.HoldingTimeOptions.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldingTimeItem item = room.HoldingTimeOptions.get(position);
		String tip = HotelOrderFillinUtils.isVouchAtArriveTime(room, position)
				? activity.getString(R.string.ih_need_vouch) : null;
		return bindCell(position, convertView, parent, item == null ? "" : item.ShowTime, tip);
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
