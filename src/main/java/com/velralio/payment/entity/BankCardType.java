/*
 * Serializable type with no fields beyond its serialization version.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 担保预订支持的卡类型。
 */
public class BankCardType implements Serializable {
    private static final long serialVersionUID = 1L;
}
