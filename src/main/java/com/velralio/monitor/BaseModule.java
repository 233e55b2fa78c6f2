/*
 * addInfo and the queue swap in upload share the object lock, while posting runs unlocked, so
 * records can keep arriving during an upload.
 */
package com.velralio.monitor;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.monitor.net.NetWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类监控：先收集记录，upload 时逐条发往 getHusky 给出的接口
 */
public abstract class BaseModule {
    private final List<IInfo> infos = new ArrayList<IInfo>();

    public abstract IHusky getHusky();

    public synchronized void addInfo(IInfo info) {
        if (info != null) {
            infos.add(info);
        }
    }

    public void upload() {
        List<IInfo> pending;
        // Copying and clearing under the lock hands each record to exactly one upload; later
        // records wait for the next call.
        synchronized (this) {
            pending = new ArrayList<IInfo>(infos);
            infos.clear();
        }
        for (IInfo info : pending) {
            String json = info.toJsonString();
            // A record whose JSON is null is dropped, not requeued.
            if (json != null) {
                NetWorker.postJson(json, getHusky());
            }
        }
    }
}
