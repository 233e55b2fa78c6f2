/*
 * Creates threads that all share one name, "BlockMonitor-" plus the given name, and changes no
 * other thread settings.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import java.util.concurrent.ThreadFactory;

public final class SingleThreadFactory implements ThreadFactory {

    private final String namePrefix;

    SingleThreadFactory(String name) {
        this.namePrefix = "BlockMonitor-" + name;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, namePrefix);
    }
}
