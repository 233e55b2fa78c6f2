package com.velralio.hotel.activity.payment.bean;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Request of the confirmation texts of a hotel order (room, process time, risk).
 */
public class GetHotelOrderConfirmInfoReq extends RequestOption {

    private static final long serialVersionUID = 1L;
    public int OrderId;
    /** 1 after a successful payment, 0 otherwise. */
    public int PayStatus;
    public boolean IsVouch;
    public boolean IsInstant;
    public boolean IsPrePay;
    public int AuthorizeType;
}
