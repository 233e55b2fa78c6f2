/*
 * Request option naming favorites to remove through a single hotelId, several id lists and
 * DeleteHotelInfo entries, plus a sync flag; every list starts null.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.myelong.entity.others.CityFavoritesQueryFlag;
import com.velralio.myelong.entity.others.DeleteHotelInfo;

import java.util.List;

public class DeleteCollectionReq extends RequestOption{
    public String cardNo;
    public String hotelId;
    public List<String> hotelIdList;//要删除收藏夹的hotelId
    public List<String> longStayIdList;
    public List<String> shortRentIdList;
    public List<DeleteHotelInfo> hotelInfoList;
    public CityFavoritesQueryFlag queryFlag;//同步标志
}
