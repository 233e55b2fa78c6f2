// Stand-in for the QQ wallet open-pay SDK (a billing service, not rebuilt).
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public interface IOpenApi {
    /** Whether the QQ client is installed. */
    boolean a();

    /** Whether the installed client supports the named capability, e.g. "pay". */
    boolean a(String capability);

    /** Sends a request to the client; false when it cannot be sent. */
    boolean a(BaseApi api);

    /** Reads a result delivered to the callback activity and hands it to the listener. */
    void a(Intent intent, IOpenApiListener listener);
}
