/*
 * Ties each listed activity class to a network-error display setup. Every constant passes null
 * message and action text and sets all three display flags to true. getClazz returns the bound
 * class, so a caller can look up the setup for the activity it is in.
 */
package com.velralio.hotel.entity;

import com.velralio.hotel.activity.HotelBookActivity;
import com.velralio.hotel.activity.HotelPhotoManagementActivity;
import com.velralio.hotel.activity.fillin.HotelOrderHongbaoSelectActivity;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public enum NetErrorEnum implements Serializable {
    /**
     * Inside the argument list, HotelBookActivity.class is a class literal, so it refers to the
     * imported activity type and not to this enum constant of the same name.
     */
    HotelBookActivity(HotelBookActivity.class, null, null, true, true, true),
    HotelPhotoManagementActivity(HotelPhotoManagementActivity.class, null, null, true, true, true),
    HotelOrderHongbaoSelectActivity(HotelOrderHongbaoSelectActivity.class, null, null, true, true, true);

    public Class<?> clz;
    public String msgS;
    public String actionS;
    public boolean imageShow;
    public boolean msgShow;
    public boolean actionShow;
    public static ChangeQuickRedirect changeQuickRedirect;

    public Class<?> getClazz() {
        return clz;
    }

    /**
     * Stores each argument unchanged. Every declared constant supplies null for msgS and actionS.
     */
    NetErrorEnum(Class<?> clz, String msgS, String actionS, boolean imageShow, boolean msgShow, boolean actionShow) {
        this.clz = clz;
        this.msgS = msgS;
        this.actionS = actionS;
        this.imageShow = imageShow;
        this.msgShow = msgShow;
        this.actionShow = actionShow;
    }
}
