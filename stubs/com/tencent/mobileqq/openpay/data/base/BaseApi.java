// Stand-in for the QQ wallet open-pay SDK (a billing service, not rebuilt): base of API requests.
package com.tencent.mobileqq.openpay.data.base;

public class BaseApi {
}
