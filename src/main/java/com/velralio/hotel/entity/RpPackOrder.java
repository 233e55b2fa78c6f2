/*
 * Serializable fastjson bean wrapping a single integer, rpFlag, which is read and written under
 * the same key. A JSON object without that key leaves it at 0.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RpPackOrder implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(
        name = "rpFlag"
    )
    private int rpFlag;

    public RpPackOrder() {
    }

    @JSONField(
        name = "rpFlag"
    )
    public int getRpFlag() {
        return this.rpFlag;
    }

    @JSONField(
        name = "rpFlag"
    )
    public void setRpFlag(int rpFlag) {
        this.rpFlag = rpFlag;
    }
}
