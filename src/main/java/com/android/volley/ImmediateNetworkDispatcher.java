/*
 * Network dispatcher that hands each request to a cached thread pool instead of handling it on the
 * dispatcher thread, so requests run in parallel. quit also interrupts the pool threads through
 * shutdownNow.
 */
package com.android.volley;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DESC : 无队列发起网络请求
 */
public class ImmediateNetworkDispatcher extends NetworkDispatcher {

    private ExecutorService executor;

    public ImmediateNetworkDispatcher(final BlockingQueue<Request<?>> queue, final Network network,
            final Cache cache,
            final ResponseDelivery delivery) {
        super(queue, network, cache, delivery);
        executor = Executors.newCachedThreadPool();
    }

    @Override
    public void quit() {
        super.quit();
        executor.shutdownNow();
    }

    @Override
    void processRequest(final Request<?> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs the inherited processing on the pool thread. A
                // plain call would reach this override again and resubmit the request.
                ImmediateNetworkDispatcher.super.processRequest(request);
            }
        });
    }
}
