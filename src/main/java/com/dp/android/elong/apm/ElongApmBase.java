/*
 * Holds process-wide monitoring settings in one lazily created instance and keeps a remote
 * ApmConfig current. init stores the Application and registers the activity lifecycle tracker. It
 * then records version and channel and starts a Timer task that fetches config shortly after and
 * then every ten minutes. Each successful fetch is kept in memory and in preferences, then handed
 * to every registered ConfigGetListener. getConfig falls back to the saved preference when nothing
 * is in memory yet, and the app key kept here is what NetWorkTask uses to encrypt outgoing
 * requests.
 */
package com.dp.android.elong.apm;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.apm.listener.ConfigGetListener;
import com.dp.android.elong.apm.network.NetWorkCallBack;
import com.dp.android.elong.apm.pagetrace.ElongActivityLifecycle;
import com.dp.android.elong.apm.response.ApmConfig;
import com.dp.android.elong.apm.utils.ApmSpUtils;
import com.dp.android.elong.apm.utils.NetWorkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ElongApmBase {
    /**
     * Each method first offers its call to PatchProxy with this field and a method number; when
     * the returned result reports isSupported, that result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile ElongApmBase instance;
    private boolean enabled;
    /**
     * Set once in the constructor, so it records when getInstance first ran, not when init was
     * called.
     */
    private long startTime;
    private String appKey;
    private String channel;
    private String appVersion;
    private Timer timer;
    /**
     * Period of the config fetch in milliseconds: 600 * 1000 = 600000, which is ten minutes.
     */
    private long updateInterval = 600 * 1000;
    private Context context;
    /**
     * Random identifier made once per instance, so it stays the same for the whole life of the
     * singleton.
     */
    private String uuid;
    private ApmConfig config;

    /**
     * Guarded by synchronizing on the list itself, both when adding and when copying it for
     * notification.
     */
    private ArrayList<ConfigGetListener> listeners;

    private ElongApmBase() {
        startTime = System.currentTimeMillis();
        uuid = UUID.randomUUID().toString();
        timer = new Timer();
        listeners = new ArrayList<>();
    }

    public static ElongApmBase getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 694, new Class[0], ElongApmBase.class);
        if (result.isSupported) {
            return (ElongApmBase) result.result;
        }
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ElongApmBase.class) {
                if (instance == null) {
                    instance = new ElongApmBase();
                }
            }
        }
        return instance;
    }

    public void init(Application application, String version, String channelStr) {
        if (PatchProxy.proxy(new Object[]{application, version, channelStr}, this, changeQuickRedirect, false, 695,
                new Class[]{Application.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Fails fast, because the lifecycle tracker must register with the Application and later
        // config reads need the stored context.
        if (application == null) {
            throw new RuntimeException("ElongApmBase init application can not be null");
        }
        context = application;
        ElongActivityLifecycle.register(application);
        setAppVersion(version);
        setChannel(channelStr);
        // Each call adds another repeating task to the same Timer.
        scheduleConfigRequest(application);
    }

    private void scheduleConfigRequest(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 696, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // The task body runs on the Timer's own thread, first 100 ms after scheduling and then
        // every updateInterval ms.
        timer.schedule(new TimerTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 701, new Class[0], void.class).isSupported) {
                    return;
                }
                NetWorkUtils.fetchConfig(new NetWorkCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 702, new Class[]{String.class},
                                void.class).isSupported) {
                            return;
                        }
                        JSONObject obj = JSON.parseObject(response);
                        // A body flagged IsError is dropped; getBooleanValue treats a missing flag
                        // as false, so such a body goes on to the data field.
                        if (obj.getBooleanValue("IsError")) {
                            return;
                        }
                        ApmConfig config = obj.getJSONObject("data").toJavaObject(ApmConfig.class);
                        // Only a parsed config is saved and broadcast; since onFailure does
                        // nothing, a failed fetch leaves the previous config in place.
                        if (config != null) {
                            saveConfig(context, config);
                            // Listeners are copied under the lock and called outside it, so one
                            // that registers another listener neither blocks nor disturbs this
                            // loop; the new one first hears the next fetch.
                            ArrayList<ConfigGetListener> snapshot;
                            synchronized (listeners) {
                                snapshot = new ArrayList<>(listeners);
                            }
                            for (ConfigGetListener listener : snapshot) {
                                listener.onConfigGet(config);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
            }
        }, 100, updateInterval);
    }

    public ApmConfig getConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 697, new Class[0], ApmConfig.class);
        if (result.isSupported) {
            return (ApmConfig) result.result;
        }
        // Lazy fallback: with nothing in memory, the config last written by saveConfig is read
        // back from preference key config; before init sets context this just returns the null
        // field.
        if (config == null && context != null) {
            config = JSONObject.parseObject((String) ApmSpUtils.getPreference(context, "config", ""), ApmConfig.class);
        }
        return config;
    }

    public void saveConfig(Context context, ApmConfig config) {
        if (PatchProxy.proxy(new Object[]{context, config}, this, changeQuickRedirect, false, 698, new Class[]{Context.class, ApmConfig.class},
                void.class).isSupported) {
            return;
        }
        // Memory is updated even when context is null, so getConfig sees the value at once; only
        // the preference copy needs a context.
        this.config = config;
        if (context != null) {
            ApmSpUtils.putPreference(context, "config", JSONObject.toJSONString(config));
        }
    }

    public void addConfigListener(ConfigGetListener configListener) {
        if (PatchProxy.proxy(new Object[]{configListener}, this, changeQuickRedirect, false, 699, new Class[]{ConfigGetListener.class},
                void.class).isSupported) {
            return;
        }
        // Duplicates are not filtered, so a listener added twice hears each config twice.
        synchronized (listeners) {
            listeners.add(configListener);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
