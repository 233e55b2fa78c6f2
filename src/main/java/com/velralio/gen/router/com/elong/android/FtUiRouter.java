/*
 * Registers three targets under the host "com.velralio.android.ft": FlightCitySelectActivity,
 * FlightDatePickerActivity and FlightsPaymentCounterImpl, the last taken from a paymentimpl
 * package rather than an activity package. initMap yields to a loaded patch when PatchProxy says
 * so. Otherwise base setup runs first and the three puts follow, each key being the class's simple
 * name with a leading slash.
 */
package com.velralio.gen.router.com.elong.android;

import com.velralio.comp_service.router.ui.BaseCompRouter;
import com.velralio.ft.activity.FlightCitySelectActivity;
import com.velralio.ft.activity.FlightDatePickerActivity;
import com.velralio.ft.paymentimpl.FlightsPaymentCounterImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FtUiRouter extends BaseCompRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initMap() {
        // Hot-patch hook: a loaded patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9622, new Class[0], void.class).isSupported) {
            return;
        }
        super.initMap();

        routeMapper.put("/FlightsPaymentCounterImpl",
                FlightsPaymentCounterImpl.class);
        routeMapper.put("/FlightCitySelectActivity",
                FlightCitySelectActivity.class);
        routeMapper.put("/FlightDatePickerActivity",
                FlightDatePickerActivity.class);
    }

    @Override
    public String getHost() {
        return "com.velralio.android.ft";
    }
}
