package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.velralio.abtest.utils.ABTConfig;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The order fill-in page opened the way the booking helper opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HotelOrderActivityTest {

    @Before
    public void setUp() {
        // The page's event records read the preferences through the application's context, which
        // the app start hands to BasePrefUtil.
        ReflectionHelpers.setStaticField(BasePrefUtil.class, "context", RuntimeEnvironment.getApplication());
        // No experiment config is stored, so every experiment reads its default group.
        ReflectionHelpers.setStaticField(com.velralio.abtest.ABTUtils.class, "config",
                new ABTConfig(RuntimeEnvironment.getApplication(), "", null, null));
    }

    private static HotelOrderActivity open(String vouchSet) {
        Room room = JSON.parseObject("{\"PayType\":0,\"MinCheckInRooms\":1,\"ProductId\":\"p1\",\"Tags\":[],"
                + "\"PriceInfo\":{\"FirstDayPrice\":300,\"TotalPrice\":300,\"TotalPriceRmb\":300,\"FirstDayPriceRmb\":300,\"currency\":\"RMB\"},"
                + "\"ratePlanInfo\":{}" + vouchSet + "}", Room.class, Feature.SupportNonPublicField);
        room.setRoomGroupInfo(JSON.parseObject("{\"name\":\"Deluxe King\"}", RoomGroupInfo.class,
                Feature.SupportNonPublicField));
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        param.HotelId = "h1";
        param.HotelName = "Lakeside Hotel";
        param.CityName = "Beijing";
        param.RoomInfo = room;
        param.pageType = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderActivity.class);
        intent.putExtra("HotelOrderSubmitParam", param);
        return Robolectric.buildActivity(HotelOrderActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheHotelAndTheNextStepForTheRoom() {
        HotelOrderActivity page = open("");
        assertEquals("Lakeside Hotel",
                ((TextView) page.findViewById(R.id.common_head_title_center)).getText().toString());
        assertEquals(page.getString(R.string.ih_vup_commit),
                ((TextView) page.findViewById(R.id.hotelorder_fillin_next)).getText().toString());

        // A room that must always be guaranteed goes on to the guarantee step.
        HotelOrderActivity vouched = open(",\"VouchSet\":{\"IsRoomCountVouch\":false,\"IsArriveTimeVouch\":false,\"VouchMoneyType\":1}");
        assertEquals(page.getString(R.string.ih_goto_vouch),
                ((TextView) vouched.findViewById(R.id.hotelorder_fillin_next)).getText().toString());
    }
}
