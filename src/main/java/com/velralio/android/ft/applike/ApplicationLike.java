/*
 * Sets up the flight-transfer module at start-up. It dispatches routes for this package name, then
 * adds a FlightTransferService to the shared Router under TEFLIGHT_TRANSFER_SERVICE. Last, it
 * registers every FlightRoute constant with RouteCenter. onStop is empty, so the service stays
 * registered after it.
 */
package com.velralio.android.ft.applike;

import com.velralio.common.route.RouteCenter;
import com.velralio.comp_service.applike.IApplicationLike;
import com.velralio.comp_service.router.Router;
import com.velralio.ft.config.FlightRoute;
import com.velralio.ft.openservice.FlightTransferService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApplicationLike implements IApplicationLike {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        // When a hot patch handles this method, PatchProxy reports it as supported and the patched
        // code has already run, so the original steps are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4427, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RouteCenter.dispatchRoute("com.velralio.android.ft");

        Router.getInstance().addService("TEFLIGHT_TRANSFER_SERVICE", new FlightTransferService());

        // values() yields each constant in declaration order, so routes are registered in that
        // order.
        FlightRoute[] tableArray = FlightRoute.values();
        for (FlightRoute abTest : tableArray) {
            RouteCenter.registerRoute(abTest);
        }
    }

    @Override
    public void onStop() {

    }

}
