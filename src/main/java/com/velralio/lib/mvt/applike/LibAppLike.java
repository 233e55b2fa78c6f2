package com.velralio.lib.mvt.applike;

import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.service.ServiceCenter;
import com.velralio.lib.mvt.impl.MvtServiceImpl;

public class LibAppLike implements ILibAppLike {
    @Override
    public void init() {
        // This key must match the one common RemoteService looks up for every MVT call.
        ServiceCenter.registerService("ELong_SDK_Mvt", new MvtServiceImpl());
    }
}
