/*
 * Shows a web page inside the app and connects it to native features: login and session sync,
 * partner cookies, sharing, photo upload, runtime permissions, card payment results and jumps to
 * native hotel, groupon and ticket screens. onCreate reads the launch intent, builds or reuses a
 * web view, installs a WebViewClientImpl subclass, a WebChromeClient and two JavaScript bridges,
 * writes cookies for the target and loads it. Page callbacks set the header buttons and cookies by
 * the source type from getSourceType, while onJump and handleJump turn app-specific URLs into
 * native screens. Work that leaves the screen comes back through numbered request codes in
 * handleTaskResult and onActivityResult, which answer the page through jsInteraction or the
 * WebAppImpl callback handler. currentPageUrl, currentUrl and the saved callbacks are the shared
 * state that ties these paths together.
 */
package com.velralio.activity.others;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
import com.dp.android.webview.ElongFlightWebview;
import com.dp.android.webview.ElongWebview;
import com.dp.android.webview.WebAppImpl;
import com.dp.android.webview.WebviewUtils;
import com.dp.android.widget.AutoAdjustTextView;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.common.utils.CommonWXUtil;
import com.velralio.common.utils.ScreenBangUtils;
import com.velralio.common.view.ElongLineaLayout;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.common.view.bangscreen.SystemStatusBarManager;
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
import com.velralio.utils.SoftHideKeyBoardUtil;
import com.velralio.utils.StringUtils;
import com.velralio.utils.UploadUtil;
import com.velralio.utils.WebViewSyncLoginUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.velralio.walleapm.instrumentation.WalleWebViewClient;
import com.google.gson.Gson;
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
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the callback interfaces that the helpers built in onCreate call into:
 * WebViewJumpNative delivers onJump, WebViewObserver delivers page start, finish and error,
 * INavBarCallBack lets the page set the title and header, and PermissionCallbacks receives the
 * ElongPermissions results passed on from onRequestPermissionsResult.
 */
public class WebViewActivity extends BaseActivity implements WebViewJumpNative, WebViewObserver, WebAppImpl.INavBarCallBack, ElongPermissions.PermissionCallbacks
{
    /**
     * Holds the most recently created instance; onCreate assigns it, getCurrentActivity returns
     * it, and clearCurrentCookies uses it as the context for clearing cookies.
     */
    private static WebViewActivity currentActivity;
    /**
     * Static, so all instances share one client; onCreate replaces it with a new client registered
     * under wxAppId each time a page other than the privacy policy opens.
     */
    private static IWXAPI api;
    private static final String wxAppId = AppConstants.WX_APP_ID;
    /**
     * Static flag shared by all instances: the next page finish in webjsClient resets the previous
     * URL of the shared flight web view when it is set and then clears it, so one set causes
     * exactly one reset.
     */
    public static boolean needResetPreUrl = false;

    /**
     * Simulated loading bar driven by progressTimer; made visible in onCreate and hidden 500 ms
     * after the first onPageFinished.
     */
    public ProgressBar mProgress;
    /**
     * Only created on notch screens by adaptNotchScreen; stays null elsewhere.
     */
    SystemStatusBarManager manager;
    /**
     * Parameters of the last URL handled by handleJump. showHotelOrder reads roomid from it when
     * the hotel details task returns, so it must still describe the jump that started that task.
     */
    Map<String, String> urlParams;
    /**
     * isShare and shareUrl are set together by loadShareUrl; the share button builds a native
     * share panel from shareUrl when isShare is true and otherwise asks the page to share through
     * callshare().
     */
    boolean isShare;
    String shareUrl;

    /**
     * Listens on a local broadcast action for a new URL and title; registered in onCreate and
     * unregistered in clearRequestState.
     */
    private BroadcastReceiver huodongReceiver;
    private ElongWebview mWebView;
    private FrameLayout fl_webview_container;
    private CustomDialogBuilder mLoadingDialog;
    private LinearLayout titleContainer;
    private TextView cancelButton1;
    private ImageView shareButton;
    private ImageView kefuButton;
    private ElongLineaLayout webview_height_title_bar;
    private ImageView homeButton;
    /**
     * Read from the homeType extra with default 0; the home button only navigates when it is 1.
     */
    private int homeType;
    private boolean displayClose;
    private boolean needHead;
    /**
     * Built from urlParams in the hotelorder jump; showHotelOrder fills in hotel and room data,
     * and request code 0 reuses it to open the order screen after login.
     */
    private HotelOrderSubmitParam hotelOrderParam;
    private HotelInfoRequestParam hotelInfoParam;
    private HotelDetailsResponse hotelDetails;
    private LocalGrouponEntity grouponEntity;
    private WebViewClientImpl webjsClient;
    private WebViewJsInteraction jsInteraction;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    /**
     * Saved by setPayCallback and read when request code 10001 returns, to answer the page's card
     * payment call with the right tags.
     */
    private H5CallTObject<PayCreditcardParamsObject> payCreditcardCall;
    /**
     * navBarCall and navRightTag are set by setNavBarCallback; the click handler from
     * showShareButtonWithCallback needs both.
     */
    private H5CallTObject<NavBarParamsObject> navBarCall;
    private String navRightTag;
    private boolean clockHotel;
    private TextView okButton;
    /**
     * Token last read from the page's SessionToken cookie by syncSessionToken; handleTaskResult
     * case 3 saves the synced login together with it.
     */
    String syncToken;
    private ImageView refreshButton;
    private ImageView orderButton;
    private ImageView homeXcButton;
    private LinearLayout loading_error;
    private TextView refreshnet;
    private WebAppImpl mWebApp;
    /**
     * True when pageOrigin equals FromFlight; the screen then reuses the shared flight web view
     * instead of creating and loading its own.
     */
    private boolean isFromFlight;
    private boolean isPrivacyPolicy;
    private H5CallTObject<H5LoginParamsObject> loginCall;
    /**
     * originalUrl and currentUrl both track the last http(s) page started; goBack inspects
     * originalUrl for its app= markers, while buildLoadUrl and the default jump rebuild links from
     * currentUrl, which onJump also updates.
     */
    private String originalUrl;
    private String currentUrl;
    /**
     * Set once clearRequestState runs, so onReceivedError stops touching views after teardown.
     */
    private boolean destroyed3;
    private boolean isRedLayer = false;
    /**
     * Read from the isShowLoadingDialog extra, which defaults to true.
     */
    private boolean showLoadingDialog = false;
    /**
     * True while a login sync started by syncSessionToken is running; cleared when
     * handleTaskResult receives request code 3, so at most one sync runs at a time.
     */
    private boolean loginSyncing = false;
    /**
     * URL of the last finished page, or the first target set in onCreate. getSourceType, the
     * partner order and home buttons, the retry link and the cookie helpers all key off it, so it
     * decides which login replies and cookies apply.
     */
    public String currentPageUrl = "";
    /**
     * URL to load after a login started by callbackOrLogin; request code 6 reads and clears it.
     */
    private String pendingJumpUrl = null;
    private boolean goBackHome = false;
    private final String goBackHomeKey = "goBackHome";
    private final String tcBridgeJsParam = "TCBridgeJS=1";
    private final String fromFlightKey = "FromFlight";
    /**
     * True until the first onPageStarted; every later start hides the pb_webview_loading spinner.
     */
    private boolean firstPageStarted = true;
    /**
     * Simulated progress from 0 to 80, written by progressTask on the timer thread and read by
     * progressHandler on the main thread.
     */
    private int progress = 0;
    private final int progressMessage = 0x1000;

