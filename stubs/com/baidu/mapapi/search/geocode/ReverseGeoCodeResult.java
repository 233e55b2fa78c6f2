// Stand-in for the Baidu search SDK class of this name: only the members the app calls. No search service is reached: every search answers NETWORK_ERROR.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** 逆地理编码结果 */
public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String countryName;
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
        public String adcode;
    }

    private String address;
    private String businessCircle;
    private AddressComponent addressDetail;
    private LatLng location;
    private List<PoiInfo> poiList;

    public ReverseGeoCodeResult() {
    }

    ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }

    public String getAddress() { return address; }
    public String getBusinessCircle() { return businessCircle; }
    public AddressComponent getAddressDetail() { return addressDetail; }
    public LatLng getLocation() { return location; }
    public List<PoiInfo> getPoiList() { return poiList; }
}
