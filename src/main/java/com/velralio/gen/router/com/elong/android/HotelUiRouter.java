/*
 * Registers the hotel module's twenty routes under the host "com.velralio.android.hotel". After
 * the PatchProxy check and base setup, initMap puts each path key and its class into the inherited
 * routeMapper. The entries run from order-management screens in the myelong subpackage, through
 * three payment classes from the payment subpackage, to the search, list, detail and date-picker
 * activities.
 */
package com.velralio.gen.router.com.elong.android;

import com.velralio.comp_service.router.ui.BaseCompRouter;
import com.velralio.hotel.activity.HotelDatePickerActivity;
import com.velralio.hotel.activity.HotelDatePickerNewActivity;
import com.velralio.hotel.activity.HotelDetailsActivity;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelDetailsMapActivity;
import com.velralio.hotel.activity.HotelMyTransferentialOrderActivity;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelPhotosWithDiscriptionActivity;
import com.velralio.hotel.activity.HotelSearchKeyWordSelectActivityNew;
import com.velralio.hotel.activity.HotelTransferRoomFillinActivity;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.activity.TestHotelDetailActivity;
import com.velralio.hotel.activity.myelong.HotelOrderDetailsActivity;
import com.velralio.hotel.activity.myelong.HotelOrderFlowActivity;
import com.velralio.hotel.activity.myelong.HotelOrderTradeFlowActivity;
import com.velralio.hotel.activity.myelong.OrderManagerHotelListActivity;
import com.velralio.hotel.activity.myelong.OrderManagerHotelListLoginActivity;
import com.velralio.hotel.activity.payment.BookingHotelPaymentCounter;
import com.velralio.hotel.activity.payment.PreHotelPaymengCounterImpl;
import com.velralio.hotel.activity.payment.VouchHotelPaymengCounterImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotelUiRouter extends BaseCompRouter {
    /**
     * Public static slot that PatchProxy consults at the start of initMap; while no patch is set,
     * initMap runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initMap() {
        // Hot-patch hook: a loaded patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9624, new Class[0], void.class).isSupported) {
            return;
        }
        super.initMap();

        // The first six targets come from the hotel.activity.myelong subpackage; each key repeats
        // the simple class name.
        routeMapper.put("/HotelOrderDetailsActivity",
                HotelOrderDetailsActivity.class);
        routeMapper.put("/OrderManagerHotelListActivity",
                OrderManagerHotelListActivity.class);
        routeMapper.put("/OrderManagerHotelListLoginActivity",
                OrderManagerHotelListLoginActivity.class);
        routeMapper.put("/HotelOrderFlowActivity",
                HotelOrderFlowActivity.class);
        routeMapper.put("/HotelOrderTradeFlowActivity",
                HotelOrderTradeFlowActivity.class);
        routeMapper.put("/HotelMyTransferentialOrderActivity",
                HotelMyTransferentialOrderActivity.class);
        routeMapper.put("/HotelDetailsMapActivity",
                HotelDetailsMapActivity.class);
        routeMapper.put("/HotelOrderActivity",
                HotelOrderActivity.class);
        // Payment-counter classes from hotel.activity.payment; the key strings copy each class
        // name character for character, so callers must match that exact spelling.
        routeMapper.put("/PreHotelPaymengCounterImpl",
                PreHotelPaymengCounterImpl.class);
        routeMapper.put("/VouchHotelPaymengCounterImpl",
                VouchHotelPaymengCounterImpl.class);
        routeMapper.put("/BookingHotelPaymentCounter",
                BookingHotelPaymentCounter.class);
        // Old and new variants are registered side by side under separate keys, such as
        // "/HotelDatePickerNewActivity" here and "/HotelDatePickerActivity" below, so callers
        // choose a version by key and neither entry replaces the other.
        routeMapper.put("/HotelDatePickerNewActivity",
                HotelDatePickerNewActivity.class);
        routeMapper.put("/HotelPhotosWithDiscriptionActivity",
                HotelPhotosWithDiscriptionActivity.class);
        // TestHotelDetailActivity has its own key alongside "/HotelDetailsActivity" and
        // "/HotelDetailsActivityNew": three keys for three distinct detail classes.
        routeMapper.put("/TestHotelDetailActivity",
                TestHotelDetailActivity.class);
        // The only entry here whose key differs from its class: "/HotelListActivity" opens
        // NewHotelListActivity, and no class named HotelListActivity is registered.
        routeMapper.put("/HotelListActivity",
                NewHotelListActivity.class);
        routeMapper.put("/HotelDetailsActivity",
                HotelDetailsActivity.class);
        routeMapper.put("/HotelSearchKeyWordSelectActivityNew",
                HotelSearchKeyWordSelectActivityNew.class);
        routeMapper.put("/HotelTransferRoomFillinActivity",
                HotelTransferRoomFillinActivity.class);
        routeMapper.put("/HotelDatePickerActivity",
                HotelDatePickerActivity.class);
        routeMapper.put("/HotelDetailsActivityNew",
                HotelDetailsActivityNew.class);
    }

    @Override
    public String getHost() {
        // Host string this router reports alongside its twenty keys.
        return "com.velralio.android.hotel";
    }
}
