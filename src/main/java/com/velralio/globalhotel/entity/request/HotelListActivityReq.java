/*
 * Carries hotel-list query fields: region, dates and occupants, paging from index 0 with 15 per
 * page, price bounds, card, mobile, otaFilter and rankType.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.IHotelRoomPerson;

import java.util.List;

/**
 * 酒店列表接口请求类
 * 
 */
public class HotelListActivityReq extends RequestOption{

    private static final long serialVersionUID = 1L;

    public String regionId;

    public String checkInDate;

    public String checkOutDate;

    public List<IHotelRoomPerson> roomInfos;

    public int pageIndex = 0;

    public int pageSize = 15;

    /**
     * lowestPrice and highestPrice default to 0 here, while AsyncRefreshHotelListRequest and
     * IHotelListReq start them at -1.
     */
    public int lowestPrice;

    public int highestPrice;
    public String cardNo;
    public String mobile;
    public int otaFilter;//价格过滤条件
    public int rankType;
}
