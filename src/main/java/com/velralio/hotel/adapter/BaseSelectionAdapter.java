package com.velralio.hotel.adapter;

import android.widget.BaseAdapter;

/**
 * 单选列表Adapter基类: keeps the selected row.
 */
public abstract class BaseSelectionAdapter extends BaseAdapter {

    protected int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
