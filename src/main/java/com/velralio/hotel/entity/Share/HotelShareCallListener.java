package com.velralio.hotel.entity.Share;

/**
 * 不精准营销接口的回调
 */
public abstract interface HotelShareCallListener {
}
