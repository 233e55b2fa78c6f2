package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 删除卡请求参数
 */
public class DelBankCardV2Req extends RequestOption {

    /**
     * 卡号
     */
    public long cardNo;

    /**
     * 绑定信息历史id
     */
    public Long cardHistoryId;

    /**
     * 用户系统来源
     */
    public int memberSource;

    /**
     * 0绑定卡 6网银支付绑定卡
     */
    public int bankcardHistoryType;

}
