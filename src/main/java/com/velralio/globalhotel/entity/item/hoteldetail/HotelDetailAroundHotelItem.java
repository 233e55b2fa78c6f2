/*
 * A detail-screen item of type 68 for surrounding hotels. It carries an adapter, the detail
 * interface, the hotel list, the request parameters, check-in and check-out date strings,
 * room-person entries, a card number and a region id. It also holds the async-price settings, an
 * int flag and a list of request steps.
 */
package com.velralio.globalhotel.entity.item.hoteldetail;

import com.velralio.globalhotel.activity.fragment.inter.IGlobalHotelRestructDetail;
import com.velralio.globalhotel.adapter.HotelDetailAroundHotelItemViewAdapter;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.request.GlobalHotelDetailsRequest;
import com.velralio.globalhotel.entity.response.IHotelListV2Result;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotelDetailAroundHotelItem extends BaseItem {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public int getItemType() {
		return 68;
	}

	public HotelDetailAroundHotelItemViewAdapter adapter;
    public IGlobalHotelRestructDetail detailImp;
    /**
     * Kept as an int rather than a boolean, so callers must compare it with the value they expect.
     */
    public int enableAsyncPrice;
    /**
     * Defaults to false unless the code that builds the item marks it as shown in a fragment.
     */
    public boolean isFragment=false;
    public List<Integer> asyncReqStep;
    public GlobalHotelDetailsRequest m_requestParams;
    public List<IHotelListV2Result.IHotelInfo4List> hotelList;
    public String checkInDate;
    public String checkOutDate;
    public List<IHotelRoomPerson> roomInfos;
    public String cardNo;
    public int regionId;
}
