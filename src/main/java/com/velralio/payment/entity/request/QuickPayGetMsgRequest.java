package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.Device;

/**
 * 绑卡支付获取短信验证码
 */
public class QuickPayGetMsgRequest extends RequestOption {
	/**
	 * Reads 0 when unset. Per this comment, bound-card payments must set it.
	 */
	public long cardHistoryId;// N 绑卡支付方式，该参数必传
	public int bankCardType;//易支付 bankCardType 3
	public String phoneNumber;//easypay
	public String tradeNo;//easypay tradeNo
	public String businessType;//支付业务类型
	public String channelType;// 渠道类型
	public String orderId;// 支付订单号
	/**
	 * A double, so the amount is not held exactly in decimal.
	 */
	public double amt;// 支付金额
	public String productCode;// 支付代码
	public String productSubCode;// subCode schemes必传
	public String companyCode;//酒店企业编码（易付通用，其他支付为空）

	/**
	 * 银行卡支付请求参数 (以下参数非绑卡支付必传)
	 */
	public String bankCardNo;// 银行卡号
	public String cardHolder;// 银行卡上持卡人姓名
	/**
	 * Five characters: two-digit month, a slash, then a two-digit year.
	 */
	public String expireDate;// MM/yy
	public String idNo;// 证件号
	public int idType;// 证件类型
	public String verifyCode;//验证码 3V
	public Device device;// 设备指纹服务参数
	/**
	 * tp合作商的卡号，必选
	 */
	public long elongCardNo;
}
