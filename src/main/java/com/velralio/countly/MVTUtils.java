/*
 * Static entry point for event tracking: holds the shared MVTConfig and forwards lifecycle and
 * record calls to the UserActionManager singleton. initConfig must run first, because the first
 * forwarded call builds the manager, which reads its Context from getConfig() and gets an
 * IllegalStateException when no config is set. Each forwarding method catches any exception and
 * reports it through RemoteService, so exceptions from tracking do not propagate to the caller.
 * The config accessors at the end use the field directly and do not catch errors.
 */
package com.velralio.countly;

import com.alibaba.fastjson.JSON;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.LanchEvent;
import com.velralio.countly.net.MvtConfigResp;
import com.velralio.countly.util.MVTConfig;
import com.velralio.countly.util.TelephoManagerUtils;
import com.velralio.lib.mvt.RemoteService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具辅助类，简化u客用法
 *
 */
public final class MVTUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by initConfig and null until then.
     */
    private static MVTConfig config;

    /**
     * 必须先初始化
     */
    public static void initConfig(MVTConfig config) {
        if(PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 8412, new Class[]{MVTConfig.class}, Void.TYPE).isSupported) {
        } else {
            // Each call stores the given config and gives it a newly generated session id, so
            // calling initConfig again also replaces the session id.
            MVTUtils.config = config;
            MVTUtils.config.setSessionId(DeviceInfoUtil.generateUpperUuid());
        }

    }

    public static MVTConfig getConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8413, new Class[0], MVTConfig.class);
        if(result.isSupported) {
            return (MVTConfig)result.result;
        } else {
            // Throwing here makes a missing initConfig surface at first use; inside the forwarding
            // methods below the exception is caught and reported.
            if (config == null) {
                throw new IllegalStateException("ElongCountly has not init.");
            } else {
                return config;
            }
        }
    }


    /**
     * Activity生命周期开始调用，拖放在最底部activity的onstart方法里
     */
    public static final void onActivityStart() {
        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8414, new Class[0], Void.TYPE).isSupported) {
        } else {
            try {
                // The manager only increments its activity counter here, but the first such call
                // also creates the manager, which starts its timers and the begin-session request.
                UserActionManager.getInstance().onActivityStart();
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
        }
    }

    /**
     * Activity生命周期结束调用，拖放在最底部activity的onstop方法里
     */
    public static final void onActivityStop() {
        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8415, new Class[0], Void.TYPE).isSupported) {
        } else {
            try {
                // Decrements the same counter; start and stop calls must be paired or the count
                // drifts.
                UserActionManager.getInstance().onActivityStop();
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
        }
    }

    /**
     * 记录自定义用户行为日志
     */
    public static void recordClick(Event event) {
        if(PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 8416, new Class[]{Event.class}, Void.TYPE).isSupported) {
        } else {
            try {
                // The manager adds the previous page as "rf", queues the event as "click" and
                // drains the batch once the queued count reaches the refresh interval.
                UserActionManager.getInstance().recordClick(event);
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
        }
    }

    /**
     * 记录从后台唤醒app日志
     */
    public static void recordStartup(LanchEvent event) {
        if(PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 8417, new Class[]{LanchEvent.class}, Void.TYPE).isSupported) {
        } else {
            try {
                // A LanchEvent is passed on as a plain Event and queued with tag "startup".
                UserActionManager.getInstance().recordStartup(event);
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
        }
    }

    /**
     * 记录app进内存或出内存日志
     */
    public static void recordSaveActivity(LanchEvent event) {
        if(PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 8418, new Class[]{LanchEvent.class}, Void.TYPE).isSupported) {
        } else {
            try {
                // Adds a device info code under "isSaveActivity" before queuing; the manager then
                // also tags the event with et "isSaveActivity".
                event.put("isSaveActivity", TelephoManagerUtils.getDeviceInfoCode());
                UserActionManager.getInstance().recordSaveActivity(event);
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
        }
    }


    /**
     * 记录页面展示日志
     */
    public static void recordShow(Event event) {
        if(PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 8419, new Class[]{Event.class}, Void.TYPE).isSupported) {
        } else {
            try {
                // The manager moves its page trail forward from this event's "pt" value before
                // queuing it.
                UserActionManager.getInstance().recordShow(event);
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
        }
    }

    /**
     * 记录用户信息日志
     */
    public static void recordInfo(Event event) {
        if(PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 8420, new Class[]{Event.class}, Void.TYPE).isSupported) {
        } else {
            try {
                UserActionManager.getInstance().recordInfo(event);
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
        }
    }

    /**
     * 拿出待发送日志
     */
    public static ArrayList<Event> loadPendingEvents() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8421, new Class[0], ArrayList.class);
        if(result.isSupported) {
            return (ArrayList)result.result;
        } else {
            // Starts with an empty list so the caller still gets a list when the manager call
            // throws.
            ArrayList<Event> eventList = new ArrayList<>();
            try {
                eventList = UserActionManager.getInstance().loadPendingEvents();
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
            return eventList;
        }
    }

    /**
     * 记录自定义日志
     */
    public static void recordEvent(String eventTag, Event event) {
        if(PatchProxy.proxy(new Object[]{eventTag, event}, null, changeQuickRedirect, true, 8422, new Class[]{String.class, Event.class}, Void.TYPE).isSupported) {
        } else {
            try {
                // The caller's eventTag becomes the event's "et" value.
                UserActionManager.getInstance().recordEvent(eventTag, event);
            } catch (Exception e) {
                RemoteService.reportError("ElongCountly", e);
            }
        }
    }

    /**
     * 获取配置信息值
     */
    public static String getConfigString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 8423, new Class[]{String.class}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            // Unlike getConfig, this and the accessors below use the field directly, so calling
            // them before initConfig throws NullPointerException to the caller.
            return config.getMvtValue(key);
        }
    }

    /**
     * 获取配置信息
     */
    public static List<MvtConfigResp.MvtConfigItem> getConfigItems(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 8424, new Class[]{String.class}, List.class);
        if(result.isSupported) {
            return (List)result.result;
        } else {
            // The lookup by id is done by MVTConfig.
            return config.getMvtItemsById(id);
        }
    }

    /**
     * 获取配置信息
     */
    public static String getConfigJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8425, new Class[0], String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            // Serializes with fastjson whatever config response MVTConfig currently holds.
            return JSON.toJSONString(config.getConfigResp());
        }
    }

    /**
     * 设置刷新时间，int型
     */
    public static void setConfigInt(int k) {
        if(PatchProxy.proxy(new Object[]{k}, null, changeQuickRedirect, true, 8426, new Class[]{int.class}, Void.TYPE).isSupported) {
        } else {
            // The refresh interval is the queued event count at which UserActionManager's record
            // methods flush; with 10, the tenth queued event triggers a drain.
            config.setRefreshInterval(k);
        }
    }

    /**
     * 设置配置值，string型
     */
    public static void setConfigString(String k) {
        if(PatchProxy.proxy(new Object[]{k}, null, changeQuickRedirect, true, 8427, new Class[]{String.class}, Void.TYPE).isSupported) {
        } else {
            // Only the base URL in the shared config is changed.
            config.setBaseUrl(k);
        }
    }

}
