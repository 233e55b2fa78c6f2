/*
 * Carries the pricing result of an order check as fastjson maps it: totals and pay amount in both
 * double and BigDecimal form, the currency, a guarantee setting, prepay rules, first-day sums and
 * price-change data. Fields and setters are annotated with capitalized keys while most getters use
 * lower-camel keys, so parsing reads keys like Currency and serialization writes currency.
 * tcPriceChangeInfo and the price-change string are the exceptions, using one key in both
 * directions.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.tchotel.fillin.entity.PriceChangeInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HotelOrderCheckResultInfo implements Serializable {
	/**
	 * Static, so it is shared by all instances and never part of serialized state.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@JSONField(name = "Currency")
	private String Currency;

	/**
	 * Client-prefixed amounts are BigDecimal and their unprefixed counterparts double; each is
	 * parsed from its own key, and nothing here keeps a pair in step.
	 */
	@JSONField(name = "ClientOriginalTotalPrice")
	private BigDecimal ClientOriginalTotalPrice;

	@JSONField(name = "OriginalTotalPrice")
	private double OriginalTotalPrice;

	@JSONField(name = "TotalPriceRmb")
	private double TotalPriceRmb;

	@JSONField(name = "ClientTotalPriceRmb")
	private BigDecimal ClientTotalPriceRmb;

	@JSONField(name = "ClientPayAmount")
	private BigDecimal ClientPayAmount;

	@JSONField(name = "PayAmount")
	private double PayAmount;

	@JSONField(name = "VouchSet")
	private VouchSet VouchSet;

	@JSONField(name = "PrepayRules")
	private List<PrepayRule> PrepayRules;

	@JSONField(name = "Description")
	private String Description;

	@JSONField(name = "FirstDaySumPrice")
	private BigDecimal FirstDaySumPrice;

	@JSONField(name = "FirstDayPriceSumRmb")
	private BigDecimal FirstDayPriceSumRmb;

	/**
	 * Carried as a plain string, unlike the structured tcPriceChangeInfo below.
	 */
	@JSONField(name="ctripOrderPriceChangeInfo")
	private String ctripOrderPriceChangeInfo;//价格变化

	/**
	 * Public with no accessors, so this field annotation alone fixes its key for both parsing and
	 * serialization.
	 */
	@JSONField(name = "tcPriceChangeInfo")
	public PriceChangeInfo tcPriceChangeInfo;

	/**
	 * 货币类型
	 * 
	 * @return
	 */
	@JSONField(name = "currency")
	public String getCurrency() {
		return Currency;
	}

	/**
	 * Reads the capitalized key while the getter above writes currency, so a parsed Currency value
	 * is serialized again under currency.
	 */
	@JSONField(name = "Currency")
	public void setCurrency(String currency) {
		Currency = currency;
	}

	/**
	 * 原始总价
	 * 
	 * @return
	 */
	@JSONField(name = "clientOriginalTotalPrice")
	public BigDecimal getClientOriginalTotalPrice() {
		return ClientOriginalTotalPrice;
	}

	@JSONField(name = "ClientOriginalTotalPrice")
	public void setClientOriginalTotalPrice(BigDecimal clientOriginalTotalPrice) {
		ClientOriginalTotalPrice = clientOriginalTotalPrice;
	}

	/**
	 * 折合人民币总价
	 * 
	 * @return
	 */
	@JSONField(name = "clientTotalPriceRmb")
	public BigDecimal getClientTotalPriceRmb() {
		return ClientTotalPriceRmb;
	}

	@JSONField(name = "ClientTotalPriceRmb")
	public void setClientTotalPriceRmb(BigDecimal clientTotalPriceRmb) {
		ClientTotalPriceRmb = clientTotalPriceRmb;
	}

	/**
	 * 原始总价
	 * 
	 * @return
	 */
	@JSONField(name = "originalTotalPrice")
	public double getOriginalTotalPrice() {
		return OriginalTotalPrice;
	}

	/**
	 * 原始总价
	 * 
	 * @param originalTotalPrice
	 */
	@JSONField(name = "OriginalTotalPrice")
	public void setOriginalTotalPrice(double originalTotalPrice) {
		OriginalTotalPrice = originalTotalPrice;
	}

	/**
	 * 折合人民币总价
	 * 
	 * @return
	 */
	@JSONField(name = "totalPriceRmb")
	public double getTotalPriceRmb() {
		return TotalPriceRmb;
	}

	/**
	 * 折合人民币总价
	 * 
	 * @param totalPriceRmb
	 */
	@JSONField(name = "TotalPriceRmb")
	public void setTotalPriceRmb(double totalPriceRmb) {
		TotalPriceRmb = totalPriceRmb;
	}

	/**
	 * 客户端支付金额
	 * 
	 * @return
	 */
	@JSONField(name = "clientPayAmount")
	public BigDecimal getClientPayAmount() {
		return ClientPayAmount;
	}

	@JSONField(name = "ClientPayAmount")
	public void setClientPayAmount(BigDecimal clientPayAmount) {
		ClientPayAmount = clientPayAmount;
	}

	/**
	 * 客户端支付金额
	 * 
	 * @return
	 */
	@JSONField(name = "payAmount")
	public double getPayAmount() {
		return PayAmount;
	}

	/**
	 * 客户端支付金额
	 * 
	 * @param payAmount
	 */
	@JSONField(name = "PayAmount")
	public void setPayAmount(double payAmount) {
		PayAmount = payAmount;
	}

	/**
	 * 是否强制担保
	 * 
	 * @return
	 */
	@JSONField(name = "vouchSet")
	public VouchSet getVouchSet() {
		return VouchSet;
	}

	/**
	 * 是否强制担保
	 * 
	 * @param vouchSet
	 */
	@JSONField(name = "VouchSet")
	public void setVouchSet(VouchSet vouchSet) {
		VouchSet = vouchSet;
	}

	/**
	 * 预订前说明 如预付取消规则
	 * 
	 * @return
	 */
	@JSONField(name = "prepayRules")
	public List<PrepayRule> getPrepayRules() {
		return PrepayRules;
	}

	/**
	 * 预订前说明 如预付取消规则
	 * 
	 * @param prepayRules
	 */
	@JSONField(name = "PrepayRules")
	public void setPrepayRules(List<PrepayRule> prepayRules) {
		PrepayRules = prepayRules;
	}

	/**
	 * Same split as the other pairs: parsed from Description, written as description.
	 */
	@JSONField(name = "description")
	public String getDescription() {
		return Description;
	}

	@JSONField(name = "Description")
	public void setDescription(String description) {
		Description = description;
	}

	@JSONField(name = "firstDaySumPrice")
	public BigDecimal getFirstDaySumPrice() {
		return FirstDaySumPrice;
	}

	@JSONField(name = "FirstDaySumPrice")
	public void setFirstDaySumPrice(BigDecimal firstDaySumPrice) {
		FirstDaySumPrice = firstDaySumPrice;
	}

	/**
	 * Word order differs from FirstDaySumPrice (PriceSum against SumPrice), and each annotation
	 * keeps its own spelling exactly.
	 */
	@JSONField(name = "firstDayPriceSumRmb")
	public BigDecimal getFirstDayPriceSumRmb() {
		return FirstDayPriceSumRmb;
	}

	@JSONField(name = "FirstDayPriceSumRmb")
	public void setFirstDayPriceSumRmb(BigDecimal firstDayPriceSumRmb) {
		FirstDayPriceSumRmb = firstDayPriceSumRmb;
	}

	@JSONField(name="ctripOrderPriceChangeInfo")
	public String getCtripOrderPriceChangeInfo() {
		return ctripOrderPriceChangeInfo;
	}
	/**
	 * Unlike the other setters, this one uses the same key as its getter, so the value keeps one
	 * name both ways.
	 */
	@JSONField(name="ctripOrderPriceChangeInfo")
	public void setCtripOrderPriceChangeInfo(String ctripOrderPriceChangeInfo) {
		this.ctripOrderPriceChangeInfo = ctripOrderPriceChangeInfo;
	}
}
