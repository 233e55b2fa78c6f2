/*
 * Seeds a stored id and a cached city answer, then asks CitySelectFragmentServiceImpl for a
 * fragment with a JSON request string and attaches it to a bare Activity. The list fills
 * asynchronously, so the test polls the main looper until the ListView has rows. It then scans the
 * rows for 上海 and clicks that row. It expects the activity to finish with RESULT_OK and a
 * "regionResponseData" JSON extra that carries the city's id and Chinese name.
 */
package tc_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.hotel.entity.CityInfo;
import com.velralio.hotel.serviceimpl.CitySelectFragmentServiceImpl;
import com.velralio.utils.CityDataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The hotel city picker, built by the city-select service as the city screen asks for it, lists the
 * cities that the start's city request cached.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCitySelectFragmentTest {

    /**
     * The id is written with commit, which is synchronous, before BasePrefUtil.init is called.
     */
    @Before
    public void storeAnIdAndTheCities() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        // 北京 is in both the hot and the full list. 上海 is only in allCities, so the test has to
        // find it among the per-city rows.
        CityDataUtil.cacheHotelCities(JSON.parseObject("{\"isNeedUpdata\":true,"
                + "\"hotCities\":[{\"cityName\":\"北京\",\"cityId\":\"0101\",\"pinYin\":\"BeiJing\",\"jianPin\":\"BJ\"}],"
                + "\"allCities\":[{\"cityName\":\"北京\",\"cityId\":\"0101\",\"pinYin\":\"BeiJing\",\"jianPin\":\"BJ\"},"
                + "{\"cityName\":\"上海\",\"cityId\":\"0201\",\"pinYin\":\"ShangHai\",\"jianPin\":\"SH\"}]}"));
    }

    @Test
    public void listsTheCachedCitiesAndReturnsThePickedOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the region city screen (cityShowType 3) asks the service for its page
        Fragment page = new CitySelectFragmentServiceImpl().getFragment("{\"cityShowType\":3,\"getPageType\":1}");
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ListView list = (ListView) page.getView().findViewById(R.id.city_select_list);
        // Polls up to 100 times, about two seconds at most, until the adapter holds more than two
        // items. Each round runs UI tasks, delayed ones included, and idles the main looper. If
        // the list never fills, the 上海 assertion below fails.
        for (int i = 0; i < 100 && !(list.getAdapter() != null && list.getAdapter().getCount() > 2); i++) {
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter adapter = list.getAdapter();
        int shanghai = -1;
        // after the history header comes the hot-city grid row, then one row a city
        for (int i = list.getHeaderViewsCount() + 1; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not CityInfo are passed over.
            if (item instanceof CityInfo && "上海".equals(((CityInfo) item).getName())) {
                shanghai = i;
            }
        }
        assertTrue("上海 is listed", shanghai >= 0);

        // Position and id are both the row index, and a null view is enough for the item-click
        // listener.
        list.performItemClick(null, shanghai, shanghai);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(result);
        // The extra is a JSON string. regionId must be the cached cityId 0201 and regionNameCn the
        // city name.
        JSONObject region = JSON.parseObject(result.getStringExtra("regionResponseData"));
        assertEquals("0201", region.getString("regionId"));
        assertEquals("上海", region.getString("regionNameCn"));
    }
}
