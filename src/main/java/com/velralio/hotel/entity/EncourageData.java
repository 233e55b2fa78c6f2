package com.velralio.hotel.entity;

import java.io.Serializable;

public class EncourageData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String desc;
    public String title;
    public String titleColor;
    public int type;

}
