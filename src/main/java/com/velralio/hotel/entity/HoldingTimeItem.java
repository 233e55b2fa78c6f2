package com.velralio.hotel.entity;

import java.io.Serializable;

public class HoldingTimeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean IsDefault;
    private int cancelRuleIndex;
    public boolean NeedVouch;
    public String ShowTime;

    public int getCancelRuleIndex() {
        return cancelRuleIndex;
    }
}
