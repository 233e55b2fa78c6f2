/*
 * Plain data holder for advertising values: positionId, transparent and advertisementId, plus the
 * member-level string inherited from BaseExpandField.
 */
package com.velralio.android.tracelessdot.entity;

import com.velralio.android.tracelessdot.entity.data.BaseExpandField;

/**
 * Description:广告扩展
 */


public class AdExpandField extends BaseExpandField{

    /**
     * positionId: 广告位编号
     */
    private String positionId;

    /**
     * Like the other fields, this is stored exactly as set, with no parsing or validation, so null
     * or empty values pass through.
     */
    private String transparent;

    private String advertisementId;


    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }
}
