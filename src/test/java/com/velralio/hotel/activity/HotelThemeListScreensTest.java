/*
 * Robolectric tests for the theme recommendation list, the map it opens, and the popularity
 * ranking page. The pages are opened offline. answerList then feeds each page a canned hotel list
 * answer through its own onTaskPost, so the page's response handling runs without a request. The
 * theme test checks the list rows and follows the map button into a real map page. The ranking
 * test checks which ranking tab is selected and that the list is filled.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.MapView;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.RankingListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

/** The theme (talent) recommendation list and the map it opens, as the hotel list opens them. */
@RunWith(RobolectricTestRunner.class)
public class HotelThemeListScreensTest {

    /**
     * Two hotels with bd09 coordinates. The string contains "]}" only once, at its end, so the
     * ranking test's replace adds the cityHotelRankings array right after HotelList.
     */
    private static final String TWO_HOTELS = "{\"IsError\":false,\"HotelList\":["
            + "{\"HotelId\":\"h1\",\"HotelName\":\"甲酒店\",\"hotelLocationInfo\":{\"latbd09\":39.91,\"lngbd09\":116.40}},"
            + "{\"HotelId\":\"h2\",\"HotelName\":\"乙酒店\",\"hotelLocationInfo\":{\"latbd09\":39.92,\"lngbd09\":116.41}}]}";

    @Before
    public void setUp() {
        ScreenTestSetup.noNetwork();
        ScreenTestSetup.appPreferences();
    }

    @After
    public void tearDown() {
        ScreenTestSetup.restoreNetwork();
    }

    /**
     * Builds a response for an option naming HotelAPI.hotelListV4 with tag 1 and passes it to the
     * page's onTaskPost. The page then handles it as if that request had returned json.
     */
    private static void answerList(BaseVolleyActivity<?> page, String json) {
        RequestOption option = new RequestOption();
        option.setHusky(HotelAPI.hotelListV4);
        option.setTag(1);
        StringResponse response = new StringResponse();
        response.setContent(json);
        page.onTaskPost(new ElongRequest(option, null), response);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenTestSetup.settle();
        return activity;
    }

    @Test
    public void themeListShowsTheRecommendedHotelsAndOpensThemOnTheMap() {
        // as the hotel list's theme row builds it
        HotelSearchParam param = new HotelSearchParam();
        param.CityID = "0101";
        param.CityName = "北京";
        ArrayList<Integer> themeIds = new ArrayList<Integer>();
        themeIds.add(12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListTalentRecommendActivity.class);
        // The search param and keyword are passed as Serializable extras here, not as JSON
        // strings.
        intent.putExtra("HotelSearchParamToTalentRecommend", param);
        intent.putExtra("themeName", "亲子酒店");
        intent.putExtra("themeId", 12);
        intent.putExtra("keywordinfo", new HotelKeyword());
        // One theme id, the same as the single themeId extra.
        intent.putIntegerArrayListExtra("talentRecomendIds", themeIds);
        HotelListTalentRecommendActivity activity = open(HotelListTalentRecommendActivity.class, intent);

        answerList(activity, TWO_HOTELS);

        assertEquals("推荐列表", text(activity, R.id.common_head_title));
        ListView list = (ListView) activity.findViewById(R.id.hotel_list_talent_recommend_results);
        // the theme header and the two hotels
        assertEquals(3, list.getAdapter().getCount());

        activity.findViewById(R.id.common_head_map).performClick();
        // The map button starts the map page, and its intent is replayed here to open that page.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelListMapActivity.class.getName(), map.getComponent().getClassName());
        HotelListMapActivity mapPage = open(HotelListMapActivity.class, map);

        assertEquals("推荐列表", text(mapPage, R.id.common_head_title));
        // The map keeps the list's title, and its edit control is hidden.
        assertEquals(View.GONE, mapPage.findViewById(R.id.hotel_list_map_edit).getVisibility());
        // At least one overlay per hotel, so two hotels give at least two.
        assertTrue(((MapView) mapPage.findViewById(R.id.mapView)).getMap().getOverlays().size() >= 2);
    }

    @Test
    public void popularityRankingShowsTheCitysRankingsWithTheHotelsOneChosen() {
        // as the details page's ranking row builds it, with the hotel's first ranked list
        RankingListInfo rank = JSON.parseObject("{\"id\":7,\"rank\":3,\"levelName\":\"朝阳区\"}", RankingListInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelRenQiRankingListActivity.class);
        intent.putExtra("cityId", "0101");
        intent.putExtra("cityName", "北京");
        intent.putExtra("checkInDate", Calendar.getInstance());
        intent.putExtra("checkOutDate", Calendar.getInstance());
        intent.putExtra("HotelSearchParam", new HotelSearchParam());
        intent.putExtra("rankInfo", rank);
        HotelRenQiRankingListActivity activity = open(HotelRenQiRankingListActivity.class, intent);

        // Adds two rankings, ids 5 and 7, to the same two-hotel answer.
        answerList(activity, TWO_HOTELS.replace("]}", "],\"cityHotelRankings\":["
                + "{\"hotelRankingType\":\"人气榜\",\"hotelRankingId\":5},"
                + "{\"hotelRankingType\":\"好评榜\",\"hotelRankingId\":7}]}"));

        assertEquals("朝阳区", text(activity, R.id.hotel_detail_renqi_head_rank_area));
        assertEquals("好评榜", text(activity, R.id.item_renqi_type_name2));
        assertTrue(activity.findViewById(R.id.item_renqi_type_name2).isSelected());
        // Only two rankings exist, so the third tab's slot is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.item_renqi_type_name_back3).getVisibility());
        assertTrue(((ListView) activity.findViewById(R.id.hotel_renqi_ranking_list)).getAdapter().getCount() >= 2);
    }
}
