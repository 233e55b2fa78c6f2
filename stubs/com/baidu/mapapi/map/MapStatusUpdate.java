// Stand-in for the Baidu map SDK class of this name: only the members the app calls. No tiles are drawn.
package com.baidu.mapapi.map;

/** 一次地图状态变更 */
public final class MapStatusUpdate {
    final MapStatus status;
    final com.baidu.mapapi.model.LatLngBounds bounds;
    final int width;
    final int height;

    MapStatusUpdate(MapStatus status, com.baidu.mapapi.model.LatLngBounds bounds, int width, int height) {
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }
}
