/*
 * Static helpers for the home module, centred on handleLinkJump, which turns a short jump string
 * from a home item into a call that opens a hotel, flight, web or personal screen. Several hotel
 * branches read search entrance and activity ids from the decoded link and fall back to the values
 * held in HotelSearchTraceIDConnected.getIdWithHomeWithH5. The remaining helpers are independent:
 * they cover file save and load, lenient int parsing, a request header for API calls, and display,
 * date and web-view utilities.
 */
package com.velralio.android.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.entity.PersonalInfo;
import com.velralio.android.home.entity.PersonalItem;
import com.velralio.android.home.entity.RequestHeader;
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.base.BaseApplication;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.UrlParseUtils;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.HashMap;

public class Utils {
    private static final byte[] EMPTY_BYTES = { };
    private static final byte[] ZERO_BYTES = { 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0 };

    /**
     * Returns true for null, for any object whose toString is blank after trimming, or for an
     * object equal to the String "null"; the "null" check is not trimmed, so " null " counts as
     * non-empty.
     */
    public static final boolean isEmpty(Object target) {
        return (target == null) || ("".equals(target.toString().trim())) || ("null".equals(target));
    }

    /**
     * Branches are tried in order and the first match wins; "gotohotel" must equal the whole url,
     * while the other hotel links only need the prefix, so "gotohoteldetail..." does not fall into
     * the plain hotel branch. Any url that matches nothing and is not a "gotoperson" item opens
     * the personal event screen.
     */
    public static void handleLinkJump(Activity context, Info info, String url) {
        if (TextUtils.isEmpty(url))
            return;
        if ("gotohotel".equals(url)) {
            HashMap<String, String> allParams = null;
            try {
                // Parameters are read from the URL-decoded link; if decoding or parsing throws,
                // allParams stays null and both ids fall back below.
                allParams = UrlParseUtils.parseParams(java.net.URLDecoder.decode(url, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String entranceId = "";
            String activityId = "";
            if (allParams != null) {
                if (!TextUtils.isEmpty(allParams.get(AppConstants.searchEntranceIdKey))) {
                    entranceId = allParams.get(AppConstants.searchEntranceIdKey);
                }

                if (!TextUtils.isEmpty(allParams.get(AppConstants.searchActivityIdKey))) {
                    activityId = allParams.get(AppConstants.searchActivityIdKey);
                }
            }

            // The fallback runs only on an empty entrance id, and it then replaces the activity id
            // too, even if the link supplied one.
            if (com.velralio.utils.StringUtils.isEmpty(entranceId)) {
                entranceId = HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrEntraceId();
                activityId = HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrActivityId();
            }

            TabHomeActivity.openHotelSearch(context, entranceId, activityId);
        } else if ("gotoflight".equals(url)) {
            TabHomeActivity.openFlightSearch(context);
        } else if (url.startsWith("gotohoteldetail")) {
            HashMap<String, String> allParams = null;
            try {
                allParams = UrlParseUtils.parseParams(java.net.URLDecoder.decode(url, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String entranceId = "";
            String activityId = "";
            if (allParams != null) {
                if (!TextUtils.isEmpty(allParams.get(AppConstants.searchEntranceIdKey))) {
                    entranceId = allParams.get(AppConstants.searchEntranceIdKey);
                }

                if (!TextUtils.isEmpty(allParams.get(AppConstants.searchActivityIdKey))) {
                    activityId = allParams.get(AppConstants.searchActivityIdKey);
                }
            }

            if (com.velralio.utils.StringUtils.isEmpty(entranceId)) {
                entranceId = HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrEntraceId();
                activityId = HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrActivityId();
            }

            // Drops the first 16 characters, the 15-letter prefix plus one separator, so
            // "gotohoteldetail:12345" passes "12345" as the hotel id.
            TabHomeActivity.openHotelDetailsWithEntrance(context, url.substring(16),
                    entranceId, activityId);
        } else if (url.startsWith("gotourl:")) {
            String realUrl = Utils.extractUrl(url);
            prepareAdClick(context, info);
            // A null info goes to the banner page with a null ad name; only info flagged
            // needsession opens the session-aware web view.
            if (info != null && info.needsession) {
                TabHomeActivity.openBannerWebView(context, realUrl, info.getAdName());
            } else {
                TabHomeActivity.openBannerPage(context, realUrl, info != null ? info.getAdName() : null);
            }
        } else if (url.startsWith("gotolmhotel")) {
            HashMap<String, String> allParams = null;
            try {
                allParams = UrlParseUtils.parseParams(java.net.URLDecoder.decode(url, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String entranceId = "";
            String activityId = "";
            if (allParams != null) {
                if (!TextUtils.isEmpty(allParams.get(AppConstants.searchEntranceIdKey))) {
                    entranceId = allParams.get(AppConstants.searchEntranceIdKey);
                }

                if (!TextUtils.isEmpty(allParams.get(AppConstants.searchActivityIdKey))) {
                    activityId = allParams.get(AppConstants.searchActivityIdKey);
                }
            }
            if (com.velralio.utils.StringUtils.isEmpty(entranceId)) {
                entranceId = HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrEntraceId();
                activityId = HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrActivityId();
            }
            // The hotel list uses the city name from the location manager, or an empty string when
            // no city has been located.
            TabHomeActivity.openHotelListByCity(context, BDLocationManager.getInstance().cityName != null ? BDLocationManager.getInstance().cityName : "", entranceId, activityId);
        } else if (url.startsWith("gotocustom")) {
            TabHomeActivity.openAddChannel(context);
        } else if (url.startsWith("gotopoihotel")) {
            HashMap<String, String> allParams = null;
            try {
                allParams = UrlParseUtils.parseParams(java.net.URLDecoder.decode(url, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String entranceId = "";
            String activityId = "";
            if (allParams != null) {
                if (!TextUtils.isEmpty(allParams.get(AppConstants.searchEntranceIdKey))) {
                    entranceId = allParams.get(AppConstants.searchEntranceIdKey);
                }

                if (!TextUtils.isEmpty(allParams.get(AppConstants.searchActivityIdKey))) {
                    activityId = allParams.get(AppConstants.searchActivityIdKey);
                }
            }
            if (com.velralio.utils.StringUtils.isEmpty(entranceId)) {
                entranceId = HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrEntraceId();
                activityId = HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrActivityId();
            }

            //如果url中包含经纬度，则传译之，否则传null,null
            if (url.contains(":")) {//如果包含:则认为包含经纬度
                // Everything after the first colon is split on commas, so
                // "gotopoihotel:31.2,121.4" yields lat "31.2" and lng "121.4"; extra fields beyond
                // two are ignored.
                String result = url.substring(url.indexOf(":") + 1);
                String[] latlng = result.split(",");
                if (2 <= latlng.length) {
                	// If either coordinate is empty or the text "null", both are sent as null
                	// rather than a half position.
                	if (Utils.isEmpty(latlng[0]) || Utils.isEmpty(latlng[1])) {
                		TabHomeActivity.openNearbyHotels(context, (String)null, (String)null, entranceId, activityId);
                	} else {
                		TabHomeActivity.openNearbyHotels(context, latlng[0], latlng[1], entranceId, activityId);
                	}
                } else {//如果分割后不合法，则传null
                    TabHomeActivity.openNearbyHotels(context, (String)null, (String)null, entranceId, activityId);
                }
            } else {//不包含，传null
                TabHomeActivity.openNearbyHotels(context, (String)null, (String)null, entranceId, activityId);
            }
        } else if (info != null && "gotoperson".equals(info.getJumpLink())) {
            try {
                Intent intent = Mantis.createIntent(context, RouteConfig.HotelListActivity.getPackageName(),
                        RouteConfig.HotelListActivity.getAction());
                HotelSearchParam param = new HotelSearchParam();
                PersonalInfo info2 = info.getPersonaltrait();
                if (info2 == null) {
                    // Without personal traits nothing is opened and the method returns silently.
                    return;
                }

                if (Utils.isSearchPurpose(info2.getAreaname())) {
                    param.IntelligentSearchText = info2.getAreaname().getValue();
                }

                // 商圈品牌可以同时作为关键字的情况下，优先走商圈
                if (!Utils.isSearchPurpose(info2.getAreaname())
                        && Utils.isSearchPurpose(info2.getBrandname())) {
                    param.IntelligentSearchText = info2.getBrandname().getValue();
                }

                if (Utils.isSearchPurpose(info2.getCityname())) {
                    param.CityName = info2.getCityname().getValue();
                    // The city id is looked up from the display name, so CityID depends on that
                    // name matching the city data.
                    param.CityID = CityDataUtil.getCityIdByName(context, info2.getCityname().getValue());
                }

                if (info2.getPricepair() != null) {
                    // Unlike isSearchPurpose, the price range only counts for purposes 1 and 7,
                    // not 3.
                    if (info2.getPricepair().getPurpose() == 1
                            || info2.getPricepair().getPurpose() == 7) {
                        param.LowestPrice = info2.getPricepair().getMin();
                        param.HighestPrice = info2.getPricepair().getMax();
                    }
                }

                if (Utils.isSearchPurpose(info2.getStarcode())) {
                    param.StarCode = info2.getStarcode().getValue();
                }
                param.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrEntraceId());
                param.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeWithH5.getStrActivityId());
                // The whole search parameter travels as one JSON string extra, so the hotel list
                // must read it back under the same key.
                intent.putExtra("HotelSearchParam", new Gson().toJson(param));
                intent.putExtra("extra_indexfrom", true);
                if (com.velralio.utils.StringUtils.isNotEmpty(info2.getIF())) {
                    // Sets a shared static value in MVTTools that stays in place after this jump;
                    // an empty value leaves the old one untouched.
                    MVTTools.IF = info2.getIF();
                }
                context.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            TabHomeActivity.openMyElongPersonEvent(context);
        }
    }

    // 判断该项是否可作为酒店列表的筛选条件
    public static boolean isSearchPurpose(PersonalItem info) {
        if (info == null)
            return false;

        // A null item is never a filter; otherwise only purposes 1, 3 and 7 qualify.
        return info.getPurpose() == 1 || info.getPurpose() == 7
                || info.getPurpose() == 3;
    }

    // 广告点击前的预处理，目前为空实现
    public static void prepareAdClick(Activity con, Info info) {
    }

    public static String extractUrl(String src) {
        // Assumes the caller has checked the "gotourl:" prefix; the first 8 characters are cut off
        // without looking at them, so "gotourl:abc" gives "abc".
        return src.substring("gotourl:".length(), src.length());
    }

    /**
     * 保存对象到文件中
     */
    public static final void saveObject(String filename, Object obj) {
        // Writes obj with Java serialization, replacing any existing file; a non-serializable
        // object or write error is logged and leaves no exception for the caller.
        File f = new File(filename);
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(f);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
        } catch (FileNotFoundException e) {
            LogWriter.logError("Utils_HOME", "", e);
        } catch (IOException e) {
            LogWriter.logError("Utils_HOME", "", e);
        } finally {
            try {
                // The object stream is closed first so its buffered bytes reach the file stream
                // before that one is closed.
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                LogWriter.logError("Utils_HOME", "", e);
            }
        }
    }


    public static final int parseIntOrDefault(Object src, int defaultValue) {
        // Parsing is tried as an int first and then as a double truncated toward zero: "12" gives
        // 12, "12.7" gives 12, "-3.9" gives -3, and "abc", "", null or "null" give defaultValue.
        if (isEmpty(src)) {
            return defaultValue;
        }

        try {
            return Integer.valueOf(src.toString());
        } catch (Exception e) {
        }

        try {
            // A double outside int range is clamped by the cast, so "1e10" returns
            // Integer.MAX_VALUE rather than the default.
            return (int) Double.valueOf(src.toString()).doubleValue();
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static void writeStringToFile(String f, String content) {
        try {
            File file = new File(f);
            // Missing parent directories are created first so the file can be opened; any failure
            // in this outer block is only printed.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            ByteArrayInputStream bais = null;
            byte[] buffer = new byte[1024];
            int size = 0;
            FileOutputStream fos = null;

            try {
                bais = new ByteArrayInputStream(content.getBytes("UTF-8"));
                // Opening the stream truncates the file, so the content replaces, not appends to,
                // what was there; bytes are UTF-8 copied in 1024-byte chunks.
                fos = new FileOutputStream(new File(f));
                while ((size = bais.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                LogWriter.logError("Utils_HOME", "", e);
            } catch (IOException e) {
                LogWriter.logError("Utils_HOME", "", e);
            } finally {
                try {

                    if (fos != null) {
                        fos.close();
                    }

                    if (bais != null) {
                        bais.close();
                    }
                } catch (IOException e) {
                    LogWriter.logError("Utils_HOME", "", e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the instant as "/Date(millis+0800)/", for example epoch 0 gives "/Date(0+0800)/";
     * the offset text is fixed and does not follow the calendar's time zone.
     */
    public static final String toMsDateString(Calendar cal) {
        StringBuilder sb = new StringBuilder();
        sb.append("/Date(");
        sb.append(cal.getTimeInMillis()).append("+0800)/");
        return sb.toString();
    }

    /**
     * Each call builds a fresh header from the application context, the process name, the device
     * id and build properties.
     */
    public static RequestHeader buildRequestHeader() {

        RequestHeader header = new RequestHeader();
        header.Version = AppInfoUtil.getVersionName(BaseApplication.getApplication());
        header.ChannelId = AppInfoUtil.getProcessName();
        header.DeviceId = com.dp.android.elong.Utils.getDeviceID(BaseApplication.getApplication());
        header.ClientType = 3;
        header.OsVersion = "android_" + android.os.Build.VERSION.RELEASE;
        header.PhoneBrand = getPhoneBrand();
        header.PhoneModel = android.os.Build.MODEL;
        return header;
    }

    /**
     * Returns the build brand unless it holds a control character other than tab or any character
     * at or above 0x7F, in which case "unKnown" is sent, so a brand with an accented letter
     * becomes "unKnown"; an empty or null brand is returned as is.
     */
    private static String getPhoneBrand() {
        String ret = android.os.Build.BRAND;
        if (!TextUtils.isEmpty(ret)) {
            int length = ret.length();
            for (int i = 0; i < length; i++) {
                char c = ret.charAt(i);
                if ((c <= 0x1f&&c!=0x09) || c >= 0x7F) {
                    return "unKnown";
                }
            }
        }
        return ret;
    }

    /**
     * Returns 0 when the activity or its default display is null; the width comes from the display
     * size, not from the activity's own layout.
     */
    public static int getActivityWidth(Activity activity) {
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null) {
                return display.getWidth();
            }
        }
        return 0;
    }
    
    /**
     * Unlike getActivityWidth, there is no null handling here, and the width is read from the
     * default display's metrics.
     */
    public static int getScreenWidthPixels(Context dContext) {
        WindowManager wm = (WindowManager) dContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getActivityHeight(Activity activity) {
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null) {
                return display.getHeight();
            }
        }
        return 0;
    }

    /**
     * Returns null when the file does not exist or when reading fails; otherwise the whole file is
     * buffered in memory and decoded as UTF-8.
     */
    public static String readFileToString(String filename) {
        ByteArrayOutputStream baos = null;
        FileInputStream fis = null;
        try {
            File f = new File(filename);
            if (!f.exists()) {
                return null;
            }

            fis = new FileInputStream(f);
            baos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            fis.close();
            return baos.toString("UTF-8");
        } catch (Exception e) {
            LogWriter.logError("Utils_HOME", "", e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                LogWriter.logError("Utils_HOME", "", e);
            }
        }

        return null;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Either argument null gives false; year, month and day are each read in their own
        // calendar's zone, so the same instant can compare unequal across zones.
        return cal1 != null
                && cal2 != null
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * An empty url opens nothing, and the title extra is added only when non-empty; any exception
     * from starting the activity is printed and swallowed.
     */
    public static void openWebView(Context context, String url, String title, boolean isNeedHead) {
        try {
            if (com.velralio.utils.StringUtils.isEmpty(url))
                return;

            Intent intent = new Intent(context, WebViewActivity.class);
            if (!com.velralio.utils.StringUtils.isEmpty(title))
                intent.putExtra("title", title);
            intent.putExtra("isNeedHead", isNeedHead);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
