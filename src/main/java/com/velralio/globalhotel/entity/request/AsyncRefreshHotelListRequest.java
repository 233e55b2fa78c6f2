/*
 * Holds a hotel-list refresh request: the search context (card number, stay dates as strings,
 * region, room occupants), a list of hotelId/sourceId pairs to refresh, and paging and price
 * fields with preset defaults. Both toString methods first ask the Robust PatchProxy whether an
 * installed patch handles the call, and return its result if so. Otherwise they build a
 * field-by-field text in which each refresh entry prints through its own toString.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class AsyncRefreshHotelListRequest extends RequestOption {


    /**
     * Static hook that PatchProxy reads in toString; while no patch supports the call, the
     * hand-written body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cardNo;
    public String checkInDate;
    public String checkOutDate;
    public int regionId;
    public List<IHotelRoomPerson> roomInfos;

    public List<HotelListAsyncRefresh> asyncRefreshHotelList2;

    /**
     * Paging starts at index 0 with 15 items. lowestPrice and highestPrice start at -1 rather than
     * 0, so a caller that never sets them sends -1.
     */
    public int pageIndex = 0;
    public int pageSize = 15;
    public int lowestPrice = -1;
    public int highestPrice = -1;
    public int otaFilter = 0;

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12927, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Strings are wrapped in single quotes, so a null cardNo prints as cardNo='null'. Lists
        // print through List.toString, which calls each element's toString.
        return "AsyncRefreshHotelListRequest{" +
                "cardNo='" + cardNo + '\'' +
                ", checkInDate='" + checkInDate + '\'' +
                ", checkOutDate='" + checkOutDate + '\'' +
                ", regionId=" + regionId +
                ", roomInfos=" + roomInfos +
                ", asyncRefreshHotelList2=" + asyncRefreshHotelList2 +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", lowestPrice=" + lowestPrice +
                ", highestPrice=" + highestPrice +
                ", otaFilter=" + otaFilter +
                '}';
    }

    /**
     * Pairs a hotelId with a sourceId; for hotelId 7 and sourceId "a", toString gives
     * HotelListAsyncRefresh{hotelId=7, sourceId='a'}.
     */
    public static class HotelListAsyncRefresh implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int hotelId;
        public String sourceId;

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12928, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "HotelListAsyncRefresh{" +
                    "hotelId=" + hotelId +
                    ", sourceId='" + sourceId + '\'' +
                    '}';
        }
    }

}
