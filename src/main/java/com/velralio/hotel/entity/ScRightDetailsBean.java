/*
 * Serializable fastjson bean for one entry of SeasonCard's scRightDetails list: two strings, two
 * integer counts, a type code and a BigDecimal value. Each maps to a JSON key equal to its Java
 * name, declared on both the field and its accessors. Nothing here relates scQuantity to
 * availableQuantity or checks either one's range, so callers must not assume one bounds the other.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScRightDetailsBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(
        name = "scName"
    )
    private String scName;
    @JSONField(
        name = "scQuantity"
    )
    private int scQuantity;
    @JSONField(
        name = "scTitle"
    )
    private String scTitle;
    @JSONField(
        name = "scType"
    )
    private int scType;
    /**
     * BigDecimal keeps decimal amounts exact. This field stays null when the key is absent, unlike
     * the int fields, which default to 0.
     */
    @JSONField(
        name = "scValue"
    )
    private BigDecimal scValue;
    @JSONField(
        name = "availableQuantity"
    )
    private int availableQuantity;

    public ScRightDetailsBean() {
    }

    @JSONField(
        name = "scName"
    )
    public String getScName() {
        return this.scName;
    }

    @JSONField(
        name = "scName"
    )
    public void setScName(String scName) {
        this.scName = scName;
    }

    @JSONField(
        name = "scQuantity"
    )
    public int getScQuantity() {
        return this.scQuantity;
    }

    @JSONField(
        name = "scQuantity"
    )
    public void setScQuantity(int scQuantity) {
        this.scQuantity = scQuantity;
    }

    @JSONField(
        name = "scTitle"
    )
    public String getScTitle() {
        return this.scTitle;
    }

    @JSONField(
        name = "scTitle"
    )
    public void setScTitle(String scTitle) {
        this.scTitle = scTitle;
    }

    @JSONField(
        name = "scType"
    )
    public int getScType() {
        return this.scType;
    }

    @JSONField(
        name = "scType"
    )
    public void setScType(int scType) {
        this.scType = scType;
    }

    @JSONField(
        name = "scValue"
    )
    public BigDecimal getScValue() {
        return this.scValue;
    }

    @JSONField(
        name = "scValue"
    )
    public void setScValue(BigDecimal scValue) {
        this.scValue = scValue;
    }

    @JSONField(
        name = "availableQuantity"
    )
    public int getAvailableQuantity() {
        return this.availableQuantity;
    }

    @JSONField(
        name = "availableQuantity"
    )
    public void setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }
}
