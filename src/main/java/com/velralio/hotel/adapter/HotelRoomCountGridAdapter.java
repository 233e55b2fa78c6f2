package com.velralio.hotel.adapter;

import android.app.Activity;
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
		return bindCell(activity, position, convertView, parent, text, null);
	}
}
