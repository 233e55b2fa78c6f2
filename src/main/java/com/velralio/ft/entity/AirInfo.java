/*
 * Serializable record of one airport, holding its codes, ids, city links and its names in several
 * forms.
 */
package com.velralio.ft.entity;

import java.io.Serializable;

public class AirInfo implements Serializable {
	private static final long serialVersionUID = -6006937406106203422L;
	/** 机场三字码 */
	public String AirPortCode;
	/** 机场id */
	public String AirPortId;
	/** 机场所在城市id */
	public String CityId;
	/** 机场所在城市三字码 */
	public String cityCode;
	/** 中文名称 */
	public String Name;
	/** 英文名称 */
	public String NameEn;
	/** 简称 */
	public String ShortName;
}
