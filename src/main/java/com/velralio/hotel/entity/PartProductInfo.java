/*
 * Carries part of a product-detail response. It holds the price, cancellation type codes and their
 * descriptions, payment type, guarantee result and guarantee settings, a loosely typed passthrough
 * map, breakfast count and two promotion structures. There is no logic here; every field has one
 * getter and one setter. Key names mix capitalised forms such as PriceInfo and PayType with
 * lower-camel ones such as vouchResult and newCancelType, and each must match the JSON key
 * exactly.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @description     产品详情部分数据返回类
 */

public class PartProductInfo implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
     
      /**
       * Each key is named both on the field and on its getter and setter. Keep all three
       * annotations identical when renaming a key.
       */
      @JSONField(name = "PriceInfo")
      private PriceInfo priceInfo;
      /**
       * newCancelType and newCancelDesc are separate lists, and nothing here ties their lengths or
       * order together.
       */
      @JSONField(name = "newCancelType")
      private List<Integer> newCancelType;
      @JSONField(name = "newCancelDesc")
      private List<String> newCancelDesc;
      @JSONField(name = "PayType")
      private int payType;//支付类型
      @JSONField(name = "vouchResult")
      private VouchResult vouchResult;//	酒店担保
      @JSONField(name = "VouchSet")
      private VouchSet vouchSet;//	担保类型
      /**
       * The values are whatever objects the JSON parser produced for each key, so readers must
       * check a value's type before casting.
       */
      @JSONField(name = "passthroughInfo")
      private Map<String, Object> passthroughInfo;//直连酒店商家确认返回结果
      /**
       * If the key is absent, payType and breakfastNum stay at 0, since no setter runs for them.
       */
      @JSONField(name = "BreakfastNum")
      private int breakfastNum;
      @JSONField(name = "ctripPromotions")//携程返点相关
      private List<DayCtripPromotion> ctripPromotions;
      @JSONField(name = "productPromotions")
      private ProductPromotions productPromotions;
      @JSONField(name = "PriceInfo")
      public PriceInfo getPriceInfo() {
		return priceInfo;
	}
        @JSONField(name = "PriceInfo")
	public void setPriceInfo(PriceInfo priceInfo) {
		this.priceInfo = priceInfo;
	}
        @JSONField(name = "newCancelType")
	public List<Integer> getNewCancelType() {
          return newCancelType;
	}
        @JSONField(name = "newCancelType")
	public void setNewCancelType(List<Integer> newCancelType) {
          this.newCancelType = newCancelType;
	}
        @JSONField(name = "newCancelDesc")
	public List<String> getNewCancelDesc() {
          return newCancelDesc;
	}
        @JSONField(name = "newCancelDesc")
	public void setNewCancelDesc(List<String> newCancelDesc) {
          this.newCancelDesc = newCancelDesc;
	}
        @JSONField(name = "PayType")
	public int getPayType() {
          return payType;
	}
        @JSONField(name = "PayType")
	public void setPayType(int payType) {
          this.payType = payType;
	}
        @JSONField(name = "vouchResult")
        public VouchResult getVouchResult() {
		return vouchResult;
	}
        @JSONField(name = "vouchResult")
	public void setVouchResult(VouchResult vouchResult) {
		this.vouchResult = vouchResult;
	}
        @JSONField(name = "VouchSet")
	public VouchSet getVouchSet() {
		return vouchSet;
	}
        @JSONField(name = "VouchSet")
	public void setVouchSet(VouchSet vouchSet) {
		this.vouchSet = vouchSet;
	}
        @JSONField(name = "passthroughInfo")
	public Map<String, Object> getPassthroughInfo() {
		// Returns the stored map itself, not a copy, so changes made by a caller show in this
		// object.
		return passthroughInfo;
	}
        @JSONField(name = "passthroughInfo")
	public void setPassthroughInfo(Map<String, Object> passthroughInfo) {
		this.passthroughInfo = passthroughInfo;
	}
        @JSONField(name = "BreakfastNum")
	public int getBreakfastNum() {
		return breakfastNum;
	}
        @JSONField(name = "BreakfastNum")
	public void setBreakfastNum(int breakfastNum) {
		this.breakfastNum = breakfastNum;
	}
        @JSONField(name = "ctripPromotions")
	public List<DayCtripPromotion> getCtripPromotions() {
		// The getter and setter pass the list reference straight through, so the caller and this
		// object share one list.
		return ctripPromotions;
	}
        @JSONField(name = "ctripPromotions")
	public void setCtripPromotions(List<DayCtripPromotion> ctripPromotions) {
		this.ctripPromotions = ctripPromotions;
	}
        @JSONField(name = "productPromotions")
	public ProductPromotions getProductPromotions() {
		return productPromotions;
	}
        @JSONField(name = "productPromotions")
	public void setProductPromotions(ProductPromotions productPromotions) {
		this.productPromotions = productPromotions;
	}
}
