/*
 * Response with a public error flag and the list of supported banks as BankCardTypeInfo entries.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支持的银行列表。
 */
public class GetBankCardTypeListResp implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean IsError;
    public List<BankCardTypeInfo> bankCardTypeList;
}
