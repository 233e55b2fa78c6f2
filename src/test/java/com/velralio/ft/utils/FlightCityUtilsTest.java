/*
 * Reads the domestic and international city maps bundled with the app and checks their letter
 * groups and hot cities. clearCityMap runs before either read. Each map is keyed by lowercase
 * letters plus a "HotCityList" entry, and each value is a list of CityInfo.
 */
package com.velralio.ft.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velralio.ft.entity.CityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flight city page's lists before the server has sent any: the ones bundled with the app. */
@RunWith(RobolectricTestRunner.class)
public class FlightCityUtilsTest {

    /**
     * Each city becomes its name, a space and its three-letter code, so one contains check covers
     * both.
     */
    private static List<String> names(List<CityInfo> cities) {
        List<String> names = new ArrayList<>();
        for (CityInfo city : cities) {
            names.add(city.getName() + " " + city.getThreeLetter());
        }
        return names;
    }

    @Test
    public void theBundledListsHoldCitiesUnderTheirLettersAndHotCities() {
        FlightCityUtils.clearCityMap();
        @SuppressWarnings("unchecked")
        Map<String, List<CityInfo>> domestic = (Map<String, List<CityInfo>>) FlightCityUtils.readDemosticObject(RuntimeEnvironment.getApplication());
        assertTrue(names(domestic.get("b")).contains("北京 BJS"));
        assertTrue(names(domestic.get("x")).contains("西安 SIA"));
        // The bundled domestic list has exactly four hot cities, and the first "b" city lists its
        // airports.
        assertEquals(4, domestic.get("HotCityList").size());
        assertTrue(domestic.get("b").get(0).airports.contains("首都国际机场"));

        @SuppressWarnings("unchecked")
        Map<String, List<CityInfo>> global = (Map<String, List<CityInfo>>) FlightCityUtils.readGlobalObject(RuntimeEnvironment.getApplication());
        assertTrue(names(global.get("d")).contains("东京 TYO"));
        // International cities also carry their country, which the first "d" city shows.
        assertEquals("日本", global.get("d").get(0).countryName);
        assertEquals(4, global.get("HotCityList").size());
    }
}
