/*
 * One search hit within a CitySearchRL group, with display names, codes, distance and integer
 * flags such as clickable, isInter and near.
 */
package com.velralio.ft.entity.response;

import java.io.Serializable;

public class CitySearchList implements Serializable {
	public String airPortCode;
	public String cityName;
	public int clickable;
	public String code;
	public String distance;
	public int isInter;
	public String name;
	public int nameType;
	public int near;
	public String parentName;
	public String shortName;
	public String showName;
}
