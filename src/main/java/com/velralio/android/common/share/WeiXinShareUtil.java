/*
 * Sends a web-page share to a WeChat chat: shareToWeixin parses a JSON string into a ShareDic,
 * builds a message with title, description and a 100x100 PNG thumbnail made by bitmapToPngBytes,
 * tags it with a fixed or buildTransaction tag and hands it to the WeChat SDK. isWeixinInstalled
 * is a separate check of the installed package list. Each method first passes its arguments to
 * PatchProxy and returns the patch's result instead of running its own body when the proxy reports
 * isSupported.
 */
package com.velralio.android.common.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velralio.sharelibrary.util.ElongShareBimp;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;

/**
 * 微信分享工具
 */
public class WeiXinShareUtil {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static IWXAPI wxApi;
	private static final String appId = AppConstants.weixinAppId;
	public static boolean sharingInProgress = false;
	public static boolean callbackEnabled = false;

	/**
	 * Encodes as PNG, where the quality 100 has no effect because PNG is lossless; with isRecyle
	 * true the bitmap is recycled right after encoding and must not be used again by the caller.
	 */
	public static byte[] bitmapToPngBytes(Bitmap b, boolean isRecyle) {

		PatchProxyResult result = PatchProxy.proxy(new Object[] { b, new Byte(isRecyle ? (byte) 1 : (byte) 0) }, null,
				changeQuickRedirect, true, 4017, new Class[] { Bitmap.class, boolean.class }, byte[].class);
		if (result.isSupported) {
			return (byte[]) result.result;
		}

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (isRecyle) {
			b.recycle();
		}

		byte[] bytes = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	public static boolean isWeixinInstalled(Context context) {

		PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 4018,
				new Class[] { Context.class }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}

		boolean installed = false;
		// Scans the installed packages for the WeChat package name and stops at the first match;
		// with no match the result stays false.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		Iterator<PackageInfo> packageIterator = packages.iterator();

		while (true) {
			if (!packageIterator.hasNext()) {
				return installed;
			}

			if ("com.tencent.mm".equals(((PackageInfo) packageIterator.next()).packageName)) {
				installed = true;
				break;
			}
		}

		return installed;
	}

	private static String buildTransaction(final String type) {

		PatchProxyResult result = PatchProxy.proxy(new Object[] { type }, null, changeQuickRedirect, true, 4019,
				new Class[] { String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		// Appends the current time in milliseconds so tags differ between calls: at 1234 ms,
		// "webpage" gives "webpage1234" and null gives "1234".
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	

	/**
	 * 使用微信分享
	 */
	public static void shareToWeixin(Context context, String shareInfo) {

		if (PatchProxy.proxy(new Object[] { context, shareInfo }, null, changeQuickRedirect, true, 4025,
				new Class[] { Context.class, String.class }, Void.TYPE).isSupported) {
			return;
		}

		// Any exception, from JSON parsing through image loading and sending, is printed and the
		// share is dropped without sending anything.
		try {
			ShareDic shareInfoDic = JSON.parseObject(shareInfo,
					ShareDic.class);
			wxApi = WXAPIFactory.createWXAPI(context, appId);
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareInfoDic.shareUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareInfoDic.title;
			msg.description = shareInfoDic.desc;
			// An empty imageUrl uses the bundled shared_icon drawable instead of loading the image
			// from the URL.
			Bitmap thumb = shareInfoDic.imageUrl.equals("") ? BitmapFactory
					.decodeResource(context.getResources(),
							R.drawable.shared_icon) : ElongShareBimp.loadBitmap(shareInfoDic.imageUrl);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
			// The scaled copy is recycled once encoded, since it is only needed for these bytes.
			msg.thumbData = bitmapToPngBytes(thumbBmp, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Shares from the three hotel order activities get the fixed tag
			// "weixin_share_addexp"; a non-empty callback then overrides whichever tag was set
			// with a time-stamped "hybrid_needCallback" one.
			if (context.getClass().getName().equals(
					"com.velralio.android.hotel.activity.HotelOrderDetailsActivity")
					|| context
							.getClass().getName()
							.equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity")
					|| context
							.getClass().getName()
							.equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity")) {
				req.transaction = "weixin_share_addexp";
			} else {
				req.transaction = buildTransaction("webpage");
			}
			if (!Utils.isEmptyString(shareInfoDic.callback)) {
				req.transaction = buildTransaction("hybrid_needCallback");
			}
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
			wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
