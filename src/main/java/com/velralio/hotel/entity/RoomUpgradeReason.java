/*
 * Serializable bean that fastjson fills from a JSON object holding a recMsg string and two
 * RoomAdditionInfo objects under upgrFacItem and orgFacItem. It stores and returns these values
 * without checks or defaults.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RoomUpgradeReason implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    @JSONField(
        name = "recMsg"
    )
    private String recMsg;
    @JSONField(
        name = "upgrFacItem"
    )
    private RoomAdditionInfo upgrFacItem;
    @JSONField(
        name = "orgFacItem"
    )
    private RoomAdditionInfo orgFacItem;

    /**
     * The public no-argument constructor lets fastjson create an instance before it sets fields.
     * Any key missing from the JSON leaves its field null.
     */
    public RoomUpgradeReason() {
    }

    public String getRecMsg() {
        return this.recMsg;
    }

    public void setRecMsg(String recMsg) {
        this.recMsg = recMsg;
    }

    public RoomAdditionInfo getUpgrFacItem() {
        return this.upgrFacItem;
    }

    public void setUpgrFacItem(RoomAdditionInfo upgrFacItem) {
        this.upgrFacItem = upgrFacItem;
    }

    public RoomAdditionInfo getOrgFacItem() {
        return this.orgFacItem;
    }

    public void setOrgFacItem(RoomAdditionInfo orgFacItem) {
        this.orgFacItem = orgFacItem;
    }

}
