// Stand-in for the QQ wallet open-pay SDK (a billing service, not rebuilt): a payment result.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    /** true when the payment succeeded */
    public boolean a() {
        return c == 0;
    }
}
