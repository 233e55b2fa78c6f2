/*
 * Opens the international hotel list the ways its callers do and checks the list request each one
 * makes. It then feeds a fake answer and checks the rows, the detail page a row opens and the
 * error toast. Requests are held from setup to teardown and read back with listRequest, whose
 * count covers every list request made in the test so far. The callers covered are a scanned code
 * through QrCodeJump, a web page's h5Data JSON, the home page's filter entity as Gson JSON, and an
 * app link routed through the home tabs.
 */
package com.velralio.globalhotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.dp.android.elong.QrCodeJump;
import com.google.gson.Gson;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.globalhotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.entity.GlobalHotelListToDetailInfo;
import com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity;
import com.velralio.globalhotel.entity.request.AsyncRefreshHotelListRequest;
import com.velralio.globalhotel.service.preload.PreLoadListV2Req;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The international hotel list opened by its callers: it asks for their search and lists the answer. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelListActivityTest {

    /**
     * Caller activity: the intents it starts queue on its shadow, where the tests pick them up.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        HeldRequests.hold();
        // the request headers read the app preferences
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
    }

    /**
     * Builds and sets up the list page. The controller is not kept, so only the link test tears
     * its pages down itself.
     */
    private static GlobalHotelListActivity open(Intent intent) {
        return Robolectric.buildActivity(GlobalHotelListActivity.class, intent).setup().get();
    }

    /** the list request the page made, the latest of count */
    private static PreLoadListV2Req listRequest(int count) {
        // count is cumulative: the third page opened waits for three list requests and takes the
        // last one, at index count - 1.
        return HeldRequests.await(PreLoadListV2Req.class, count).get(count - 1);
    }

    /**
     * Inflates a fresh row with no convertView and reads one TextView's text from it.
     */
    private static String row(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void eachCallersSearchIsAskedFor() {
        // a scanned code: hotelData with the city and dates
        QrCodeJump.openGlobalHotelList(from, "178236", "2026-12-19", "2026-12-21", "曼谷", null, null, null, false);
        // The intent QrCodeJump started is opened as the list page.
        open(shadowOf(from).getNextStartedActivity());
        PreLoadListV2Req req = listRequest(1);
        // The region string arrives as the int region id and the dates pass through unchanged.
        // With the room arguments passed as null, one room of 2 adults is asked for.
        assertEquals(178236, req.regionId);
        assertEquals("2026-12-19", req.checkInDate);
        assertEquals("2026-12-21", req.checkOutDate);
        assertEquals(2, req.roomInfos.get(0).adultNum);

        // a web link: h5Data, as the home tab writes its H5ToHotelListEntity
        open(new Intent(from, GlobalHotelListActivity.class).putExtra("isFromH5", true).putExtra("h5Data",
                "{\"checkInDate\":\"2026-12-20\",\"checkOutDate\":\"2026-12-22\",\"cityId\":\"1000\",\"cityName\":\"%E6%9B%BC%E8%B0%B7\"}"));
        // The cityId string in h5Data becomes the int region id 1000, and the later check-out date
        // replaces the earlier page's.
        req = listRequest(2);
        assertEquals(1000, req.regionId);
        assertEquals("2026-12-22", req.checkOutDate);

        // the home page's region entry: the filter entity as Gson JSON under its class name
        GlobalHotelSearchFilterEntity home = new GlobalHotelSearchFilterEntity();
        // The region id and city name travel inside the Gson JSON under the entity's class name,
        // and the title shows that city name.
        home.regionId = 100003201;
        home.globalCityName = "香港";
        home.checkInDate = Calendar.getInstance();
        home.checkOutDate = Calendar.getInstance();
        home.checkOutDate.add(Calendar.DATE, 1);
        GlobalHotelListActivity list = open(new Intent(from, GlobalHotelListActivity.class).putExtra("extra_indexfrom", true)
                .putExtra(GlobalHotelSearchFilterEntity.class.getName(), new Gson().toJson(home)));
        assertEquals(100003201, listRequest(3).regionId);
        assertEquals("香港", ((TextView) list.findViewById(R.id.gh_list_title)).getText().toString());
    }

    @Test
    public void aWebLinkWithOnlyALocationShowsItsCityAndSearchesThere() {
        // the home tabs open the list for an elong://ihotel/hotelList link, its city name URL-encoded
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elong://ihotel/hotelList?checkInString=2026-12-20"
                + "&checkOutString=2026-12-22&cityName=%E6%9B%BC%E8%B0%B7&longitude=100.5&latitude=13.75"))
                .putExtra("selfScheme", "elong");
        // create alone, without setup, is enough for the home tabs to handle the link and start
        // pages.
        ActivityController<TabHomeActivity> home = Robolectric.buildActivity(TabHomeActivity.class, link).create();
        HeldRequests.hold(); // the home tabs release the app's requests
        // the link goes on to the scanned-code handling too, which starts its page last
        shadowOf(home.get()).getNextStartedActivity();
        // This second started intent is the list page, and it is opened with exactly the extras
        // the home tabs gave it.
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(GlobalHotelListActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<GlobalHotelListActivity> list = Robolectric.buildActivity(GlobalHotelListActivity.class, started).setup();
        assertEquals("曼谷", ((TextView) list.get().findViewById(R.id.gh_list_title)).getText().toString());
        PreLoadListV2Req req = listRequest(1);
        // A link with only coordinates and a URL-encoded city name gives region id 0 and sends the
        // latitude and longitude in latlngInfo, while the title shows the city name decoded.
        assertEquals(0, req.regionId);
        assertEquals(13.75, req.latlngInfo.latiude, 0);
        assertEquals(100.5, req.latlngInfo.longitude, 0);
        // The controllers here are kept, so both pages are torn down, the list before the home
        // tabs.
        list.pause().stop().destroy();
        home.destroy();
    }

    @Test
    public void theAnswersHotelsAreListedAndOpenTheirDetail() {
        QrCodeJump.openGlobalHotelList(from, "178236", "2026-12-19", "2026-12-21", "曼谷", null, null, null, false);
        GlobalHotelListActivity list = open(shadowOf(from).getNextStartedActivity());
        RequestOption option = new RequestOption();
        ElongRequest request = new ElongRequest(option, list);
        // The faked request has an empty option and caching turned on, and the same request object
        // is reused for the error further down.
        request.setCacheEnabled(true);
        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"hotelTotalCount\":2,\"regionInfo\":{\"regionNameCn\":\"曼谷\",\"regionId\":178236},"
                + "\"hotelInfos\":[{\"hotelId\":11,\"hotelNameCn\":\"河畔酒店\",\"hotelStar\":\"5\",\"district\":\"是隆\",\"hotelLowestPrice\":680},"
                + "{\"hotelId\":12,\"hotelNameCn\":\"素坤逸酒店\",\"refreshStatus\":1}],\"enableAsyncPrice\":1,\"asyncReqStep\":[1]}");
        // The answer reaches the page as if its own request had returned.
        list.onTaskPost(request, answer);

        // The title is the region name with the hotel total in brackets.
        assertEquals("曼谷(2)", ((TextView) list.findViewById(R.id.gh_list_title)).getText().toString());
        ListView hotels = (ListView) list.findViewById(R.id.gh_list_hotels);
        assertEquals("河畔酒店", row(hotels, 0, R.id.gh_row_title));
        // The description joins the star with 星 and the district with two spaces. The action shows
        // the lowest price as ¥ and 起, and a hotel with refreshStatus 1 and no price shows 查价中
        // instead.
        assertEquals("5星  是隆", row(hotels, 0, R.id.gh_row_desc));
        assertEquals("¥680起", row(hotels, 0, R.id.gh_row_action));
        assertEquals("查价中", row(hotels, 1, R.id.gh_row_action));
        // the hotel whose price is still being found is asked for again
        assertEquals(12, HeldRequests.await(AsyncRefreshHotelListRequest.class, 1).get(0).asyncRefreshHotelList2.get(0).hotelId);

        // Clicking the first row starts the detail page with a GlobalHotelListToDetailInfo
        // carrying that hotel's id and Chinese name.
        hotels.getAdapter().getView(0, null, hotels).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GlobalHotelRestructDetailsActivity.class.getName(), detail.getComponent().getClassName());
        GlobalHotelListToDetailInfo info = (GlobalHotelListToDetailInfo) detail.getSerializableExtra("globalHotelListToDetailInfo");
        assertEquals(11, info.hotelId);
        assertEquals("河畔酒店", info.hotelNameCn);

        // A network error on the same request shows the connection failure toast.
        list.onTaskError(request, new NetFrameworkError("timeout", -1));
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
