/*
 * Checks that a cloud "close" instruction removes the active Robust hot patch. The test stores a
 * patch file and its recorded info in preferences, then puts a redirect on a class the stored
 * patch replaces. It sends the close request while the manager's own executor is blocked, so no
 * work the manager queued can run before applyCloudPatch returns. After the blocker is released
 * and the queue has drained, the test expects the class's redirect field to be null and the patch
 * file to be deleted.
 */
package com.velralio.cloud.hotfix.robust;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.entity.ActionParam;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.hotfix.PatchInfoSPImpl;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RobustManagerTest {

    /** A class the stored patch replaces (named by com.velralio.robust.patch.PatchesInfoImpl). */
    public static class Patched {
        /**
         * Static redirect slot on the patched class; the close is expected to set it back to null.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Only its presence matters: it declines every method, and the test checks just that the close
     * clears the field holding it.
     */
    public static class Redirect implements ChangeQuickRedirect {
        @Override
        public boolean isSupport(String methodSignature, Object[] args) {
            return false;
        }

        @Override
        public Object accessDispatch(String methodSignature, Object[] args) {
            return null;
        }
    }

    @Test
    public void closingTheActivePatchUnhooksItsClassesAndThenDeletesItsFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "robust");
        dir.mkdirs();
        File patchFile = new File(dir, "patch1");
        Files.write(patchFile.toPath(), "patch".getBytes(StandardCharsets.UTF_8));
        PatchInfo stored = new PatchInfo();
        stored.setName("patch1");
        // The MD5 is taken from the file just written, so the stored record matches what is on
        // disk.
        stored.setMd5(DownloadUtils.getFileMd5(patchFile));
        // The path is the directory; the name set above locates the file inside it.
        stored.setPath(dir.getAbsolutePath());
        stored.setType(1);
        stored.setVersion(3);
        new PatchInfoSPImpl(context).savePatchInfo(stored);
        Patched.changeQuickRedirect = new Redirect();

        RobustManager manager = new RobustManager();
        // the patch queue is busy until the close request has returned
        Field field = RobustManager.class.getDeclaredField("executor");
        field.setAccessible(true);
        ExecutorService executor = (ExecutorService) field.get(manager);
        final CountDownLatch busy = new CountDownLatch(1);
        // Occupies the executor for up to 10 s, so anything the manager submits during
        // applyCloudPatch waits until countDown.
        executor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return busy.await(10, TimeUnit.SECONDS);
            }
        });

        CloudInfo cloudInfo = new CloudInfo();
        ActionParam param = new ActionParam();
        // An extend param of close=true selects the close handling instead of an install.
        param.setExtendParams("{\"close\":true}");
        cloudInfo.setActionParam(param);
        manager.applyCloudPatch(context, cloudInfo);
        // Released only after applyCloudPatch has returned, which is the ordering the comment
        // above describes.
        busy.countDown();
        // Waiting on an empty task submitted last lets the earlier queued work finish first when
        // the executor runs one task at a time; the 10 s limit makes a stuck queue fail the test
        // instead of hanging it.
        executor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                return null;
            }
        }).get(10, TimeUnit.SECONDS);

        assertNull(Patched.changeQuickRedirect);
        assertFalse(patchFile.exists());
    }
}
