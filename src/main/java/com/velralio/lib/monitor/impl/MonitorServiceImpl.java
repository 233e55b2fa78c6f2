package com.velralio.lib.monitor.impl;

import android.os.Bundle;

import com.velralio.base.interfaces.IMonitorService;
import com.velralio.lib.monitor.api.MonitorApi;
import com.velralio.monitor.modules.crash.CrashClient;
import com.velralio.monitor.net.NetWorker;

import org.json.JSONObject;

/**
 * IMonitorService implementation (registered under ELong_SDK_Monitor). Errors go to the crash
 * module of ELMonitor; stage bundles and result codes are posted as they come to the same
 * pagePerformance interface.
 */
public class MonitorServiceImpl implements IMonitorService {

    @Override
    public void reportError(String title, String msg, String error, Exception exception) {
        // title is the log type (e.g. "103"), msg the error id, error the business name.
        CrashClient.reportCrash(title, msg, error, exception);
    }

    @Override
    public void reportCode(int code) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            NetWorker.postJson(json.toString(), MonitorApi.pagePerformance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            for (String key : bundle.keySet()) {
                json.put(key, bundle.get(key));
            }
            NetWorker.postJson(json.toString(), MonitorApi.pagePerformance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
