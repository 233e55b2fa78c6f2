package tc_home.tchome_bean;

import java.util.ArrayList;

/**
 * Response body holding holiday calendar entries; the list starts empty, not null.
 */
public class GetJourneyHolidayCalendarResBody
{

    public ArrayList<HolidayCalendarObject> holidayCalendars = new ArrayList<>();

}
