/*
 * Plain holder that the fill-in page fills field by field through the setters. The name list is
 * created here and has no setter, so callers add guests to the list that getCustomerNames returns.
 */
package com.velralio.hotel.activity.fillin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guest block of one room on the fill-in page: its views and its guests' name fields.
 */
public class HotelCustomerRoomUIEntity {

    /**
     * Which room of the order this block is for; it stays 0 until set.
     */
    private int roomIndex;
    private View roomView;
    private TextView title;
    private LinearLayout selectButton;
    private LinearLayout nameContainer;
    private LinearLayout roomIndexContainer;
    /**
     * Starts empty and is never replaced, so it is never null.
     */
    private List<HotelCustomerNameUIEntity> customerNames = new ArrayList<HotelCustomerNameUIEntity>();

    public int getRoomIndex() {
        return roomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public View getRoomView() {
        return roomView;
    }

    public void setRoomView(View roomView) {
        this.roomView = roomView;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public LinearLayout getSelectButton() {
        return selectButton;
    }

    public void setSelectButton(LinearLayout selectButton) {
        this.selectButton = selectButton;
    }

    public LinearLayout getNameContainer() {
        return nameContainer;
    }

    public void setNameContainer(LinearLayout nameContainer) {
        this.nameContainer = nameContainer;
    }

    public LinearLayout getRoomIndexContainer() {
        return roomIndexContainer;
    }

    public void setRoomIndexContainer(LinearLayout roomIndexContainer) {
        this.roomIndexContainer = roomIndexContainer;
    }

    /**
     * Returns the list itself, so adding or removing entries changes this room's guests directly.
     */
    public List<HotelCustomerNameUIEntity> getCustomerNames() {
        return customerNames;
    }
}
