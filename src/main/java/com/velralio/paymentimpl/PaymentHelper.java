/*
 * Wires the shared payment module to the app. initPayment fills PaymentConfig with app ids,
 * feature switches and server URLs. It then registers callbacks through which the module opens the
 * cash password page, reports page and click events, writes logs and reads the logged-in user.
 * These callbacks only forward to app classes such as EventReportTools, MVTTools, LogWriter and
 * User. updateServerURL later swaps the base URL.
 */
package com.velralio.paymentimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.countly.EventReportTools;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.NetConfigUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;
import com.velralio.utils.AppFlavorUtils;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class PaymentHelper {
	/**
	 * Read by PatchProxy in the static methods and in the anonymous callbacks below, which all
	 * share this one field.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void initPayment(Context context) {
		// A patched body, when present, replaces the whole setup.
		if (PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 32946, new Class[] { Context.class }, Void.TYPE).isSupported)
			return;
		// 初始化相同信息。比方，debug模式.
		PaymentConfig.setWxAppId(AppFlavorUtils.getWxAppId());// 微信appid
		PaymentConfig.setActivityClassB(null);
		// The WeChat result activity is looked up by name under the app package. When the class is
		// absent, null is configured instead of failing the setup.
		try {
			// 微信支付结果页按微信 SDK 的约定放在应用包名下的 wxapi 中
			PaymentConfig.setWxPayActivityClass(Class.forName(context.getPackageName() + ".wxapi.WXPayEntryActivity"));
		} catch (ClassNotFoundException e) {
			PaymentConfig.setWxPayActivityClass(null);
		}
		// Logging follows IConfig, while card payment, points and SMS are switched on
		// unconditionally.
		PaymentConfig.setLogEnabled(IConfig.isEnabled());
		PaymentConfig.setCardPayEnabled(true);

		// Calls setWxAppId a second time, after the flavor-specific value set at the top of this
		// method.
		PaymentConfig.setWxAppId(AppConstants.WX_APP_ID);
		PaymentConfig.setCodeCashPay(AppConstants.CODE_CASH_PAY);
		PaymentConfig.setCodeCredit(4316);
		PaymentConfig.setPointsEnabled(true);
		PaymentConfig.setQqAppId("YOUR_QQ_APP_ID");
		PaymentConfig.setSmsEnabled(true);
		PaymentConfig.setDebugMode(AppConstants.DEBUG_MODE);
		// setBaseUrl is called twice here; the PAYMENT_URL call comes second.
		PaymentConfig.setBaseUrl(AppConstants.SERVER_URL);
		PaymentConfig.setOfflineMode(false);
		PaymentConfig.setBaseUrl(AppConstants.PAYMENT_URL);
		PaymentConfig.initNetConfig(new NetConfigUtil.NetConfigInitListener() {

			@Override
			public void initCallback() {
				// 不做处理
			}
		});

		// 注册CA密码重置界面
		PaymentConfig
				.registerCAPwdResetClient(new CAPwdResetClientUtil.CAPwdResetClient() {
					@Override
					public Intent getCAPwdIntent(Activity activity) {
						PatchProxyResult result = PatchProxy.proxy(new Object[] { activity }, this, changeQuickRedirect, false, 32948,
								new Class[] { Activity.class }, Intent.class);
						if (result.isSupported) {
							return (Intent) result.result;
						}
						try {
							// Opens the cash password page by fixed package and activity names,
							// unlike the counters, which use RouteConfig. A NameNotFoundException
							// yields null.
							return Mantis.createIntent(activity, "com.velralio.android.myelong","MyElongCashSetPwdActivity");
						} catch (PackageManager.NameNotFoundException e) {
							return null;
						}
					}
				});
		// 注册埋点
		PaymentConfig
				.registerCountlyClient(new PaymentCountlyUtils.CountlyClient() {
					@Override
					public void UserClientSpotClick(String pageId, String spotId) {
						if (PatchProxy.proxy(new Object[] { pageId, spotId },
								this, changeQuickRedirect, false, 32949,
								new Class[] { String.class, String.class },
								Void.TYPE).isSupported)
							return;
						// Each click goes to both EventReportTools and MVTTools.
						EventReportTools.reportPageAction(pageId, spotId);
						MVTTools.recordClickEvent(pageId, spotId);
					}

					@Override
					public void UserClientPageOpen(String pageId, String pageInfo) {
						if (PatchProxy.proxy(new Object[] { pageId, pageInfo },
								this, changeQuickRedirect, false, 32950,
								new Class[] { String.class, String.class },
								Void.TYPE).isSupported)
							return;
						// Page opens are reported as page events and recorded as MVT show events.
						EventReportTools.reportPageEvent(pageId, pageInfo);
						MVTTools.recordShowEvent(pageId);
					}

					@Override
					public void UserClientPageInfo(String pageId, String info) {
						if (PatchProxy.proxy(new Object[] { pageId, info },
								this, changeQuickRedirect, false, 32951,
								new Class[] { String.class, String.class },
								Void.TYPE).isSupported)
							return;
						// Only EventReportTools receives this two-argument page info; MVTTools is
						// not called.
						EventReportTools.reportPageShow(pageId, info);
					}

					@Override
					public void UserClientPageInfo(String pageId,
							String spotName, Object mvi) {
						if (PatchProxy.proxy(new Object[] { pageId, spotName,
								mvi }, this, changeQuickRedirect, false, 32952,
								new Class[] { String.class, String.class,
										Object.class }, Void.TYPE).isSupported)
							return;
						try {
							// mvi is recorded only when it is a Map, whose entries are copied into
							// an InfoEvent; other types are dropped without a log.
							if (mvi instanceof Map) {
								InfoEvent event = new InfoEvent();
								event.putAll((Map<String, Object>) mvi);
								MVTTools.recordInfoEvent(pageId, spotName,
										event);
							}
						} catch (Exception e) {
							// Errors while copying or recording are logged with the page id as tag
							// instead of being thrown.
							LogWriter.logError(pageId, "", e);
						}
					}

				});
		// 日志的记录

		PaymentConfig.registerLogWriterClient(
				new PaymentLogWriter.LogWriterClient() {
					public void sendCrashLogToServer(Exception exception,
							int logLev) {
						if (PatchProxy.proxy(new Object[] { exception,
								logLev }, this, changeQuickRedirect, false,
								32953,
								new Class[] { Exception.class, int.class },
								Void.TYPE).isSupported)
							return;
						// Crash reports keep the level that the module passes in.
						LogWriter.reportException(exception, logLev);
					}

					@Override
					public void logException(String tag, String text,
							Exception ex) {
						if (PatchProxy.proxy(new Object[] { tag, text, ex },
								this, changeQuickRedirect, false, 32954,
								new Class[] { String.class, String.class,
										Exception.class }, Void.TYPE)
								.isSupported)
							return;
						LogWriter.logError(tag, text, ex);
					}
				});

		// 用户信息

		PaymentConfig.registerUserClient(new UserClientUtil.UserClient() {
			@Override
			public void setHasSetPwdForCashAccount(boolean isSet) {
				// PatchProxy receives the boolean as a Byte of 1 or 0, while the declared
				// parameter type stays boolean.class.
				if (PatchProxy.proxy(new Object[] { new Byte(isSet ? (byte) 1 : (byte) 0) }, this,
						changeQuickRedirect, false, 32955,
						new Class[] { boolean.class }, Void.TYPE).isSupported)
					return;
				User.getInstance().setHasSetPwdForCashAccount(isSet);
			}

			@Override
			public boolean isLogin() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32956, new Class[0], Boolean.TYPE);
				if (result.isSupported) {
					return ((Boolean) result.result).booleanValue();
				}
				return User.getInstance().isLogin();
			}

			@Override
			public boolean isHasSetPwdForCashAccount() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32957, new Class[0], Boolean.TYPE);
				if (result.isSupported) {
					return ((Boolean) result.result).booleanValue();
				}
				return User.getInstance().isHasSetPwdForCashAccount();
			}

			@Override
			public String getSessionToken() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32958, new Class[0], String.class);
				if (result.isSupported) {
					return (String) result.result;
				}
				return User.getInstance().getSessionToken();
			}

			@Override
			public long getCardNo() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32959, new Class[0], Long.TYPE);
				if (result.isSupported) {
					return ((Long) result.result).longValue();
				}
				return User.getInstance().getCardNo();
			}

			public String getProxy() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32960, new Class[0], String.class);
				if (result.isSupported) {
					return (String) result.result;
				}
				// getProxy maps to User.getProxyMsg.
				return User.getInstance().getProxyMsg();
			}

			public String getPassword() {
				return "";
			}
		});

	}

	/**
	 * Overwrites the base URL last set by initPayment.
	 */
	public static void updateServerURL(String serverURL) {
		if (PatchProxy.proxy(new Object[] { serverURL }, null, changeQuickRedirect, true, 32947, new Class[] { String.class }, Void.TYPE).isSupported)
			return;
		PaymentConfig.setBaseUrl(serverURL);
	}

}
