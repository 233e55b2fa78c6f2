/*
 * Response holding an error trio and a list of StatutoryHoliday entries, each a date string with
 * an integer status and its description.
 */
package com.velralio.ft.entity;

import java.io.Serializable;
import java.util.List;

public class GetStatutoryHoliday
  implements Serializable
{
  public String ErrorCode;
  public String ErrorMessage;
  public boolean IsError;
  public List<StatutoryHoliday> statutoryHoliday;

  public static class StatutoryHoliday
    implements Serializable
  {
    public String holidayWorkdayDate;
    public int status;
    public String statusDes;
  }
}
