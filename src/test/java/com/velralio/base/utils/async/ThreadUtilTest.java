/*
 * Checks ThreadUtil.execute, which runs a Producer off the main thread and hands its result to a
 * Consumer on the main thread. A null result is expected never to reach the consumer. waitFor
 * idles the main Looper between sleeps, so calls posted to it run on the test thread.
 */
package com.velralio.base.utils.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadUtilTest {

    /**
     * Up to 200 rounds of 10 ms, about 2 s in all. Each round idles the main Looper so any
     * consumer call posted there gets to run.
     */
    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultReachesAcceptOnTheMainThread() throws Exception {
        final AtomicReference<String> result = new AtomicReference<String>();
        final AtomicReference<Boolean> onMain = new AtomicReference<Boolean>();
        ThreadUtil.execute(new Producer<String>() {
            @Override
            public String produce() {
                // Reports which thread produce ran on; worker means it ran off the main thread.
                return ThreadUtil.isMainThread() ? "main" : "worker";
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String value) {
                // Checked inside the consumer itself, on whatever thread delivered the value.
                onMain.set(ThreadUtil.isMainThread());
                result.set(value);
            }
        });
        waitFor(result);
        assertEquals("worker", result.get());
        assertTrue(onMain.get());
    }

    @Test
    public void nullResultSkipsTheConsumer() throws Exception {
        final AtomicReference<String> called = new AtomicReference<String>();
        final AtomicReference<String> done = new AtomicReference<String>();
        ThreadUtil.execute(new Producer<String>() {
            @Override
            public String produce() {
                // Set before returning null, so the test knows the producer has finished.
                done.set("produced");
                return null;
            }
        }, new Consumer<String>() {
            @Override
            public void consume(String value) {
                called.set("called");
            }
        });
        waitFor(done);
        // A further 50 ms and one more idle give any posted consumer call time to run before the
        // check.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // Passes when called is still null, that is, when the consumer never ran.
        assertFalse("called".equals(called.get()));
    }
}
