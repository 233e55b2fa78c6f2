/*
 * Four public string fields describe a card holder, and the package-private constructor limits new
 * calls to this package.
 */
package com.velralio.payment.entity.request;

public class TrustFreezeHcNames {
    /**持卡人姓名**/
    public String name;
    /**持卡人证件类型**/
    public String idType;
    /**证件号码**/
    public String idNo;
    /**可信占比**/
    public String credibleProportion;

    TrustFreezeHcNames() {}
}
