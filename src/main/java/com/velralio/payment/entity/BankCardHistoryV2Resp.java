/*
 * Response wrapper for the v2 history card list. The list is null until assigned.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 历史卡列表（v2 接口）。
 */
public class BankCardHistoryV2Resp implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<BankCardHistoryV2> bankCardHisList;
}
