/*
 * Shows a web page in a half-height panel pinned to the bottom of the window, bridges the page's
 * JavaScript to native code, keeps login cookies in step for three families of hosts, and sends
 * app-scheme links to native screens. onCreate reads the Intent extras, builds the WebViewJSBridge
 * and its settings, installs a WebViewClientImpl subclass and a WebChromeClient, then loads the
 * URL unless the client's urlJump takes it. Page callbacks keep loadedUrl current, and getFromWhat
 * sorts loadedUrl's host into a FromWhat value that decides which cookies are written, which
 * header buttons show and how login answers are shaped. Work the page starts natively, such as
 * logins, hotel and groupon requests, pickers and permissions, comes back through
 * handleTaskResult, onActivityResult and the permission callbacks, which reply to the page through
 * jsInteraction or the webapp callback handler. A timer fakes load progress up to 80 until the
 * observer's onPageFinished sets it to 100.
 */
package com.velralio.activity.others;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.utils.LoginStarTicketUtils;
import com.dp.android.elong.wxapi.WXUtil;
import com.dp.android.hybridge.WebViewJSBridge;
import com.dp.android.ui.CustomDialogBuilder;
import com.dp.android.web.WebViewClientImpl;
import com.dp.android.web.WebViewHelper;
import com.dp.android.web.WebViewJsInteraction;
import com.dp.android.web.WebViewJumpNative;
import com.dp.android.web.WebViewObserver;
import com.dp.android.webank.WBH5FaceVerifySDK;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.H5LoginCBData;
import com.dp.android.webapp.entity.base.PayCreditcardParamsObject;
import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.dp.android.webapp.entity.navbar.NavBarParamsObject;
import com.dp.android.webapp.entity.user.MemberResponse;
import com.dp.android.webapp.entity.user.cbdata.MemberInfoObject;
import com.dp.android.webapp.entity.user.params.H5LoginParamsObject;
import com.dp.android.webapp.utils.IWebviewDelegate;
import com.dp.android.webapp.utils.WebappHandler;
import com.dp.android.webapp.utils.WebappJsInterfaceHandler;
import com.dp.android.webapp.utils.WebappNavBarTools;
import com.dp.android.webapp.utils.cbhandler.WebappCallBackHandler;
import com.dp.android.webapp.utils.handler.IActivityCallBack;
import com.dp.android.webapp.utils.handler.IHandlerProxy;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.common.utils.CommonWXUtil;
import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.comp_service.service.ITransferService;
import com.velralio.countly.EventReportTools;
import com.velralio.entity.ApptojsLoginResult;
import com.velralio.entity.ApptojsShareResult;
import com.velralio.entity.LocalGrouponEntity;
import com.velralio.entity.LoginData;
import com.velralio.entity.ShareData;
import com.velralio.entity.ShareToJsParam;
import com.velralio.entity.hotel.HotelDetailsResponse;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelOrderSubmitParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.entity.hotel.Room;
import com.velralio.entity.hotel.RoomGroup;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.lib.common.entity.teflight.GoToOrderDetail;
import com.velralio.myelong.usermanager.User;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.velralio.sharelibrary.ui.ElongShareLinkAddMsgUI;
import com.velralio.sharelibrary.util.ElongShareBimp;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.Bimp;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.NetUtils;
import com.velralio.utils.ShareUtils;
import com.velralio.utils.StringUtils;
import com.velralio.utils.UploadUtil;
import com.velralio.utils.WebViewSyncLoginUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.velralio.walleapm.instrumentation.WalleWebViewClient;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HotelDialogWebViewActivity extends BaseActivity implements WebViewJumpNative,
		WebViewObserver, IWebapp, ElongPermissions.PermissionCallbacks {

	/**
	 * Static reference to the most recently created activity, assigned in onCreate once the web
	 * view is in place.
	 */
	private static HotelDialogWebViewActivity instance;
	/**
	 * Static, so every instance shares one API object; each onCreate replaces it with a fresh one
	 * registered under wxAppId.
	 */
	private static IWXAPI wxApi;
	/**
	 * Consulted by the PatchProxy.proxy guard at the top of most methods: when the returned result
	 * reports isSupported, the method returns that result and skips its own body. Each anonymous
	 * class below declares its own field for its own guards.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String wxAppId = AppConstants.WX_APP_ID;

	/**
	 * Looked up in onCreate, advanced on the main thread by progressHandler, then set to 100 and
	 * hidden by onPageFinished.
	 */
	public ProgressBar progressBar;
	/**
	 * Filled only through the delegate's initWebview, which onCreate calls with webView, so after
	 * onCreate it refers to the same bridge; getWebView hands this one out to the webapp handlers.
	 */
	public WebViewJSBridge webViewBridge;
	/**
	 * Created lazily by getIHandlerProxy and also returned by getIActivityCallBack, so message
	 * handling and activity results share one object.
	 */
	public WebappHandler webappHandler;
	WebappCallBackHandler callBackHandler;
	LinearLayout containerLayout;
	/**
	 * Filled by handleJump from the jump URL's query and read again by showHotelOrder to find
	 * roomid. The local map of the same name in onCreate shadows it, so parsing the launch URL
	 * leaves this field untouched.
	 */
	Map<String, String> urlParams;
	/**
	 * Read by the share button: while false a click runs the page's callshare() script; while true
	 * and shareLink is set, a click opens the native share panel with that link.
	 */
	boolean shareEnabled;
	String shareLink;
	/**
	 * The bridge every load, reload and callback in this class works on; onCreate creates it only
	 * when null, and clearRequestState sets it back to null, which is why many callbacks check it
	 * first.
	 */
	WebViewJSBridge webView;
	private CustomDialogBuilder loadingDialog;
	private ImageView shareButton;
	private ImageView homeButton;
	/**
	 * From the homeType extra, default 0; the home button acts only when it is 1.
	 */
	private int homeType;
	private boolean displayClose;// 是否显示关闭按钮
	private LocalGrouponEntity grouponEntity;
	private WebViewClientImpl webViewClient;
	private WebViewJsInteraction jsInteraction;
	/**
	 * Single-Uri file chooser callback; the 270849 branch of onActivityResult answers it and sets
	 * it to null so the page gets exactly one reply.
	 */
	private ValueCallback<Uri> fileChooserCallback;
	/**
	 * Array form stored by onShowFileChooser; answered with the picked Uri or null in
	 * onActivityResult, or with null when storage permission is denied, and cleared each time.
	 */
	private ValueCallback<Uri[]> fileChooserCallbacks;
	/**
	 * Read by the 10001 branch of onActivityResult; that branch returns early when it, its param
	 * or either callback name is null.
	 */
	private H5CallTObject<PayCreditcardParamsObject> payCallback;
	H5CallTObject<NavBarParamsObject> navBarCallback;
	String navBarJson;
	private boolean needHead;// 是否需要顶部工具栏
	private LinearLayout errorLayout;
	private TextView refreshNetButton;
	private IWebviewDelegate webviewDelegate;
	/**
	 * H5 login request answered by the 12 branch of onActivityResult and by notifyLoginCallback;
	 * both do nothing while it is null.
	 */
	private H5CallTObject<H5LoginParamsObject> loginCall;
	/**
	 * Last http or https URL seen by onPageStarted; goBack checks it for the app=backapp and
	 * app=home markers.
	 */
	private String currentPageUrl;
	/**
	 * Set by onPageStarted and onJump, but only for URLs starting with http. buildLoadUrl rebuilds
	 * it with fresh login parameters, and the last branch of handleJump reloads it.
	 */
	private String jumpUrl;// 下一跳页面的URL
	/**
	 * Built by the hotelorder branch of handleJump, completed by showHotelOrder, and serialized
	 * again by the request-code 0 branch of onActivityResult after a login.
	 */
	private HotelOrderSubmitParam orderSubmitParam;
	private HotelInfoRequestParam hotelInfoParam;
	private HotelDetailsResponse hotelDetails;
	/**
	 * From the redlayer extra; when true, closing or leaving records redlayer click events and
	 * matching promotion pages are counted.
	 */
	private boolean isRedLayer = false;
	private boolean showLoadingDialog = false;
	/**
	 * The URL getFromWhat classifies, set before the first load and on every client page finish.
	 * It starts empty, and new URL("") throws, so getFromWhat returns elong until a real URL is
	 * stored.
	 */
	public String loadedUrl = "";
	/**
	 * Consumed by the request-code 6 branch of onActivityResult: it is read, cleared, and loaded
	 * after a successful login reply when it was not null.
	 */
	private String pendingJumpUrl = null;
	/**
	 * Only the int extra value 1 turns this on; a missing extra reads as -1 and leaves it false.
	 * When on, goBack opens the home route instead of closing.
	 */
	private boolean goBackHome = false;
	private final String goBackHomeKey = "goBackHome";
	/**
	 * When the URL contains this marker, or the UA extra equals TC, the user agent gets a
	 * /TcTravel/ suffix with the app version name.
	 */
	private final String tcBridgeJsParam = "TCBridgeJS=1";
	/**
	 * Cleared by the first onPageStarted; every later start hides the pb_webview_loading spinner.
	 */
	private boolean firstPageStarted = true;
	/**
	 * Written by the timer thread and read by progressHandler on the main thread; capped at 80
	 * until the page really finishes.
	 */
	private int progress = 0;
	private final int progressMessage = 4096;
	private String invoiceTips = "";

	/**
	 * Created as a field initializer on the thread that builds the activity, so handleMessage and
	 * setProgress run on the main thread although the timer posts from its own thread.
	 */
	Handler progressHandler = new Handler() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void handleMessage(Message msg) {
			if (PatchProxy.proxy(new Object[] { msg }, this, changeQuickRedirect, false, 2662,
					new Class[] { Message.class }, void.class).isSupported) {
				return;
			}
			// Only what 4096 updates the bar, matching the value the timer task sends. It reads
			// progress when the message is handled, which may already be past the value at send
			// time.
			if (msg.what == 4096 && progressBar != null) {
				progressBar.setProgress(progress);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Set to null once cancelled in onPageFinished or onDestroy so later calls skip it; a
	 * cancelled Timer cannot be scheduled again.
	 */
	Timer progressTimer = new Timer();

	// 模拟加载进度，最多推进到80
	TimerTask progressTask = new TimerTask() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void run() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2663,
					new Class[0], void.class).isSupported) {
				return;
			}
			// Each tick posts message 4096 and then increments. With the 37 ms period set in
			// onCreate the value reaches the 80 cap after 80 ticks, about 3 seconds, and the task
			// cancels its timer so the bar waits there for the real finish.
			Message message = new Message();
			message.what = 4096;
			progressHandler.sendMessage(message);
			progress++;
			if (progress >= 80) {
				progress = 80;
				Timer timer = progressTimer;
				if (timer != null) {
					timer.cancel();
				}
			}
		}
	};

	/**
	 * Returns query pairs from a full URL. The text must split into exactly two parts on '?', so a
	 * second '?' yields an empty map; pairs split on '=', only pairs with a value are kept, values
	 * are URL-decoded as UTF-8, and later duplicates overwrite earlier ones. Example:
	 * page?if=12&of=&x=a%20b gives if=12 and x=a b, because of= splits to one part and is dropped;
	 * a=b=c keeps only b.
	 */
	public HashMap<String, String> parseQuery(String query) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { query }, this, changeQuickRedirect, false, 2545,
				new Class[] { String.class }, HashMap.class);
		if (result.isSupported) {
			return (HashMap<String, String>) result.result;
		}

		HashMap<String, String> oHashMap = new HashMap<String, String>();

		if (!TextUtils.isEmpty(query)) {
			String[] arrSplit = query.split("[?]");
			if (arrSplit != null && arrSplit.length == 2) {

				String strUrlParam = arrSplit[1];
				arrSplit = strUrlParam.split("&");
				if (arrSplit != null && arrSplit.length > 0) {
					for (int nPos = 0; nPos < arrSplit.length; ++nPos) {
						strUrlParam = arrSplit[nPos];
						if (!TextUtils.isEmpty(strUrlParam)) {
							String[] arrKeyValue = strUrlParam.split("=");
							if (arrKeyValue != null && arrKeyValue.length > 1) {
								try {
									oHashMap.put(arrKeyValue[0],
											URLDecoder.decode(arrKeyValue[1],
													"utf-8"));
								} catch (UnsupportedEncodingException e) {
								}
							}
						}
					}
				}
			}

		}

		return oHashMap;
	}

	/**
	 * Creates webviewDelegate, which onCreate then drives: initWebview stores the bridge in
	 * webViewBridge, and addJavascriptInterface hands this activity to WebappJsInterfaceHandler.
	 * It must run after webView exists and before those two calls.
	 */
	public void disableAutofill() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2546,
				new Class[0], void.class).isSupported) {
			return;
		}
		webviewDelegate = new IWebviewDelegate() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void initWebview(WebViewJSBridge oWebView) {
				webViewBridge = oWebView;
			}

			@Override
			public void addJavascriptInterface() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2649,
						new Class[0], void.class).isSupported) {
					return;
				}
				WebappJsInterfaceHandler.initJsInterfaceHandler(HotelDialogWebViewActivity.this);
			}

		};

	}

	/**
	 * Null until onCreate has run the delegate's initWebview.
	 */
	@Override
	public WebView getWebView() {
		return webViewBridge;
	}


	@Override
	public Handler getWebappMsgHandler() {
		// Goes through getIHandlerProxy, so the handler is created on first use if onCreate has
		// not created it yet.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2547,
				new Class[0], Handler.class);
		if (result.isSupported) {
			return (Handler) result.result;
		}

		return this.getIHandlerProxy().getMsgHandler();
	}

	@Override
	public void setNavBarVisible(boolean bnavBarVisible) {
		if (PatchProxy.proxy(new Object[] { new Byte(bnavBarVisible ? (byte) 1 : (byte) 0) }, this,
				changeQuickRedirect, false, 2548, new Class[] { boolean.class }, void.class).isSupported) {
			return;
		}

		// GONE rather than INVISIBLE, so a hidden header gives its space back to the web content.
		if (bnavBarVisible) {
			findViewById(R.id.webview_head).setVisibility(
					android.view.View.VISIBLE);

		} else {
			findViewById(R.id.webview_head).setVisibility(
					android.view.View.GONE);
		}

	}

	/**
	 * Lazily creates the single WebappHandler; the mark includes this activity's hash code so two
	 * live instances carry different marks. onCreate calls it early so the handler exists before
	 * the page can call in.
	 */
	@Override
	public IHandlerProxy getIHandlerProxy() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2549,
				new Class[0], IHandlerProxy.class);
		if (result.isSupported) {
			return (IHandlerProxy) result.result;
		}

		if (webappHandler == null) {
			webappHandler = new WebappHandler(this);

			webappHandler.setMark("mark_webapp_" + HotelDialogWebViewActivity.this.hashCode());

		}

		return webappHandler;
	}

	@Override
	public IActivityCallBack getIActivityCallBack() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2550,
				new Class[0], IActivityCallBack.class);
		if (result.isSupported) {
			return (IActivityCallBack) result.result;
		}
		// Called for its side effect of creating webappHandler, which is then returned as the
		// activity callback.
		this.getIHandlerProxy();

		return webappHandler;

	}

	@Override
	public WebappCallBackHandler getWebappCallBackHandler() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2551,
				new Class[0], WebappCallBackHandler.class);
		if (result.isSupported) {
			return (WebappCallBackHandler) result.result;
		}

		// Created once per activity; onCreate calls this early, and cbToH5 replies for H5 login
		// and payment go through it.
		if (callBackHandler == null) {
			callBackHandler = new WebappCallBackHandler(this);

		}
		return callBackHandler;
	}

	@Override
	public String getWebViewUrl() {
		return webViewUrl;
	}

	@Override
	public void setNavbarFromH5(String url) {
		if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 2552,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}

		// The value from the page is shown as the header title, so setHeadTitle's empty check and
		// shortening rule apply.
		setHeadTitle(url);
	}

	/**
	 * Returns null, so callers get no WebappNavBarTools from this screen.
	 */
	@Override
	public WebappNavBarTools getWebappNavBarTools() {
		return null;
	}

	@Override
	public Activity getWebappActivity() {
		return this;
	}

	/**
	 * Makes the web view transparent and sizes ll_container_hotel to half the screen height;
	 * together with the bottom gravity set in onCreate this forms the bottom panel. It needs the
	 * content view and webView, so onCreate calls it after adding the web view.
	 */
	private void initWebLayout() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2553,
				new Class[0], void.class).isSupported) {
			return;
		}

		// Colour 0 is fully transparent, letting the white container show through the page
		// background.
		webView.setBackgroundColor(0); // 设置webview背景透明
		if (webView.getBackground() != null)
			webView.getBackground().setAlpha(0); // 设置填充透明度范围为0-255

		containerLayout = (LinearLayout) findViewById(R.id.ll_container_hotel);
		WindowManager wm = (WindowManager) currentActivity
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		int measuredHeight;
		if (wm != null) {
			// getRealMetrics counts the whole display including system bars; the fallback reads
			// the resources' metrics instead.
			wm.getDefaultDisplay().getRealMetrics(displayMetrics);
			measuredHeight = displayMetrics.heightPixels;
		} else {
			measuredHeight = currentActivity.getResources().getDisplayMetrics().heightPixels;
		}

		// 弹窗高度为屏幕高度的一半
		ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
		// Integer division rounds down: a 2341 px display gives a 1170 px panel.
		layoutParams.height = measuredHeight / 2;
		containerLayout.setLayoutParams(layoutParams);
		containerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

	}

	/**
	 * Order matters: the window is pinned to the bottom before content sizing, the handler proxies
	 * exist before any page runs, the URL gets its parameters before the user agent and clients
	 * are set, and the load starts only after the JavaScript interfaces are registered.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 2555,
				new Class[] { Bundle.class }, void.class).isSupported) {
			return;
		}

		DeviceInfoUtil.fixActivityOrientation(this);
		super.onCreate(savedInstanceState);
		// Bottom gravity with full width makes the window sit along the bottom edge like a sheet.
		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		String UA = intent.getStringExtra("UA");
		int iGoBackHome = intent.getIntExtra(goBackHomeKey, -1);
		// Only 1 turns the flag on; any other value, including the -1 default, leaves it off.
		goBackHome = iGoBackHome == 1;

		getIHandlerProxy();
		this.getWebappCallBackHandler();

		// The tracking values if and of are read from the adjusted URL and pushed into MVTTools
		// and Savior before the page loads.
		url = Utils.changeRef(url);
		HashMap<String, String> urlParams = this.parseQuery(url);

		String innerFrom = urlParams.get("if");
		if (!TextUtils.isEmpty(innerFrom)) {
			MVTTools.setIF(innerFrom);
			Savior.getInstance().setInnerfrom(innerFrom);
		}
		String outsideFrom = urlParams.get("of");
		if (!TextUtils.isEmpty(outsideFrom)) {
			MVTTools.setOF(outsideFrom);
			Savior.getInstance().setOuterfrom(outsideFrom);
		}

		isRedLayer = intent.getBooleanExtra("redlayer", false);

		// A cross-screen URL is handed to VRWebViewActivity with a copy of this Intent and all its
		// extras, and this activity finishes.
		if (url != null && url.contains("screenType=cross")) {
			Intent mIntent = new Intent(getIntent());
			mIntent.setComponent(new ComponentName(this, VRWebViewActivity.class));
			startActivity(mIntent);

			this.finish();
		}

		boolean isFromHuodong = intent.getBooleanExtra("isFromHuodong", false);
		// An empty URL closes the screen unless it was opened with isFromHuodong, because then
		// huodongReceiver can supply a URL by broadcast later.
		if (StringUtils.isEmpty(url) && !isFromHuodong) {
			finish();
			return;
		}

		homeType = intent.getIntExtra("homeType", 0);

		// The header, clock-hotel back, close button and title are set from extras before the web
		// view is built; setHeadTitle ignores an empty title.
		initHeadVisibility(intent);

		initClockHotelBack(intent);

		initCloseButton(intent);

		setHeadTitle(title);

		// Defaults to true; only an explicit false hides common_head_cancel.
		boolean isNeedReturn = intent.getBooleanExtra("isNeedReturn", true);

		if (!isNeedReturn) {
			View view = findViewById(R.id.common_head_cancel);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}

		// Built with the application context when absent, then added full size into fl_webview.
		if (webView == null) {
			webView = new WebViewJSBridge(getApplicationContext());
		}
		FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		ViewGroup flWebView = (ViewGroup) findViewById(R.id.fl_webview);
		flWebView.addView(webView, webViewParams);

		initWebLayout();

		initTitleBar();

		initShareButton();

		initHomeButton();

		initKefuButton();

		if (NetUtils.needHttpAuth()) {
			webView.setHttpAuthUsernamePassword(NetUtils.getAuthHost(), "", "", "");
		}
		instance = this;

		showLoadingDialog = intent.getBooleanExtra("isShowLoadingDialog", true);

		// When needsession is set, the current session token is added as sessiontoken; chid is
		// added for every launch.
		boolean needsession = intent.getBooleanExtra("needsession", false);
		if (needsession) {
			url = StringUtils.addUrlParam(url, "sessiontoken", User
					.getInstance().getSessionToken());
		}

		url = StringUtils.addUrlParam(url, "chid", Utils.getChannelID());

		String orderId = intent.getStringExtra("orderId");
		String sessionToken = intent.getStringExtra("sessionToken");
		String unionId = intent.getStringExtra("unionId");

		long timeStamp = System.currentTimeMillis();

		// All three of orderId, sessionToken and unionId must be non-empty; they are appended with
		// a millisecond timestamp t, joined with '?' or '&' depending on whether the URL already
		// has a query. Example: a?x=1 with orderId 9 becomes
		// a?x=1&orderid=9&sessiontoken=...&unionid=...&t=<millis>.
		if (!Utils.isEmptyString(orderId) && !Utils.isEmptyString(sessionToken)
				&& !Utils.isEmptyString(unionId)) {
			if (!url.contains("?")) {
				url += "?orderid=" + orderId + "&sessiontoken=" + sessionToken
						+ "&unionid=" + unionId + "&t=" + timeStamp;
			} else {
				url += "&orderid=" + orderId + "&sessiontoken=" + sessionToken
						+ "&unionid=" + unionId + "&t=" + timeStamp;
			}
		}

		// From Lollipop on, third-party cookies are off by default for a WebView, so they are
		// turned on here for this view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		// JavaScript must be on for the ElongApp and ElongGetTitle interfaces and the injected
		// title script to work.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true); // webview没有缩放时，网页宽度自适应屏幕
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAppCacheEnabled(true);
		// The app cache lives in the app's cache directory, and the geolocation database below in
		// a private directory that getDir creates when needed.
		webSettings.setAppCachePath(getApplication().getCacheDir()
				.getAbsolutePath());
		webSettings.setDatabaseEnabled(true);
		String defaultUA = Utils.getUserAgent(this, webSettings);

		// The UA extra TC or the TCBridgeJS=1 marker in the URL adds /TcTravel/ and the version
		// name to the default user agent.
		if ("TC".equals(UA) || (url != null && url.contains(tcBridgeJsParam))) {
			defaultUA += "/TcTravel/" + AppInfoUtil.getVersionName(this);
		}

		webSettings.setUserAgentString(defaultUA);
		String databasePath = getApplicationContext().getDir(
				"database",
				Context.MODE_PRIVATE).getPath();

		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(databasePath);
		webSettings.setDomStorageEnabled(true);
		// Subclass of WebViewClientImpl that handles app schemes itself and writes source-specific
		// cookies before and after each page; this and webView are passed as its observer and
		// view.
		webViewClient = new WebViewClientImpl(this, this,
				webView) {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				PatchProxyResult result = PatchProxy.proxy(new Object[] { view, url }, this,
						changeQuickRedirect, false, 2660,
						new Class[] { WebView.class, String.class }, boolean.class);
				if (result.isSupported) {
					return (Boolean) result.result;
				}

				// Jump links go to ExtRouteCenter; returning true keeps the WebView from trying to
				// load the custom scheme.
				if (url.startsWith("app://jump.app/")
						|| url.startsWith("elong://jump.app/")) {
					ExtRouteCenter.startRoute(currentActivity, url);
					return true;
				} else if (url.startsWith("app://appPage?")
						&& jsInteraction != null) {

					String strUrlParam = null;
					String arrSplit[] = url.split("[?]");
					JSONObject paramObj = new JSONObject();
					if (arrSplit != null && arrSplit.length == 2) {

						strUrlParam = arrSplit[1];
						arrSplit = strUrlParam.split("&");
						if (arrSplit != null && arrSplit.length > 0) {
							for (int nPos = 0; nPos < arrSplit.length; ++nPos) {
								strUrlParam = arrSplit[nPos];
								if (!TextUtils.isEmpty(strUrlParam)) {
									String[] arrKeyValue = strUrlParam
											.split("=");
									if (arrKeyValue != null
											&& arrKeyValue.length > 1) {
										paramObj.put(arrKeyValue[0],
												arrKeyValue[1]);
									}
								}
							}
						}
					}
					String pageParam = paramObj.toJSONString();

					jsInteraction.appPage(null, pageParam);

					return true;
				} else {
					// All three partner buttons are hidden first, and each branch below shows only
					// those it needs.
					refreshButton.setVisibility(View.GONE);
					orderButton.setVisibility(View.GONE);
					homeXcButton.setVisibility(View.GONE);
					// getFromWhat classifies loadedUrl, the page that last finished, not the url
					// being requested, so a jump to another host is handled by the rules of the
					// page it leaves.
					switch (getFromWhat()) {
					case elong:
						// The session cookie is written for the target URL before it loads, so the
						// first request already carries it.
						syncSessionCookie(url);
						if (url != null && url.contains("screenType=cross")) {
							// The load is stopped and the cross-screen page opens in
							// VRWebViewActivity; returning true keeps this web view on its current
							// page.
							view.stopLoading();
							Intent mIntent = new Intent(getIntent());
							mIntent.setComponent(new ComponentName(HotelDialogWebViewActivity.this, VRWebViewActivity.class));
							mIntent.putExtra("url", url);
							startActivity(mIntent);
							return true;
						}
						// Only exact matches of the two promotion pages count as a red-layer link
						// click.
						if (isRedLayer && (url.equals("http://promotion.travel-app.example/app/2016/redComing_New/index.html") || url.equals("http://promotion.travel-app.example/app/2016/redComing_Old30/index.html"))) {
							MVTTools.recordClickEvent("redlayer",
									"redlayerlink");
						}
						break;
					case xiecheng:
						// The star ticket and its expiry are written as a cookie for the target;
						// refresh always shows, and the home button shows except on the vacations
						// partner path.
						String starTicket1 = User.getInstance().getStarTicket();
						String expirationTime1 = ""
								+ User.getInstance().getStarTicketExpirationTime();
						setCtripCookie(url, expirationTime1, starTicket1);
						if (url.contains("m.ctrip.com/webapp/vacations/partner/vacations")) {
							refreshButton.setVisibility(View.VISIBLE);
							orderButton.setVisibility(View.GONE);
							homeXcButton.setVisibility(View.GONE);
						} else {
							refreshButton.setVisibility(View.VISIBLE);
							orderButton.setVisibility(View.GONE);
							homeXcButton.setVisibility(View.VISIBLE);
						}
						break;
					case tongcheng:
						// Writes the TC ticket cookie; either path ends with refresh visible and
						// order and home hidden.
						String tongchengToken = User.getInstance().getTCTicket();
						String tongchengExpirationTime = ""
								+ User.getInstance().getTCTicketExpirationTime();
						setTongchengCookie(url, tongchengExpirationTime,
								tongchengToken);
						if (url.contains("m.ly.com/buscooperators/") || url.contains("m.ly.com/shiptest/")) {
							refreshButton.setVisibility(View.VISIBLE);
							orderButton.setVisibility(View.GONE);
							homeXcButton.setVisibility(View.GONE);
						} else {
							refreshButton.setVisibility(View.VISIBLE);
							orderButton.setVisibility(View.GONE);
							homeXcButton.setVisibility(View.GONE);
						}
						break;
					}
					// Every other URL falls through to WebViewClientImpl's own handling once
					// cookies and buttons are set.
					return super.shouldOverrideUrlLoading(view, url);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (PatchProxy.proxy(new Object[] { view, url }, this, changeQuickRedirect, false, 2661,
						new Class[] { WebView.class, String.class }, void.class).isSupported) {
					return;
				}

				// Runs document.title through the ElongGetTitle interface registered in onCreate,
				// whose getTitle posts it to setHeadTitle.
				view.loadUrl("javascript:ElongGetTitle.getTitle(document.title);");

				// Stored before the switch, so getFromWhat here classifies the page that just
				// finished.
				loadedUrl = url;
				refreshButton.setVisibility(View.GONE);
				orderButton.setVisibility(View.GONE);
				homeXcButton.setVisibility(View.GONE);

				switch (getFromWhat()) {
				case elong:
					// The session cookie is written, then read back for this URL; a token that
					// differs from the local one starts a login sync through checkSyncLogin.
					syncSessionCookie(url);

					String elongSTk = readSessionToken(url);
					checkSyncLogin(elongSTk);
					break;
				case xiecheng:
					String starTicket = User.getInstance().getStarTicket();
					String expirationTime = ""
							+ User.getInstance().getStarTicketExpirationTime();
					setCtripCookie(url, expirationTime, starTicket);
					if (url.contains("m.ctrip.com/webapp/vacations/partner/vacations")) {
						refreshButton.setVisibility(View.VISIBLE);
						orderButton.setVisibility(View.GONE);
						homeXcButton.setVisibility(View.GONE);
					} else {
						refreshButton.setVisibility(View.VISIBLE);
						orderButton.setVisibility(View.GONE);
						homeXcButton.setVisibility(View.VISIBLE);
					}
					break;
				case tongcheng:
					String tongchengToken = User.getInstance().getTCTicket();
					String tongchengExpirationTime = ""
							+ User.getInstance().getTCTicketExpirationTime();
					setTongchengCookie(url, tongchengExpirationTime,
							tongchengToken);
						// Bus and ship pages show refresh, scenery pages hide all three buttons,
						// and any other page shows refresh only.
						if (url.contains("m.ly.com/buscooperators/") || url.contains("m.ly.com/shiptest/")) {
							refreshButton.setVisibility(View.VISIBLE);
							orderButton.setVisibility(View.GONE);
							homeXcButton.setVisibility(View.GONE);
						} else if (url.contains("m.ly.com/scenery/")) {
							refreshButton.setVisibility(View.GONE);
							orderButton.setVisibility(View.GONE);
							homeXcButton.setVisibility(View.GONE);
						} else {
							refreshButton.setVisibility(View.VISIBLE);
							orderButton.setVisibility(View.GONE);
							homeXcButton.setVisibility(View.GONE);
						}
					break;
				}
				super.onPageFinished(view, url);
			}
		};

		// Lets the client call onJump on this activity for app jump URLs.
		webViewClient.setJumpNative(this);

		// Page scripts reach native code under the names ElongApp and ElongGetTitle; changing a
		// name breaks pages that use it.
		jsInteraction = new WebViewJsInteraction(webView, this, webViewClient);
		webView.addJavascriptInterface(jsInteraction, "ElongApp");
		webView.addJavascriptInterface(new GetHtmlTitle(new Handler()), "ElongGetTitle");

		// Remote debugging of web contents is turned on only when IConfig.isEnabled is true, on
		// KitKat and later.
		if (IConfig.isEnabled()
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}


		errorLayout = (LinearLayout) findViewById(R.id.loading_error);
		refreshNetButton = (TextView) findViewById(R.id.refreshnet);
		View.OnClickListener refreshNetListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2669,
						new Class[] { View.class }, void.class).isSupported) {
					return;
				}
				Log.v("page404", loadedUrl);
				// Reloads loadedUrl, the last finished page, rather than whatever was loading when
				// the error showed.
				webView.loadUrl(loadedUrl);
			}
		};
		// Listeners are wrapped in OnClickListenerAgent before being set; the same pattern repeats
		// for each button below.
		if (refreshNetListener instanceof View.OnClickListener) {
			refreshNetButton.setOnClickListener(new OnClickListenerAgent(refreshNetListener));
		} else {
			refreshNetButton.setOnClickListener(refreshNetListener);
		}

		webView.setWebChromeClient(new WebChromeClient() {
			public static ChangeQuickRedirect changeQuickRedirect;
			// A title containing either keyword marks an error page in onReceivedTitle.
			private String[] errorKeywords = { "404", "网页无法打开" };

			@Override
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				PatchProxyResult result = PatchProxy.proxy(
						new Object[] { webView, filePathCallback, fileChooserParams }, this,
						changeQuickRedirect, false, 2670,
						new Class[] { WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class },
						boolean.class);
				if (result.isSupported) {
					return (Boolean) result.result;
				}

				// The face-verify SDK gets first claim on the chooser. If it takes it, video
				// recording starts at once below Marshmallow, or after the camera check, and a
				// fresh grant under faceCameraPermission starts it in onPermissionsGranted.
				if (WBH5FaceVerifySDK.getInstance().handleFileChooser(webView, filePathCallback, HotelDialogWebViewActivity.this, fileChooserParams)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (hasCameraPermission()) {
							WBH5FaceVerifySDK.getInstance().startRecordVideo(HotelDialogWebViewActivity.this);
						} else {
							requestCameraPermission();
						}
					} else {
						WBH5FaceVerifySDK.getInstance().startRecordVideo(HotelDialogWebViewActivity.this);
					}
				} else {
					// Otherwise the callback is kept for the 270849 result. Without storage
					// permission the request goes out under sdCardPermission: a grant opens the
					// chooser, a denial answers the callback with null.
					fileChooserCallbacks = filePathCallback;
					if (hasStoragePermission()) {
						openImageChooser();
					} else {
						requestStoragePermission();
					}
				}

				// Returning true tells the WebView that this class will invoke the callback, which
				// every path above arranges.
				return true;
			}

			// Receives the title that onReceivedTitle passes in. Text starting with http is never
			// an error; otherwise any keyword match is. Example: 404 Not Found gives true, while a
			// title beginning with http containing 404 gives false.
			private boolean isErrorPage(String url) {
				PatchProxyResult result = PatchProxy.proxy(new Object[] { url }, this,
						changeQuickRedirect, false, 2672, new Class[] { String.class }, boolean.class);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				if (url.startsWith("http") || url.startsWith("https")) {
					return false;
				}
				for (String str : errorKeywords) {
					if (url.contains(str)) {
						return true;
					}
				}
				return false;
			}

			@Override
			public void onReceivedTitle(WebView view, String url) {
				if (PatchProxy.proxy(new Object[] { view, url }, this, changeQuickRedirect, false, 2673,
						new Class[] { WebView.class, String.class }, void.class).isSupported) {
					return;
				}

				super.onReceivedTitle(view, url);

				// Checked on every title, so a later good page hides errorLayout again.
				if (isErrorPage(url)) {
					Log.v("page404", "page404..........");
					errorLayout.setVisibility(View.VISIBLE);
				} else {
					errorLayout.setVisibility(View.GONE);
				}

			}


			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				if (PatchProxy.proxy(new Object[] { origin, callback }, this, changeQuickRedirect, false, 2674,
						new Class[] { String.class, GeolocationPermissions.Callback.class },
						void.class).isSupported) {
					return;
				}

				final String geoOrigin = origin;
				final GeolocationPermissions.Callback geoCallback = callback;
				// Asks the user before the page gets location; the third argument false means the
				// answer is not remembered, so each request asks again.
				new AlertDialog.Builder(HotelDialogWebViewActivity.this)
						.setMessage(origin + " 请求获取您的位置信息")
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								geoCallback.invoke(geoOrigin, true, false);
							}
						})
						.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						})
						.show();
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 对Lollipop之前的版本不做处理
			WebSettings settings = webView.getSettings();
			// 设置WebView的内容混合模式，当网页同时使用http和https的时候会发生混合内容的问题，
			// 配置兼容模式后只加载被动的混合内容，WebView默认是关闭的
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		}
		// The client is installed wrapped in WalleWebViewClient rather than directly.
		webView.setWebViewClient(new WalleWebViewClient(webViewClient));

		// The tip index is (int)(Math.random() * 10), which is 0 to 9, so tipIds needs at least
		// ten entries.
		loadingDialog = new CustomDialogBuilder(this,
				CustomDialogBuilder.loadingLayoutIds, 0);
		loadingDialog.setCancelable(false);
		loadingDialog
				.setMessage(CustomDialogBuilder.tipIds[((int) (Math.random() * 10))]);
		loadingDialog.setObserver(this);
		loadingDialog.setCancelClickListener(new DialogInterface.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (PatchProxy.proxy(new Object[] { dialog, new Integer(which) }, this,
						changeQuickRedirect, false, 2675,
						new Class[] { DialogInterface.class, int.class }, void.class).isSupported) {
					return;
				}

				// Both checks make a second cancel do nothing once loadingDialog is null;
				// otherwise loading stops and goBack applies its normal rules.
				if (webView != null) {
					if (loadingDialog != null) {
						webView.stopLoading();
						loadingDialog.dismiss();
						loadingDialog = null;
						goBack();
					}
				}
			}
		});

		WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, getApplicationContext());

		// A new API object is made and registered under wxAppId on every create.
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId);

		wxApi.registerApp(wxAppId);

		this.disableAutofill();

		// The delegate from disableAutofill first stores the bridge in webViewBridge, then
		// registers the webapp JavaScript handler; getWebView returns null until the first call.
		if (this.webviewDelegate != null) {
			webviewDelegate.initWebview(webView);

		}

		if (this.webviewDelegate != null) {
			webviewDelegate.addJavascriptInterface();

		}

		// urlJump returning true means the client handled the URL natively and the screen closes.
		// Otherwise loadedUrl is set before getFromWhat so the partner cookie matches the launch
		// URL, then the page loads.
		if (!webViewClient.urlJump(url)) {
			WebViewSyncLoginUtils.syncCookie(this, url);
			loadedUrl = url;
			switch (getFromWhat()) {
			case xiecheng:
				String starTicket = User.getInstance().getStarTicket();
				String expirationTime = ""
						+ User.getInstance().getStarTicketExpirationTime();
				setCtripCookie(url, expirationTime, starTicket);
				break;
			case tongcheng:
				String tongchengToken = User.getInstance().getTCTicket();
				String tongchengExpirationTime = ""
						+ User.getInstance().getTCTicketExpirationTime();
				setTongchengCookie(url, tongchengExpirationTime, tongchengToken);
				break;
			}
			loadUrl(url);
		} else {
			finish();
		}

		// Reported with the final URL, including any added chid and session parameters.
		reportPageEvent(url);

		LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager
				.getInstance(this);// 获得实例
		huodongReceiver = new BroadcastReceiver() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onReceive(Context context, Intent intent) {
				if (PatchProxy.proxy(new Object[] { context, intent }, this, changeQuickRedirect, false, 2676,
						new Class[] { Context.class, Intent.class }, void.class).isSupported) {
					return;
				}
				// Only screens opened with isFromHuodong react; a broadcast needs both url and
				// title, and the title is set before the new URL loads.
				if (!isFromHuodong) { return; }
				String url = intent.getStringExtra("url");
				String title = intent.getStringExtra("title");
				if (url == null || title == null) { return; }
				setHeadTitle(title);

				if (webView != null)
					webView.loadUrl(url);
			}
		};
		IntentFilter mFilter = new IntentFilter("com.velralio.android.home.huodong9999");
		// Registered on the local broadcast manager and unregistered in onDestroy.
		mLocalBroadcastManager.registerReceiver(huodongReceiver, mFilter);

		// The three partner buttons the client shows and hides. Refresh reloads the current page,
		// order opens an order list, and home opens a partner home page.
		refreshButton = (ImageView) findViewById(R.id.common_head_refresh_xc);
		View.OnClickListener refreshListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2677,
						new Class[] { View.class }, void.class).isSupported) {
					return;
				}

				webView.reload();
			}
		};
		if (refreshListener instanceof View.OnClickListener) {
			refreshButton.setOnClickListener(new OnClickListenerAgent(refreshListener));
		} else {
			refreshButton.setOnClickListener(refreshListener);
		}
		orderButton = (ImageView) findViewById(R.id.common_head_order_xc);
		View.OnClickListener orderListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2678,
						new Class[] { View.class }, void.class).isSupported) {
					return;
				}
				String orderUrl = null;
				// Only the xiecheng and tongcheng sources have an order page; for elong the click
				// does nothing.
				switch (getFromWhat()) {
				case xiecheng:
					orderUrl = "https://m.ctrip.com/webapp/myctrip/orders/vacationunionorderlist?showhead=0&showfilter=0&showloading=0&allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID";
					webView.loadUrl(orderUrl);
					break;
				case tongcheng:
					orderUrl = "https://m.ly.com/buscooperators/partnerwebapp/bus/orderlist.html";
					// The tongcheng list depends on loadedUrl: a buscooperators path keeps the bus
					// list and a shiptest path switches to the ship list.
					if (StringUtils.isNotEmpty(loadedUrl) && loadedUrl.contains("buscooperators")) {
						orderUrl = "https://m.ly.com/buscooperators/partnerwebapp/bus/orderlist.html";
					} else if (StringUtils.isNotEmpty(loadedUrl) && loadedUrl.contains("shiptest")) {
						orderUrl = " https://m.ly.com/shiptest/partner/#/orderList";
					}
					webView.loadUrl(orderUrl);
					break;
				}
			}
		};
		if (orderListener instanceof View.OnClickListener) {
			orderButton.setOnClickListener(new OnClickListenerAgent(orderListener));
		} else {
			orderButton.setOnClickListener(orderListener);
		}
		homeXcButton = (ImageView) findViewById(R.id.common_head_home_xc);
		View.OnClickListener homeXcListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2679,
						new Class[] { View.class }, void.class).isSupported) {
					return;
				}

				String orderUrl = "";
				switch (getFromWhat()) {
				case xiecheng:
					// The xiecheng home page carries the current longitude and latitude from
					// BDLocationManager in its query.
					orderUrl = "https://m.ctrip.com/webapp/vacations/partner/vacations?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&ctm_ref=va_dc_partnerapp&longtitude={" + BDLocationManager.getInstance().getLatLng().longitude + "}&latitude=" + "{" + BDLocationManager.getInstance().getLatLng().latitude + "}";
					webView.loadUrl(orderUrl);
					break;
				case tongcheng:
					orderUrl = "https://m.ly.com/buscooperators/partnerwebapp/bus/index.html";
					// As with orders, the tongcheng home page is picked by whether loadedUrl
					// contains buscooperators or shiptest.
					if (StringUtils.isNotEmpty(loadedUrl) && loadedUrl.contains("buscooperators")) {
						orderUrl = "https://m.ly.com/buscooperators/partnerwebapp/bus/index.html";
					} else if (StringUtils.isNotEmpty(loadedUrl) && loadedUrl.contains("shiptest")) {
						orderUrl = "https://m.ly.com/shiptest/partner/#/index";
					}
					webView.loadUrl(orderUrl);
					break;
				}

			}
		};
		if (homeXcListener instanceof View.OnClickListener) {
			homeXcButton.setOnClickListener(new OnClickListenerAgent(homeXcListener));
		} else {
			homeXcButton.setOnClickListener(homeXcListener);
		}

		progressBar = (ProgressBar) findViewById(R.id.progressBar_loading);
		progressBar.setVisibility(View.VISIBLE);

		if (progressTimer != null) {

			// Ticks start at once and repeat every 37 ms until the task cancels itself at 80 or
			// onPageFinished cancels it.
			progressTimer.schedule(progressTask, 0, 37);
		}

		// The header close button is always shown and always closes the screen, unlike the
		// optional close view set up by initCloseButton.
		findViewById(R.id.common_head_close_btn).setVisibility(View.VISIBLE);
		View common_head_close_btn = findViewById(R.id.common_head_close_btn);
		View.OnClickListener closeListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2650,
						new Class[] { View.class }, void.class).isSupported) {
					return;
				}

				finish();

			}
		};
		if (closeListener instanceof View.OnClickListener) {
			common_head_close_btn.setOnClickListener(new OnClickListenerAgent(closeListener));
		} else {
			common_head_close_btn.setOnClickListener(closeListener);
		}
	}

	/**
	 * Held so onDestroy can unregister the same receiver onCreate registered.
	 */
	private BroadcastReceiver huodongReceiver;

	public void loadUrl(String url) {
		if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 2557,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}
		// Passes straight to webView; a caller must not use it after clearRequestState has set
		// webView to null.
		webView.loadUrl(url);
	}

	// 网页中的登录态与本地不一致时，按网页的SessionToken同步登录
	private void checkSyncLogin(String elongSTk) {
		if (PatchProxy.proxy(new Object[] { elongSTk }, this, changeQuickRedirect, false, 2559,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}

		String localStk = User.getInstance().getSessionToken();
		// syncToken is set before the null check, so task 3's saveLoginInfo in handleTaskResult
		// stores the token of the latest page.
		syncToken = elongSTk;
		if (elongSTk == null) { return; }
		if (StringUtils.isNotEmpty(elongSTk)) {
			// A request goes out only when the page's token differs from the local one and no sync
			// is running; loginSyncing stays true until the task 3 result clears it.
			if (!elongSTk.equals(localStk) && !loginSyncing) {
				WebViewSyncLoginUtils.requestLoginByToken(this, 3, elongSTk, this);
				loginSyncing = true;
			}
		}
	}

	String syncToken;
	private boolean loginSyncing = false; // 登录中

	/**
	 * Looks for a SessionToken= entry in the cookies WebView holds for url. A value of five
	 * characters or fewer is dropped and null returned; longer values are trimmed. Example:
	 * SessionToken=abc gives null, SessionToken=abcdef12 gives abcdef12.
	 */
	private String readSessionToken(String url) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 2560,
				new Class[] { String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		String _sessionToken = null;
		url.contains("isneedlogin=false");
		String cookie = CookieManager.getInstance().getCookie(url);
		if ((StringUtils.isNotEmpty(cookie))) {
			// Entries are split on ';' only, and the first entry starting with SessionToken= wins.
			String[] tCookies = cookie.split(";");
			for (String tCookie : tCookies) {
				if (tCookie.startsWith("SessionToken=")) {
					_sessionToken = tCookie.replace("SessionToken=", "");
					break;
				}
			}
		}
		if (StringUtils.isNotEmpty(_sessionToken) && _sessionToken.length() > 5) {
			_sessionToken = _sessionToken.trim();
		} else {
			_sessionToken = null;
		}
		return _sessionToken;
	}

	private ImageView refreshButton;
	private ImageView orderButton;
	private ImageView homeXcButton;

	private boolean clockHotel;// 从闹钟进入酒店详情

	private void initClockHotelBack(Intent intent) {
		if (PatchProxy.proxy(new Object[] { intent }, this, changeQuickRedirect, false, 2561,
				new Class[] { Intent.class }, void.class).isSupported) {
			return;
		}

		// Only the isFromClockHotel extra sets this; the clock_hotel_back view is then hidden and
		// given this activity as its listener.
		clockHotel = intent.getBooleanExtra("isFromClockHotel", false);
		if (clockHotel) {
			findViewById(R.id.clock_hotel_back).setVisibility(View.GONE);
			View clock_hotel_back = findViewById(R.id.clock_hotel_back);
			if (this instanceof View.OnClickListener) {
				clock_hotel_back.setOnClickListener(new OnClickListenerAgent(this));
			} else {
				clock_hotel_back.setOnClickListener(HotelDialogWebViewActivity.this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2562,
				new Class[] { View.class }, void.class).isSupported) {
			return;
		}

		// Clicks go to BaseActivity first; the clock_hotel_back id needs nothing more here.
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.clock_hotel_back) {
		}
	}

	@Override
	public void setHeadTitle(String title) {
		if (PatchProxy.proxy(new Object[] { title }, this, changeQuickRedirect, false, 2563,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}

		try {
			TextView common_head_title = (TextView) findViewById(R.id.common_head_title);
			// Empty titles keep the current header text; one long title is replaced by a shorter
			// form that fits the header.
			if (!TextUtils.isEmpty(title)) {
				if (title.equals("考完了！是时候推送这篇心想事成贴了！")) {
					title = "考完了！是时候推送这篇...";
				}
				common_head_title.setText(title);
			}
		} catch (Exception e) {
			LogWriter.logError("BaseActivity", "", e);
		}
	}



	private void initCloseButton(Intent intent) {
		if (PatchProxy.proxy(new Object[] { intent }, this, changeQuickRedirect, false, 2566,
				new Class[] { Intent.class }, void.class).isSupported) {
			return;
		}

		// The close view appears only with the isDisplayClose extra; closing from a red layer
		// records a close event and sets MVTTools.CH before finishing.
		displayClose = intent.getBooleanExtra("isDisplayClose", false);
		if (displayClose) {
			findViewById(R.id.close).setVisibility(View.VISIBLE);
			View close = findViewById(R.id.close);
			View.OnClickListener closeListener = new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View view) {
					if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 2652,
							new Class[] { View.class }, void.class).isSupported) {
						return;
					}

					if (isRedLayer) {
						MVTTools.recordClickEvent("redlayer",
								"redlayerclose");
						MVTTools.CH = "redlayerclose";
					}
					finish();
				}
			};
			if (closeListener instanceof View.OnClickListener) {
				close.setOnClickListener(new OnClickListenerAgent(closeListener));
			} else {
				close.setOnClickListener(closeListener);
			}
		}
	}

	private void reportPageEvent(String url) {
		if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 2567,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}

		if (url == null || url.equals("")) {
			return;
		}
		if (url.contains("http://")) {
			url = url.replace("http://", "");
		}
		String eventLable = "";
		if (!TextUtils.isEmpty(url)) {
			String[] params = url.split("/");
			if (params != null) {
				if (params.length > 1) {
					if (params.length == 2) {
						eventLable = params[1];
					} else if (params.length >= 3) {
						String subDir = params[2];
						// Every subdirectory containing fhotel is reported under the single label
						// fhotel.
						if (subDir.contains("fhotel")) {
							subDir = "fhotel";
						}
						eventLable = params[1] + "/" + subDir;
					}
					if (eventLable.contains("?")) {
						String[] paramFilter = eventLable.split("\\?");
						// Only strips when text follows the '?': hotel? splits into one part, so
						// the label stays hotel? with its mark.
						if (paramFilter.length > 1)
							eventLable = paramFilter[0];
					}
				}
			}
			if (!TextUtils.isEmpty(eventLable)) {
				EventReportTools.reportPageEvent(eventLable,
						TabHomeActivity.currentTabName);
			}
		}

	}

	/**
	 * 根据传递进来的Intent 初始化头部的显示状态
	 *
	 * @param intent
	 */
	private void initHeadVisibility(Intent intent) {
		if (PatchProxy.proxy(new Object[] { intent }, this, changeQuickRedirect, false, 2568,
				new Class[] { Intent.class }, void.class).isSupported) {
			return;
		}

		// Defaults to true; the header hides only when the extra is explicitly false.
		needHead = intent.getBooleanExtra("isNeedHead", true);
		if (!needHead) {
			findViewById(R.id.webview_head).setVisibility(View.GONE);
		}
	}

	private LinearLayout titleContainer;
	private TextView cancelButton;

	/**
	 * Wires the cancel text to finish the screen and centres the title container, wrapping its
	 * width and filling the header's height.
	 */
	private void initTitleBar() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2570,
				new Class[0], void.class).isSupported) {
			return;
		}

		titleContainer = (LinearLayout) findViewById(R.id.common_title_container);

		cancelButton = (TextView) findViewById(R.id.cancel);
		View.OnClickListener cancelListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2653,
						new Class[] { View.class }, void.class).isSupported) {
					return;
				}

				finish();

			}
		};
		if (cancelListener instanceof View.OnClickListener) {
			cancelButton.setOnClickListener(new OnClickListenerAgent(cancelListener));
		} else {
			cancelButton.setOnClickListener(cancelListener);
		}
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleContainer.setLayoutParams(mLayoutParams);

	}

	private void initShareButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2571,
				new Class[0], void.class).isSupported) {
			return;
		}

		shareButton = (ImageView) findViewById(R.id.ordermanager_hotel_detail_share);
		View.OnClickListener shareListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2654,
						new Class[] { View.class }, void.class).isSupported) {
					return;
				}

				// Until shareEnabled is set, a click asks the page to share through callshare();
				// after that, with shareLink present, the native panel opens with fixed texts and
				// the link as link, short link and thumbnail.
				if (webView != null && shareEnabled == false) {
					webView.loadUrl("javascript:callshare()");
				}
				if (webView != null && shareEnabled == true
						&& shareLink != null) {
					ElongShareDic mElongShareDic = new ElongShareDic();
					mElongShareDic.qqShareTitle = "程猫民宿";
					mElongShareDic.qqShareMessage = "程猫民宿";
					mElongShareDic.wxShareTitle = "程猫民宿";
					mElongShareDic.wxShareMessage = "程猫民宿";
					mElongShareDic.wxFriendTitle = "程猫民宿";
					mElongShareDic.wxFriendMessage = "程猫民宿";
					mElongShareDic.shareThumbImageUrl = shareLink;
					mElongShareDic.shareMessage = "程猫民宿";
					mElongShareDic.shareLink = shareLink;
					mElongShareDic.shortLink = shareLink;
					mElongShareDic.desc = "程猫民宿";

					ElongShareLinkAddMsgUI mElongShareUI = new ElongShareLinkAddMsgUI(
							HotelDialogWebViewActivity.this.getWebappActivity(),
							new Gson().toJson(mElongShareDic));
					// The panel offers session, copy and SMS targets and leaves QQ off.
					mElongShareUI.setSessionEnabled(true);
					mElongShareUI.setQqEnabled(false);
					mElongShareUI.setCopyEnabled(true);
					mElongShareUI.setSmsEnabled(true);
					mElongShareUI.showSharePanel();
				}

			}
		};
		if (shareListener instanceof View.OnClickListener) {
			shareButton.setOnClickListener(new OnClickListenerAgent(shareListener));
		} else {
			shareButton.setOnClickListener(shareListener);
		}
	}

	private ImageView kefuButton;

	private void initKefuButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2572,
				new Class[0], void.class).isSupported) {
			return;
		}

		// Only looks up the kefu image; no behaviour is attached here.
		kefuButton = (ImageView) findViewById(R.id.kefu_img);
	}

	private void initHomeButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2573,
				new Class[0], void.class).isSupported) {
			return;
		}

		homeButton = (ImageView) findViewById(R.id.common_head_home);
		// The home button shows only with the isShowHomeBtn extra and navigates only when homeType
		// is 1.
		boolean showHomeButton = getIntent().getBooleanExtra("isShowHomeBtn", false);
		if (showHomeButton) {
			homeButton.setVisibility(View.VISIBLE);
		} else {
			homeButton.setVisibility(View.GONE);
		}
		View.OnClickListener homeListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 2655,
						new Class[] { View.class }, void.class).isSupported) {
					return;
				}
				if (homeType == 1) {
					goToHome();
				}
			}
		};
		if (homeListener instanceof View.OnClickListener) {
			homeButton.setOnClickListener(new OnClickListenerAgent(homeListener));
		} else {
			homeButton.setOnClickListener(homeListener);
		}
	}

	private void goToHome() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2574,
				new Class[0], void.class).isSupported) {
			return;
		}

		// 转到首页
		Intent intent = new Intent(this, TabHomeActivity.class);
		// CLEAR_TOP brings an existing TabHomeActivity forward and closes the activities above it,
		// this one included.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		if (Integer.valueOf(Build.VERSION.SDK_INT) > Build.VERSION_CODES.DONUT) {
			overridePendingTransition(0, R.anim.need_push_right_out);
		}
		// When the home activity is live it is also told to switch to tab 3.
		if (TabHomeActivity.instance != null) {

			TabHomeActivity.instance.sendSwitchTabMessage(3);

		}

	}

	public void markPushMessagesRead() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2579,
				new Class[0], void.class).isSupported) {
			return;
		}

		// Hides the share button; it runs on every page start and on each in-page back step, so
		// the button never carries over between pages.
		shareButton.setVisibility(View.GONE);
	}

	String webViewUrl;

	@Override
	public void initLayout() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2584,
				new Class[0], void.class).isSupported) {
			return;
		}

		// The views that onCreate and the init methods look up by id come from this layout.
		setContentView(R.layout.hotel_dialog_webview_bridge);

	}

	@Override
	public void clearRequestState() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2585,
				new Class[0], void.class).isSupported) {
			return;
		}

		// Dropping the reference first means callbacks that check webView for null stop touching
		// it.
		webView = null;
		super.clearRequestState();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (PatchProxy.proxy(new Object[] { view, url }, this, changeQuickRedirect, false, 2586,
				new Class[] { WebView.class, String.class }, void.class).isSupported) {
			return;
		}

		// The dialog is dismissed but kept, unlike onReceivedError and goBack, which also set it
		// to null.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		findViewById(R.id.pb_webview_loading).setVisibility(View.GONE);

		// Only the first finish finds the timer: it cancels it, jumps the bar to 100 and hides it
		// 500 ms later. Later finishes skip this because the timer is null by then.
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
			progressBar.setProgress(100);

			progressBar.postDelayed(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2659,
							new Class[0], void.class).isSupported) {
						return;
					}

					progressBar.setVisibility(View.GONE);
				}
			}, 500);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (PatchProxy.proxy(new Object[] { view, url, favicon }, this, changeQuickRedirect, false, 2587,
				new Class[] { WebView.class, String.class, Bitmap.class }, void.class).isSupported) {
			return;
		}

		// Custom schemes are not recorded, so goBack and buildLoadUrl keep working from the last
		// real web page.
		if (url != null && url.startsWith("http")) {
			currentPageUrl = url;
			jumpUrl = url;
		}
		if (firstPageStarted) {
			if (loadingDialog != null && showLoadingDialog == true) {
			}
			firstPageStarted = false;
		} else {
			findViewById(R.id.pb_webview_loading).setVisibility(
					View.GONE);
		}
		// Any error view from an earlier failure is cleared when a new page starts.
		findViewById(R.id.webview_error).setVisibility(View.GONE);
		markPushMessagesRead();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (PatchProxy.proxy(new Object[] { view, new Integer(errorCode), description, failingUrl }, this,
				changeQuickRedirect, false, 2588,
				new Class[] { WebView.class, int.class, String.class, String.class }, void.class).isSupported) {
			return;
		}

		// Errors after onDestroy are ignored so no views are touched on a destroyed activity.
		if (destroyed) {
			return;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// The error view stays until the next onPageStarted hides it.
		findViewById(R.id.webview_error).setVisibility(View.VISIBLE);

	}

	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2589,
				new Class[0], void.class).isSupported) {
			return;
		}

		super.onPause();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Resets the shared static share flag in WebViewJsInteraction whenever this screen leaves
		// the foreground.
		WebViewJsInteraction.isShareToJs = false;
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2590,
				new Class[0], void.class).isSupported) {
			return;
		}

		super.onDestroy();
		// Read by onReceivedError so late errors are ignored after destruction.
		destroyed = true;
		if (huodongReceiver != null)
			LocalBroadcastManager.getInstance(HotelDialogWebViewActivity.this).unregisterReceiver(huodongReceiver);
		// Stops the progress task if the page never finished, so it does not keep posting to a
		// dead activity.
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}

	}

	/**
	 * Checks run in order: the app=backapp marker leaves at once, the app=home marker opens the
	 * home route, and otherwise WebView history is walked back. With no page URL or no history,
	 * goBackHome opens home, else any red-layer close is recorded and the screen leaves. Example:
	 * a page with app=home and history still opens home.
	 */
	@Override
	public void goBack() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2591,
				new Class[0], void.class).isSupported) {
			return;
		}

		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulled, unlike onPause, so a later cancel or error finds no dialog to dismiss.
			loadingDialog = null;
		}

		if (currentPageUrl != null) {
			if (currentPageUrl.contains("app=backapp")) {
				super.goBack();
				return;
			}
			if (currentPageUrl.contains("app=home")) {
				RouteCenter.openRoute(currentActivity,
						RouteConfig.Home.getRoutePath());
				return;
			}
			if ((webView != null && webView.canGoBack())) {
				markPushMessagesRead();
				webView.goBack();
				return;
			}
		}

		if (goBackHome) {
			RouteCenter.openRoute(currentActivity,
					RouteConfig.Home.getRoutePath());
			return;
		}

		if (isRedLayer) {
			MVTTools.recordClickEvent("redlayer", "redlayerclose");
			MVTTools.CH = "redlayerclose";
		}
		super.goBack();
	}

	private boolean destroyed;

	@Override
	public void onJump(String url) {
		if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 2592,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}

		// jumpUrl is updated only for http URLs; a URL without a query returns after that, and
		// only the text after the first '?' reaches handleJump.
		String[] arrSplits = url.split("[?]");
		if (url != null && url.startsWith("http"))
			jumpUrl = url;

		if (arrSplits.length < 2) {
			return;
		}

		String strUrlParam = arrSplits[1];
		handleJump(url, strUrlParam);
	}

	private void handleJump(String url, String strUrlParam) {
		if (PatchProxy.proxy(new Object[] { url, strUrlParam }, this, changeQuickRedirect, false, 2593,
				new Class[] { String.class, String.class }, void.class).isSupported) {
			return;
		}

		// The app parameter picks the native target; the parsed map is kept in urlParams for later
		// steps such as showHotelOrder.
		urlParams = WebViewHelper.parseUrlParam(strUrlParam);
		String strAppSchema = urlParams.get("app");

		if (StringUtils.isEmpty(strAppSchema)) {
			// A missing app parameter shows an error message; home and hotelsearch are left alone
			// on this screen.
			Utils.showInfo(this, null, "跳转参数错误");
		} else if (strAppSchema.equalsIgnoreCase("home")
				|| strAppSchema.equalsIgnoreCase("hotelsearch")) {
			// 首页和搜索跳转在此页面不处理
		} else if (strAppSchema.equalsIgnoreCase("hotellist")) {
			Intent intent = null;
			try {
				// When the hotel list action cannot be resolved, nothing opens and the jump ends.
				intent = Mantis.buildIntentByAction(this,
						RouteConfig.HotelListActivity.getPackageName(),
						RouteConfig.HotelListActivity.getAction());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return;
			}

			String searchEntranceId = "";
			String searchActivityId = "";
			if (!TextUtils.isEmpty(urlParams
					.get(AppConstants.FLAG_SEARCHENTRANCEID))) {
				searchEntranceId = urlParams
						.get(AppConstants.FLAG_SEARCHENTRANCEID);
			}
			if (!TextUtils.isEmpty(urlParams
					.get(AppConstants.FLAG_SEARCHACTIVITYID))) {
				searchActivityId = urlParams
						.get(AppConstants.FLAG_SEARCHACTIVITYID);
			}

			HotelSearchParam hotelSearchParam = new HotelSearchParam();
			// 入住、离店日期
			String checkInDate = urlParams.get("checkindate");
			String checkOutDate = urlParams.get("checkoutdate");
			if (!Utils.isEmptyString(checkInDate)
					&& !Utils.isEmptyString(checkOutDate)) {
				// 如果入住日期小于今天则默认搜索日期为今天和明天
				Calendar todayDate = CalendarUtils.getCalendar();
				Calendar checkInD = CalendarUtils.getCalendar();
				Calendar checkOutD = CalendarUtils.getCalendar();
				String[] checkInS = checkInDate.split("-");
				String[] checkOutS = checkOutDate.split("-");
				if (checkInS != null && checkInS.length > 2 && checkOutS != null
						&& checkOutS.length > 2) {
					// Dates come as year-month-day; the month is reduced by 1 because Calendar
					// months start at 0. With fewer than three parts the calendars keep whatever
					// getCalendar gave.
					checkInD
							.set(Integer.parseInt(checkInS[0]), Integer
									.parseInt(checkInS[1]) - 1, Integer
									.parseInt(checkInS[2]));
					checkOutD.set(Integer.parseInt(checkOutS[0]), Integer
							.parseInt(checkOutS[1]) - 1, Integer
							.parseInt(checkOutS[2]));
				}

				// Both dates past gives today and tomorrow; check-in past with check-out after
				// today keeps that check-out with today as check-in; every other case uses the
				// dates as given. Example: check-in three days ago and check-out two days ahead
				// gives today to two days ahead.
				if (CalendarUtils.compareDate(checkInD, todayDate) < 0
						&& CalendarUtils.compareDate(checkOutD, todayDate) < 0) {
					hotelSearchParam.CheckInDate = todayDate;
					Calendar tomorrowDate = CalendarUtils.getCalendar();
					tomorrowDate.add(Calendar.DATE, 1);
					hotelSearchParam.CheckOutDate = tomorrowDate;
				} else if (CalendarUtils.compareDate(checkInD, todayDate) < 0
						&& CalendarUtils.compareDate(checkOutD, todayDate) > 0) {
					hotelSearchParam.CheckInDate = todayDate;
					hotelSearchParam.CheckOutDate = checkOutD;
				} else {
					hotelSearchParam.CheckInDate = checkInD;
					hotelSearchParam.CheckOutDate = checkOutD;
				}
			}

			hotelSearchParam.CityName = (urlParams.get("cityname"));
			// The city code is looked up from the city name, so a name CityDataUtil does not know
			// gives whatever findCityCode returns for it.
			hotelSearchParam.CityID = CityDataUtil.findCityCode(this,
					hotelSearchParam.CityName);
			hotelSearchParam.Filter = 0;
			hotelSearchParam.MutilpleFilter = 1460;
			hotelSearchParam.IsAroundSale = false;

			if (!TextUtils.isEmpty(urlParams.get("sug"))) {
				hotelSearchParam.IntelligentSearchText = (urlParams.get("sug"));
			}

			// 酒店星级
			if (!TextUtils.isEmpty(urlParams.get("starcode")))
				hotelSearchParam.StarCode = (urlParams.get("starcode"));
			// 最低价格
			if (!TextUtils.isEmpty(urlParams.get("lowestprice"))) {
				// Non-numeric prices are ignored and leave the field at its default; sorttype
				// below is handled the same way.
				try {
					hotelSearchParam.LowestPrice = (Integer.valueOf(urlParams
							.get("lowestprice")));
				} catch (Exception e) {
				}
			}
			// 最高价格
			if (!TextUtils.isEmpty(urlParams.get("highestprice"))) {
				try {
					hotelSearchParam.HighestPrice = (Integer.valueOf(urlParams
							.get("highestprice")));
				} catch (Exception e) {
				}
			}

			if (StringUtils.isNotEmpty(searchEntranceId)) {
				hotelSearchParam.setSearchEntranceId(searchEntranceId);
			}
			if (StringUtils.isNotEmpty(searchActivityId)) {
				hotelSearchParam.setSearchActivityId(searchActivityId);
			}

			// The search parameter travels as a JSON string extra, with search_type 0.
			intent.putExtra("HotelSearchParam", JSON.toJSONString(hotelSearchParam));

			// 排序方式
			if (!TextUtils.isEmpty(urlParams.get("sorttype"))) {
				try {
					intent.putExtra("curSortType",
							Integer.valueOf(urlParams.get("sorttype")));
				} catch (Exception e) {

				}
			}

			String ifValue = urlParams.get("if");
			if (!TextUtils.isEmpty(ifValue)) {
				MVTTools.setIF(ifValue);
				Savior.getInstance().setInnerfrom(ifValue);
			}

			intent.putExtra("search_type", 0);
			startActivity(intent);
		} else if (strAppSchema.equalsIgnoreCase("hoteldetail")) {

			String hotelid = "";
			String[] temps = url.split("/");
			if (5 < temps.length) {
				hotelid = temps[5];
			}
			String checkInDate = urlParams.get("checkindate");
			String checkOutDate = urlParams.get("checkoutdate");
			String ref = urlParams.get("ref");
			String atype = urlParams.get("atype");
			String aid = urlParams.get("aid");

			// Missing dates or a past check-in become today and tomorrow in yyyyMMdd form.
			if (Utils.isEmptyString(checkInDate)
					|| Utils.isEmptyString(checkOutDate) || isPastDate(checkInDate)) {
				Calendar now = Calendar.getInstance();
				now.setTimeInMillis(System.currentTimeMillis());
				checkInDate = Utils.formatDateString("yyyyMMdd", now.getTime());
				now.add(Calendar.DATE, 1);
				checkOutDate = Utils
						.formatDateString("yyyyMMdd", now.getTime());
			}

			String ifValue = urlParams.get("if");
			if (!TextUtils.isEmpty(ifValue)) {
				MVTTools.setIF(ifValue);
				Savior.getInstance().setInnerfrom(ifValue);
			}

			if (!Utils.isEmptyString(hotelid)) {
				TabHomeActivity.openHotelDetailsH5(this, hotelid, checkInDate, checkOutDate, 1007, ref, atype, aid);
			}

		} else if (strAppSchema.equalsIgnoreCase("ihoteldetail")) {
			String hotelid = "";
			String[] temps = url.split("/");
			if (5 < temps.length) {
				hotelid = temps[5];
			}
			// Any query stuck to the id segment is cut off: 777?app=ihoteldetail becomes 777.
			if (hotelid.contains("?")) {
				hotelid = hotelid.substring(0, hotelid.indexOf("?"));
			}
			String checkInDate = urlParams.get("checkInDate");
			String checkOutDate = urlParams.get("checkOutDate");
			String ref = urlParams.get("ref");
			if (!Utils.isEmptyString(hotelid)) {
				TabHomeActivity.openHotelRestructDetails(this, hotelid, checkInDate, checkOutDate, ref);
			}
		} else if (strAppSchema.equalsIgnoreCase("hotelorder")) {
			// Builds order and detail parameters from the query and fetches hotel detail as task
			// 1; handleTaskResult then passes the answer to showHotelOrder.
			orderSubmitParam = WebViewHelper.initHotelOrderSubmitPara(urlParams);
			hotelInfoParam = WebViewHelper.initHotelDetailPara(urlParams);
			JSONObject param_detail = (JSONObject) JSON.toJSON(hotelInfoParam);
			param_detail.put("isNewJavaApi", true);
			param_detail.put("isGetRequest", true);
			param_detail.put("Key", AppConstants.API_KEY);
			addTask(JSONAsyncTask.execute(this, 1, AppConstants.HOTEL_SERVER_URL,
					"getHotelDetailByRoomGroup", param_detail, this, 0, 0));
		} else if (strAppSchema.equalsIgnoreCase("tuandetail")) {
			WebViewHelper.gotoGrouponDetails(this, url);
		} else if (strAppSchema.equalsIgnoreCase("tuanorder")) {
			// Groupon orders fetch product detail as task 2, shown by showGrouponDetail.
			requestProductDetail(url);
		} else if (strAppSchema.equalsIgnoreCase("edithotelOrder")) {

			String orderNo = urlParams.get("OrderNo");
			Intent intent = new Intent();
			intent.putExtra("OrderNo", orderNo);
			// Returns OrderNo to the caller and leaves through BaseActivity's goBack, skipping
			// this class's back rules.
			setResult(RESULT_OK, intent);
			super.goBack();
		} else if (strAppSchema.equalsIgnoreCase("logout")) {
			// 调用登出页面
			if (User.getInstance() != null && User.getInstance().isLogin()) {

				// A logged-in user is sent to settings under request code 4; if they come back
				// logged out, onActivityResult reloads the page without a session token.
				RouteCenter.openRouteWithRequestCode(this,
						RouteConfig.SettingActivity.getRoutePath(),
						4);

			} else {
				String targetUrl = buildLoadUrl(false);
				webView.loadUrl(targetUrl);
			}

		} else if (strAppSchema.equalsIgnoreCase("login")
				|| strAppSchema.equalsIgnoreCase("getsessiontoken")) {

			// A logged-in user gets the page reloaded with a session token; otherwise the login
			// screen opens under request code 2.
			if (User.getInstance() != null && User.getInstance().isLogin()) {
				String targetUrl = buildLoadUrl(true);
				webView.loadUrl(targetUrl);
			} else {
				UIRouter.getInstance().openUri(this,
						RouteConfig.LoginActivity.getRoutePath(),
						2);
			}
		} else if (strAppSchema.equals("ticketHome")) {
			try {
				Intent intent = Mantis.buildIntentByClass(this, "com.velralio.android.tickets", "TicketHomeActivity");
				// Every query parameter except app is copied into the ticket screen's extras;
				// ticketList and ticketSearch below do the same, while ticketDetail copies only a
				// non-empty sceneryId.
				for (String key : urlParams.keySet()) {
					if (key.equals("app")) {
						continue;
					}

					intent.putExtra(key, urlParams.get(key));
				}
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (strAppSchema.equals("ticketDetail")) {
			try {
				Intent intent = Mantis.buildIntentByClass(this, "com.velralio.android.tickets", "TicketDetailActivity");
				String sceneryId = urlParams.get("sceneryId");
				if (sceneryId != null && !sceneryId.equals("")) {
					intent.putExtra("sceneryId", sceneryId);
				}
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (strAppSchema.equals("ticketList")) {
			try {
				Intent intent = Mantis.buildIntentByClass(this, "com.velralio.android.tickets", "TicketListActivity");
				for (String key : urlParams.keySet()) {
					if (key.equals("app")) {
						continue;
					}
					intent.putExtra(key, urlParams.get(key));
				}
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (strAppSchema.equals("ticketSearch")) {
			try {
				Intent intent = Mantis.buildIntentByClass(this, "com.velralio.android.tickets", "TicketSearchActivity");
				for (String key : urlParams.keySet()) {
					if (key.equals("app")) {
						continue;
					}
					intent.putExtra(key, urlParams.get(key));
				}
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// Any other app value reloads jumpUrl, rebuilt with the session token when the user is
			// logged in.
			String targetUrl = this.jumpUrl;
			if (User.getInstance() != null && User.getInstance().isLogin()) {
				targetUrl = buildLoadUrl(true);
			}
			webView.loadUrl(targetUrl);
		}
	}

	/**
	 * Returns true for an empty or unparseable date and false when Utils.getDaysBetween(inDate,
	 * now) is zero or more. Parsing expects dashes, so a compact eight-digit value throws and
	 * counts as past.
	 */
	private boolean isPastDate(String checkInDate) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { checkInDate }, this, changeQuickRedirect, false, 2594,
				new Class[] { String.class }, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		if (TextUtils.isEmpty(checkInDate)) {
			return true;
		}
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(checkInDate);
			Calendar inDate = Calendar.getInstance();
			inDate.setTime(date);
			Calendar now = Calendar.getInstance();
			now.setTimeInMillis(System.currentTimeMillis());
			int betweenDays = Utils.getDaysBetween(inDate, now);
			if (betweenDays >= 0) {
				return false;
			}

			return true;
		} catch (ParseException e) {
			LogWriter.logError("WebViewActivity", "", e);
			return true;
		}

	}

	/**
	 * The source of the loaded page; elong is the default whenever the host cannot be read.
	 */
	public enum FromWhat {
		elong, tongcheng, xiecheng;

		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public FromWhat getFromWhat() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2595,
				new Class[0], FromWhat.class);
		if (result.isSupported) {
			return (FromWhat) result.result;
		}

		// Host checks run in order: the two xiecheng domains, then the tongcheng ones, including
		// any host ending in .ly.com. A null or unparseable loadedUrl, including the empty
		// starting value, falls back to elong.
		if (loadedUrl == null)
			return FromWhat.elong;
		Utils.getAppSwitch("ctripVacation", false);
		String host = "";
		try {
			URL url = new URL(loadedUrl);

			host = url.getHost();
			if (host == null)
				return FromWhat.elong;
			if (WebViewActivity.isHostOf(host, "ctripcorp.com")) {
				return FromWhat.xiecheng;
			}
			if (WebViewActivity.isHostOf(host, "ctrip.com")) {
				return FromWhat.xiecheng;
			}

			if (WebViewActivity.isHostOf(host, "m.ly.com")) {
				return FromWhat.tongcheng;
			} else if (WebViewActivity.isHostOf(host, "tourismfintech.com")) {
				return FromWhat.tongcheng;
			} else if (host.endsWith(".ly.com")) {
				return FromWhat.tongcheng;
			} else if (IConfig.isEnabled()) {
				if (WebViewActivity.isHostOf(host, "me.ly.com")) {
					return FromWhat.tongcheng;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return FromWhat.elong;
		}
		return FromWhat.elong;
	}

	public void requestLogin(String loginCallback) {
		if (PatchProxy.proxy(new Object[] { loginCallback }, this, changeQuickRedirect, false, 2598,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}

		// Request code 2 means a login started here comes back to the 2 branch of
		// onActivityResult.
		handleLoginCallback(loginCallback, 2);

	}

	/**
	 * A logged-out user is sent to login under request code i with the callback kept on
	 * webViewClient. A logged-in user is answered at once for elong; for xiecheng and tongcheng
	 * only when the partner ticket exists, otherwise the ticket is fetched as task 5 or 6 and
	 * handleTaskResult answers the same callback.
	 */
	private void handleLoginCallback(String loginCallback, int i) {
		if (PatchProxy.proxy(new Object[] { loginCallback, new Integer(i) }, this, changeQuickRedirect, false, 2599,
				new Class[] { String.class, int.class }, void.class).isSupported) {
			return;
		}

		if (User.getInstance() != null && User.getInstance().isLogin()) {
			ApptojsLoginResult loginResult = new ApptojsLoginResult();
			loginResult.setError(0);
			LoginData data = new LoginData();
			switch (getFromWhat()) {
			case elong:
				data.setSession_token(User.getInstance()
						.getSessionToken());
				data.setCardno("" + User.getInstance().getCardNo());
				loginResult.setData(data);
				String loginResultJson = JSON
						.toJSONString(loginResult);
				jsInteraction.callbackJs(loginCallback, loginResultJson);
				break;
			case xiecheng:
				String starTikcet = User.getInstance().getStarTicket();
				// A partner answer carries the ticket, with empty session token and card number
				// for xiecheng, and writes the ticket cookie for loadedUrl before the reply.
				if (StringUtils.isNotEmpty(starTikcet)) {
					data.setSession_token("");
					data.setCardno("");
					data.setTicket(starTikcet);
					loginResult.setData(data);
					loginResultJson = JSON.toJSONString(loginResult);
					String expirationTime = ""
							+ User.getInstance().getStarTicketExpirationTime();
					setCtripCookie(loadedUrl, expirationTime, starTikcet);
					jsInteraction.callbackJs(loginCallback, loginResultJson);
				} else {
					webViewClient.setCallback(loginCallback);
					LoginStarTicketUtils.requestStarTicket(
							HotelDialogWebViewActivity.this,
							5, this, 0);
				}
				break;
			case tongcheng:
				String tongchengToken = User.getInstance().getTCTicket();
				if (StringUtils.isNotEmpty(tongchengToken)) {
					data.setSession_token(User.getInstance()
							.getSessionToken());
					data.setCardno("" + User.getInstance().getCardNo());
					data.setTicket(tongchengToken);
					loginResult.setData(data);
					loginResultJson = JSON.toJSONString(loginResult);
					String expirationTime = ""
							+ User.getInstance().getTCTicketExpirationTime();
					setTongchengCookie(loadedUrl, expirationTime,
							tongchengToken);
					jsInteraction.callbackJs(loginCallback, loginResultJson);
				} else {
					webViewClient.setCallback(loginCallback);
					LoginStarTicketUtils.requestStarTicket(
							HotelDialogWebViewActivity.this,
							6, this, 1);
				}
				break;
			}
		} else {
			webViewClient.setCallback(loginCallback);
			UIRouter.getInstance().openUri(this,
					RouteConfig.LoginActivity.getRoutePath(),
					i);
		}
	}

	/**
	 * Rebuilds jumpUrl without its app, sessiontoken, ref, clienttype and version parameters, then
	 * appends ref, the session token when asked, clienttype and version. Returns an empty string
	 * when jumpUrl has no query. Example: p?app=login&x=1&ref=a becomes
	 * p?x=1&ref=<channel>&sessiontoken=<token>&clienttype=android&version=<v>.
	 */
	private String buildLoadUrl(boolean isLogin) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { new Byte(isLogin ? (byte) 1 : (byte) 0) }, this,
				changeQuickRedirect, false, 2601, new Class[] { boolean.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		String strUrlParam = null;

		String arrSplit[] = jumpUrl.split("[?]");
		String orginalUrl = jumpUrl;

		if (StringUtils.isEmpty(orginalUrl) || arrSplit.length < 2) {
			return "";
		}
		orginalUrl = arrSplit[0];

		strUrlParam = arrSplit[1];

		Map<String, String> params = WebViewHelper
				.parseUrlParam(strUrlParam);
		// isStart tracks whether '?' has been written yet, so ref joins with '?' when no other
		// parameter survived.
		boolean isStart = true;
		for (String key : params.keySet()) {
			if (StringUtils.isEmpty(key)) {
				continue;
			}
			if (!key.equalsIgnoreCase("app")
					&& !key.equalsIgnoreCase("sessiontoken")
					&& !key.equalsIgnoreCase("ref")
					&& !key.equalsIgnoreCase("clienttype")
					&& !key.equalsIgnoreCase("version")) {
				if (isStart) {
					orginalUrl = orginalUrl + "?" + key + "=" + params.get(key);
					isStart = false;
				} else {
					orginalUrl += "&" + key + "=" + params.get(key);
				}
			}
		}
		if (isStart) {
			orginalUrl += "?ref=" + Utils.getChannelID();
		} else {
			orginalUrl += "&ref=" + Utils.getChannelID();
		}
		if (isLogin && User.getInstance() != null) {
			orginalUrl += "&sessiontoken="
					+ User
							.getInstance().getSessionToken();
		}

		orginalUrl += "&clienttype=android";

		// A version lookup failure is reported and the URL is returned without the version
		// parameter.
		try {
			orginalUrl += "&version="
					+ String.format(getString(R.string.version_pattern),
							getPackageManager().getPackageInfo(
									getPackageName(), 0).versionName);
		} catch (Exception e) {
			LogWriter.reportException(e, 0);
		}
		return orginalUrl;
	}

	@Override
	public void handleTaskResult(BaseAsyncTask task, Object result) {
		if (PatchProxy.proxy(new Object[] { task, result }, this, changeQuickRedirect, false, 2602,
				new Class[] { BaseAsyncTask.class, Object.class }, void.class).isSupported) {
			return;
		}

		int errorCode = task.getErrorCode();
		int taskCode = task.getTaskCode();
		// When showResultDialog returns false the result is dropped before the switch and before
		// BaseActivity sees it.
		if (!showResultDialog(result)) {
			return;
		}
		if (errorCode == 0) {
			// Task codes match the requests made here: 1 hotel detail, 2 groupon detail, 3 login
			// by token, 4 user info, 5 and 6 partner tickets for a page callback, 8 the ticket
			// fetched after H5 login.
			switch (taskCode) {
			case 1:
				showHotelOrder(result);
				break;
			case 2:
				showGrouponDetail(result);
				break;
			case 3:
				// Clears the in-flight flag from checkSyncLogin, saves the new login under
				// syncToken, then fetches user info as task 4.
				loginSyncing = false;
				if (User.getInstance().isLogin())
					Toast.makeText(this, "已为您切换为最新账号哦！",
							Toast.LENGTH_SHORT).show();
				WebViewSyncLoginUtils.saveLoginInfo(this,
						(JSONObject) result,
						syncToken);
				WebViewSyncLoginUtils.requestUserInfo(this,
						4, this);
				break;
			case 4:
				WebViewSyncLoginUtils.saveUserInfo((JSONObject) result, this);
				break;
			case 5:
				JSONObject data = (JSONObject) result;
				LoginStarTicketUtils.storeTicketInfo(data);
				String loginCallback = webViewClient.getCallback();
				// Ticket results answer the page only when webViewClient still holds a callback
				// and the stored ticket is non-empty; the cookie is written for loadedUrl before
				// the reply.
				if (loginCallback != null && !loginCallback.equals("")) {
					String starTicket = User.getInstance().getStarTicket();
					if (starTicket != null && !starTicket.equals("")) {
						ApptojsLoginResult loginResult = new ApptojsLoginResult();
						loginResult.setError(0);
						LoginData loginData = new LoginData();
						loginData.setSession_token("");
						loginData.setCardno("");
						loginData.setTicket(starTicket);
						String expirationTime = ""
								+ User.getInstance()
										.getStarTicketExpirationTime();
						setCtripCookie(loadedUrl, expirationTime, starTicket);
						loginResult.setData(loginData);
						String loginResultJson = JSON
								.toJSONString(loginResult);
						jsInteraction.callbackJs(loginCallback,
								loginResultJson);
					}
				}
				break;
			case 6:
				JSONObject tdata = (JSONObject) result;
				LoginStarTicketUtils.storeTicketInfo(tdata);
				String tongchengCallback = webViewClient.getCallback();
				if (tongchengCallback != null && !tongchengCallback.equals("")) {
					String tongchengToken = User.getInstance().getTCTicket();
					if (tongchengToken != null && !tongchengToken.equals("")) {
						ApptojsLoginResult loginResult = new ApptojsLoginResult();
						loginResult.setError(0);
						LoginData loginData = new LoginData();
						loginData.setSession_token("");
						loginData.setCardno("");
						loginData.setTicket(tongchengToken);
						String expirationTime = ""
								+ User.getInstance()
										.getTCTicketExpirationTime();
						setTongchengCookie(loadedUrl, expirationTime,
								tongchengToken);
						loginResult.setData(loginData);
						String loginResultJson = JSON
								.toJSONString(loginResult);
						jsInteraction.callbackJs(tongchengCallback,
								loginResultJson);
					}
				}
				break;
			case 8:
				// The TC ticket fetched after H5 login is now stored; notifyLoginCallback replies
				// once the member id is also known.
				notifyLoginCallback();
				break;
			default:
				break;
			}
		}
		super.handleTaskResult(task, result);
	}

	private void requestProductDetail(String url) {
		if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 2605,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}

		// The product id comes from the prodid parameter after the first '?', and the request asks
		// for room types, photos, stores, calendar and addition relations as task 2.
		int prodId = Integer.valueOf((String) WebViewHelper.parseUrlParam(url.split("[?]")[1]).get("prodid"));
		JSONObject requestCommand = JSONInterfaceManager
				.getGetRequest();
		try {
			requestCommand.put("ProdId", prodId);
			requestCommand.put("IsContainRoomTypes", true);
			requestCommand.put("IsContainCompressedPhotos", true);
			requestCommand.put("IsContainOriginalPhotos", false);
			requestCommand.put("IsContainPromotion", true);
			requestCommand.put("IsContainStores", true);
			requestCommand.put("IsContainCalender", true);
			requestCommand.put("IsContainCategories", true);
			requestCommand.put("containsStoresType", 1);
			requestCommand.put("IsContainProductAdditionRelations", true);
			requestCommand.put("IsContainStoreAdditionRelations", true);

			addTask(JSONAsyncTask.execute(this, 2,
					AppConstants.GROUPON_SERVER_URL, "productDetail",
					requestCommand, this, 0, 0));
		} catch (Exception e) {
			LogWriter.logError("", "", e);
		}
	}

	private void showGrouponDetail(Object result) {
		if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 2606,
				new Class[] { Object.class }, void.class).isSupported) {
			return;
		}

		// A missing ProductDetail or a LeftTime below zero shows the overdue message and stops.
		// LeftTime is rounded first, so -0.4 becomes 0 and still passes.
		JSONObject productDetail = ((JSONObject) result)
				.getJSONObject("ProductDetail");

		if (Utils.isEmptyString(productDetail)) {
			Utils.showInfo(HotelDialogWebViewActivity.this, null,
					getString(R.string.groupon_product_overdue));
			return;
		}

		long leftTime = Math.round(productDetail.getDoubleValue("LeftTime"));

		if (leftTime < 0) {
			Utils.showInfo(HotelDialogWebViewActivity.this, null,
					getString(R.string.groupon_product_overdue));
			return;
		}
		grouponEntity = new LocalGrouponEntity();
		String usingDate = Utils.formatJSONDate("yyyy年MM月dd日",
				productDetail.getString("StartAvailableDate"))
				+ "-"
				+ Utils.formatJSONDate("yyyy年MM月dd日",
						productDetail.getString("EndAvailableDate"));
		grouponEntity.setUsableDate(usingDate);
		// detailRes is built as HTML with <br/> between lines: the valid period first, then
		// booking notes, phone or online booking, and the product details.
		String detailRes = "券使用有效期："
				+ Utils.formatJSONDate("yyyy年MM月dd日",
						productDetail.getString("StartAvailableDate"))
				+ " - "
				+ Utils.formatJSONDate("yyyy年MM月dd日",
						productDetail.getString("EndAvailableDate"));
		int aheadDays = productDetail.getIntValue("AheadDays");
		if (aheadDays > 0) {
			detailRes = detailRes + "<br/>预约提醒：为保证质量，请至放提前"
					+ aheadDays + "天预约";
		}

		String qiandianUrl = productDetail.getString("QiandianUrl");
		grouponEntity.setQiandianUrl(qiandianUrl);

		String notApplicableDate = productDetail
				.getString("NotApplicableDate");
		if (!Utils.isEmptyString(notApplicableDate)) {
			detailRes = detailRes + "<br/>券不可使用日期：有效期内" + notApplicableDate
					+ "不可用";
		}

		String contactPhone = productDetail.getString("ContactPhone");

		if (!TextUtils.isEmpty(contactPhone)) {
			// A phone that starts with a digit is shown for booking; otherwise the text says phone
			// booking is not offered and links to qiandianUrl when there is one.
			if (Character.isDigit(contactPhone.charAt(0))) {

				detailRes = detailRes + "<br/>预约提醒："
						+ productDetail.getString("ContactPhone");
				if (productDetail.getIntValue("AheadDays") > 0) {
					detailRes = detailRes
							+ "  为保证服务质量，请至少提前"
							+ productDetail.getIntValue("AheadDays") + "天预订";
				}
			} else {

				if (StringUtils.isNotEmpty(qiandianUrl)) {
					detailRes = detailRes + "<br/>本产品不支持电话预约,<a href=\"" + qiandianUrl + "\">请点击预约</a>";
				} else {
					detailRes = detailRes + "<br/>本产品不支持电话预约";
				}
				if (productDetail.getIntValue("AheadDays") > 0) {
					detailRes = detailRes
							+ "  为保证服务质量，请至少提前"
							+ productDetail.getIntValue("AheadDays") + "天预订";
				}

			}
		}

		String bedType = "";
		String netService = "";
		String scene = "";
		String storeFacilities = "";
		String specialTips = "";

		// InvoiceMode 0 takes the hotel's own tip text; mode 1 names this app as issuer.
		if (productDetail.getIntValue("InvoiceMode") == 0) {
			invoiceTips = productDetail.getString("HotelInvoiceModeTips");
		} else if (productDetail.getIntValue("InvoiceMode") == 1) {
			invoiceTips = "发票：本产品发票由"
					+ AppInfoUtil.getAppName(currentActivity)
					+ "提供";
		}

		// Version 3 products list details as typed addition relations; values of one type are
		// joined with a full-width comma, except SpecialTips, which are run together, and
		// RoomArea, where the last value wins.
		if (productDetail.getIntValue("Version") == 3) {//新版
			JSONArray relations = productDetail
					.getJSONArray("ProductAdditionRelations");
			String hotelService = "";
			String roomArea = "";
			String roomType = "";
			for (int i = 0; i < relations.size(); i++) {
				JSONObject productAddition = relations
						.getJSONObject(i);
				if (productAddition != null) {
					String productAdditionType = productAddition
							.getString("ProductAdditionType");
					String productAdditionNameCn = productAddition
							.getString("ProductAdditionNameCn");
					String productAdditionNameEn = productAddition
							.getString("ProductAdditionNameEn");
					String productAdditionValue = productAddition
							.getString("ProductAdditionValue");
					productAddition.getString("ProductAdditionTypeName");

					if ("InternetService".equals(productAdditionType)) {
						netService += ("".equals(netService) ? ""
								: "，")
								+ productAdditionNameCn;
					} else if ("BedType".equals(productAdditionType)) {
						bedType += ("".equals(bedType) ? ""
								: "，")
								+ productAdditionNameCn;
					} else if ("Scene".equals(productAdditionType)) {
						scene += ("".equals(scene) ? ""
								: "，")
								+ productAdditionNameCn;
					} else if ("SpecialTips".equals(productAdditionType)) {
						specialTips += productAdditionValue;
					} else if ("HotelExclusive".equals(productAdditionType)
							&& "RoomTypeName".equals(productAdditionNameEn)) {
						roomType += ("".equals(roomType) ? ""
								: "，")
								+ productAdditionValue;
					} else if ("HotelExclusive".equals(productAdditionType)
							&& "RoomArea".equals(productAdditionNameEn)) {
						roomArea = productAdditionValue
								+ "平方米";
					} else if ("HotelExclusive".equals(productAdditionType)
							&& "HotelService".equals(productAdditionNameEn)) {
						hotelService += ("".equals(hotelService) ? ""
								: "，")
								+ productAdditionValue;
					}
				}
			}

			JSONArray stores = productDetail
					.getJSONArray("StoreAdditionRelations");
			for (int j = 0; j < stores.size(); j++) {
				JSONObject productAddition = stores
						.getJSONObject(j);
				if (productAddition != null) {
					String productAdditionNameCn = productAddition
							.getString("StoreAdditionNameCn");
					storeFacilities += ("".equals(storeFacilities) ? ""
							: "，")
							+ productAdditionNameCn;
				}
			}

			if (!"".equals(roomType)) {
				detailRes += "<br/>房型：" + roomType;
			}
			if (!"".equals(bedType)) {
				detailRes += "<br/>床类：" + bedType;
			}
			if (!"".equals(netService)) {
				detailRes += "<br/>上网服务：" + netService;
			}
			if (!"".equals(roomArea)) {
				detailRes += "<br/>房屋面积：" + roomArea;
			}
			if (!"".equals(scene)) {
				detailRes += "<br/>景观：" + scene;
			}
			if (!"".equals(invoiceTips)) {
				detailRes += "<br/>" + invoiceTips;
			}
			if (!"".equals(storeFacilities)) {
				detailRes += "<br/>酒店设施：" + storeFacilities;
			}
			if (!"".equals(hotelService)) {
				detailRes += "<br/>酒店服务：" + hotelService;
			}
			if (!"".equals("")) { // 开业时间
				detailRes += "<br/>开业时间：";
			}
			if (!"".equals(specialTips)) { // 特别提示
				detailRes += "<br/>特别提示：" + specialTips;
			}
		} else {//老版本
			String oldServers = productDetail.getString("OldContainServers");
			String oldTips = productDetail.getString("OldSpecialTips");
			if (!"".equals(oldServers)) {
				detailRes += "<br/>" + oldServers;
			}
			if (!"".equals(oldTips)) {
				detailRes += "<br/>" + oldTips;
			}

		}

		grouponEntity.setTitle(detailRes);

		grouponEntity.setGrouponId(productDetail
				.getIntValue("GrouponID"));
		grouponEntity.setProdId(productDetail.getIntValue("ProdId"));
		grouponEntity.setProdName(productDetail.getString("ProdName"));
		grouponEntity.setPayType(productDetail.getIntValue("ProdType"));
		grouponEntity
				.setSalePrice(productDetail.getDoubleValue("SalePrice"));
		grouponEntity.setByLimit(productDetail
				.getIntValue("SingleOrderBuyLimit"));
		// An absent ExpressFee defaults to 10.0; a present one is read as a double.
		Object expressFee = productDetail.get("ExpressFee");
		if (expressFee == null) {
			grouponEntity.setExpressFee(10.0);
		} else {
			grouponEntity.setExpressFee(productDetail
					.getDoubleValue("ExpressFee"));
		}
		grouponEntity.setInvoiceMode(productDetail
				.getIntValue("InvoiceMode"));
		grouponEntity.setEndSaleDate(productDetail
				.getString("EndSaleDate"));
		JSONArray stores = productDetail.getJSONArray("Stores");
		grouponEntity.setTelNo(productDetail.getString("ContactPhone"));
		// Only the first store's address is kept.
		if (!Utils.isEmptyString(stores) && stores.size() > 0
				&& !Utils.isEmptyString(stores.getJSONObject(0))) {
			JSONObject store = stores.getJSONObject(0);
			grouponEntity.setAddress(store.getString("Address"));
		}
		// A logged-out user is sent to login under request code 1.
		if (User.getInstance() != null && !User.getInstance().isLogin()) {
			UIRouter.getInstance().openUri(this,
					RouteConfig.LoginActivity.getRoutePath(),
					1);
		}
	}

	private void showHotelOrder(Object result) {
		if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 2607,
				new Class[] { Object.class }, void.class).isSupported) {
			return;
		}

		// A null result shows a no-results message; a hotel without room groups shows a
		// no-such-room message.
		if (result == null) {
			Utils.showToast(this,
					getString(R.string.hotelfaverite_no_results), true);
			return;
		}

		hotelDetails = JSON.toJavaObject((JSONObject) result,
				HotelDetailsResponse.class);
		orderSubmitParam.HotelName = hotelDetails.getHotelName();
		orderSubmitParam.CityName = hotelDetails.getCityName();
		orderSubmitParam.Latitude = hotelDetails.getLatitude();
		orderSubmitParam.Longitude = hotelDetails.getLongitude();

		if (hotelDetails.getRoomGroups() == null) {
			Utils.showInfo(this, null, "没有这个房间");
			return;
		}

		for (RoomGroup roomGroup : hotelDetails.getRoomGroups()) {
			for (Room room : roomGroup.getProducts()) {
				// Matches the room whose id equals the roomid parameter, ignoring case, and
				// attaches its group's room info.
				if (room.RoomId.equalsIgnoreCase(urlParams.get("roomid"))) {
					room.setRoomGroupInfo(roomGroup.getRoomInfo());
					orderSubmitParam.RoomInfo = room;
					break;
				}
			}
		}

		try {
			// IsPrimeRoom is true only when the chosen room is the first product of the first
			// group; any exception, such as an empty group list, sets it false.
			if (hotelDetails.getRoomGroups() != null && hotelDetails.getRoomGroups().get(0) != null
					&& ((RoomGroup) hotelDetails.getRoomGroups().get(0)).getProducts() != null) {
				orderSubmitParam.IsPrimeRoom = ((RoomGroup) hotelDetails.getRoomGroups().get(0)).getProducts()
						.indexOf(orderSubmitParam.RoomInfo) == 0;
			}
		} catch (Exception e) {
			orderSubmitParam.IsPrimeRoom = false;
		}

		if (orderSubmitParam.RoomInfo == null) {
			Utils.showInfo(this, null, "没有这个房间");
			return;
		}

		// A room whose minimum check-in rooms exceeds 10 is refused.
		int max = 10;
		if (max < orderSubmitParam.RoomInfo.MinCheckinRooms) {
			Utils.showInfo(this, null, "房间数据异常，暂时不能预定");
			return;
		}

		// A logged-out user logs in first under request code 0; the 0 branch of onActivityResult
		// then opens the order screen with the same orderSubmitParam.
		if (!User.getInstance().isLogin()) {
			UIRouter.getInstance().openUri(this,
					RouteConfig.LoginActivity.getRoutePath(),
					0);
		} else {
			try {
				Intent intent = Mantis.buildIntentByAction(this, RouteConfig.HotelOrderActivity.getPackageName(),
						RouteConfig.HotelOrderActivity.getAction());
				intent.putExtra("HotelOrderSubmitParam",
						JSON.toJSONString(orderSubmitParam));
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[] { new Integer(requestCode), new Integer(resultCode), data }, this,
				changeQuickRedirect, false, 2608,
				new Class[] { int.class, int.class, Intent.class }, void.class).isSupported) {
			return;
		}

		// Every result is offered to jsInteraction and the webapp activity callback before the
		// request-code branches below.
		if (jsInteraction != null) {
			jsInteraction.onActivityResult(requestCode, resultCode, data);

		}

		this.getIActivityCallBack().onActivityResult(requestCode, resultCode,
				data);

		if (requestCode == 0) {
			// Opens the order page only if the login succeeded; if the order screen cannot be
			// resolved, the method returns before the face-verify check at the end.
			if (User.getInstance().isLogin()) {
				try {
					Intent intent = Mantis.buildIntentByAction(this, RouteConfig.HotelOrderActivity.getPackageName(),
							RouteConfig.HotelOrderActivity.getAction());
					intent.putExtra("HotelOrderSubmitParam",
							JSON.toJSONString(orderSubmitParam));
					startActivity(intent);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					return;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == 3) {
			// Shares through WXUtil only when a union id is stored; otherwise a warning toast
			// shows.
			boolean installTwitter = !TextUtils.isEmpty(CommonWXUtil
					.getWxUnionid(HotelDialogWebViewActivity.this));
			if (installTwitter) {
				WXUtil.shareToWeixin(HotelDialogWebViewActivity.this, webViewClient.getShareContent(), webViewClient);

			} else {
				Toast.makeText(this, getString(R.string.weixin_code_warning),
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 5) {
			String recodeId = CommonWXUtil.getWxUnionid(this);
			String accessToken = CommonWXUtil.getWxSessionToken(this);
			String open_id = CommonWXUtil.getWxOpenid(this);
			// With a stored union id, the page's share callback first gets success and the stored
			// ids, then a background thread builds and sends the share.
			if (!StringUtils.isEmpty(recodeId)) {
				ShareToJsParam shareToJsParam = new ShareToJsParam();
				shareToJsParam.setIsSuccess("true");
				shareToJsParam.setPlatformType("1");
				ShareData shareData = new ShareData();
				shareData.setOpenid(open_id);
				shareData.setSessionToken(accessToken);
				shareData.setUnionId(recodeId);
				shareToJsParam.setParameter(shareData);
				String shareResultJson = JSON.toJSONString(shareToJsParam);
				WebViewJsInteraction.jsInteraction.callbackJs(WebViewJsInteraction.jsInteraction.getCallBack(), shareResultJson);
				// 分享回调
				try {
					new Thread(new Runnable() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void run() {
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2665,
									new Class[0], void.class).isSupported) {
								return;
							}
							// Reads the share fields from the page's parameters; a non-empty
							// wx_circle_title replaces the title, and a thumbnail that fails to
							// load is sent as null.
							JSONObject js = JSONObject.parseObject(WebViewJsInteraction.jsInteraction.getParam());
							String urlThumbleNail = js.getString("imgUrl");
							String title = js.getString("title");
							String title_wx_circle = js.getString("wx_circle_title");
							if (!Utils.isEmptyString(title_wx_circle)) {
								title = title_wx_circle;
							}
							String desc = js.getString("desc");
							String link = js.getString("link");
							Bitmap thumb = null;
							try {
								thumb = ElongShareBimp.loadBitmap(urlThumbleNail);
							} catch (IOException e) {
								e.printStackTrace();
								thumb = null;
							}
							String needCallback = "";
							if (!Utils.isEmptyString(js.get("needCallback"))) {
								needCallback = "hybrid_needCallback";
							}
							ElongShareWXType elongShareWXType = null;
							// pendingShareIndex 0 shares to a chat session; any other value shares
							// to the friends circle.
							if (ShareUtils.pendingShareIndex == 0) {
								elongShareWXType = ElongShareWXType.SHARE_2_SESSION;
							} else {
								elongShareWXType = ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS;
							}
							ElongShareUtil.getInstance().shareWebpageWithTransaction(HotelDialogWebViewActivity.this, elongShareWXType, link, title, desc, needCallback, thumb);
						}
					}).start();
				} catch (Exception err) {
					Log.e("BaseActivity", "onClick: " + err.toString());
				}

			}
		} else {
			String noTagName = null;
			if (requestCode == 6) {
				// pendingJumpUrl is taken and cleared whatever the login outcome, so it is used at
				// most once.
				String loginCallBack = pendingJumpUrl;
				pendingJumpUrl = null;
				if (User.getInstance().isLogin()) {
					// With no page callback the page reloads with a session token; with one, the
					// page gets error 0 and then the pending URL loads, when there is one.
					if (StringUtils.isEmpty(webViewClient.getCallback())) {
						String targetUrl = buildLoadUrl(true);
						webView.loadUrl(targetUrl);
					} else {
						JSONObject resultData = new JSONObject();
						resultData.put("error", 0);
						jsInteraction.callbackJs(
								webViewClient.getCallback(),
								resultData.toJSONString());
						if (loginCallBack != null)
							webView.loadUrl(loginCallBack);
					}
				} else {
					if (webViewClient.getCallback() != null) {
						// A failed login answers elong pages through callbackJsError and partner
						// pages with error 1 and empty data.
						switch (getFromWhat()) {
						case elong:
							jsInteraction.callbackJsError(
									webViewClient.getCallback(), "登录失败");
							break;
						case tongcheng:
						case xiecheng:
							jsInteraction.callbackJs(
									webViewClient.getCallback(),
									"{\"error\":1,\"data\":\"\"}");
							break;
						}

					}

				}
			} else if (requestCode == 2) {
				if (User.getInstance().isLogin()) {
					if (StringUtils.isEmpty(webViewClient.getCallback())) {
						String targetUrl = buildLoadUrl(true);
						webView.loadUrl(targetUrl);
					} else {
						// A kept callback re-enters requestLogin, which now finds the user logged
						// in and answers with the source's login data.
						requestLogin(webViewClient.getCallback());
					}
				} else {
					if (webViewClient.getCallback() != null) {
						switch (getFromWhat()) {
						case elong:
							break;
						case tongcheng:
						case xiecheng:
							jsInteraction.callbackJs(
									webViewClient.getCallback(),
									"{\"error\":1,\"data\":\"\"}");
							break;
						}

					}

				}
			} else if (requestCode == 4) {
				// Reloads the page without a session token only if the user really logged out in
				// settings.
				if (!User.getInstance().isLogin()) {
					String targetUrl = buildLoadUrl(false);
					webView.loadUrl(targetUrl);
				}
			} else if (requestCode == WebViewJsInteraction.REQUESTCODE_TAKE_PHOTO) {// OCR获取图片后，返回
				File sourceFile = jsInteraction.getFile();
				String callbackName = jsInteraction.getCallBack();
				// The photo count goes out before uploading so the page knows how many results to
				// expect; a missing file shows a toast instead.
				if (sourceFile != null && sourceFile.exists()) {
					callbackPictureCount(callbackName, 1);
					uploadImage(sourceFile.getPath(), callbackName);
				} else {
					Toast.makeText(this.getApplicationContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
				}
			} else if (requestCode == 7) {// 相册选取图片，返回
				String callbackName = jsInteraction.getCallBack();
				// Five selects Bimp's selectedImagePaths, otherwise imagePaths is used; each path
				// uploads separately, and Bimp is cleared and reset afterward.
				if (jsInteraction.getPictureNum() == 5) {
					if (Bimp.selectedImagePaths != null) {
						callbackPictureCount(callbackName, Bimp.selectedImagePaths.size());
						for (String fileUrl : Bimp.selectedImagePaths) {
							uploadImage(fileUrl, callbackName);
						}
						Bimp.clear();
						Bimp.reset();
					}
				} else if (Bimp.imagePaths != null) {
					callbackPictureCount(callbackName, Bimp.imagePaths.size());
					for (String fileUrl : Bimp.imagePaths) {
						uploadImage(fileUrl, callbackName);
					}
					Bimp.clear();
					Bimp.reset();
				}
			} else if (requestCode == 10) {
				ApptojsShareResult apptojsShareResult = new ApptojsShareResult();
				ShareData shareData = new ShareData();
				getDefaultPreferences();
				String openid = CommonWXUtil.getWxOpenid(this);
				String sessionToken = CommonWXUtil.getWxSessionToken(this);
				// Missing openid or session token answers error 1; with GET_USERINFO_ENABLE,
				// missing user info also answers error 1 before any data is added.
				if (TextUtils.isEmpty(openid) || TextUtils.isEmpty(sessionToken)) {
					apptojsShareResult.setError(1);
					apptojsShareResult.setMsg("授权失败");
					jsInteraction.callbackJs(
							webViewClient.getCallback(),
							JSON.toJSONString(apptojsShareResult));
					return;
				}
				apptojsShareResult.setError(0);
				shareData.setOpenid(openid);
				shareData.setSessionToken(sessionToken);
				if (AppConstants.GET_USERINFO_ENABLE) {
					JSONObject userInfo = CommonWXUtil
							.getWxUserInfo((HotelDialogWebViewActivity.this));
					if (userInfo == null) {
						apptojsShareResult.setError(1);
						apptojsShareResult.setMsg("拉去用户信息失败");
						jsInteraction.callbackJs(webViewClient.getCallback(),
								JSON.toJSONString(apptojsShareResult));
						return;
					}
					shareData.setUnionId(userInfo.getString("unionid"));
					shareData.setNickName(userInfo.getString("nickname"));
					shareData.setImgUrl(userInfo.getString("headimgurl"));
					apptojsShareResult.setError(0);
				}
				// A logged-in user's phone number and level are added to the authorization answer.
				if (User.getInstance().isLogin()) {
					shareData.setPhoneNO(User.getInstance().getPhoneNo());
					shareData.setUserLevel(""
							+ User.getInstance().getUserLever());
				}
				apptojsShareResult.setData(shareData);
				jsInteraction.callbackJs(webViewClient.getCallback(),
						JSON.toJSONString(apptojsShareResult));
			} else if (requestCode == 270849) {
				// Ends when neither chooser callback is waiting. On any result other than OK both
				// get null; on OK the single form gets the Uri and the array form a one-element
				// array, which holds null when no data came back.
				if (fileChooserCallback == null && fileChooserCallbacks == null) {
					return;
				}
				if (resultCode != Activity.RESULT_OK) {
					if (fileChooserCallback != null) {
						fileChooserCallback.onReceiveValue(null);
						fileChooserCallback = null;
					}
					if (fileChooserCallbacks != null) {
						fileChooserCallbacks.onReceiveValue(null);
						fileChooserCallbacks = null;
					}
				} else {
					Uri result = data != null ? data.getData() : null;
					if (fileChooserCallback != null) {
						fileChooserCallback.onReceiveValue(result);
						fileChooserCallback = null;
					}
					if (fileChooserCallbacks != null) {
						fileChooserCallbacks.onReceiveValue(new Uri[] { result });
						fileChooserCallbacks = null;
					}
				}

			} else if (requestCode == 12) {//H5登录

				// A cancelled H5 login answers status 2 on the kept callback, using its tag name
				// when the param is present.
				if (resultCode == RESULT_CANCELED) {//未登录成功
					if (loginCall == null) { return; }

					String CBPluginName = loginCall.CBPluginName;
					String CBTagName = loginCall.CBTagName;
					String tagName = loginCall.param != null ? loginCall.param.tagname : noTagName;

					H5LoginCBData loginInfo = new H5LoginCBData();
					loginInfo.status = "2";

					String str = JsonHelper.getInstance().toJson(loginInfo);

					getWebappCallBackHandler().cbToH5(CBPluginName, CBTagName, tagName, str);

				} else {

					// After a successful H5 login the TC ticket and member id are fetched when
					// missing, and notifyLoginCallback answers as soon as both exist; the request
					// and fetch call it again when they finish.
					if (TextUtils.isEmpty(User.getInstance().getTCTicket())) {
						LoginStarTicketUtils.requestStarTicket(this, 8, this, 1);
					}
					if (TextUtils.isEmpty(User.getInstance().getMemberId())) {
						fetchMemberId();
					}
					notifyLoginCallback();

				}

			} else if (requestCode == 10001) {// 支付二次校验
				if (payCallback == null || payCallback.param == null || payCallback.CBPluginName == null || payCallback.CBTagName == null) {
					return;
				}
				String CBPluginName = payCallback.CBPluginName;
				String CBTagName = payCallback.CBTagName;
				String orderId = payCallback.param.orderSerialId;
				String tagname = payCallback.param.tagname;

				// An accepted international payment answers status 1. Any result code other than
				// 11 and 22 opens the order detail through the transfer service, marked internal
				// or not; 11 and 22 answer status 0 with the code.
				if (resultCode == Activity.RESULT_OK && payCallback.param.isInternational) {
					JSONObject json = new JSONObject();
					json.put("status", 1);
					getWebappCallBackHandler().cbToH5(CBPluginName, CBTagName, tagname, json.toJSONString());
				} else if (resultCode != 11 && resultCode != 22) {
					GoToOrderDetail goToOrderDetail = new GoToOrderDetail();
					goToOrderDetail.setContext(HotelDialogWebViewActivity.this);
					goToOrderDetail.setOrderNo(orderId);
					goToOrderDetail.setGoBackHome(true);
					if (payCallback.param.isInternational) {
						goToOrderDetail.setInternal(false);
						//订单详情
						((ITransferService) Router.getInstance().getService("TEFLIGHT_TRANSFER_SERVICE")).
								transfer(goToOrderDetail);

					} else {
						goToOrderDetail.setInternal(true);
						((ITransferService) Router.getInstance().getService("TEFLIGHT_TRANSFER_SERVICE")).
								transfer(goToOrderDetail);
					}
				} else {
					JSONObject json = new JSONObject();
					json.put("status", 0);
					json.put("checkCode", resultCode);
					getWebappCallBackHandler().cbToH5(CBPluginName, CBTagName, tagname, json.toJSONString());
				}
			}
		}


		// The face-verify SDK sees every result that reaches this point; its return value ends
		// nothing further.
		if (WBH5FaceVerifySDK.getInstance().handleActivityResult(requestCode, resultCode, data)) {
			return;
		}
	}

	/**
	 * Each file gets its own AsyncTask, so results may reach the page in any order, each on the
	 * same callback name.
	 */
	private void uploadImage(final String fileUrl, final String callbackName) {
		if (PatchProxy.proxy(new Object[] { fileUrl, callbackName }, this, changeQuickRedirect, false, 2609,
				new Class[] { String.class, String.class }, void.class).isSupported) {
			return;
		}

		new AsyncTask<JSONObject, Void, String>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			protected String doInBackground(JSONObject... params) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { params }, this,
						changeQuickRedirect, false, 2666,
						new Class[] { JSONObject[].class }, String.class);
				if (proxyResult.isSupported) {
					return (String) proxyResult.result;
				}
				String result = null;
				try {
					// An upload exception is printed and leaves the result null, which
					// callbackUploadResult reports as failure.
					result = UploadUtil.getInstance().uploadFile(fileUrl,
							AppConstants.UPLOAD_URL);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 2667,
						new Class[] { String.class }, void.class).isSupported) {
					return;
				}
				callbackUploadResult(callbackName, result);
			}
		}.execute();
	}

	private void callbackUploadResult(String callbackName, String result) {
		if (PatchProxy.proxy(new Object[] { callbackName, result }, this, changeQuickRedirect, false, 2610,
				new Class[] { String.class, String.class }, void.class).isSupported) {
			return;
		}

		// The page callback uses action codes: 1 with imgUrl for an upload, 2 for a failure;
		// callbackPictureCount sends 0 with the count.
		if (StringUtils.isNotEmpty(result)) {
			JSONObject objResult = new JSONObject();
			objResult.put("action", 1);
			objResult.put("imgUrl", result);
			jsInteraction.callbackJs(callbackName,
					objResult.toJSONString());
		} else {
			JSONObject objResult = new JSONObject();
			objResult.put("action", 2);
			jsInteraction.callbackJs(callbackName,
					objResult.toJSONString());
		}
	}

	private void callbackPictureCount(String callbackName, int count) {
		if (PatchProxy.proxy(new Object[] { callbackName, new Integer(count) }, this, changeQuickRedirect, false, 2611,
				new Class[] { String.class, int.class }, void.class).isSupported) {
			return;
		}

		JSONObject objResult = new JSONObject();
		objResult.put("action", 0);
		objResult.put("num", count);
		jsInteraction.callbackJs(callbackName,
				objResult.toJSONString());
	}

	/**
	 * Forwards a hotel id to TabHomeActivity.openHotelDetails with its activity field as context.
	 */
	public class JSInterface {
		public static ChangeQuickRedirect changeQuickRedirect;
		HotelDialogWebViewActivity activity;

		final void openHotelDetails(String hotelId) {
			if (PatchProxy.proxy(new Object[] { hotelId }, this, changeQuickRedirect, false, 2685,
					new Class[] { String.class }, void.class).isSupported) {
				return;
			}

			TabHomeActivity.openHotelDetails(activity, hotelId);
		}
	}

	/**
	 * Writes the logged-in session token as a cookie for url under the domain and path in the
	 * cookie string, then syncs or flushes so the next request carries it. An empty URL or missing
	 * token writes nothing, and any exception is reported rather than thrown.
	 */
	@SuppressLint("NewApi")
	private void syncSessionCookie(final String url) {
		if (PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 2614,
				new Class[] { String.class }, void.class).isSupported) {
			return;
		}

		try {
			if (url == null || url.equals(""))
				return;
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && webView != null) {
				try {
					CookieManager.getInstance().setAcceptThirdPartyCookies(
							webView, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String sessionToken = User.getInstance()
					.getSessionToken();
			if (sessionToken == null || sessionToken.equals(""))
				return;

			cookieManager
					.setCookie(
							url,
							"SessionToken=" + sessionToken + ";sessiontoken="
									+ sessionToken
									+ ";domain=.travel-app.example" + ";Path=/;");
			// Before Lollipop the CookieSyncManager persists cookies; later versions use
			// CookieManager.flush.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				CookieSyncManager.getInstance().sync();
			} else {
				CookieManager.getInstance().flush();
			}
		} catch (Exception e) {
			LogWriter.reportException(e, 0);
		}
	}

	/**
	 * Writes the ticket cookie for url with an expiry built from a millisecond timestamp string.
	 * Any empty input writes nothing; a non-numeric expiry makes Long.parseLong throw, which the
	 * catch reports, so no cookie is set.
	 */
	@SuppressLint("NewApi")
	private void setCtripCookie(final String url, String expirationTime,
			String authToken) {
		if (PatchProxy.proxy(new Object[] { url, expirationTime, authToken }, this, changeQuickRedirect, false, 2615,
				new Class[] { String.class, String.class, String.class }, void.class).isSupported) {
			return;
		}

		try {
			if (url == null || url.equals(""))
				return;
			if (expirationTime == null || expirationTime.equals(""))
				return;
			if (authToken == null || authToken.equals(""))
				return;
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				CookieManager.getInstance().setAcceptThirdPartyCookies(
						webView, true);
			}

			cookieManager.setCookie(url,
					"sa_auth=" + authToken + ";expires="
							+ new Date(Long.parseLong(expirationTime))
									.toGMTString() + ";domain=.ctrip.com"
							+ ";Path=/;");
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				CookieSyncManager.getInstance().sync();
			} else {
				CookieManager.getInstance().flush();
			}
		} catch (Exception e) {
			LogWriter.reportException(e, 0);
		}
	}

	/**
	 * Writes the TC user value and the session token together with an expiry from a millisecond
	 * timestamp; it also needs a logged-in session token and writes nothing without one.
	 */
	@SuppressLint("NewApi")
	private void setTongchengCookie(final String url,
			String expirationTime, String cnUser) {
		if (PatchProxy.proxy(new Object[] { url, expirationTime, cnUser }, this, changeQuickRedirect, false, 2616,
				new Class[] { String.class, String.class, String.class }, void.class).isSupported) {
			return;
		}

		try {
			if (url == null || url.equals(""))
				return;
			if (expirationTime == null || expirationTime.equals(""))
				return;
			if (cnUser == null || cnUser.equals(""))
				return;
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				CookieManager.getInstance().setAcceptThirdPartyCookies(
						webView, true);
			}
			String sessionToken = User.getInstance()
					.getSessionToken();
			if (sessionToken == null || sessionToken.equals(""))
				return;
			cookieManager.setCookie(url, "cnUser=" + cnUser + ";"
					+ "SessionToken=" + sessionToken + ";"
					+ "expires="
					+ new Date(Long.parseLong(expirationTime)).toGMTString()
					+ ";domain=.ly.com" + ";Path=/;");
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				CookieSyncManager.getInstance().sync();
			} else {
				CookieManager.getInstance().flush();
			}
		} catch (Exception e) {
			LogWriter.reportException(e, 0);
		}
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2620,
				new Class[0], void.class).isSupported) {
			return;
		}

		super.onResume();
		if (webView != null) {
			// resumeTimers applies to every WebView in the process, not only this one.
			webView.resumeTimers();
		}

	}

	/**
	 * Request codes passed to ElongPermissions and matched in onPermissionsGranted and
	 * onPermissionsDenied, some as literal numbers, so a changed constant must be changed at those
	 * literals too.
	 */
	private final int calendarPermission = 1044481;
	private final int cameraPermission = 1044482;
	private final int contactsPermission = 1044483;
	private final int locationPermission = 1044484;
	private final int microphonePermission = 1044485;
	private final int phonePermission = 1044486;
	private final int smsReadPermission = 1044487;
	private final int sdCardPermission = 1044488;
	private final int locationAltPermission = 1044489;
	private final int takeMePermission = 1044496;
	private final int faceCameraPermission = 1044497;

	/**
	 * 检查相机权限
	 */
	public boolean hasCameraPermission() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2623,
				new Class[0], boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Checks only the CAMERA permission through ElongPermissions.
		return ElongPermissions.hasPermissions((Context) this, new String[] { "android.permission.CAMERA" });
	}

	public void requestCameraPermission() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2625,
				new Class[0], void.class).isSupported) {
			return;
		}
		// Uses faceCameraPermission's value as a literal, so a grant starts face recording in
		// onPermissionsGranted.
		ElongPermissions.requestPermissions(this, "请求相机权限", 1044497, new String[] { "android.permission.CAMERA" });
	}

	public boolean hasStoragePermission() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2638,
				new Class[0], boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return ElongPermissions.hasPermissions((Context) this, new String[] { "android.permission.READ_EXTERNAL_STORAGE" });
	}

	public void requestStoragePermission() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2639,
				new Class[0], void.class).isSupported) {
			return;
		}

		// Asks only when not already granted, under sdCardPermission; a grant opens the image
		// chooser and a denial answers the waiting chooser callback with null.
		if (!hasStoragePermission()) {
			ElongPermissions.requestPermissions(this, "允许 " + AppInfoUtil.getAppName(currentActivity) + " 访问您设备上的照片、媒体内容和文件吗？",
					HotelDialogWebViewActivity.this.sdCardPermission,
					new String[] { "android.permission.READ_EXTERNAL_STORAGE" });
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (PatchProxy.proxy(new Object[] { new Integer(requestCode), permissions, grantResults }, this,
				changeQuickRedirect, false, 2640,
				new Class[] { int.class, String[].class, int[].class }, void.class).isSupported) {
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results go to this activity and to jsInteraction, so permissions asked for by either
		// side reach their own handler.
		ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
		ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, jsInteraction);
	}


	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
		if (PatchProxy.proxy(new Object[] { new Integer(requestCode), list }, this, changeQuickRedirect, false, 2641,
				new Class[] { int.class, List.class }, void.class).isSupported) {
			return;
		}
		// Only storage, takeMe and face grants act: the storage grant opens the chooser, takeMe
		// resumes the page request, and the face grant starts recording; other codes only log.
		switch (requestCode) {
			case 1044481:
				Log.v("PermissionResult", "获取日历权限成功");
				break;
			case 1044482:
				Log.v("PermissionResult", "获取相机权限成功");
				break;
			case 1044483:
				Log.v("PermissionResult", "获取联系人权限成功");
				break;
			case 1044484:
				Log.v("PermissionResult", "获取位置权限成功");
				break;
			case 1044485:
				Log.v("PermissionResult", "获取麦克风录音权限成功");
				break;
			case 1044486:
				Log.v("PermissionResult", "获取拨号权限成功");
				break;
			case 1044487:
				Log.v("PermissionResult", "获取读取短信权限成功");
				break;
			case 1044488:
				Log.v("PermissionResult", "获取写SD卡权限成功");
				openImageChooser();
				break;
			default:

				switch (requestCode) {
					case takeMePermission:
						jsInteraction.takeMeTo_call();
						break;
					case faceCameraPermission:
						//获取相机权限成功，调起人脸识别SDK
						Log.v("PermissionResult", "人脸识别获取相机权限成功");

						WBH5FaceVerifySDK.getInstance().startRecordVideo(this);
						break;
				}
				break;
		}
	}


	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		if (PatchProxy.proxy(new Object[] { new Integer(requestCode), list }, this, changeQuickRedirect, false, 2642,
				new Class[] { int.class, List.class }, void.class).isSupported) {
			return;
		}
		// Each code shows a settings dialog only when a permission was permanently denied. Placing
		// default before takeMePermission does not change matching in a Java switch.
		switch (requestCode) {
			case calendarPermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("应用没有授权可能无法正常运行,请打开设置页面进行授权!").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
				}
				break;
			case cameraPermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("您已拒绝我们访问您设备上的照片、媒体内容和文件，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();

				}
				break;
			case contactsPermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();

				}
				break;
			case locationPermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();

				}
				break;
			case microphonePermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("应用没有授权可能无法正常运行,请打开设置页面进行授权!").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();

				}
				break;
			case phonePermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();

				}
				break;
			case smsReadPermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
				}
				break;
			case sdCardPermission:
				if (fileChooserCallbacks != null) {
					fileChooserCallbacks.onReceiveValue(null);
					fileChooserCallbacks = null;
				}
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("您已拒绝我们访问您设备上的照片、媒体内容和文件，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();

				}
				break;
			case locationAltPermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
				}
				break;
			default:
				break;
			// takeMe denial always tells the page through takeMeTo_call_error, whether or not the
			// settings dialog also shows.
			case takeMePermission:
				if (ElongPermissions.somePermissionPermanentlyDenied(this, list)) {
					new AppSettingsDialog.Builder(this).setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
				}
				jsInteraction.takeMeTo_call_error();

				break;
		}
	}


	private void openImageChooser() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2643,
				new Class[0], void.class).isSupported) {
			return;
		}
		// Asks for any openable image; the result comes back under 270849 to the chooser branch of
		// onActivityResult.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 270849);
	}


	/**
	 * JavaScript interface registered as ElongGetTitle in onCreate and called by the script
	 * injected on each page finish.
	 */
	public final class GetHtmlTitle {
		public static ChangeQuickRedirect changeQuickRedirect;
		private Handler handler = null;

		public GetHtmlTitle(Handler handler) {
			this.handler = handler;
		}

		@JavascriptInterface
		public void getTitle(final String titleStr) {
			if (PatchProxy.proxy(new Object[] { titleStr }, this, changeQuickRedirect, false, 2682,
					new Class[] { String.class }, void.class).isSupported) {
				return;
			}

			// Interface methods run on a WebView thread, so the title is posted to the handler
			// created on the main thread in onCreate before it touches views; empty titles are
			// skipped.
			handler.post(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2683,
							new Class[0], void.class).isSupported) {
						return;
					}

					if (titleStr != null && !titleStr.equals(""))
						setHeadTitle(titleStr);
				}
			});

		}
	}

	private void fetchMemberId() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2644,
				new Class[0], void.class).isSupported) {
			return;
		}

		// Looks up the member id for the current card number; errors are ignored, and a success
		// that is not an error response stores the id and retries notifyLoginCallback.
		JSONObject param = new JSONObject();
		param.put("cardNo", Long.valueOf(User
				.getInstance().getCardNo()));
		RequestOption mRequestOption = new RequestOption();
		mRequestOption.setJsonParam(param);
		mRequestOption.setHusky(ElongAPI.getMemberId);

		ElongHttpClient.request(mRequestOption, MemberResponse.class,
				new ElongReponseCallBack() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onError(String ex) {
					}

					@Override
					public void onSuccess(BaseResponse response) {

						handleMemberResponse((MemberResponse) response);

					}

					public void handleMemberResponse(MemberResponse response) {
						if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 2668,
								new Class[] { MemberResponse.class }, void.class).isSupported) {
							return;
						}

						if (response == null || response.isIsError()) { return; }

						User.getInstance().setMemberId(
								response.memberId);
						notifyLoginCallback();
					}
				});
	}

	/**
	 * Replies to the H5 login only when the TC ticket, member id and loginCall all exist, so of
	 * the ticket task and the member fetch, only the one finishing last sends the answer. Cookies
	 * for loadedUrl are refreshed first, then status 0 goes out with the member info.
	 */
	private void notifyLoginCallback() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2645,
				new Class[0], void.class).isSupported) {
			return;
		}

		String token = User.getInstance().getTCTicket();
		String memberId = User.getInstance().getMemberId();
		if (TextUtils.isEmpty(token) || TextUtils.isEmpty(memberId)) { return; }
		if (loginCall == null) { return; }
		String expirationTime = ""
				+ User.getInstance().getTCTicketExpirationTime();
		setTongchengCookie(loadedUrl, expirationTime, token);
		syncSessionCookie(loadedUrl);

		String CBPluginName = loginCall.CBPluginName;
		String CBTagName = loginCall.CBTagName;
		String tagName = loginCall.param != null ? loginCall.param.tagname : null;

		H5LoginCBData loginInfo = new H5LoginCBData();
		loginInfo.memberInfo = buildMemberInfo();
		loginInfo.status = "0";

		String str = JsonHelper.getInstance().toJson(loginInfo);

		getWebappCallBackHandler().cbToH5(CBPluginName, CBTagName, tagName, str);

	}

	/**
	 * Copies the stored user profile into the shape the H5 login reply expects; userName and
	 * loginName both take the nickname.
	 */
	private MemberInfoObject buildMemberInfo() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2646,
				new Class[0], MemberInfoObject.class);
		if (result.isSupported) {
			return (MemberInfoObject) result.result;
		}

		MemberInfoObject memberInfoObject = new MemberInfoObject();
		User user = User.getInstance();
		memberInfoObject.email = user.getEmail();
		memberInfoObject.headImg = user.getPortraitUrl();
		memberInfoObject.mobile = user.getPhoneNo();
		memberInfoObject.userName = user.getNickName();
		memberInfoObject.trueName = user.getName();
		memberInfoObject.memberId = user.getMemberId();
		memberInfoObject.sex = user.getGender();
		memberInfoObject.loginName = user.getNickName();
		return memberInfoObject;
	}
}
