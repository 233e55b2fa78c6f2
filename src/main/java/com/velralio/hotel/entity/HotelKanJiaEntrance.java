/*
 * Holds the entrance data that fastjson reads from and writes to JSON: a status code, left and
 * right text, a link, an end time, a show flag, two money amounts and a remaining time. Most
 * getter and setter pairs carry a @JSONField name, so the JSON key is fixed by the annotation
 * rather than by the Java member name. The class has no logic of its own, and Serializable with
 * serialVersionUID 1 lets instances go through Java serialization.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;

public class HotelKanJiaEntrance implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    /**
     * The six STATE_ID constants are plain ints that nothing in this class links to statusId, and
     * statusId's default of 0 matches none of them.
     */
    public static final int STATE_ID_1 = 1;
    public static final int STATE_ID_2 = 2;
    public static final int STATE_ID_3 = 3;
    public static final int STATE_ID_4 = 4;
    public static final int STATE_ID_5 = 5;
    public static final int STATE_ID_6 = 6;

    public int statusId = 0;
    public String contentLeft;
    public String contentRight;
    public String url;
    public String endTime;
    public boolean showBarginEntrance = false;

    private String flauntUrl;

    public String getFlauntUrl() {
        return flauntUrl;
    }

    public void setFlauntUrl(String flauntUrl) {
        this.flauntUrl = flauntUrl;
    }

    /**
     * Starts at BigDecimal.ZERO, so a payload without this key reads as zero. The setter stores
     * its argument unchanged, including null.
     */
    private BigDecimal maxDiscountMoney = BigDecimal.ZERO;
    @JSONField(name = "maxDiscountMoney")
    public BigDecimal getMaxDiscountMoney() {
        return maxDiscountMoney;
    }

    @JSONField(name = "maxDiscountMoney")
    public void setMaxDiscountMoney(BigDecimal maxDiscountMoney) {
        this.maxDiscountMoney = maxDiscountMoney;
    }

    private BigDecimal discountMoney = BigDecimal.ZERO;
    @JSONField(name = "discountMoney")
    public BigDecimal getDiscountMoney() {
        return discountMoney;
    }

    @JSONField(name = "discountMoney")
    public void setDiscountMoney(BigDecimal discountMoney) {
        this.discountMoney = discountMoney;
    }

    @JSONField(name = "showBarginEntrance")
    public boolean isShowBarginEntrance() {
        return showBarginEntrance;
    }

    @JSONField(name = "showBarginEntrance")
    public void setShowBarginEntrance(boolean showBarginEntrance) {
        this.showBarginEntrance = showBarginEntrance;
    }

    @JSONField(name = "contentLeft")
    public String getContentLeft() {
        return contentLeft;
    }

    @JSONField(name = "contentLeft")
    public void setContentLeft(String contentLeft) {
        this.contentLeft = contentLeft;
    }

    @JSONField(name = "contentRight")
    public String getContentRight() {
        return contentRight;
    }

    @JSONField(name = "contentRight")
    public void setContentRight(String contentRight) {
        this.contentRight = contentRight;
    }

    @JSONField(name = "url")
    public String getUrl() {
        return url;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The JSON key is the capitalised EndTime while the field is endTime, so payloads must use the
     * capital E for this value to bind.
     */
    @JSONField(name = "EndTime")
    public String getEndTime() {
        return endTime;
    }

    @JSONField(name = "EndTime")
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @JSONField(name = "statusId")
    public int getStatusId() {
        return statusId;
    }

    @JSONField(name = "statusId")
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    /**
     * The class gives no unit for remainTime, and a missing key leaves it at 0.
     */
    private int remainTime;

    @JSONField(name = "remainTime")
    public int getRemainTime() {
        return remainTime;
    }

    @JSONField(name = "remainTime")
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
