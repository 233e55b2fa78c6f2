/*
 * Builds a detail-page request through a fluent Builder: each setter stores one value and returns
 * the same Builder, and build() turns the collected values into an IHotelDetailsRequest. The
 * constructor copies every Builder field into the matching public field and passes the tag to the
 * inherited setTag. Stay dates are already strings here, unlike the Calendar fields of
 * GlobalHotelDetailsRequest.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.Activity;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IHotelDetailsRequest extends RequestOption {

    private static final long serialVersionUID = 1L;

    public String cardNo;

    public int hotelId;

    public String checkInDate;

    public String checkOutDate;

    /**
     * This empty list is always replaced in the constructor by the Builder's list.
     */
    public List<IHotelRoomPerson> roomInfos = new ArrayList<IHotelRoomPerson>();

    public int otaFilter;

    public boolean onlyHotelInfo;

    public int cutomerLevel;
    public Activity activity;
    public int locationId;

    public int hotelLowestPrice;

    public int prePagePrice;

    public String listToDetailJsonStr;

    public int secondGetDetail;

    public String secondGetDetailJsonStr;

    public String ihFrom;

    public int tabIndex;
    public int regionId;

    /**
     * Copies references, not contents. The roomInfos list and the activity object are shared with
     * the Builder and with every request built from it, so a later change to the list shows in all
     * of them. A field added to both classes stays at its default until it is assigned here.
     * Builder fields that were never set arrive as 0, false, null or the empty list.
     */
    public IHotelDetailsRequest(Builder builder) {
        this.cardNo = builder.cardNo;
        this.hotelId = builder.hotelId;
        this.tabIndex = builder.tabIndex;
        this.checkInDate = builder.checkInDate;
        this.checkOutDate = builder.checkOutDate;
        this.otaFilter = builder.otaFilter;
        this.onlyHotelInfo = builder.onlyHotelInfo;
        this.cutomerLevel = builder.cutomerLevel;
        this.roomInfos = builder.roomInfos;
        this.locationId = builder.locationId;
        this.activity = builder.activity;
        this.hotelLowestPrice = builder.hotelLowestPrice;
        this.prePagePrice = builder.prePagePrice;
        this.listToDetailJsonStr = builder.listToDetailJsonStr;
        this.secondGetDetail = builder.secondGetDetail;
        this.secondGetDetailJsonStr = builder.secondGetDetailJsonStr;
        this.ihFrom = builder.ihFrom;
        this.regionId = builder.regionId;
        this.setTag(builder.tag);
    }

    /**
     * Setters may be called in any order and any number of times; the last value wins. The Builder
     * implements Serializable, so if it is serialized, the stored Activity, room list and tag must
     * be serializable too.
     */
    public static class Builder implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String cardNo;

        private int hotelId;

        private String checkInDate;

        private String checkOutDate;

        /**
         * Starts as an empty list, so a request built without calling roomInfos(...) carries an
         * empty list, not null; only roomInfos(null) makes it null.
         */
        private List<IHotelRoomPerson> roomInfos = new ArrayList<IHotelRoomPerson>();

        private int cutomerLevel;

        private int otaFilter;

        private boolean onlyHotelInfo;

        private Activity activity;

        private int locationId;

        private int hotelLowestPrice;

        private int prePagePrice;

        private String listToDetailJsonStr;

        private int secondGetDetail;

        private String secondGetDetailJsonStr;

        private String ihFrom;

        private int tabIndex;

        private int regionId;

        /**
         * Held as an Object and passed to the request only through setTag in the constructor, not
         * as a public field.
         */
        private Object tag;

        public Builder cardNo(String cardNo) {
            this.cardNo = cardNo;
            return this;
        }

        public Builder hotelId(int hotelId) {
            this.hotelId = hotelId;
            return this;
        }

        public Builder tabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
            return this;
        }

        public Builder checkInDate(String checkInDate) {
            this.checkInDate = checkInDate;
            return this;
        }

        public Builder checkOutDate(String checkOutDate) {
            this.checkOutDate = checkOutDate;
            return this;
        }

        public Builder otaFilter(int otaFilter) {
            this.otaFilter = otaFilter;
            return this;
        }

        public Builder onlyHotelInfo(boolean onlyHotelInfo) {
            this.onlyHotelInfo = onlyHotelInfo;
            return this;
        }

        public Builder cutomerLevel(int cutomerLevel) {
            this.cutomerLevel = cutomerLevel;
            return this;
        }

        /**
         * Stores the caller's list itself, so later edits by the caller show up in any request
         * already built.
         */
        public Builder roomInfos(List<IHotelRoomPerson> roomInfos) {
            this.roomInfos = roomInfos;
            return this;
        }

        public Builder locationId(int locationId) {
            this.locationId = locationId;
            return this;
        }


        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder hotelLowestPrice(int hotelLowestPrice) {
            this.hotelLowestPrice = hotelLowestPrice;
            return this;
        }

        public Builder prePagePrice(int prePagePrice) {
            this.prePagePrice = prePagePrice;
            return this;
        }

        public Builder listToDetailJsonStr(String listToDetailJsonStr) {
            this.listToDetailJsonStr = listToDetailJsonStr;
            return this;
        }

        public Builder secondGetDetail(int secondGetDetail) {
            this.secondGetDetail = secondGetDetail;
            return this;
        }

        public Builder secondGetDetailJsonStr(String secondGetDetailJsonStr) {
            this.secondGetDetailJsonStr = secondGetDetailJsonStr;
            return this;
        }

        public Builder ihFrom(String ihFrom) {
            this.ihFrom = ihFrom;
            return this;
        }

        public Builder regionId(int regionId) {
            this.regionId = regionId;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * When an installed patch supports build(), its object is returned and the constructor is
         * skipped. Otherwise each call makes a new request, so one Builder can produce several
         * requests that share its list and activity.
         */
        public IHotelDetailsRequest build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12933, new Class[0], IHotelDetailsRequest.class);
            if (patchProxyResult.isSupported) {
                return (IHotelDetailsRequest) patchProxyResult.result;
            }
            return new IHotelDetailsRequest(this);
        }
    }

}
