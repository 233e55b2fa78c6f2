// Stand-in for the Baidu search SDK class of this name: only the members the app calls. No search service is reached: every search answers NETWORK_ERROR.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private List<DrivingRouteLine> routeLines;

    public DrivingRouteResult() {
    }

    DrivingRouteResult(ERRORNO error) {
        super(error);
    }

    public List<DrivingRouteLine> getRouteLines() { return routeLines; }
}
