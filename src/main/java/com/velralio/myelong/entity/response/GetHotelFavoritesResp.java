/*
 * Holds a list of favourite hotels with an error flag, message, code and total count. Each
 * HotelFavorite carries location, rating, comment counts, contact and picture fields, and can be
 * copied with clone.
 */
package com.velralio.myelong.entity.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class GetHotelFavoritesResp implements Serializable {
    public String ErrorCode;
    public boolean IsError;
    public List<HotelFavorite> HotelFavorites;
    public String ErrorMessage;
    public int TotalCount;
    private static final long serialVersionUID = 1L;

    /**
     * An inner, non-static class, so each instance keeps a hidden reference to an enclosing
     * GetHotelFavoritesResp, and Java serialization of a favourite also writes that enclosing
     * object.
     */
    public class HotelFavorite implements Serializable, Cloneable {
        public int NewStarCode;
        /**
         * Latitude and Longitude are boxed Doubles and may be null, while Rating is a primitive
         * double that reads 0.0 when absent.
         */
        public Double Latitude;
        public Double Longitude;
        public String HotelName;
        public String CityId;
        public String DistrictAreaName;
        public int GoodComment;
        public int BadComment;
        public String Address;
        public int Star;
        public String BusinessAreaName;
        public String PicUrl;
        public double Rating;
        public String Tel;
        public String PhoneNumber;
        public long HotelFacilityCode;
        public String HotelId;
        private static final long serialVersionUID = 1L;
        public String CityName;
        public int TotalComment;

        public HotelFavorite() {
        }

        @Override
        public HotelFavorite clone() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28834, new Class[0], GetHotelFavoritesResp.HotelFavorite.class);
            if (result.isSupported) {
                return (GetHotelFavoritesResp.HotelFavorite) result.result;
            } else {
                // Because the class implements Cloneable, super.clone does not throw here; this
                // fresh instance with default fields would be returned only if it did.
                HotelFavorite model = new HotelFavorite();

                try {
                    model = (HotelFavorite)super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                return model;
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
