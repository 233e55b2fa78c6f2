/*
 * Serializable settings for a flight date picker: cities, trip flags, a date range, the selected
 * outbound and return days, and a title.
 */
package com.velralio.ft.entity;

import java.io.Serializable;
import java.util.Calendar;

public class FlightDatePickerParam
  implements Serializable
{
  public static final String TAG = "FlightDatepickerParam";
  private static final long serialVersionUID = 1L;
  public String arriveCity;
  public String departCity;
  public int dateRange = 0;
  public boolean flightGlobal;
  public boolean flightReturn;
  public boolean isFromFlightListPager;
  public boolean isRoundWay;
  public String issueCityName;
  /**
   * The three Calendar fields start as null until a caller sets them.
   */
  public Calendar selectedDay = null;
  public Calendar selectedDayReturn = null;
  public Calendar startDate = null;
  public String title = "选择日期";
  public int type;
}
