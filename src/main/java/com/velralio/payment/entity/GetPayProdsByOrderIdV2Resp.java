/*
 * Response for an order's payment products: amounts as BigDecimal, PaymentSortInfo lists in an
 * overall order and split into recommended and other groups, display counts, points info, hint
 * lines and error fields.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GetPayProdsByOrderIdV2Resp implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<String> cashierHint;

    public List<PaymentSortInfo> paymentSortInfos;

    public int defaultDisplayCount;

    public boolean IsError;

    public String ErrorCode;

    public String ErrorMessage;

    public BigDecimal orderAmount;

    public BigDecimal payAmount;

    public BigDecimal caAmount;

    public BigDecimal pointAmount;

    public int usePointsType;

    public int defaultRecommendCount;

    public List<PaymentSortInfo> recommendPaymentSortInfos;
    public List<PaymentSortInfo> otherPaymentSortInfos;
    public PointsInfo pointsInfo;
}
