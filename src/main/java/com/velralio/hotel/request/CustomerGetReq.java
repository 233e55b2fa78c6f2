package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;
import java.io.Serializable;

public class CustomerGetReq extends RequestOption implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cardNo;
    public String pageSize;
    public String customerType;
    public String pageIndex;

}
