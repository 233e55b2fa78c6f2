package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * Answer of booking the airport lounge benefit: state 1 is success, otherwise message says why.
 */
public class GrantFlyWelfareInfoDataEntity implements Serializable {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
