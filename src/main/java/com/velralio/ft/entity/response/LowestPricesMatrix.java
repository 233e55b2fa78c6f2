/*
 * Pairs one flight date, raw and formatted, with a list of LowestPrices in returnList.
 */
package com.velralio.ft.entity.response;

import java.util.List;

/**
 * @Description 同行返回方程式对象
 * 
 */

public class LowestPricesMatrix {
	public String flightDate;
	public String flightDateFormat;
	public List<LowestPrices> returnList;

}
