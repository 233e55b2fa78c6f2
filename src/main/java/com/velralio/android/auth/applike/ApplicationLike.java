package com.velralio.android.auth.applike;

import com.velralio.android.auth.serviceimpl.AuthServiceImpl;
import com.velralio.comp_service.applike.IApplicationLike;
import com.velralio.comp_service.router.Router;

/**
 * Registers the login module's service when the module starts, and removes it again when it stops.
 */
public class ApplicationLike implements IApplicationLike {

    @Override
    public void onCreate() {
        Router.getInstance().addService("authService", new AuthServiceImpl());
    }

    @Override
    public void onStop() {
        Router.getInstance().removeService("authService");
    }
}
