/*
 * One top-level search result carrying the same name and code fields as CitySearchList plus
 * hasAirPort, with its nested CitySearchList hits in list.
 */
package com.velralio.ft.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CitySearchRL implements Serializable {
	public String airPortCode;
	public String cityName;
	public int clickable;
	public String code;
	public int hasAirPort;
	public int isInter;
	public ArrayList<CitySearchList> list;
	public String name;
	public int nameType;
	public String parentName;
	public String shortName;
	public String showName;
}
