/*
 * Records one browsed-hotel entry and accepts most numeric fields as strings. The String setters
 * for business type, card number and browse time parse their input; a parse failure is logged
 * instead of thrown, leaving the field at its previous value.
 */
package com.velralio.myelong.entity.others;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.myelong.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 最近浏览过的酒店记录。
 */
public class MyElongBrowseHistory implements Serializable {
    /**
     * Patch hook checked by the three parsing setters; a supported patch skips their parsing
     * entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    /**
     * 业务类型
     */
    public int businessType = 0;

    /**
     * 酒店编号
     */
    public String hotelId = "";

    /**
     * 卡号
     */
    public long cardNo = 0L;

    /**
     * 浏览时间（时间的long型）
     */
    public long browseTime = 0L;

    /**
     * 设备编号
     */
    public String deviceId = "";

    /**
     * 城市编号
     */
    public String cityId = "";

    /**
     * 经度
     */
    public String longitude = "";

    /**
     * 纬度
     */
    public String latitude = "";

    public MyElongBrowseHistory() {

    }

    public void setBusinessType(String strBusinessType) {
        if (PatchProxy.proxy(new Object[]{strBusinessType}, this, changeQuickRedirect, false, 28827, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Blank input keeps the current value, 0 by default. Text that is not an int, such as
        // "12a" or "3000000000", makes Integer.valueOf throw NumberFormatException, which is
        // logged and leaves businessType unchanged.
        try {
            if (!StringUtils.isBlank(strBusinessType))
                this.businessType = Integer.valueOf(strBusinessType);
        } catch (NumberFormatException e) {
            LogWriter.logException("", -2, e);
        }
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setCardNo(String strCardNo) {
        if (PatchProxy.proxy(new Object[]{strCardNo}, this, changeQuickRedirect, false, 28828, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Same rule as setBusinessType but parsed as a long; e.g. "10086" sets cardNo to 10086,
        // while "" leaves it at its current value.
        try {
            if (!StringUtils.isBlank(strCardNo))
                this.cardNo = Long.valueOf(strCardNo);
        } catch (NumberFormatException e) {
            LogWriter.logException("", -2, e);
        }
    }

    public void setBrowseTime(String strBrowseTime) {
        if (PatchProxy.proxy(new Object[]{strBrowseTime}, this, changeQuickRedirect, false, 28829, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        try {
            // Unlike the other parsers, blank input is not ignored: it stamps
            // System.currentTimeMillis(), so a missing time becomes the moment this setter runs.
            // Unparseable text leaves browseTime unchanged.
            if (!StringUtils.isBlank(strBrowseTime)) {
                this.browseTime = Long.valueOf(strBrowseTime);
            } else {
                this.browseTime = System.currentTimeMillis();
            }
        } catch (NumberFormatException e) {
            LogWriter.logException("", -2, e);
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
