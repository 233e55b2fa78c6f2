/*
 * Starts and stops the global-hotel module. onCreate registers this package with UIRouter,
 * registers each GlobalHotelRoute with RouteCenter, and adds the home-fragment service to the
 * shared Router. onStop removes that service again, so other modules can reach it only between the
 * two calls.
 */
package com.velralio.android.globalhotel.applike;

import com.velralio.common.route.RouteCenter;
import com.velralio.comp_service.applike.IApplicationLike;
import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.globalhotel.config.GlobalHotelRoute;
import com.velralio.globalhotel.serviceimpl.GlobalHotelHomeFragmentServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApplicationLike implements IApplicationLike {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        // If a hot patch handles onCreate, the patched code replaces all three registrations
        // below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //注册UIRouter
        UIRouter.getInstance().registerUI("com.velralio.android.globalhotel");
        //路由
        GlobalHotelRoute[] tableArray = GlobalHotelRoute.values();
        for (GlobalHotelRoute abTest : tableArray) {
            RouteCenter.registerRoute(abTest);
        }

        // The key here must match the one onStop passes to removeService, or the removal will not
        // find this instance.
        Router.getInstance().addService("gHotelHomeFragment", new GlobalHotelHomeFragmentServiceImpl());
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the service is removed; the UI and route registrations made in onCreate are left in
        // place.
        Router.getInstance().removeService("gHotelHomeFragment");
    }
}
