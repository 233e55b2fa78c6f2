package com.velralio.globalhotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.activity.fragment.GlobalHotelDetailFragment2;
import com.velralio.globalhotel.base.GlobalHotelApi;
import com.velralio.globalhotel.entity.GlobalHotelListToDetailInfo;
import com.velralio.globalhotel.entity.HotelDatepickerParam;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.request.HotelCommentInfoReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The detail page opened from the hotel list, before the API answers: it shows the list's hotel,
 * the stay and the page's sections around the rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelRestructDetailsActivityTest {

    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    @Before
    public void setUp() {
        // The page asks the API host for its data; the requests are pointed at a closed local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        // Section rows are recorded on show; the recorder reads the app's preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
    }

    @After
    public void tearDown() {
        for (String key : PROXY_KEYS) {
            System.clearProperty(key);
        }
    }

    private GlobalHotelRestructDetailsActivity open() {
        Calendar checkIn = Calendar.getInstance();
        checkIn.add(Calendar.DATE, 3);
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DATE, 2);
        GlobalHotelListToDetailInfo info = new GlobalHotelListToDetailInfo(1234, checkIn, checkOut,
                new ArrayList<>(Arrays.asList(new IHotelRoomPerson(3, "", 0))));
        info.hotelNameCn = "海湾酒店";
        info.hotelStar = "4";
        info.hotelAddressCn = "海滨路1号";
        // as the detail page opens another hotel
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalHotelRestructDetailsActivity.class);
        intent.putExtra("globalHotelListToDetailInfo", info);

        GlobalHotelRestructDetailsActivity activity = Robolectric
                .buildActivity(GlobalHotelRestructDetailsActivity.class, intent).setup().get();
        // The rows are built 10 ms after the page fills its adapter, which it does only after its first
        // frames. The clock is moved here rather than left to the frames, which move it themselves only
        // while the choreographer is not paused.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static List<Integer> rowTypes(ListView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            types.add(((BaseItem) list.getAdapter().getItem(i)).getItemType());
        }
        return types;
    }

    @Test
    public void listHotelStayAndSectionsShowBeforeTheDetailAnswers() {
        GlobalHotelRestructDetailsActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        List<Integer> types = rowTypes(list);
        // head, dates, gap, the rooms' row (loading, or retry once the closed port has answered),
        // comment, details, around, end
        assertEquals(8, types.size());
        assertEquals(Arrays.asList(50, 49, 61), types.subList(0, 3));
        assertEquals(Arrays.asList(66, 65, 67, 70), types.subList(4, 8));

        View head = list.getAdapter().getView(0, null, list);
        assertEquals("海湾酒店", ((TextView) head.findViewById(R.id.gh_row_title)).getText().toString());
        assertEquals("4星  海滨路1号", ((TextView) head.findViewById(R.id.gh_row_desc)).getText().toString());
        View dates = list.getAdapter().getView(1, null, list);
        assertEquals("2晚", ((TextView) dates.findViewById(R.id.tv_count_date_global_hotel_restruct_details)).getText().toString());
        assertEquals("3", ((TextView) dates.findViewById(R.id.tv_adults_count_global_hotel_restruct_details)).getText().toString());
    }

    @Test
    public void roomsOfTheDetailAnswerShowUnderTheStay() {
        GlobalHotelRestructDetailsActivity activity = open();
        GlobalHotelDetailFragment2 page = (GlobalHotelDetailFragment2) activity.getFragmentManager().findFragmentByTag("detail");
        HotelCommentInfoReq option = new HotelCommentInfoReq();
        option.setHusky(GlobalHotelApi.getHotelDetailList);
        option.setTag("init");
        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"roomProducts\":[{\"roomType\":2,"
                + "\"roomBaseInfo\":{\"roomId\":1,\"roomName\":\"海景房\",\"roomType\":2},"
                + "\"ihotelProductList\":[{\"roomName\":\"海景房\",\"roomLeft\":2,\"filterList\":[],"
                + "\"providerInfo\":{\"providerId\":1},"
                + "\"elongSalePrice\":{\"avgShowPrice\":500,\"avgShowPriceExcludeTaxes\":450,\"avgTaxesAndFees\":50}}]}]}");

        page.onTaskPost(new ElongRequest(option, page), answer);
        // rows are rebuilt 10 ms after a change
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);

        ListView list = (ListView) activity.findViewById(R.id.listview);
        // head, dates, gap, the room (open), its one offer, gap, comment, details, around, end
        assertEquals(Arrays.asList(50, 49, 61, 56, 58, 61, 66, 65, 67, 70), rowTypes(list));
        View room = list.getAdapter().getView(3, null, list);
        assertEquals("海景房", ((TextView) room.findViewById(R.id.gh_row_title)).getText().toString());
        assertEquals("¥450起", ((TextView) room.findViewById(R.id.gh_row_desc)).getText().toString());
        View offer = list.getAdapter().getView(4, null, list);
        assertEquals("仅剩2间", ((TextView) offer.findViewById(R.id.tv_left_room_num)).getText().toString());
        // the taxes on top of the price are named with their amount
        String tax = ((TextView) offer.findViewById(R.id.tv_tax_price)).getText().toString();
        assertEquals(activity.getString(R.string.gh_global_hotel_detail_room_list_tax, "50"), tax);
        assertTrue(tax, tax.contains("50"));
    }

    @Test
    public void eachDateOfTheStayOpensThePickerOnThatDate() {
        GlobalHotelRestructDetailsActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        View dates = list.getAdapter().getView(1, null, list);

        dates.findViewById(R.id.layout_date_global_hotel_restruct_details_leave).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GlobalHotelRestructDatePickerPopActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(((HotelDatepickerParam) picker.getSerializableExtra("HotelDatepickerParam")).pickerFromCheckout);

        dates.findViewById(R.id.layout_date_global_hotel_restruct_details_arrive).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertFalse(((HotelDatepickerParam) picker.getSerializableExtra("HotelDatepickerParam")).pickerFromCheckout);
    }
}
