/*
 * One identity document type a bank accepts: a numeric id and a display name.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 银行支持的证件类型。
 */
public class CertificateOfBank implements Serializable {
    private static final long serialVersionUID = 1L;

    public int certificateTypeId;
    public String certificateTypeName;
}
