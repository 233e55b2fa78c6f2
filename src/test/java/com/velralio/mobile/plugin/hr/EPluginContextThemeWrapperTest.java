/*
 * Builds an EPluginItem by hand, with package info, APK path, data directory and its own Resources
 * over the host's assets. It then wraps the application context with that item. The wrapper must
 * report the plugin APK as its source directory and build its theme from the plugin's resources,
 * returning one theme object on repeated calls.
 */
package com.velralio.mobile.plugin.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.velralio.mobile.plugin.model.EPluginItem;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EPluginContextThemeWrapperTest {

    @Test
    public void aThemeWrapperWrapsItsPluginAndThemesFromThePluginResources() {
        Context context = RuntimeEnvironment.getApplication();
        EPluginItem item = new EPluginItem();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.applicationInfo = new ApplicationInfo();
        item.setPackageInfo(packageInfo);
        item.setApkPath("/data/plugins/hotel.apk");
        item.setDataDir(new File(context.getFilesDir(), "hotel").getPath());
        // A separate Resources instance, even though it shares the host's assets and
        // configuration, lets assertSame tell the plugin's resources apart from the context's own.
        Resources pluginResources = new Resources(context.getAssets(),
                context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
        item.setResources(pluginResources);

        EPluginContextThemeWrapper wrapper = new EPluginContextThemeWrapper(context, item);

        assertEquals("/data/plugins/hotel.apk", wrapper.getApplicationInfo().sourceDir);
        assertSame(pluginResources, wrapper.getTheme().getResources());
        // Getting the same object twice shows getTheme creates the theme once and reuses it
        // afterwards.
        assertSame(wrapper.getTheme(), wrapper.getTheme());
    }
}
