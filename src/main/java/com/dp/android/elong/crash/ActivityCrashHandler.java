/*
 * Catches uncaught exceptions and turns each one into a JSON crash record with device, location,
 * user and stack details, stores it on disk and kills the process; the next init reads that record
 * back and sends it. It also collects launch timing steps and reports them through LogWriter. The
 * single instance is created lazily in getInstance. init must run first: it decides whether the
 * host app or a third-party app is running, sets the cache directory that the crash file paths
 * depend on, installs the handler and then recovers the previous crash. A crash passes from
 * uncaughtException to reportCrash, which calls buildCrashReport and then writeCrashLog.
 */
package com.dp.android.elong.crash;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.constants.AppConstants;
import com.dp.android.elong.crash.constants.ElongPkg;
import com.dp.android.elong.crash.constants.IConfig;
import com.dp.android.elong.crash.constants.SDKConstants;
import com.dp.android.elong.crash.entity.LaunchStep;
import com.dp.android.elong.crash.support.LogSupportImpl;
import com.dp.android.elong.crash.trace.PageTrackUtils;
import com.dp.android.elong.crash.utils.CrashHelper;
import com.dp.android.elong.crash.utils.ElongActiveChecker;
import com.dp.android.elong.crash.utils.FileUtil;
import com.dp.android.elong.crash.utils.NetUtils;
import com.dp.android.elong.crash.utils.SystemUtils;
import com.dp.android.elong.crash.utils.Utils;
import com.velralio.base.utils.BasePrefUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ActivityCrashHandler implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance cannot hand out a partly built
     * object.
     */
    private static volatile ActivityCrashHandler instance;
    private Context context;
    private List<LaunchStep> launchSteps;
    /**
     * Start time passed to LogWriter.sendLaunchTime by reportLaunch; it stays 0 unless
     * setLaunchTime is called first.
     */
    private long launchTime;
    /**
     * Static and false until init runs, so before that isThirdPartyApp returns true and
     * buildCrashReport takes the third-party branches.
     */
    private static boolean elongApp = false;

    private ActivityCrashHandler() {
        this.launchSteps = new ArrayList();
    }

    public static ActivityCrashHandler getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 926, new Class[0], ActivityCrashHandler.class);
        if (result.isSupported) {
            return (ActivityCrashHandler) result.result;
        }

        if (instance == null) {
            synchronized (ActivityCrashHandler.class) {
                if (instance == null) {
                    instance = new ActivityCrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 927, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // Decided first because every later branch here, as well as recoverLastCrash and
        // buildCrashReport, depends on it.
        elongApp = ElongPkg.isElongApp(context.getPackageName());
        if (elongApp) {
            // In runMode 3 the host app installs no handler and recovers nothing.
            if (IConfig.runMode == 3) {
                return;
            }
        } else {
            // debuggable builds of third-party apps are not handled
            if (context.getApplicationInfo() == null || (context.getApplicationInfo().flags & 2) != 0) {
                return;
            }
            LogWriter.init(context, new LogSupportImpl(context));
            IConfig.initialized = true;
        }
        // Only the first context is kept, stored as the application context, so later init calls
        // do not replace it.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        if (context instanceof Application) {

            ElongActiveChecker.getInstance((Application) context);
        }
        File cacheFile = context.getCacheDir();
        // Crash file paths are built from this directory plus a file name, so it must be set
        // before the handler is installed and before recoverLastCrash reads crash.log.
        AppConstants.cacheDir = cacheFile.getAbsolutePath() + File.separator;
        // Replaces the process-wide default handler, so uncaught exceptions on any thread now
        // reach uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);
        recoverLastCrash(context);
    }

    public static boolean isThirdPartyApp() {
        return !elongApp;
    }

    private void recoverLastCrash(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 929, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Recovery runs for third-party apps every time, but for the host app only in runMode 2.
        if (elongApp && IConfig.runMode != 2) {
            return;
        }
        // crash.log exists only if an earlier run crashed while writeCrashLog was writing to the
        // file, which it does in every runMode except 1.
        Object err = Utils.readFile(AppConstants.cacheDir + "crash.log");
        if (err != null) {
            try {
                JSONObject json = JSONObject.parseObject((String) err);
                try {
                    // reportCrash added these three fields beside the payload. Stripping them
                    // leaves logType, logId, log and time for the upload.
                    json.remove("pageName");
                    json.remove("exceptionName");
                    json.remove("crashTime");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                LogWriter.sendAsync(json, false);
                // The record is kept as crash.bak and crash.log is deleted, so the same crash is
                // not sent again on the next start. If parsing throws, the delete is skipped and
                // the file stays for the next init.
                Utils.writeFile(AppConstants.cacheDir + "crash.bak", err);
                FileUtil.deleteFile(AppConstants.cacheDir + "crash.log");
            } catch (Exception e) {
                LogWriter.logError("CrashHandler", "", (Throwable) e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        if (PatchProxy.proxy(new Object[]{thread, exception}, this, changeQuickRedirect, false, 930, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The report uses the application context saved in init and passes the exception's class
        // name, such as java.lang.NullPointerException, as the exception name.
        String expName = exception.getClass().getName();
        reportCrash(this.context, expName, exception);
    }

    private static String getUserAccountInfo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 931, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer sb = new StringBuffer();
        // A logged-in user with a non-empty id gives "PhoneNo:<id>,CardNo:<launch time>".
        // Otherwise the stored account from the default preferences is used, and it is empty when
        // missing.
        if (LogWriter.logSupport.isLoggedIn() && !TextUtils.isEmpty(LogWriter.logSupport.getUserId())) {
            sb.append("PhoneNo:");
            sb.append(LogWriter.logSupport.getUserId());
            sb.append(",CardNo:");
            sb.append(LogWriter.logSupport.getLaunchTime());
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            if (sp != null) {
                sb.append("PhoneNo:");
                sb.append(sp.getString("newaccount", ""));
            }
        }
        // The trailing newline and tab separate this prefix from the stack trace it is joined to
        // in callStack.
        sb.append("\n\t");
        return sb.toString();
    }

    private static String getCurrentPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 932, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String pageName = PageTrackUtils.getCurrentPageName();
        // A null page name becomes UNKNOWN, so callers always get a non-null string.
        if (pageName == null) {
            return "UNKNOWN";
        }
        return pageName;
    }

    public static String buildCrashReport(Context context, String expName, Throwable exception) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, expName, exception}, null, changeQuickRedirect, true, 933, new Class[]{Context.class, String.class, Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        try {
            JSONObject json = new JSONObject();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String pageName = getCurrentPage();
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            json.put("osVersion", "android_" + Build.VERSION.RELEASE);
            json.put("robustPatchVersion", AppConstants.runtimeOverride);
            json.put("launchTime", Long.valueOf(LogWriter.initTime));
            json.put("crashTime", Long.valueOf(Utils.getCalendar().getTimeInMillis()));
            json.put("deviceModel", Build.MODEL);
            json.put("netWorkCarrier", NetUtils.getCarrierName());
            json.put("netWorkType", NetUtils.getNetworkLabel());
            // Available memory is shown in whole megabytes using integer division: 2147483648
            // bytes gives "2048M", and 1572863 bytes gives "1M".
            json.put("availMemory", (mi.availMem / 1048576L) + "M");
            json.put("cpuRate", "1%");
            json.put("gpsEnable", Boolean.valueOf(SystemUtils.isGpsEnabled(context)));
            json.put("root", SystemUtils.isRooted());
            json.put("remainBattery", SystemUtils.getRemainBattery(context));
            json.put("cpuType", SystemUtils.getCpuType());
            json.put("cpuArch", SystemUtils.getCpuArch());
            json.put("romSpace", SystemUtils.getRomSpace(context));
            json.put("romAvaliSpace", SystemUtils.getRomAvailSpace(context));
            json.put("screenOrientation", Integer.valueOf(SystemUtils.getScreenOrientation(context)));

            if (elongApp) {
                // app没有这个字段
            } else {

                // Only third-party app reports carry the customer id.
                json.put("customId", SDKConstants.customId);
            }

            String province = "";
            String city = "";
            String addr = "";
            double lat = 0.0D;
            double lng = 0.0D;
            // Location fields default to empty strings and 0.0. The host app fills them from
            // logSupport only in debug mode, and a third-party app fills only lat and lng, and
            // only when a location is returned.
            if (elongApp) {
                if (LogWriter.logSupport.isDebugMode()) {
                    province = LogWriter.logSupport.getChannel();
                    city = LogWriter.logSupport.getAppVersion();
                    addr = LogWriter.logSupport.getNetworkType();
                    lat = LogWriter.logSupport.getLatitude();
                    lng = LogWriter.logSupport.getLongitude();
                }
            } else {
                Location position = Utils.getLocation(context);
                if (position != null) {
                    lat = position.getLatitude();
                    lng = position.getLongitude();
                }
            }
            json.put("province", province);
            json.put("city", city);
            json.put("address", addr);
            json.put("lat", Double.valueOf(lat));
            json.put("lng", Double.valueOf(lng));
            // CrashHelper builds the stack text, location info, summary and page name from the
            // current page and the throwable; these feed the fields below.
            CrashHelper helper = CrashHelper.create(pageName, exception);

            json.put("crashTrace", PageTrackUtils.getPageHistory());

            // callStack holds the account prefix followed directly by the stack trace.
            json.put("callStack", getUserAccountInfo(context).concat(helper.getStackTrace()));
            json.put("stackCode", helper.getLocationInfo());
            json.put("detail", helper.getSummary());
            json.put("_pagename", helper.getPageName());
            json.put("_exceptionname", expName);
            json.put("module", Utils.getModuleName(context));
            json.put("offset", Integer.valueOf(0));
            // Each report gets a fresh random id, so two reports of the same crash stay distinct.
            json.put("reportId", UUID.randomUUID().toString());

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    public void reportCrash(Context context, String expName, Throwable e) {
        if (PatchProxy.proxy(new Object[]{context, expName, e}, this, changeQuickRedirect, false, 934, new Class[]{Context.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject json = Utils.newJsonObject();
        try {
            // The built report is nested as a string inside the outer record rather than merged
            // into it.
            String report = buildCrashReport(context, expName, e);
            json.put("logType", "android_crash");
            json.put("logId", UUID.randomUUID().toString());
            json.put("log", report);
            json.put("time", "0");
            // pageName, exceptionName and crashTime are written for local use; recoverLastCrash
            // removes them again before upload.
            json.put("pageName", getCurrentPage());
            json.put("exceptionName", expName);
            json.put("crashTime", Long.valueOf(Utils.getCalendar().getTimeInMillis()));
            // The record is written before tasks are closed so that it is already on disk when the
            // finally block kills the process.
            writeCrashLog(json.toString());
            // getAppTasks exists only from API 21, so older versions close their pages through
            // PageTrackUtils instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    Iterator it = am.getAppTasks().iterator();
                    while (it.hasNext()) {
                        ActivityManager.AppTask task = (ActivityManager.AppTask) it.next();
                        task.finishAndRemoveTask();
                    }
                }
            } else {
                PageTrackUtils.finishAllActivities();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If reporting throws, the error is logged only in runMode 2; the process is killed
            // either way.
            if (IConfig.runMode != 2) {
                return;
            }
            LogWriter.logException("CrashHandler", -2, ex);
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void writeCrashLog(String log) {
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 935, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // In runMode 1 the record goes to Utils.writeLog instead of crash.log, so recoverLastCrash
        // has nothing to resend.
        if (IConfig.runMode == 1) {
            Utils.writeLog((Throwable) null, log);
        } else {
            Utils.writeFile(AppConstants.cacheDir + "crash.log", log);
        }
    }

    /**
     * 统计信息
     */
    public void setLaunchTime(long time) {
        this.launchTime = time;
    }

    public void reportLaunch(long backRenderTime) {
        if (PatchProxy.proxy(new Object[]{new Long(backRenderTime)}, this, changeQuickRedirect, false, 936, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The stored flag records that a launch has already been reported, so it is inverted
        // before being passed as the first-launch argument. On the first report the stored value
        // is false, so true is sent and true is stored; every later report reads true and sends
        // false.
        boolean isFirstLaunch = BasePrefUtil.getValue("fireEye", "firstLaunch", Boolean.valueOf(false)).booleanValue();
        LogWriter.sendLaunchTime(this.launchTime, backRenderTime, !isFirstLaunch, this.launchSteps);
        if (!isFirstLaunch) {
            BasePrefUtil.putValue("fireEye", "firstLaunch", Boolean.valueOf(true));
        }
    }

    public void addLaunchStep(String step, long launchStepTime) {
        if (PatchProxy.proxy(new Object[]{step, new Long(launchStepTime)}, this, changeQuickRedirect, false, 937, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LaunchStep launchStep = new LaunchStep();
        launchStep.setStepName(step);
        launchStep.setTime(launchStepTime);
        // Steps build up in call order and reportLaunch passes them to LogWriter; this class never
        // clears the list.
        this.launchSteps.add(launchStep);
    }
}
