/*
 * Robolectric test of the stored lookups behind the hotel search. Price ranges are saved per
 * destination city as JSON. initPriceRanges turns the ranges into the static price-step array and
 * maximum index of HotelConstants, and a city without ranges falls back to the default array. The
 * city index, name matching and codes come from bundled cities until cacheHotelCities stores an
 * answer. formatCustomerAttribute writes a number as bits.
 */
package tc_home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.PriceRangeDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored data the hotel search page and its city and star/price pickers read: price ranges per
 * city and the city index.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchDataTest {

    /**
     * The Robolectric application, used as the context by every test here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void priceRangesAndStepsFollowTheStoredListOfTheCity() {
        // Only cityId 0201 gets ranges, so 0101 finds none, as the null result below shows.
        PriceRangeDataUtil.savePriceRangeData("{\"priceRangeInfoList\":[{\"destData\":[{\"cityId\":\"0201\"}],"
                + "\"priceRange\":[{\"priceRangeTitle\":\"不限\",\"minPrice\":\"0\",\"maxPrice\":\"-1\"},"
                + "{\"priceRangeTitle\":\"150以下\",\"minPrice\":\"0\",\"maxPrice\":\"150\"},"
                + "{\"priceRangeTitle\":\"500以上\",\"minPrice\":\"500\",\"maxPrice\":\"-1\"}]}]}");

        List<PriceRangeData> ranges = HotelUtils.getPriceRanges(context, "0201");
        assertEquals(3, ranges.size());
        assertEquals("150以下", ranges.get(1).getPriceRangeTitle());
        assertEquals("150", ranges.get(1).getMaxPrice());
        assertNull(HotelUtils.getPriceRanges(context, "0101"));

        // steps of 50 up to the last range's lower bound
        HotelUtils.initPriceRanges(context, "0201");
        // Twelve steps of 50, from 0 to 550, one step past the last range's lower bound of 500, so
        // the last index is 11.
        assertArrayEquals(new int[]{0, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550}, HotelConstants.priceSteps);
        assertEquals(11, HotelConstants.maxPriceStepIndex);
        // a city without ranges goes back to the default steps
        HotelUtils.initPriceRanges(context, "0101");
        // assertSame checks that the default array itself comes back into priceSteps, and not a
        // copy.
        assertSame(HotelConstants.priceStepValues, HotelConstants.priceSteps);
        assertEquals(HotelConstants.priceStepValues.length - 1, HotelConstants.maxPriceStepIndex);
    }

    @Test
    public void cityIdsComeFromTheBundledCitiesUntilTheCityRequestCachesItsOwn() {
        // before any city answer, the bundled cities give a located city its id
        assertEquals("0101", CityDataUtil.getCityIdByName(context, "北京市"));

        // The full list names the city "上海(浦东)". The checks below expect "上海市" to match "上海" and
        // "上海" to give its id 0201.
        JSONObject cities = JSON.parseObject("{\"isNeedUpdata\":true,"
                + "\"hotCities\":[{\"cityName\":\"北京\",\"cityId\":\"0101\",\"pinYin\":\"BeiJing\",\"jianPin\":\"BJ\"}],"
                + "\"allCities\":[{\"cityName\":\"北京\",\"cityId\":\"0101\",\"pinYin\":\"BeiJing\",\"jianPin\":\"BJ\"},"
                + "{\"cityName\":\"上海(浦东)\",\"cityId\":\"0201\",\"pinYin\":\"ShangHai\",\"jianPin\":\"SH\"}]}");
        CityDataUtil.cacheHotelCities(cities);

        // The index has three entries. Entry 1 holds the section keys: 热门 first, then lower-case
        // initials from the pinYin of each city.
        ArrayList index = CityDataUtil.loadCityList(context);
        assertEquals(3, index.size());
        assertEquals("[热门, b, s]", index.get(1).toString());
        assertEquals("上海", CityDataUtil.matchCityName(context, "上海市"));
        assertEquals("0201", CityDataUtil.findCityCode(context, "上海"));

    }

    @Test
    public void customerAttributeIsSentAsItsBitsPaddedToTheWidth() {
        // 5 is binary 101, left-padded with zeros to width 9. 0 becomes nine zeros. 1023 needs ten
        // bits and comes out at full length, neither padded nor cut.
        assertEquals("000000101", HotelUtils.formatCustomerAttribute(5, 9));
        assertEquals("000000000", HotelUtils.formatCustomerAttribute(0, 9));
        assertEquals("1111111111", HotelUtils.formatCustomerAttribute(1023, 9));
    }
}
