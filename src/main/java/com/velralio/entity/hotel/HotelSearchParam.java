package com.velralio.entity.hotel;

import java.util.Calendar;
import java.util.List;

/**
 * 酒店搜索条件：即“我的艺龙”中的酒店搜索条件，另带搜索入口、活动编号和快筛项
 */
public class HotelSearchParam extends com.velralio.myelong.entity.others.HotelSearchParam {
    private static final long serialVersionUID = 1L;

    private String searchEntranceId;
    private String searchActivityId;
    private List<FastFilterIns> newFastFilterInfo;

    public String getSearchEntranceId() {
        return searchEntranceId;
    }

    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }

    public String getSearchActivityId() {
        return searchActivityId;
    }

    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }

    public List<FastFilterIns> getNewFastFilterInfo() {
        return newFastFilterInfo;
    }

    public void setNewFastFilterInfo(List<FastFilterIns> newFastFilterInfo) {
        this.newFastFilterInfo = newFastFilterInfo;
    }

    public void setCheckInDate(Calendar checkInDate) {
        CheckInDate = checkInDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setStarCode(String starCode) {
        StarCode = starCode;
    }

    public void setIntelligentSearchText(String text) {
        IntelligentSearchText = text;
    }
}
