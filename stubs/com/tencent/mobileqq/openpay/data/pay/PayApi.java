// Stand-in for the QQ wallet open-pay SDK (a billing service, not rebuilt): a payment request.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public class PayApi extends BaseApi {
    /** app id */
    public String a;
    /** serial number */
    public String e;
    /** callback scheme */
    public String f;
    /** public account */
    public String g;
    /** public account hint */
    public String h;
    /** token id */
    public String i;
    /** nonce */
    public String j;
    /** time stamp */
    public long k;
    /** bargainor id */
    public String l;
    /** signature type */
    public String m;
    /** signature */
    public String n;
}
