/*
 * Registers the Flutter plugins of a host activity and keeps a per-activity cache of the two
 * plugins native code reaches later. registerPlugins registers each plugin through its static
 * register call, then builds a NotificationPlugin and an ExternalJumpPlugin and stores them
 * through putPlugin in pluginsByActivity, keyed by the activity's toString and then by channel
 * name. getNotificationPlugin and getExternalJumpPlugin read that cache, and removePlugins clears
 * an activity's entry; FlutterMainActivity calls registerPlugins in onCreate and removePlugins in
 * onDestroy. The plugins registered only through register are not cached here.
 */
package com.velralio.android.flutter;

import android.app.Activity;
import android.util.Log;

import com.velralio.android.flutter.base.BasePlugin;
import com.velralio.android.flutter.plugins.ABTestPlugin;
import com.velralio.android.flutter.plugins.AccountPlugin;
import com.velralio.android.flutter.plugins.AnalyticsPlugin;
import com.velralio.android.flutter.plugins.AppInfoPlugin;
import com.velralio.android.flutter.plugins.CommonInfoPlugin;
import com.velralio.android.flutter.plugins.ContactsPlugin;
import com.velralio.android.flutter.plugins.DebugPlugin;
import com.velralio.android.flutter.plugins.DeviceInfoPlugin;
import com.velralio.android.flutter.plugins.DevicePlugin;
import com.velralio.android.flutter.plugins.ExternalJumpPlugin;
import com.velralio.android.flutter.plugins.ImageCropperPlugin;
import com.velralio.android.flutter.plugins.ImagePickerPlugin;
import com.velralio.android.flutter.plugins.ImageSaverPlugin;
import com.velralio.android.flutter.plugins.JumpCenterPlugin;
import com.velralio.android.flutter.plugins.KVStorePlugin;
import com.velralio.android.flutter.plugins.LocationPlugin;
import com.velralio.android.flutter.plugins.MapPlugin;
import com.velralio.android.flutter.plugins.NetWorkPlugin;
import com.velralio.android.flutter.plugins.NotificationPlugin;
import com.velralio.android.flutter.plugins.PathProviderPlugin;
import com.velralio.android.flutter.plugins.PayPlugin;
import com.velralio.android.flutter.plugins.PermissionManagerPlugin;
import com.velralio.android.flutter.plugins.ScanCardPlugin;
import com.velralio.android.flutter.plugins.SettingsPlugin;
import com.velralio.android.flutter.plugins.SharePlugin;
import com.velralio.android.flutter.plugins.SqflitePlugin;
import com.velralio.android.flutter.plugins.WeiXinPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

public class PluginRegister {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer key is activity.toString(), inner key the channel name. Created lazily by
     * registerPlugins, the only caller path into putPlugin, so putPlugin can rely on it existing;
     * being static, an activity's entry lasts until removePlugins runs for it.
     */
    private static HashMap<String, HashMap<String, BasePlugin>> pluginsByActivity;

