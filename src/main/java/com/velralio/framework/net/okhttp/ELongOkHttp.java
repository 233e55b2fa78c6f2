/*
 * Sends HTTP requests through one shared OkHttp client and reports each outcome to the request's
 * callback. dispatch moves work off the main thread. tryExecute then decides whether a request
 * runs now, waits until flushDeferred, or queues behind untracked requests that are in flight.
 * executeAndDeliver runs the call and delivers the result on the worker thread or the main thread.
 * Each delivery frees the request's in-flight slot and calls dispatchQueued, which releases queued
 * tracked requests once no untracked request is in flight, several at a time when recent responses
 * were quick.
 */
package com.velralio.framework.net.okhttp;

import com.velralio.base.config.BaseConstants;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.Consumer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.framework.net.dns.DNSParseManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.okhttp.request.OkRequest;
import com.velralio.framework.net.okhttp.support.ELSSLSocketFactory;
import com.velralio.framework.net.okhttp.support.ELX509TrustManager;
import com.velralio.framework.net.okhttp.utils.OkHttpErrorConverter;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.lib.net.RemoteService;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;


import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.GzipSource;
import okio.Okio;

public class ELongOkHttp {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads never
     * see a partly built instance.
     */
    private static volatile ELongOkHttp instance;
    OkHttpClient client;

    // Until set, only requests with queue level 3 are sent; all others wait in deferredRequests
    private static volatile boolean flushed = false;

    private final Object countLock = new Object();
    private final Object queueLock = new Object();
    private final Object deferredLock = new Object();
    /**
     * Tracked-host requests held back by tryExecute while untracked requests are in flight, taken
     * in FIFO order and guarded by queueLock.
     */
    private List<OkRequest> pendingRequests = new ArrayList<>();
    /**
     * Requests below queue level 3 that arrive before flushDeferred; guarded by deferredLock and
     * replayed once by drainDeferred.
     */
    private List<OkRequest> deferredRequests = new ArrayList<>();
    /**
     * Untracked requests in flight, compared by identity so OkRequest's equals plays no part;
     * guarded by countLock.
     */
    private final Set<OkRequest> countedRequests = Collections.newSetFromMap(new IdentityHashMap<OkRequest, Boolean>());

    private List<Long> recentDurations;
    /**
     * Set by recordDuration; when true, dispatchQueued releases up to concurrentLimit queued
     * requests per call instead of one.
     */
    private boolean fastNetwork;
    private final int sampleLimit = 5;
    private final long latencyThreshold = 2000L;
    private final int maxThreads = 100;
    private final int concurrentLimit = 5;

    private final int timeoutSeconds = 30;

    public static ELongOkHttp getInstance() {
        if (instance == null) {
            synchronized (OkHttpClient.class) {
                if (instance == null) {
                    instance = new ELongOkHttp();
                }
            }
        }
        return instance;
    }

    private ELongOkHttp() {
        Proxy proxy = Proxy.NO_PROXY;
        if (BaseConstants.configFlag) {
            // A null proxy lets OkHttp fall back to its proxy selector, while NO_PROXY forces
            // direct connections.
            proxy = null;
        }
        // Retry on connection failure is off, so a failed connection comes back as an error
        // result; all three timeouts use timeoutSeconds.
        client = new OkHttpClient.Builder().retryOnConnectionFailure(false).connectTimeout(timeoutSeconds, TimeUnit.SECONDS).readTimeout(timeoutSeconds, TimeUnit.SECONDS).writeTimeout(timeoutSeconds, TimeUnit.SECONDS).sslSocketFactory(ELSSLSocketFactory.getSocketFactory(), new ELX509TrustManager()).proxy(proxy).build();

    }

    public void flushDeferred() {
        // Set before the drain starts so that requests arriving during the drain skip deferral and
        // run directly.
        flushed = true;

        ThreadUtil.execute(new Action() {

            @Override
            public void execute() {
                drainDeferred();
            }
        });
    }

