/*
 * Pairs a date string with a holiday text, both given to the constructor.
 */
package com.velralio.ft.entity;

public class HolidayEntity {
	public String date;
	public String holiday;

	public HolidayEntity(String date, String holiday) {
		this.date = date;
		this.holiday = holiday;
	}

}
