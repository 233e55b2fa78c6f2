// Stand-in for the Baidu search SDK class of this name: only the members the app calls. No search service is reached: every search answers NETWORK_ERROR.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
