/*
 * Carries the main hotel-list query: region, stay dates and occupants, paging, price bounds, and
 * filter lists for hotel type, star level, brand, facility and quick filters. It also holds
 * optional hotel id, name, history ids, tag, and poiInfo and latlngInfo, typed by nested classes
 * of IHotelListV2Req. There are no methods; defaults come only from field initializers.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.response.IHotelListV2Result;

import java.util.List;

public class IHotelListReq extends RequestOption {

    private static final long serialVersionUID = 7393010764158094932L;
    /**
     * Sets the default pageSize of 15 below, and other code can read the same number without
     * building a request.
     */
    public static final int PageSizeNo = 15;

    public String cardNo;

    public int regionId;

    public String checkInDate;

    public String checkOutDate;

    public List<IHotelRoomPerson> roomInfos;

    public int pageIndex = 0;

    public int pageSize = PageSizeNo;

    /**
     * Price bounds start at -1 rather than 0, matching AsyncRefreshHotelListRequest, so an unset
     * bound is sent as -1.
     */
    public int lowestPrice = -1;

    public int highestPrice = -1;

    public List<Integer> hotelTypes;

    public List<Integer> starLevels;

    public List<Integer> hotelBrands;

    public List<Integer> hotelFacilities;

    public List<IHotelListV2Result.IHotelListQuickFilter> quickFilters;

    public int otaFilter;

    public int cutomerLevel;
    public int hotelId;
    public String historyHotelIds;
    public int tagId;
    public String hotelName;
    public IHotelListV2Req.PoiInfo4Req poiInfo;
    public IHotelListV2Req.IHotelLatLngInfo latlngInfo;
    public int couponFilter;
    public int rankType;
}
