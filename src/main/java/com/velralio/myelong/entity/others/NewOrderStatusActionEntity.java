/*
 * Holds one action entry for an order status: an integer action id, a display name and two integer
 * positions, an old one and a new one. All four are read and written through plain accessors with
 * no checks. NewOrderStatusActionsListEntity keeps a list of these entries.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class NewOrderStatusActionEntity implements Serializable {

    /**
     * Hot-patch redirect slot from the Robust library; it stays null until a patch assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed so that a serialized instance still reads back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private int        NewPosition;

    private int        Position;

    private int        ActionId;

    private String     ActionName;

    public int getNewPosition() {
        return NewPosition;
    }

    public void setNewPosition(int newPosition) {
        NewPosition = newPosition;
    }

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

}
