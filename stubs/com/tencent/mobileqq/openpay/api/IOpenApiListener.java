// Stand-in for the QQ wallet open-pay SDK (a billing service, not rebuilt): result callback.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void a(BaseResponse response);
}
