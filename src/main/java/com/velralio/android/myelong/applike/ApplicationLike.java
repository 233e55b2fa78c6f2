package com.velralio.android.myelong.applike;

import com.velralio.common.route.RouteCenter;
import com.velralio.comp_service.applike.IApplicationLike;
import com.velralio.comp_service.router.Router;
import com.velralio.myelong.config.MyELongRoute;
import com.velralio.myelong.serviceimpl.MileageShoppingFragmentServiceImpl;
import com.velralio.myelong.serviceimpl.UCenterFragmentServiceImpl;
import com.velralio.myelong.serviceimpl.UCenterSettingServiceImpl;

/**
 * Registers the my-account module's services when the module starts (the account tab's fragment, the
 * mileage shop fragment and the settings service) and its routes (MyELongRoute), and removes the
 * services again when it stops.
 */
public class ApplicationLike implements IApplicationLike {

    @Override
    public void onCreate() {
        Router.getInstance().addService("ucenterFragment", new UCenterFragmentServiceImpl());
        Router.getInstance().addService("mileageShoppingFragment", new MileageShoppingFragmentServiceImpl());
        Router.getInstance().addService("ucenterSetting", new UCenterSettingServiceImpl());
        for (MyELongRoute route : MyELongRoute.values()) {
            RouteCenter.registerRoute(route);
        }
    }

    @Override
    public void onStop() {
        Router.getInstance().removeService("ucenterFragment");
        Router.getInstance().removeService("mileageShoppingFragment");
        Router.getInstance().removeService("ucenterSetting");
    }
}
