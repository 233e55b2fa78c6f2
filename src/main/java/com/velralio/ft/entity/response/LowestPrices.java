/*
 * One date's lowest fare, with dates and prices all kept as strings.
 */
package com.velralio.ft.entity.response;

public class LowestPrices {

	public String FlightDate;
	public String FlightDateFormat;
	public String Price;
	public String SalePrice;

}
