/*
 * Request fields for a payment that can combine a credit card, debit card, cash account, points
 * and mileage, along with order, trade and amount data and a sub-order list. All fields are public
 * with no accessors. Snake_case names sit beside camelCase ones.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.DebitCard;
import com.velralio.payment.entity.MileagePayInfo;
import com.velralio.payment.entity.PayCreditCard;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.SubOrderDetail;

import java.util.List;

/**
 * description: 信用卡、易支付及混合支付请求参数
 */
public class PayRequest extends RequestOption {


    public String business_type;
    public String order_id;
    public String trade_no;
    public String notify_url;
    /**
     * A double, so the amount is a binary floating-point value rather than an exact decimal.
     */
    public double total_amt;
    public int payment_product_id;
    public long cardNo;
    public boolean isSaveCardHistory;
    public String abType;
    public List<SubOrderDetail> subOrders;
    public PayCreditCard cc;
    public DebitCard dc;
    public CashAccount ca;
    public Point point;
    public MileagePayInfo mileage;
    public String companyCode;//酒店企业编码（易付通用，其他支付为空）

    /**
     * The only field with an initial value. Every other field starts at null, 0 or false.
     */
    public int orderType = 1; //1:火车 2:机票 3:商城 --仅用于微信


}
