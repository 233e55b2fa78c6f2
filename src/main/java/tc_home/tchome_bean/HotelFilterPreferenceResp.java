package tc_home.tchome_bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the travel-type filter preference query (read with Gson).
 */
public class HotelFilterPreferenceResp implements Serializable {

    private static final long serialVersionUID = 1L;
    public boolean IsError;
    public List<HotelFilterPreference> hotelFilterPreferenceList;
}
