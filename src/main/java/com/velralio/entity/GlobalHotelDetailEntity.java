/*
 * Carries hotel, room and price details for one selection as strings, plus an int gift card
 * amount. Three members hold structured data in different ways. Rate infos are stored as JSON text
 * and reparsed into a JSONArray on each read, while the bed group and the special-needs list are
 * stored and returned as the same object references. The three structured getters and setRateInfos
 * begin with a PatchProxy check; when it reports isSupported, its result stands in for the method
 * body.
 */
package com.velralio.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.entity.hotel.global.BedGroup;
import com.velralio.entity.hotel.global.SpecialNeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class GlobalHotelDetailEntity implements Serializable {
    public static final String TAG = "GlobalHotelDetailEntity";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    private String PromotionTag;
    private String actualAvgRate;
    private String addValues;
    private String cancelPolicy;
    private String discountTotal;
    private String elongViewAvgRate;
    /**
     * giftCardAmount is an int, so it reads 0 until set.
     */
    private int giftCardAmount;
    private String hotelCity;
    private String hotelId;
    private String hotelName2;
    private String isCanCancel;
    /**
     * getPromotionTag and setPromotionTag read and write this lowercase field, not PromotionTag
     * above.
     */
    private String promotionTag;
    private String propertyInformation;
    private String roomCode;
    private String roomName;
    private String roomSupplierType;
    private String roomTypeId;
    /**
     * Despite the str prefix, strBedGroup and strSpecialNeedsInJson hold objects rather than JSON
     * text; only strRateInfos is a string.
     */
    private BedGroup strBedGroup;
    private String strRateInfos;
    private List<SpecialNeed> strSpecialNeedsInJson;
    /**
     * Money totals such as surchargeTotal and discountTotal are kept as strings, so any arithmetic
     * needs the caller to parse them first.
     */
    private String surchargeTotal;

    public String getHotelId() {
        return this.hotelId;
    }

    public void setHotelId(String str) {
        this.hotelId = str;
    }

    public String getHotelName2() {
        return this.hotelName2;
    }

    public void setHotelName2(String str) {
        this.hotelName2 = str;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setRoomName(String str) {
        this.roomName = str;
    }

    public String getCancelPolicy() {
        return this.cancelPolicy;
    }

    public void setCancelPolicy(String str) {
        this.cancelPolicy = str;
    }

    public String getAddValues() {
        return this.addValues;
    }

    public void setAddValues(String str) {
        this.addValues = str;
    }

    public String getActualAvgRate() {
        return this.actualAvgRate;
    }

    public void setActualAvgRate(String str) {
        this.actualAvgRate = str;
    }

    public String getRoomSupplierType() {
        return this.roomSupplierType;
    }

    public void setRoomSupplierType(String str) {
        this.roomSupplierType = str;
    }

    public String getHotelCity() {
        return this.hotelCity;
    }

    public void setHotelCity(String str) {
        this.hotelCity = str;
    }

    public String getPromotionTag() {
        return this.promotionTag;
    }

    public void setPromotionTag(String str) {
        this.promotionTag = str;
    }

    public String getRoomCode() {
        return this.roomCode;
    }

    public void setRoomCode(String str) {
        this.roomCode = str;
    }

    public String getRoomTypeId() {
        return this.roomTypeId;
    }

    public void setRoomTypeId(String str) {
        this.roomTypeId = str;
    }

    public String getIsCanCancel() {
        return this.isCanCancel;
    }

    public void setIsCanCancel(String str) {
        this.isCanCancel = str;
    }

    public String getPropertyInformation() {
        return this.propertyInformation;
    }

    public void setPropertyInformation(String str) {
        this.propertyInformation = str;
    }

    public String getSurchargeTotal() {
        return this.surchargeTotal;
    }

    public void setSurchargeTotal(String str) {
        this.surchargeTotal = str;
    }

    public String getDiscountTotal() {
        return this.discountTotal;
    }

    public void setDiscountTotal(String str) {
        this.discountTotal = str;
    }

    public String getElongViewAvgRate() {
        return this.elongViewAvgRate;
    }

    public void setElongViewAvgRate(String str) {
        this.elongViewAvgRate = str;
    }

    public List<SpecialNeed> getSpecialNeedsInJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8545, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A null list returns null; otherwise the stored list itself comes back, so changes made
        // through it alter this entity.
        if (this.strSpecialNeedsInJson == null) {
            return null;
        }
        try {
            return this.strSpecialNeedsInJson;
        } catch (JSONException e) {
            LogWriter.logError(TAG, "", e);
            return null;
        }
    }

    public void setSpecialNeedsInJson(List<SpecialNeed> list) {
        // Both branches store the argument as given, so null clears the list and any other list is
        // kept by reference, not copied.
        if (list == null) {
            this.strSpecialNeedsInJson = null;
        } else {
            this.strSpecialNeedsInJson = list;
        }
    }

    public JSONArray getRateInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8546, new Class[0], JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        if (this.strRateInfos == null) {
            return null;
        }
        try {
            // Each read parses strRateInfos into a new JSONArray; edits to it persist only if
            // passed back through setRateInfos.
            return JSONArray.parseArray(this.strRateInfos);
        } catch (JSONException e) {
            // Malformed text is logged under TAG and returns null, the same result as an unset
            // value.
            LogWriter.logError(TAG, "", e);
            return null;
        }
    }

    public void setRateInfos(JSONArray array) {
        // If PatchProxy reports isSupported, the stored text is left unchanged.
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 8547, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null array clears the text. Otherwise array.toString() is stored, so later changes to
        // the passed array are not seen here.
        if (array == null) {
            this.strRateInfos = null;
        } else {
            this.strRateInfos = array.toString();
        }
    }

    public BedGroup getBedGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8548, new Class[0], BedGroup.class);
        if (result.isSupported) {
            return (BedGroup) result.result;
        }
        if (this.strBedGroup == null) {
            return null;
        }
        try {
            // Returns the stored BedGroup instance itself, shared with whoever set it.
            return this.strBedGroup;
        } catch (JSONException e) {
            LogWriter.logError(TAG, "", e);
            return null;
        }
    }

    public void setBedGroup(BedGroup bedGroup) {
        // As with the special needs, null and non-null arguments both end up stored as given.
        if (bedGroup == null) {
            this.strBedGroup = null;
        } else {
            this.strBedGroup = bedGroup;
        }
    }

    public int getGiftCardAmount() {
        return this.giftCardAmount;
    }

    public void setGiftCardAmount(int i) {
        this.giftCardAmount = i;
    }
}