    private void drainDeferred() {
        // Holding deferredLock through the replay makes a tryExecute that saw flushed as false
        // wait here, recheck it and run, rather than add itself after the clear.
        synchronized (deferredLock) {
            for (OkRequest request : deferredRequests) {
                if (request != null) {
                    dispatch(request);
                }
            }
            deferredRequests.clear();
        }
    }

    private void deferRequest(OkRequest request) {
        synchronized (deferredLock) {
            deferredRequests.add(request);
        }
    }

    public void dispatch(final OkRequest request) {
        // Network calls block, so a caller on the main thread is moved to a pool thread; any other
        // thread runs the request inline.
        if (ThreadUtil.isMainThread()) {
            ThreadUtil.execute(new Action() {

                @Override
                public void execute() {
                    if (tryExecute(request)) {
                        executeAndDeliver(request);
                    }
                }
            });
        } else {
            if (tryExecute(request)) {
                executeAndDeliver(request);
            }
        }
    }

    private boolean tryExecute(final OkRequest request) {
        // A null request or a missing option is dropped without callbacks; dispatchNext relies on
        // this when the queue empties before it takes an entry.
        if (request == null || request.getRequestOption() == null) {
            return false;
        }

        // The flag is read again under deferredLock, so a request racing flushDeferred is either
        // deferred before the drain or sent directly.
        if (!flushed && request.getRequestOption().getQueneLev() != 3) {
            synchronized (deferredLock) {
                if (!flushed) {
                    deferRequest(request);
                    return false;
                }
            }
        }

        // Untracked requests are counted as in flight; tracked ones wait while any are in flight
        if (NetUtils.isNetworkOk()) {
            // Example: with two untracked requests in flight, a tracked request goes to
            // pendingRequests and returns false; if the network check fails, nothing is counted or
            // queued.
            if (!NetConfig.isTrackedHost(request.getRequestOption().getUrl())) {
                synchronized (countLock) {
                    countedRequests.add(request);
                }
            } else if (getPendingCount() > 0) {
                queueRequest(request);
                return false;
            }
        }
        // The ready and started callbacks are posted to the main thread, so they may run after
        // execution has already begun.
        request.setCall(client.newCall(request.buildRequest()));
        ThreadUtil.postToMainThread(new Consumer() {
            @Override
            public void accept(Object result) {
                request.getCallback().onRequestReady(request);
                request.getCallback().onRequestStarted(request);
            }
        });
        return true;
    }

    private void executeAndDeliver(final OkRequest request) {
        Object result = performRequest(request);
        deliverOnQueue(request, result);
    }

    private void deliverOnQueue(final OkRequest request, final Object result) {
        // Queue levels 0 and 1 receive callbacks on the executing thread; every other level is
        // posted to the main thread.
        if (request.getRequestOption().getQueneLev() == 1 ||
            request.getRequestOption().getQueneLev() == 0) {
            deliver(request, result);
        } else {
            ThreadUtil.postToMainThread(new Consumer() {
                @Override
                public void accept(Object original) {
                    deliver(request, result);
                }
            });
        }
    }

    private void deliver(OkRequest request, Object result) {
        // A canceled request gets no callback but still leaves the in-flight set and still lets
        // queued requests proceed.
        if (!request.isCanceled()) {
            if (result instanceof NetFrameworkError) {
                request.getCallback().onRequestError(request, (NetFrameworkError) result);
            } else if (result instanceof byte[]) {
                request.getCallback().onRequestSuccess(request, (byte[]) result);
                if (!NetConfig.isTrackedHost(request.getRequestOption().getUrl())) {
                    // Measured from the start time set in performRequest, so it includes any wait
                    // for the main-thread post.
                    long responseTime = System.currentTimeMillis() - request.getStartTime();
                    recordDuration(responseTime);
                }
            } else {
                // Covers a null result or any other unexpected type.
                request.getCallback().onRequestError(request, OkHttpErrorConverter.toError(-1, "未知错误"));
            }
        }

        if (!NetConfig.isTrackedHost(request.getRequestOption().getUrl())) {
            synchronized (countLock) {
                countedRequests.remove(request);
            }
        }
        // Runs after every delivery, so the last untracked request to finish is the one that
        // releases queued tracked requests.
        dispatchQueued();
    }