    // Pushes the simulated loading progress to the progress bar
    Handler progressHandler = new Handler()
    {
        // The Handler is created during field initialisation, which runs on the main thread, so
        // its messages are handled on the main looper where the progress bar may be changed.
        @Override
        public void handleMessage(Message msg)
        {
            // Uses the progress field as it is when the message is handled, not a value carried by
            // the message; the null check covers messages handled before onCreate has looked up
            // mProgress.
            if(msg.what == progressMessage && mProgress != null)
            {
                mProgress.setProgress(progress);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Set to null once cancelled, in onPageFinished or clearRequestState; the null checks around
     * it matter because a cancelled Timer cannot schedule tasks again.
     */
    Timer progressTimer = new Timer();

    // Advances the simulated progress up to 80% until the page finishes
    TimerTask progressTask = new TimerTask()
    {
        // Runs every 37 ms on the Timer's own thread, so it only posts a message and leaves the
        // view change to progressHandler. One step per tick reaches the cap after 80 ticks, about
        // 80 × 37 = 2960 ms after the screen opens.
        @Override
        public void run()
        {
            Message message = new Message();
            message.what = progressMessage;
            progressHandler.sendMessage(message);
            progress++;

            // Holds the value at 80 and cancels the timer, so a slow page sits at 80 until
            // onPageFinished jumps the bar to 100.
            if(progress >= 80)
            {
                progress = 80;
                Timer timer = progressTimer;
                if(timer != null)
                {
                    timer.cancel();
                }
            }
        }
    };

    /**
     * Set by showGrouponDetail for InvoiceMode 0 or 1 and appended to the tips when non-empty; as
     * a field it keeps its earlier value for other modes.
     */
    private String invoiceTips = "";

    // Android 6.0 runtime permission request codes
    private final int calendarPermission = 1044481;
    /**
     * These codes are used as case labels in onPermissionsGranted and onPermissionsDenied, which
     * need compile-time constants, so they must stay final with literal initialisers and distinct
     * from each other.
     */
    private final int cameraPermission = 1044482;
    private final int contactsPermission = 1044483;
    private final int locationPermission = 1044484;
    private final int microphonePermission = 1044485;
    private final int phonePermission = 1044486;
    private final int smsReadPermission = 1044487;
    private final int sdCardPermission = 1044488;
    private final int locationAltPermission = 1044489;
    private final int locationRequestPermission = 1044496;
    private final int faceCameraPermission = 1044497;

    public HashMap<String, String> parseQuery(String query)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        if(TextUtils.isEmpty(query))
        {
            return params;
        }

        // Needs exactly one '?': a URL without a query, or with a second '?' inside the query,
        // returns the empty map.
        String[] pathSegs = query.split("[?]");
        if(pathSegs == null || pathSegs.length != 2)
        {
            return params;
        }

        String paramString = pathSegs[1];

        String[] pairs = paramString.split("&");
        if(pairs == null || pairs.length <= 0)
        {
            return params;
        }

        for(int i = 0; i < pairs.length; i++)
        {
            String pair = pairs[i];
            if(TextUtils.isEmpty(pair))
            {
                continue;
            }
            // Pairs without '=' or with nothing after it (k= splits to one piece) are skipped;
            // when a pair holds several '=' only the text between the first and second becomes the
            // value.
            String[] kv = pair.split("=");

            if(kv == null || kv.length <= 1)
            {
                continue;
            }

            // UTF-8 is a charset every Java runtime supports, so this catch is not expected to
            // run; a malformed percent escape makes URLDecoder throw IllegalArgumentException,
            // which leaves this method.
            try
            {
                params.put(kv[0], URLDecoder.decode(kv[1], "utf-8"));
            }
            catch(UnsupportedEncodingException e)
            {
            }
        }

        return params;
    }

    /**
     * Posts to the UI thread so callers on any thread can set the title; views may only be changed
     * on the main thread.
     */
    @Override
    public void setNavbarFromH5(final String title)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                setHeadTitle(title);
            }
        });
    }

    /**
     * Shows the webview_head header or sets it GONE so it takes no space, again on the UI thread
     * for callers on other threads.
     */
    @Override
    public void setNavBarVisible(final boolean visible)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(visible)
                {
                    findViewById(R.id.webview_head).setVisibility(View.VISIBLE);
                }
                else
                {
                    findViewById(R.id.webview_head).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Colour 0 is fully transparent; clearing the web view, its background drawable and both
     * containers lets the transparent window theme show through, and the header is hidden. Returns
     * early when no web view was created.
     */
    private void makeTransparent()
    {
        if(mWebView == null)
        {
            return;
        }
        mWebView.setBackgroundColor(0);
        if(mWebView.getBackground() != null)
            mWebView.getBackground().setAlpha(0);
        findViewById(R.id.ll_container).setBackgroundColor(0);
        findViewById(R.id.fl_webview_container).setBackgroundColor(0);
        hideWebViewHead();
    }

    /**
     * Reads the NeedTransparent extra; when the intent carries no extras getExtras returns null,
     * the resulting exception is caught and the answer is false.
     */
    private boolean isTransparentRequested()
    {
        try
        {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            return extras.getBoolean("NeedTransparent");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The framework calls setTheme during launch when the activity declares a theme; this override
     * ignores resid and picks the transparent or the light no-title theme from the launch intent,
     * before any view is inflated.
     */
    @Override
    public void setTheme(int resid)
    {
        if(isTransparentRequested())
        {
            super.setTheme(R.style.transparent);
        }
        else
        {
            super.setTheme(android.R.style.Theme_Light_NoTitleBar);
        }
    }

    /**
     * Builds the screen in a fixed order: reads the launch extras, writes cookies, prepares the
     * web view, installs the clients and JavaScript bridges, loads the target, then wires the
     * broadcast receiver, header buttons and simulated progress. initLayout supplies the content
     * view, and the findViewById calls here rely on it having run inside super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Initialised before super.onCreate so device information is ready before the base class
        // builds the screen.
        DeviceInfoUtil.init(this);
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistKeyboard(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        String type = intent.getStringExtra("UA");
        // Only the int extra 1 turns on going home from goBack; an absent extra reads as -1 and
        // leaves it off.
        goBackHome = intent.getIntExtra(goBackHomeKey, -1) == 1;
        isFromFlight = fromFlightKey.equals(intent.getStringExtra("pageOrigin"));
        isPrivacyPolicy = intent.getBooleanExtra("PrivacyPolicy", false);

        try
        {
            // For a host containing travelsite the session cookie is written before the first
            // load; a null or malformed url makes URL throw, and the error is only logged.
            String host = new URL(url).getHost();
            if(!TextUtils.isEmpty(host) && host.contains("travelsite"))
            {
                syncSessionCookie(url);
            }
        }
        catch(Exception e)
        {
            LogWriter.logException("WebViewActivity", 0, e);
        }

        adaptNotchScreen();

        String changedUrl = Utils.changeRef(url);

        // The if and of query values, when present, are stored for tracking before anything loads.
        HashMap<String, String> queryMap = parseQuery(changedUrl);

        if(!TextUtils.isEmpty(queryMap.get("if")))
        {
            MVTTools.setIF(queryMap.get("if"));
            Savior.getInstance().setInnerfrom(queryMap.get("if"));
        }

        if(!TextUtils.isEmpty(queryMap.get("of")))
        {
            MVTTools.setOF(queryMap.get("of"));
            Savior.getInstance().setOuterfrom(queryMap.get("of"));
        }

        isRedLayer = intent.getBooleanExtra("redlayer", false);

        // The VR screen starts with a copy of this intent; finish only schedules the close, so the
        // rest of onCreate still runs for this instance.
        if(changedUrl != null && changedUrl.contains("screenType=cross"))
        {
            Intent intentVr = new Intent(getIntent());
            intentVr.setComponent(new ComponentName(this, VRWebViewActivity.class));
            startActivity(intentVr);
            finish();
        }

        final boolean isFromHuodong = intent.getBooleanExtra("isFromHuodong", false);
        // A blank URL closes the screen unless it was opened with isFromHuodong, in which case the
        // broadcast receiver supplies URLs later.
        if(StringUtils.isBlankString(changedUrl) && !isFromHuodong)
        {
            finish();
            return;
        }

        homeType = intent.getIntExtra("homeType", 0);

        initHeadVisibility(intent);

        initClockHotelBack(intent);

        initCloseButton(intent);

        setHeadTitle(title);

        // isNeedReturn defaults to true; false hides the back view.
        if(!intent.getBooleanExtra("isNeedReturn", true))
        {
            View return_view = findViewById(R.id.common_head_cancel);
            if(return_view != null)
            {
                return_view.setVisibility(View.GONE);
            }
        }

        fl_webview_container = (FrameLayout) findViewById(R.id.fl_webview);

        try
        {
            // The flight flow hands over an already loaded shared web view together with its
            // WebAppImpl, which is pointed at this activity; every other flow creates a fresh web
            // view on the application context.
            if(isFromFlight)
            {
                mWebView = ElongFlightWebview.getInstance().getWebview();
                mWebView.clearHistory();
                // A view that still has a parent cannot be added to another container, as addView
                // throws IllegalStateException, so it is detached from the previous screen first.
                if(mWebView.getParent() instanceof ViewGroup)
                {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebApp = ElongFlightWebview.getInstance().getWebApp();
                mWebApp.setmActivity(this);
                mWebApp.setmNavBarCallBack(this);
                // The title stored with the shared view wins; otherwise the web view's own title
                // is used unless it contains http, which filters out a URL shown as the title.
                if(!TextUtils.isEmpty(ElongFlightWebview.getInstance().getTitle()))
                    setNavbarFromH5(ElongFlightWebview.getInstance().getTitle());
                else
                {
                    String webTitle = mWebView.getTitle();
                    if(!webTitle.contains("http")) setNavbarFromH5(webTitle);
                }
                originalUrl = mWebView.getOriginalUrl();
            }
            else
            {
                mWebView = new ElongWebview(getApplicationContext());
                mWebApp = new WebAppImpl(this, mWebView, this);
            }
        }
        catch(Exception e)
        {
            LogWriter.logException("WebViewActivity", 0, e);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        fl_webview_container.addView(mWebView, lp);

        // Pages opened with the UA extra TC, or whose URL contains TCBridgeJS=1, get /TcTravel/
        // followed by the app's versionName added through addAU; the shared flight web view keeps
        // its agent.
        if(!isFromFlight && ("TC".equals(type) || (changedUrl != null && changedUrl.contains(tcBridgeJsParam))))
        {
            String version = AppInfoUtil.getVersionName(this);
            mWebView.addAU("/TcTravel/" + version);
        }
        if(isTransparentRequested())
        {
            makeTransparent();
        }
        initTitleBar();
        initShareButton();
        initHomeButton();
        initKefuButton();
        if(NetUtils.isProxyEnabled())
        {
            mWebView.setHttpAuthUsernamePassword(NetUtils.getProxyHost(), "", "", "");
        }
        currentActivity = this;

        showLoadingDialog = intent.getBooleanExtra("isShowLoadingDialog", true);

        // chid carries the channel id; the order parameters below are appended after it.
        String targetUrl = StringUtils.addUrlParam(changedUrl, "chid", Utils.getChannelID());

        String orderid = intent.getStringExtra("orderId");
        String sessiontoken = intent.getStringExtra("sessionToken");
        String unionid = intent.getStringExtra("unionId");

        long timeStramp = System.currentTimeMillis();

        if(!Utils.isEmptyString(orderid) && !Utils.isEmptyString(sessiontoken) && !Utils.isEmptyString(unionid))
        {
            if(!targetUrl.contains("?"))
            {
                targetUrl +=
                        "?orderid=" + orderid
                                +
                                "&sessiontoken=" + sessiontoken
                                + "&unionid=" + unionid + "&t=" + timeStramp;
            }
            else
            {
                targetUrl +=
                        "&orderid=" + orderid
                                +
                                "&sessiontoken=" + sessiontoken
                                + "&unionid=" + unionid + "&t=" + timeStramp;
            }
        }

        String sessionToken = User.getInstance().getSessionToken();
        String targetHost = targetUrl != null ? Uri.parse(targetUrl).getHost() : null;
        // The user's session token is added only for hosts equal to or under travelsite.example or
        // travel.example, as decided by isHostOf; m.travel.example matches, mytravel.example does
        // not.
        if(!TextUtils.isEmpty(sessionToken) && targetHost != null && (isHostOf(targetHost, "travelsite.example") || isHostOf(targetHost, "travel.example")))
        {
            targetUrl = StringUtils.addUrlParam(targetUrl, "sessiontoken", sessionToken);
        }
        // From Lollipop on, web views reject third-party cookies unless told otherwise, so they
        // are enabled for this view.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        // Subclass that intercepts navigation and page finish: native schemes are routed away, and
        // for normal pages the header buttons and cookies are set by source type before the base
        // client handles the URL.
        webjsClient = new WebViewClientImpl(this, this, mWebView)
        {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url)
            {
                if(url.startsWith("app://jump.app/") || url.startsWith("elong://jump.app/"))
                {
                    RouteCenter.route(WebViewActivity.this.mContext, url);
                    return true;
                }

                // Requests from the page to open a native page
                if(url.startsWith("app://appPage?") && WebViewActivity.this.jsInteraction != null)
                {
                    JSONObject params = new JSONObject();

                    String[] pathSegs = url.split("[?]");
                    if(pathSegs != null && pathSegs.length == 2)
                    {
                        String query = pathSegs[1];
                        String[] pairs = query.split("&");
                        if(pairs != null && pairs.length > 0)
                        {
                            for(int i = 0; i < pairs.length; i++)
                            {
                                String pair = pairs[i];
                                if(TextUtils.isEmpty(pair))
                                {
                                    continue;
                                }
                                String[] kv = pair.split("=");

                                if(kv != null && kv.length > 1)
                                {
                                    params.put(kv[0], kv[1]);
                                }
                            }
                        }
                    }
                    String queryParam = params.toJSONString();
                    WebViewActivity.this.jsInteraction.appPage(null, queryParam);
                    return true;
                }

                // Hide the partner header buttons
                refreshButton.setVisibility(View.GONE);
                orderButton.setVisibility(View.GONE);
                homeXcButton.setVisibility(View.GONE);
                // The three partner buttons are hidden before each navigation and reshown per
                // branch. getSourceType reads currentPageUrl, which changes only when a page
                // finishes, so the branch follows the page being left, not the url passed in.
                switch(getSourceType())
                {
                    case elong:
                        // The session cookie is rewritten on every navigation in the elong case; a
                        // screenType=cross link moves to the VR screen with the new url instead of
                        // loading here.
                        syncSessionCookie(url);
                        if(url != null && url.contains("screenType=cross"))
                        {
                            view.stopLoading();
                            Intent intentVr = new Intent(WebViewActivity.this.getIntent());
                            intentVr.setComponent(new ComponentName(WebViewActivity.this, VRWebViewActivity.class));
                            intentVr.putExtra("url", url);
                            WebViewActivity.this.startActivity(intentVr);
                            return true;
                        }
                        // Click tracking only for two exact promotion URLs, and only on screens
                        // opened with the redlayer extra.
                        if(isRedLayer && (url.equals("http://promotion.travelsite.example/app/2016/redComing_New/index.html") || url.equals("http://promotion.travelsite.example/app/2016/redComing_Old30/index.html")))
                        {
                            MVTTools.recordClickEvent("redlayer", "redlayerlink");
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    case xiecheng:

                        // The partner ticket cookie is set before each navigation. Refresh is
                        // always shown; the home button is hidden only on the vacations landing
                        // path.
                        String sa_auth = User.getInstance().getStarTicket();
                        String expires = "" + User.getInstance().getStarTicketExpirationTime();
                        setCtripCookie(url, expires, sa_auth);
                        if(url.contains("m.ctrip.com/webapp/vacations/travelsite/vacations"))
                        {
                            refreshButton.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.GONE);
                        }
                        else
                        {
                            refreshButton.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.VISIBLE);
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    case tongcheng:
                        // Partner cookies are added before each navigation in the tongcheng case;
                        // both branches show refresh and hide the other two buttons.
                        WebviewUtils.addTongChengCookies(WebViewActivity.this.mWebView, url);
                        if(url.contains("m.ly.com/buscooperators/") || url.contains("m.ly.com/shiptest/"))
                        {
                            refreshButton.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.GONE);
                        }
                        else
                        {
                            refreshButton.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.GONE);
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    default:
                        return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // Asks the page for document.title through the ElongGetTitle bridge, records the
            // finished URL, then sets buttons and cookies for that page before the base client's
            // finish handling runs.
            @Override
            public void onPageFinished(WebView view, String url)
            {

                // Read the page title through the JS interface
                view.loadUrl("javascript:ElongGetTitle.getTitle(document.title);");

                // A single set of needResetPreUrl causes one reset, since the flag is cleared
                // right after on every finish.
                if(WebViewActivity.needResetPreUrl)
                {
                    ElongFlightWebview.getInstance().resetPreUrl();
                }
                // Assigned before the switch, so getSourceType below sees the page that just
                // finished.
                currentPageUrl = url;

                WebViewActivity.needResetPreUrl = false;

                refreshButton.setVisibility(View.GONE);
                orderButton.setVisibility(View.GONE);
                homeXcButton.setVisibility(View.GONE);
                switch(getSourceType())
                {
                    case elong:
                        // After the app's token is written as a cookie, the SessionToken cookie is
                        // read back; if the page's server replaced it, syncSessionToken starts a
                        // login sync to that token.
                        syncSessionCookie(url);
                        String sessionToken = readSessionTokenCookie(url);
                        syncSessionToken(sessionToken);
                        break;
                    case xiecheng:

                        String sa_auth = User.getInstance().getStarTicket();
                        String expires = "" + User.getInstance().getStarTicketExpirationTime();
                        setCtripCookie(url, expires, sa_auth);
                        if(url.contains("m.ctrip.com/webapp/vacations/travelsite/vacations"))
                        {
                            refreshButton.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.GONE);
                        }

                        else
                        {
                            refreshButton.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.VISIBLE);

                        }
                        break;
                    case tongcheng:
                        WebviewUtils.addTongChengCookies(WebViewActivity.this.mWebView, url);
                        if(url.contains("m.ly.com/buscooperators/") || url.contains("m.ly.com/shiptest/"))
                        {
                            refreshButton.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.GONE);
                        }
                        else if(url.contains("m.ly.com/scenery/"))
                        {
                            refreshButton.setVisibility(View.GONE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.GONE);
                        }
                        else
                        {
                            refreshButton.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.GONE);
                            homeXcButton.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                super.onPageFinished(view, url);
            }
        };

        // Routes the client's native jumps to this activity's onJump.
        webjsClient.setJumpNative(this);
        jsInteraction = new WebViewJsInteraction(mWebView, this, webjsClient);

        // jsInteraction is exposed to pages as window.ElongApp and GetHtmlTitle as
        // window.ElongGetTitle; the Handler given to GetHtmlTitle is created here on the main
        // thread, which is where its title updates run.
        mWebView.addJavascriptInterface(jsInteraction, "ElongApp");
        // Lets the page call window.ElongGetTitle.getTitle() to report its title
        mWebView.addJavascriptInterface(new GetHtmlTitle(new Handler()), "ElongGetTitle");

        // Remote debugging of web contents is turned on only when IConfig is enabled; the API
        // exists from KitKat.
        if(IConfig.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        loading_error = (LinearLayout) findViewById(R.id.loading_error);
        refreshnet = (TextView) findViewById(R.id.refreshnet);

        // Retry reloads currentPageUrl, the last finished or first target URL, rather than
        // whatever URL failed.
        refreshnet.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Log.v("page404", "reload current page");
                mWebView.loadUrl(currentPageUrl);
            }
        }));

        mWebView.setWebChromeClient(new WebChromeClient()
        {
            // Titles that mark an error page
            private String[] errorTitles = new String[]{"404", "网页无法打开"};

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
            {
                // Face verification pages ask for the camera
                if(WBH5FaceVerifySDK.getInstance().handleFileChooser(webView, filePathCallback, WebViewActivity.this, fileChooserParams))
                {
                    // From Marshmallow the camera is a runtime permission; when missing it is
                    // requested with faceCameraPermission, and onPermissionsGranted starts the
                    // camera after the grant.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        if(!hasCameraPermission())
                        {
                            requestCameraPermission();
                        }
                        else
                            WBH5FaceVerifySDK.getInstance().startFaceVerifyCamera(WebViewActivity.this);
                    }
                    else
                        WBH5FaceVerifySDK.getInstance().startFaceVerifyCamera(WebViewActivity.this);


                    return true;
                }
                else
                {
                    // With storage permission the chooser opens now under request 270849;
                    // otherwise onPermissionsGranted opens it, or onPermissionsDenied answers the
                    // callback with null so the page's file input is not left waiting.
                    mUploadMessageArray = filePathCallback;
                    if(hasStoragePermission())
                    {
                        openImageChooser();
                    }
                    else
                        requestStoragePermission();
                    return true;
                }


            }

            // Whether the page title is one of the error page titles
            private boolean isErrorPage(String title)
            {
                // Titles starting with http count as no error, as when a URL is shown as the
                // title; any other title containing one of errorTitles, such as Error 404, does.
                if(title.startsWith("http") || title.startsWith("https"))
                    return false;
                else
                {
                    for(String errTitle : errorTitles)
                    {
                        if(title.contains(errTitle))
                            return true;
                    }
                    return false;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);

                // Show the local error view for error pages
                if(isErrorPage(title))
                {
                    // The local error view covers the page for error titles and is hidden again as
                    // soon as a normal title arrives.
                    Log.v("page404", "page404..........");

                    loading_error.setVisibility(View.VISIBLE);
                }
                else
                {

                    loading_error.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
            {
                // The user's choice is passed on for this origin with retain false, so the prompt
                // comes back on the next request; the dialog cannot be dismissed without a choice.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setCancelable(false)
                        .show();

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // Installed wrapped in a WalleWebViewClient built around webjsClient.
        mWebView.setWebViewClient(new WalleWebViewClient(webjsClient));

        // tipIds is indexed with (int)(Math.random()*10), which gives 0 to 9, so the array needs
        // at least ten entries.
        mLoadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.loadingLayoutIds, 0);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setMessage(CustomDialogBuilder.tipIds[(int) (Math.random() * 10)]);
        mLoadingDialog.setObserver(this);
        // Cancelling stops the load, drops the dialog and leaves through goBack; the null check
        // keeps a second click from acting once the dialog is gone.
        mLoadingDialog.setCancelButtonListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if(mWebView != null && mLoadingDialog != null)
                {
                    mWebView.stopLoading();
                    mLoadingDialog.closeDialog();
                    mLoadingDialog = null;
                    goBack();
                }
            }
        });

        // Face verification hooks go only on web views created here; the shared flight view is
        // left unchanged.
        if(!isFromFlight)
            WBH5FaceVerifySDK.getInstance().setupWebView(mWebView, getApplicationContext());

        // The privacy policy page does not need WeChat sharing
        if(!isPrivacyPolicy)
        {
            // Privacy policy pages skip the WX client; elsewhere the app id is registered before
            // any share can start.
            api = WXAPIFactory.createWXAPI(this, wxAppId);
            api.registerApp(wxAppId);
        }

        // When webjsClient.urlJump accepts the target, the screen closes without loading it.
        // Otherwise login and partner cookies are written first so the first request carries them,
        // and currentPageUrl is set so getSourceType already sees the target.
        if(!webjsClient.urlJump(targetUrl))
        {
            WebViewSyncLoginUtils.syncLoginCookie(this, targetUrl);
            currentPageUrl = targetUrl;
            switch(getSourceType())
            {
                case xiecheng:
                    String sa_auth = User.getInstance().getStarTicket();
                    String expires = "" + User.getInstance().getStarTicketExpirationTime();
                    setCtripCookie(targetUrl, expires, sa_auth);
                    break;
                case tongcheng:
                    WebviewUtils.addTongChengCookies(mWebView, targetUrl);
                    break;
                default:
            }
            // The shared flight view already shows its page, so it is not loaded again.
            if(!isFromFlight)
                loadUrl(targetUrl);
        }
        else
        {
            finish();
        }

        // The event name comes from the final target URL, after the chid, order and token
        // parameters were added.
        reportPageEvent(targetUrl);

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        huodongReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Ignored unless this screen was opened with isFromHuodong; both url and title
                // must be present, then the title is set and the URL loaded.
                if(!isFromHuodong)
                {
                    return;
                }

                String url = intent.getStringExtra("url");
                String title = intent.getStringExtra("title");
                if(url == null || title == null)
                {
                    return;
                }
                setHeadTitle(title);
                if(mWebView != null)
                    mWebView.loadUrl(url);
            }
        };
        // Local broadcasts stay inside this app; the matching unregister happens in
        // clearRequestState.
        lbm.registerReceiver(huodongReceiver, new IntentFilter("com.velralio.android.home.huodong9999"));

        refreshButton = (ImageView) findViewById(R.id.common_head_refresh_xc);
        // Refresh is visible from the start for the flight view; for other pages the web view
        // client decides per page.
        if(isFromFlight)
            refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(mWebView != null)
                    mWebView.reload();
            }
        }));

        orderButton = (ImageView) findViewById(R.id.common_head_order_xc);
        orderButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the order list for the source type: the xiecheng case loads one fixed
                // list, the tongcheng case picks the bus or ship list by the path of
                // currentPageUrl, and other sources do nothing.
                switch(getSourceType())
                {
                    case xiecheng:
                        mWebView.loadUrl("https://m.ctrip.com/webapp/myctrip/orders/vacationunionorderlist?showhead=0&showfilter=0&showloading=0&allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID");
                        break;
                    case tongcheng:
                        String url = "https://m.ly.com/buscooperators/travelsitewebapp/bus/orderlist.html";
                        if(StringUtils.isNotBlankString(currentPageUrl) && currentPageUrl.contains("buscooperators"))
                            url = "https://m.ly.com/buscooperators/travelsitewebapp/bus/orderlist.html";
                        else if(StringUtils.isNotBlankString(currentPageUrl) && currentPageUrl.contains("shiptest"))
                            url = " https://m.ly.com/shiptest/travelsite/#/orderList";
                        mWebView.loadUrl(url);
                        break;
                    default:
                        break;
                }
            }
        }));

        homeXcButton = (ImageView) findViewById(R.id.common_head_home_xc);
        homeXcButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch(getSourceType())
                {
                    case xiecheng:
                        // The current longitude and latitude from BDLocationManager are written
                        // into the URL between literal braces.
                        String url = "https://m.ctrip.com/webapp/vacations/travelsite/vacations?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&ctm_ref=va_dc_travelsiteapp&longtitude={" + (BDLocationManager.getInstance().getLatLng().longitude) + "}&latitude={" + (BDLocationManager.getInstance().getLatLng().latitude) + "}";
                        mWebView.loadUrl(url);
                        break;
                    case tongcheng:
                        String url1 = "https://m.ly.com/buscooperators/travelsitewebapp/bus/index.html";
                        if(StringUtils.isNotBlankString(currentPageUrl) && currentPageUrl.contains("buscooperators"))
                            url1 = "https://m.ly.com/buscooperators/travelsitewebapp/bus/index.html";
                        else if(StringUtils.isNotBlankString(currentPageUrl) && currentPageUrl.contains("shiptest"))
                            url1 = "https://m.ly.com/shiptest/travelsite/#/index";
                        mWebView.loadUrl(url1);
                        break;
                    default:
                        break;
                }
            }
        }));

        mProgress = (ProgressBar) findViewById(R.id.progressBar_loading);
        // The task starts at once, with delay 0, and repeats every 37 ms; the null check matters
        // because the timer may already have been dropped.
        mProgress.setVisibility(View.VISIBLE);
        // Start the simulated progress updates
        if(progressTimer != null)
            progressTimer.schedule(progressTask, 0L, 37L);

        // isShowCloseBtn only controls visibility; the click handler that finishes the screen is
        // set either way.
        if(intent.getBooleanExtra("isShowCloseBtn", false))
        {
            findViewById(R.id.common_head_close_btn).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.common_head_close_btn).setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        }));

    }

    /**
     * Adapts the title bar to notch screens.
     */
    private void adaptNotchScreen()
    {
        // Only notch screens change: the status bar becomes immersive and transparent with dark
        // icons, and the title bar is padded by the status bar height so the header starts below
        // it.
        boolean isNotch = NotchManage.getInstance().hasNotch(this);
        if(isNotch)
        {
            ScreenBangUtils.setImmersiveStatusBar(this, isNotch);
            webview_height_title_bar = (ElongLineaLayout) findViewById(R.id.webview_height_title_bar);
            int statusHeight = ScreenBangUtils.getStatusBarHeight(this);
            webview_height_title_bar.setHeightTitle(statusHeight, getResources().getColor(R.color.transparent));

            manager = new SystemStatusBarManager(this);
            manager.setTransparentStatusBar();
            manager.setStatusBarLightMode(getWindow(), true);
        }
    }

    /**
     * Public entry for loading a URL into this screen's web view; it needs mWebView, which
     * clearRequestState sets to null.
     */
    public void loadUrl(String url)
    {
        mWebView.loadUrl(url);
    }

    /**
     * Stores the page's token in syncToken even when it is null. A sync starts only for a
     * non-blank token that differs from the user's current one while no sync is running;
     * loginSyncing is cleared when request code 3 returns.
     */
    private void syncSessionToken(String sessionToken)
    {
        String pre_token = User.getInstance().getSessionToken();
        syncToken = sessionToken;

        if(null == sessionToken)
        {
            return;
        }
        else
        {
            if(StringUtils.isNotBlankString(sessionToken) && !sessionToken.equals(pre_token) && !loginSyncing)
            {
                WebViewSyncLoginUtils.requestSyncLogin(this, 3, sessionToken, this);
                loginSyncing = true;
            }
        }
    }

    /**
     * Splits the cookie header for url on ';', trims each entry and takes the first that starts
     * with SessionToken=, removing that prefix. Tokens of five characters or fewer count as
     * absent: SessionToken=abc gives null, SessionToken=abcdef gives abcdef. The match is
     * case-sensitive.
     */
    private String readSessionTokenCookie(String url)
    {
        url.contains("isneedlogin=false");
        String sessionToken = null;
        String cookie = CookieManager.getInstance().getCookie(url);

        if(StringUtils.isNotBlankString(cookie))
        {
            String[] cookies = cookie.split(";");

            for(String itemCookie : cookies)
            {
                itemCookie = itemCookie.trim();
                if(itemCookie.startsWith("SessionToken="))
                {
                    sessionToken = itemCookie.replace("SessionToken=", "");
                    break;
                }
            }

        }

        if(StringUtils.isNotBlankString(sessionToken) && sessionToken.length() > 5)
        {
            return sessionToken.trim();
        }
        else
        {
            return null;
        }

    }

    private void initClockHotelBack(Intent intent)
    {
        // The clock-hotel back view stays hidden but still gets this activity as its click
        // listener; onClick checks for its id.
        clockHotel = intent.getBooleanExtra("isFromClockHotel", false);
        if(clockHotel)
        {
            findViewById(R.id.clock_hotel_back).setVisibility(View.GONE);
            findViewById(R.id.clock_hotel_back).setOnClickListener(new OnClickListenerAgent(this));
        }
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        int id = view.getId();
        if(id == R.id.clock_hotel_back)
        {
        }
    }

    @Override
    public void setHeadTitle(String title)
    {
        // Empty titles leave the current text; one known long title is replaced by a shortened
        // form; failures such as a view of another type are only logged.
        try
        {
            AutoAdjustTextView common_head_title = (AutoAdjustTextView) findViewById(R.id.common_head_title);
            if(!TextUtils.isEmpty(title))
            {
                if("考完了！是时候推送这篇心想事成贴了！".equals(title))
                {
                    title = "考完了！是时候推送这篇...";
                }
                common_head_title.setTextColor(Color.parseColor("#333333"));
                common_head_title.setText(title);
            }
        }
        catch(Exception ex)
        {
            LogWriter.logError("WebViewActivity", "", ex);
        }
    }

    /**
     * The button opens a new WebViewActivity with the given title and url; calling this again
     * replaces the listener and text.
     */
    public void showOkButton(final String title, final String url)
    {
        okButton = (TextView) findViewById(R.id.myelong_personal_center_head_ok);
        okButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }));
        okButton.setText(title);
        okButton.setVisibility(View.VISIBLE);
    }

    public void hideOkButton()
    {
        // Looks the view up again, so it also works when showOkButton was never called.
        okButton = (TextView) findViewById(R.id.myelong_personal_center_head_ok);
        okButton.setVisibility(View.GONE);
    }

    private void initCloseButton(Intent intent)
    {
        // isDisplayClose, default false, shows a close view that finishes the screen, recording a
        // close event first on redlayer screens.
        displayClose = intent.getBooleanExtra("isDisplayClose", false);

        if(displayClose)
        {
            findViewById(R.id.close).setVisibility(View.VISIBLE);
            findViewById(R.id.close).setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(isRedLayer)
                    {
                        MVTTools.recordClickEvent("redlayer", "redlayerclose");
                        MVTTools.CH = "redlayerclose";
                    }
                    finish();
                }
            }));
        }
    }

    /**
     * Reports a page event named after the first path segments of the url.
     */
    private void reportPageEvent(String url)
    {
        if(url == null || url.equals(""))
            return;

        if(url.contains("http://"))
        {
            url = url.replace("http://", "");
        }

        String pagName = "";
        if(!TextUtils.isEmpty(url))
        {
            String[] segs = url.split("/");

            if(segs != null && segs.length > 1)
            {
                if(segs.length == 2)
                {
                    pagName = segs[1];
                }
                else if(segs.length >= 3)
                {
                    String host = segs[2];
                    // Any second segment containing fhotel is reported as fhotel, so all such
                    // pages share one event name.
                    if(host.contains("fhotel"))
                    {
                        // international hotels
                        host = "fhotel";
                    }
                    pagName = segs[1] + "/" + host;
                }

                // The query is cut only when text follows the '?': hotel/list? splits into one
                // piece and keeps its '?'.
                if(pagName.contains("?"))
                {
                    String[] pathSegs = pagName.split("\\?");
                    if(pathSegs.length > 1)
                    {
                        pagName = pathSegs[0];
                    }
                }
            }

            if(!TextUtils.isEmpty(pagName))
            {
                EventReportTools.reportPageEvent(pagName, TabHomeActivity.currentTabName);
            }
        }
    }

    private void initHeadVisibility(Intent intent)
    {
        // isNeedHead defaults to true; false removes the header.
        needHead = intent.getBooleanExtra("isNeedHead", true);
        if(!needHead)
        {
            findViewById(R.id.webview_head).setVisibility(View.GONE);
        }
    }

    private void initTitleBar()
    {
        // Centres the title container in the header and makes the cancel text finish the screen
        // when clicked.
        titleContainer = (LinearLayout) findViewById(R.id.common_title_container);
        cancelButton1 = (TextView) findViewById(R.id.cancel);
        cancelButton1.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        }));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleContainer.setLayoutParams(params);
    }

    private void initShareButton()
    {
        shareButton = (ImageView) findViewById(R.id.ordermanager_hotel_detail_share);
        shareButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without a share URL from loadShareUrl the page's own callshare() function runs;
                // with one, a native share panel is built whose thumbnail, link and short link are
                // all shareUrl and whose texts are fixed.
                if(mWebView != null && !isShare)
                {
                    mWebView.loadUrl("javascript:callshare()");
                }
                if(mWebView != null && isShare && shareUrl != null)
                {
                    ElongShareDic dic = new ElongShareDic();

                    dic.qqShareTitle = "程猫民宿";
                    dic.qqShareMessage = "程猫民宿";

                    dic.wxShareTitle = "程猫民宿";
                    dic.wxShareMessage = "程猫民宿";

                    dic.wxFriendTitle = "程猫民宿";
                    dic.wxFriendMessage = "程猫民宿";

                    String imgUrl = shareUrl;
                    dic.shareThumbImageUrl = imgUrl;

                    dic.shareMessage = "程猫民宿";
                    dic.shareLink = shareUrl;
                    dic.shortLink = shareUrl;

                    dic.desc = "程猫民宿";

                    Gson gson = new Gson();

                    ElongShareLinkAddMsgUI smsShareUI = new ElongShareLinkAddMsgUI(mWebApp.getWebappActivity(), gson.toJson(dic));
                    // Session, copy and SMS sharing are enabled on this panel; the remaining
                    // option is switched off.
                    smsShareUI.setSessionEnabled(true);
                    smsShareUI.setQqEnabled(false);
                    smsShareUI.setCopyEnabled(true);
                    smsShareUI.setSmsEnabled(true);
                    smsShareUI.showSharePanel();
                }
            }
        }));
    }

    private void initKefuButton()
    {
        // Only looks the view up; showKefuButton later shows it and sets what a click loads.
        kefuButton = (ImageView) findViewById(R.id.kefu_img);
    }

    private void initHomeButton()
    {
        homeButton = (ImageView) findViewById(R.id.common_head_home);
        // isShowHomeBtn, default false, decides visibility; clicks only go home when homeType is
        // 1.
        boolean isShowHomeBtn = getIntent().getBooleanExtra("isShowHomeBtn", false);
        homeButton.setVisibility((isShowHomeBtn) ? View.VISIBLE : View.GONE);
        homeButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(homeType == 1)
                {
                    goHome();
                }
            }
        }));
    }

    private void goHome()
    {
        // CLEAR_TOP returns to an existing TabHomeActivity and closes the screens above it; then,
        // if an instance exists, it is asked to switch to tab 3.
        Intent intent = new Intent(this, TabHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if(Integer.valueOf(android.os.Build.VERSION.SDK_INT) > android.os.Build.VERSION_CODES.DONUT)
            overridePendingTransition(0, R.anim.need_push_right_out);
        if(TabHomeActivity.instance != null)
            TabHomeActivity.instance.sendSwitchTabMessage(3);
    }

    public void showHomeButton()
    {
        // Replaces the listener set by initHomeButton, so after this call the home button just
        // finishes the screen.
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        }));
    }

    public void hideHomeButton()
    {
        homeButton.setVisibility(View.GONE);
    }

    public void showShareButton()
    {
        shareButton.setVisibility(View.VISIBLE);
    }

    public void showShareButtonWithCallback()
    {
        // The click reports navRightTag to the page through the WebAppImpl callback handler;
        // setNavBarCallback must have set navBarCall first.
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mWebApp.getWebappCallBackHandler().cbToH5(navBarCall.CBPluginName, navBarCall.CBTagName, navRightTag, null);
            }
        }));

    }

    public void hideShareButton()
    {
        shareButton.setVisibility(View.GONE);
    }

    public void showKefuButton(final String url)
    {
        // Shows the service button; each click loads the given url in this web view.
        kefuButton.setVisibility(View.VISIBLE);
        kefuButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(mWebView != null)
                    mWebView.loadUrl(url);
            }
        }));
    }

    public void hideKefuButton()
    {
        kefuButton.setVisibility(View.GONE);
    }

    public void showCancelButton()
    {
        // Moves the cancel text 130 px from the left, centres it vertically, and relabels it as a
        // close button.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(130, 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        cancelButton1.setLayoutParams(params);
        cancelButton1.setText("关闭");
        cancelButton1.setVisibility(View.VISIBLE);
    }

    public void hideCancelButton()
    {
        cancelButton1.setVisibility(View.GONE);
    }

    public static WebViewActivity getCurrentActivity()
    {
        // Returns the instance last assigned in onCreate, which may differ from the caller's
        // screen.
        return currentActivity;
    }

    @Override
    public void initLayout()
    {
        // Layout for this screen; every view id looked up in this class belongs to it.
        setContentView(R.layout.webview_bridge);
    }

    @Override
    public void clearRequestState()
    {
        // Drops the web view so the null checks in handlers stop acting, resets the shared flight
        // view, marks the screen destroyed, and stops the receiver and timer before the base
        // cleanup.
        mWebView = null;
        if(isFromFlight)
            ElongFlightWebview.getInstance().reset();
        destroyed3 = true;
        if(null != huodongReceiver)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(huodongReceiver);
        }
        if(progressTimer != null)
        {
            progressTimer.cancel();
            progressTimer = null;
        }
        super.clearRequestState();

    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // WebViewObserver callback. Closes the loading dialog and spinner; the first finish also
        // stops the simulated progress, shows 100 and hides the bar after 500 ms, while later
        // finishes skip that because the timer is then null.
        if(mLoadingDialog != null)
        {
            mLoadingDialog.closeDialog();
        }
        findViewById(R.id.pb_webview_loading).setVisibility(View.GONE);

        // Page loaded: stop the simulated progress and jump to 100%
        if(progressTimer != null)
        {
            progressTimer.cancel();
            progressTimer = null;
            mProgress.setProgress(100);
            mProgress.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mProgress.setVisibility(View.GONE);
                }
            }, 500L);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Only http and https URLs are recorded, so pages such as about: or javascript: do not
        // change originalUrl or currentUrl.
        if(url != null && url.startsWith("http"))
        {
            originalUrl = url;
            currentUrl = url;
        }

        // The first start leaves the spinner as it is; every later start hides it. The error view
        // and share button are reset on each start, so a page must ask for sharing again.
        if(firstPageStarted)
        {
            if(mLoadingDialog != null && showLoadingDialog)
            {
            }
            firstPageStarted = false;
        }
        else
        {
            findViewById(R.id.pb_webview_loading).setVisibility(View.GONE);
        }
        findViewById(R.id.webview_error).setVisibility(View.GONE);
        hideShareButton();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        // After clearRequestState no views are touched.
        if(destroyed3)
        {
            return;
        }
        // Closes and drops the loading dialog and shows the webview_error view, which the next
        // onPageStarted hides.
        if(mLoadingDialog != null)
        {
            mLoadingDialog.closeDialog();
            mLoadingDialog = null;
        }
        findViewById(R.id.webview_error).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Closes the loading dialog and resets the static WebViewJsInteraction.isShareToJs flag
        // whenever the screen leaves the foreground.
        if(mLoadingDialog != null)
        {
            mLoadingDialog.closeDialog();
        }

        WebViewJsInteraction.isShareToJs = false;
    }

    @Override
    public void goBack()
    {
        // Back order: app=backapp in the latest page URL leaves the screen, app=home routes home,
        // then web history is used; without history goBackHome routes home, otherwise the base
        // back runs, recording a close on redlayer screens. Without an originalUrl the history
        // step is skipped.
        if(mLoadingDialog != null)
        {
            mLoadingDialog.closeDialog();
            mLoadingDialog = null;
        }
        if(originalUrl != null)
        {
            if(originalUrl.contains("app=backapp"))
            {
                super.goBack();
                return;
            }
            else if(originalUrl.contains("app=home"))
            {
                RouteCenter.route(mContext, RouteConfig.Home.getRoutePath());
                return;
            }

            if(mWebView != null && mWebView.canGoBack())
            {
                hideShareButton();
                mWebView.goBack();
                return;
            }
        }
        if(goBackHome)
        {
            RouteCenter.route(mContext, RouteConfig.Home.getRoutePath());
            return;
        }

        if(isRedLayer)
        {
            MVTTools.recordClickEvent("redlayer", "redlayerclose");
            MVTTools.CH = "redlayerclose";
        }

        super.goBack();
    }

    @Override
    public void onJump(String url)
    {
        // URLs without '?' are ignored after currentUrl is updated for http(s) jumps; the text
        // between the first and second '?' is passed on as the query.
        String[] pathSegs = url.split("[?]");
        if(url != null && url.startsWith("http"))
        {
            currentUrl = url;
        }
        if(pathSegs.length < 2)
        {
            return;
        }

        String query = pathSegs[1];

        handleJump(url, query);
    }

    private void handleJump(String url, String query)
    {
        // The app parameter picks a native target; a blank value shows an error message and
        // nothing else happens. Values no branch names fall through to reloading currentUrl.
        urlParams = WebViewHelper.parseUrlParam(query);
        String targetPage = urlParams.get("app");

        if(StringUtils.isBlankString(targetPage))
        {
            Utils.showInfo(this, null, "跳转参数错误");
            return;
        }

        // Home and hotel search pages are not handled here
        if(targetPage.equalsIgnoreCase("home"))
        {

        }
        else if(targetPage.equalsIgnoreCase("hotelsearch"))
        {

        }
        // Hotel list
        else if(targetPage.equalsIgnoreCase("hotellist"))
        {
            // Hotel list: a plugin intent receives the search built from the URL as JSON, plus the
            // sort type and search type 0; if the plugin cannot be found nothing opens.
            Intent intent;
            try
            {
                intent =
                        Mantis.getPluginIntent(this, RouteConfig.HotelListActivity.getPackageName(), RouteConfig.HotelListActivity.getAction());

            }
            catch(PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
                return;
            }
            String searchEntranceId = "";
            String searchActivityId = "";
            if(!TextUtils.isEmpty(urlParams.get(AppConstants.searchEntranceIdKey)))
            {
                searchEntranceId = urlParams.get(AppConstants.searchEntranceIdKey);
            }
            if(!TextUtils.isEmpty(urlParams.get(AppConstants.searchActivityIdKey)))
            {
                searchActivityId = urlParams.get(AppConstants.searchActivityIdKey);
            }

            HotelSearchParam searchParam = new HotelSearchParam();
            String chk = urlParams.get("checkindate");
            String cho = urlParams.get("checkoutdate");
            // Dates are yyyy-MM-dd, with one subtracted from the month for Calendar's zero-based
            // months. Both before today gives today and tomorrow; check-in before today with
            // check-out after today gives today and the given check-out; anything else, including
            // check-out equal to today, keeps both. With fewer than three parts the calendars stay
            // as getCalendarInstance returned them.
            if(!Utils.isEmptyString(chk) && !Utils.isEmptyString(cho))
            {
                Calendar todayCal = CalendarUtils.getCalendarInstance();
                Calendar chkCal = CalendarUtils.getCalendarInstance();
                Calendar chlCal = CalendarUtils.getCalendarInstance();
                String[] ichks = chk.split("-");
                String[] ichls = cho.split("-");
                if(ichks != null && ichks.length > 2 && ichls != null && ichls.length > 2)
                {
                    chkCal.set(Integer.parseInt(ichks[0]), Integer.parseInt(ichks[1]) - 1, Integer.parseInt(ichks[2]));
                    chlCal.set(Integer.parseInt(ichls[0]), Integer.parseInt(ichls[1]) - 1, Integer.parseInt(ichls[2]));
                }

                if(CalendarUtils.compareDate(chkCal, todayCal) < 0 && CalendarUtils.compareDate(chlCal, todayCal) < 0)
                {
                    searchParam.CheckInDate = todayCal;
                    Calendar tomorrow = CalendarUtils.getCalendarInstance();
                    tomorrow.add(Calendar.DATE, 1);
                    searchParam.CheckOutDate = tomorrow;
                }
                else if(CalendarUtils.compareDate(chkCal, todayCal) < 0 && CalendarUtils.compareDate(chlCal, todayCal) > 0)
                {
                    searchParam.CheckInDate = todayCal;
                    searchParam.CheckOutDate = chlCal;
                }
                else
                {
                    searchParam.CheckInDate = chkCal;
                    searchParam.CheckOutDate = chlCal;
                }
            }

            // CityID is looked up from the city name; Filter, MutilpleFilter and IsAroundSale take
            // fixed values.
            searchParam.CityName = urlParams.get("cityname");
            searchParam.CityID = CityDataUtil.getCityIdByName(this, searchParam.CityName);
            searchParam.Filter = 0;
            searchParam.MutilpleFilter = 1460;
            searchParam.IsAroundSale = false;

            if(!TextUtils.isEmpty(urlParams.get("sug")))
            {
                searchParam.IntelligentSearchText = urlParams.get("sug");
            }

            if(!TextUtils.isEmpty(urlParams.get("starcode")))
            {
                searchParam.StarCode = urlParams.get("starcode");
            }

            if(!TextUtils.isEmpty(urlParams.get("lowestprice")))
            {
                try
                {
                    // Non-numeric prices and sort types are ignored rather than stopping the jump.
                    searchParam.LowestPrice = Integer.valueOf(urlParams.get("lowestprice"));
                }
                catch(Exception e)
                {
                }
            }

            if(!TextUtils.isEmpty(urlParams.get("highestprice")))
            {
                try
                {
                    searchParam.HighestPrice = Integer.valueOf(urlParams.get("highestprice"));
                }
                catch(Exception e)
                {
                }
            }

            if(StringUtils.isNotBlankString(searchEntranceId))
                searchParam.setSearchEntranceId(searchEntranceId);
            if(StringUtils.isNotBlankString(searchActivityId))
                searchParam.setSearchActivityId(searchActivityId);

            String hotellistParam = JSON.toJSONString(searchParam);
            intent.putExtra("HotelSearchParam", hotellistParam);

            int curSortType = 0;
            if(!TextUtils.isEmpty(urlParams.get("sorttype")))
            {
                try
                {
                    curSortType = Integer.valueOf(urlParams.get("sorttype"));
                    intent.putExtra("curSortType", curSortType);
                }
                catch(Exception e)
                {
                }
            }

            String if_ = urlParams.get("if");

            if(!TextUtils.isEmpty(if_))
            {
                MVTTools.setIF(if_);
                Savior.getInstance().setInnerfrom(if_);
            }

            intent.putExtra("search_type", 0);
            startActivity(intent);
        }
        // Hotel details
        else if(targetPage.equalsIgnoreCase("hoteldetail"))
        {

            String[] pathSegs = url.split("/");
            String hotelId = "";
            if(5 < pathSegs.length)
            {
                hotelId = pathSegs[5];
            }
            String cio = urlParams.get("checkindate");
            String coo = urlParams.get("checkoutdate");
            String refFrom = urlParams.get("ref");
            String atype = urlParams.get("atype");
            String aid = urlParams.get("aid");
            // Missing check-in or check-out, or a check-in that isPastDate reports as past, become
            // today and tomorrow in yyyyMMdd form.
            if(Utils.isEmptyString(cio) || Utils.isEmptyString(coo) || isPastDate(cio))
            {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                cio = Utils.formatDateString("yyyyMMdd", instance.getTime());
                instance.add(Calendar.DATE, 1);
                coo = Utils.formatDateString("yyyyMMdd", instance.getTime());
            }

            String if_ = urlParams.get("if");

            if(!TextUtils.isEmpty(if_))
            {
                MVTTools.setIF(if_);
                Savior.getInstance().setInnerfrom(if_);
            }

            if(!Utils.isEmptyString(hotelId))
            {
                TabHomeActivity.openHotelDetailsH5(this, hotelId, cio, coo, 1007, refFrom, atype, aid);
            }
        }
        else if(targetPage.equalsIgnoreCase("ihoteldetail"))
        {
            // Same position as hoteldetail, with any query cut off: .../detail/456?x=1 gives 456.
            // The dates come from the camel-case checkInDate and checkOutDate keys.
            String theOrgHotelId = "";
            String[] pathSegs = url.split("/");
            if(5 < pathSegs.length)
            {
                theOrgHotelId = pathSegs[5];
            }
            if(theOrgHotelId.contains("?"))
            {
                theOrgHotelId = theOrgHotelId.substring(0, theOrgHotelId.indexOf("?"));
            }

            String cio = urlParams.get("checkInDate");
            String coo = urlParams.get("checkOutDate");
            String refFrom = urlParams.get("ref");

            if(!Utils.isEmptyString(theOrgHotelId))
            {
                TabHomeActivity.openHotelRestructDetails(this, theOrgHotelId, cio, coo, refFrom);
            }
        }
        else if(targetPage.equalsIgnoreCase("hotelorder"))
        {
            // Load the hotel details, then open the order page
            hotelOrderParam = WebViewHelper.initHotelOrderSubmitPara(urlParams);
            // Builds the order and detail parameters from the URL and fetches hotel details by
            // room group; request code 1 brings the result to showHotelOrder through
            // handleTaskResult.
            hotelInfoParam = WebViewHelper.initHotelDetailPara(urlParams);
            JSONObject param = (JSONObject) JSON.toJSON(hotelInfoParam);
            param.put("isNewJavaApi", true);
            param.put("isGetRequest", true);
            param.put("Key", AppConstants.hotelApiKey);
            JSONAsyncTask asyncTask =
                    JSONAsyncTask.execute(this, 1, AppConstants.hotelServerUrl, "getHotelDetailByRoomGroup", param, this, 0, 0);
            addTask(asyncTask);
        }
        else if(targetPage.equalsIgnoreCase("tuandetail"))
        {

            // Groupon detail is opened by WebViewHelper straight from the URL.
            WebViewHelper.gotoGrouponDetails(WebViewActivity.this, url);

        }
        else if(targetPage.equalsIgnoreCase("tuanorder"))
        {
            // Requests groupon details with request code 2, which handleTaskResult passes to
            // showGrouponDetail.
            this.requestGrouponDetail(url);
        }
        else if(targetPage.equalsIgnoreCase("edithotelOrder"))
        {

            // Returns OrderNo to the caller with RESULT_OK and leaves through the base goBack,
            // skipping this class's history handling.
            String orderNo = urlParams.get("OrderNo");

            Intent intent = new Intent();
            intent.putExtra("OrderNo", orderNo);
            setResult(RESULT_OK, intent);

            super.goBack();
            return;
        }
        else if(targetPage.equalsIgnoreCase("logout"))
        {
            // A logged-out user reloads the current page without a session token; a logged-in user
            // is sent to settings with request code 4, whose result reloads only if the user
            // logged out there.
            if(User.getInstance() == null || !User.getInstance().isLogin())
            {
                String logoutUrl = buildLoadUrl(false);
                mWebView.loadUrl(logoutUrl);
            }
            else
            {
                RouteCenter.routeForResult(this, RouteConfig.SettingActivity.getRoutePath(), 4);
            }
        }
        else if(targetPage.equalsIgnoreCase("login") || targetPage.equalsIgnoreCase("getsessiontoken"))
        {
            // Not logged in: the login screen opens with request code 2. Logged in: the current
            // page reloads with the session token added by buildLoadUrl.
            if(User.getInstance() == null || !User.getInstance().isLogin())
            {
                UIRouter.getInstance().openUri(this, RouteConfig.LoginActivity.getRoutePath(), 2);
            }
            else
            {
                String loginUrl = buildLoadUrl(true);
                mWebView.loadUrl(loginUrl);
            }

        }
        // Ticket home
        else if(targetPage.equals("ticketHome"))
        {
            try
            {
                Intent intent =
                        Mantis.getPluginIntentByClass(this, "com.velralio.android.tickets", "TicketHomeActivity");

                // Every parameter except app is passed to the ticket screen as a string extra
                // under its own name.
                Set<String> keySet = urlParams.keySet();
                for(String key : keySet)
                {

                    if(key.equals("app"))
                    {
                        continue;
                    }
                    else
                    {
                        intent.putExtra(key, urlParams.get(key));
                    }
                }
                startActivity(intent);

            }
            catch(PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        // Ticket details
        else if(targetPage.equals("ticketDetail"))
        {
            try
            {
                Intent intent =
                        Mantis.getPluginIntentByClass(this, "com.velralio.android.tickets", "TicketDetailActivity");
                // sceneryId is passed only when non-empty; the ticket detail screen opens either
                // way.
                String placeid = urlParams.get("sceneryId");
                if(null == placeid || placeid.equals(""))
                {

                }
                else
                {

                    intent.putExtra("sceneryId", placeid);
                }
                startActivity(intent);
            }
            catch(PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        // Ticket list
        else if(targetPage.equals("ticketList"))
        {
            try
            {
                Intent intent =
                        Mantis.getPluginIntentByClass(this, "com.velralio.android.tickets", "TicketListActivity");

                Set<String> keySet = urlParams.keySet();
                for(String key : keySet)
                {

                    if(key.equals("app"))
                    {
                        continue;
                    }
                    else
                    {
                        intent.putExtra(key, urlParams.get(key));
                    }
                }
                startActivity(intent);
            }
            catch(PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        else if(targetPage.equals("ticketSearch"))
        {
            try
            {
                Intent intent =
                        Mantis.getPluginIntentByClass(this, "com.velralio.android.tickets", "TicketSearchActivity");

                Set<String> keySet = urlParams.keySet();
                for(String key : keySet)
                {

                    if(key.equals("app"))
                    {
                        continue;
                    }
                    else
                    {
                        intent.putExtra(key, urlParams.get(key));
                    }
                }
                startActivity(intent);
            }
            catch(PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // directly load url
            String loadUrl = currentUrl;
            // For a logged-in user the URL is rebuilt with session token, channel and client
            // parameters; otherwise currentUrl loads unchanged.
            if(User.getInstance() != null && User.getInstance().isLogin())
            {
                loadUrl = buildLoadUrl(true);
            }

            mWebView.loadUrl(loadUrl);
        }
    }

    /**
     * Dates before today count as past.
     *
     * @param newDate yyyy-MM-dd
     * @return true when before today, false otherwise
     */
    private boolean isPastDate(String newDate)
    {
        // Empty input and parse failures count as past; otherwise the answer is true only when
        // Utils.getDaysBetween returns a negative count for the date against now.
        if(TextUtils.isEmpty(newDate))
        {
            return true;
        }
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(newDate);
            Calendar newCal = Calendar.getInstance();
            newCal.setTime(date);
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTimeInMillis(System.currentTimeMillis());

            int days = Utils.getDaysBetween(newCal, currentCal);
            if(days < 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch(ParseException e)
        {
            LogWriter.logError("WebViewActivity", "", e);
            return true;
        }
    }

    public FromWhat getSourceType()
    {
        // Classifies currentPageUrl by host: the first two host checks give xiecheng, the
        // following ones give tongcheng, and everything else gives elong, as does a null URL or
        // one that fails to parse, such as an empty string.
        if(null == currentPageUrl)
            return FromWhat.elong;

        Utils.getAppSwitch("ctripVacation", false);
        try
        {
            URL MyURL = new URL(currentPageUrl);
            String host = MyURL.getHost();
            if(null == host)
            {
                return FromWhat.elong;
            }

            if(isHostOf(host, "ctripcorp.com"))
            {
                return FromWhat.xiecheng;
            }

            if(isHostOf(host, "ctrip.com"))
            {
                return FromWhat.xiecheng;
            }
            if(isHostOf(host, "m.ly.com"))
            {
                return FromWhat.tongcheng;

            }
            if(isHostOf(host, "tourismfintech.com"))
            {
                return FromWhat.tongcheng;
            }
            if(host.endsWith(".ly.com"))
            {
                return FromWhat.tongcheng;
            }
            if(IConfig.isEnabled() && isHostOf(host, "me.ly.com"))
            {
                return FromWhat.tongcheng;

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return FromWhat.elong;
        }
        return FromWhat.elong;
    }

    static boolean isHostOf(String host, String domain)
    {
        // True for the domain itself or any subdomain, false for a longer name that only shares
        // the ending: a.example.org under example.org is true, myexample.org under example.org is
        // false.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private boolean isLoggedIn()
    {
        boolean isLogin = false;
        if(User.getInstance() != null && User.getInstance().isLogin())
            isLogin = true;
        return isLogin;
    }

    public void callbackOrLogin(String callback, String url)
    {
        // Logged in: the callback gets error 0 and the url loads now. Otherwise the url waits in
        // pendingJumpUrl and login opens with request code 6, whose result answers the callback
        // and loads it.
        if(isLoggedIn())
        {
            JSONObject result = new JSONObject();
            result.put("error", 0);
            jsInteraction.callbackJs(callback, result.toJSONString());
            mWebView.loadUrl(url);
        }
        else
        {
            pendingJumpUrl = url;
            loginForResult(callback, 6);
        }
    }

    public void requestLogin(String callback)
    {
        // Opens login with request code 2, or answers at once when the user is already logged in.
        loginForResult(callback, 2);
    }

    private void loginForResult(String callback, int requestCallbackOrLogin)
    {
        // Already logged in: replies per source type with data serialised by fastjson; the
        // xiecheng and tongcheng cases need a partner ticket and, when none is stored, fetch one
        // with request codes 5 and 6 after saving the callback in webjsClient for
        // handleTaskResult. Not logged in: the callback is saved and login opens with the given
        // request code.
        if(User.getInstance() != null && User.getInstance().isLogin())
        {
            ApptojsLoginResult loginResult = new ApptojsLoginResult();
            loginResult.setError(0);
            LoginData data = new LoginData();
            FromWhat sourceType = getSourceType();
            switch(sourceType)
            {
                case elong:
                    data.setSession_token(User.getInstance().getSessionToken());
                    data.setCardno("" + User.getInstance().getCardNo());
                    loginResult.setData(data);
                    String sessionToken = JSON.toJSONString(loginResult);
                    jsInteraction.callbackJs(callback, sessionToken);
                    break;
                case xiecheng:
                    String hasLogin = User.getInstance().getStarTicket();
                    if(StringUtils.isNotBlankString(hasLogin))
                    {
                        data.setSession_token("");
                        data.setCardno("");
                        data.setTicket(hasLogin);
                        loginResult.setData(data);
                        String loginAuth = JSON.toJSONString(loginResult);
                        String expires = "" + User.getInstance().getStarTicketExpirationTime();
                        // The ticket cookie is written before the page is answered, so its next
                        // request can carry it.
                        setCtripCookie(currentPageUrl, expires, hasLogin);
                        jsInteraction.callbackJs(callback, loginAuth);
                    }
                    else
                    {
                        webjsClient.setCallback(callback);
                        LoginStarTicketUtils.requestTicket(this, 5, this, 0);
                    }
                    break;
                case tongcheng:
                    String ticket = User.getInstance().getTCTicket();
                    if(StringUtils.isNotBlankString(ticket))
                    {
                        data.setSession_token(User.getInstance().getSessionToken());
                        data.setCardno("" + User.getInstance().getCardNo());
                        data.setTicket(ticket);
                        loginResult.setData(data);
                        String ticketAuth = JSON.toJSONString(loginResult);
                        WebviewUtils.addTongChengCookies(mWebView, currentPageUrl);
                        jsInteraction.callbackJs(callback, ticketAuth);
                    }
                    else
                    {
                        webjsClient.setCallback(callback);
                        LoginStarTicketUtils.requestTicket(this, 6, this, 1);
                    }
                    break;
                default:

                    break;
            }
        }
        else
        {
            webjsClient.setCallback(callback);
            UIRouter.getInstance().openUri(this, RouteConfig.LoginActivity.getRoutePath(), requestCallbackOrLogin);
        }
    }

    public void callbackLoginState(String callback)
    {
        // Same replies as loginForResult, but a logged-out user gets error 0 with an empty session
        // token and card number instead of a login screen.
        ApptojsLoginResult loginResult = new ApptojsLoginResult();
        LoginData data = new LoginData();
        loginResult.setData(data);
        loginResult.setError(0);
        if(User.getInstance().isLogin())
        {
            FromWhat sourceType = getSourceType();
            switch(sourceType)
            {
                case elong:
                    data.setSession_token(User.getInstance().getSessionToken());
                    data.setCardno("" + User.getInstance().getCardNo());

                    String loginResultStr = JSON.toJSONString(loginResult);
                    jsInteraction.callbackJs(callback, loginResultStr);
                    break;
                case xiecheng:
                    String hasLogin = User.getInstance().getStarTicket();
                    if(StringUtils.isNotBlankString(hasLogin))
                    {
                        data.setSession_token("");
                        data.setCardno("");
                        data.setTicket(hasLogin);
                        loginResult.setData(data);
                        String loginAuth = JSON.toJSONString(loginResult);
                        String expires = "" + User.getInstance().getStarTicketExpirationTime();
                        setCtripCookie(currentPageUrl, expires, hasLogin);
                        jsInteraction.callbackJs(callback, loginAuth);
                    }
                    else
                    {
                        webjsClient.setCallback(callback);
                        LoginStarTicketUtils.requestTicket(this, 5, this, 0);
                    }
                    break;
                case tongcheng:
                    String ticket = User.getInstance().getTCTicket();
                    if(StringUtils.isNotBlankString(ticket))
                    {
                        data.setSession_token(User.getInstance().getSessionToken());
                        data.setCardno("" + User.getInstance().getCardNo());
                        data.setTicket(ticket);
                        loginResult.setData(data);
                        String ticketAuth = JSON.toJSONString(loginResult);
                        WebviewUtils.addTongChengCookies(mWebView, currentPageUrl);
                        jsInteraction.callbackJs(callback, ticketAuth);
                    }
                    else
                    {
                        webjsClient.setCallback(callback);
                        LoginStarTicketUtils.requestTicket(this, 6, this, 1);
                    }
                    break;
                default:
                    break;
            }
        }
        else
        {
            data.setCardno("");
            data.setSession_token("");
            String loginResultStr = JSON.toJSONString(loginResult);
            jsInteraction.callbackJs(callback, loginResultStr);
        }
    }

    private String buildLoadUrl(boolean needSessionToken)
    {
        String[] arr = currentUrl.split("[?]");
        if(StringUtils.isBlankString(currentUrl) || arr.length < 2)
        {
            return "";
        }
        String host = arr[0];
        String query = arr[1];

        Map<String, String> params = WebViewHelper.parseUrlParam(query);
        boolean first = true;
        for(String key : params.keySet())
        {
            if(StringUtils.isBlankString(key) || key.equalsIgnoreCase("app") || key.equalsIgnoreCase("sessiontoken")
                    || key.equalsIgnoreCase("ref") || key.equalsIgnoreCase("clienttype") || key.equalsIgnoreCase("version"))
            {
                continue;
            }
            if(first)
            {
                host += ("?" + key + "=" + params.get(key));
                first = false;
            }
            else
                host += ("&" + key + "=" + params.get(key));
        }

        // ref is added whenever a query was found, so the parameters after it can start with '&'.
        if(first)
        {
            host += ("?ref=" + Utils.getChannelID());
        }
        else
            host += ("&ref=" + Utils.getChannelID());

        if(needSessionToken && User.getInstance() != null)
        {
            host += ("&sessiontoken=" + User.getInstance().getSessionToken());
        }
        host += "&clienttype=android";

        // append the app version
        try
        {
            // The version text comes from the package's versionName put through the
            // version_pattern string; on failure it is left out and the error reported.
            host += ("&version=" + String.format(getString(R.string.version_pattern), getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        }
        catch(Exception ex)
        {
            LogWriter.reportException(ex, 0);
        }

        return host;
    }

    @Override
    public void handleTaskResult(BaseAsyncTask task, Object result)
    {
        // A false from showResultDialog stops here, before the base handler. Request codes: 1
        // hotel details, 2 groupon details, 3 login sync, 4 user info, 5 and 6 partner tickets for
        // the xiecheng and tongcheng flows, 8 the ticket fetched after request 12.
        int type = task.getTaskType();
        int requestType = task.getRequestCode();
        boolean ret = this.showResultDialog(result, new Object[0]);

        if(!ret)
        {
            return;
        }

        switch(type)
        {
            case 0:
                switch(requestType)
                {
                    case 1:
                        showHotelOrder(result);
                        break;
                    case 2:
                        showGrouponDetail(result);
                        break;
                    case 3:
                        // Clears loginSyncing, saves the synced login with syncToken, then fetches
                        // the user's info with request code 4.
                        loginSyncing = false;
                        if(User.getInstance().isLogin())
                        {
                            Toast.makeText(this, "已为您切换为最新账号哦！", Toast.LENGTH_SHORT).show();
                        }
                        WebViewSyncLoginUtils.saveLoginInfo(WebViewActivity.this, (JSONObject) result, syncToken);
                        WebViewSyncLoginUtils.requestUserInfo(WebViewActivity.this, 4, WebViewActivity.this);
                        break;
                    case 4:
                        WebViewSyncLoginUtils.handleUserInfo((JSONObject) result, WebViewActivity.this);
                        break;

                    // ticket for the ctrip pages
                    case 5:
                        // The fetched ticket is stored first; the callback saved by loginForResult
                        // or callbackLoginState is answered only if a ticket is now present.
                        LoginStarTicketUtils.storeTicketInfo((JSONObject) result);
                        String callback = webjsClient.getCallback();
                        if(null != callback && !callback.equals(""))
                        {
                            String sa_auth = User.getInstance().getStarTicket();
                            if(null != sa_auth && !sa_auth.equals(""))
                            {
                                ApptojsLoginResult loginResult = new ApptojsLoginResult();
                                loginResult.setError(0);
                                LoginData data = new LoginData();
                                data.setSession_token("");
                                data.setCardno("");
                                data.setTicket(sa_auth);
                                String expires = "" + User.getInstance().getStarTicketExpirationTime();
                                setCtripCookie(currentPageUrl, expires, sa_auth);
                                loginResult.setData(data);
                                String loginAuth = JSON.toJSONString(loginResult);
                                jsInteraction.callbackJs(callback, loginAuth);
                            }
                        }
                        break;
                    // ticket for the tongcheng pages
                    case 6:
                        LoginStarTicketUtils.storeTicketInfo((JSONObject) result);
                        String callback_ = webjsClient.getCallback();
                        if(null != callback_ && !callback_.equals(""))
                        {
                            String TCTicket = User.getInstance().getTCTicket();
                            if(null != TCTicket && !TCTicket.equals(""))
                            {
                                ApptojsLoginResult loginResult = new ApptojsLoginResult();
                                loginResult.setError(0);
                                LoginData data = new LoginData();
                                data.setSession_token("");
                                data.setCardno("");
                                data.setTicket(TCTicket);
                                WebviewUtils.addTongChengCookies(mWebView, currentPageUrl);
                                loginResult.setData(data);
                                String loginAuth = JSON.toJSONString(loginResult);
                                jsInteraction.callbackJs(callback_, loginAuth);
                            }
                        }
                        break;
                    // tongcheng ticket fetched: report the login to the page
                    case 8:
                        // notifyLoginCallback replies only once both the ticket and the member id
                        // exist, so it may do nothing here.
                        notifyLoginCallback();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        super.handleTaskResult(task, result);
    }

    private void requestGrouponDetail(String url)
    {
        // The URL must contain '?' and a numeric prodid; otherwise the array index or
        // Integer.valueOf throws before the try block.
        String[] arr = url.split("[?]");
        Map<String, String> params = WebViewHelper.parseUrlParam(arr[1]);

        int productId = Integer.valueOf(params.get("prodid"));
        JSONObject requestBody = JSONInterfaceManager.getGetRequest();
        try
        {
            requestBody.put("ProdId", productId);
            requestBody.put("IsContainRoomTypes", true);
            requestBody.put("IsContainCompressedPhotos", true);
            requestBody.put("IsContainOriginalPhotos", false);
            requestBody.put("IsContainPromotion", true);
            requestBody.put("IsContainStores", true);
            requestBody.put("IsContainCalender", true);
            requestBody.put("IsContainCategories", true);
            requestBody.put("containsStoresType", 1);
            requestBody.put("IsContainProductAdditionRelations", true);
            requestBody.put("IsContainStoreAdditionRelations", true);

            JSONAsyncTask task =
                    JSONAsyncTask.execute(this, 2, AppConstants.tuanUrl, "productDetail", requestBody, this, 0, 0);
            addTask(task);

        }
        catch(Exception e)
        {
            LogWriter.logError("", "", e);
        }

    }

    /**
     * Builds the groupon entity from the product details and asks for login if needed.
     *
     * @param result
     */
    private void showGrouponDetail(Object result)
    {
        // Builds a LocalGrouponEntity whose title is tip text joined with <br/> tags, then opens
        // login with request code 1 for logged-out users. A missing ProductDetail or a LeftTime
        // that rounds below zero shows the overdue message instead.
        JSONObject grouponResponse = (JSONObject) result;
        JSONObject productDetail = grouponResponse.getJSONObject("ProductDetail");
        if(Utils.isEmptyString(productDetail))
        {
            Utils.showInfo(this, null, getString(R.string.groupon_product_overdue));
            return;
        }
        // Math.round rounds halves up: LeftTime -0.4 gives 0 and stays on sale, -0.6 gives -1 and
        // counts as overdue.
        if(Math.round(productDetail.getDoubleValue("LeftTime")) < 0L)
        {
            Utils.showInfo(this, null, getString(R.string.groupon_product_overdue));
            return;
        }
        grouponEntity = new LocalGrouponEntity();
        String useDate =
                Utils.formatJSONDate("yyyy年MM月dd日",
                        productDetail.getString("StartAvailableDate")) + "-"
                        + Utils.formatJSONDate("yyyy年MM月dd日", productDetail.getString("EndAvailableDate"));
        grouponEntity.setUsableDate(useDate);
        String aheadTips = "";

        aheadTips +=
                ("券使用有效期：" + Utils.formatJSONDate("yyyy年MM月dd日",
                        productDetail.getString("StartAvailableDate"))
                        + " - " + Utils.formatJSONDate("yyyy年MM月dd日",
                        productDetail.getString("EndAvailableDate")));

        int aheadDay = productDetail.getIntValue("AheadDays");
        if(aheadDay > 0)
        {
            aheadTips += ("<br/>预约提醒：为保证质量，请至放提前" + aheadDay + "天预约");
        }

        String qiandianUrl = productDetail.getString("QiandianUrl");

        grouponEntity.setQiandianUrl(qiandianUrl);

        String notApplicableDate = productDetail.getString("NotApplicableDate");
        if(!Utils.isEmptyString(notApplicableDate))
        {
            aheadTips += ("<br/>券不可使用日期：有效期内" + notApplicableDate + "不可用");
        }

        String phoneTips = "";
        String manybe = productDetail.getString("ContactPhone");
        // A contact starting with a digit is treated as a phone number; otherwise the tip says
        // phone booking is not offered, linking qiandianUrl when present. AheadDays above zero
        // adds the advance-booking note in both cases.
        if(!"".equals(manybe))
        {
            // A phone number starts with a digit; otherwise offer the booking link
            char a = manybe.charAt(0);
            if(Character.isDigit(a))
            {
                phoneTips = "预约提醒：" + productDetail.getString("ContactPhone");
                if(productDetail.getIntValue("AheadDays") > 0)
                {
                    phoneTips += ("  为保证服务质量，请至少提前" + productDetail.getIntValue("AheadDays") + "天预订");

                }
            }
            else
            {
                if(StringUtils.isNotBlankString(qiandianUrl))
                {

                    phoneTips =
                            "本产品不支持电话预约," + "<a href=\"" + (qiandianUrl) + "\">请点击预约</a>";
                }
                else
                {
                    phoneTips = "本产品不支持电话预约";
                }
                if(productDetail.getIntValue("AheadDays") > 0)
                {
                    phoneTips += ("  为保证服务质量，请至少提前" + productDetail.getIntValue("AheadDays") + "天预订");

                }
            }
            aheadTips += ("<br/>" + phoneTips);
        }

        String bedTypes = "";
        String internetServices = "";
        String scenes = "";
        String storeAdditionNameCn = "";
        String specialThips = "";
        // InvoiceMode 0 uses the hotel's own tip, 1 names the app as the issuer.
        if(productDetail.getIntValue("InvoiceMode") == 0)
        {
            // invoice issued by the hotel
            invoiceTips = productDetail.getString("HotelInvoiceModeTips");
        }
        else if(productDetail.getIntValue("InvoiceMode") == 1)
        {
            // invoice issued by the app
            invoiceTips = "发票：本产品发票由" + AppInfoUtil.getAppName(mContext) + "提供";
        }

        // Version 3 builds the tips from addition and store relations; other versions append the
        // older text fields.
        if(productDetail.getIntValue("Version") == 3)
        {
            JSONArray productList = productDetail.getJSONArray("ProductAdditionRelations");
            String hotelServices = "";
            String roomArea = "";
            String roomTypeNames = "";
            for(int i = 0; i < productList.size(); i++)
            {
                JSONObject productAddition = productList.getJSONObject(i);
                if(productAddition != null)
                {
                    String productAdditionTypeCode = productAddition.getString("ProductAdditionType");
                    String productAdditionNameCn = productAddition.getString("ProductAdditionNameCn");
                    String productAdditionNameEn = productAddition.getString("ProductAdditionNameEn");
                    String productAdditionValue = productAddition.getString("ProductAdditionValue");

                    productAddition.getString("ProductAdditionTypeName");

                    if("InternetService".equals(productAdditionTypeCode))
                    {
                        // Names of one kind are joined with a full-width comma: BedType entries A
                        // and B give A，B.
                        internetServices += ((("".equals(internetServices)) ? "" : "，") + productAdditionNameCn);
                    }
                    else if("BedType".equals(productAdditionTypeCode))
                    {
                        bedTypes += ((("".equals(bedTypes)) ? "" : "，") + productAdditionNameCn);
                    }

                    else if("Scene".equals(productAdditionTypeCode))
                    {
                        scenes += ((("".equals(scenes)) ? "" : "，") + productAdditionNameCn);
                    }
                    else if("SpecialTips".equals(productAdditionTypeCode))
                    {
                        // SpecialTips values are concatenated without a separator; RoomArea keeps
                        // only the last value, followed by the square-metre unit.
                        specialThips += productAdditionValue;
                    }
                    else if("HotelExclusive".equals(productAdditionTypeCode) && "RoomTypeName".equals(productAdditionNameEn))
                    {
                        roomTypeNames += ((("".equals(roomTypeNames)) ? "" : "，") + productAdditionValue);
                    }
                    else if("HotelExclusive".equals(productAdditionTypeCode) && "RoomArea".equals(productAdditionNameEn))
                    {
                        roomArea = productAdditionValue + "平方米";
                    }

                    else if("HotelExclusive".equals(productAdditionTypeCode) && "HotelService".equals(productAdditionNameEn))
                    {
                        hotelServices +=
                                ((("".equals(hotelServices)) ? "" : "，") + productAdditionValue);
                    }
                }
            }

            // Store addition names are joined with the same comma and listed as facilities.
            JSONArray productStoreList = productDetail.getJSONArray("StoreAdditionRelations");
            for(int i = 0; i < productStoreList.size(); i++)
            {
                JSONObject storeAddition = productStoreList.getJSONObject(i);
                if(storeAddition != null)
                {
                    String productStoreTypeCode = storeAddition.getString("StoreAdditionNameCn");
                    storeAdditionNameCn += ((("".equals(storeAdditionNameCn)) ? "" : "，") + productStoreTypeCode);
                }
            }

            if(!"".equals(roomTypeNames))
                aheadTips += ("<br/>房型：" + roomTypeNames);
            if(!"".equals(bedTypes))
                aheadTips += ("<br/>床类：" + bedTypes);
            if(!"".equals(internetServices))
                aheadTips += ("<br/>上网服务：" + internetServices);
            if(!"".equals(roomArea))
                aheadTips += ("<br/>房屋面积：" + roomArea);
            if(!"".equals(scenes))
                aheadTips += ("<br/>景观：" + scenes);
            if(!"".equals(invoiceTips))
                aheadTips += ("<br/>" + invoiceTips);

            if(!"".equals(storeAdditionNameCn))
                aheadTips += ("<br/>酒店设施：" + storeAdditionNameCn);
            if(!"".equals(hotelServices))
                aheadTips += ("<br/>酒店服务：" + hotelServices);

            if(!"".equals(""))
                aheadTips += ("<br/>开业时间：");

            if(!"".equals(specialThips))
                aheadTips += ("<br/>特别提示：" + specialThips);
        }
        else
        {
            String oC = productDetail.getString("OldContainServers");
            String oS = productDetail.getString("OldSpecialTips");

            if(!"".equals(oC))
                aheadTips += ("<br/>" + oC);
            if(!"".equals(oS))
                aheadTips += ("<br/>" + oS);

        }

        grouponEntity.setTitle(aheadTips);
        grouponEntity.setGrouponId(productDetail.getIntValue("GrouponID"));
        grouponEntity.setProdId(productDetail.getIntValue("ProdId"));
        grouponEntity.setProdName(productDetail.getString("ProdName"));
        grouponEntity.setPayType(productDetail.getIntValue("ProdType"));
        grouponEntity.setSalePrice(productDetail.getDoubleValue("SalePrice"));
        grouponEntity.setByLimit(productDetail.getIntValue("SingleOrderBuyLimit"));
        Object expressFee = productDetail.get("ExpressFee");
        // ExpressFee defaults to 10.0 when the key is missing.
        grouponEntity.setExpressFee(expressFee == null ? 10.0 : productDetail.getDoubleValue("ExpressFee"));
        grouponEntity.setInvoiceMode(productDetail.getIntValue("InvoiceMode"));
        grouponEntity.setEndSaleDate(productDetail.getString("EndSaleDate"));
        JSONArray store = productDetail.getJSONArray("Stores");
        grouponEntity.setTelNo(productDetail.getString("ContactPhone"));
        // The address comes from the first store only.
        if(!Utils.isEmptyString(store) && store.size() > 0)
        {
            if(!Utils.isEmptyString(store.getJSONObject(0)))
            {
                JSONObject storeObj = store.getJSONObject(0);
                grouponEntity.setAddress(storeObj.getString("Address"));
            }
        }

        if(User.getInstance() != null && !User.getInstance().isLogin())
        {

            UIRouter.getInstance().openUri(this, RouteConfig.LoginActivity.getRoutePath(), 1);
        }
    }

    private void showHotelOrder(Object result)
    {
        // A null result shows a no-results toast. Otherwise hotel name, city and coordinates go
        // into hotelOrderParam, the room whose RoomId matches the roomid parameter (ignoring case)
        // is chosen, and the order screen opens, or login with request code 0 first.
        if(result == null)
        {
            Utils.showToast(this, getString(R.string.hotelfaverite_no_results), true);
            return;
        }

        hotelDetails = JSON.toJavaObject((JSONObject) result, HotelDetailsResponse.class);
        hotelOrderParam.HotelName = hotelDetails.getHotelName();
        hotelOrderParam.CityName = hotelDetails.getCityName();
        hotelOrderParam.Latitude = hotelDetails.getLatitude();
        hotelOrderParam.Longitude = hotelDetails.getLongitude();

        if(hotelDetails.getRoomGroups() == null)
        {
            Utils.showInfo(this, null, "没有这个房间");
            return;
        }

        // break leaves only the inner loop, so a later room group with the same RoomId replaces
        // the earlier match.
        for(RoomGroup roomGroup : hotelDetails.getRoomGroups())
        {
            for(Room room : roomGroup.getProducts())
            {
                if(room.RoomId.equalsIgnoreCase(urlParams.get("roomid")))
                {
                    room.setRoomGroupInfo(roomGroup.getRoomInfo());
                    hotelOrderParam.RoomInfo = room;
                    break;
                }
            }
        }

        try
        {
            // IsPrimeRoom is true only when the chosen room is the first product of the first
            // group; any exception here leaves it false.
            if(hotelDetails.getRoomGroups() != null && hotelDetails.getRoomGroups().get(0) != null && hotelDetails.getRoomGroups().get(0).getProducts() != null)
            {
                hotelOrderParam.IsPrimeRoom = (hotelDetails.getRoomGroups().get(0).getProducts().indexOf(hotelOrderParam.RoomInfo) == 0);
            }
        }
        catch(Exception ex)
        {
            hotelOrderParam.IsPrimeRoom = false;
        }

        if(hotelOrderParam.RoomInfo == null)
        {
            Utils.showInfo(this, null, "没有这个房间");
            return;
        }

        // More than 10 minimum check-in rooms is refused with a message.
        if(10 < hotelOrderParam.RoomInfo.MinCheckinRooms)
        {
            Utils.showInfo(this, null, "房间数据异常，暂时不能预定");
            return;
        }

        if(!User.getInstance().isLogin())
        {

            UIRouter.getInstance().openUri(this, RouteConfig.LoginActivity.getRoutePath(), 0);

        }
        else
        {
            Intent intent;
            try
            {
                intent =
                        Mantis.getPluginIntent(this, RouteConfig.HotelOrderActivity.getPackageName(), RouteConfig.HotelOrderActivity.getAction());
                intent.putExtra("HotelOrderSubmitParam", JSON.toJSONString(hotelOrderParam));
                startActivity(intent);
            }
            catch(PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // jsInteraction and the WebAppImpl callback see every result first; then the request code
        // selects this screen's own handling, and the face SDK gets the result last unless a
        // branch returned early.
        if(jsInteraction != null)
        {
            jsInteraction.onActivityResult(requestCode, resultCode, data);
        }

        mWebApp.getIActivityCallBack().onActivityResult(requestCode, resultCode, data);

        // Login for a hotel order from showHotelOrder: after a successful login the order screen
        // opens with the saved hotelOrderParam. Only this branch calls the base onActivityResult.
        if(requestCode == 0)
        {
            if(User.getInstance().isLogin())
            {
                try
                {
                    Intent intent =
                            Mantis.getPluginIntent(this, RouteConfig.HotelOrderActivity.getPackageName(), RouteConfig.HotelOrderActivity.getAction());
                    intent.putExtra("HotelOrderSubmitParam", JSON.toJSONString(hotelOrderParam));
                    startActivity(intent);
                }
                catch(PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                    return;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        // WeChat login before an in-app share
        else if(requestCode == 3)
        {
            // A stored WX unionid means the login went through, so the share content held by
            // webjsClient is sent; otherwise a warning toast appears.
            if(!TextUtils.isEmpty(CommonWXUtil.getWxUnionid(this)))
            {
                WXUtil.shareToWeixin(WebViewActivity.this, webjsClient.getShareContent(), webjsClient);
            }
            else
            {
                Toast.makeText(WebViewActivity.this, getString(R.string.weixin_code_warning), Toast.LENGTH_SHORT).show();
            }
        }
        // WeChat login for a share started by the page
        else if(requestCode == 5)
        {
            // WX login for a share started by the page: the page is first told the unionid, openid
            // and token, then the share runs with the parameters jsInteraction kept.
            String oauthCode = CommonWXUtil.getWxUnionid(this);
            String token = CommonWXUtil.getWxToken(this);
            String openid = CommonWXUtil.getWxOpenid(this);
            if(!StringUtils.isBlankString(oauthCode))
            {
                ShareToJsParam shareToJsParam = new ShareToJsParam();
                shareToJsParam.setIsSuccess("true");
                shareToJsParam.setPlatformType("1");
                ShareData shareData = new ShareData();
                shareData.setOpenid(openid);
                shareData.setSessionToken(token);
                shareData.setUnionId(oauthCode);

                shareToJsParam.setParameter(shareData);
                String json = JSON.toJSONString(shareToJsParam);
                WebViewJsInteraction.jsInteraction.callbackJs(WebViewJsInteraction.jsInteraction.getCallBack(), json);

                // Loading the share image must not block the main thread
                try
                {
                    // A failed image load leaves bitmap null and the share still runs; a
                    // needCallback value in the parameters sets the description to
                    // hybrid_needCallback.
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            JSONObject jsonObj = JSONObject.parseObject(WebViewJsInteraction.jsInteraction.getParam());
                            String imgURL = jsonObj.getString("imgUrl");
                            String title = jsonObj.getString("title");
                            String wxCircleTitle = jsonObj.getString("wx_circle_title");
                            if(!Utils.isEmptyString(wxCircleTitle))
                            {
                                title = wxCircleTitle;
                            }
                            String msg = jsonObj.getString("desc");
                            String link = jsonObj.getString("link");
                            Bitmap bitmap = null;
                            try
                            {
                                bitmap = ElongShareBimp.loadBitmap(imgURL);
                            }
                            catch(IOException e)
                            {
                                e.printStackTrace();
                            }
                            String description = "";
                            if(!Utils.isEmptyString(jsonObj.get("needCallback")))
                            {
                                description = "hybrid_needCallback";
                            }
                            ElongShareWXType wxType = ElongShareWXType.SHARE_2_SESSION;
                            // pendingShareIndex 0 shares to a chat session, any other value to the
                            // friends timeline.
                            if(0 == ShareUtils.pendingShareIndex)
                            {
                                wxType = ElongShareWXType.SHARE_2_SESSION;
                            }
                            else
                            {
                                wxType = ElongShareWXType.SHARE_2_CIRCLE_OF_FRIENDS;
                            }
                            ElongShareUtil.getInstance().shareWebpageWithTransaction(WebViewActivity.this, wxType, link, title, msg, description, bitmap);
                        }
                    }).start();
                }
                catch(Exception e)
                {
                    Log.e("WebViewActivity", "onClick: " + e.toString());
                }
            }
        }
        else if(requestCode == 6)
        {
            // Result of callbackOrLogin's login: pendingJumpUrl is read and cleared first, so it
            // is used at most once. Logged in without a callback reloads with the token; with a
            // callback, error 0 is sent and the saved URL loads. A failed login answers the
            // callback with an error shaped per source type.
            String jumpUrl = pendingJumpUrl;
            pendingJumpUrl = null;

            if(User.getInstance().isLogin())
            {
                if(StringUtils.isBlankString(webjsClient.getCallback()))
                {
                    String loadUrl = buildLoadUrl(true);
                    mWebView.loadUrl(loadUrl);
                }
                else
                {
                    JSONObject result = new JSONObject();
                    result.put("error", 0);
                    jsInteraction.callbackJs(webjsClient.getCallback(), result.toJSONString());
                    if(jumpUrl != null)
                    {
                        mWebView.loadUrl(jumpUrl);
                    }
                }
            }
            else
            {
                if(null != webjsClient.getCallback())
                {
                    FromWhat sourceType = getSourceType();
                    switch(sourceType)
                    {
                        case elong:
                            jsInteraction.callbackJsError(webjsClient.getCallback(), "登录失败");
                            break;
                        case xiecheng:
                        case tongcheng:
                            jsInteraction.callbackJs(webjsClient.getCallback(), "{\"error\":1,\"data\":\"\"}");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        else if(requestCode == 2)
        {
            // Result of requestLogin or the login jump: a logged-in user either reloads with the
            // token or, with a waiting callback, goes through requestLogin again, which now
            // replies directly because the user is logged in.
            if(User.getInstance().isLogin())
            {
                if(StringUtils.isBlankString(webjsClient.getCallback()))
                {
                    String loadUrl = buildLoadUrl(true);
                    mWebView.loadUrl(loadUrl);
                }
                else
                {
                    requestLogin(webjsClient.getCallback());
                }
            }
            else
            {
                if(null != webjsClient.getCallback())
                {
                    FromWhat sourceType = getSourceType();
                    switch(sourceType)
                    {
                        case elong:
                        case xiecheng:
                        case tongcheng:
                            jsInteraction.callbackJs(webjsClient.getCallback(), "{\"error\":1,\"data\":\"\"}");
                            break;
                        default:
                    }
                }
            }
        }
        else if(requestCode == 4)
        {
            // Return from settings after a logout jump: reloads without the token only if the user
            // is now logged out.
            if(!User.getInstance().isLogin())
            {
                String loadUrl = buildLoadUrl(false);
                mWebView.loadUrl(loadUrl);
            }
        }
        else if(requestCode == WebViewJsInteraction.REQUESTCODE_TAKE_PHOTO)
        {
            // The page is told one picture is coming (action 0, num 1) before the upload starts.
            File file = jsInteraction.getFile();
            String callback = jsInteraction.getCallBack();
            if(file != null && file.exists())
            {
                callbackPictureCount(callback, 1);
                uploadImage(file.getPath(), callback);
            }
            else
            {
                Toast.makeText(getApplicationContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
            }
        }
        else if(requestCode == 7)
        {
            List<String> pictures = null;
            String callback = jsInteraction.getCallBack();
            // A picture number of 5 selects the multi-select list, otherwise the single list. The
            // count goes first, then one upload per path; the lists are cleared after the loop,
            // while each upload keeps its own path string.
            if(jsInteraction.getPictureNum() == 5)
            {
                if(Bimp.multiPicturePaths != null)
                {
                    callbackPictureCount(callback, Bimp.multiPicturePaths.size());
                    pictures = Bimp.multiPicturePaths;
                    for(String picture : pictures)
                    {
                        uploadImage(picture, callback);
                    }

                    Bimp.clearPicturePaths();
                    Bimp.clearBitmaps();
                }
            }
            else
            {
                if(Bimp.picturePaths != null)
                {
                    callbackPictureCount(callback, Bimp.picturePaths.size());
                    pictures = Bimp.picturePaths;
                    for(String picture : pictures)
                    {
                        uploadImage(picture, callback);
                    }

                    Bimp.clearPicturePaths();
                    Bimp.clearBitmaps();
                }
            }
        }
        else if(requestCode == 10)
        {
            // WX authorisation for the page: a missing openid or token answers error 1. On first
            // launch the WX user info must load too; then phone and user level are added for
            // logged-in users and the result goes through the saved callback.
            ApptojsShareResult apptojsdata = new ApptojsShareResult();
            ShareData shareData = new ShareData();
            getDefaultPreferences();
            String openid = CommonWXUtil.getWxOpenid(this);
            String token = CommonWXUtil.getWxToken(this);
            if(TextUtils.isEmpty(openid) || TextUtils.isEmpty(token))
            {
                apptojsdata.setError(1);
                apptojsdata.setMsg("授权失败");
                jsInteraction.callbackJs(webjsClient.getCallback(), JSON.toJSONString(apptojsdata));
                return;
            }
            else
            {
                apptojsdata.setError(0);
                shareData.setOpenid(openid);
                shareData.setSessionToken(token);
            }

            if(AppConstants.isFirstLaunch)
            {
                JSONObject jsonObject = CommonWXUtil.getWxUserInfo(this);
                if(jsonObject == null)
                {
                    apptojsdata.setError(1);
                    apptojsdata.setMsg("拉去用户信息失败");
                    jsInteraction.callbackJs(webjsClient.getCallback(), JSON.toJSONString(apptojsdata));
                    return;

                }
                else
                {
                    shareData.setUnionId(jsonObject.getString("unionid"));
                    shareData.setNickName(jsonObject.getString("nickname"));
                    shareData.setImgUrl(jsonObject.getString("headimgurl"));
                    apptojsdata.setError(0);
                }
            }

            if(User.getInstance().isLogin())
            {
                String loginName = User.getInstance().getPhoneNo();
                shareData.setPhoneNO(loginName);
                shareData.setUserLevel("" + User.getInstance().getUserLever());
            }

            apptojsdata.setData(shareData);
            jsInteraction.callbackJs(webjsClient.getCallback(), JSON.toJSONString(apptojsdata));
        }
        // File chooser result
        else if(requestCode == 270849)
        {
            // File chooser result from openImageChooser: each pending callback is answered once
            // and cleared, with null on cancel or the single picked Uri, wrapped in an array for
            // the newer callback.
            if(mUploadMessage == null && mUploadMessageArray == null)
            {
                return;
            }
            if(resultCode != RESULT_OK)
            {
                if(mUploadMessage != null)
                {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if(mUploadMessageArray != null)
                {
                    mUploadMessageArray.onReceiveValue(null);
                    mUploadMessageArray = null;
                }
            }
            else
            {
                Uri result = data != null ? data.getData() : null;
                if(mUploadMessage != null)
                {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                if(mUploadMessageArray != null)
                {
                    mUploadMessageArray.onReceiveValue(new Uri[]{result});
                    mUploadMessageArray = null;
                }
            }
        }
        // Login requested by a tongcheng page
        else if(requestCode == 12)
        {
            // Login opened by handleLoginRequest. A cancel answers the page with status 2.
            // Otherwise a missing ticket is fetched with request code 8 and a missing member id
            // with fetchMemberId, and notifyLoginCallback is tried now; whichever piece arrives
            // last lets it reply.
            if(resultCode == RESULT_CANCELED)
            {
                String callbackTag = loginCall.CBPluginName;
                String callbackJSTag = loginCall.CBTagName;
                String navJSTag = null;
                if(loginCall.param != null)
                {
                    navJSTag = loginCall.param.tagname;
                }
                H5LoginCBData loginCBData = new H5LoginCBData();
                loginCBData.status = "2";
                String arg = JsonHelper.getInstance().toJson(loginCBData);
                mWebApp.getWebappCallBackHandler().cbToH5(callbackTag, callbackJSTag, navJSTag, arg);
            }
            else
            {
                if(TextUtils.isEmpty(User.getInstance().getTCTicket()))
                {
                    LoginStarTicketUtils.requestTicket(WebViewActivity.this, 8, WebViewActivity.this, 1);
                }
                if(TextUtils.isEmpty(User.getInstance().getMemberId()))
                {
                    fetchMemberId();
                }
                notifyLoginCallback();
            }
        }
        // Credit card payment result
        else if(requestCode == 10001)
        {
            // Card payment result for setPayCallback: every callback field must be present.
            // RESULT_OK reports status 1; result codes 11 and 22 report status 0 with the code as
            // checkCode; any other code opens the order detail through the transfer service and
            // resets the shared flight web view.
            if(payCreditcardCall == null)
            {
                return;
            }
            if(payCreditcardCall.param == null || payCreditcardCall.CBPluginName == null || payCreditcardCall.CBTagName == null
                    || payCreditcardCall.param.orderSerialId == null || payCreditcardCall.param.tagname == null)
            {
                return;
            }

            String callbackTag = payCreditcardCall.CBPluginName;
            String callbackJSTag = payCreditcardCall.CBTagName;
            String orderSerialId = payCreditcardCall.param.orderSerialId;
            String navJSTag = payCreditcardCall.param.tagname;
            if(resultCode == RESULT_OK)
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                String arg = jsonObject.toJSONString();
                mWebApp.getWebappCallBackHandler().cbToH5(callbackTag, callbackJSTag, navJSTag, arg);
            }
            else if(resultCode != 11 && resultCode != 22)
            {
                GoToOrderDetail goToOrderDetail = new GoToOrderDetail();
                goToOrderDetail.setContext(this);
                goToOrderDetail.setOrderNo(orderSerialId);
                goToOrderDetail.setGoBackHome(true);
                if(payCreditcardCall.param.isInternational)
                {
                    // isInternational decides the internal flag handed to the order detail.
                    goToOrderDetail.setInternal(false);
                    ((ITransferService) Router.getInstance().getService("TEFLIGHT_TRANSFER_SERVICE")).transfer(goToOrderDetail);
                }
                else
                {
                    goToOrderDetail.setInternal(true);
                    ((ITransferService) Router.getInstance().getService("TEFLIGHT_TRANSFER_SERVICE")).transfer(goToOrderDetail);
                }
                ElongFlightWebview.getInstance().reset();
            }
            else
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 0);
                jsonObject.put("checkCode", resultCode);
                String arg = jsonObject.toJSONString();
                mWebApp.getWebappCallBackHandler().cbToH5(callbackTag, callbackJSTag, navJSTag, arg);
            }
        }
        // Face verification result
        if(WBH5FaceVerifySDK.getInstance().handleActivityResult(requestCode, resultCode, data))
            return;
    }

    private void uploadImage(final String pictureUrl, final String callback)
    {
        // The upload runs in doInBackground and its answer is delivered on the main thread in
        // onPostExecute; execute uses AsyncTask's default serial executor, so several uploads run
        // one after another.
        new AsyncTask<JSONObject, Object, String>()
        {

            @Override
            protected String doInBackground(JSONObject... params)
            {
                return uploadInBackground(params);
            }

            public String uploadInBackground(JSONObject... params)
            {
                String imgUrl = null;
                try
                {
                    // Any upload exception leaves imgUrl null, which callbackUploadResult reports
                    // as action 2.
                    imgUrl = UploadUtil.getInstance().uploadFile(pictureUrl, AppConstants.uploadImageUrl);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                return imgUrl;
            }

            @Override
            protected void onPostExecute(String imgUrl)
            {
                onUploadFinished(imgUrl);
            }

            public void onUploadFinished(String imgUrl)
            {
                callbackUploadResult(callback, imgUrl);
            }

        }.execute(new JSONObject[0]);
    }

    private void callbackUploadResult(String callback, String imgUrl)
    {
        // Action 1 carries the uploaded image URL; a blank result sends action 2 without a URL.
        if(StringUtils.isNotBlankString(imgUrl))
        {
            JSONObject data = new JSONObject();
            data.put("action", 1);
            data.put("imgUrl", imgUrl);
            jsInteraction.callbackJs(callback, data.toJSONString());
        }
        else
        {
            JSONObject data = new JSONObject();
            data.put("action", 2);
            jsInteraction.callbackJs(callback, data.toJSONString());
        }
    }

    private void callbackPictureCount(String callback, int pictureCount)
    {
        // Action 0 tells the page how many upload answers to expect.
        JSONObject data = new JSONObject();
        data.put("action", 0);
        data.put("num", pictureCount);
        jsInteraction.callbackJs(callback, data.toJSONString());
    }

    public void clearCurrentCookies()
    {
        // Uses the instance from getCurrentActivity as the context, which may be a different
        // WebViewActivity from this one.
        clearCookies(getCurrentActivity());
    }

    /**
     * Removes all cookies and syncs the login cookies for the current page again.
     */
    @SuppressWarnings("deprecation")
    public void clearCookies(Context context)
    {
        // Every web view cookie in the app is removed, then the login cookies are written again
        // for this page, preferring the original URL and falling back to the current one.
        CookieSyncManager.createInstance(context);
        if(CookieManager.getInstance() != null)
        {
            CookieManager.getInstance().removeAllCookie();
        }
        if(mWebView != null)
        {
            String webViewOriginalUrl = mWebView.getOriginalUrl();
            WebViewSyncLoginUtils.syncLoginCookie(this, TextUtils.isEmpty(webViewOriginalUrl) ? mWebView.getUrl() : webViewOriginalUrl);
        }
    }

    @SuppressLint("NewApi")
    private void syncSessionCookie(String url)
    {
        try
        {
            // Enables cookies and third-party cookies, then writes SessionToken for the
            // .travelsite.example domain when the user has a token. Before Lollipop
            // CookieSyncManager.sync persists it, later flush does; any failure is reported, not
            // thrown.
            if(url == null || url.equals(""))
                return;
            // sync session to cookie
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && mWebView != null)
            {
                try
                {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            String session = User.getInstance().getSessionToken();
            if(session == null || session.equals(""))
                return;

            cookieManager.setCookie(url, "SessionToken=" + session + ";sessiontoken=" + session + ";domain=.travelsite.example;Path=/;");

            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
                CookieSyncManager.getInstance().sync();
            else
                CookieManager.getInstance().flush();
        }
        catch(Exception exception)
        {
            LogWriter.reportException(exception, 0);
        }
    }

    @SuppressLint("NewApi")
    private void setCtripCookie(String url, String expires, String sa_auth)
    {
        try
        {
            // All three values are required. expires holds milliseconds since the epoch and is
            // formatted with toGMTString for the cookie's expires attribute; a non-numeric value
            // throws, is reported, and no cookie is written.
            if(url == null || url.equals(""))
                return;

            if(expires == null || expires.equals(""))
                return;

            if(sa_auth == null || sa_auth.equals(""))
                return;

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            }
            cookieManager.setCookie(url, "sa_auth=" + sa_auth + ";expires=" + new Date(Long.parseLong(expires)).toGMTString() + ";domain=.ctrip.com;Path=/;");
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
                CookieSyncManager.getInstance().sync();
            else
                CookieManager.getInstance().flush();
        }
        catch(Exception exception)
        {
            LogWriter.reportException(exception, 0);
        }
    }

    public void loadShareUrl(String url, boolean share)
    {

        // Loads url and keeps it as shareUrl; with share true, the share button builds a native
        // panel from it.
        mWebView.loadUrl(url);
        shareUrl = url;

        isShare = share;

        showWebViewHead();
    }

    public void hideWebViewHead()
    {
        findViewById(R.id.webview_head).setVisibility(View.GONE);
    }

    public void showWebViewHead()
    {
        findViewById(R.id.webview_head).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume()
    {
        // resumeTimers restarts the JavaScript timers of every web view in the process, not only
        // this one.
        super.onResume();
        // Wake up the timers paused in the web view
        if(mWebView != null)
        {
            mWebView.resumeTimers();
        }
    }

    public boolean hasCameraPermission()
    {
        // Each has method asks ElongPermissions about one manifest permission.
        return ElongPermissions.hasPermissions((Context) this, new String[]{"android.permission.CAMERA"});
    }

    public void requestCameraPermission()
    {
        // Uses faceCameraPermission, so a grant starts the face verification camera.
        ElongPermissions.requestPermissions(this, "请求相机权限", faceCameraPermission, new String[]{"android.permission.CAMERA"});
    }

    public boolean hasLocationPermission()
    {
        return ElongPermissions.hasPermissions((Context) this, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    public void requestLocation()
    {
        // With location permission the page's takeMeTo call runs at once; otherwise the request
        // result runs it or reports an error to the page.
        if(!hasLocationPermission())
        {
            ElongPermissions.requestPermissions(this, "请求获取地址权限", locationRequestPermission, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        }
        else
        {
            jsInteraction.takeMeTo_call();
        }
    }

    public boolean hasStoragePermission()
    {
        return ElongPermissions.hasPermissions((Context) this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    public void requestStoragePermission()
    {
        // Does nothing if already granted; the outcome is handled in the sdCardPermission cases.
        if(!hasStoragePermission())
        {
            ElongPermissions.requestPermissions(this, "允许 " + AppInfoUtil.getAppName(mContext) + " 访问您设备上的照片、媒体内容和文件吗？", sdCardPermission, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Both this activity and jsInteraction receive each result, so each acts only on the
        // request codes it issued.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, jsInteraction);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        // Most codes are only logged; sdCardPermission opens the pending image chooser,
        // locationRequestPermission runs takeMeTo, and faceCameraPermission starts the face
        // camera.
        switch(requestCode)
        {
            case calendarPermission:
                Log.v("permission", "获取日历权限成功");
                break;

            case cameraPermission:
                Log.v("permission", "获取相机权限成功");
                break;

            case contactsPermission:
                Log.v("permission", "获取联系人权限成功");
                break;

            case locationPermission:
                Log.v("permission", "获取位置权限成功");
                break;

            case microphonePermission:
                Log.v("permission", "获取麦克风录音权限成功");
                break;

            case phonePermission:
                Log.v("permission", "获取拨号权限成功");
                break;

            case smsReadPermission:
                Log.v("permission", "获取读取短信权限成功");
                break;

            case sdCardPermission:
                Log.v("permission", "获取写SD卡权限成功");
                openImageChooser();
                break;

            case locationAltPermission:
                break;
            case locationRequestPermission:
                jsInteraction.takeMeTo_call();
                break;
            case faceCameraPermission:
                Log.v("permission", "人脸识别获取相机权限成功");
                WBH5FaceVerifySDK.getInstance().startFaceVerifyCamera(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        // For a permanent denial the user is offered a dialog leading to system settings; the
        // storage and location request cases also answer the page.
        switch(requestCode)
        {
            case calendarPermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("应用没有授权可能无法正常运行,请打开设置页面进行授权!").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case cameraPermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("您已拒绝我们访问您设备上的照片、媒体内容和文件，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case contactsPermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case locationAltPermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case locationPermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case microphonePermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("应用没有授权可能无法正常运行,请打开设置页面进行授权!").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case phonePermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case smsReadPermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("您已关闭了电话 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case sdCardPermission:
                // Answers the pending chooser with null so the page's file input can be used
                // again.
                if(mUploadMessageArray != null)
                {
                    mUploadMessageArray.onReceiveValue(null);
                    mUploadMessageArray = null;
                }
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("您已拒绝我们访问您设备上的照片、媒体内容和文件，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                break;

            case locationRequestPermission:
                if(ElongPermissions.somePermissionPermanentlyDenied(this, perms))
                {
                    new AppSettingsDialog.Builder(this).setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                }
                jsInteraction.takeMeTo_call_error();
                break;

            default:

                break;
        }
    }

    private void openImageChooser()
    {
        // Accepts any openable image; the result arrives with request code 270849.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 270849);
    }

    /**
     * Looks up the member id of the logged in user and reports the login to the page.
     */
    private void fetchMemberId()
    {
        // Requests the member id for the user's card number; a non-error response stores it and
        // tries notifyLoginCallback again. Errors are ignored.
        JSONObject param = new JSONObject();
        param.put("cardNo", User.getInstance().getCardNo());
        RequestOption option = new RequestOption();
        option.setJsonParam(param);
        option.setHusky(ElongAPI.getMemberId);
        ElongHttpClient.request(option, MemberResponse.class, new ElongReponseCallBack()
        {
            @Override
            public void onSuccess(BaseResponse response)
            {
                onMemberIdResult((MemberResponse) response);
            }

            public void onMemberIdResult(MemberResponse response)
            {
                if(response != null && !response.isIsError())
                {
                    User.getInstance().setMemberId(response.memberId);
                    notifyLoginCallback();
                }
            }

            @Override
            public void onError(String error)
            {
            }
        });
    }

    /**
     * Sends the login state and member info back to the page.
     */
    /**
     * After a login on another screen, the page now shown gets the new session cookies.
     */
    public void syncCookiesWithCurrent()
    {
        // Writes the partner cookies and the session cookie for currentPageUrl.
        WebviewUtils.addTongChengCookies(mWebView, currentPageUrl);
        syncSessionCookie(currentPageUrl);
    }

    private void notifyLoginCallback()
    {
        // Replies only when ticket, member id and a pending loginCall all exist, so it can be
        // called from every place that supplies one of them. Cookies are written first, then
        // status 0 with member info goes to the page under loginCall's tags.
        String ticket = User.getInstance().getTCTicket();
        String memberId = User.getInstance().getMemberId();
        if(TextUtils.isEmpty(ticket) || TextUtils.isEmpty(memberId))
        {
            return;
        }
        if(loginCall == null)
        {
            return;
        }

        WebviewUtils.addTongChengCookies(mWebView, currentPageUrl);
        syncSessionCookie(currentPageUrl);

        String callbackTag = loginCall.CBPluginName;
        String callbackJSTag = loginCall.CBTagName;
        String loginPrefix = null;
        if(loginCall.param != null)
        {
            loginPrefix = loginCall.param.tagname;
        }

        H5LoginCBData loginCBData = new H5LoginCBData();
        loginCBData.memberInfo = buildMemberInfo();
        loginCBData.status = "0";
        String callbackData = JsonHelper.getInstance().toJson(loginCBData);

        mWebApp.getWebappCallBackHandler().cbToH5(callbackTag, callbackJSTag, loginPrefix, callbackData);
    }

    /**
     * Member info passed to the tongcheng pages.
     */
    private MemberInfoObject buildMemberInfo()
    {
        // userName and loginName both take the nickname; every value is copied from the User
        // singleton.
        MemberInfoObject info = new MemberInfoObject();
        User me = User.getInstance();
        info.email = me.getEmail();
        info.headImg = me.getPortraitUrl();
        info.mobile = me.getPhoneNo();
        info.userName = me.getNickName();
        info.trueName = me.getName();
        info.memberId = me.getMemberId();
        info.sex = me.getGender();
        info.loginName = me.getNickName();
        return info;
    }

    /**
     * Handles a login state request from the page.
     */
    public void handleLoginRequest(H5CallTObject<H5LoginParamsObject> h5CallTObject)
    {
        // Keeps the request in loginCall; logged-in users get notifyLoginCallback at once, others
        // the login screen with request code 12.
        if(h5CallTObject == null)
        {
            return;
        }
        loginCall = h5CallTObject;

        if(isLoggedIn())
        {
            notifyLoginCallback();
        }
        else
        {
            UIRouter.getInstance().openUri(this, RouteConfig.LoginActivity.getRoutePath(), 12);
        }
    }

    public void setPayCallback(H5CallTObject<PayCreditcardParamsObject> h5CallTObject)
    {
        // Calls without param are ignored and keep the previous payCreditcardCall.
        if(h5CallTObject == null || h5CallTObject.param == null)
        {
            return;
        }
        payCreditcardCall = h5CallTObject;
    }

    public void setNavBarCallback(H5CallTObject<NavBarParamsObject> navBarParamsObjectH5CallTObject)
    {
        if(navBarParamsObjectH5CallTObject == null)
        {
            return;
        }
        // navRightTag comes from the first right-hand item, so param.right must hold at least one
        // entry.
        navBarCall = navBarParamsObjectH5CallTObject;

        navRightTag = navBarCall.param.right.get(0).tagname;
    }

    /**
     * Source types chosen by getSourceType; they select cookie handling, header buttons and login
     * replies.
     */
    public enum FromWhat
    {
        elong,
        tongcheng,
        xiecheng
    }

    public class JSInterface
    {
        WebViewActivity activity;

        /**
         * Opens hotel details for webappUrl with the activity field as context.
         */
        final void openTab(String webappUrl)
        {
            TabHomeActivity.openHotelDetails(activity, webappUrl);
        }

    }

    /**
     * JavaScript bridge registered as ElongGetTitle; the script run on each page finish calls
     * getTitle with document.title.
     */
    public final class GetHtmlTitle
    {
        private Handler handler = null;

        public GetHtmlTitle(Handler handle)
        {
            this.handler = handle;
        }

        @JavascriptInterface
        public void getTitle(final String h5Title)
        {
            // Bridge methods run on a web view thread, so the title is set through the handler
            // created on the main thread; null or empty titles are ignored.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(h5Title != null && !h5Title.equals(""))
                    {
                        setHeadTitle(h5Title);
                    }
                }
            });
        }
    }

}
