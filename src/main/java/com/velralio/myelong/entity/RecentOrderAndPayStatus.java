package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * Order and payment state shown on a recent order card.
 */
public class RecentOrderAndPayStatus implements Serializable {
    public String Status;

    public String StatusDes;

    public int StatusId;

    public String ColorHex;
}
