// Stand-in for the Baidu navigation SDK class of this name: only the members the app calls. The Baidu Map app is never installed here.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
    LatLng startPoint;
    String startName;
    LatLng endPoint;
    String endName;

    public NaviParaOption startPoint(LatLng point) { startPoint = point; return this; }
    public NaviParaOption startName(String name) { startName = name; return this; }
    public NaviParaOption endPoint(LatLng point) { endPoint = point; return this; }
    public NaviParaOption endName(String name) { endName = name; return this; }
}
