/*
 * Plain field holder with no behaviour: every value is a public field that the caller sets before
 * sending. The first-room prices use BigDecimal, so decimal amounts keep their exact scale. The
 * fixed serialVersionUID keeps serialized forms matching across compatible field changes.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.response.FixAndBiddingObject;
import com.velralio.globalhotel.entity.response.TravelInsuranceUser;

import java.math.BigDecimal;
import java.util.List;

/**
 * 酒店提交订单时校验价格的请求实体类
 */
public class CheckProductPriceReq extends RequestOption {

    private static final long serialVersionUID = 1L;
    public int activityId;
    public int checkType;
    public int codeType;
    public int promotionType;
    public String CardNo;
    public String queryResult;
    public String queryType;
    public String otherStr;
    public BigDecimal firstRoomPriceOri;
    public BigDecimal firstRoomPriceSale;
    public String CouponCode;/*优惠码*/
    public List<Integer> rawReminders;/*附加属性*/
    public List<FixAndBiddingObject> fixAndBiddingActivities;
    public List<TravelInsuranceUser> travelInsuranceUserList;
}
