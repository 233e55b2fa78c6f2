/*
 * Carries the data for a limited-time offer list: an on/off switch, the configured hotels, how
 * many items are shown, the server's current time and the offer window. All of it is held as plain
 * serializable properties, with no logic tying them together.
 */
package com.velralio.android.home.entity;

import com.velralio.android.home.HotelItem;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 限时特惠列表及开关
 */
public class TimeSecKillInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 开关
    private boolean switchOf;
    // 后台配置的酒店列表
    private List<HotelItem> hotelItems;
    // 当前列表显示的item个数
    private int count;
    // 后台当前时间戳
    private long currentTimeMillis;
    // 后台限时特惠开始-截止时间戳
    private TimeInterval interval;

    public boolean isSwitchOf() {
        return switchOf;
    }

    public void setSwitchOf(boolean switchOf) {
        this.switchOf = switchOf;
    }

    public List<HotelItem> getHotelItems() {
        return hotelItems;
    }

    /**
     * Keeps the caller's list by reference without copying it, so later changes to that list show
     * through getHotelItems.
     */
    public void setHotelItems(List<HotelItem> hotelItems) {
        this.hotelItems = hotelItems;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public TimeInterval getInterval() {
        return interval;
    }

    public void setInterval(TimeInterval interval) {
        this.interval = interval;
    }
}
