/*
 * Holds summary details of one order as public fields: dates, place, hotel, contacts, holders,
 * business type, price and agents. The price is a String, and the dates are java.util.Date.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GetSimpleOrderInfoResp implements Serializable {

    public Date checkInDate;

    public Date checkOutDate;

    public Date createTime;

    public String cityName;

    public String contactMobile;

    public String contactName;

    public String channelId;

    public List<String> holderList;

    public String provinceName;

    public String hotelName;

    public String countryName;

    public String orderBizType;

    public String sumPrice;

    public String orderType;

    public List<AgentInfo> agentInfos;

    public String debugInfo;

    /**
     * Dumps every field in declaration order. Strings are quoted, so a null cityName prints as
     * cityName='null', while dates and lists print through their own toString, for example
     * holderList=[A, B].
     */
    @Override
    public String toString() {
        return "GetSimpleOrderInfoResp{" +
                "checkInDate=" + checkInDate +
                ", checkOutDate=" + checkOutDate +
                ", createTime=" + createTime +
                ", cityName='" + cityName + '\'' +
                ", contactMobile='" + contactMobile + '\'' +
                ", contactName='" + contactName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", holderList=" + holderList +
                ", provinceName='" + provinceName + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", countryName='" + countryName + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", sumPrice='" + sumPrice + '\'' +
                ", orderType='" + orderType + '\'' +
                ", agentInfos=" + agentInfos +
                ", debugInfo='" + debugInfo + '\'' +
                '}';
    }
}
