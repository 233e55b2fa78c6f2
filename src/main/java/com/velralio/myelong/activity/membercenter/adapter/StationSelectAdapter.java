/*
 * Flattens the waiting rooms of all stations into one row list, in station order and then room
 * order, and records the row whose room id matches the id passed in. setData rebuilds the rows
 * and, when marking is on, reports that row to the listener. setSelectedPosition moves the mark,
 * and getView colours the marked room's name. showSelect has to be set before setData for the
 * callback to fire.
 */
package com.velralio.myelong.activity.membercenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.myelong.entity.StationListDataEntity;
import com.velralio.myelong.entity.WaitRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * The waiting rooms of the listed stations, one row each with its station; the room picked before
 * is marked and the listener is told its row so the list can move there.
 */
public class StationSelectAdapter extends BaseAdapter {

    /**
     * Receives the index, in the flattened room list, of the room matched by id in setData.
     */
    public interface OnListSelect {
        void onSelect(int position);
    }

    private final Context context;
    private final OnListSelect listSelect;
    private final List<WaitRoom> rooms = new ArrayList<>();
    private boolean showSelect;
    /**
     * -1 means no row is marked; any other value is an index into rooms.
     */
    private int selectedPosition = -1;

    public StationSelectAdapter(Context context, OnListSelect listSelect) {
        this.context = context;
        this.listSelect = listSelect;
    }

    /** Whether the picked room is marked. */
    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setData(List<StationListDataEntity> stations, String selectItemId) {
        rooms.clear();
        // Resetting here keeps a match from earlier data from surviving when the new data has
        // none.
        selectedPosition = -1;
        if (stations != null) {
            for (StationListDataEntity station : stations) {
                // A station whose room list is null adds no rows.
                if (station.getWaitRoomList() == null) {
                    continue;
                }
                for (WaitRoom room : station.getWaitRoomList()) {
                    if (selectItemId != null && selectItemId.equals(room.getWaitRoomIdent())) {
                        // rooms.size() before the add is the index this room is about to get. If
                        // station A has 2 rooms and B's second room matches, the index is 3. If
                        // several rooms match, the last one wins.
                        selectedPosition = rooms.size();
                    }
                    rooms.add(room);
                }
            }
        }
        // The rows are refreshed before the listener is told the index, so the position it gets
        // already exists in the adapter.
        notifyDataSetChanged();
        // The callback fires only when marking is on, a room matched, and a listener was given.
        if (showSelect && selectedPosition >= 0 && listSelect != null) {
            listSelect.onSelect(selectedPosition);
        }
    }

    public void setSelectedPosition(int position) {
        // The position is not range-checked; a value outside the rows simply marks nothing.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public WaitRoom getStationItem(int position) {
        return rooms.get(position);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public WaitRoom getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WaitRoom room = rooms.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // A row is marked only when marking is on and its index equals selectedPosition.
        boolean marked = showSelect && position == selectedPosition;
        TextView name = new TextView(context);
        name.setText(room.getWaitRoomName());
        name.setTextColor(marked ? Color.rgb(0x44, 0x99, 0xFF) : Color.rgb(0x33, 0x33, 0x33));
        TextView station = new TextView(context);
        station.setText(room.getStationName());
        station.setTextColor(Color.rgb(0x88, 0x88, 0x88));
        row.addView(name);
        row.addView(station);
        return row;
    }
}
