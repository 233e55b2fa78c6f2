package com.velralio.hotel.activity.fillin;

import com.velralio.hotel.entity.HotelCustomerEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The customers already chosen for one room, handed to the customer picker so that it can mark
 * them and keep them out of the other rooms.
 */
public class HotelCustomerRoomRelationEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int index;
    private ArrayList<HotelCustomerEntity> customerList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<HotelCustomerEntity> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(ArrayList<HotelCustomerEntity> customerList) {
        this.customerList = customerList;
    }
}
