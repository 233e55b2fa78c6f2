/*
 * Builds explicit intents for plugin pages and receivers, always resolved inside the host package.
 * createIntent first asks the route table whether the plugin/action pair is a Flutter page and, if
 * so, targets FlutterMainActivity with a route name. Otherwise resolveClassName turns the action
 * into a class name, first through the module UI router and then by probing candidate packages.
 * The remaining factories delegate to createIntent or createPluginIntent, except
 * createReceiverIntent and shouldClearTop, which call resolveClassName directly and skip the
 * Flutter check.
 */
package com.dp.android.elong.mantis;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.velralio.android.flutter.FlutterMainActivity;
import com.velralio.common.route.AppPageRouter;
import com.velralio.common.route.interfaces.IRouteConfig;
import com.velralio.comp_service.router.ui.UIRouter;

/**
 * 插件页面的 Intent 工厂。所有插件都装在宿主应用里，所以 action（页面类名）在宿主包内解析。
 */
public class Mantis {

    /** 打开 action 所指页面的显式 Intent；packageName 是页面所属插件的包名，放在 extra 里。 */
    public static Intent createIntent(Context context, String packageName, String action) throws PackageManager.NameNotFoundException {
        Intent flutterPage = flutterPageIntent(context, packageName, action);
        if (flutterPage != null) {
            return flutterPage;
        }
        Intent intent = new Intent();
        // The class is set in the host package, and the plugin package travels only as the
        // plugin_package extra.
        intent.setClassName(context.getPackageName(), resolveClassName(context, packageName, action));
        intent.putExtra("plugin_package", packageName);
        return intent;
    }

    /**
     * 路由表（RouteCenter）把 插件名/action 登记为 Flutter 页面时（如 myelong/MyElongRedPacketsActivity 是红包列表），
     * 打开 FlutterMainActivity，页面路由名同 BaseFlutterRouteAdapter；插件名是包名去掉 com.velralio.android.，同 RouteCenter。
     */
    private static Intent flutterPageIntent(Context context, String packageName, String action) {
        // Only packages under the fixed prefix are looked up, and the prefix is cut off to form
        // the route key; for example, prefix + "x" with action "A" looks up "x/A".
        if (packageName == null || !packageName.startsWith("com.velralio.android.")) {
            return null;
        }
        IRouteConfig config = AppPageRouter.getRouteConfig(packageName.replace("com.velralio.android.", "") + "/" + action);
        // Only routes whose target package is the Flutter module become Flutter pages; any other
        // registered route falls through to the class-name path.
        if (config == null || !"com.velralio.android.flutter".equals(config.getPackageName())) {
            return null;
        }
        Intent intent = new Intent(context, FlutterMainActivity.class);
        // Slashes in the route action become underscores, so "a/b" becomes "a_b".
        intent.putExtra("flutter_route", config.getAction().replace("/", "_"));
        return intent;
    }

    /**
     * action 为完整类名时直接用；只有简单类名时，先查插件包的模块路由表（*UiRouter，如
     * HotelListActivity 登记为 NewHotelListActivity），再依次在插件包的 activity 子包与插件包下查找。
     */
    static String resolveClassName(Context context, String packageName, String action) {
        // A dotted action is taken as already qualified and returned unchanged, and so is any
        // action when either argument is null.
        if (action == null || action.contains(".") || packageName == null) {
            return action;
        }
        // The package's UI routes are registered on every call, before the lookup.
        UIRouter.getInstance().registerUI(packageName);
        Intent routed = UIRouter.getInstance().getIntent(context, Uri.parse(packageName + "/" + action));
        // A routed intent without a component gives no class name, so resolution falls back to
        // probing.
        if (routed != null && routed.getComponent() != null) {
            return routed.getComponent().getClassName();
        }
        String[] candidates = {packageName + ".activity." + action, packageName + "." + action};
        for (String name : candidates) {
            try {
                // initialize=false only checks that the class loads through this class loader,
                // without running static initializers; catching Throwable also covers linkage
                // errors.
                Class.forName(name, false, Mantis.class.getClassLoader());
                return name;
            } catch (Throwable ignored) {
            }
        }
        // When neither candidate loads, the .activity variant is returned anyway, so the intent is
        // still built and any failure shows up only when it is started or checked.
        return candidates[0];
    }

    public static Intent getPageIntent(Context context, String packageName, String page) throws PackageManager.NameNotFoundException {
        return createIntent(context, packageName, page);
    }

    /** 插件页面：同 createIntent，从非 Activity 启动时需要新任务栈。 */
    public static Intent createPluginIntent(Context context, String packageName, String action) throws PackageManager.NameNotFoundException {
        Intent intent = createIntent(context, packageName, action);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // and throws without it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent getPluginIntent(Context context, String packageName, String action) throws PackageManager.NameNotFoundException {
        return createPluginIntent(context, packageName, action);
    }

    /** 发给插件内广播接收者的显式 Intent。 */
    public static Intent createReceiverIntent(Context context, String packageName, String receiverClass) throws PackageManager.NameNotFoundException {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), resolveClassName(context, packageName, receiverClass));
        intent.putExtra("plugin_package", packageName);
        return intent;
    }

    // Names other parts of the app use for the same intents
    public static Intent buildIntentByAction(Context context, String packageName, String action) throws PackageManager.NameNotFoundException {
        return createIntent(context, packageName, action);
    }

    public static Intent buildIntentByClass(Context context, String packageName, String className) throws PackageManager.NameNotFoundException {
        return createIntent(context, packageName, className);
    }

    public static Intent createRouteIntent(Context context, String packageName, String action) throws PackageManager.NameNotFoundException {
        return createIntent(context, packageName, action);
    }

    public static Intent getPluginIntentByClass(Context context, String packageName, String className) throws PackageManager.NameNotFoundException {
        return createPluginIntent(context, packageName, className);
    }

    public static Intent getPluginActivityIntent(Context context, String packageName, String className) throws PackageManager.NameNotFoundException {
        return createPluginIntent(context, packageName, className);
    }

    public static Intent createCheckedPluginIntent(Context context, String packageName, String className) throws PackageManager.NameNotFoundException {
        return createPluginIntent(context, packageName, className);
    }

    /** 插件页面的启动 Intent；页面没有在清单中声明时抛出 NameNotFoundException。 */
    public static Intent getLaunchIntent(Context context, String packageName, String className)
            throws PackageManager.NameNotFoundException {
        Intent intent = createPluginIntent(context, packageName, className);
        // getActivityInfo throws NameNotFoundException for an undeclared component; its result
        // serves only as that check, and the same intent is returned.
        context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        return intent;
    }

    /** 页面以 singleTop / singleTask 声明时，打开它应清掉其上的页面。 */
    public static boolean shouldClearTop(Context context, String packageName, String className)
            throws PackageManager.NameNotFoundException {
        // The class is resolved without the Flutter check, so this reads the launch mode of the
        // class that resolveClassName returns.
        ComponentName component = new ComponentName(context.getPackageName(), resolveClassName(context, packageName, className));
        int mode = context.getPackageManager().getActivityInfo(component, 0).launchMode;
        return mode == ActivityInfo.LAUNCH_SINGLE_TOP || mode == ActivityInfo.LAUNCH_SINGLE_TASK;
    }
}
