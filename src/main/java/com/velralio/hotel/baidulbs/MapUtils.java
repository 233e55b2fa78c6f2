/*
 * Static helpers for the map page. They convert dp to pixels, format numbers to one decimal, and
 * run a one-shot reverse geocode that frees its GeoCoder once it is done. The typed walking,
 * driving and transit methods all lead into three generic private ones. boundsOf collects the
 * start, the end and each step's entrance and exit into bounds that fitSteps or zoomToSteps apply
 * to the map. createRouteOverlay turns a route's nodes into marker options inside a
 * HotelOverlayManager, and they appear only when addToMap is called.
 */
package com.velralio.hotel.baidulbs;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 地图页的换算与缩放工具
 */
public class MapUtils {

    public static int dipToPx(Context context, int dip) {
        // Scales by the screen density and rounds half away from zero. At density 2.75, 3 dip
        // gives 8.25 + 0.5 = 8.75, cast to 8; -3 dip gives -8.75, cast to -8.
        return (int) (dip * context.getResources().getDisplayMetrics().density + (dip >= 0 ? 0.5f : -0.5f));
    }

    public static int dip2px(Context context, int dip) {
        return dipToPx(context, dip);
    }

    /** 保留一位小数，例如 2.345 得 "2.3" */
    public static String formatDecimal(double value) {
        // Locale.US keeps a dot as the decimal separator in every device language, so the result
        // is never "2,3".
        return String.format(Locale.US, "%.1f", value);
    }

    public static String formatDouble(double value) {
        return formatDecimal(value);
    }

    /** 分钟换算成小时，保留一位小数，例如 90 得 "1.5" */
    public static String minutesToHours(int minutes) {
        // Dividing by 60.0 keeps the fraction: 150 minutes gives 2.5, shown as "2.5". Dividing by
        // the int 60 would give 2.
        return formatDecimal(minutes / 60.0d);
    }

    public static String formatHours(int minutes) {
        return minutesToHours(minutes);
    }

