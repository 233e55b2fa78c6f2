/*
 * Serves two bridge calls from the H5 page, user_login and get_device_info, and passes every other
 * jsApiName to the superclass. user_login hands the parsed request to the hosting WebViewActivity.
 * The outcome comes back through loginResultCallBack, which builds a status plus member info.
 * get_device_info gathers member, device, tracking, location and share data into one object in a
 * single pass. Each reply is serialized to JSON and sent through the webapp's callback handler,
 * using the plugin and tag names the page supplied.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.content.Context;
import android.os.Build;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.dp.android.elong.Utils;
import com.dp.android.webapp.WebAppApplication;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.H5LoginCBData;
import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.dp.android.webapp.entity.user.cbdata.GetDeviceInfoCBData;
import com.dp.android.webapp.entity.user.cbdata.LocationInfoObject;
import com.dp.android.webapp.entity.user.cbdata.MemberInfoObject;
import com.dp.android.webapp.entity.user.cbdata.TrackInfoObject;
import com.dp.android.webapp.entity.user.params.H5LoginParamsObject;
import com.dp.android.webapp.global.entity.AdClientInfo;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.track.Track;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.entity.JSDeviceData;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UserCallBackHandler extends ServiceWebappPlugin {


    public final static int USER_LOGIN = 9999;
    /**
     * Overwritten by each user_login call with that call's parsed parameters.
     */
    private H5CallTObject<H5LoginParamsObject> h5LoginObject;

    public UserCallBackHandler(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        // Only these two API names are handled here; an unmatched name falls through to the
        // superclass so other plugins in the chain still see it.
        if ("user_login".equals(h5CallContent.jsApiName)) {
            user_login(h5CallContent);
        } else if ("get_device_info".equals(h5CallContent.jsApiName)) {
            get_device_info(h5CallContent);
        } else {
            super.subHandler(h5CallContent);
        }
    }

    /**
     * 通过activity弹出登录框
     *
     * @param h5CallContent
     */
    private void user_login(H5CallContent h5CallContent) {
        // If the hosting activity is not a WebViewActivity, nothing further happens and no reply
        // is sent from this method.
        h5LoginObject = h5CallContent.getH5CallContentObject(H5LoginParamsObject.class);
        if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
            ((WebViewActivity) iWebapp.getWebappActivity()).handleLoginRequest(h5LoginObject);
        }
    }

    /**
     * Works only from the request passed in, not the field. A null request sends nothing. Member
     * info reflects the current user, so it is an empty object when nobody is logged in.
     */
    public void loginResultCallBack(H5CallTObject<H5LoginParamsObject> h5LoginObject, int errCode) {
        if (h5LoginObject != null) {
            String cbPluginName = h5LoginObject.CBPluginName;
            String cbTagName = h5LoginObject.CBTagName;
            String tagname = null;
            if (h5LoginObject.param != null) {
                tagname = h5LoginObject.param.tagname;
            }
            H5LoginCBData h5LoginCBData = new H5LoginCBData();
            h5LoginCBData.memberInfo = getMemberInfo();
            // The live login state wins over errCode: logged in gives "0" whatever errCode is.
            // Otherwise errCode -1 gives "1", and any other code, such as 0, gives "2".
            if (isLogin()) {
                h5LoginCBData.status = "0";
            } else {
                if (errCode == -1) {
                    h5LoginCBData.status = "1";
                } else {
                    h5LoginCBData.status = "2";
                }
            }
            String jsonCBdata = JsonHelper.getInstance().toJson(h5LoginCBData);
            iWebapp.getWebappCallBackHandler().cbToH5(cbPluginName, cbTagName, tagname, jsonCBdata);
        }
    }


    /**
     * The request is parsed with the login params type only to read the callback names and
     * tagname. A null parse result sends no reply.
     */
    private void get_device_info(H5CallContent h5CallContent) {
        H5CallTObject<H5LoginParamsObject> h5LoginObject = h5CallContent
                .getH5CallContentObject(H5LoginParamsObject.class);
        if (h5LoginObject != null) {
            try {
                String cbPluginName = h5LoginObject.CBPluginName;
                String cbTagName = h5LoginObject.CBTagName;
                String tagname = null;
                if (h5LoginObject.param != null) {
                    tagname = h5LoginObject.param.tagname;
                }
                GetDeviceInfoCBData cbData = new GetDeviceInfoCBData();
                // Built once and shared by the track and location parts, so both read the same
                // snapshot.
                AdClientInfo adclientInfo = AdClientInfo.build(WebAppApplication.getInstance());
                cbData.memberInfo = getMemberInfo();
                cbData.deviceInfo = getDeviceInfo(WebAppApplication.getInstance());
                cbData.trackInfo = getTrackInfo(adclientInfo);
                cbData.locationInfo = getLocationInfoObject(adclientInfo);
                cbData.tcwvshare = iWebapp.getIHandlerProxy().getTcwvshare();
                String jsonCBdata = JsonHelper.getInstance().toJson(cbData);
                iWebapp.getWebappCallBackHandler().cbToH5(cbPluginName, cbTagName, tagname, jsonCBdata);
            } catch (Exception e) {
                e.printStackTrace();
                String tagname = h5LoginObject.param != null ? h5LoginObject.param.tagname : null;
                iWebapp.getWebappCallBackHandler().cbToH5(h5LoginObject.CBPluginName, h5LoginObject.CBTagName,
                        tagname, JsonHelper.getInstance().toJson(new GetDeviceInfoCBData()));
            }
        }

    }

    private TrackInfoObject getTrackInfo(AdClientInfo adClientInfo) {
        TrackInfoObject trackInfoObject = new TrackInfoObject();
        // appKey, appVersion, network and trackTag are fixed strings, not read from the device.
        trackInfoObject.appKey = "1";
        trackInfoObject.appVersion = "1";
        // sessionId is copied only when Track has one, and sessionCount only when nonzero, as a
        // decimal string (5 becomes "5"). Otherwise both keep the object's defaults.
        if (Track.getInstance(iWebapp.getWebappActivity()).getSessionId() != null) {
            trackInfoObject.sessionId = Track.getInstance(iWebapp.getWebappActivity()).getSessionId();
        }
        if (Track.getInstance(iWebapp.getWebappActivity()).getSessionCount() != 0) {
            trackInfoObject.sessionCount = "" + Track.getInstance(iWebapp.getWebappActivity()).getSessionCount();
        }
        trackInfoObject.package_name = adClientInfo.packageName;
        trackInfoObject.app_name = adClientInfo.appName;
        trackInfoObject.device_type = adClientInfo.deviceType;
        trackInfoObject.network = "unknown";
        trackInfoObject.trackTag = "unknown";

        return trackInfoObject;
    }

    private LocationInfoObject getLocationInfoObject(AdClientInfo adClientInfo) {
        LocationInfoObject locationInfoObject = new LocationInfoObject();
        // Pure field copy from the client info; no location lookup happens here.
        locationInfoObject.country = adClientInfo.country;
        locationInfoObject.province = adClientInfo.province;
        locationInfoObject.city = adClientInfo.city;
        locationInfoObject.region = adClientInfo.region;
        locationInfoObject.cityId = adClientInfo.cityId;
        return locationInfoObject;
    }

    private MemberInfoObject getMemberInfo() {
        MemberInfoObject memberInfoObject = new MemberInfoObject();
        // Fields are filled only for a logged-in user; otherwise the empty object is returned,
        // never null. userName and loginName both carry the nickname.
        if (isLogin()) {
            User user = User.getInstance();
            memberInfoObject.email = user.getEmail();
            memberInfoObject.headImg = user.getPortraitUrl();
            memberInfoObject.mobile = user.getPhoneNo();
            memberInfoObject.userName = user.getNickName();
            memberInfoObject.trueName = user.getName();
            memberInfoObject.memberId = User.getInstance().getMemberId();
            memberInfoObject.sex = user.getGender();
            memberInfoObject.loginName = user.getNickName();
        }

        return memberInfoObject;
    }

    private boolean isLogin() {
        // True only when a User instance exists, reports logged in, and holds a non-blank session
        // token. A logged-in flag with an empty token counts as logged out.
        return !(User.getInstance() == null || !User.getInstance().isLogin() || StringUtils.isBlankString(User.getInstance()
                .getSessionToken()));

    }

    private JSDeviceData getDeviceInfo(Context context) {
        JSDeviceData jsDeviceData = new JSDeviceData();
        // Concatenating with "" turns a null field into the text "null" rather than leaving it
        // null.
        jsDeviceData.brand = "" + Build.BRAND;
        jsDeviceData.imei = Utils.getIMEI(context);

        LatLng latLng = BDLocationManager.getInstance()
                .getLatLng();

        // Written as one comma-joined string: latitude 31.2 and longitude 121.5 give "31.2,121.5".
        jsDeviceData.latLng = latLng.latitude + "," + latLng.longitude;
        jsDeviceData.ip = Utils.getIp(context);
        jsDeviceData.deviceId = Utils.getDeviceID(context);
        jsDeviceData.deviceName = Build.PRODUCT;
        jsDeviceData.appVersionNumber = Utils.getVerName(context);
        jsDeviceData.OSVer = Build.VERSION.RELEASE;
        jsDeviceData.screenSize = Utils.getResolution();
        // The default Calendar supplies the device's time zone ID. systemTime is epoch
        // milliseconds as a decimal string.
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        jsDeviceData.systemTimezone = timeZone.getID();
        jsDeviceData.systemTime = "" + Calendar.getInstance().getTimeInMillis();
        // The pattern puts the Chinese year, month and day characters after each number, formatted
        // in the device's default locale and zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        jsDeviceData.systemDate = sdf.format(curDate);
        BDLocation location = BDLocationManager.getInstance().getLocation();
        // lat and lon are set only when the location manager returns a location object; otherwise
        // they keep their defaults.
        if (location != null) {
            jsDeviceData.lat = String.valueOf(location.getLatitude());
            jsDeviceData.lon = String.valueOf(location.getLongitude());
        }
        jsDeviceData.isRoot = Utils.getIsRoot();
        jsDeviceData.soc = Utils.getBatteryInfo();
        jsDeviceData.freeRAM = String.valueOf(Utils.getmem_UNUSED());

        return jsDeviceData;
    }

}
