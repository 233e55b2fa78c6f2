package tc_home.tchome_bean;

import com.velralio.android.minsu.city.SkipGlobalHotelCity;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.List;

/**
 * Domestic cities whose search is handed to the global hotel search, with their global ids.
 */
public class GetSkipGlobalHotelCityListResp extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<SkipGlobalHotelCity> skipGlobalHotelCityList;

    public List<SkipGlobalHotelCity> getSkipGlobalHotelCityList() {
        return skipGlobalHotelCityList;
    }

    public void setSkipGlobalHotelCityList(List<SkipGlobalHotelCity> skipGlobalHotelCityList) {
        this.skipGlobalHotelCityList = skipGlobalHotelCityList;
    }
}
