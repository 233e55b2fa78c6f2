package tc_home.tchome_bean;

import com.velralio.hotel.entity.IHotelListV2Req;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Search conditions handed from the home search to the global hotel list as JSON ("hotelData").
 */
public class GlobalHotelSearchFilterEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public Calendar checkInDate;
    public Calendar checkOutDate;
    public List<IHotelListV2Req.IHotelRoomPerson> roomInfos;
    public IHotelListV2Req.IHotelLatLngInfo latlngInfo;
    public String globalCityName;
    public int regionId;
}
