/*
 * Entry in a city list that can also act as a named separator row. Entries sort by their PinYin
 * field.
 */
package com.velralio.android.minsu.entity;

import java.io.Serializable;

/**
 * 
 * 描述: 支持城市项
 */
public class CityItem implements Serializable, Comparable<CityItem> {

	public int ItemType;

	public String ItemId;

	public String ItemName;

	/**
	 * 城市Id
	 */
	public String CityId;

	/**
	 * 城市名
	 */
	public String CityName;

	public String PinYin;

	public String JianPin;

	/**
	 * 城市图片
	 */
	public String ImgUrl;

	/** 是否是分隔项,默认为false */
	private boolean isSeparator = false;

	/** 分隔项名称 */
	private String separatorName;

	public boolean isSeparator() {
		return isSeparator;
	}

	public void setSeparator(boolean isSeparator) {
		this.isSeparator = isSeparator;
	}

	public String getSeparatorName() {
		return separatorName;
	}

	public void setSeparatorName(String separatorName) {
		this.separatorName = separatorName;
	}

	/**
	 * Orders by plain String comparison of PinYin. A null PinYin on this item or on the other one
	 * throws NullPointerException.
	 */
	@Override
	public int compareTo(CityItem another) {
		return PinYin.compareTo(another.PinYin);
	}
}
