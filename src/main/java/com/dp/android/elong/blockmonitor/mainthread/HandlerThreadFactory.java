/*
 * Starts three named background Looper threads when the class is first loaded and hands out a
 * Handler for each. Work posted to one of them runs off the main thread, in posting order for that
 * thread. Block timeout checks use the printer thread and report writing uses the writer thread.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerThreadFactory {

    private static HandlerThreadWrapper loopWrapper;
    private static HandlerThreadWrapper writerWrapper;
    private static HandlerThreadWrapper printerWrapper;

    private HandlerThreadFactory() {
        throw new InstantiationError("Must not instantiate this class");
    }

    static {
        loopWrapper = new HandlerThreadWrapper("loop");
        writerWrapper = new HandlerThreadWrapper("writer");
        printerWrapper = new HandlerThreadWrapper("printer");
    }

    public static Handler getLoopHandler() {
        return loopWrapper.getHandler();
    }

    public static Handler getPrinterHandler() {
        return printerWrapper.getHandler();
    }

    public static Handler getWriterHandler() {
        return writerWrapper.getHandler();
    }

    public static class HandlerThreadWrapper {

        private Handler handler = null;

        public HandlerThreadWrapper(String name) {
            HandlerThread thread = new HandlerThread("BlockMonitor-" + name);
            thread.start();
            // getLooper waits until the new thread has prepared its looper, so the Handler is
            // always bound to a running looper.
            handler = new Handler(thread.getLooper());
        }

        public Handler getHandler() {
            return handler;
        }
    }
}
