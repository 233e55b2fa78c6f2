/*
 * Checks that a reverse-geocode answer updates the current fix. The test plants a fix with
 * country, province and city on a BDGPS object, and attaches a listener that records every fix it
 * receives. It then hands onGetReverseGeoCodeResult a result whose only POI lies 0.0001 degrees of
 * latitude, about 11 metres, north of the fix. It expects three things: the POI name becomes the
 * fix's address string while the city is kept, the name is saved under last_address in the
 * elongbdrgc preferences, and the listener gets the same fix object exactly once.
 */
package com.velralio.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BDGPSTest {

    @Test
    public void aNearbyPoiNamesTheAddressAndTheListenerGetsTheFix() {
        Context context = RuntimeEnvironment.getApplication();
        BDGPS gps = new BDGPS(context);
        BDLocation location = new BDLocation();
        location.setLatitude(30.2741);
        location.setLongitude(120.1551);
        location.setAddr(new Address.Builder().country("中国").province("浙江省").city("杭州市").build());
        // The fix and listener are put straight into the fields, so no real location request runs
        // before the callback.
        gps.bdLocation = location;
        final List<BDLocation> received = new ArrayList<BDLocation>();
        gps.bdLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation fix) {
                received.add(fix);
            }
        };
        final PoiInfo poi = new PoiInfo();
        poi.name = "武林广场";
        poi.location = new LatLng(30.2742, 120.1551);

        gps.onGetReverseGeoCodeResult(new ReverseGeoCodeResult() {
            @Override
            public List<PoiInfo> getPoiList() {
                List<PoiInfo> pois = new ArrayList<PoiInfo>();
                pois.add(poi);
                return pois;
            }
        });

        assertEquals("武林广场", location.getAddrStr());
        assertEquals("杭州市", location.getCity());
        assertEquals("武林广场", context.getSharedPreferences("elongbdrgc", Context.MODE_PRIVATE).getString("last_address", ""));
        assertEquals(1, received.size());
        // assertSame rather than assertEquals, so the listener must receive the very instance the
        // test set, not an equal copy.
        assertSame(location, received.get(0));
    }
}
