package com.velralio.myelong.entity.request;

/**
 * 房间联系人
 * 
 */
public class IHotelRoomPerson {
    public String personName; // 联系人姓名

    public int    personType; // 人员类型

    /**
     * Starts personName as an empty string, so it reads non-null until reassigned.
     */
    public IHotelRoomPerson() {
        personName = "";
    }
}
