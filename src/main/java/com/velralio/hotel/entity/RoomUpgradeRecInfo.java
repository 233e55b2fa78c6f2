/*
 * Serializable fastjson bean holding an upgrade type code and a list of RoomUpgradeReason entries.
 * The same JSON key is declared on each field and on its getter and setter, so all three map to
 * one key.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class RoomUpgradeRecInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    @JSONField(
        name = "roomUpgradeReasonList"
    )
    private List<RoomUpgradeReason> roomUpgradeReasonList;
    /**
     * Package-private rather than private. It stays at 0 when the JSON lacks the key.
     */
    @JSONField(
        name = "roomUpgradeType"
    )
    int roomUpgradeType;

    public RoomUpgradeRecInfo() {
    }

    @JSONField(
        name = "roomUpgradeType"
    )
    public int getRoomUpgradeType() {
        return this.roomUpgradeType;
    }

    @JSONField(
        name = "roomUpgradeType"
    )
    public void setRoomUpgradeType(int roomUpgradeType) {
        this.roomUpgradeType = roomUpgradeType;
    }

    @JSONField(
        name = "roomUpgradeReasonList"
    )
    public List<RoomUpgradeReason> getRoomUpgradeReasonList() {
        // Returns the stored list itself, so changes made through it are seen by this object.
        return this.roomUpgradeReasonList;
    }

    @JSONField(
        name = "roomUpgradeReasonList"
    )
    public void setRoomUpgradeReasonList(List<RoomUpgradeReason> roomUpgradeReasonList) {
        this.roomUpgradeReasonList = roomUpgradeReasonList;
    }
}
