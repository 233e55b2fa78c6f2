/*
 * Registers the globalhotel module's seventeen routes under the host
 * "com.velralio.android.globalhotel". initMap checks PatchProxy first and returns early when a
 * patch handles the call. Otherwise it runs the base setup and then puts each path key with its
 * class into the inherited routeMapper. Targets come from three packages: the module's activity
 * package, com.velralio.paymentimpl for the two payment entries, and dom.elong.globalhotel.view
 * for GlobalHotelOrderListUnLoginActivity.
 */
package com.velralio.gen.router.com.elong.android;

import com.velralio.comp_service.router.ui.BaseCompRouter;
import com.velralio.globalhotel.activity.GlobalHotelAskRoadActivity;
import com.velralio.globalhotel.activity.GlobalHotelCommentFillinActivity;
import com.velralio.globalhotel.activity.GlobalHotelListActivity;
import com.velralio.globalhotel.activity.GlobalHotelNewCitySelectActivity;
import com.velralio.globalhotel.activity.GlobalHotelOrderDetailActivity;
import com.velralio.globalhotel.activity.GlobalHotelOrderListActivity;
import com.velralio.globalhotel.activity.GlobalHotelRestructDatePickerPopActivity;
import com.velralio.globalhotel.activity.GlobalHotelRestructDetailMapActivity;
import com.velralio.globalhotel.activity.GlobalHotelRestructDetailsActivity;
import com.velralio.globalhotel.activity.GlobalHotelRestructOrderSuccessActivity;
import com.velralio.globalhotel.activity.GlobalHotelRestructSearchKeyWordSelectActivity;
import com.velralio.globalhotel.activity.GlobalHotelUserCommentListActivity;
import com.velralio.globalhotel.activity.GlobalHotelUserMyCommentListActivity;
import com.velralio.globalhotel.activity.NewStarPriceActivity;
import com.velralio.paymentimpl.GlobalHotelRestructPaymentBookingImpl;
import com.velralio.paymentimpl.GlobalHotelRestructPaymentCounterImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dom.elong.globalhotel.view.GlobalHotelOrderListUnLoginActivity;

public class GlobalhotelUiRouter extends BaseCompRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * After this runs without a patch, each key below is present in routeMapper with its class; a
     * patch that handles the call replaces all of it.
     */
    @Override
    public void initMap() {
        // Hot-patch hook: a loaded patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9623, new Class[0], void.class).isSupported) {
            return;
        }
        // Base setup comes before the puts, so these entries are added after whatever the base
        // class places in routeMapper.
        super.initMap();

        // Registered first, this is the only target whose class sits outside com.velralio; its key
        // still follows the slash-plus-simple-name pattern.
        routeMapper.put("/GlobalHotelOrderListUnLoginActivity", GlobalHotelOrderListUnLoginActivity.class);
        routeMapper.put("/GlobalHotelUserMyCommentListActivity", GlobalHotelUserMyCommentListActivity.class);
        routeMapper.put("/GlobalHotelAskRoadActivity", GlobalHotelAskRoadActivity.class);
        routeMapper.put("/NewStarPriceActivity", NewStarPriceActivity.class);
        routeMapper.put("/GlobalHotelRestructSearchKeyWordSelectActivity", GlobalHotelRestructSearchKeyWordSelectActivity.class);
        routeMapper.put("/GlobalHotelCommentFillinActivity", GlobalHotelCommentFillinActivity.class);
        routeMapper.put("/GlobalHotelOrderListActivity", GlobalHotelOrderListActivity.class);
        routeMapper.put("/GlobalHotelRestructDatePickerPopActivity", GlobalHotelRestructDatePickerPopActivity.class);
        routeMapper.put("/GlobalHotelNewCitySelectActivity", GlobalHotelNewCitySelectActivity.class);
        routeMapper.put("/GlobalHotelListActivity", GlobalHotelListActivity.class);
        routeMapper.put("/GlobalHotelRestructDetailsActivity", GlobalHotelRestructDetailsActivity.class);
        // The only key here that differs from its class: "/GlobalHotelDetailMapActivity" drops the
        // Restruct that GlobalHotelRestructDetailMapActivity carries, so look up the key, not the
        // class name.
        routeMapper.put("/GlobalHotelDetailMapActivity", GlobalHotelRestructDetailMapActivity.class);
        routeMapper.put("/GlobalHotelRestructOrderSuccessActivity", GlobalHotelRestructOrderSuccessActivity.class);
        routeMapper.put("/GlobalHotelOrderDetailActivity", GlobalHotelOrderDetailActivity.class);
        routeMapper.put("/GlobalHotelUserCommentListActivity", GlobalHotelUserCommentListActivity.class);
        // Both payment targets live in com.velralio.paymentimpl, outside this module's own packages.
        routeMapper.put("/GlobalHotelRestructPaymentCounterImpl", GlobalHotelRestructPaymentCounterImpl.class);
        routeMapper.put("/GlobalHotelRestructPaymentBookingImpl", GlobalHotelRestructPaymentBookingImpl.class);
    }

    @Override
    public String getHost() {
        // Host string returned for this router; it differs from the other routers' hosts only in
        // its last segment.
        return "com.velralio.android.globalhotel";
    }
}
