package tc_home.tchome_bean;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class HolidayCalendarObject
{
}
