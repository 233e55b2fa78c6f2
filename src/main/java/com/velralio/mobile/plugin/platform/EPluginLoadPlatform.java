/*
 * getInstance lazily builds one shared platform. Its workers map, keyed by plugin package, is read
 * by getWorker and scanned by findLoaderForClass, which returns the DexClassLoader of a plugin
 * whose package prefixes the class name. The default reporter logs faults with Log.e.
 */
package com.velralio.mobile.plugin.platform;

import android.util.Log;

import com.velralio.mobile.plugin.model.EPluginItem;

import dalvik.system.DexClassLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plugin platform: one worker per loaded plugin package, and where loader faults are reported.
 */
public class EPluginLoadPlatform {
    private static EPluginLoadPlatform instance;

    /**
     * ConcurrentHashMap lets lookups and scans run while the map changes; it rejects null keys,
     * hence the null test in getWorker.
     */
    private final Map<String, EPluginPlatformWorker> workers = new ConcurrentHashMap<String, EPluginPlatformWorker>();
    private ExceptionReporter exceptionReporter = new ExceptionReporter() {
        @Override
        public void report(String tag, Throwable e) {
            Log.e(tag, String.valueOf(e.getMessage()), e);
        }
    };

    /**
     * This is synchronized so that threads racing on the first call still get a single instance.
     */
    public static synchronized EPluginLoadPlatform getInstance() {
        if (instance == null) {
            instance = new EPluginLoadPlatform();
        }
        return instance;
    }

    public ExceptionReporter getExceptionReporter() {
        return exceptionReporter;
    }

    public EPluginPlatformWorker getWorker(String pkg) {
        return pkg == null ? null : workers.get(pkg);
    }

    /**
     * The loader of the plugin whose package holds the class, or null when no loaded plugin does.
     */
    public DexClassLoader findLoaderForClass(String className) {
        // The map's iteration order is unspecified: if both com.a and com.a.b are loaded, either
        // loader may be returned for com.a.b.C.
        for (EPluginPlatformWorker worker : workers.values()) {
            EPluginItem item = worker.getPluginItem();
            // Package com.a matches com.a.Foo but not com.ab.Foo, because the dot is part of the
            // prefix.
            if (item != null && item.getPluginLoader() != null && item.getPackageInfo() != null
                    && className.startsWith(item.getPackageName() + ".")) {
                return item.getPluginLoader();
            }
        }
        return null;
    }

    public interface ExceptionReporter {
        void report(String tag, Throwable e);
    }

    public static class EPluginPlatformWorker {
        private final EPluginItem pluginItem;

        public EPluginPlatformWorker(EPluginItem pluginItem) {
            this.pluginItem = pluginItem;
        }

        public EPluginItem getPluginItem() {
            return pluginItem;
        }
    }
}
