/*
 * Request payload that pairs a member card number and type with a trade number and an SMS code.
 * Like the other requests here it extends RequestOption, and all four values are plain strings
 * that stay null until set.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

public class AirChinaPayOutRequest extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String member_card_no;

    private String member_card_type;

    private String trade_no;

    /**
     * Stored exactly as given, with no format or length check in this class.
     */
    private String sms_code;

    public String getMember_card_no() {
        return member_card_no;
    }

    public void setMember_card_no(String member_card_no) {
        this.member_card_no = member_card_no;
    }

    public String getMember_card_type() {
        return member_card_type;
    }

    public void setMember_card_type(String member_card_type) {
        this.member_card_type = member_card_type;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
