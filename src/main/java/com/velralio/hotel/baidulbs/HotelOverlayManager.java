/*
 * Holds the marker options of one route and the overlays made from them. addToMap first takes off
 * whatever it added before, then adds one overlay per option and keeps each handle so that
 * removeFromMap can take them all off again.
 */
package com.velralio.hotel.baidulbs;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条路线的全部覆盖物：一起加到地图上，一起移除
 */
public class HotelOverlayManager {
    private final BaiduMap baiduMap;
    private final List<OverlayOptions> options;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private int index;
    private int stepIndex;

    public HotelOverlayManager(BaiduMap baiduMap, List<OverlayOptions> options) {
        this.baiduMap = baiduMap;
        this.options = options;
    }

    /** 第几条路线 */
    public void setIndex(int index) {
        this.index = index;
    }

    /** 路线上的第几步 */
    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public void addToMap() {
        // Removing first means that a second call to addToMap leaves one set of overlays on the
        // map, not two.
        removeFromMap();
        if (baiduMap == null) {
            // With no map, the list stays empty after the removal, so a later removeFromMap has
            // nothing to do.
            return;
        }
        for (OverlayOptions option : options) {
            overlays.add(baiduMap.addOverlay(option));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }
}
