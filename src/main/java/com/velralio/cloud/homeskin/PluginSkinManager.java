/*
 * Loads an external APK so that the host app can use its classes and resources. The eagerly
 * created singleton must first receive the host context through init. loadPlugin then builds a
 * class loader for the APK, reads its package info and builds a Resources object over the APK's
 * assets, which getResources and getPackageInfo return afterwards. Both getters return null until
 * loadPlugin has run.
 */
package com.velralio.cloud.homeskin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PluginSkinManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DexClassLoader        dexClassLoader;    //类加载器 可以从外部apk加载类
    private PackageInfo           packageInfo;
    private Context               context;           //宿主的应用上下文
    private Resources             resources;         //插件的resources 对象
    /**
     * Created when the class loads, so getInstance needs no locking; it holds no context until
     * init runs.
     */
    private static PluginSkinManager instance = new PluginSkinManager();

    /**
     * 单例
     */
    public static PluginSkinManager getInstance() {
        return instance;
    }

    private PluginSkinManager() {
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7865, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Keeps the application context rather than the caller's, so the singleton does not keep
        // an Activity alive.
        this.context = context.getApplicationContext();
    }


    //加载外部apk
    public void loadPlugin(String dexPath) {
        Method method;
        if (PatchProxy.proxy(new Object[]{dexPath}, this, changeQuickRedirect, false, 7866, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Optimized dex output goes to the app-private "dex" directory (mode 0 is private). The
        // host class loader is the parent, so classes missing from the APK are resolved from the
        // host.
        dexClassLoader = new DexClassLoader(dexPath, context.getDir("dex", 0).getAbsolutePath(), null, context.getClassLoader());
        packageInfo = context.getPackageManager().getPackageArchiveInfo(dexPath, PackageManager.GET_ACTIVITIES);
        //resources
        AssetManager assetManager = null;

        try {
            //将apk路径添加到 AssetManager
            assetManager = AssetManager.class.newInstance();
            method       = AssetManager.class.getMethod("addAssetPath", String.class);
            method.invoke(assetManager, dexPath); //添加进来

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        resources = new Resources(assetManager, context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
    }


    public Resources getResources() {
        return resources;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }
}
