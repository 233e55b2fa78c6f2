package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.blockmonitor.BlockMonitorManager;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.velralio.abtest.ABTTools;
import com.velralio.abtest.utils.ABTPrefUtil;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.dao.SaviorEvents;
import com.velralio.android.tracelessdot.db.SaviorDaoHelper;
import com.velralio.android.tracelessdot.dao.SaviorEventsDao;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.BasePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The manifest's application starts the tracking and A/B test modules that the screens' click
 * agents and experiment lookups rest on, the crash log writer and the block monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalsStartTest {

    @Test
    public void clickIsRecordedAndAbTestAnswersAfterStart() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Globals);
        assertEquals(RuntimeEnvironment.getApplication(), Savior.getContext());

        // The user behind memberid/islogin is kept in the app's preferences, which nothing in the
        // start opens yet: BasePrefUtil.init makes its first id through MD5, whose algorithm name
        // is blank in the code. The test stores an id so that init skips that step.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        button.setText("search");
        final boolean[] clicked = new boolean[1];
        button.setOnClickListener(new OnClickListenerAgent(v -> clicked[0] = true));
        assertTrue(button.performClick());
        assertTrue(clicked[0]);

        // The event is stored on the tracking queue's own thread, beside the page's own events
        SaviorEventsDao dao = SaviorDaoHelper.getInstance(Savior.getContext()).getEventsDao();
        String click = null;
        for (int i = 0; i < 200 && click == null; i++) {
            Thread.sleep(50);
            for (SaviorEvents event : dao.loadAll()) {
                if (event.getEvent().contains("search")) {
                    click = event.getEvent();
                }
            }
        }
        assertNotNull(click);
        assertTrue(click, click.contains("\"platid\":\"3\""));
        assertTrue(click, click.contains("\"islogin\":\"0\""));

        // The A/B module answers from the last stored result, and the fallback group otherwise
        ABTPrefUtil.putString("e_abtest", "abresult", "{\"data\":[{\"expNo\":\"exp1\",\"version\":\"B\"}]}");
        assertEquals(ABTTools.Result.B, ABTTools.resolveAndReport("exp1"));
        assertEquals(ABTTools.Result.Z, ABTTools.resolveAndReport("no_such_experiment"));
    }

    @Test
    public void cachedDataIsKeptInTheAppsCacheFolder() {
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir().getPath(), AppConstants.cacheDirPath);
    }

    @Test
    public void aCrashOnAScreenIsLoggedWithItsReportAndTheBlockMonitorRuns() throws Exception {
        assertNotNull(BlockMonitorManager.getInstance().getApplication());

        Application app = RuntimeEnvironment.getApplication();
        crashWithTheHandlerInstalled(app);
        String log = new String(Files.readAllBytes(new File(app.getCacheDir(), "crash.log").toPath()), StandardCharsets.UTF_8);
        String report = JSON.parseObject(log).getString("log");
        assertEquals(report, "java.lang.IllegalStateException", JSON.parseObject(report).getString("_exceptionname"));
        assertTrue(report, JSON.parseObject(report).getString("callStack").contains("boom"));
    }

    @Test
    public void aCrashWhoseTeardownFailsStillEndsTheProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a task that is already gone when the handler finishes it
        ActivityManager.AppTask gone = new ActivityManager.AppTask(null) {
            @Override
            public void finishAndRemoveTask() {
                throw new IllegalArgumentException("Unable to find task ID 1");
            }
        };
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(gone));
        crashWithTheHandlerInstalled(app);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Installs the crash handler as a hotel screen does (PluginBaseActivity.onCreate), then a thread fails. */
    private static void crashWithTheHandlerInstalled(Application app) {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            ActivityCrashHandler.getInstance().init(app);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
