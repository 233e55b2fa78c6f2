/*
 * Builds a share panel of the channels that are both enabled by flags and usable on the device,
 * shows it in a dialog, and sends the content for the entry the user picks. showSharePanel
 * rebuilds shareItems, a list of maps holding "icon", "name" and "type" (plus "componentName" for
 * the text-message entry). The dialog reports the clicked position back to onClick, which reads
 * that same list at that index, so the list must stay unchanged between showing and clicking.
 * Share content comes from shareDataJson, parsed into ElongShareDic on each click. The enable
 * flags must be set before showSharePanel, and each method first offers its arguments to
 * PatchProxy.proxy, returning early when the result reports isSupported.
 */
package com.velralio.sharelibrary.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.base.BaseApplication;
import com.velralio.lib.share.RemoteService;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.velralio.sharelibrary.R;
import com.velralio.sharelibrary.dialog.SharePanelDialog;
import com.velralio.sharelibrary.util.ElongCopyShareUtil;
import com.velralio.sharelibrary.util.ElongQQShareUtil;
import com.velralio.sharelibrary.util.ElongShareBimp;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.velralio.sharelibrary.util.ElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享渠道控制工具类
 */
public class ElongShareUI implements DialogInterface.OnClickListener {
	/**
	 * Passed to every PatchProxy.proxy call in this class; each anonymous Runnable below declares
	 * its own field of this name, which hides this one inside run().
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public static String logTag = "ElongShareUtils";
	private static String[] shareChannels = { "wechat", "moments", "sms", "qq",
			"copy" };
	/**
	 * Static, so setSubject on any instance replaces the value seen by all instances.
	 */
	private static String subject = "";
	public static String longTimeout = "20000";
	public static String shortTimeout = "10000";

	public static String defaultPage = "home";

	/**
	 * Computed once when the class is initialised, so BaseApplication.getApplication() must
	 * already return the application at that point.
	 */
	public static String remoteServiceName = getRemoteServiceName();

	protected boolean sessionEnabled = false;// 是否分享到微信好友
	protected boolean qqEnabled = false;
	protected boolean copyEnabled = false;
	protected boolean smsEnabled = false;// 是否使用系统短信进行分享
	protected boolean extraEnabled = false;
	/**
	 * Moments and WeChat-friend entries default to on, but appear only when WeChat is installed.
	 */
	protected boolean momentsEnabled = true;// 是否分享到朋友圈
	protected boolean wechatFriendEnabled = true;// 是否分享到微信好友

	public interface ShareListener {

	}

	/**
	 * Each map is one panel entry; its position in this list is the position the dialog passes
	 * back as which in onClick.
	 */
	List<HashMap<String, Object>> shareItems = new ArrayList<HashMap<String, Object>>();

	protected String shareDataJson = "";
	protected Activity hostActivity;
	protected Context appContext;

