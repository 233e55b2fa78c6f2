/*
 * Describes one action on an order status: an id, a name, an icon and a position. Only actionIcon
 * carries an explicit JSON name. The other three fields have capitalized names and no annotation,
 * so fastjson takes their JSON names from the plain getters and setters rather than from the
 * fields.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class NewOrderStatusActionEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int ActionId;
    private String ActionName;
    /**
     * The explicit name keeps the capitalized ActionIcon key for this field, whatever name
     * fastjson would derive from the getter.
     */
    @JSONField(name = "ActionIcon")
    private String actionIcon;
    private int Position;

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public int getActionId() {
        return ActionId;
    }

    public void setActionId(int actionId) {
        ActionId = actionId;
    }

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    @JSONField(name = "ActionIcon")
    public String getActionIcon() {
        return actionIcon;
    }

    @JSONField(name = "ActionIcon")
    public void setActionIcon(String actionIcon) {
        this.actionIcon = actionIcon;
    }
}
