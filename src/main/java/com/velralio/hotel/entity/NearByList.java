/*
 * Groups nearby places under an integer type, with two lists: data of PositionInfo and nearbyData
 * of PositionNearByMeiShiAndJingDian. type and data get explicit JSON names through annotated
 * accessors. nearbyData has no annotation, so fastjson names it from its plain getter and setter.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 附近
 */
public class NearByList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed version id keeps Java serialization of stored instances compatible while this
     * class's fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private int type;
    private List<PositionInfo> data;
    private List<PositionNearByMeiShiAndJingDian> nearbyData;

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "data")
    public List<PositionInfo> getData() {
        return data;
    }

    @JSONField(name = "data")
    public void setData(List<PositionInfo> data) {
        this.data = data;
    }

    /**
     * Without a JSONField annotation, fastjson derives the key nearbyData from this getter's name.
     */
    public List<PositionNearByMeiShiAndJingDian> getNearbyData() {
        return nearbyData;
    }

    public void setNearbyData(List<PositionNearByMeiShiAndJingDian> nearbyData) {
        this.nearbyData = nearbyData;
    }
}
