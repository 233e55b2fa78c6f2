/*
 * Serializable fastjson bean for one tag: an integer id plus name, description and color strings.
 * The JSON keys are declared on the getters and setters rather than on the fields. Every value is
 * stored as received, so color stays text and is never parsed here.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RpSideTags implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    private int tagId;
    private String tagName;
    private String tagDes;
    private String color;

    /**
     * No-argument constructor for fastjson. Absent keys leave tagId at 0 and the strings null.
     */
    public RpSideTags() {
    }

    @JSONField(
        name = "tagId"
    )
    public int getTagId() {
        return this.tagId;
    }

    @JSONField(
        name = "tagId"
    )
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    @JSONField(
        name = "tagName"
    )
    public String getTagName() {
        return this.tagName;
    }

    @JSONField(
        name = "tagName"
    )
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @JSONField(
        name = "tagDes"
    )
    public String getTagDes() {
        return this.tagDes;
    }

    @JSONField(
        name = "tagDes"
    )
    public void setTagDes(String tagDes) {
        this.tagDes = tagDes;
    }

    @JSONField(
        name = "color"
    )
    public String getColor() {
        return this.color;
    }

    @JSONField(
        name = "color"
    )
    public void setColor(String color) {
        this.color = color;
    }
}
