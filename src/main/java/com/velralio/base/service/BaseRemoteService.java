/*
 * Static facade that forwards crash reporting and network calls to the crash and net services,
 * fetched from ServiceManager on every call. When a service is not registered, each method returns
 * quietly: void methods do nothing and the create and parse methods return null, so callers must
 * handle a null result.
 */
package com.velralio.base.service;

import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.base.interfaces.ICrashService;
import com.velralio.base.interfaces.INetService;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.process.IProcess;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;

public class BaseRemoteService {
    /**
     * 上报crash
     */
    public static void reportCrash(String threadName, Exception e) {
        // The lookup yields null until the crash service is registered in ServiceCenter; the
        // report is then dropped, not queued.
        ICrashService crashService = ServiceManager.getCrashService();
        if (crashService == null) {
            return;
        }
        crashService.logError(threadName, e);
    }


    public static IProcess createProcess(RequestOption option) {
        INetService netService = ServiceManager.getNetService();
        // Null here means no net service is registered under its key; callers get null rather than
        // an exception.
        if (netService == null) {
            return null;
        }
        return netService.createProcess(option);
    }


    public static IRequest createRequest(ElongRequest request) {
        INetService netService = ServiceManager.getNetService();
        if (netService == null) {
            return null;
        }
        return netService.createRequest(request);
    }


    public static IResponse parseResponse(Class<?> type, byte[] body) {
        INetService netService = ServiceManager.getNetService();
        if (netService == null) {
            return null;
        }
        return netService.parseResponse(type, body);
    }

    public static void sendRequest(BaseRequest request, ResponseCallBack callback) {
        INetService netService = ServiceManager.getNetService();
        // Without a net service the callback is never invoked, neither onSuccess nor onError.
        if (netService == null) {
            return;
        }
        netService.sendRequest(request, callback);
    }

    public static void cancelRequest(String tag) {
        INetService netService = ServiceManager.getNetService();
        if (netService == null) {
            return;
        }
        netService.cancelRequest(tag);
    }
}
