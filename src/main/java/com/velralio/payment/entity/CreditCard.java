/*
 * Serializable type with no fields beyond its serialization version.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 新增或修改信用卡请求中的卡信息。
 */
public class CreditCard implements Serializable {
    private static final long serialVersionUID = 1L;
}
