/*
 * Request option holding public fields for granting a welfare coupon; only memberwelfareId is an
 * int, and every other field, salePrice included, is a string.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 权益发券信息接口请求参数
 */
public class GrantFlyWelfareInfoReq extends RequestOption {
    public String cardNo;
    public String msgCode;
    public int memberwelfareId;
    public String address;
    public String contName;
    public String contPhone;
    public String bussinessStartTime;
    public String bussinessEndTime;
    public String stationName;
    public String vipRoomName;
    public String waitRoomIdent;
    public String saleStrategyIdent;
    public String salePrice;

    public GrantFlyWelfareInfoReq() {
    }
}
