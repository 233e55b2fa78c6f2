/*
 * Reads network and SIM details for request fields. getNetworkEntity inspects the active
 * connection through ConnectivityManager, and getNetworkType reduces that entity to a single code.
 */
package com.velralio.countly.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.infrastructure.net.NetworkEntity;

public class NetUtils {
	public static String defaultMac="00:00:00:00:00:00";
	
	public final static int getNetworkType(Context context) {
        NetworkEntity entity = getNetworkEntity(context);
        // Mapping: wifi gives 2; mobile subtypes 1, 2, 4 or 7 give 3; subtype 13 gives 5; any
        // other subtype gives 4.
        int networkType = 4;
        // Compares with 1, the value of ConnectivityManager.TYPE_WIFI that getNetworkEntity stores
        // for wifi.
        if (entity.networkType == 1) {
            networkType = 2;
        } else if (entity.networkSubType == 7 || entity.networkSubType == 4
                || entity.networkSubType == 2 || entity.networkSubType == 1) {
            networkType = 3;
        } else if (entity.networkSubType == 13) {
            networkType = 5;
        } else {
            networkType = 4;
        }
        return networkType;
    }

    /**
     * Gets the network state.
     * 
     * @return the network state.
     */
    public final static NetworkEntity getNetworkEntity(Context context) {
        NetworkEntity entity = new NetworkEntity();
        // Throws if context is null, since it is used without a check.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // For mobile connections the extra info is lower-cased and matched against wap names.
            // A match sets isWap and a proxy server address.
            String extrInfo = networkInfo.getExtraInfo();
            if (extrInfo != null) {
                final String info = extrInfo.toLowerCase();
                if (info.contains("cmwap")) {
                    entity.isWap = true;
                    entity.wapProxyServer = "10.0.0.172";
                } else if (info.contains("ctwap")) {
                    entity.isWap = true;
                    entity.wapProxyServer = "10.0.0.200";
                } else if (info.contains("uniwap")) {
                    entity.isWap = true;
                    entity.wapProxyServer = "10.0.0.172";
                }
            }

            entity.networkType = ConnectivityManager.TYPE_MOBILE;
            entity.networkSubType = networkInfo.getSubtype();
        }

        // A wifi connection sets only the type; the subtype and wap fields stay unset.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            entity.networkType = ConnectivityManager.TYPE_WIFI;
        }
        return entity;
    }
    
    /**
	 * 获取sim卡运营商信息
	 */
	public final static String getSimOperatorName2(Context context) {
		// Any exception, including one from a null context, yields "unknown".
		try{
			TelephonyManager telMan = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			return telMan.getSimOperatorName();
		}
		catch (Exception e) {
			return "unknown";
		}
	}
	
	public static String getDeviceId() {
		return DeviceInfoUtil.getAppDeviceId();
	}

}
