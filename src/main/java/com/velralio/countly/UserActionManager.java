/*
 * Collects user events into the database and turns them into upload batches. Each record method
 * adds page context, queues the event in EventQueue and, once the queued count reaches the
 * configured refresh interval, hands the drained batch to ConnectionQueue, which stores and
 * uploads it. A timer does the same flush every 60 seconds for any non-empty queue, and a second
 * timer re-requests the remote config every 15 minutes. Both queues share one GreenDaoHelper, and
 * the manager is created lazily from the config in MVTUtils.
 */
package com.velralio.countly;

import android.content.Context;

import com.velralio.base.utils.async.Producer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.countly.bean.Event;
import com.velralio.countly.net.IMvtHusky;
import com.velralio.countly.net.MvtConfigReq;
import com.velralio.countly.util.ExecutorServiceHandler;
import com.velralio.countly.util.GreenDaoHelper;
import com.velralio.countly.util.UpLoaderService;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.mvt.RemoteService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton; the constructor runs init, so the first getInstance call opens the
 * database, starts both timers and sends the begin-session request.
 */
public class UserActionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Period of the flush timer in seconds, read once when init schedules the task.
     */
    public final long flushIntervalSeconds = 60L;
    /**
     * Page trail shared by the record methods: recordShow moves currentPage into previousPage and
     * reads the new page from the event.
     */
    public static String currentPage;
    public static String previousPage;
    private static volatile UserActionManager instance;
    public EventQueue eventQueue;
    public ConnectionQueue connectionQueue;
    public GreenDaoHelper dbHelper;
    /**
     * Set to 0 in init and changed only by onActivityStart and onActivityStop, so it holds starts
     * minus stops.
     */
    public int activityCount;
    /**
     * Set by startUploading; the timer flush does nothing until it is true, while the threshold
     * flushes in the record methods do not check it.
     */
    public boolean ready;

    private UserActionManager() {
        init(MVTUtils.getConfig().getContext());
    }

    public static UserActionManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8428, new Class[0], UserActionManager.class);
        if(result.isSupported) {
            return (UserActionManager)result.result;
        } else {
            if (instance == null) {
                synchronized (UserActionManager.class) {
                    if (instance == null) {
                        // The second null check inside the lock, together with the volatile field,
                        // makes concurrent first callers build only one manager.
                        instance = new UserActionManager();
                    }
                }
            }
            return instance;
        }
    }

    private void init(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8429, new Class[]{Context.class}, Void.TYPE).isSupported) {
        } else {
            try {
                dbHelper = GreenDaoHelper.getInstance(context);
                eventQueue = new EventQueue(dbHelper);
                // Both queues get the same helper, so buffered events and connection records live
                // in one database.
                connectionQueue = new ConnectionQueue(dbHelper);
                activityCount = 0;

                // 定时上传日志
                ExecutorServiceHandler.getExecutorService().scheduleAtFixedRate(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8440, new Class[0], Void.TYPE).isSupported) {
                        } else {
                            // The first run has a delay of 0 and may come before ready is set at
                            // the end of init; it then does nothing, and the next attempt comes 60
                            // seconds later.
                            flushIfNeeded();
                        }
                    }
                }, 0, flushIntervalSeconds, TimeUnit.SECONDS);

                // 定时更新配置
                ExecutorServiceHandler.getExecutorService().scheduleAtFixedRate(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8441, new Class[0], Void.TYPE).isSupported) {
                        } else {
                            // Same config request as sendBeginSession but tagged
                            // "updateMvtConfig"; the first run waits 15 minutes, no listener is
                            // given and no log drain is started.
                            MvtConfigReq config = new MvtConfigReq();
                            config.setTag("updateMvtConfig");
                            UpLoaderService.upload(config, IMvtHusky.getMvtConfig, StringResponse.class, null);
                        }
                    }
                }, 15, 15, TimeUnit.MINUTES);

                // 启动初始化
                startUploading();
            } catch (Exception e) {
                // 上报异常
                RemoteService.reportError("UserActionManager_init", e);
            }

        }
    }

    private void flushIfNeeded() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8430, new Class[0], Void.TYPE).isSupported) {
        } else {
            // The count check keeps quiet minutes from saving empty batch records.
            if (ready && eventQueue.getEventCount() > 0) {
                connectionQueue.saveEvent(eventQueue.drainEventsAsJson());
            }
        }
    }

    public void onActivityStart() {
        activityCount++;
    }

    public void onActivityStop() {
        activityCount--;
    }

    public void startUploading() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8431, new Class[0], Void.TYPE).isSupported) {
        } else {
            ThreadUtil.execute(new Producer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object produce() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8442, new Class[0], Object.class);
                    if(result.isSupported) {
                        return result.result;
                    } else {
                        // app一启动用
                        connectionQueue.sendBeginSession();
                        return null;
                    }
                }
            });
            // ready is set right after the begin-session task is handed to ThreadUtil, without
            // waiting for it to run, so timer flushes can start before the begin request is sent.
            ready = true;
        }
    }

    public void recordShow(Event showEvent) {
        if(PatchProxy.proxy(new Object[]{showEvent}, this, changeQuickRedirect, false, 8433, new Class[]{Event.class}, Void.TYPE).isSupported) {
        } else {
            // Showing page "A" then page "B" leaves previousPage "A" and currentPage "B", and B's
            // show event carries rf "A"; the first show of the process carries rf null.
            previousPage = currentPage;
            currentPage = (String)showEvent.get("pt");
            showEvent.put("rf", previousPage);
            eventQueue.addEvent("show", showEvent);

            // 满配置条数后发送一下
            if (eventQueue.getEventCount() >= MVTUtils.getConfig().getRefreshInterval()) {
                // With a refresh interval of 20, the show that brings the count to 20 drains all
                // 20 events into one LogsReq, which saveEvent stores and starts uploading; the
                // count restarts at 0.
                connectionQueue.saveEvent(eventQueue.drainEventsAsJson());
            }

            // The remote service is notified after queuing, whether or not a flush happened.
            RemoteService.onShowEvent(showEvent);
        }
    }

    public void recordClick(Event event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8434, new Class[]{Event.class}, Void.TYPE).isSupported) {
        } else {
            // Clicks get previousPage, not currentPage: after showing A then B, a click on B
            // carries rf "A".
            event.put("rf", previousPage);
            eventQueue.addEvent("click", event);

            if (eventQueue.getEventCount() >= MVTUtils.getConfig().getRefreshInterval()) {
                connectionQueue.saveEvent(eventQueue.drainEventsAsJson());
            }

            RemoteService.onClickEvent(event);
        }
    }

    public void recordStartup(Event event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8435, new Class[]{Event.class}, Void.TYPE).isSupported) {
        } else {
            // Startup events are queued without an "rf" value and without a RemoteService
            // notification.
            eventQueue.addEvent("startup", event);

            if (eventQueue.getEventCount() >= MVTUtils.getConfig().getRefreshInterval()) {
                connectionQueue.saveEvent(eventQueue.drainEventsAsJson());
            }
        }

    }

    public void recordSaveActivity(Event event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8436, new Class[]{Event.class}, Void.TYPE).isSupported) {
        } else {
            eventQueue.addEvent("isSaveActivity", event);

            if (eventQueue.getEventCount() >= MVTUtils.getConfig().getRefreshInterval()) {
                connectionQueue.saveEvent(eventQueue.drainEventsAsJson());
            }
        }

    }

    public void recordInfo(Event event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8437, new Class[]{Event.class}, Void.TYPE).isSupported) {
        } else {
            event.put("rf", previousPage);
            eventQueue.addEvent("info", event);

            // 满配置条数后发送一下
            if (eventQueue.getEventCount() >= MVTUtils.getConfig().getRefreshInterval()) {
                connectionQueue.saveEvent(eventQueue.drainEventsAsJson());
            }

            RemoteService.onInfoEvent(event);
        }
    }

    public ArrayList<Event> loadPendingEvents() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8438, new Class[0], ArrayList.class);
        if(result.isSupported) {
            return (ArrayList)result.result;
        } else {
            // A null from ConnectionQueue is replaced by an empty list, so callers always receive
            // a list.
            ArrayList<Event> eventList = connectionQueue.loadEvents();
            if (eventList != null) {
                return eventList;
            }
            return new ArrayList<>();
        }

    }

    public void recordEvent(String type, Event event) {
        if(PatchProxy.proxy(new Object[]{type, event}, this, changeQuickRedirect, false, 8439, new Class[]{String.class, Event.class}, Void.TYPE).isSupported) {
        } else {
            // Any caller type is accepted as the "et" tag, and the flush threshold is the same as
            // in the other record methods.
            event.put("rf", previousPage);
            eventQueue.addEvent(type, event);

            if (eventQueue.getEventCount() >= MVTUtils.getConfig().getRefreshInterval()) {
                connectionQueue.saveEvent(eventQueue.drainEventsAsJson());
            }
        }

    }
}
