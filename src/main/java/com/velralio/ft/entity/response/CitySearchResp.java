/*
 * Search response with the error trio and rl results; body holds another CitySearchResp, so
 * results may sit one level down.
 */
package com.velralio.ft.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CitySearchResp implements Serializable {
	public String ErrorCode;
	public String ErrorMessage;
	public boolean IsError;

	public CitySearchResp body;
	public ArrayList<CitySearchRL> rl;
	public int resType;

}
