// Stand-in for the Baidu map SDK class of this name: only the members the app calls. No tiles are drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 底图上的兴趣点 */
public class MapPoi {
    String name;
    LatLng position;
    String uid;

    public String getName() { return name; }
    public LatLng getPosition() { return position; }
    public String getUid() { return uid; }
}
