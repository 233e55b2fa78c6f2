package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Changes the member's nick name.
 */
public class EditProfileReq extends RequestOption {
    public String cardNo;

    public String nickName;
}
