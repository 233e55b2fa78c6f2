package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * One indemnity (理赔) application of the member.
 */
public class IndemnityRecord implements Serializable {
    public String prId;

    public String orderNo;
}
