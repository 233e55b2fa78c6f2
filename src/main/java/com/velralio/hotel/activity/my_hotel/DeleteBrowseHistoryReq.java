package com.velralio.hotel.activity.my_hotel;

/**
 * 删除看过浏览记录
 *
 */
public class DeleteBrowseHistoryReq {
    // 历史唯一 ID
    public String historyId = "";
}