    /** 按经纬度反查地址，结果交给 listener */
    public static void reverseGeoCode(double longitude, double latitude, final OnGetGeoCoderResultListener listener) {
        // Each call gets its own GeoCoder. It is destroyed in the callback that delivers the
        // result, or at once when the request is not sent.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // The finally block destroys the coder even when the caller's listener throws.
                try {
                    if (listener != null) {
                        listener.onGetGeoCodeResult(result);
                    }
                } finally {
                    geoCoder.destroy();
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                try {
                    if (listener != null) {
                        listener.onGetReverseGeoCodeResult(result);
                    }
                } finally {
                    geoCoder.destroy();
                }
            }
        });
        // LatLng takes latitude first, so the two values are swapped back from this method's
        // longitude-first order. A false return means the request did not go out, so the coder is
        // freed here.
        if (!geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)))) {
            geoCoder.destroy();
        }
    }

    public static void zoomToDrivingRoute(int mapHeight, MapView mapView, BaiduMap baiduMap,
                                          List<DrivingRouteLine.DrivingStep> steps, LatLng start, LatLng end) {
        zoomToSteps(mapHeight, mapView, baiduMap, steps, start, end);
    }

    public static void zoomToTransitRoute(int mapHeight, MapView mapView, BaiduMap baiduMap,
                                          List<TransitRouteLine.TransitStep> steps, LatLng start, LatLng end) {
        zoomToSteps(mapHeight, mapView, baiduMap, steps, start, end);
    }

    public static void zoomToWalkingRoute(int mapHeight, MapView mapView, BaiduMap baiduMap,
                                          List<WalkingRouteLine.WalkingStep> steps, LatLng start, LatLng end) {
        zoomToSteps(mapHeight, mapView, baiduMap, steps, start, end);
    }

    public static void fitWalkingRoute(BaiduMap baiduMap, List<WalkingRouteLine.WalkingStep> steps, LatLng start, LatLng end) {
        fitSteps(baiduMap, steps, start, end);
    }

    public static void fitDrivingRoute(BaiduMap baiduMap, List<DrivingRouteLine.DrivingStep> steps, LatLng start, LatLng end) {
        fitSteps(baiduMap, steps, start, end);
    }

    public static void fitTransitRoute(BaiduMap baiduMap, List<TransitRouteLine.TransitStep> steps, LatLng start, LatLng end) {
        fitSteps(baiduMap, steps, start, end);
    }

    /** 把起点、终点和每一步的出入口都放进可视范围 */
    private static void fitSteps(BaiduMap baiduMap, List<? extends RouteStep> steps, LatLng start, LatLng end) {
        LatLngBounds bounds = boundsOf(steps, start, end);
        // Nothing happens when the map is null. No width or height is given here, unlike
        // zoomToSteps.
        if (bounds != null && baiduMap != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    public static HotelOverlayManager createWalkingRouteOverlay(BaiduMap baiduMap, WalkingRouteLine line) {
        return createRouteOverlay(baiduMap, line);
    }

    public static HotelOverlayManager createDrivingRouteOverlay(BaiduMap baiduMap, DrivingRouteLine line) {
        return createRouteOverlay(baiduMap, line);
    }

    public static HotelOverlayManager createTransitRouteOverlay(BaiduMap baiduMap, TransitRouteLine line) {
        return createRouteOverlay(baiduMap, line);
    }

    /** 起点、每一步的入口、终点各一个标注点；步的标注点 zIndex 是步序号，点击时按它切换 */
    private static HotelOverlayManager createRouteOverlay(BaiduMap baiduMap, RouteLine<? extends RouteStep> line) {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        // The start and terminal markers get OverlayType 0 and zIndex 0. Each step entrance gets
        // OverlayType 2 and its step index, so the third step's marker has zIndex 2.
        addNode(options, line.getStarting(), 0, 0);
        List<? extends RouteStep> steps = line.getAllStep();
        // A route with no steps still gets its start and end markers.
        if (steps != null) {
            for (int i = 0; i < steps.size(); i++) {
                addNode(options, steps.get(i).getEntrance(), 2, i);
            }
        }
        addNode(options, line.getTerminal(), 0, 0);
        return new HotelOverlayManager(baiduMap, options);
    }

    private static void addNode(List<OverlayOptions> options, RouteNode node, int overlayType, int zIndex) {
        // A node without a location adds no marker, so there can be fewer options than steps plus
        // two.
        if (node == null || node.getLocation() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Reading "OverlayType" from a marker's extra info tells an end marker (0) from a step
        // marker (2).
        bundle.putInt("OverlayType", overlayType);
        options.add(new MarkerOptions().position(node.getLocation()).extraInfo(bundle).zIndex(zIndex));
    }

    /** 把起点、终点和每一步的出入口都放进可视范围，高度取 mapHeight */
    private static void zoomToSteps(int mapHeight, MapView mapView, BaiduMap baiduMap,
                                    List<? extends RouteStep> steps, LatLng start, LatLng end) {
        LatLngBounds bounds = boundsOf(steps, start, end);
        if (bounds != null) {
            // Fits the bounds into the view's current width and the given mapHeight. There is no
            // null check, so the map and view must exist, and getWidth is 0 before layout.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds, mapView.getWidth(), mapHeight));
        }
    }

    private static LatLngBounds boundsOf(List<? extends RouteStep> steps, LatLng start, LatLng end) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The start and end always go in first, then each step's entrance and exit. The include
        // overloads skip null nodes and null locations.
        include(builder, start);
        include(builder, end);
        if (steps != null) {
            for (RouteStep step : steps) {
                include(builder, step.getEntrance());
                include(builder, step.getExit());
            }
        }
        return builder.build();
    }

    /**
     * With the two overloads, boundsOf can pass RouteNodes and plain LatLngs alike, and each one
     * ignores null.
     */
    private static void include(LatLngBounds.Builder builder, RouteNode node) {
        if (node != null) {
            include(builder, node.getLocation());
        }
    }

    private static void include(LatLngBounds.Builder builder, LatLng point) {
        if (point != null) {
            builder.include(point);
        }
    }
}
