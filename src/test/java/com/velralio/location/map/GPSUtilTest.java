/*
 * Exercises the GPSUtil helpers on plain doubles, without an Android runtime. It covers datum
 * conversions between WGS-84, GCJ-02 and BD-09, which take and return longitude first at index 0,
 * and distance in metres. It also covers a point-in-polygon test over a PointLonAndLatEntity array
 * and trimming of city names.
 */
package com.velralio.location.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velralio.location.PointLonAndLatEntity;

import org.junit.Test;

public class GPSUtilTest {

    /**
     * Builds one polygon vertex by setting the two public fields directly; nothing else on the
     * entity matters to the region test.
     */
    private static PointLonAndLatEntity point(double lon, double lat) {
        PointLonAndLatEntity p = new PointLonAndLatEntity();
        p.longitude = lon;
        p.latitude = lat;
        return p;
    }

    @Test
    public void conversionsKeepLongitudeLatitudeOrderAndRoundTrip() {
        double lon = 116.397428, lat = 39.90923;
        double[] gcj = GPSUtil.wgs84ToGcj02(lon, lat);
        // GCJ-02 shifts a Beijing point by a few hundred metres, longitude first
        assertTrue(GPSUtil.getDistance(lon, lat, gcj[0], gcj[1]) > 100);
        assertTrue(GPSUtil.getDistance(lon, lat, gcj[0], gcj[1]) < 1000);
        double[] wgs = GPSUtil.gcj02ToWgs84(gcj[0], gcj[1]);
        // WGS-84 to GCJ-02 and back only has to land within 5 metres, so the reverse conversion is
        // approximate, while the BD-09 round trip below is held to 1e-5 degrees, roughly one
        // metre.
        assertTrue(GPSUtil.getDistance(lon, lat, wgs[0], wgs[1]) < 5);
        double[] bd = GPSUtil.gcj02ToBd09(gcj[0], gcj[1]);
        double[] back = GPSUtil.bd09ToGcj02(bd[0], bd[1]);
        assertArrayEquals(gcj, back, 1e-5);
        // outside China nothing is shifted
        assertArrayEquals(new double[]{2.35, 48.85}, GPSUtil.wgs84ToGcj02(2.35, 48.85), 0);
    }

    @Test
    public void distanceBetweenBeijingAndShanghai() {
        double d = GPSUtil.getDistance(116.4074, 39.9042, 121.4737, 31.2304);
        // Beijing to Shanghai should come out near 1,067,000 metres, within a 10 km tolerance, and
        // identical points must give zero.
        assertEquals(1067000, d, 10000);
        assertEquals(0, GPSUtil.getDistance(121.0, 31.0, 121.0, 31.0), 1e-6);
    }

    @Test
    public void regionTestSkipsEmptySlots() {
        // The null slots at index 1 and 5 must be skipped; the other four corners form the square
        // from (0,0) to (10,10), so (5,5) is inside and (15,5) lies to its right.
        PointLonAndLatEntity[] square = {point(0, 0), null, point(10, 0), point(10, 10), point(0, 10), null};
        assertTrue(GPSUtil.isInRegion(5, 5, square));
        assertFalse(GPSUtil.isInRegion(15, 5, square));
        assertFalse(GPSUtil.isInRegion(5, 5, null));
    }

    @Test
    public void cityNameLosesTrailingShi() {
        assertEquals("北京", GPSUtil.convertCityName("北京市"));
        // A name without a trailing 市 gives null rather than being passed through unchanged, and
        // so does null itself.
        assertNull(GPSUtil.convertCityName("香港"));
        assertNull(GPSUtil.convertCityName(null));
    }
}
