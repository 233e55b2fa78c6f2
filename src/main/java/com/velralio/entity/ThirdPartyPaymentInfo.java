/*
 * A mutable holder for the details of a third-party payment: ids, types, status, currency and
 * method as int codes, amounts as boxed Double, and return and cancel addresses, subject, body and
 * request time as strings. It has no JSON annotations and does not implement Serializable.
 */
package com.velralio.entity;

/**
 * 第三方支付SDK实体对象
 */
public class ThirdPartyPaymentInfo {

	/*
	 * 支行名称
	 */
	private int PaymentProviderId;
	
	/*
	 * 充值金额
	 */
	private Double PaymentAmount;
	
	/*
	 * 第三方支付操作类型
	 */
	private int OperationType;
	
	/*
	 * 支付订单状态
	 */
	private int Status;

	/**
	 * 客户服务费
	 */
	private Double CustomerServiceAmount;

	/**
	 * 币种
	 */
	private int Currency;
	
	/**
	 * 支付方式
	 */
	private int PaymentMethod;
	
	/**
	 * 同步通知地址
	 */
	private String ReturnUrl;
	
	/**
	 * 异步通知地址
	 */
	private String CancelUrl;
	
	/*
	 * 支付标题
	 */
	private String Subject;
	
	/*
	 * 支付描述
	 */
	private String Body;
	
	/**
	 * 请求时间
	 */
	private String Requestdate;
	
	public int getPaymentProviderId() {
		return PaymentProviderId;
	}
	public void setPaymentProviderId(int paymentProviderId) {
		// This needs no "this." because the capitalised field differs from the lowercase
		// parameter. If the parameter were renamed to match the field, the assignment would assign
		// the parameter to itself and leave the field unchanged.
		PaymentProviderId = paymentProviderId;
	}
	/**
	 * PaymentAmount is a boxed Double, so it stays null until set, and unboxing it into a double
	 * before then throws NullPointerException. CustomerServiceAmount behaves the same way.
	 */
	public Double getPaymentAmount() {
		return PaymentAmount;
	}
	public void setPaymentAmount(Double paymentAmount) {
		PaymentAmount = paymentAmount;
	}
	public int getOperationType() {
		return OperationType;
	}
	public void setOperationType(int operationType) {
		OperationType = operationType;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public Double getCustomerServiceAmount() {
		return CustomerServiceAmount;
	}
	public void setCustomerServiceAmount(Double customerServiceAmount) {
		CustomerServiceAmount = customerServiceAmount;
	}
	public int getCurrency() {
		return Currency;
	}
	public void setCurrency(int currency) {
		Currency = currency;
	}
	public int getPaymentMethod() {
		return PaymentMethod;
	}
	public void setPaymentMethod(int paymentMethod) {
		PaymentMethod = paymentMethod;
	}
	public String getReturnUrl() {
		return ReturnUrl;
	}
	public void setReturnUrl(String returnUrl) {
		ReturnUrl = returnUrl;
	}
	public String getCancelUrl() {
		return CancelUrl;
	}
	public void setCancelUrl(String cancelUrl) {
		CancelUrl = cancelUrl;
	}
	public String getSubject() {
		return Subject;
	}
	public void setSubject(String subject) {
		Subject = subject;
	}
	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		Body = body;
	}
	/**
	 * The request time is kept as free text; no format is enforced here.
	 */
	public String getRequestdate() {
		return Requestdate;
	}
	public void setRequestdate(String requestdate) {
		Requestdate = requestdate;
	}
}
