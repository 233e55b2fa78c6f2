package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * One entry of the member's growth (经验) details: what it was for, when, and how much.
 */
public class ExpDetailInfoData implements Serializable {
    public String expDesc;

    public String createTime;

    public String expValue;
}
