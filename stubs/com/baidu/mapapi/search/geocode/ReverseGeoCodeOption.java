// Stand-in for the Baidu search SDK class of this name: only the members the app calls. No search service is reached: every search answers NETWORK_ERROR.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