    /**
     * 注册Plugins
     */
    public static void registerPlugins(PluginRegistry pluginRegistry) {
        if (PatchProxy.proxy(new Object[]{pluginRegistry}, null, changeQuickRedirect, true, 4039, new Class[]{PluginRegistry.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e("--callbacktest--", "---注册Plugin了--" + pluginRegistry.toString());
        // Created on the first registration and shared by all later host activities.
        if (pluginsByActivity == null) {
            pluginsByActivity = new HashMap();
        }
        // Each registrar key can be taken only once per registry, since the Flutter plugin
        // registry rejects a key already in use, so this method runs once per host.
        ABTestPlugin.register(pluginRegistry.registrarFor("eLongFlutterABTestPlugin"));
        AccountPlugin.register(pluginRegistry.registrarFor("eLongFlutterAccountPlugin"));
        AnalyticsPlugin.register(pluginRegistry.registrarFor("eLongFlutterSaviorPlugin"));
        AppInfoPlugin.register(pluginRegistry.registrarFor("eLongFlutterAppInfoPlugin"));
        DeviceInfoPlugin.register(pluginRegistry.registrarFor("eLongFlutterCommonDataPlugin"));
        /**
         * 图片选取
         */
        ImagePickerPlugin.register(pluginRegistry.registrarFor("eLongFlutterImagePickerPlugin"));
        /**
         * 图片保存
         */
        ImageSaverPlugin.register(pluginRegistry.registrarFor("eLongFlutterImageSaverPlugin"));
        /**
         * 其他页跳转
         */
        JumpCenterPlugin.register(pluginRegistry.registrarFor("eLongFlutterJumpCenterPlugin"));

        /**
         * key-value 存储
         */
        KVStorePlugin.register(pluginRegistry.registrarFor("eLongKVStorePlugin"));

        /**
         * 位置获取插件
         */
        LocationPlugin.register(pluginRegistry.registrarFor("eLongFlutterLocationPlugin"));

        /**
         * 网络信息状态监听
         */
        NetWorkPlugin.register(pluginRegistry.registrarFor("eLongFlutterNetworkPlugin"));

        /**
         * 路径获取
         */
        PathProviderPlugin.register(pluginRegistry.registrarFor("eLongPathProviderPlugin"));

        /**
         * 支付插件
         */
        PayPlugin.register(pluginRegistry.registrarFor("eLongPayPlugin"));

        /**
         * sqflite 数据库
         */

        SqflitePlugin.register(pluginRegistry.registrarFor("eLongSqflitePlugin"));

        // 设备信息
        DevicePlugin.register(pluginRegistry.registrarFor("eLongFlutterDevicePlugin"));

        SharePlugin.register(pluginRegistry.registrarFor("eLongFlutterSharePlugin"));

        ContactsPlugin.register(pluginRegistry.registrarFor("eLongFlutterContactsPlugin"));

        ScanCardPlugin.register(pluginRegistry.registrarFor("eLongFlutterScanCardPlugin"));

        SettingsPlugin.register(pluginRegistry.registrarFor("eLongFlutterSettingsPlugin"));

        WeiXinPlugin.register(pluginRegistry.registrarFor("eLongFlutterWeiXinPlugin"));

        ImageCropperPlugin.register(pluginRegistry.registrarFor("eLongFlutterImageCropperPlugin"));

        // debug 插件
        DebugPlugin.register(pluginRegistry.registrarFor("eLongFlutterDebugPlugin"));

        CommonInfoPlugin.register(pluginRegistry.registrarFor("eLongFlutterCommonInfoPlugin"));
        MapPlugin.register(pluginRegistry.registrarFor("eLongFlutterMapPlugin"));
        PermissionManagerPlugin.register(pluginRegistry.registrarFor("eLongFlutterPermissionManagerPlugin"));
        registerExtraPlugins(pluginRegistry);
    }

    /**
     * 注册额外的Plugins
     */
    private static void registerExtraPlugins(PluginRegistry pluginRegistry) {
        if (PatchProxy.proxy(new Object[]{pluginRegistry}, null, changeQuickRedirect, true, 4040, new Class[]{PluginRegistry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both cached plugins get their own registrar; each method returns early on a null
        // registry, building and caching nothing.
        registerNotificationPlugin(pluginRegistry);
        registerExternalJumpPlugin(pluginRegistry);
    }

    /**
     * 为指定activity注册NotificationPlugin
     */
    private static void registerNotificationPlugin(PluginRegistry registry) {
        if (PatchProxy.proxy(new Object[]{registry}, null, changeQuickRedirect, true, 4041, new Class[]{PluginRegistry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (registry == null) {
            return;
        }
        PluginRegistry.Registrar registrar = registry.registrarFor("eLongFlutterNotificationCenterPlugin");
        // Built directly from its registrar and cached so getNotificationPlugin can return it for
        // this activity.
        NotificationPlugin plugin = new NotificationPlugin(registrar);
        putPlugin(registrar, "eLongFlutterNotificationCenterPlugin", plugin);
    }

    /**
     * 注册ExternalJumpPlugin
     */
    private static void registerExternalJumpPlugin(PluginRegistry registry) {
        if (PatchProxy.proxy(new Object[]{registry}, null, changeQuickRedirect, true, 4042, new Class[]{PluginRegistry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (registry == null) {
            return;
        }
        PluginRegistry.Registrar registrar = registry.registrarFor("eLongFlutterExternalJumpPlugin");
        // Cached for FlutterMainActivity.finish, which asks this plugin for the result params
        // before closing.
        ExternalJumpPlugin plugin = new ExternalJumpPlugin(registrar);
        putPlugin(registrar, "eLongFlutterExternalJumpPlugin", plugin);
    }


    /**
     * 缓存指定的plugin
     */
    private static void putPlugin(PluginRegistry.Registrar registrar, String channelName, BasePlugin plugin) {
        if (PatchProxy.proxy(new Object[]{registrar, channelName, plugin}, null, changeQuickRedirect, true, 4043, new Class[]{PluginRegistry.Registrar.class, String.class, BasePlugin.class}, Void.TYPE).isSupported) {
            return;
        }
        // A registrar without an activity gives no key, so the plugin is not cached and the
        // getters return null for it.
        if (registrar == null || registrar.activity() == null) {
            return;
        }
        // Reuses the activity's inner map when present, else starts one; putting it back is what
        // adds a new map to the cache. With a default toString such as "Host@1f", the first put
        // creates {channel: plugin} under "Host@1f", and a second put for the same channel
        // replaces that plugin.
        HashMap<String, BasePlugin> plugins = null;
        if (!pluginsByActivity.containsKey(registrar.activity().toString())) {
            plugins = new HashMap<>();
        } else {
            plugins = pluginsByActivity.get(registrar.activity().toString());
        }
        plugins.put(channelName, plugin);
        pluginsByActivity.put(registrar.activity().toString(), plugins);
    }

    public static NotificationPlugin getNotificationPlugin(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4044, new Class[]{Activity.class}, NotificationPlugin.class);
        if (result.isSupported) {
            return (NotificationPlugin) result.result;
        }
        // Null when no notification plugin was cached for this activity.
        return (NotificationPlugin) getPlugin(activity, "eLongFlutterNotificationCenterPlugin");
    }

    public static ExternalJumpPlugin getExternalJumpPlugin(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4045, new Class[]{Activity.class}, ExternalJumpPlugin.class);
        if (result.isSupported) {
            return (ExternalJumpPlugin) result.result;
        }
        return (ExternalJumpPlugin) getPlugin(activity, "eLongFlutterExternalJumpPlugin");
    }

    /**
     * 获取指定Plugin
     */
    private static BasePlugin getPlugin(Activity activity, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, name}, null, changeQuickRedirect, true, 4046, new Class[]{Activity.class, String.class}, BasePlugin.class);
        if (result.isSupported) {
            return (BasePlugin) result.result;
        }
        // Returns null when the cache was never created, the activity is null, it has no entry, or
        // its map lacks the name.
        if (pluginsByActivity != null && activity != null && pluginsByActivity.get(activity.toString()) != null) {
            HashMap<String, BasePlugin> plugins = pluginsByActivity.get(activity.toString());
            return plugins.get(name);
        }
        return null;
    }

    /**
     * 移除activity对应的所有Plugins
     */
    public static void removePlugins(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4047, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops the activity's whole inner map, so both getters return null for it afterwards; a
        // null or unknown activity is ignored.
        if (pluginsByActivity != null && activity != null
                && pluginsByActivity.containsKey(activity.toString())) {
            pluginsByActivity.remove(activity.toString());
        }
    }

}
