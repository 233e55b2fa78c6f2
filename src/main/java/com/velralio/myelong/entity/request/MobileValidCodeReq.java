/*
 * Request option with a verification code type and a mobile number, both public.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class MobileValidCodeReq extends RequestOption {
    /** 验证码类型 */
    public int type;

    /** 手机号 */
    public String mobile;
}
