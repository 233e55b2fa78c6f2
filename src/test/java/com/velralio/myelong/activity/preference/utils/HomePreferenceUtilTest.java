/*
 * Exercises the home preference helper against real app storage. It reads saved filter preferences
 * kept under a key built from the card number, and it turns the hotel city cache file into a list
 * with one entry per city. It also looks up city price ranges stored as JSON in shared preferences
 * to get a price ceiling and a starting price pair. Setup stores a preference id and runs
 * BasePrefUtil.init before any test reads the card number.
 */
package com.velralio.myelong.activity.preference.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.velralio.base.BaseApplication;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.myelong.activity.preference.entity.CityAndPrice;
import com.velralio.myelong.activity.preference.entity.HotelFilterPreference;
import com.velralio.myelong.activity.preference.entity.SearchCity;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Data of the home preference screen: saved preferences, hotel cities and city price ceilings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomePreferenceUtilTest {

    /**
     * City 0101 has three ranges; the last one has an empty maxPrice, so it is open-ended upward
     * from 600.
     */
    private static final String PRICES = "{\"priceRangeInfoList\":[{\"destData\":[{\"cityId\":\"0101\"}],"
            + "\"priceRange\":[{\"priceRangeTitle\":\"¥150以下\",\"minPrice\":\"100\",\"maxPrice\":\"150\"},"
            + "{\"priceRangeTitle\":\"¥150-300\",\"minPrice\":\"150\",\"maxPrice\":\"300\"},"
            + "{\"priceRangeTitle\":\"¥600以上\",\"minPrice\":\"600\",\"maxPrice\":\"\"}]}]}";

    @Before
    public void setUp() {
        // The user's card number is kept in the app's preferences; a stored id lets init skip
        // making a new one.
        context().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        // init has to run after the id is stored, so it finds that id.
        BasePrefUtil.init();
    }

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void savedPreferencesAreReadForTheCurrentCard() {
        // Nothing is stored yet under this card's key, so the read gives null rather than an empty
        // list.
        assertNull(HomePreferenceUtil.INSTANCE.getHotelFilterPreferenceList());
        String json = "[{\"traveTypeId\":2,\"starcode\":\"3,4\",\"city\":[{\"cityId\":\"101\",\"cityName\":\"北京\",\"min\":200,\"max\":-1}]},"
                + "{\"traveTypeId\":1,\"starcode\":\"-1\"}]";
        // The key is the fixed prefix plus the current card number, so preferences saved for
        // another card are not read.
        PreferencesUtil.putValue("com.dp.android.elong.preference." + User.getInstance().getCardNo(), json, context());

        List<HotelFilterPreference> list = HomePreferenceUtil.INSTANCE.getHotelFilterPreferenceList();
        assertEquals(2, list.size());
        assertEquals(2, list.get(0).traveTypeId);
        assertEquals("3,4", list.get(0).starcode);
        CityAndPrice city = list.get(0).city.get(0);
        assertEquals("101", city.cityId);
        assertEquals(200, city.min);
        // A max of -1 is read back as stored, with no upper bound applied.
        assertEquals(-1, city.max);
        assertEquals("-1", list.get(1).starcode);
    }

    @Test
    public void hotelCitiesAreListedOnceEach() throws Exception {
        // Beijing appears both in the hot group and in group b, so a plain walk over the groups
        // would list it twice.
        HashMap<String, ArrayList<String>> groups = new HashMap<>();
        groups.put("热门", new ArrayList<>(Arrays.asList("北京,beijing,bj,0101")));
        groups.put("b", new ArrayList<>(Arrays.asList("北京,beijing,bj,0101", "保定,baoding,bd,0302")));
        // The cache holds three objects in order: the group map, the list of group keys, and the
        // list of counts.
        ArrayList<Object> data = new ArrayList<>();
        data.add(groups);
        data.add(new ArrayList<>(Arrays.asList("b")));
        data.add(new ArrayList<>(Arrays.asList(1)));
        // Written with Java serialization to the HotelCitiesData file in the cache dir, where the
        // helper reads it.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context().getCacheDir(), "HotelCitiesData")))) {
            out.writeObject(data);
        }

        List<SearchCity> cities = HomePreferenceUtil.INSTANCE.changeHotelCity2SearchEntity(context());
        // Two distinct ids, 0101 and 0302, give two entries even though three city strings are
        // stored.
        assertEquals(2, cities.size());
        HashMap<String, String> byId = new HashMap<>();
        for (SearchCity city : cities) {
            // Each stored string is split on commas: the first part becomes the name and the
            // fourth the id.
            byId.put(city.getCityId(), city.getCityName());
        }
        assertEquals("北京", byId.get("0101"));
        assertEquals("保定", byId.get("0302"));
    }

    @Test
    public void priceCeilingAndStartComeFromTheCityPriceRanges() {
        // The price ranges live under the priceRangeData key of the PriceRangeData preferences
        // file.
        context().getSharedPreferences("PriceRangeData", 0).edit().putString("priceRangeData", PRICES).commit();

        // The ceiling is 600, the minPrice of the open-ended last range and the largest bound in
        // the data.
        assertEquals(600, HomePreferenceUtil.INSTANCE.findOriginPriceByCityId(context(), "0101").max);
        // a city without price data has no ceiling
        assertEquals(0, HomePreferenceUtil.INSTANCE.findOriginPriceByCityId(context(), "0999").max);

        SearchCity fresh = new SearchCity();
        fresh.setCityId("0101");
        fresh.setCityName("北京");
        // A city with no saved prices starts from the lowest minPrice, 100, and a max of 0, and
        // keeps the name of the given city.
        CityAndPrice start = HomePreferenceUtil.INSTANCE.convertRangeData(
                HomePreferenceUtil.INSTANCE.getPriceList(context(), "0101"), fresh);
        assertEquals(100, start.min);
        assertEquals(0, start.max);
        assertEquals("北京", start.cityName);

        SearchCity saved = new SearchCity();
        saved.setCityId("0101");
        saved.min = 150;
        saved.max = 300;
        // When the city already has min and max set, those values are kept, not replaced by the
        // range defaults.
        CityAndPrice kept = HomePreferenceUtil.INSTANCE.convertRangeData(
                HomePreferenceUtil.INSTANCE.getPriceList(context(), "0101"), saved);
        assertEquals(150, kept.min);
        assertEquals(300, kept.max);
    }
}
