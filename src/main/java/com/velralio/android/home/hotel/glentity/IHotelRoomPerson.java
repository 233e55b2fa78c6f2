/*
 * Room occupancy record of adults, children and children's ages that can be copied with clone.
 */
package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;

public class IHotelRoomPerson implements Serializable, Cloneable {
    public int adultNum;
    public int childNum;
    public String childAges;

    /**
     * Returns a shallow copy from Object.clone, so the copy shares the same childAges string. If
     * cloning failed, it returns an empty String instead of an IHotelRoomPerson.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            o = "";
        }
        return o;
    }
}
