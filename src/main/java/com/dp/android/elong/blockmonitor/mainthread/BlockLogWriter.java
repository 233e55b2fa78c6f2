/*
 * Appends block reports to per-day files in the block log directory and prunes old day files. init
 * lists the existing files and deletes all but the newest MAX_FILES. save derives today's file
 * name from the current date and appends under one static lock shared by every caller.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 卡顿日志写入日志目录：每天一个 block-yyyyMMdd.log，每条一行。init 时删掉超过 MAX_FILES 个的旧文件。
 */
class BlockLogWriter {
    private static final int MAX_FILES = 7;
    private static final Object LOCK = new Object();

    static void init() {
        File[] files = BlockMonitorInternals.getLogFiles();
        if (files == null || files.length <= MAX_FILES) {
            return;
        }
        // Sorting File objects compares their paths; for files named block-yyyyMMdd.log that is
        // oldest day first, so the loop deletes from the front. With 9 files, 9 - 7 = 2 are
        // deleted and the newest 7 stay.
        java.util.Arrays.sort(files);
        for (int i = 0; i < files.length - MAX_FILES; i++) {
            files[i].delete();
        }
    }

    static void save(String log) {
        // The date uses the device's default time zone and is taken before the lock, so a write
        // made around midnight can land in either day's file.
        String name = "block-" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log";
        // The lock keeps concurrent saves from interleaving their text inside one file, and the
        // writer opens in append mode so earlier lines are kept.
        synchronized (LOCK) {
            FileWriter writer = null;
            try {
                writer = new FileWriter(new File(BlockMonitorInternals.getLogDir(), name), true);
                writer.write(log);
                writer.write("\n");
            } catch (Exception e) {
                // A failed write is only printed: the report is dropped and no error reaches the
                // caller.
                e.printStackTrace();
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
