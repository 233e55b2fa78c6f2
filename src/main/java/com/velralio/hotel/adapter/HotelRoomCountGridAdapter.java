package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RoomOption;

import java.util.List;

/**
 * 填写页房间数选择网格: one cell per room option, showing its number of rooms.
 */
public class HotelRoomCountGridAdapter extends BaseSelectionAdapter {

	private Activity activity;
	private List<RoomOption> roomOptions;

	public HotelRoomCountGridAdapter(Activity activity, List<RoomOption> roomOptions) {
		this.activity = activity;
		this.roomOptions = roomOptions;
	}

	@Override
	public int getCount() {
		return roomOptions == null ? 0 : roomOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return roomOptions.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomOption option = roomOptions.get(position);
		String text = activity.getString(R.string.ih_roomnum, option == null ? 0 : option.getRoomNumber(), "");
		return bindCell(position, convertView, parent, text, null);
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
