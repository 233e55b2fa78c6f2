package com.velralio.myelong.entity.others;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the browse history: the hotel, its business (1 hotel, 13 global hotel), when it was seen and whether it is selected for deletion.
 */
public class BrowseHistory implements Serializable {
    public HotelBrowseHistory hotelBrowseHistory;

    public int businessType;

    public Date browseTime;

    public boolean isSelected;
}