	/**
	 * The context is cast to Activity, so passing a non-Activity context throws ClassCastException
	 * here.
	 */
	public ElongShareUI(Context context, String shareDataJson) {
		this.shareDataJson = shareDataJson;
		this.appContext = context;
		this.hostActivity = (Activity) context;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * 显示分享面板
	 */
	public void showSharePanel() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				33102, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Cleared first so that calling showSharePanel again does not add every entry a second
		// time.
		shareItems.clear();
		// Both WeChat entries need WeChat installed, in addition to their own flags.
		if (ElongShareUtil.getInstance().isWxInstalled(appContext)) {
			if (wechatFriendEnabled) {
				HashMap<String, Object> item0 = new HashMap<String, Object>();
				item0.put("icon", R.drawable.elong_share_weixin_haoyou_icon);
				item0.put("name", "微信好友");
				item0.put("type", 0);
				shareItems.add(item0);
			}
			if (momentsEnabled) {
				HashMap<String, Object> item1 = new HashMap<String, Object>();
				item1.put("icon", R.drawable.elong_share_weixin_pengyouquan_icon);
				item1.put("name", "微信朋友圈");
				item1.put("type", 1);
				shareItems.add(item1);
			}
		}
		if (smsEnabled) {
			// Candidates are all activities that accept a plain-text ACTION_SEND; only those whose
			// application label contains one of the four substrings become the text-message entry.
			List<ResolveInfo> shareActivities = queryShareActivities(hostActivity);
			if (shareActivities.size() > 0) {
				for (int i = 0; i < shareActivities.size(); i++) {
					ResolveInfo shareActivity = shareActivities.get(i);
					String name = shareActivity.activityInfo.applicationInfo
							.loadLabel(hostActivity.getPackageManager())
							.toString();
					if (name.contains("信息") || name.contains("短信")
							|| name.toLowerCase().contains("messaging")
							|| name.toLowerCase().contains("messenger")) {
						HashMap<String, Object> item2 = new HashMap<String, Object>();
						item2.put("icon", R.drawable.elong_share_message_icon);
						item2.put("name", "短信");
						item2.put("type", 2);
						ComponentName componentName = new ComponentName(
								shareActivity.activityInfo.packageName,
								shareActivity.activityInfo.name);
						item2.put("componentName", componentName);
						// Any earlier text-message entry is removed before adding, so at most one
						// remains: if two messaging apps match, only the second app's
						// componentName is kept.
						for (int k = 0; k < shareItems.size(); k++) {
							HashMap<String, Object> item = shareItems.get(k);
							String tempName = (String) item.get("name");
							if ("短信".equals(tempName)) {
								shareItems.remove(item);
								break;
							}
						}
						shareItems.add(item2);
					}
				}

			}
		}
		// QQ needs both the flag and a positive isQQAvailable check.
		if (qqEnabled && ElongQQShareUtil.getInstance(appContext).isQQAvailable()) {
			HashMap<String, Object> item3 = new HashMap<String, Object>();
			item3.put("icon", R.drawable.elong_share_qq_icon);
			item3.put("name", "QQ好友");
			item3.put("type", 3);
			shareItems.add(item3);
		}
		if (copyEnabled) {
			HashMap<String, Object> item4 = new HashMap<String, Object>();
			item4.put("icon", R.drawable.elong_share_copy_icon);
			item4.put("name", "一键复制");
			item4.put("type", 4);
			shareItems.add(item4);
		}

		// The list is empty when every flag is off and WeChat is absent (or only WeChat flags are
		// on); then a toast appears instead of the dialog.
		if (shareItems != null && !shareItems.isEmpty()) {
			showSharePanelDialog(hostActivity, shareItems, this);
		} else {
			Toast.makeText(hostActivity, "暂无分享应用", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * The dialog receives the listener (this class from showSharePanel), which is how clicks reach
	 * onClick with an index into shareItems.
	 */
	public void showSharePanelDialog(Activity activity,
			List<HashMap<String, Object>> shareItems,
			DialogInterface.OnClickListener onClickListener) {
		if (PatchProxy.proxy(new Object[] { activity, shareItems,
				onClickListener }, this, changeQuickRedirect, false, 33103,
				new Class[] { Activity.class, List.class,
						DialogInterface.OnClickListener.class }, Void.TYPE).isSupported) {
			return;
		}

		SharePanelDialog dialog = new SharePanelDialog(activity, shareItems,
				onClickListener);
		dialog.show();
	}

	// 查询系统中可以响应纯文本 ACTION_SEND 的 Activity 列表
	public List<ResolveInfo> queryShareActivities(Activity activity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { activity },
				this, changeQuickRedirect, false, 33104,
				new Class[] { Activity.class }, List.class);
		if (result.isSupported) {
			return (List) result.result;
		}

		// CATEGORY_DEFAULT plus the text/plain type limit the result to activities that can
		// receive a plain-text send.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		return activity.getPackageManager().queryIntentActivities(intent, 0);
	}

	/**
	 * The target is taken from the "componentName" key of shareItems at index, which only the
	 * text-message entry sets. Any exception, including one from startActivity, is caught and
	 * dropped.
	 */
	public void shareViaComponent(String subject, String shareText,
			Activity activity, int index) {
		if (PatchProxy.proxy(new Object[] { subject, shareText, activity,
				new Integer(index) }, this, changeQuickRedirect, false, 33105,
				new Class[] { String.class, String.class, Activity.class,
						Integer.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			ComponentName componentName = (ComponentName) shareItems.get(index)
					.get("componentName");
			intent.setComponent(componentName);
			intent.setType("text/plain");
			// NEW_TASK is set because this method is called from a background thread in onClick.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (PatchProxy.proxy(new Object[] { dialog, new Integer(which) },
				this, changeQuickRedirect, false, 33106,
				new Class[] { DialogInterface.class, Integer.TYPE },
				Void.TYPE).isSupported) {
			return;
		}
		// which is the dialog position, so the lookup assumes shareItems still matches what the
		// dialog showed; type 0 is WeChat friend, 1 moments, 2 text message, 3 QQ and 4 copy.
		int type = (Integer) shareItems.get(which).get("type");
		if (1 == type) {
			// The moments share runs on a new thread so thumbnail loading does not block the
			// caller.
			new Thread(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this,
							changeQuickRedirect, false, 33111, new Class[0],
							Void.TYPE).isSupported) {
						return;
					}
					// Unlike the WeChat-friend branch, this body has no outer try, so a parse
					// failure or a null field ends the thread with an uncaught exception.
					ElongShareDic shareDic = JSON.toJavaObject(
							JSON.parseObject(shareDataJson),
							ElongShareDic.class);
					Bitmap thumbBmp = null;
					// An empty thumbnail URL uses the bundled icon, and so does a failed load; a
					// null URL throws on equals.
					if (shareDic.shareThumbImageUrl.equals("")) {
						thumbBmp = BitmapFactory.decodeResource(
								appContext.getResources(),
								R.drawable.elong_shared_icon);
					} else {
						try {
							thumbBmp = ElongShareBimp.loadBitmap(shareDic.shareThumbImageUrl);
						} catch (Exception e) {
							thumbBmp = BitmapFactory.decodeResource(
									appContext.getResources(),
									R.drawable.elong_shared_icon);
						}
					}
					// The share type depends on the runtime class name of the context: three hotel
					// activities get "weixin_share_addexp", and every other context gets
					// "webpage".
					String shareType = ((appContext
							.getClass().getName()
							.equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity")
							|| appContext
									.getClass().getName()
									.equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity") || appContext
							.getClass().getName()
							.equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity"))) ? "weixin_share_addexp"
							: "webpage";
					// A non-empty needCallback overrides either value with "hybrid_needCallback".
					if (!ElongUtils.isEmpty(shareDic.needCallback)) {
						shareType = "hybrid_needCallback";
					}
					// Moments uses wxShareTitle as the title, while the WeChat-friend branch uses
					// wxFriendTitle.
					ElongShareUtil.getInstance().shareWebpageWithTransaction(appContext,
							ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS,
							shareDic.shareLink, shareDic.wxShareTitle,
							shareDic.wxShareMessage, shareType, thumbBmp);
				}
			}).start();
		} else if (type == 0) {
			new Thread(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this,
							changeQuickRedirect, false, 33112, new Class[0],
							Void.TYPE).isSupported) {
						return;
					}
					// The whole body is wrapped, so any failure, parse errors included, is only
					// logged under logTag.
					try {
						ElongShareDic shareDic = JSON.parseObject(
								shareDataJson, ElongShareDic.class);
						Bitmap thumbBmp = null;
						if (shareDic.shareThumbImageUrl.equals("")) {
							thumbBmp = BitmapFactory.decodeResource(
									appContext.getResources(),
									R.drawable.elong_shared_icon);
						} else {
							try {
								thumbBmp = ElongShareBimp.loadBitmap(shareDic.shareThumbImageUrl);
							} catch (Exception e) {
								e.printStackTrace();
								thumbBmp = BitmapFactory.decodeResource(
										appContext.getResources(),
										R.drawable.elong_shared_icon);
							}
						}
						String shareType = ((appContext
								.getClass().getName()
								.equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity")
								|| appContext
										.getClass().getName()
										.equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity") || appContext
								.getClass().getName()
								.equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity"))) ? "weixin_share_addexp"
								: "webpage";
						if (!ElongUtils.isEmpty(shareDic.needCallback)) {
							shareType = "hybrid_needCallback";
						}
						// A non-empty miniProgramPath switches to a mini-program share through a
						// newly built ElongShareUtil with its own app id; shareType is then not
						// used.
						if (!TextUtils.isEmpty(shareDic.miniProgramPath)) {
							new ElongShareUtil.Builder().setAppId("WX_APP_ID_PLACEHOLDER")
									.build()
									.shareMiniProgram(
											appContext,
											ElongShareWXType.SHARE_2_SESSION,
											shareDic.shareLink,
											"MINI_PROGRAM_ID_PLACEHOLDER",
											shareDic.miniProgramPath,
											shareDic.wxFriendTitle,
											shareDic.wxShareMessage, thumbBmp);
						} else {
							// Otherwise the friend share goes through the shared ElongShareUtil
							// instance, the same way as moments but with SHARE_2_SESSION.
							ElongShareUtil.getInstance().shareWebpageWithTransaction(
									appContext,
									ElongShareWXType.SHARE_2_SESSION,
									shareDic.shareLink, shareDic.wxFriendTitle,
									shareDic.wxShareMessage, shareType,
									thumbBmp);
						}
					} catch (Exception e) {
						Log.e(logTag, "run: " + e.toString());
					}
				}
			}).start();

		} else if (type == 3) { // QQ
			new Thread(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this,
							changeQuickRedirect, false, 33113, new Class[0],
							Void.TYPE).isSupported) {
						return;
					}
					// QQ gets the raw JSON string and parses it itself.
					ElongQQShareUtil.getInstance(appContext).share(shareDataJson);
				}
			}).start();

		} else if (type == 4) {
			// Copy runs on the thread that delivered the click; it copies shareMessage.
			ElongShareDic shareDic = JSONObject.parseObject(shareDataJson,
					ElongShareDic.class);
			String text = shareDic.shareMessage;
			Context applicationContext = appContext.getApplicationContext();
			// The util is obtained with the application context, while copy itself receives the
			// original activity context.
			ElongCopyShareUtil.getInstance(applicationContext).copy(appContext, text);

		} else if (type == 2) {
			new Thread(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this,
							changeQuickRedirect, false, 33114, new Class[0],
							Void.TYPE).isSupported) {
						return;
					}
					ElongShareDic shareDic = JSONObject.parseObject(
							shareDataJson, ElongShareDic.class);
					// The subject is empty here, and which is reused as the index so
					// shareViaComponent can read the componentName stored for this entry.
					shareViaComponent("", shareDic.shareMessage, hostActivity,
							which);
				}
			}).start();
		}
	}

	/**
	 * @return the sessionEnabled
	 */
	public boolean isSessionEnabled() {
		return sessionEnabled;
	}

	/**
	 * @param sessionEnabled
	 *            the sessionEnabled to set
	 */
	public void setSessionEnabled(boolean sessionEnabled) {
		this.sessionEnabled = sessionEnabled;
	}


	/**
	 * @param qqEnabled
	 *            the qqEnabled to set
	 */
	public void setQqEnabled(boolean qqEnabled) {
		this.qqEnabled = qqEnabled;
	}

	public void setCopyEnabled(boolean copyEnabled) {
		this.copyEnabled = copyEnabled;
	}

	/**
	 * @param smsEnabled
	 *            the smsEnabled to set
	 */
	public void setSmsEnabled(boolean smsEnabled) {
		this.smsEnabled = smsEnabled;
	}


	/**
	 * @param momentsEnabled
	 *            the momentsEnabled to set
	 */
	public void setMomentsEnabled(boolean momentsEnabled) {
		this.momentsEnabled = momentsEnabled;
	}

	/**
	 * @param wechatFriendEnabled
	 *            the wechatFriendEnabled to set
	 */
	public void setWechatFriendEnabled(boolean wechatFriendEnabled) {
		this.wechatFriendEnabled = wechatFriendEnabled;
	}

	/**
	 * Static, so the proxy call passes null as the target and true as the static flag.
	 */
	public final static String getRemoteServiceName() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
				changeQuickRedirect, true, 33110, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		String packageName = "";
		try {
			// The result of getApplicationInfo is not kept; if it throws NameNotFoundException,
			// getPackerChannel is skipped and the empty string is returned.
			BaseApplication.getApplication()
					.getPackageManager()
					.getApplicationInfo(
							BaseApplication.getApplication().getPackageName(),
							PackageManager.GET_META_DATA);
			packageName = RemoteService.getPackerChannel();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}
}
