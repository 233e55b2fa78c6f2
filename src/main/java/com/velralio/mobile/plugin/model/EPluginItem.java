/*
 * Holds the runtime description of one loaded plugin package: its PackageInfo, the activity,
 * receiver and service entries resolved for it, and the loader, Application, assets and resources
 * built for it. Name lookups scan the component arrays inside PackageInfo, while the add methods
 * collect ResolveInfo entries into lazily created collections and keep the first launcher activity
 * seen. setPackageInfo must run before addActivity, because it resets the activity map, and before
 * getPackageName or toString, which dereference packageInfo. Item identity rests only on id,
 * through equals and hashCode. The lookup, add, setPackageInfo, equals, hashCode and toString
 * methods first call PatchProxy.proxy and return its result whenever isSupported is true.
 */
package com.velralio.mobile.plugin.model;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.mobile.plugin.hr.EPluginLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EPluginItem {
    /**
     * Passed to each PatchProxy.proxy call below; being static, it is shared by every item.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false and changes only through setEnabled.
     */
    private boolean enabled = false;
    private String id;

    private String version;
    private PackageInfo packageInfo;
    /**
     * Keyed by activityInfo.name; setPackageInfo creates it, and addActivity creates it lazily if
     * it is still null.
     */
    private Map<String, ResolveInfo> activityMap;
    private List<ResolveInfo> receiverInfos;
    private List<ResolveInfo> serviceInfos;
    /**
     * This field and the next three are transient, so Java serialization of an item skips them and
     * they come back null after deserializing.
     */
    private transient EPluginLoader pluginLoader;
    private transient Application application;
    private transient AssetManager assetManager;
    private transient Resources resources;
    /**
     * Holds the first added activity whose filter has both MAIN and LAUNCHER; stays null until
     * such an entry arrives.
     */
    private ResolveInfo launcherInfo;
    private String entryClass;
    private String iconPath;
    private String label;
    private String channel;
    private String source;
    private String appName;
    private String apkPath;
    private String dataDir;
    private LayoutInflater.Factory layoutInflaterFactory;

    private EPluginContextWrapper contextWrapper;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPackageName() {
        // Throws NullPointerException until setPackageInfo has run, and toString inherits that
        // rule because it calls this.
        return packageInfo.packageName;
    }

    public ActivityInfo findActivity(String name) {
        // When the proxy result reports isSupported, its result is returned as is and the scan
        // below never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 24889, new Class[]{String.class}, ActivityInfo.class);
        if (proxyResult.isSupported) {
            return (ActivityInfo) proxyResult.result;
        }

        // The platform leaves PackageInfo.activities null when the package declares no activities
        // or was read without the activities flag.
        if (packageInfo.activities == null) {
            return null;
        }
        // Linear scan with exact, case-sensitive equals; the first match wins, so a relative form
        // such as ".Main" never matches a stored fully qualified name.
        for (ActivityInfo activityInfo : packageInfo.activities) {
            if (activityInfo.name.equals(name)) {
                return activityInfo;
            }
        }
        return null;
    }

    public ActivityInfo findReceiver(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 24892, new Class[]{String.class}, ActivityInfo.class);
        if (proxyResult.isSupported) {
            return (ActivityInfo) proxyResult.result;
        }

        // PackageInfo describes receivers with ActivityInfo objects, which is why this method
        // returns that type.
        if (packageInfo.receivers == null) {
            return null;
        }
        for (ActivityInfo activityInfo : packageInfo.receivers) {
            if (activityInfo.name.equals(name)) {
                return activityInfo;
            }
        }
        return null;
    }

    public ServiceInfo findService(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 24893, new Class[]{String.class}, ServiceInfo.class);
        if (proxyResult.isSupported) {
            return (ServiceInfo) proxyResult.result;
        }
        if (packageInfo.services == null) {
            return null;
        }
        // Uses the same exact-match, first-hit rule as findActivity, and returns null for an
        // unknown name.
        for (ServiceInfo serviceInfo : packageInfo.services) {
            if (serviceInfo.name.equals(name)) {
                return serviceInfo;
            }
        }
        return null;
    }

    // 缓存启动页等
    public void addActivity(ResolveInfo resolveInfo) {
        if (PatchProxy.proxy(new Object[]{resolveInfo}, this, changeQuickRedirect, false, 24895, new Class[]{ResolveInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activityMap == null) {
            activityMap = new HashMap<>();
        }

        // A second entry with the same activity name replaces the first; resolveInfo.activityInfo
        // must be non-null here.
        activityMap.put(resolveInfo.activityInfo.name, resolveInfo);

        // Only the first qualifying entry is kept. If A and then B both carry MAIN and LAUNCHER,
        // launcherInfo stays A; an entry with MAIN but no LAUNCHER category, or with a null
        // filter, is passed over.
        if (launcherInfo == null
                && resolveInfo.filter != null
                && resolveInfo.filter.hasAction(Intent.ACTION_MAIN)
                && resolveInfo.filter.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            launcherInfo = resolveInfo;
        }
    }

    public void addReceiver(ResolveInfo resolveInfo) {
        if (PatchProxy.proxy(new Object[]{resolveInfo}, this, changeQuickRedirect, false, 24896, new Class[]{ResolveInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (receiverInfos == null) {
            receiverInfos = new ArrayList<>();
        }
        // No duplicate check, so adding the same ResolveInfo twice stores it twice.
        receiverInfos.add(resolveInfo);
    }

    public void addService(ResolveInfo resolveInfo) {
        if (PatchProxy.proxy(new Object[]{resolveInfo}, this, changeQuickRedirect, false, 24897, new Class[]{ResolveInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (serviceInfos == null) {
            serviceInfos = new ArrayList<>();
        }
        serviceInfos.add(resolveInfo);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    /**
     * Replaces activityMap with an empty one, dropping anything added earlier, so call this before
     * addActivity. packageInfo must be non-null here; its activities array may be null.
     */
    public void setPackageInfo(PackageInfo packageInfo) {
        if (PatchProxy.proxy(new Object[]{packageInfo}, this, changeQuickRedirect, false, 24898, new Class[]{PackageInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.packageInfo = packageInfo;
        // Presizes the map to the activity count, so a package with 5 activities gets new
        // HashMap(5).
        this.activityMap = packageInfo.activities == null ? new HashMap<String, ResolveInfo>() : new HashMap<String, ResolveInfo>(packageInfo.activities.length);
    }

    public EPluginLoader getPluginLoader() {
        return pluginLoader;
    }

    public void setPluginLoader(EPluginLoader pluginLoader) {
        this.pluginLoader = pluginLoader;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public void setAssetManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    // 启动页
    public ResolveInfo getLauncherInfo() {
        return launcherInfo;
    }

    public List<ResolveInfo> getReceiverInfos() {
        // Returns the live list, not a copy, and null until the first addReceiver call.
        return receiverInfos;
    }

    public String getEntryClass() {
        return entryClass;
    }

    public void setEntryClass(String entryClass) {
        this.entryClass = entryClass;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public EPluginContextWrapper getContextWrapper() {
        return contextWrapper;
    }

    public void setContextWrapper(EPluginContextWrapper contextWrapper) {
        this.contextWrapper = contextWrapper;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24900, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // With a null id this falls back to the identity hash, which matches equals, where such an
        // item equals only itself.
        return id == null ? super.hashCode() : id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24901, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // EPluginItem even with the same id.
        if (getClass() != obj.getClass())
            return false;
        EPluginItem other = (EPluginItem) obj;
        // Two distinct items are equal only when both ids are non-null and equal, whatever their
        // package or other fields.
        if (id == null) {
            return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24902, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Produces Object.toString() followed by "[ id=abc, pkg=com.example ]"; an unset id prints
        // as "id=null".
        return super.toString() + "[ id=" + id + ", pkg=" + getPackageName() + " ]";
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLayoutInflaterFactory(LayoutInflater.Factory layoutInflaterFactory) {
        this.layoutInflaterFactory = layoutInflaterFactory;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getName() {
        // Returns id, the same field that equals and hashCode compare.
        return id;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }
}
