/*
 * Fills a bottom popup with single-line text options, marking the option at selectedPosition, a
 * field held by BaseSelectionAdapter, with a highlighted background and text color. An option also
 * gets a "need vouch" tip when the room-count vouch rule in VouchSet applies to it, judged from
 * roomOffset plus its position.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.VouchSet;

import java.util.ArrayList;

public class PopupBottomSingleTextAdapter extends BaseSelectionAdapter {

	private Activity activity;
	private ArrayList<String> itemTexts;
	private VouchSet vouchSet;
	/**
	 * Added to the row position before comparing with VouchSet.RoomCount.
	 */
	private int roomOffset = 0;

	public PopupBottomSingleTextAdapter(Activity activity,
			ArrayList<String> itemTexts, VouchSet vouchSet, int roomOffset) {
		this.activity = activity;
		this.itemTexts = itemTexts;
		this.vouchSet = vouchSet;
		this.roomOffset = roomOffset;
	}

	@Override
	public int getCount() {

		// Assumes itemTexts is not null.
		return itemTexts.size();
	}

	@Override
	public Object getItem(int position) {

		return itemTexts.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupBottomSingleTextItemView itemView = null;

		if (convertView == null) {
			itemView = new PopupBottomSingleTextItemView(activity);
		} else {
			// Recycled views are cast straight to the item view type, so the list must hold only
			// views made by this adapter.
			itemView = (PopupBottomSingleTextItemView) convertView;
		}

		itemView.setGravity(Gravity.CENTER);

		itemView.textView.setText(itemTexts.get(position));

		// Example: RoomCount 3 and roomOffset 1: position 2 gives 1 + 2 = 3 >= 3, so it shows the
		// tip, while position 1 gives 2 and does not. If RoomCount <= roomOffset, no row shows the
		// tip.
		boolean showVouchTip = vouchSet != null && vouchSet.IsRoomCountVouch
				&& vouchSet.RoomCount > roomOffset
				&& roomOffset + position >= vouchSet.RoomCount;

		if (showVouchTip) {// 需要担保
			itemView.tipView.setText(activity.getString(R.string.ih_need_vouch));
			itemView.tipView.setVisibility(View.VISIBLE);
		} else {
			itemView.tipView.setVisibility(View.GONE);
		}

		// Colors are set on both branches because recycled views keep whatever styling they had
		// before.
		if (this.selectedPosition == position) {
			itemView.container
					.setBackgroundResource(R.drawable.ih_button_normal_stroke_bg);
			itemView.textView.setTextColor(parent.getResources().getColor(
					R.color.ih_main_color));
			itemView.tipView.setTextColor(parent.getResources().getColor(
					R.color.ih_main_color));
		} else {
			itemView.container
					.setBackgroundResource(R.drawable.ih_hotel_fillin_popup_bottom_graybg);
			itemView.textView.setTextColor(parent
					.getResources()
					.getColor(
							R.color.ih_hotel_order_fillin_popup_hongbao_black));
			itemView.tipView.setTextColor(parent.getResources().getColor(
					R.color.ih_hotel_list_text_gray));
		}

		return itemView;
	}

	@Override
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
}
