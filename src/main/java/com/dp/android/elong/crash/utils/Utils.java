/*
 * Static helpers for crash collection: a GMT+8 calendar and its formatter, a log JSON object
 * seeded with HTTP headers, AES plus Base64 encoding of payloads, whole-file UTF-8 reads and
 * overwrites, the last known location and the package name. readFile, writeFile and encodeData
 * catch their own failures; they return null, return the input or log a warning instead of
 * throwing.
 */
package com.dp.android.elong.crash.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 崩溃采集用的工具：日志对象、时间、文件读写、上报数据编码。
 */
public class Utils {

    /** 北京时间的当前时刻。 */
    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
    }

    public static String formatTime(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Formatting in the calendar's own zone keeps its wall-clock time, so a GMT+8 calendar
        // prints GMT+8 time even on a device set to UTC.
        sdf.setTimeZone(calendar.getTimeZone());
        return sdf.format(calendar.getTime());
    }

    public static JSONObject newJsonObject() {
        return new JSONObject();
    }

    /** 一条上报日志：Header 为 HTTP 头信息，Key 留空（由 LogWriter 补国家码）。 */
    public static JSONObject createLogObject() {
        JSONObject obj = new JSONObject();
        JSONObject header = new JSONObject();
        try {
            // If the headers are not available, the failure is logged and Header stays an empty
            // object, so the log object always has both keys.
            header.putAll(HttpHeader.getHeaders());
        } catch (Exception e) {
            Log.w("crash.Utils", "header not ready", e);
        }
        obj.put("Header", header);
        obj.put("Key", "");
        return obj;
    }

    /** AES 加密（密钥取 key 的 MD5），再 Base64；key 为空时只做 Base64。 */
    public static String encodeData(String data, String key) {
        try {
            byte[] bytes = data.getBytes("utf-8");
            if (key != null && key.length() > 0) {
                // The MD5 digest is 16 bytes, which makes an AES-128 key; ECB with PKCS5 padding
                // takes no IV, so the same data and key always give the same output.
                byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes("utf-8"));
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
                bytes = cipher.doFinal(bytes);
            }
            // NO_WRAP keeps the whole result on one line.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // On any failure the plain input comes back, neither encrypted nor encoded, and the
            // result alone does not show which happened.
            return data;
        }
    }

    public static HttpClient createHttpsClient() {
        return new DefaultHttpClient();
    }

    /** 文件全文；文件不存在或读失败时 null。 */
    public static Object readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length at this moment. The loop reads until the
            // buffer is full or the file ends, and only the bytes actually read are decoded.
            byte[] buf = new byte[(int) file.length()];
            int off = 0;
            while (off < buf.length) {
                int n = in.read(buf, off, buf.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(buf, 0, off, "utf-8");
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** 覆盖写入 content 的文本。 */
    public static void writeFile(String path, Object content) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path, false);
            // Append is false, so the file is truncated first; String.valueOf writes a null
            // content as the text "null".
            out.write(String.valueOf(content).getBytes("utf-8"));
        } catch (Exception e) {
            Log.w("crash.Utils", "write " + path, e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void writeLog(Throwable tr, String log) {
        Log.e("crash", log, tr);
    }

    /** 最近一次已知位置（需定位权限）；没有时 null。 */
    public static Location getLocation(Context context) {
        // Only the coarse permission is checked here; the SecurityException catch covers a
        // provider that still refuses access.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        try {
            Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The network provider is asked first, and GPS only when the network has no fix.
            return loc != null ? loc : lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** 崩溃所在模块：应用包名。 */
    public static String getModuleName(Context context) {
        return context.getPackageName();
    }
}
