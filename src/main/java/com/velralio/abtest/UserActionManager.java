/*
 * Lazily created singleton that keeps the ABT configuration fresh. Its constructor builds a
 * ConnectionQueue, schedules a config request every 15 minutes on the shared executor, and
 * requests once immediately through refreshConfig. ABTUtils.setConfig creates it right after
 * storing the config that these requests read. Scheduled sends are tagged "updateAbtConfig" and
 * the first one "begin"; failures are reported, not thrown.
 */
package com.velralio.abtest;

import com.velralio.abtest.net.ABTConfigReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.ExecutorServiceHandler;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.abt.RemoteService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

public class UserActionManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    private volatile static UserActionManager instance = null;
    /**
     * Assigned at the start of startScheduledUpdates, before refreshConfig uses it.
     */
    public ConnectionQueue connectionQueue;

    public static UserActionManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2304,
                new Class[0], UserActionManager.class);
        if (proxyResult.isSupported)
            return (UserActionManager) proxyResult.result;
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building a manager, which would also start two update schedules.
        if (instance == null) {
            synchronized (UserActionManager.class) {
                if (instance == null) {
                    instance = new UserActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to create one; construction starts the scheduled
     * updates and the first fetch.
     */
    private UserActionManager() {
        this.startScheduledUpdates();
    }

    /**
     * Asks for the config once, outside the schedule, through the shared ConnectionQueue.
     */
    public void refreshConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2305, new Class[0], Void.TYPE).isSupported)
            return;
        connectionQueue.requestConfig();
    }

    private void startScheduledUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2306, new Class[0], Void.TYPE).isSupported)
            return;

        try {
            connectionQueue = new ConnectionQueue();
            // Used as both initial delay and period in minutes: scheduled runs happen at 15, 30,
            // 45 minutes and so on. The fetch at time zero comes from refreshConfig below.
            final int delayTime = 15;
            ExecutorServiceHandler.getExecutor().scheduleAtFixedRate(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2308, new Class[0], Void.TYPE).isSupported)
                        return;
                    // Errors are reported inside run, so the task itself does not throw out of
                    // run.
                    try {
                        ABTConfigReq req = new ABTConfigReq();
                        req.setTag("updateAbtConfig");
                        UpLoaderService.sendRequest(req, IABTHusky.getABTConfig, StringResponse.class);
                    } catch (Exception e) {
                        RemoteService.reportException("UserActionManager_update", e);
                    }
                }
            }, delayTime, delayTime, TimeUnit.MINUTES);
            refreshConfig();
        } catch (Exception e) {
            // If setup fails, the error is reported and the manager still exists, possibly without
            // the schedule or the initial fetch.
            RemoteService.reportException("UserActionManager_init", e);
        }
    }
}
