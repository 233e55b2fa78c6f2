/*
 * Serializable type declaring no fields beyond its serialVersionUID.
 */
package com.velralio.globalhotel.entity;

import java.io.Serializable;

/**
 * 查询产品时带的产品标识。
 */
public class GlobalHotelProductID4Req implements Serializable {
    private static final long serialVersionUID = 1L;
}
