/*
 * Describes one model entry by its id, name, hidden flag and status, all mapped by fastjson to
 * JSON keys of the same names. The class also declares four model-type codes as long constants.
 * Nothing inside the class compares them with its own fields, so matching a code against a value
 * happens wherever the entry is read.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ModelInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The blank line does not detach the annotation. It still applies to the field below, as it
     * does for the three fields that follow.
     */
    @JSONField(name = "hidden")

    private int hidden;
    @JSONField(name = "modelId")

    private int modelId;
    @JSONField(name = "name")

    private String name;
    @JSONField(name = "status")

    private int status;

    /**
     * These codes are long. Comparing one with an int such as modelId widens the int to long, so a
     * plain == still matches equal values.
     */
    public static final long MODEL_TYPE_ADDITION_PRODUCT = 2;
    public static final long MODEL_TYPE_MORE_SERVICE = 4;
    public static final long MODEL_TYPE_PROMOTION = 6;

    public static final long MODEL_TYPE_SERVICE = 5;

    @JSONField(name = "hidden")
    public int getHidden() {
        return hidden;
    }

    @JSONField(name = "hidden")
    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    @JSONField(name = "modelId")
    public int getModelId() {
        return modelId;
    }

    @JSONField(name = "modelId")
    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "status")
    public int getStatus() {
        return status;
    }

    @JSONField(name = "status")
    public void setStatus(int status) {
        this.status = status;
    }
}
