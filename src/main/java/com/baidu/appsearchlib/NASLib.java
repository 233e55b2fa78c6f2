/*
 * Reports app start and exit events for an app opened through a link URI. onclient copies chosen
 * query parameters from the URI into the shared static sRelpurl string and reads the ts_appsearch
 * timestamp. It then boots a lazily built singleton, which sends an appstart event and starts a
 * thread that polls once a second until the app leaves the foreground. Each event becomes a GET
 * request on its own thread, built from app and device fields, the event text and sRelpurl. On
 * exit the singleton, its context and its thread are cleared, so the next onclient call starts
 * over.
 */
package com.baidu.appsearchlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class NASLib {

    private static final String DEFAULT_ENCODING = "UTF-8";
    private static final long ONE_SECOND = 1000;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object. The
     * polling thread sets it back to null on exit.
     */
    private static volatile NASLib instance = null;
    /**
     * Query suffix appended to every report; it is rebuilt on each onclient call.
     */
    private static String sRelpurl;
    /**
     * Launch timestamp from ts_appsearch. A value of 0 means it was absent or unparseable, and
     * onClientBoot then reports a duration of 0.
     */
    private static long ts_time = 0;
    /**
     * Time of the last boot. onClientExit resets it to 0, and onAlive reports nothing while it is
     * below 1.
     */
    private long lastCallTime = 0;

    
    private Thread checkThread;
    private Context context = null;
    private String packageName;
    private ActivityManager activityManager;
    
    
    /**
     * Only the first context is kept. Later calls return the existing instance and ignore their
     * argument until the exit thread clears it.
     */
    private static final NASLib getInstance(Activity context) {
        if (instance == null) {
            synchronized (NASLib.class) {
                if (instance == null) {
                    instance = new NASLib(context);
                }
            }
        }
        return instance;
    }

    private NASLib(Activity context){
    	this.context = context;
    }
    public static void onclient(Activity context) {
        // Reads the URI from the launching intent; nothing happens if the intent carries no data
        // URI.
        if (context == null || context.getIntent() == null
                || context.getIntent().getData() == null)
            return;
        onclient(context.getIntent().getData(), context);
    }

    public static void onclient(Uri uri, Activity context) {
        if (context == null || uri == null)
            return;
        // Every required key must be present: one missing key makes getParamsfromUrlbykeys return
        // null, buildQueryString then gives null, and sRelpurl becomes "".
        sRelpurl = buildQueryString(getParamsfromUrlbykeys(uri.toString(), Arrays.asList(NASInfo.KBAIDUKEYS)));
        if (sRelpurl == null)
            sRelpurl = "";
        try {
            String ts_time_s = getParamfromUrlbykey(uri.toString(),
                    "ts_appsearch");
            // 13-digit millisecond timestamps are cut to seconds
            if (ts_time_s != null && ts_time_s.length() == 13)
                ts_time_s = ts_time_s.substring(0, 10);
            ts_time = ts_time_s == null ? 0 : Long.valueOf(ts_time_s);
        } catch (NumberFormatException e) {
            ts_time = 0;
        }
        // Optional keys are always included, with "" for a missing value. For example, an absent
        // key k still yields "k=".
        String opoparams = buildQueryString(getOpoParamsfromUrlbykeys(
                uri.toString(), Arrays.asList(NASInfo.KBAIDUOPOKEYS)));
        Log.i("DemoLog", "sRelpurl : " + sRelpurl.length() + " e: " + sRelpurl.equals(""));
        if (opoparams != null)
            sRelpurl += (sRelpurl.equals("") ? "" : "&") + opoparams;
        // Collects every parameter outside both key lists. Pairs without = or with an empty value
        // are skipped, because "a=".split("=") gives a single element.
        String c_params = buildQueryString(getParamsfromUrlWithoutkeys(uri.toString(), stringArrayMerge(NASInfo.KBAIDUKEYS, NASInfo.KBAIDUOPOKEYS)));
        if (c_params != null) {
            try {
                // The gathered pairs are decoded twice and encoded once, so the whole string
                // becomes one value: "a=1&b=2" turns into c_params=a%3D1%26b%3D2. A malformed
                // escape throws IllegalArgumentException before anything is appended, so c_params
                // is then left out.
                c_params = URLEncoder.encode(
                        URLDecoder.decode(URLDecoder.decode(c_params, DEFAULT_ENCODING),
                                DEFAULT_ENCODING), DEFAULT_ENCODING);

                sRelpurl += (sRelpurl.equals("") ? "" : "&") + "c_params" + "=" + c_params;
                String ts_str = getParamfromUrlbykey(uri.toString(),
                        "ts_appsearch");
                // If sRelpurl carries a 13-digit ts_appsearch, it is cut to the first 10 digits,
                // the same cut applied to ts_time.
                if (ts_str != null && ts_str.length() == 13)
                    sRelpurl = replaceParamfromUrlbykey(sRelpurl,
                            "ts_appsearch",
                            ts_str.substring(0, 10));
            } catch (UnsupportedEncodingException e) {
            } catch (IllegalArgumentException e) {
            }
        }
        // Boot runs under the class lock that the exit thread also takes, so instance cannot be
        // cleared between getInstance and onClientBoot.
        synchronized (NASLib.class) {
            getInstance(context).onClientBoot();
        }
    }


    private void onClientBoot() {
        lastCallTime = NASHelper.getTime();
        // The duration is the gap between now and ts_time. It is forced to 0 when no timestamp
        // arrived, instead of reporting the whole clock value.
        long duration = NASHelper.getTime() - ts_time;
        if (ts_time == 0)
            duration = 0;
        recordClientAction(context, "action_name=appstart&duration=%d", duration);
        checkOnForeground();
		
    }

    private void onAlive() {
        if (lastCallTime < 1)
            return;
        recordClientAction(context, "action_name=aliveoncall&duration=%d",
                (NASHelper.getTime() - lastCallTime));
    }

    private void onClientExit() {
        // Before the exit report, any ts_appsearch value in sRelpurl is overwritten with the boot
        // time, so the exit event carries the session start.
        sRelpurl = replaceParamfromUrlbykey(sRelpurl, "ts_appsearch", lastCallTime + "");
        recordClientAction(context, "action_name=exitoncall&duration=%d", NASHelper.getTime() - lastCallTime);
        lastCallTime = 0;
    }
    
    // Polls every second until the app leaves the foreground, then reports the exit
    private void checkOnForeground(){
    	activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	packageName = context.getPackageName();
    	// An instance runs at most one polling thread; a repeated boot returns here without
    	// starting another.
    	if(checkThread != null){
    		return;
    	}
    	checkThread = new Thread(){
    		@Override
    		public void run() {
    			try {
    				// The loop ends at the first check that finds the app out of the foreground.
    				// An interrupt or any other exception goes to the catch, which clears state
    				// without sending the exit report.
    				while (true) {
    					Thread.sleep(ONE_SECOND);
    					if (!isAppOnForeground())
    						break;
    				}
    				// Clearing context, instance and checkThread under the class lock lets the
    				// next onclient build a new singleton. recordClientAction skips any report
    				// once context is null.
    				synchronized (NASLib.class) {
    					onClientExit();
    					context = null;
    					instance = null;
    					checkThread = null;
    				}
    			} catch (Exception e) {
    				synchronized (NASLib.class) {
    					context = null;
    					instance = null;
    					checkThread = null;
    				}
    			}
    		};
    	};
    	checkThread.start();
    }
    private boolean isAppOnForeground(){
    	List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// A null process list counts as background and ends the polling loop.
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Foreground requires a process named exactly as this package with
			// IMPORTANCE_FOREGROUND; the app's other processes don't count.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
    }

    private void recordClientAction(Context context, String fmt, Object... args) {
        if (context == null)
            return;
        // Prefixes the formatted event. For example, appstart with duration 5 gives
        // "&c_actiontype=c_clientaction&action_name=appstart&duration=5".
        recordAction(context, "&%s=%s&%s", "c_actiontype", "c_clientaction", String.format(fmt, args));
    }

    private void recordAction(Context context, String fmt, Object... args) {
        reportWithString(String.format(fmt, args));
    }

    private void reportWithString(String relp) {
        String t = NASHelper.getTime() + "";
        String deviceId = encode(NASHelper.getDeviceId(context));
        // The fixed, app and device fields are URL-encoded one by one, while relp and sRelpurl are
        // appended as they are. An empty sRelpurl leaves a trailing &.
        String baseString = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s",
                "http://nsclick.baidu.com/v.gif", "pid", "201", "pj", "appsearchsdk",
                "c_version", encode(NASHelper.getCurrentVersion(context)),
                "t", t, "c_device_type", encode(NASHelper.getPlatformCode()),
                "c_openudid", deviceId, "c_os_version", encode(NASHelper.getOSVersion()),
                "module_name", "c_appsearch", "c_sdkversion", "2.0.0.0",
                "os_type", "android",
                "c_package",
                encode(NASHelper.getSelfPackageName(context)));
        baseString += relp;
        baseString = baseString + "&" + sRelpurl;
        Log.i("DemoLog", "baseString : " + baseString);
        reportWithUrl(baseString);
    }

    private static String encode(String p) {
        try {
            return URLEncoder.encode(p, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void reportWithUrl(final String url) {
        // Each report gets its own thread and HTTP client. A failure is only printed and never
        // retried, and the connection manager is shut down in finally either way.
        new Thread() {

            @Override
            public void run() {
                DefaultHttpClient client = new DefaultHttpClient();
                try {

                    HttpGet httpGet = new HttpGet(url);
                    client.execute(httpGet);

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }

        }.start();
    }

    private static String buildQueryString(Map<String, String> params) {
        // Returns null for a null or empty map, and also when any key is null.
        if (params == null || params.size() == 0)
            return null;
        try {
            Iterator<Map.Entry<String, String>> paramIterator = params.entrySet().iterator();
            StringBuilder result = new StringBuilder(params.size() * 8);
            while (paramIterator.hasNext()) {
                Map.Entry<String, String> param = paramIterator.next();
                String name = param.getKey();
                if (name == null)
                    return null;
                result.append(URLEncoder.encode(name, DEFAULT_ENCODING));
                result.append("=");
                // A null value gives an empty value. For example, a map of a to "x y" and b to
                // null gives "a=x+y&b=". Pair order follows HashMap iteration, so it is not fixed.
                result.append(param.getValue() != null ? URLEncoder.encode(
                        param.getValue().toString(), DEFAULT_ENCODING) : "");

                if (paramIterator.hasNext())
                    result.append("&");
            }
            return result.toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard Java charset, so this path is not expected. Rethrowing unchecked
            // spares callers a handler.
            throw new UnsupportedOperationException(e);
        }
    }

    private static final Map<String, String> getParamsfromUrlbykeys(String url, List<String> keys) {
        Map<String, String> p = new HashMap<String, String>();
        for (String k : keys) {
            String re = getParamfromUrlbykey(url, k);
            // All or nothing: one missing key makes the whole result null.
            if (re == null)
                return null;
            p.put(k, re);
        }
        return p;
    }

    private static final Map<String, String> getOpoParamsfromUrlbykeys(
            String url, List<String> keys) {
        Map<String, String> p = new HashMap<String, String>();
        for (String k : keys) {
            String re = getParamfromUrlbykey(url, k);
            p.put(k, re == null ? "" : re);
        }
        return p;
    }

    private static Map<String, String> getParamsfromUrlWithoutkeys(String url,
            List<String> keys) {
        Map<String, String> p = new HashMap<String, String>();
        String[] params = url.split("\\?");
        // The URL must contain exactly one ?; otherwise the result is an empty map.
        if(params.length != 2) {
            return p;
        }
        params = params[1].split("&");

        for(String param : params) {
            // For "a=b=c" only "b" is kept, because only keyValue[1] is used. A duplicate key
            // keeps its last value.
            String[] keyValue = param.split("=");
            if(keyValue.length < 2) continue;
            if(!keys.contains(keyValue[0])) {
                p.put(keyValue[0], keyValue[1]);
            }
        }
        return p;
    }

    private static final List<String> getListfromUrlbykeys(String url,
            List<String> keys) {
        List<String> re = new ArrayList<String>();
        for (String k : keys)
            re.add(getParamfromUrlbykey(url, k));
        return re;
    }

    private static final String getParamfromUrlbykey(String url, String key) {
        // A match needs the key at the start of the string or right after & or ?, so
        // "xts_appsearch" does not match ts_appsearch. Group 2 is the raw, still-encoded value up
        // to the next &.
        Matcher mc = Pattern.compile("(^|&|\\?)" + key + "=([^&]*)(&|$)")
                .matcher(url);
        if (!mc.find())
            return null;
        return mc.group(2);
    }

    private static final String replaceParamfromUrlbykey(String url,
            String key, String value) {
        Matcher mc = Pattern.compile("(^|&|\\?)" + key + "=([^&]*)(&|$)")
                .matcher(url);
        if (!mc.find())
            return url;
        // Returns url unchanged when there is no match. Otherwise String.replace swaps every
        // literal occurrence of key=value in url, not only the matched position.
        return url.replace(key + "=" + mc.group(2), key + "=" + value);
    }
    private static List<String> stringArrayMerge(String[] ... pss) {
        // Flattens the arrays into one list in argument order, keeping duplicates.
        List<String> result = new ArrayList<String>();
        for(String[] ps : pss) {
            result.addAll(Arrays.asList(ps));
        }
        return result;
    }
}