    private Object performRequest(OkRequest request) {
        Response response = null;
        Object result = null;
        try {
            request.setStartTime(System.currentTimeMillis());
            response = request.getCall().execute();
            if (response != null) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A compress option of gzip means the body is decompressed here rather
                        // than returned as received.
                        if ("gzip".equals(request.getRequestOption().getCompress())) {
                            result = Okio.buffer(new GzipSource(response.body().source())).readByteArray();
                        } else {
                            result = response.body().bytes();
                        }
                    } else {
                        // A successful status with no body becomes error code 300.
                        result = OkHttpErrorConverter.toError(300, "server response data is null");
                    }
                } else {
                    refreshDnsOnFailure(request);
                    result = OkHttpErrorConverter.toError(response.code(), response.message());
                }
            } else {
                refreshDnsOnFailure(request);
                result = OkHttpErrorConverter.toError(-1, "okhttp response is null");
            }
        } catch (Exception e) {
            // Exceptions whose message mentions timeout, in any letter case, map to code 102; all
            // others map to -1 with the exception message.
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("timeout")) {
                result = new NetFrameworkError(e.getMessage(), 102);
            } else {
                result = OkHttpErrorConverter.toError(-1, e.getMessage());
            }
            e.printStackTrace();
            RemoteService.logError("ELongOkHttp", e);
            refreshDnsOnFailure(request);
        } finally {
            // Closing in finally releases the connection whether the body was read or an error was
            // returned.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void refreshDnsOnFailure(OkRequest request) {
        // Only requests whose host was resolved report a failure to DNSParseManager.
        if (request.isHostResolved()) {
            DNSParseManager.recordFailure();
        }
    }

    private int getPendingCount() {
        synchronized (countLock) {
            return countedRequests.size();
        }
    }

    private void dispatchQueued() {
        // Queued requests move only while the network is up, no untracked request is in flight and
        // the queue is non-empty.
        if (!NetUtils.isNetworkOk() || getPendingCount() > 0 || getQueuedCount() <= 0) {
            return;
        }
        // Above maxThreads active threads nothing is sent; the queue waits for a later delivery to
        // try again.
        if (ThreadUtil.getActiveThreadCount() > maxThreads) {
            LogUtil.logLong("thread 低优先级请求线程达到上限 " + maxThreads);
            return;
        }
        // On a fast network send several queued requests at once, otherwise one at a time
        if (fastNetwork) {
            // Example: eight queued requests give five dispatches, and three queued requests give
            // three.
            int toDispatch = getQueuedCount() >= concurrentLimit ? concurrentLimit : getQueuedCount();
            for (int i = 0; i < toDispatch; i++) {
                dispatchNext();
            }
        } else {
            dispatchNext();
        }
    }

    private void dispatchNext() {
        OkRequest request = null;
        synchronized (queueLock) {
            if (pendingRequests.size() > 0) {
                request = pendingRequests.get(0);
                pendingRequests.remove(request);
                // Each removal is atomic, but dispatch runs outside queueLock, so a batch may find
                // the queue already emptied and pass null on.
                request.setRetryEnabled(true);
            }
        }
        dispatch(request);
    }

    private int getQueuedCount() {
        synchronized (queueLock) {
            return pendingRequests.size();
        }
    }

    private void queueRequest(OkRequest request) {
        synchronized (queueLock) {
            pendingRequests.add(request);
        }
    }

    // Keeps the last few response times and marks the network fast when their average is low
    private synchronized void recordDuration(long duration) {
        if (recentDurations == null) {
            recentDurations = new ArrayList<>();
        }
        recentDurations.add(duration);
        // Averaging starts only when a sixth sample arrives, and the oldest is dropped so five
        // remain. Example: 1000, 1500, 2500, 1800 and 2200 ms average 1800, which is within
        // latencyThreshold, so fastNetwork becomes true.
        if (recentDurations.size() > sampleLimit) {
            recentDurations.remove(0);
            int sum = 0;
            for (long d : recentDurations) {
                sum += d;
            }
            long average = sum / recentDurations.size();
            fastNetwork = average <= latencyThreshold;
        }
    }
}
