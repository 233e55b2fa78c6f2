/*
 * Downloads a home skin package and decides whether its countdown is still running. downloadSkin
 * stores the command's allowed app version range in shared preferences and queues the skin file
 * through PluginDownloadManager. On a successful download it also stores the command's extra
 * parameters as the countdown end time. isCountdownActive reads these values back. A non-null
 * context must reach the first getInstance call, because the instance methods read preferences
 * through the static context saved there.
 */
package com.velralio.cloud.homeskin;

import android.content.Context;
import android.util.Log;

import com.velralio.base.utils.BaseAppInfoUtil;
import com.velralio.cloud.download.utils.DownloadLog;
import com.velralio.cloud.download.work.PluginDownloadManager;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.velralio.cloud.sp.SharedPerferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SkinManager {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Application context captured by the first getInstance call; later calls ignore their
	 * argument.
	 */
	private static Context context;

	private SkinManager(){}

	private static volatile SkinManager instance = null;


	public static SkinManager getInstance(Context _context) {

		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ _context}, null, changeQuickRedirect, true, 7867, new Class[]{Context.class}, SkinManager.class);
		if (proxy.isSupported) {
			return (SkinManager) proxy.result;
		}

		if(instance == null) {
			synchronized (SkinManager.class) {
				if(instance == null) {
					// Only the call that creates the instance needs a context; a null there
					// throws, while later calls may pass null.
					if(_context == null) {
						throw new NullPointerException("SkinManager.getInstance() context is null !");
					}

					context = _context.getApplicationContext();
					
					instance = new SkinManager();
				}
			}
		}

		return instance;
	}
	
	/**
	 * 下载皮肤
	 * @param cloudInfo
	 */
	public void downloadSkin(final CloudInfo cloudInfo) {

		if (PatchProxy.proxy(new Object[]{ cloudInfo}, this, changeQuickRedirect, false, 7868, new Class[]{CloudInfo.class}, Void.TYPE).isSupported) {
			return;
		}
		
		// Stored before the download starts, so the range changes even if the download later
		// fails.
		SharedPerferenceUtil.getInstance(context).saveString("AppSkinMaxVersion", cloudInfo.getAppMaxVersion());
		SharedPerferenceUtil.getInstance(context).saveString("AppSkinMinVersion", cloudInfo.getAppMinVersion());
		
		// The file is saved as "elong.skinapk". The callback captures cloudInfo so it can store
		// that command's countdown once the file arrives.
		PluginDownloadManager.getInstance().startDownload(context, cloudInfo.getActionParam().getCommandInfo(), 
				cloudInfo.getActionParam().getMd5(), "elong.skinapk", false, new DownloadMiddleListener() {
			
			@Override
			public void onDownloadProgress(int progress) {
				if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 7875, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}

				DownloadLog.info("progressChange:" + progress +"");
			}

			@Override
			public void onDownloadFinished(String path, String fileName, boolean isSucceed) {
				if (PatchProxy.proxy(new Object[]{path, fileName, new Byte(isSucceed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7876, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
					return;
				}

				DownloadLog.info("onDownloadComplete:" + fileName +"" + "path==" + path + "isSucceed===" + isSucceed);
				Log.i("onDownloadComplete", "isSucceed==="+isSucceed);
				// A failed download leaves any previously stored countdown in place.
				if(isSucceed && cloudInfo.getActionParam() != null){
					SharedPerferenceUtil.getInstance(SkinManager.context).saveString("homeskin_countdown", cloudInfo.getActionParam().getExtendParams());
				}
			}
		});
	}

	public String getMaxVersion(){
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7869, new Class[0], String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}

		String _version = SharedPerferenceUtil.getInstance(context).getString("AppSkinMaxVersion", null);
		if(_version != null){
			return _version;
		}else {
			return null;
		}
	}

	public String getMinVersion(){
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7870, new Class[0], String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}

		String _version = SharedPerferenceUtil.getInstance(context).getString("AppSkinMinVersion", null);
		if(_version != null){
			return _version;
		}else {
			return null;
		}
	}

	//app版本在皮肤版本范围内且倒计时未结束时返回 true
	public boolean isCountdownActive(){

		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7871, new Class[0], Boolean.TYPE);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}

		String maxVersion = getMaxVersion();
		String minVersion = getMinVersion();
		String appVersion = BaseAppInfoUtil.getVersionName(context);
		if(maxVersion != null && minVersion != null){
			int _maxversion = compareVersion(appVersion, maxVersion);
			int _minversion = compareVersion(appVersion, minVersion);
			// Both ends are inclusive. With a range of 8.0 to 8.5, app version 8.5 passes and 8.6
			// fails.
			if(_minversion >= 0 && _maxversion <= 0 ){
				String datetime = SharedPerferenceUtil.getInstance(context).getString("homeskin_countdown", null);
				// An unparseable time gives 0 from parseTime, so the check below fails and the
				// countdown counts as over.
				long appskintime = datetime != null ? parseTime(datetime) : 0;
				if(datetime != null && getCurrentTime() < appskintime){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 版本比较
	 */
	public static int compareVersion(String version1, String version2) {

		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{version1, version2}, null, changeQuickRedirect, true, 7872, new Class[]{String.class, String.class}, Integer.TYPE);
		if (proxy.isSupported) {
			return (Integer) proxy.result;
		}

		String[] arr1 = version1.split("\\.");
		String[] arr2 = version2.split("\\.");
		int minLen = Math.min(arr1.length, arr2.length);
		int diff = 0;
		for (int i = 0;i < minLen;i++) {
			if ( (diff = arr1[i].length() - arr2[i].length()) != 0) {
				break;
			}
			if ( (diff = arr1[i].compareTo(arr2[i])) != 0) {
				break;
			}
		}
		return diff != 0 ? diff : arr1.length - arr2.length;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
	 * milliseconds, or 0 when the text does not match.
	 */
	public static long parseTime(String datetime) {

		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{datetime}, null, changeQuickRedirect, true, 7873, new Class[]{String.class}, Long.TYPE);
		if (proxy.isSupported) {
			return (Long) proxy.result;
		}

		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = simpleDateFormat.parse(datetime);
			return date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Epoch milliseconds, compared directly with the result of parseTime.
	 */
	public static long getCurrentTime() {

		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7874, new Class[0], Long.TYPE);
		if (proxy.isSupported) {
			return (Long) proxy.result;
		}

		return System.currentTimeMillis();

	}

}
