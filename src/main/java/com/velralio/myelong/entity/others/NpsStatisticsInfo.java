package com.velralio.myelong.entity.others;

import java.io.Serializable;

/**
 * What was commented, handed to the satisfaction survey.
 */
public class NpsStatisticsInfo implements Serializable {
    public String orderNo;

    public String hotelId;

    public String commentContent;

    public String identity;

    public String ratings;
}
