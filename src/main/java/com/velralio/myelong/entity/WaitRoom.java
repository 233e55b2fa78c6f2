/*
 * Describes one waiting room offer: its name, type, marketing line, price, sale strategy id,
 * address, default activation days, opening hours, station name and id, plus a selection flag for
 * the UI. Apart from the day count and the flag, every value is a plain string, and each field has
 * a matching getter and setter with no checks.
 */
package com.velralio.myelong.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class WaitRoom implements Serializable{
	public static ChangeQuickRedirect changeQuickRedirect;

	private String waitRoomName;	// 候车室名称
	private String waitRoomType;	// 候车室类型
	private String vipRoomMarketText;	// 候车室营销语
	/**
	 * The price is kept as a string as received, so any arithmetic on it needs parsing first.
	 */
	private String salePrice;	        // 候车室价格
	private String saleStrategyIdent;
	private String address;	            // 候车室地址
	/**
	 * Plain int, so it reads as 0 when the source gives no value.
	 */
	private int activeDays;	            // 默认激活天数
	
	/**
	 * Start and end of business hours are separate strings; nothing here checks that the start
	 * comes before the end.
	 */
	private String businessStartTime;	 // 候车室营业开始时间
	private String businessEndTime;	     // 候车室营业结束时间
	private String stationName;	       // 候车室所属的机场
	private String waitRoomIdent;
	
	/**
	 * Fastjson skips this flag when serializing, so the selection state is not written to JSON;
	 * Java serialization still includes it, because the field is not transient.
	 */
	@JSONField(serialize=false)
	private boolean isSelected;
	
	public String getWaitRoomIdent() {
		return waitRoomIdent;
	}
	public void setWaitRoomIdent(String waitRoomIdent) {
		this.waitRoomIdent = waitRoomIdent;
	}
	public String getBusinessStartTime() {
		return businessStartTime;
	}
	public void setBusinessStartTime(String businessStartTime) {
		this.businessStartTime = businessStartTime;
	}
	public String getBusinessEndTime() {
		return businessEndTime;
	}
	public void setBusinessEndTime(String businessEndTime) {
		this.businessEndTime = businessEndTime;
	}
	public int getActiveDays() {
		return activeDays;
	}
	public void setActiveDays(int activeDays) {
		this.activeDays = activeDays;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSaleStrategyIdent() {
		return saleStrategyIdent;
	}
	public void setSaleStrategyIdent(String saleStrategyIdent) {
		this.saleStrategyIdent = saleStrategyIdent;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getVipRoomMarketText() {
		return vipRoomMarketText;
	}
	public void setVipRoomMarketText(String vipRoomMarketText) {
		this.vipRoomMarketText = vipRoomMarketText;
	}
	public String getWaitRoomType() {
		return waitRoomType;
	}
	public void setWaitRoomType(String waitRoomType) {
		this.waitRoomType = waitRoomType;
	}
	public String getWaitRoomName() {
		return waitRoomName;
	}
	public void setWaitRoomName(String waitRoomName) {
		this.waitRoomName = waitRoomName;
	}

	/**
	 * Boolean getter following the is-prefix style, so the property reads as selected, paired with
	 * setSelected below.
	 */
	public boolean isSelected() {
		return isSelected;
	}
	/**
	 * Takes the parameter name selected but writes the isSelected field.
	 */
	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
}
