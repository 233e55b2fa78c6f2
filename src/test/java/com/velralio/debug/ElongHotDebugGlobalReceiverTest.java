/*
 * Tests the debug broadcast receiver that installs a plugin archive. With the debug flag on,
 * "setpath" stores a path and "hotdebug" is expected to unpack the zip hotel_2.res into the plugin
 * directory as hotel_2. It is also expected to remove the older hotel_1 directory and delete the
 * source file. With the flag off, a command leaves the stored path empty. tearDown restores the
 * static flag and path because they outlive each test.
 */
package com.velralio.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dp.android.elong.IConfig;
import com.velralio.cloud.ElongCloudManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ElongHotDebugGlobalReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, so tearDown can put the flag back.
     */
    private final boolean debug = IConfig.configFlag;

    @After
    public void tearDown() {
        IConfig.configFlag = debug;
        ElongHotDebugGlobalReceiver.hotDebugPath = "";
    }

    /**
     * Calls onReceive directly instead of broadcasting; the command and path go in as the "cmd"
     * and "path" extras.
     */
    private void send(String cmd, String path) {
        new ElongHotDebugGlobalReceiver().onReceive(app,
                new Intent(app, ElongHotDebugGlobalReceiver.class).putExtra("cmd", cmd).putExtra("path", path));
    }

    @Test
    public void hotDebugInstallsThePluginAtTheSetPath() throws Exception {
        IConfig.configFlag = true;
        // The archive's name without its extension is the folder name the assertion below expects.
        File plugin = new File(app.getCacheDir(), "hotel_2.res");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plugin));
        zip.putNextEntry(new ZipEntry("res/a.txt"));
        zip.write('a');
        zip.close();
        File pluginDir = ElongCloudManager.getInstance(app).getPluginDir();
        // An older directory for the same plugin, which the install is expected to remove.
        File old = new File(pluginDir, "hotel_1");
        old.mkdirs();

        send("setpath", plugin.getPath());
        // Uses the path stored by the previous command, so the two sends must happen in this
        // order.
        send("hotdebug", null);

        assertTrue(new File(pluginDir, "hotel_2/res/a.txt").isFile());
        assertFalse(old.exists());
        assertFalse(plugin.exists());
    }

    @Test
    public void commandsAreIgnoredWithDebugOff() {
        IConfig.configFlag = false;
        send("setpath", "/sdcard/hotel_2.res");
        // The empty path left by tearDown stays unchanged when the flag is off.
        assertEquals("", ElongHotDebugGlobalReceiver.hotDebugPath);
    }
}
