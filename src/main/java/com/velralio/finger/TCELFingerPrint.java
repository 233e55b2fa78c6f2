package com.velralio.finger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Private constructor; only static members and the inner filter are usable.
 */
public class TCELFingerPrint {

    /**
     * Starts false on each process start.
     */
    private static boolean cpuScanDone = false;

    private TCELFingerPrint() {
    }

    /**
     * Accepts only "cpu" plus one digit, so cpu0 to cpu9 pass and cpu10 or cpufreq fail. Being a
     * static nested class, it needs no outer instance.
     */
    public static class CpuFilter implements FileFilter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean accept(File pathname) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pathname}, this, changeQuickRedirect, false, 8746, new Class[]{File.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            //Check if filename is "cpu", followed by a single digit number
            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
            return false;
        }

    }
}
