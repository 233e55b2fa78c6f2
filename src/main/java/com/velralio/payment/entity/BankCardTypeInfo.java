/*
 * One supported bank or card category, held as public fields: a string id, a display name and an
 * icon URL.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 支持的银行（卡类别）及其图标。
 */
public class BankCardTypeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String imgUrl;
}
