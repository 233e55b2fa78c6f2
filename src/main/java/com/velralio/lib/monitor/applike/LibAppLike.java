package com.velralio.lib.monitor.applike;

import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.service.ServiceCenter;
import com.velralio.lib.monitor.impl.MonitorServiceImpl;

public class LibAppLike implements ILibAppLike {
    @Override
    public void init() {
        // This key must match the one cloud RemoteService looks up for monitor reports.
        ServiceCenter.registerService("ELong_SDK_Monitor", new MonitorServiceImpl());
    }
}
