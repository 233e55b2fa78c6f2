// Stand-in for the QQ wallet open-pay SDK (a billing service, not rebuilt): base of responses.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    /** Result code: 0 success, -1 cancelled by the user. */
    public int c;
}
