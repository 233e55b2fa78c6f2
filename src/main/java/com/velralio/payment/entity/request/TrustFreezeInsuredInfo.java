/*
 * Holds an insurance type and price as public strings, and its package-private constructor limits
 * new calls to this package.
 */
package com.velralio.payment.entity.request;

import java.io.Serializable;

public class TrustFreezeInsuredInfo implements Serializable {
    //投保类型，枚举值：2(运费险), 4(司法险)（如果存在保险则必传）
    public String insuredType;
    public String insuredPrice;

    TrustFreezeInsuredInfo() {}
}
