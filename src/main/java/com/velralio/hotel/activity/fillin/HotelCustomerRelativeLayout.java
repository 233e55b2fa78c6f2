/*
 * Adds to CustomRelativeLayout one back-reference from a name field to its room's
 * HotelCustomerRoomUIEntity, set after construction; the three constructors only pass through.
 */
package com.velralio.hotel.activity.fillin;

import android.content.Context;
import android.util.AttributeSet;

import com.velralio.hotel.ui.CustomRelativeLayout;

/**
 * A guest-name field of the order fill-in page that knows which room it belongs to.
 */
public class HotelCustomerRelativeLayout extends CustomRelativeLayout {

    /**
     * Null until setRoomEntity is called, since no constructor sets it.
     */
    private HotelCustomerRoomUIEntity roomEntity;

    public HotelCustomerRelativeLayout(Context context) {
        super(context);
    }

    public HotelCustomerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelCustomerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRoomEntity(HotelCustomerRoomUIEntity roomEntity) {
        this.roomEntity = roomEntity;
    }

    public HotelCustomerRoomUIEntity getRoomEntity() {
        return roomEntity;
    }
}
