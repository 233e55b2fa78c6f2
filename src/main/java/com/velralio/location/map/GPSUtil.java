/*
 * These are stateless static helpers. wgs84ToGcj02 and gcj02ToWgs84 add or subtract the offset
 * from delta, which scales the transformLat/transformLon polynomials into degrees, and both skip
 * points outside a box around China. gcj02ToBd09 and bd09ToGcj02 apply a small polar nudge plus a
 * fixed shift everywhere. getDistance uses the haversine formula and isInRegion uses even-odd ray
 * casting.
 */
package com.velralio.location.map;

import android.content.Context;

import com.velralio.location.PointLonAndLatEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 坐标系换算（WGS-84 / GCJ-02 / BD-09）、距离、区域判断等定位工具。
 * 坐标对一律按 {经度, 纬度} 排列。
 */
public class GPSUtil {
    private static final double PI = Math.PI;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /** 克拉索夫斯基椭球长半轴和偏心率平方 */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    /**
     * This is the WGS-84 equatorial radius in meters, which getDistance treats as the radius of a
     * sphere.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    public static double[] wgs84ToGcj02(double lon, double lat) {
        if (outOfChina(lon, lat)) {
            return new double[]{lon, lat};
        }
        double[] d = delta(lon, lat);
        return new double[]{lon + d[0], lat + d[1]};
    }

    /**
     * This is a one-step inverse: the offset is evaluated at the GCJ input, not at the unknown WGS
     * point, so converting the result back lands near, not exactly on, the input.
     */
    public static double[] gcj02ToWgs84(double lon, double lat) {
        if (outOfChina(lon, lat)) {
            return new double[]{lon, lat};
        }
        double[] d = delta(lon, lat);
        return new double[]{lon - d[0], lat - d[1]};
    }

    public static double[] gcj02ToBd09(double lon, double lat) {
        // The point is treated as polar radius z and angle theta; both are nudged, then the result
        // is shifted by 0.0065 in longitude and 0.006 in latitude.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    public static double[] bd09ToGcj02(double lon, double lat) {
        // The shift is removed first, then radius and angle are nudged with opposite signs, so a
        // round trip is close but not exact.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /** 百度坐标换成国内谷歌地图所用的坐标（GCJ-02） */
    public static double[] toGoogleCoordinates(double lon, double lat) {
        return bd09ToGcj02(lon, lat);
    }

    private static double[] delta(double lon, double lat) {
        // The polynomials take offsets from 105°E, 35°N and return lengths in meters, which the
        // lines below turn into degrees.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic is 1 − EE·sin²(lat). A·(1−EE)/magic^1.5 is the meridian radius and
        // A/sqrt(magic)·cos(lat) is the parallel radius; dividing a length by radius·π/180 gives
        // degrees.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLon, dLat};
    }

    private static double transformLat(double x, double y) {
        // Math.abs keeps the square root defined west of 105°E, where x is negative.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    private static boolean outOfChina(double lon, double lat) {
        // This is a rectangle only, so points in neighbouring countries that fall inside it are
        // still offset.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /** 两点间的球面距离（米） */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double s = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Math.min clamps rounding above 1 so that asin never returns NaN. Example: points 1° of
        // latitude apart on one meridian give sqrt(s) ≈ 0.0087266, so the distance is 2 × 6378137
        // × 0.0087266 ≈ 111319 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(s)));
    }

    /**
     * 点是否落在由 points 围成的多边形内（射线法）；空位跳过
     */
    public static boolean isInRegion(double lon, double lat, PointLonAndLatEntity[] points) {
        // With no points, or only one non-null point, no edge can straddle, so the result is
        // false.
        if (points == null) {
            return false;
        }
        ArrayList<PointLonAndLatEntity> list = new ArrayList<PointLonAndLatEntity>();
        for (PointLonAndLatEntity p : points) {
            if (p != null) {
                list.add(p);
            }
        }
        boolean inside = false;
        // j trails i, so each pass tests the edge from list[j] to list[i]; the first pass closes
        // the ring with the last-to-first edge.
        for (int i = 0, j = list.size() - 1; i < list.size(); j = i++) {
            PointLonAndLatEntity pi = list.get(i);
            PointLonAndLatEntity pj = list.get(j);
            // An edge counts only if exactly one end lies above lat and its crossing lies east of
            // the point; the ends of a straddling edge differ in latitude, so the divisor is never
            // zero. Example: for the square (0,0),(10,0),(10,10),(0,10) and point (5,5), the
            // vertical edges cross at lon 10 and 0, only 10 is east, so one toggle gives inside.
            if ((pi.latitude > lat) != (pj.latitude > lat)
                    && lon < (pj.longitude - pi.longitude) * (lat - pi.latitude) / (pj.latitude - pi.latitude) + pi.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** 城市名去掉末尾的“市”；无需改动时返回 null */
    public static String convertCityName(String city) {
        // Example: 北京市 gives 北京; a lone 市, null, or a name without the suffix gives null.
        if (city != null && city.length() > 1 && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return null;
    }

    /** 读取 assets 下的文本文件，读不到时返回 null */
    public static String readAssetFile(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Decoding the whole buffer at once keeps UTF-8 characters that were split across
            // 4096-byte reads intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // This runs on every path, and an exception from close is swallowed so that it cannot
            // replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
