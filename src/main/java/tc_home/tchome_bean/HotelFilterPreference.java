package tc_home.tchome_bean;

import com.velralio.entity.hotel.HotelFilterInfo;
import com.velralio.hotel.entity.CityAndPrices;

import java.io.Serializable;
import java.util.List;

/**
 * A serializable group of hotel filter preferences: a travel type id, a star code string, per-city
 * price entries and filter items.
 */
public class HotelFilterPreference implements Serializable {

    public int traveTypeId;
    public String starcode;
    public List<CityAndPrices>  city;
    public List<HotelFilterInfo> hotelFilterInfo;

}
