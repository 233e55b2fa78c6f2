/*
 * Tests the fill-in page's rules for when a pay-at-hotel room needs a guarantee and what amount
 * type applies, and how the default holding time and arrival time type are chosen. Rooms are built
 * in code with three small helpers or parsed from JSON. In the `isNeedVouch` calls, the second
 * argument is the chosen holding-time index, with -1 meaning none, and the third is the room
 * count.
 */
package com.velralio.hotel.activity.fillin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.VouchResult;
import com.velralio.hotel.entity.VouchSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The guarantee (vouch) and holding-time rules of the order fill-in page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelOrderFillinUtilsTest {

    /**
     * Builds a holding-time option with the shown time, whether it needs a guarantee and whether
     * it is the default.
     */
    private static HoldingTimeItem option(String time, boolean needVouch, boolean isDefault) {
        HoldingTimeItem item = new HoldingTimeItem();
        item.ShowTime = time;
        item.NeedVouch = needVouch;
        item.IsDefault = isDefault;
        return item;
    }

    /**
     * Builds a vouch set that guarantees by room count at or above `count`, by arrival time, or
     * neither, with the given amount type.
     */
    private static VouchSet vouchSet(boolean byCount, int count, boolean byTime, int moneyType) {
        VouchSet set = new VouchSet();
        set.IsRoomCountVouch = byCount;
        set.RoomCount = count;
        set.IsArriveTimeVouch = byTime;
        set.VouchMoneyType = moneyType;
        return set;
    }

    /**
     * The options are copied into an `ArrayList`, because `Arrays.asList` gives a fixed-size view.
     */
    private static Room payAtHotel(VouchSet set, HoldingTimeItem... options) {
        Room room = new Room();
        room.PayType = Room.PAYTYPE_PAYATHOTEL;
        room.setVouchSet(set);
        room.HoldingTimeOptions = new ArrayList<HoldingTimeItem>(Arrays.asList(options));
        return room;
    }

    @Test
    public void prepayRoomsNeverNeedAGuarantee() {
        // These settings make a pay-at-hotel room always need a guarantee with type 2, as the
        // unconditional test shows; switching to prepay overrides that.
        Room room = payAtHotel(vouchSet(false, 0, false, 2));
        room.PayType = Room.PAYTYPE_PREPAY;
        assertFalse(HotelOrderFillinUtils.isNeedVouch(room, -1, 1, 0));
        // A prepay room gets amount type 0, no guarantee, whatever the vouch set says.
        assertEquals(0, HotelOrderFillinUtils.getVouchMoneyType(room, -1));
    }

    @Test
    public void roomCountGuaranteeStartsAtTheThreshold() {
        Room room = payAtHotel(vouchSet(true, 3, false, 1));
        // With a threshold of 3 rooms, 2 is below it, while 3 and 4 both need a guarantee, so the
        // bound is inclusive.
        assertFalse(HotelOrderFillinUtils.isNeedVouch(room, -1, 2, 0));
        assertTrue(HotelOrderFillinUtils.isNeedVouch(room, -1, 3, 0));
        assertTrue(HotelOrderFillinUtils.isNeedVouch(room, -1, 4, 0));
    }

    @Test
    public void arriveTimeGuaranteeFollowsTheChosenOption() {
        Room room = payAtHotel(vouchSet(false, 0, true, 1),
                option("18:00", false, true), option("22:00", true, false));
        // Index 0 is the 18:00 option with no guarantee, and index 1 is the 22:00 option that
        // needs one.
        assertFalse(HotelOrderFillinUtils.isNeedVouch(room, 0, 1, 0));
        assertTrue(HotelOrderFillinUtils.isNeedVouch(room, 1, 1, 0));
        // No choice or a stale index asks for nothing.
        assertFalse(HotelOrderFillinUtils.isNeedVouch(room, -1, 1, 0));
        // Index 2 is past the two options and is treated the same as no choice.
        assertFalse(HotelOrderFillinUtils.isNeedVouch(room, 2, 1, 0));
        // The amount type goes with it: none for the early option, first night for the late one.
        assertEquals(0, HotelOrderFillinUtils.getVouchMoneyType(room, 0));
        // The late option takes the set's amount type, 1.
        assertEquals(1, HotelOrderFillinUtils.getVouchMoneyType(room, 1));
    }

    @Test
    public void unconditionalGuaranteeAppliesToEveryChoice() {
        // Neither count nor time is set, so a guarantee applies with no choice (-1) as well as
        // with the one option, and the amount type is the set's 2.
        Room room = payAtHotel(vouchSet(false, 0, false, 2), option("18:00", false, true));
        assertTrue(HotelOrderFillinUtils.isNeedVouch(room, -1, 1, 0));
        assertTrue(HotelOrderFillinUtils.isNeedVouch(room, 0, 1, 0));
        assertEquals(2, HotelOrderFillinUtils.getVouchMoneyType(room, 0));
    }

    @Test
    public void serverVouchResultAddsTheCreditGuarantee() {
        // No vouch set is given, so the answer follows each option's own guarantee flag.
        Room room = payAtHotel(null, option("18:00", false, true), option("22:00", true, false));
        room.setVouchResult(new VouchResult());
        assertFalse(HotelOrderFillinUtils.isNeedVouch(room, 0, 1, 0));
        assertTrue(HotelOrderFillinUtils.isNeedVouch(room, 1, 1, 0));
        // Setting bit 4 (value 16) of the vouch result makes even the early option need a
        // guarantee.
        room.getVouchResult().setVouchType(1 << 4);
        assertTrue(HotelOrderFillinUtils.isNeedVouch(room, 0, 1, 0));
    }

    @Test
    public void vouchSetFromTheProductJsonIsRead() {
        // The JSON keys match the public field names. With `RoomCount` 2 and 2 rooms, the
        // inclusive threshold is reached.
        Room room = JSON.parseObject("{\"PayType\":0,\"MinCheckInRooms\":2,"
                + "\"VouchSet\":{\"IsRoomCountVouch\":true,\"RoomCount\":2}}", Room.class);
        assertTrue(HotelOrderFillinUtils.isNeedVouch(room, -1, 2, 0));
        // The getter returns the same object as the public field that JSON parsing filled.
        assertSame(room.getVouchSet(), room.VouchSet);
        assertEquals(2, room.MinCheckInRooms);
    }

    @Test
    public void defaultHoldingTimeIsTheMarkedOptionElseTheFirst() {
        HoldingTimeItem first = option("18:00", false, false);
        HoldingTimeItem marked = option("20:00", false, true);
        // The marked option wins even though it comes second.
        assertSame(marked, HotelOrderFillinUtils.getDefaultHoldingTimeItem(Arrays.asList(first, marked)));
        assertSame(first, HotelOrderFillinUtils.getDefaultHoldingTimeItem(Arrays.asList(first)));
        // An empty list gives null.
        assertNull(HotelOrderFillinUtils.getDefaultHoldingTimeItem(new ArrayList<HoldingTimeItem>()));
    }

    @Test
    public void arriveTimeTypeComesFromTheOptionsTheRoomHas() {
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        // One ordinary option gives type 0.
        param.RoomInfo = payAtHotel(null, option("18:00", false, true));
        assertEquals(0, HotelOrderFillinUtils.getArriveTimeType(param, false, 1, 0));

        // Parsed from JSON so that `onlyRightNowArray` is set on the option.
        HoldingTimeItem rightNow = JSON.parseObject("{\"ShowTime\":\"now\",\"onlyRightNowArray\":true}",
                HoldingTimeItem.class);
        param.RoomInfo = payAtHotel(null, rightNow);
        List<HoldingTimeItem> today = new ArrayList<HoldingTimeItem>();
        today.add(option("14:00", false, true));
        // Today's default options are filled in next to the lone "right now" option.
        param.RoomInfo.DefaultOptionsForToday = today;
        // A lone "right now" option counts only while immediate booking is on.
        assertEquals(0, HotelOrderFillinUtils.getArriveTimeType(param, true, 1, 0));
        assertEquals(1, HotelOrderFillinUtils.getArriveTimeType(param, false, 1, 0));

        // A room with no options at all gives type 2.
        param.RoomInfo = payAtHotel(null);
        assertEquals(2, HotelOrderFillinUtils.getArriveTimeType(param, false, 1, 0));
    }
}
