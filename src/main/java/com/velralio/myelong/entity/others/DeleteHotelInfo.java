package com.velralio.myelong.entity.others;

import java.io.Serializable;

/**
 * A hotel to delete from the browse history; isHMT is 1 for Hong Kong, Macau and Taiwan hotels.
 * Two infos are equal when hotel and flag are.
 */
public class DeleteHotelInfo implements Serializable {
    private String hotelId;
    private int isHMT;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public int getIsHMT() {
        return isHMT;
    }

    public void setIsHMT(int isHMT) {
        this.isHMT = isHMT;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeleteHotelInfo)) {
            return false;
        }
        DeleteHotelInfo other = (DeleteHotelInfo) o;
        return isHMT == other.isHMT && (hotelId == null ? other.hotelId == null : hotelId.equals(other.hotelId));
    }

    @Override
    public int hashCode() {
        return (hotelId == null ? 0 : hotelId.hashCode()) * 31 + isHMT;
    }
}
