package com.velralio.lib.share.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.lib.share.RemoteService;
import com.velralio.lib.share.entity.ElongShareCommonEntity;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.velralio.sharelibrary.R;
import com.velralio.sharelibrary.util.ElongShareBimp;
import com.velralio.sharelibrary.util.ElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class ElongShareCommonUtil {
	public static ChangeQuickRedirect patchRedirect;

	public static ElongShareCommonEntity parseEntity(Object object) {
		PatchProxyResult localPatchProxyResult = PatchProxy.proxy(
				new Object[] { object }, null, patchRedirect, true, 24462,
				new Class[] { Object.class }, ElongShareCommonEntity.class);
		if (localPatchProxyResult.isSupported)
			return (ElongShareCommonEntity) localPatchProxyResult.result;
		ElongShareCommonEntity localElongShareCommonEntity = null;
		try {
			if (object instanceof ElongShareCommonEntity) {
				localElongShareCommonEntity = (ElongShareCommonEntity) object;
			} else if (object instanceof String) {
				localElongShareCommonEntity = JSONObject
						.parseObject((String) object,
								ElongShareCommonEntity.class);
			} else if (object instanceof Map) {
				localElongShareCommonEntity = JSONObject
						.parseObject(JSON.toJSONString(object),
								ElongShareCommonEntity.class);
			} else if (object instanceof JSONObject) {
				localElongShareCommonEntity = JSONObject
						.parseObject(JSON.toJSONString(object),
								ElongShareCommonEntity.class);
			}
		} catch (Exception localException) {
			RemoteService.reportCrash("ElongShareCommonUtil", localException);
		}
		return localElongShareCommonEntity;
	}

	public static void applyDefaults(ElongShareCommonEntity paramElongShareCommonEntity) {
		if (PatchProxy.proxy(new Object[] { paramElongShareCommonEntity }, null,
				patchRedirect, true, 24463, new Class[] { ElongShareCommonEntity.class },
				Void.TYPE).isSupported) {
			return;
		}
		if (paramElongShareCommonEntity != null) {
			if (ElongUtils.isEmpty(paramElongShareCommonEntity.weixinSessionTitle)) {
				paramElongShareCommonEntity.weixinSessionTitle = paramElongShareCommonEntity.defaultTitle;
			}
			if (ElongUtils.isEmpty(paramElongShareCommonEntity.weixinSessionDescription)) {
				paramElongShareCommonEntity.weixinSessionDescription = paramElongShareCommonEntity.defaultDescription;
			}
			if (ElongUtils.isEmpty(paramElongShareCommonEntity.weixinSessionUrl)) {
				paramElongShareCommonEntity.weixinSessionUrl = paramElongShareCommonEntity.defaultUrl;
			}
			if (ElongUtils.isEmpty(paramElongShareCommonEntity.weixinSessionThumbnailImageUrl)) {
				paramElongShareCommonEntity.weixinSessionThumbnailImageUrl = paramElongShareCommonEntity.defaultThumbnailImageUrl;
			}
		}
	}

	public static void applyMiniProgramDefaults(ElongShareCommonEntity paramElongShareCommonEntity) {
		if (PatchProxy.proxy(new Object[] { paramElongShareCommonEntity }, null,
				patchRedirect, true, 24464, new Class[] { ElongShareCommonEntity.class },
				Void.TYPE).isSupported) {
			return;
		}
		if (paramElongShareCommonEntity != null) {
			if (ElongUtils
					.isEmpty(paramElongShareCommonEntity.weixinMiniProgramTitle)) {
				paramElongShareCommonEntity.weixinMiniProgramTitle = paramElongShareCommonEntity.defaultTitle;
			}
			if (ElongUtils
					.isEmpty(paramElongShareCommonEntity.weixinMiniProgramDescription)) {
				paramElongShareCommonEntity.weixinMiniProgramDescription = paramElongShareCommonEntity.defaultDescription;
			}
			if (ElongUtils
					.isEmpty(paramElongShareCommonEntity.weixinMiniProgramWebPageUrl)) {
				paramElongShareCommonEntity.weixinMiniProgramWebPageUrl = paramElongShareCommonEntity.defaultUrl;
			}
			if (ElongUtils
					.isEmpty(paramElongShareCommonEntity.weixinMiniProgramThumbnailImageUrl)) {
				paramElongShareCommonEntity.weixinMiniProgramThumbnailImageUrl = paramElongShareCommonEntity.defaultThumbnailImageUrl;
			}
		}
	}

	public static void applyTimelineDefaults(ElongShareCommonEntity paramElongShareCommonEntity) {
		if (PatchProxy.proxy(new Object[] { paramElongShareCommonEntity }, null,
				patchRedirect, true, 24465, new Class[] { ElongShareCommonEntity.class },
				Void.TYPE).isSupported) {
			return;
		}
		if (paramElongShareCommonEntity != null) {
			if (ElongUtils.isEmpty(paramElongShareCommonEntity.weixinTimelineTitle)) {
				paramElongShareCommonEntity.weixinTimelineTitle = paramElongShareCommonEntity.defaultTitle;
			}
			if (ElongUtils
					.isEmpty(paramElongShareCommonEntity.weixinTimelineDescription)) {
				paramElongShareCommonEntity.weixinTimelineDescription = paramElongShareCommonEntity.defaultDescription;
			}
			if (ElongUtils.isEmpty(paramElongShareCommonEntity.weixinTimelineUrl)) {
				paramElongShareCommonEntity.weixinTimelineUrl = paramElongShareCommonEntity.defaultUrl;
			}
			if (ElongUtils
					.isEmpty(paramElongShareCommonEntity.weixinTimelineThumbnailImageUrl)) {
				paramElongShareCommonEntity.weixinTimelineThumbnailImageUrl = paramElongShareCommonEntity.defaultThumbnailImageUrl;
			}
		}
	}

	public static void applyMessageDefaults(ElongShareCommonEntity paramElongShareCommonEntity) {
		if (PatchProxy.proxy(new Object[] { paramElongShareCommonEntity }, null,
				patchRedirect, true, 24466, new Class[] { ElongShareCommonEntity.class },
				Void.TYPE).isSupported) {
			return;
		}
		if ((paramElongShareCommonEntity != null)
				&& (ElongUtils.isEmpty(paramElongShareCommonEntity.messageContent))) {
			paramElongShareCommonEntity.messageContent = paramElongShareCommonEntity.defaultUrl;
		}
	}

	public static void applyCopyDefaults(ElongShareCommonEntity paramElongShareCommonEntity) {
		if (PatchProxy.proxy(new Object[] { paramElongShareCommonEntity }, null,
				patchRedirect, true, 24467, new Class[] { ElongShareCommonEntity.class },
				Void.TYPE).isSupported) {
			return;
		}
		if ((paramElongShareCommonEntity != null)
				&& (ElongUtils.isEmpty(paramElongShareCommonEntity.copyContent))) {
			paramElongShareCommonEntity.copyContent = paramElongShareCommonEntity.defaultUrl;
		}
	}

	public static void shareToSession(final Activity activity, final Object o) {
		if (PatchProxy.proxy(new Object[] { activity, o }, null,
				patchRedirect, true, 24468, new Class[] { Activity.class,
						Object.class }, Void.TYPE).isSupported) {
			return;
		}
		if ((activity == null) || (o == null)) {
			return;
		}
		final ElongShareCommonEntity shareEntity = parseEntity(o);
		if (shareEntity == null) {
			return;
		}
		applyDefaults(shareEntity);
		new Thread(new Runnable() {
			public static ChangeQuickRedirect patchRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, patchRedirect,
						false, 24469, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				try {
					String str = null;
					boolean isMPShare = false;
					if (!TextUtils.isEmpty(shareEntity.weixinMiniProgramPath)) {
						isMPShare = true;
						str = shareEntity.weixinSessionThumbnailImageUrl;
					} else {
						isMPShare = false;
						str = shareEntity.weixinMiniProgramThumbnailImageUrl;
					}

					Bitmap bitmap = null;
					if (TextUtils.isEmpty(str)) {
						bitmap = BitmapFactory.decodeResource(activity
								.getResources(), R.drawable.elong_shared_icon);
					} else {
						try {
							bitmap = ElongShareBimp.loadBitmap(str);
						} catch (Exception localException1) {
							localException1.printStackTrace();
							bitmap = BitmapFactory.decodeResource(activity
									.getResources(),
									R.drawable.elong_shared_icon);
						}
					}

					String string = "webpage";
					if ((activity.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity"))
							|| (activity
									.getClass().getName()
									.equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity"))
							|| (activity
									.getClass().getName()
									.equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity"))) {
						string = "weixin_share_addexp";
					}

					if (isMPShare) {
						new ElongShareUtil.Builder().setAppId("YOUR_WECHAT_APP_ID").build()
								.shareMiniProgram(
										activity,
										ElongShareWXType.SHARE_2_SESSION,
										shareEntity.weixinMiniProgramWebPageUrl,
										"YOUR_MINI_PROGRAM_ID",
										shareEntity.weixinMiniProgramPath,
										shareEntity.weixinMiniProgramTitle,
										shareEntity.weixinMiniProgramDescription, bitmap);
					} else {
						ElongShareUtil
								.getInstance()
								.shareWebpageWithTransaction(
										activity,
										ElongShareWXType.SHARE_2_SESSION,
										shareEntity.weixinSessionUrl,
										shareEntity.weixinSessionTitle,
										shareEntity.weixinSessionDescription, string,
										bitmap);
					}
				} catch (Exception e) {
					RemoteService.reportCrash("ElongShareCommonUtil", e);
				}
			}
		}).start();
	}
}
