/*
 * Hosts the home screen's four bottom tabs and routes incoming launch data to other screens. Tab
 * changes flow from updateTabButtons, which checks one radio button, to onCheckedChanged, which
 * sets tracking channels and calls switchTab; switchTab hides every created fragment and adds or
 * shows the chosen one in a single transaction. Deep links arrive through onCreate and
 * onNewIntent. handleLaunchIntent and the two query parsers turn them into plugin intents, route
 * calls, broadcasts or tab switches. Network replies come back through handleTaskResult and
 * onNetworkComplate, which update the shared User singleton, the static order counters and the
 * red-dot badge. Handler messages and several local broadcasts drive delayed and cross-screen
 * work, so onCreate must create handler2 before findTabViews schedules messages on it.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.BaseFragment;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONHttpJavaThread;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.QrCodeJump;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.trace.PageTrackUtils;
import com.dp.android.elong.exception.ElongIntentSeralizeException;
import com.dp.android.elong.mantis.HomeSkin;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.utils.LoginStarTicketUtils;
import com.dp.android.elong.wxapi.WXSharedPreferencesTools;
import com.dp.android.push.GeTuiPushReceiver;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.entity.AdViewTypeEnum;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.view.AdCommonView;
import com.velralio.android.tracelessdot.EventRecorder;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.newagent.OnCheckedChangeListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.LogUtil;
import com.velralio.cloud.homeskin.SkinManager;
import com.velralio.common.floatview.Constants;
import com.velralio.common.floatview.DeepLinkBackUtils;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.AppPageRouter;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.common.utils.ScreenBangUtils;
import com.velralio.common.view.ElongLineaLayout;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.comp_service.service.IFragmentService;
import com.velralio.countly.EventReportTools;
import com.velralio.android.home.hotel.entity.GPSPoint;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.entity.hotel.SimpleHotelSearchParam;
import com.velralio.fragment.DiscoveryHotelFragment;
import com.velralio.fragment.NewElongCustomerServicesFragment;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.interfaces.FragmentOnRestartListener;
import com.velralio.interfaces.HomeGuessYouLikeListener;
import com.velralio.interfaces.HttpResponseHandler;
import com.velralio.interfaces.IHomeBoutiqueListener;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.interfaces.TabDataChangeListener;
import com.velralio.lib.common.support.service.flutter.IBaseFlutterService;
import com.velralio.lib.common.support.service.flutter.ICustomerService;
import com.velralio.lib.common.support.service.flutter.IDiscoverService;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.utils.StringUtils;
import com.velralio.response.VersionInfoResponse;
import com.velralio.utils.ABTestSwitch;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.ConstantsUtils;
import com.velralio.utils.ElongPrefUtil;
import com.velralio.utils.ElongRestartService;
import com.velralio.utils.GetMinSuInfoReq;
import com.velralio.utils.HotelDistrictDelUtils;
import com.velralio.utils.LazyAppInitutil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.MinSuInfoResp;
import com.velralio.utils.NetUtils;
import com.velralio.utils.PreferencesUtil;
import com.velralio.utils.RNUtil;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import com.igexin.sdk.message.GTTransmitMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback for handler2's messages, the checked-change callback for the tab
 * buttons, and the HTTP and value-selector callbacks; onValueSelected has an empty body.
 */
public class TabHomeActivity extends BaseActivity implements Handler.Callback,
        CompoundButton.OnCheckedChangeListener, HttpResponseHandler, IValueSelectorListener {

    /**
     * Patch redirect checked at the top of most methods. When PatchProxy.proxy reports the call as
     * supported, the method returns at once and skips its own body. Methods that return a value
     * return the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Name of the visible tab as last set by trackTabClick: home, discover, callus or usercenter.
     */
    public static String currentTabName = "home";
    public static String previousTabName = "home";
    /**
     * Assigned in onCreate before super.onCreate runs, so the static reference already exists
     * during the base class's creation steps.
     */
    public static TabHomeActivity instance;
    /**
     * Order counters filled from the task 16 reply in handleTaskResult and zeroed by onStart when
     * no user is logged in. updateRedMessageBadge compares them with the values it saved the last
     * time tab 3 was visible.
     */
    public static int baseNum, hotelPendingPaymentOrderNum, hotelBackOrderNum,
            hotelCommentOrderNum;
    /**
     * Written by the task 19 branch of handleTaskResult. It is true when the server's update time
     * differs from the stored one, or when the stored flag is not yet "0".
     */
    public static boolean hasUpdate;
    public static SharedPreferences homepagePrefs;
    /**
     * Assigned in onCreate. refreshBadges and the task 19 branch of handleTaskResult set its
     * visibility, so both need onCreate to have run first.
     */
    private static TextView unfinishedOrderNumView;
    /**
     * Path fragments for search deep links, filled once in the static block. handleLaunchIntent
     * tests URLs against them with contains() in list order. As a result, "flight/search" also
     * matches iflight URLs and "hotel/search" also matches ihotel URLs, and handleSearchDeepLink
     * tells those cases apart afterwards.
     */
    private static List<String> searchSchemes = new ArrayList<String>();
    /**
     * Bottom bar view; setTabbarHidden shows and hides it together with the fake tabbar view.
     */
    View tabbarView;
    private TextView myElongRedMessageView;
    private RadioGroup tabRadioGroup;
    /**
     * The four tab buttons, found by the tags radio_button0 through radio_button3 in
     * disableAutofill. The array index is the tab index everywhere: 0 home, 1 discover, 2 customer
     * service (callus), 3 user center.
     */
    private RadioButton[] tabButtons;
    /**
     * Created lazily by switchTab through the router's homeFragment service and kept afterwards.
     * It is also the target for permission results, home-page tags and the city, date and
     * search-tab callbacks.
     */
    private Fragment homeFragment;
    /**
     * Native discover fragment, used when the Flutter discover experiment is off; discoverFragment
     * holds the Flutter variant obtained from the router.
     */
    private DiscoveryHotelFragment discoveryHotelFragment;
    private Fragment discoverFragment;
    /**
     * Flutter customer-service fragment from the router; customerServicesFragment below is the
     * native variant, chosen by a separate experiment switch in switchTab.
     */
    private Fragment customerServiceFragment;
    private NewElongCustomerServicesFragment customerServicesFragment;
    private Fragment userCenterFragment;
    /**
     * Copied from the current intent's extras by refreshMemberBadge on each resume;
     * openFindHotelTab also sets both fields directly.
     */
    private boolean gotoFindHotel;
    private int tabIndex;
    /**
     * Request codes whose results onActivityResult forwards to both native fragments, discover and
     * customer service.
     */
    private final int requestCodeMain = 99991;
    private final int requestCodeSecondary = 99981;
    /**
     * Obtained in disableAutofill. onCheckedChanged ignores checks while it is still null, and
     * switchTab begins every transaction from it.
     */
    private FragmentManager fragmentManager;
    /**
     * Last city accepted by onCityChanged; it stays null until the first non-empty change.
     * switchTab sends it to the native discover fragment when that fragment is shown again.
     */
    private String cityName;
    private String cityId;
    /**
     * In-memory copy of the non-payment count. onStart loads it from default preferences, and
     * resetNonPaymentBadge clears it.
     */
    private int nonPaymentOrderNum = 0;
    /**
     * Unread message-box count from the task 16 reply. onStart zeroes it when logged out, and
     * updateRedMessageBadge compares it with its saved baseline.
     */
    public int messageBoxNoScanNum = 0;
    public int defaultTabIndex = 3;
    /**
     * Slide-up toast that showGuessLikeToast animates in; handler message 8 or a tap on it hides
     * it again.
     */
    private RelativeLayout guessLikeToastLayout = null;
    /**
     * Sub-page position handed to the native customer-service fragment through setPosition when
     * switchTab first creates it. It is set from the "index" extra of the customer-service
     * broadcast.
     */
    private int customerServiceIndex = 0;
    long launchTime = 0;
    /**
     * Static handler created in onCreate with this activity as its callback. sendSwitchTabMessage,
     * findTabViews, onNewIntent and the delayed runnables all post to it, so none of them may run
     * before onCreate has assigned it.
     */
    private static Handler handler2;

    private int maxRetryCount = 10;
    private boolean enabled = true;
    private final String tourCacheUrl = "https://m.travel.example/tour/ios/cache";
    private final String promotionCacheUrl = "https://promotion.travel.example/wireless/preload/cacheOnlyWIFI.html";
    public static final float[] colorMatrixOffset = new float[]{1, 0, 0, 0, -100, 0, 1, 0, 0, -100, 0, 0, 1, 0, -100, 0, 0, 0, 1, 0};
    public static final float[] colorMatrixIdentity = new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};
    /**
     * Created once by initAdView on the first resume and attached inside adFrameLayout.
     */
    private AdCommonView adView;
    private FrameLayout adFrameLayout;
    private ElongLineaLayout titleLayout;
    private FrameLayout fragmentContainer;
    private int pendingCountA = 0;
    private int pendingCountB = 0;
    /**
     * Index of the tab switchTab last showed. It is saved under "tab" in onSaveInstanceState and
     * read back in onCreate. The badge code uses it to keep the red dot hidden while tab 3 is
     * visible.
     */
    private int currentTabIndex = 0;

    static {
        // Order matters: "flight/search" comes before the longer iflight path, so both kinds of
        // flight link take the first match.
        searchSchemes.add("flight/search");
        searchSchemes.add("iflight/search");
        searchSchemes.add("train/search");
        searchSchemes.add("ihotel/search");
        searchSchemes.add("hotel/search");
    }

    /**
     * On return to the activity, re-checks the current tab's button and lets every fragment that
     * implements FragmentOnRestartListener refresh itself.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        updateTabButtons(currentTabIndex);
        restartFragments();
    }

    /**
     * The instanceof tests also reject null, so fragments that were never created are skipped
     * without separate null checks.
     */
    private void restartFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (homeFragment instanceof FragmentOnRestartListener)
            ((FragmentOnRestartListener) homeFragment).onRestart();
        if (discoveryHotelFragment instanceof FragmentOnRestartListener)
            ((FragmentOnRestartListener) discoveryHotelFragment).onRestart();
        if (customerServicesFragment instanceof FragmentOnRestartListener)
            ((FragmentOnRestartListener) customerServicesFragment).onRestart();
        if (userCenterFragment instanceof FragmentOnRestartListener)
            ((FragmentOnRestartListener) userCenterFragment).onRestart();
        updateTabButtons(currentTabIndex);
    }

    public TabHomeActivity() {
    }

    // 标记是否从外部跳转到发现频道
    public boolean jumpedToDiscover = false;

    /**
     * Switches tabs through handler2 rather than directly, so the change runs later on the
     * handler's thread. The message carries what 10 and an "index" extra, and handleMessage passes
     * that index to updateTabButtons. For example, sendSwitchTabMessage(2) checks button 2, and
     * the checked-change callback then calls switchTab(2).
     */
    public void sendSwitchTabMessage(int tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 2726, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Message m = new Message();
        Bundle b = new Bundle();
        b.putInt("index", tab);
        m.setData(b);
        m.what = 10;
        handler2.sendMessage(m);
    }

    /**
     * Saves only the tab index and keeps the framework from restoring fragments, so a recreated
     * activity builds its tabs again from currentTabIndex.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 2727, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // 屏蔽系统自带的fragment状态保存机制
        outState.putParcelable("android:fragments", null);
        // With the fragment entry cleared above, this index is all onCreate reads back to pick the
        // tab after recreation.
        outState.putInt("tab", currentTabIndex);
        // Runs after the super call has marked state as saved. The reflective noteStateNotSaved
        // call clears that mark again, so later fragment commits are not refused.
        saveFragmentState();
    }

    /**
     * Despite its name, wires the tab bar. It gets the FragmentManager, finds the four radio
     * buttons by tag, attaches the checked-change listener to each, applies the skin while its
     * countdown is active, and syncs the checked state. It must run after the layout exists.
     * updateTabButtons comes last so the first check happens only once the listeners and
     * fragmentManager are in place.
     */
    public void disableAutofill() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fragmentManager = getFragmentManager();
        tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
        if (tabRadioGroup != null) {
            // Size 4 is exactly what updateTabButtons requires before it touches the buttons.
            tabButtons = new RadioButton[4];
            for (int i = 0; i < tabButtons.length; i++) {
                String btnID = "radio_button" + i;
                tabButtons[i] = (RadioButton) tabRadioGroup.findViewWithTag(btnID);
                CompoundButton button = tabButtons[i];
                // 包装监听以便无痕埋点
                if (this instanceof CompoundButton.OnCheckedChangeListener) {
                    // The class implements the listener interface, so this wrapping branch is the
                    // one that runs and the else branch is not reached.
                    button.setOnCheckedChangeListener(new OnCheckedChangeListenerAgent(this));
                } else {
                    button.setOnCheckedChangeListener(this);
                }
            }
        }

        // The tab skin is applied only while SkinManager reports its countdown as active;
        // otherwise the buttons keep the layout's look.
        if (SkinManager.getInstance(currentActivity).isCountdownActive()) {
            applySkin();
        }
        updateTabButtons(currentTabIndex);
    }

    private void applySkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HomeSkin.applyTabSkin(tabButtons, this);
    }

    /**
     * Sets up the window, handler, views and receivers, then restores the tab from saved state or
     * handles the launch intent. handler2 must exist before findTabViews runs. disableAutofill
     * must run before handleLaunchIntent and handleBizIntent, because both call updateTabButtons,
     * which does nothing until tabButtons is filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2730, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Start time for the launch-cost log written at the end of onCreate.
        long start = System.currentTimeMillis();
        instance = this;
        TabHomeActivity.super.onCreate(savedInstanceState);
        ScreenBangUtils.setImmersiveStatusBar(this, NotchManage.getInstance().hasNotch(this));
        // Each time the window regains focus on API 23 or later, ORs the light-status-bar flag
        // into the current UI flags so status bar icons are drawn dark. Reapplying it on every
        // focus gain restores the flag if the flags were changed while focus was elsewhere.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        if (hasFocus) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                getWindow().getDecorView()
                                        .setSystemUiVisibility(
                                                getWindow().getDecorView().getSystemUiVisibility()
                                                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    }
                });
        // Keeps the soft keyboard hidden when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        HotelDistrictDelUtils.clearOldHistory(this);
        // Must be created here, before findTabViews below posts delayed messages to it.
        handler2 = new Handler(this);

        homepagePrefs = this.getSharedPreferences("homepage",
                Context.MODE_PRIVATE);

        // Stops the restart service whenever the tab screen is created.
        this.stopService(new Intent(this, ElongRestartService.class));

        findTabViews();
        adFrameLayout = (FrameLayout) findViewById(R.id.fl_tab_adv);
        myElongRedMessageView = (TextView) findViewById(R.id.tv_myelong_red_message_num);
        unfinishedOrderNumView = (TextView) findViewById(R.id.tv_home_unfinished_order_num);
        disableAutofill();

        // With saved state, only the tab index is restored and launch routing is skipped, so a
        // recreated activity does not replay its deep link; handleBizIntent below still runs in
        // both cases.
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("tab", 0);
        } else {
            handleLaunchIntent();
        }

        // Runs for both fresh and restored starts, so business-type extras are handled even after
        // recreation.
        handleBizIntent(getIntent());
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.dp.elong.broadcast.action.login");
        // A login broadcast re-runs every user-data request through loginReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, iFilter);

        closeReceiver = new CloseReceiver();
        IntentFilter iFilter1 = new IntentFilter("com.velralio.android.home.REFRESH_UNTRIPE");
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, iFilter1);

        hideTabbarReceiver = new HideHomeTabbarReceiver();
        IntentFilter iFilterHideTab = new IntentFilter("com.velralio.android.home.HIDE_TABBAR");
        // Registered through the application context. LocalBroadcastManager keeps one instance per
        // application, so the unregister calls in onDestroy, which pass this activity, reach the
        // same manager.
        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).registerReceiver(hideTabbarReceiver, iFilterHideTab);

        backPressedReceiver = new BackPressedReceiver();
        IntentFilter iFilterBackPressed = new IntentFilter("com.velralio.android.home.BACK_PRESSED");
        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).registerReceiver(backPressedReceiver, iFilterBackPressed);

        guessLikeToastReceiver = new GuessLikeToastReceiver();
        IntentFilter iFilterGuessLikeToast = new IntentFilter("com.velralio.android.home.GUESS_LIKE_TOAST_ANIM");
        LocalBroadcastManager.getInstance(this).registerReceiver(guessLikeToastReceiver, iFilterGuessLikeToast);

        goToCustomerServiceReceiver = new GoToCustomerServiceReceiver();
        IntentFilter iFilterGoToCustomerService = new IntentFilter("com.velralio.customer.action.home");
        LocalBroadcastManager.getInstance(this).registerReceiver(goToCustomerServiceReceiver, iFilterGoToCustomerService);

        // Re-requests the recent order status each time its broadcast arrives.
        recentOrderStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fetchRecentOrdersStatus();
            }
        };
        IntentFilter iFilterRecentOrderStatus = new IntentFilter("com.velralio.android.update_recent_order_status");
        LocalBroadcastManager.getInstance(this).registerReceiver(recentOrderStatusReceiver, iFilterRecentOrderStatus);
        // The lite package hides the discover tab before any user interaction.
        hideLiteTab();
        fetchMinSuUserId();
        launchTime = System.currentTimeMillis();
        LogUtil.logLong("lanch tabhome cost " + (launchTime - start));

        // A "deeplink" string extra is handled apart from the VIEW intent. jump.app links go to
        // RouteCenter, and h5.app/openwith links go to the QR-code handler. Every non-empty value
        // also reaches the back-link parser and the startup report.
        String deepLink = getIntent().getStringExtra("deeplink");
        if (!TextUtils.isEmpty(deepLink)) {
            if (deepLink.contains("elong://jump.app")) {
                RouteCenter.openRoute(currentActivity, deepLink);
            } else if (deepLink.contains("elong://h5.app/openwith")) {
                openQrCodeUrl(deepLink);
            }
            notifyDeepLink(deepLink);
            reportDeepLinkStartup(deepLink);
        }

    }

    /**
     * 记录deeplink 唤醒数据
     *
     * @param deepLink
     */
    private void reportDeepLinkStartup(String deepLink) {
        if (PatchProxy.proxy(new Object[]{deepLink}, this, changeQuickRedirect, false, 2731, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Decodes the link once with the single-argument URLDecoder, which uses the platform
        // default charset. The "of" query parameter becomes the outer-from value; when it is
        // missing or empty, the fixed default below is used. The decoded link is recorded as the
        // event value.
        deepLink = URLDecoder.decode(deepLink);
        Uri uri = Uri.parse(deepLink);
        String productId = "229";
        String outerFrom = uri.getQueryParameter("of");
        if (TextUtils.isEmpty(outerFrom)) {
            outerFrom = "20000";
        }

        // Builds one startup click event with fixed action, label, product and event ids and hands
        // it to EventRecorder.
        EventData c = new EventData();
        c.setAction("startup");
        c.setLabel("startup");
        c.setProductid(productId);
        c.setEventId("14610");
        c.setValue(deepLink);
        c.setOuterfrom(outerFrom);

        EventRecorder.recordClick(c);
    }

    /**
     * Post-permission startup. It enables the permissions settings dialog, migrates the stored
     * login account before loading user data, pulls offline messages, flushes deferred HTTP work
     * and runs the lazy app init.
     */
    final void initAfterPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ElongPermissions.settingsDialogEnabled = true;
        migrateLoginAccount();
        loadUserData();
        pullMessages();
        ELongOkHttp.getInstance().flushDeferred();
        LazyAppInitutil.init();
    }

    /**
     * Fetches the id once and caches it in preferences. The request is sent only while
     * "minsuUserId" is empty, a successful reply stores response.Uid, and errors are ignored, so
     * the next launch tries again. Exceptions while building or sending the request are logged and
     * swallowed.
     */
    private void fetchMinSuUserId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String userId = ElongPrefUtil.getString("minsuUserId");
            if (TextUtils.isEmpty(userId)) {
                GetMinSuInfoReq params = new GetMinSuInfoReq();
                params.ElongCard = User.getInstance().getCardNo();
                params.setHusky(ElongAPI.pluginLogin);
                ElongHttpClient.request(params, MinSuInfoResp.class, new ElongReponseCallBack() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        storeMinSuUserId((MinSuInfoResp) baseResponse);
                    }

                    public void storeMinSuUserId(MinSuInfoResp response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2855, new Class[]{MinSuInfoResp.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null reply leaves the preference empty, so the request repeats on the
                        // next call.
                        if (response != null) {
                            ElongPrefUtil.put("minsuUserId", (Object) response.Uid);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        } catch (Exception e) {
            LogWriter.logException("tabhome", 0, e);
        }
    }

    /**
     * Only returns currentTabIndex; it changes no state.
     */
    public int markPushMessagesRead() {
        return currentTabIndex;
    }

    /**
     * Fires eight independent requests, and each one returns early when no user is logged in.
     * Replies come back in any order: through handleTaskResult for task ids 2011 to 2015, and
     * through onNetworkComplate for thread ids 3, 4 and 8.
     */
    private void loadUserData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fetchUserInfo();
        fetchUserRankInfo();
        fetchStarTicket();
        fetchUsableCredits();
        fetchCouponValue();
        fetchCashAmount();
        fetchRecentOrdersStatus();
        fetchMemberId();
    }

    /**
     * Pulls pending offline messages from the server and hands any returned message to the push
     * receiver for handling.
     */
    private void pullMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RequestOption option = new RequestOption();
        option.setHusky(ElongAPI.getMessage);
        JSONObject jsonObject = null;
        // Logged-in users send their card number as a Long under "req"; logged-out users send a
        // null JSON parameter.
        if (User.getInstance().isLogin()) {
            jsonObject = new JSONObject();
            jsonObject.put("req", Long.valueOf(User.getInstance().getCardNo()));
        }

        option.setJsonParam(jsonObject);
        ElongHttpClient.request(option, BaseResponse.class,
                new ElongReponseCallBack() {
                    @Override
                    public void onSuccess(BaseResponse rootObject) {
                        if (PatchProxy.proxy(new Object[]{rootObject}, this, changeQuickRedirect, false, 2856, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (IConfig.isDebug())
                            Log.v("messagecenter", AppConstants.apiBaseUrl + "messagecenter/offline/message==result==" + rootObject.getRespContent());
                        try {
                            // The reply body is parsed with fastjson. Without a "message" object
                            // nothing happens. Otherwise its JSON text becomes the payload of a
                            // transmit message handed to the push receiver's channel-three
                            // handler. A body that is not a JSON object fails the cast and is
                            // reported by the catch.
                            JSONObject data = (JSONObject) JSON.parse(rootObject.getRespContent());
                            if (data != null) {
                                JSONObject message = data.getJSONObject("message");
                                if (message == null) {
                                    return;
                                }
                                GTTransmitMessage pushEntity = new GTTransmitMessage();
                                pushEntity.setPayload(message.toJSONString().getBytes());
                                GeTuiPushReceiver.handleChannelThreeMessage(getApplicationContext(), pushEntity);
                            }
                        } catch (Exception ex) {
                            LogWriter.reportException(ex, 0);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2857, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.logLong("message error " + message);
                    }
                });
    }

    /**
     * Maps a search path to a home-search type and an international flag, then opens home search.
     * The type starts at 1 and stays 1 for hotel paths; flight paths give 2 and train paths give
     * 3. "iflight/search" is tested before "flight/search" because the second is a substring of
     * the first. For example, "iflight/search?of=88" gives type 2, international true and
     * outer-from "88".
     */
    private void handleSearchDeepLink(String uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2736, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int type = 1;
        boolean isInternational = false;
        try {
            String productUrl = URLDecoder.decode(uri, "UTF-8");
            if (productUrl.contains("iflight/search")) {
                type = 2;
                isInternational = true;
            } else if (productUrl.contains("flight/search")) {
                type = 2;
            } else if (productUrl.contains("train/search")) {
                type = 3;
            } else if (productUrl.contains("ihotel/search")) {
                isInternational = true;
            }

            Utils.gotoHomeSearch(type, isInternational, "");

            // The of parameter, when present, is stored both as the MVT outer-from and in the
            // tracking singleton; an absent one leaves both untouched.
            Uri pUri = Uri.parse(productUrl);
            String of = pUri.getQueryParameter("of");

            if (!TextUtils.isEmpty(of)) {
                MVTTools.setOF(of);
                Savior.getInstance().setOuterfrom(of);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyDeepLink(String uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2737, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DeepLinkBackUtils.parseDeepLinkBackUrl(uri);
    }

    /**
     * Routes the current intent and reports whether it recognized it. The lite package stops right
     * after the deferred HTTP flush. Route extras that match a search path go to
     * handleSearchDeepLink. Otherwise only a VIEW intent whose selfScheme extra matches the app
     * scheme is handled; its URL is matched by prefix to plugin screens, tab switches or
     * broadcasts. It returns false for a non-view intent, a view intent without data, or a
     * hotel-detail link without a hotel id.
     */
    private boolean handleLaunchIntent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2738, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // The flush comes before the lite check, so it runs in every package.
        ELongOkHttp.getInstance().flushDeferred();
        if ("com.velralio.app.lite".equals(AppInfoUtil.getAppPackageName(currentActivity))){
            return true;
        }
        //处理PlugIn的搜索DeepLink
        Intent intent = getIntent();
        if (intent.hasExtra("ELONG_ROUTE_PARAMS")) {
            // Stripping the jump.app prefix leaves a bare path such as "flight/search?..." for the
            // search handler.
            String flightStr = intent.getStringExtra("ELONG_ROUTE_PARAMS");
            for (String searchScheme : searchSchemes) {
                if (flightStr.contains(searchScheme)) {
                    handleSearchDeepLink(flightStr.replace("elong://jump.app/", ""));
                    return true;
                }
            }
        }
        String action = intent.getAction();
        String scheme = intent.getStringExtra("selfScheme");
        if (Intent.ACTION_VIEW.equals(action)
                && "elong".equals(scheme)) {
            Uri uri = intent.getData();
            if (uri == null) {
                return false;
            }
            notifyDeepLink(uri.toString());
            String host = uri.getHost();
            String path = uri.getPath();
            // A link with no host, or with a path that is empty or just "/", counts as handled but
            // opens nothing.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path) || "/".equals(path)) {
                return true;
            }

            String urlStr = uri.toString();

            // Only links that pass the empty-path check are reported as startups.
            reportDeepLinkStartup(urlStr);

            if (urlStr.startsWith("elong://jump.app/")) {
                for (String searchScheme : searchSchemes) {
                    if (urlStr.contains(searchScheme)) {
                        handleSearchDeepLink(urlStr.replace("elong://jump.app/", ""));
                        return true;
                    }
                }
                RouteCenter.openRoute(currentActivity, urlStr);
                return true;
            }
            // Links outside jump.app set the channel to appstart before the prefix checks below,
            // and individual branches then add inner- and outer-from values.
            MVTTools.setCH("appstart");
            Savior.getInstance().setChannel("appstart");
            if (uri.toString().startsWith("elong://hotel/searchHotelNewList")) { // 酒店列表页

                // Keys are lowercased, so "CityName" and "cityname" are both read here as
                // "cityname".
                Map<String, String> params = parseQueryLowerCase(uri.toString());

                String innerFrom = params.get("if");
                String of = params.get("of");
                String starCode = params.get("starcode");
                String keyword = params.get("keyword");
                String cityName = params.get("cityname");
                String checkInDate = params.get("checkindate");
                String checkOutDate = params.get("checkoutdate");

                MVTTools.setIF(innerFrom);
                MVTTools.setOF(of);

                Savior.getInstance().setInnerfrom(innerFrom);
                Savior.getInstance().setOuterfrom(of);

                HotelSearchParam param = new HotelSearchParam();
                // Each star digit maps to one code segment, and segments are joined by commas: '1'
                // gives -1, '2' gives 12, and 3, 4 and 5 map to themselves. For example, "135"
                // becomes "-1,3,5". Any other character adds nothing but still gets a separator
                // when it is not last, so "1x" becomes "-1,".
                if (starCode != null) {
                    String searchCode = "";
                    int len = starCode.length();
                    for (int i = 0; i < len; i++) {
                        char c = starCode.charAt(i);
                        if (c == '1') {
                            searchCode += "-1";
                        } else if (c == '2') {
                            searchCode += "12";
                        } else if (c == '3') {
                            searchCode += "3";
                        } else if (c == '4') {
                            searchCode += "4";
                        } else if (c == '5') {
                            searchCode += "5";
                        }
                        if (i != len - 1) {
                            searchCode += ",";
                        }
                    }
                    param.setStarCode(searchCode);
                }
                if (keyword != null) {
                    param.setIntelligentSearchText(keyword);
                }
                // The city falls back first to the cached city in the "loccache" preferences, then
                // to the fixed default city name below.
                if (cityName == null || cityName.equals("")) {
                    SharedPreferences sp = getApplicationContext().getSharedPreferences("loccache", Context.MODE_PRIVATE);
                    cityName = sp.getString("city", "");

                }
                if (cityName == null || cityName.equals("")) {
                    cityName = "北京市";
                }
                param.setCityName(cityName);
                param.CityID = "";

                // Dates are set only when both are present and both parse as yyyy-MM-dd. A parse
                // failure leaves the parameter's own defaults in place.
                SimpleDateFormat sdReportDate = new SimpleDateFormat(
                        "yyyy-MM-dd");
                if (checkInDate != null && checkOutDate != null) {

                    Date begin = null, end = null;
                    try {
                        begin = sdReportDate.parse(checkInDate);
                        end = sdReportDate.parse(checkOutDate);

                        Calendar begincal = CalendarUtils.getCurrentCalendar();
                        Calendar endcal = CalendarUtils.getCurrentCalendar();

                        if (begin != null && end != null) {
                            begincal.setTime(begin);
                            endcal.setTime(end);

                            param.setCheckInDate(begincal);
                            param.setCheckOutDate(endcal);

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // The list screen receives this parameter as Gson JSON under "HotelSearchParam",
                // with extra_indexfrom set to true.
                Gson gson = new Gson();
                String json = gson.toJson(param);

                Intent hotelListIntent;
                try {
                    hotelListIntent = Mantis.getPluginIntent(this, RouteConfig.HotelListActivity
                            .getPackageName(), RouteConfig.HotelListActivity.getAction());
                    hotelListIntent.putExtra("HotelSearchParam", json);
                    hotelListIntent.putExtra("extra_indexfrom", true);
                    startActivity(hotelListIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (uri.toString().startsWith("elong://hotel/hotelDetail")) { // 酒店详情页

                Map<String, String> params = parseQueryLowerCase(uri.toString());

                String innerFrom = params.get("if");
                String of = params.get("of");
                String hotelId = params.get("hotelid");
                String checkInDate = params.get("checkinstring");
                String checkOutDate = params.get("checkoutstring");

                MVTTools.setIF(innerFrom);
                MVTTools.setOF(of);

                Savior.getInstance().setInnerfrom(innerFrom);
                Savior.getInstance().setOuterfrom(of);

                SimpleHotelSearchParam simpleParam = new SimpleHotelSearchParam();
                // Without a hotel id the method returns false and opens nothing, though the
                // tracking values above are already set.
                if (hotelId == null || hotelId.equals("")) {
                    return false;
                }
                simpleParam.HotelId = hotelId;

                SimpleDateFormat sdReportDate = new SimpleDateFormat(
                        "yyyy-MM-dd");
                // Same date rule as the list branch: both dates must parse, or the parameter keeps
                // its defaults.
                if (checkInDate != null && checkOutDate != null) {

                    Date begin = null, end = null;
                    try {
                        begin = sdReportDate.parse(checkInDate);
                        end = sdReportDate.parse(checkOutDate);

                        Calendar begincal = CalendarUtils.getCurrentCalendar();
                        Calendar endcal = CalendarUtils.getCurrentCalendar();

                        if (begin != null && end != null) {
                            begincal.setTime(begin);
                            endcal.setTime(end);

                            simpleParam.CheckInDate = begincal;
                            simpleParam.CheckOutDate = endcal;

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // The detail parameter is serialized with fastjson, while the list branch above
                // uses Gson.
                String json = JSONObject.toJSONString(simpleParam);

                Intent hotelDetailIntent;
                try {
                    hotelDetailIntent = Mantis.getPluginIntent(this, "com.velralio.android.hotel", "HotelDetailsActivity");
                    hotelDetailIntent.putExtra("HotelInfoRequestParam", json);
                    startActivity(hotelDetailIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (uri.toString().startsWith("elong://hotel/hotelOrderList")) { // 酒店订单列表页

                // Logged-in and logged-out users are sent to different order-list screens from the
                // hotel plugin.
                boolean isLogin = User.getInstance().isLogin();
                if (isLogin) {
                    Intent orderListIntent;
                    try {
                        orderListIntent = Mantis.getPluginIntent(this, "com.velralio.android.hotel", "OrderManagerHotelListLoginActivity");
                        startActivity(orderListIntent);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent orderListIntent;
                    try {
                        orderListIntent = Mantis.getPluginIntent(this, "com.velralio.android.hotel", "OrderManagerHotelListActivity");
                        startActivity(orderListIntent);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }

            } else if (uri.toString().startsWith("elong://MyElong/RedPacketList")) {
                // Logged-out users are sent to login with request code 200. Logged-in users
                // without a cash password are sent to the password screen with request code 201.
                // onActivityResult handles both codes and opens the red-packet list once login and
                // password are both in place.
                boolean isLogin = User.getInstance().isLogin();
                if (isLogin) {

                    boolean setPassWord = User.getInstance()
                            .isHasSetPwdForCashAccount();
                    if (setPassWord) {
                        Intent redPacketIntent;
                        try {
                            redPacketIntent = Mantis.getPluginIntent(this, "com.velralio.android.myelong", "MyElongRedPacketsActivity");
                            startActivity(redPacketIntent);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Intent setPwdIntent;
                        Bundle b = new Bundle();
                        b.putBoolean("isFromSetPwd", User.getInstance()
                                .isHasSetPwdForCashAccount());
                        try {
                            setPwdIntent = Mantis.getPluginIntent(this, "com.velralio.android.myelong", "MyElongCashSetPwdActivity");
                            startActivityForResult(setPwdIntent, 201);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    UIRouter.getInstance().openUri(this, RouteConfig.LoginActivity.getRoutePath(),
                            200);
                }

            } else if (uri.toString().startsWith("elong://MyElong/Home")) { // 我的艺龙首页

                Map<String, String> params = parseQueryLowerCase(uri.toString());

                String innerFrom = params.get("if");
                String of = params.get("of");

                MVTTools.setIF(innerFrom);
                MVTTools.setOF(of);

                Savior.getInstance().setInnerfrom(innerFrom);
                Savior.getInstance().setOuterfrom(of);

                // The user-center link only checks tab 3; the checked-change callback then
                // performs the actual switch.
                updateTabButtons(3);

            } else if (uri.toString().startsWith("elong://hotel/hotelOrderDetail")) { // 酒店
                // 订单详情
                Map<String, String> params = parseQueryParams(uri.toString());

                // parseQueryParams keeps key case, so the key must be spelled "OrderNo" exactly. A
                // non-numeric order number is caught together with the plugin lookup failure, and
                // nothing opens.
                String orderNo = params.get("OrderNo");
                if (!Utils.isEmptyString(orderNo)) {
                    Intent orderDetailIntent;
                    try {
                        String of = params.get("of");
                        MVTTools.setOF(of);
                        orderDetailIntent = Mantis.getPluginIntent(this, "com.velralio.android.hotel", "HotelOrderDetailsActivity");
                        orderDetailIntent.putExtra("OrderNo", Long.parseLong(orderNo));
                        startActivity(orderDetailIntent);
                    } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if (uri.toString().startsWith("elong://homeihotelsearch")) {

                // Opens home search directly as hotel type 1 with the international flag set.
                Utils.gotoHomeSearch(1, true, "");
            } else if (uri.toString().startsWith("elong://com.dp.android.elong")) {
                // Links under this host are rebroadcast locally, with the full URI under "uri", on
                // the search-jump action.
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
                Intent search = new Intent("com.velralio.android.hwsearch.jump");
                search.putExtra("uri", uri.toString());
                manager.sendBroadcast(search);
            } else {
                // Flight and international-hotel links are handled only outside the lite package.
                // Every link that reaches this else branch, matched or not, is afterwards also
                // handed to openQrCodeUrl.
                if (!"com.velralio.app.lite".equals(AppInfoUtil.getAppPackageName(currentActivity))) {
                    if (uri.toString().startsWith("elong://Flight/FlightDetail")) {

                        Map<String, String> params = parseQueryLowerCase(uri.toString());

                        String innerFrom = params.get("if");
                        String of = params.get("of");

                        MVTTools.setIF(innerFrom);
                        MVTTools.setOF(of);

                        Savior.getInstance().setInnerfrom(innerFrom);
                        Savior.getInstance().setOuterfrom(of);

                        Intent flightDetailIntent = null;
                        try {
                            flightDetailIntent = Mantis.getPluginIntent(this, "com.velralio.android.flight", "FlightOrderDetailsNewActivity");
                            // Long.valueOf throws NumberFormatException for a missing or
                            // non-numeric orderid, and the catch absorbs it.
                            flightDetailIntent.putExtra("OrderNo", Long.valueOf(params.get("orderid")));
                            startActivity(flightDetailIntent);
                        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } else if (uri.toString().startsWith("elong://InterFlight/InterFlightDetail")) {

                        Map<String, String> params = parseQueryLowerCase(uri.toString());

                        String innerFrom = params.get("if");
                        String of = params.get("of");

                        MVTTools.setIF(innerFrom);
                        MVTTools.setOF(of);

                        Savior.getInstance().setInnerfrom(innerFrom);
                        Savior.getInstance().setOuterfrom(of);

                        Intent flightDetailIntent = null;
                        try {
                            flightDetailIntent = Mantis.getPluginIntent(this, "com.velralio.android.flight", "GlobalFlightOrderDetailActivity");
                            // The international flight detail takes the order id as a plain
                            // string, so no number parsing happens here.
                            flightDetailIntent.putExtra("order_no", params.get("orderid"));
                            startActivity(flightDetailIntent);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else if (uri.toString().startsWith("elong://Flight/Home")) {

                        Map<String, String> params = parseQueryLowerCase(uri.toString());

                        String innerFrom = params.get("if");
                        String of = params.get("of");

                        MVTTools.setIF(innerFrom);
                        MVTTools.setOF(of);

                        Savior.getInstance().setInnerfrom(innerFrom);
                        Savior.getInstance().setOuterfrom(of);

                        Intent flightSearchIntent = null;
                        try {
                            flightSearchIntent = Mantis.getPluginIntent(this, "com.velralio.android.flight", "FlightsSearchActivity");
                            startActivity(flightSearchIntent);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else if (uri.toString().startsWith("elong://flight/search")) {

                        Map<String, String> params = parseQueryLowerCase(uri.toString());

                        String innerFrom = params.get("if");
                        String of = params.get("of");

                        MVTTools.setIF(innerFrom);
                        MVTTools.setOF(of);

                        Savior.getInstance().setInnerfrom(innerFrom);
                        Savior.getInstance().setOuterfrom(of);

                        Intent flightDetailIntent = null;
                        try {
                            flightDetailIntent = Mantis.getPluginIntent(this, "com.velralio.android.flight", "FlightsSearchActivity");
                            startActivity(flightDetailIntent);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else if (uri.toString().startsWith("elong://ihotel/hotelList")) {
                        // List fields come from case-sensitive query keys and are passed as Gson
                        // JSON under "h5Data" with isFromH5 set. Any failure is ignored silently.
                        try {
                            Map<String, String> params = parseQueryParams(uri.toString());
                            H5ToHotelListEntity entity = new H5ToHotelListEntity();
                            entity.checkInDate = params.get("checkInString");
                            entity.checkOutDate = params.get("checkOutString");
                            entity.cityId = params.get("cityId");
                            entity.longitude = params.get("longitude");
                            entity.latitude = params.get("latitude");
                            entity.cityName = params.get("cityName");


                            Intent hotelListIntent = Mantis.getPluginIntent(this, "com.velralio.android.globalhotel", "GlobalHotelListActivity");
                            hotelListIntent.putExtra("isFromH5", true);
                            hotelListIntent.putExtra("h5Data", new Gson().toJson(entity));
                            Log.v("dev9999", new Gson().toJson(entity));
                            startActivity(hotelListIntent);


                        } catch (Exception e) {

                        }
                    } else if (uri.toString().startsWith("elong://ihotel/hotelDetail")) {
                        try {
                            Map<String, String> params = parseQueryParams(uri.toString());

                            Intent hotelDetailIntent = Mantis.getPluginIntent(this, "com.velralio.android.globalhotel", "GlobalHotelRestructDetailsActivity");
                            hotelDetailIntent.putExtra("isFromH5IHotel", true);
                            hotelDetailIntent.putExtra("checkInDate", params.get("checkInString"));
                            hotelDetailIntent.putExtra("checkOutDate", params.get("checkOutString"));
                            hotelDetailIntent.putExtra("hotelId", params.get("hotelId"));
                            String of = params.get("of");
                            String ch = params.get("channelId");
                            // The MVT outer-from and channel are set only when their values are
                            // non-empty, but the tracking outer-from is set even when of is null.
                            if (!(of == null || of.equals(""))) {
                                MVTTools.setOF(of);
                            }
                            Savior.getInstance().setOuterfrom(of);
                            if (!(ch == null || ch.equals(""))) {
                                MVTTools.setCH(ch);
                            }
                            startActivity(hotelDetailIntent);
                        } catch (Exception e) {

                        }
                    }
                }
                // Runs after whichever prefix branch above matched, and also when none of them
                // did.
                openQrCodeUrl(uri.toString());
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the URL through Utils.changeRefAndAddSessionToken before the QR-code handler opens
     * it.
     */
    private void openQrCodeUrl(String urlString) {
        if (PatchProxy.proxy(new Object[]{urlString}, this, changeQuickRedirect, false, 2739, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        QrCodeJump.handleQrCode(this, Utils.changeRefAndAddSessionToken(urlString), true);
    }

    private Map<String, String> parseQueryLowerCase(String query) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 2740, new Class[]{String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> params = new HashMap<String, String>();
        if (query == null) {
            return params;
        }

        try {

            String[] items = query.split("\\?");

            // A URL with no "?", with a second "?", or with nothing after "?" yields an empty map.
            if (items == null || items.length != 2 || items[1] == null || items[1].equals("")) {
                return params;
            }

            items = items[1].split("&");

            if (items == null) {
                return params;
            }

            for (String item : items) {
                String[] kv = item.split("=");

                // "a=" splits into one part because trailing empty strings are dropped, and
                // "a=b=c" splits into three, so both are skipped.
                if (kv == null || kv.length != 2) {
                    continue;
                }

                params.put(kv[0].toLowerCase(), URLDecoder.decode(kv[1], "UTF-8"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same splitting rules as parseQueryLowerCase, but keys keep their case and values stay
     * URL-encoded. For example, "?OrderNo=5&cityName=a%20b" gives OrderNo=5 and cityName=a%20b, so
     * callers must use the exact key spelling.
     */
    private Map<String, String> parseQueryParams(String query) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 2741, new Class[]{String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }

        try {

            String[] items = query.split("\\?");

            if (items == null || items.length != 2 || items[1] == null || items[1].equals("")) {
                return params;
            }

            items = items[1].split("&");

            if (items == null) {
                return params;
            }

            for (String item : items) {
                String[] kv = item.split("=");

                if (kv == null || kv.length != 2) {
                    continue;
                }

                params.put(kv[0], kv[1]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 同时兼顾不加密账户和加密账户
     */
    private void migrateLoginAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A non-empty "newaccount" default preference first overwrites the stored login account.
        String newAccount = getDefaultPreferences().getString("newaccount",
                null);
        if (!Utils.isEmptyString(newAccount)) {
            PreferencesUtil.putValue("login.account", newAccount, this);
        }

        String username = PreferencesUtil.getValue("login.account", "", this);
        if (Utils.isEmptyString(username)) {
            return;
        }

        //用户名如果是加密信息，加密之前先解码一次
        String decodeLogname = Utils.decodingAndDecrypt(username);
        // The stored name is decoded and decrypted, then encrypted and encoded again and written
        // back, so it ends up in encoded form. An empty decode result leaves the stored value
        // unchanged.
        try {
            if (!TextUtils.isEmpty(decodeLogname)) {
                PreferencesUtil.putValue("login.account", Utils.encryptAndEncoding(decodeLogname), this);
            }
        } catch (Exception e) {
            LogWriter.logError("HomeActivity", "", e);
        }
    }

    /**
     * Codes 0 and 1 clear the non-payment count in memory and in preferences, then refresh the
     * badges; any other code does nothing.
     */
    public void resetNonPaymentBadge(int msgWher) {
        if (PatchProxy.proxy(new Object[]{msgWher}, this, changeQuickRedirect, false, 2743, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (msgWher) {
            case 0:
            case 1:
                this.nonPaymentOrderNum = 0;
                saveNonPaymentOrderNum(nonPaymentOrderNum);
                refreshBadges();
                break;
        }
    }

    /**
     * Schedules handler message 5, the network check and version request, 100 ms later and message
     * 9 four seconds later. It then looks up the tab bar, toast, title and container views.
     * handler2 must already exist.
     */
    public void findTabViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler2.sendEmptyMessageDelayed(5, 100);
        handler2.sendEmptyMessageDelayed(9, 4000);
        tabbarView = findViewById(R.id.home_tabbar);
        guessLikeToastLayout = (RelativeLayout) findViewById(R.id.home_toast_guess);
        titleLayout = (ElongLineaLayout) findViewById(R.id.elong_height_title_common);
        fragmentContainer = (FrameLayout) findViewById(R.id.act_tab_home_framelayout);
    }

    /**
     * Shows a pending QR-code result toast once. This happens only when "isShowQrcodeDialog" is
     * true and "qrcodeShowTitle" holds a non-zero string resource id. Both values are then reset,
     * so later resumes show nothing.
     */
    private void clearQrCodeToast(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 2745, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sharepref = getSharedPreferences("qrcode", Context.MODE_PRIVATE);
        int id = sharepref.getInt("qrcodeShowTitle", 0);
        boolean isSuccess = sharepref.getBoolean("isShowQrcodeDialog", false);
        if (isSuccess) {
            if (id != 0) {
                Utils.showToast(this, getString(id), true);
                SharedPreferences.Editor sharepreEditor = sharepref.edit();
                sharepreEditor.putInt("qrcodeShowTitle", 0);
                sharepreEditor.putBoolean("isShowQrcodeDialog", false);
                sharepreEditor.apply();
            }
        }
    }

    /**
     * setIntent makes later getIntent calls, including the ones in onResume, read the new extras.
     * handleLaunchIntent is posted rather than called, so it runs after this callback returns.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 2746, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        setIntent(intent);
        handleBizIntent(intent);
        handler2.post(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2858, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                handleLaunchIntent();
            }
        });

        // The exit extra finishes the activity and ends the process, so the code below does not
        // run for such an intent.
        if (intent.getBooleanExtra("exit", false)) {
            finish();
            System.exit(0);
        }
        // -1 means the extra is absent; any other value checks that tab.
        int changedBottomTab = intent.getIntExtra("BACK_TO_HOME_AND_CHOOSE_WHAT_KEY", -1);
        if(changedBottomTab != -1){
            updateTabButtons(changedBottomTab);
        }

    }

    /**
     * Business types 1 and 13 check the home tab and rebroadcast all of the intent's extras under
     * the hotel-search action. A null intent or any other type does nothing.
     */
    public void handleBizIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 2747, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra("BIZ_INT_TYPE", -1);
        if (type == 1 || type == 13) {
            updateTabButtons(0);
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
            Intent search = new Intent("com.dp.android.elong.ACTION_HOTELSEARCH");
            search.putExtras(intent.getExtras());
            manager.sendBroadcast(search);
        }
    }

    @Override
    public void initLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the tab-home layout that every view lookup in onCreate and findTabViews depends on.
        setContentView(R.layout.act_tab_home);
    }

    @Override
    public void initAfterLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hands over to initHeadButtons once the layout is in place.
        initHeadButtons();
    }

    /**
     * Re-requests hotel order counts as task 16 each time the REFRESH_UNTRIPE broadcast arrives;
     * the reply updates the static counters and the badge.
     */
    public class CloseReceiver extends BroadcastReceiver {

        private CloseReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2864, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            fetchOrderNums();
        }
    }

    // 隐藏底部 tabBar
    public class HideHomeTabbarReceiver extends BroadcastReceiver {

        private HideHomeTabbarReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2867, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // A missing "hidetabbar" extra reads as false, which shows the bar.
            if (intent != null) {
                boolean isHideHomeTabbar = intent.getBooleanExtra(
                        "hidetabbar", false);
                setTabbarHidden(isHideHomeTabbar);
            }
        }
    }

    private BroadcastReceiver closeReceiver;
    private HideHomeTabbarReceiver hideTabbarReceiver;

    /**
     * Runs the inherited handleBackExit when the home BACK_PRESSED broadcast arrives, the same
     * call onKeyDown makes when no back URL is set.
     */
    public class BackPressedReceiver extends BroadcastReceiver {

        BackPressedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2863, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            handleBackExit();
        }
    }


    /**
     * Run from handler message 5. It requests version info when a network is available and
     * otherwise shows the network-settings dialog.
     */
    private void checkNetworkAndVersion() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetUtils.isNetworkAvailable(this)) {
            requestVersionInfo();
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * Adds the appId parameter only when the running package is not the main package name. On
     * success the typed reply goes through initGzip, is serialized by Gson and reparsed as a
     * fastjson object, because handleInitResponse reads JSON. The logged-out account migration
     * follows, and home-page tags go to the home fragment when both exist. Request errors are
     * ignored.
     */
    private void requestVersionInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final RequestOption option = new RequestOption();
        option.setHusky(ElongAPI.getVersionInfo);

        if (!"com.dp.android.elong".equals(AppInfoUtil.getAppPackageName(this))) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", ConstantsUtils.getBaseUrl());
            option.setJsonParam(jsonObject);
        }

        ElongHttpClient.request(option, VersionInfoResponse.class,
                new ElongReponseCallBack() {
                    @Override
                    public void onSuccess(BaseResponse rootObject) {
                        handleVersionInfo((VersionInfoResponse) rootObject);
                    }

                    public void handleVersionInfo(VersionInfoResponse versionInfo) {
                        if (PatchProxy.proxy(new Object[]{versionInfo}, this, changeQuickRedirect, false, 2860, new Class[]{VersionInfoResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (versionInfo != null) {
                            try {
                                versionInfo.initGzip();
                                String json = new Gson().toJson(versionInfo);
                                JSONObject rootObject = (JSONObject) JSONObject.parse(json);
                                TabHomeActivity.this.handleInitResponse(option, rootObject);
                                migrateIfLoggedOut();
                                if (homeFragment instanceof TabDataChangeListener && versionInfo.getHomePageTags() != null) {
                                    ((TabDataChangeListener) homeFragment).onGlobalHotelTagChange(rootObject.getString("homePageTags"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

    }

    /**
     * Sends the link key as task 104; the task 104 branch of handleTaskResult opens the returned
     * url in a web view.
     */
    public void requestShortLink(String linkKey) {
        if (PatchProxy.proxy(new Object[]{linkKey}, this, changeQuickRedirect, false, 2754, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject jsonObject = JSONInterfaceManager.getGetRequest();
        jsonObject.put("linkKey", linkKey);
        addTask(JSONAsyncTask.execute(this, 104, AppConstants.mtoolsUrl,
                "getUrlShortLink", jsonObject, this, 0,
                0));
    }

    /**
     * 未登录时也尝试迁移账号
     */
    private void migrateIfLoggedOut() {
        // Runs the account migration only for logged-out users; logged-in users return at once.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (User.getInstance().isLogin()) {
            return;
        } else {
            migrateLoginAccount();
        }
    }

    private void showNetworkErrorDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Settings-and-cancel dialog. The settings button starts the chosen settings screen with
        // request code 103.
        CustomDialogBuilder builder = new CustomDialogBuilder(this,
                Utils.DIALOG_IDS, 1);
        builder.setTitle(R.string.network_unavailable);
        builder.setMessage(R.string.network_unavailable_prompt);
        builder.setPositiveButton(R.string.network_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2861, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    // 3.0 以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
                    intent = new Intent(
                            Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent(
                            Settings.ACTION_WIRELESS_SETTINGS);
                }
                startActivityForResult(intent, 103);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();

    }

    /**
     * 得到非付款订单数量
     */
    private int getNonPaymentOrderNum() {
        // Reads the count from default preferences, or 0 when it was never saved;
        // saveNonPaymentOrderNum writes the same key.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2757, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("getNonPaymentOrderNum", 0);
    }

    /**
     * 保存非付款订单数量
     */
    private void saveNonPaymentOrderNum(int num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 2758, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("getNonPaymentOrderNum", num);
        editor.apply();
    }

    // 切换到客服页
    public class GoToCustomerServiceReceiver extends BroadcastReceiver {

        private GoToCustomerServiceReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2865, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // A numeric "index" extra becomes the customer-service position, and a non-numeric one
            // resets it to 0. A missing or empty one keeps the previous value. The position takes
            // effect only when switchTab first creates the native customer-service fragment.
            String index = intent.getStringExtra("index");

            try {
                if (!Utils.isEmptyString(index)) {
                    customerServiceIndex = Integer.valueOf(index);
                }
            } catch (NumberFormatException e) {
                customerServiceIndex = 0;
            }

            updateTabButtons(2);
        }

    }

    public class GuessLikeToastReceiver extends BroadcastReceiver {

        private GuessLikeToastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2866, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Slides in the guess-you-like toast each time its broadcast arrives.
            showGuessLikeToast();
        }
    }

    /**
     * Message 5 runs the network and version check. Message 8 hides the guess-you-like toast and
     * broadcasts that it is over. Message 10 checks the tab named in its "index" extra. Returning
     * false lets Handler.handleMessage run after this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2759, new Class[]{Message.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        switch (msg.what) {
            case 5: {
                checkNetworkAndVersion();
                break;
            }

            case 8: {
                guessLikeToastLayout.setVisibility(View.GONE);
                Intent intent = new Intent("com.velralio.android.home.GUESS_LIKE_TOAST_OVER");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
            }
            case 10: {
                Bundle bundle = msg.getData();
                int index = bundle.getInt("index");

                updateTabButtons(index);
                break;
            }
        }
        return false;
    }

    /**
     * Handles request-code-specific results first, then generic forwarding. Registered codes are
     * rebroadcast locally, RN codes go to the native fragments, the base class runs, and the
     * Flutter fragments receive every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2761, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Result from the add-channel screen. "id" holds ids joined by ";", which are
                // de-duplicated and stripped of empties before reporting. For example, "3;5;3;"
                // yields "3" and "5" in HashSet order.
                if (Activity.RESULT_OK == resultCode && data != null) {

                    String eventid = data.getStringExtra("id");

                    String[] idts = eventid.split(";");
                    HashSet<String> set = new HashSet<String>();
                    for (int i = 0; i < idts.length; i++) {
                        if (!idts[i].equals("")) {
                            set.add(idts[i]);
                        }
                    }

                    sendLogRecords(set.toArray(new String[0]));
                }

                break;
            // A QR-code result with both isElong and isValidate true shows the invalid-QR toast.
            case 30:
                if (data != null) {
                    boolean isElong = data.getBooleanExtra("isElong", false);
                    boolean isValidate = data.getBooleanExtra("isValidate", false);
                    if (isElong && isValidate) {
                        Utils.showToast(this, getString(R.string.qrcode_invalidate),
                                true);
                    }
                }
                break;
            // Return from the login started by a red-packet link. With a cash password, the
            // red-packet list opens after a 2 s delay; otherwise the password screen opens with
            // code 201. If login did not succeed, nothing happens.
            case 200:
                if (User.getInstance().isLogin()) {
                    if (User.getInstance().isHasSetPwdForCashAccount()) {
                        handler2.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2862, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Intent intent = null;
                                try {
                                    intent = Mantis.getPluginIntent(TabHomeActivity.this, "com.velralio.android.myelong", "MyElongRedPacketsActivity");
                                    TabHomeActivity.this.startActivity(intent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 2000);
                    } else {
                        Intent intent = null;
                        Bundle b = new Bundle();
                        b.putBoolean("isFromSetPwd", User.getInstance()
                                .isHasSetPwdForCashAccount());
                        try {
                            intent = Mantis.getPluginIntent(this, "com.velralio.android.myelong", "MyElongCashSetPwdActivity");
                            startActivityForResult(intent, 201);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }

                break;
            // After the password screen, the red-packet list opens only if the user is logged in
            // and a password is now set.
            case 201:
                if (User.getInstance().isLogin() && User.getInstance().isHasSetPwdForCashAccount()) {

                    Intent intent = null;
                    try {
                        intent = Mantis.getPluginIntent(this, "com.velralio.android.myelong", "MyElongRedPacketsActivity");
                        startActivity(intent);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                break;
            // These fixed codes are forwarded by hand to whichever of the native discover and
            // customer-service fragments exist.
            case 50004:
                if (discoveryHotelFragment != null)
                    discoveryHotelFragment.onActivityResult(requestCode, resultCode, data);

                if (customerServicesFragment != null)
                    customerServicesFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 500002:
                if (customerServicesFragment != null)
                    customerServicesFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case requestCodeMain:
                if (discoveryHotelFragment != null)
                    discoveryHotelFragment.onActivityResult(requestCode, resultCode, data);

                if (customerServicesFragment != null)
                    customerServicesFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case requestCodeSecondary:
                if (discoveryHotelFragment != null)
                    discoveryHotelFragment.onActivityResult(requestCode, resultCode, data);

                if (customerServicesFragment != null)
                    customerServicesFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 50005:
            case 500001:
                if (discoveryHotelFragment != null)
                    discoveryHotelFragment.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
        // Codes registered by BaseFragment are rebroadcast locally as a copy of the result data
        // carrying "requstcode" and "resultcode". A null result becomes an empty intent, and
        // failures while copying are logged as a serialization exception.
        if (BaseFragment.hasRequestCodeRegisted(requestCode)) {
            try {
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
                Intent intent = data != null ? new Intent(data) : new Intent();
                intent.setAction("com.dp.android.eong.ACTION_ONACTIVITYRESULT");
                intent.putExtra("requstcode", requestCode);
                intent.putExtra("resultcode", resultCode);
                manager.sendBroadcast(intent);
            } catch (Exception e) {
                LogWriter.logException("HomeActivity", 0,
                        new ElongIntentSeralizeException(e));
            }
        }
        // RN request codes go through RNUtil to both native fragments, and RNUtil receives them
        // even when a fragment is null.
        if (RNUtil.isRnRequestCode(requestCode)) {
            RNUtil.onActivityResult(discoveryHotelFragment, requestCode, resultCode, data);
            RNUtil.onActivityResult(customerServicesFragment, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The Flutter fragments receive every result, after the base class has handled it.
        if (discoverFragment != null)
            discoverFragment.onActivityResult(requestCode, resultCode, data);
        if (customerServiceFragment != null)
            customerServiceFragment.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 上报一些未读消息
     *
     * @param eventIds
     */
    private void sendLogRecords(String[] eventIds) {
        if (PatchProxy.proxy(new Object[]{eventIds}, this, changeQuickRedirect, false, 2762, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (eventIds == null || eventIds.length == 0) {
            return;
        }
        JSONObject jsonObject = JSONInterfaceManager.getLogRequest();
        List<String> list = new ArrayList<String>();
        // Each id is converted to an int with 0 as fallback, and ids 0, 1 and 2 are raised by one
        // before sending. For example, ["0","2","7","x"] becomes ["1","3","7","1"]. The list then
        // goes to doLog as "logRecords" in task 13.
        for (int i = 0; i < eventIds.length; i++) {
            int id = Utils.convertToInt(eventIds[i], 0);
            if (id == 0 || 2 == id || 1 == id) {
                id = id + 1;
            }
            list.add(id + "");
        }

        String str = JSON.toJSONString(list);
        try {
            jsonObject.put("logRecords", JSONArray.parseArray(str));
            jsonObject.put("isGetRequest", true);
        } catch (Exception e) {
            LogWriter.logError("HomeActivity", "", e);
        }
        addTask(JSONAsyncTask.execute(this, 13, AppConstants.mtoolsUrl, "doLog",
                jsonObject, this, 0, 1));

    }

    /**
     * Inspects only tasks with status 0: task 17 caches the train station data and task 13 needs
     * nothing. The base class then runs in every case.
     */
    @Override
    public void onTaskPostExecute(BaseAsyncTask task, Object result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 2763, new Class[]{BaseAsyncTask.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        int type = task.getStatus();
        int dataSource = task.getTaskId();
        if (type == 0) {
            switch (dataSource) {
                case 13:
                    break;
                case 17:
                    CityDataUtil.cacheTrainStations(result, this);
                    break;
            }
        }
        super.onTaskPostExecute(task, result);
    }


    /**
     * Builds an SSO login URL. The query carries empty errorurl and orderno, the two tokens, the
     * user's card number and session token, and channel, client type and OS version from the local
     * request header, followed by the target as redirecturl. Only the redirect target is
     * URL-encoded. For example, "a/b?x=1" is appended as redirecturl=a%2Fb%3Fx%3D1, and the whole
     * string follows ssoLoginUrl and "?".
     */
    public static String buildSsoUrl(String url, String refreshToken, String accessToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, refreshToken, accessToken}, null, changeQuickRedirect, true, 2764, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONObject headObj = JSONInterfaceManager.getLocalHeader();
        String info = "";
        String channelId = headObj.getString("ChannelId");
        String clientType = headObj.getString("ClientType");
        String osVersion = headObj.getString("OsVersion");
        info = "errorurl=&orderno=&accesstoken=" + accessToken
                + "&refreshtoken=" + refreshToken
                + "&cardno=" + User.getInstance().getCardNo()
                + "&sessiontoken=" + User.getInstance().getSessionToken()
                + "&channel=" + channelId + "&clienttype=" + clientType + "&version=" + osVersion + "&callbackurl=";
        try {
            url = info + "&redirecturl=" + URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            // The Java platform must support UTF-8, so this unencoded fallback is not expected to
            // run.
            url = info + "&redirecturl=" + url;
            e1.printStackTrace();
        }
        return AppConstants.ssoLoginUrl + "?" + url;
    }

    /**
     * 解析sso
     *
     * @param currentActivity
     * @param url
     */
    public static String resolveSsoUrl(Activity currentActivity, String url, String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentActivity, url, title}, null, changeQuickRedirect, true, 2765, new Class[]{Activity.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns url unchanged when no user is logged in or the URL lacks "sso=true". Otherwise
        // it wraps the URL with buildSsoUrl, using the stored refresh and access tokens.
        boolean isSso = false;
        boolean isLogin = User.getInstance().isLogin();
        if (!isLogin) {
            return url;
        }

        if (url.contains("sso=true")) {
            isSso = true;
        }
        if (!isSso) {
            return url;
        }

        String accessToken = WXSharedPreferencesTools.getInstance().getAccessToken(currentActivity);
        String refreshToken = WXSharedPreferencesTools.getInstance().getRefreshToken(currentActivity);
        return buildSsoUrl(url, refreshToken, accessToken);
    }

    /**
     * Starts the add-channel screen for result with code 1, which onActivityResult reads as ids to
     * report when this activity is the caller.
     */
    public static void openAddChannel(Activity currentActivity) {
        if (PatchProxy.proxy(new Object[]{currentActivity}, null, changeQuickRedirect, true, 2767, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(currentActivity, AddChannelActivity.class);
        currentActivity.startActivityForResult(intent, 1);
        EventReportTools.reportPageInfo("bannerId", "AddChannelActivity");
    }

    /**
     * Ignores empty URLs. It resolves the URL through resolveSsoUrl, then opens it in
     * WebViewActivity with needsession always true and request code 8, and sends a page-info
     * report.
     */
    public static void openBannerWebView(Activity currentActivity, String url, String title) {
        if (PatchProxy.proxy(new Object[]{currentActivity, url, title}, null, changeQuickRedirect, true, 2768, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Utils.isEmptyString(url)) {
            return;
        }
        url = resolveSsoUrl(currentActivity, url, title);
        if (url != null) {
            Intent intent = new Intent(currentActivity, WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("needsession", true);
            currentActivity.startActivityForResult(intent, 8);
            EventReportTools.reportPageInfo("bannerId", url);
        }
    }

    /**
     * Same SSO resolution as openBannerWebView, but opens through openWebView, where needsession
     * depends on the title.
     */
    public static void openBannerPage(Activity currentActivity, String url, String title) {
        if (PatchProxy.proxy(new Object[]{currentActivity, url, title}, null, changeQuickRedirect, true, 2769, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Utils.isEmptyString(url)) {
            return;
        }
        url = resolveSsoUrl(currentActivity, url, title);
        if (url != null) {
            openWebView(currentActivity, url, title);
        }
    }

    /**
     * 打开webview
     */
    public static void openWebView(Activity currentActivity, String url, String title) {
        if (PatchProxy.proxy(new Object[]{currentActivity, url, title}, null, changeQuickRedirect, true, 2770, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(currentActivity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // needsession is set only when the title contains the marker text shown; a null title
        // skips it.
        if (title != null && title.contains("新客")) {
            intent.putExtra("needsession", true);
        }
        currentActivity.startActivityForResult(intent, 8);
        EventReportTools.reportPageInfo("bannerId", url);
    }

    /**
     * A failed launch is logged, and the page-info report is sent either way.
     */
    public static void openMyElongPersonEvent(Activity currentActivity) {
        if (PatchProxy.proxy(new Object[]{currentActivity}, null, changeQuickRedirect, true, 2771, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            currentActivity.startActivity(new Intent(currentActivity,
                    MyElongPersonEventActivity.class));
        } catch (Exception e) {
            LogWriter.logError("HomeActivity", "", e);
        }
        EventReportTools.reportPageInfo("bannerId", "MyElongPersonEventActivity");
    }

    /**
     * Opens the flight search plugin with request code 1. A missing plugin is logged with code -2,
     * and then no report is sent.
     */
    public static void openFlightSearch(Activity currentActivity) {
        if (PatchProxy.proxy(new Object[]{currentActivity}, null, changeQuickRedirect, true, 2773, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent flightsSearchActivityIntent;
        try {
            flightsSearchActivityIntent = Mantis.createIntent(currentActivity, RouteConfig.FlightsSearchActivity
                    .getPackageName(), RouteConfig.FlightsSearchActivity.getAction());
            currentActivity.startActivityForResult(flightsSearchActivityIntent,
                    1);
            EventReportTools.reportPageInfo("bannerId", "FlightsSearchActivity");
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logException("HomeActivity", -2, e);
        }
    }

    /**
     * //打开酒店搜索
     */

    public static void openHotelSearch(Activity currentActivity, String searchEntrance, String searchActivityId) {
        if (PatchProxy.proxy(new Object[]{currentActivity, searchEntrance, searchActivityId}, null, changeQuickRedirect, true, 2774, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The entrance and activity ids travel as extras. The page-info report is sent even when
        // the intent cannot be created.
        try {
            Intent intent = Mantis.createIntent(currentActivity, RouteConfig.HotelSearchActivity
                    .getPackageName(), RouteConfig.HotelSearchActivity.getAction());
            intent.putExtra(AppConstants.searchEntranceIdKey, searchEntrance);
            intent.putExtra(AppConstants.searchActivityIdKey, searchActivityId);
            currentActivity.startActivityForResult(intent, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logException("HomeActivity", -2, e);
        }
        EventReportTools.reportPageInfo("bannerId", "HotelSearchActivity");
    }

    /**
     * //打开酒店搜索
     */

    public static void openHotelSearchActivity(Activity currentActivity) {
        // Same as openHotelSearch, but without entrance and activity ids.
        if (PatchProxy.proxy(new Object[]{currentActivity}, null, changeQuickRedirect, true, 2775, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            currentActivity.startActivityForResult(Mantis.createIntent(currentActivity,
                    RouteConfig.HotelSearchActivity.getPackageName(),
                    RouteConfig.HotelSearchActivity.getAction()), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logException("HomeActivity", -2, e);
        }
        EventReportTools.reportPageInfo("bannerId", "HotelSearchActivity");
    }

    /**
     * 打开周边酒店
     */
    public static void openNearbyHotels(Activity currentActivity, String lat,
                                        final String lot, String searchEntrance, String searchActivityId) {
        if (PatchProxy.proxy(new Object[]{currentActivity, lat, lot, searchEntrance, searchActivityId}, null,
                changeQuickRedirect, true, 2776, new Class[]{Activity.class, String.class,
                        String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only when both coordinates are null does the search use the device location. Otherwise
        // both strings are parsed; if a parse fails, the error is logged and the search still
        // opens with the coordinate fields not yet assigned left as they were. The location-based
        // search sets IsAroundSale true and the coordinate search sets it false. Both search from
        // today to tomorrow within the fixed radius.
        if (lat == null && lot == null) {
            if (BDLocationManager.getInstance().hasLocation()) {
                String city = BDLocationManager.getInstance().currentCityName;
                // A located city name that contains either of these two names sets the flag passed
                // to the coordinate conversion.
                boolean isHKorMc = (!TextUtils.isEmpty(city) && (city.contains("香港") || city.contains("澳门")));
                GPSPoint p = HotelUtils.toGpsPoint(BDLocationManager
                        .getInstance().baiduPoint, isHKorMc);
                Calendar checkInDate = CalendarUtils.getCurrentCalendar();
                // Check-out is a copy of today moved forward one day, so the stay is one night.
                Calendar checkOutDate = (Calendar) checkInDate.clone();
                checkOutDate.add(Calendar.DATE, 1);

                HotelSearchParam hotelSearchParam = new HotelSearchParam();
                hotelSearchParam.CityID = null;

                hotelSearchParam.LowestPrice = 0;
                hotelSearchParam.HighestPrice = 0;
                hotelSearchParam.SearchType = 1;
                hotelSearchParam.Latitude = p.getLatitude();
                hotelSearchParam.Longitude = p.getLongitude();
                hotelSearchParam.IsPositioning = true;
                hotelSearchParam.MutilpleFilter = 1460;
                hotelSearchParam.Radius = 5000;//周边酒店默认5km范围
                hotelSearchParam.CheckInDate = checkInDate;
                hotelSearchParam.CheckOutDate = checkOutDate;
                if (User.getInstance().isLogin()) {
                    hotelSearchParam.CardNo = User.getInstance().getCardNo();
                    hotelSearchParam.MemberLevel = User.getInstance().getUserLever();
                }
                hotelSearchParam.setSearchEntranceId(searchEntrance);
                hotelSearchParam.setSearchActivityId(searchActivityId);
                Intent intent;
                try {
                    intent = Mantis.createIntent(currentActivity, RouteConfig.HotelListActivity.getPackageName(), RouteConfig.HotelListActivity.getAction());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                intent.putExtra("search_type", 1);
                hotelSearchParam.IsAroundSale = true;
                intent.putExtra("HotelSearchParam", JSON.toJSONString(hotelSearchParam));
                currentActivity.startActivity(intent);
            } else {
                // With no location fix a confirm dialog appears. Its positive button starts a new
                // location request but does not reopen the search.
                Utils.showConfirmDialog(currentActivity, null, currentActivity.getString(R.string.location_fail_tip),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2844, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    BDLocationManager.getInstance().locate();
                                }
                            }
                        }, Integer.valueOf(1));
            }

        } else {
            Calendar checkInDate = CalendarUtils.getCurrentCalendar();
            Calendar checkOutDate = (Calendar) checkInDate.clone();
            checkOutDate.add(Calendar.DATE, 1);

            HotelSearchParam hotelSearchParam = new HotelSearchParam();
            hotelSearchParam.CityID = null;
            hotelSearchParam.LowestPrice = 0;
            hotelSearchParam.HighestPrice = 0;
            hotelSearchParam.SearchType = 1;
            try {
                hotelSearchParam.Latitude = Double.parseDouble(lat);
                hotelSearchParam.Longitude = Double.parseDouble(lot);
            } catch (Exception e) {
                LogWriter.logException("HomeActivity", 1,
                        e);
            }
            hotelSearchParam.IsPositioning = true;
            hotelSearchParam.MutilpleFilter = 1460;
            hotelSearchParam.Radius = 5000;//周边酒店默认5km范围
            hotelSearchParam.CheckInDate = checkInDate;
            hotelSearchParam.CheckOutDate = checkOutDate;
            if (User.getInstance().isLogin()) {
                hotelSearchParam.CardNo = User.getInstance().getCardNo();
                hotelSearchParam.MemberLevel = User.getInstance().getUserLever();
            }
            hotelSearchParam.setSearchEntranceId(searchEntrance);
            hotelSearchParam.setSearchActivityId(searchActivityId);
            Intent intent;
            try {
                intent = Mantis.createIntent(currentActivity, RouteConfig.HotelListActivity.getPackageName(), RouteConfig.HotelListActivity.getAction());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return;
            }
            intent.putExtra("search_type", 1);
            hotelSearchParam.IsAroundSale = false;
            intent.putExtra("HotelSearchParam", JSON.toJSONString(hotelSearchParam));
            currentActivity.startActivity(intent);
        }
    }

    /**
     * 打开周边酒店
     */
    public static void openNearbyHotelsByLocation(Activity currentActivity,
                                                  String lat, final String lot) {
        if (PatchProxy.proxy(new Object[]{currentActivity, lat, lot}, null,
                changeQuickRedirect, true, 2777, new Class[]{Activity.class, String.class,
                        String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same flow as openNearbyHotels, without search entrance and activity ids.
        if (lat == null && lot == null) {
            if (BDLocationManager.getInstance().hasLocation()) {
                String city = BDLocationManager.getInstance().currentCityName;
                boolean isHKorMc = (!TextUtils.isEmpty(city) && (city.contains("香港") || city.contains("澳门")));
                GPSPoint p = HotelUtils.toGpsPoint(BDLocationManager
                        .getInstance().baiduPoint, isHKorMc);
                Calendar checkInDate = CalendarUtils.getCurrentCalendar();
                Calendar checkOutDate = (Calendar) checkInDate.clone();
                checkOutDate.add(Calendar.DATE, 1);

                HotelSearchParam hotelSearchParam = new HotelSearchParam();
                hotelSearchParam.CityID = null;

                hotelSearchParam.LowestPrice = 0;
                hotelSearchParam.HighestPrice = 0;
                hotelSearchParam.SearchType = 1;
                hotelSearchParam.Latitude = p.getLatitude();
                hotelSearchParam.Longitude = p.getLongitude();
                hotelSearchParam.IsPositioning = true;
                hotelSearchParam.MutilpleFilter = 1460;
                hotelSearchParam.Radius = 5000;//周边酒店默认5km范围
                hotelSearchParam.CheckInDate = checkInDate;
                hotelSearchParam.CheckOutDate = checkOutDate;
                if (User.getInstance().isLogin()) {
                    hotelSearchParam.CardNo = User.getInstance().getCardNo();
                    hotelSearchParam.MemberLevel = User.getInstance().getUserLever();
                }
                Intent intent;
                try {
                    intent = Mantis.createIntent(currentActivity, RouteConfig.HotelListActivity.getPackageName(), RouteConfig.HotelListActivity.getAction());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                intent.putExtra("search_type", 1);
                hotelSearchParam.IsAroundSale = true;
                intent.putExtra("HotelSearchParam", JSON.toJSONString(hotelSearchParam));
                currentActivity.startActivity(intent);
            } else {
                Utils.showConfirmDialog(currentActivity, null, currentActivity.getString(R.string.location_fail_tip),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2845, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    BDLocationManager.getInstance().locate();
                                }
                            }
                        }, Integer.valueOf(1));
            }

        } else {
            Calendar checkInDate = CalendarUtils.getCurrentCalendar();
            Calendar checkOutDate = (Calendar) checkInDate.clone();
            checkOutDate.add(Calendar.DATE, 1);

            HotelSearchParam hotelSearchParam = new HotelSearchParam();
            hotelSearchParam.CityID = null;
            hotelSearchParam.LowestPrice = 0;
            hotelSearchParam.HighestPrice = 0;
            hotelSearchParam.SearchType = 1;
            try {
                hotelSearchParam.Latitude = Double.parseDouble(lat);
                hotelSearchParam.Longitude = Double.parseDouble(lot);
            } catch (Exception e) {
                LogWriter.logException("HomeActivity", 1,
                        e);
            }
            hotelSearchParam.IsPositioning = true;
            hotelSearchParam.MutilpleFilter = 1460;
            hotelSearchParam.Radius = 5000;//周边酒店默认5km范围
            hotelSearchParam.CheckInDate = checkInDate;
            hotelSearchParam.CheckOutDate = checkOutDate;
            if (User.getInstance().isLogin()) {
                hotelSearchParam.CardNo = User.getInstance().getCardNo();
                hotelSearchParam.MemberLevel = User.getInstance().getUserLever();
            }
            Intent intent;
            try {
                intent = Mantis.createIntent(currentActivity, RouteConfig.HotelListActivity.getPackageName(), RouteConfig.HotelListActivity.getAction());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return;
            }
            intent.putExtra("search_type", 1);
            hotelSearchParam.IsAroundSale = false;
            intent.putExtra("HotelSearchParam", JSON.toJSONString(hotelSearchParam));
            currentActivity.startActivity(intent);
        }
    }

    /**
     * 打开酒店详情
     */
    public static void openHotelDetails(Activity currentActivity, String hotelId) {
        // Builds the detail intent from the route config with type 1, a JSON parameter holding
        // only the hotel id, and order entrance 1006. A missing route is printed, and nothing
        // opens.
        if (PatchProxy.proxy(new Object[]{currentActivity, hotelId}, null, changeQuickRedirect, true, 2778, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = AppPageRouter.buildConfigIntent(RouteConfig.HotelDetailsActivity);
            intent.putExtra("type", 1);
            HotelInfoRequestParam p = new HotelInfoRequestParam();
            p.HotelId = hotelId;
            intent.putExtra("HotelInfoRequestParam",
                    JSON.toJSONString(p));
            intent.putExtra("orderEntrance",
                    1006);
            currentActivity.startActivity(intent);
            EventReportTools.reportPageInfo("bannerId", "HotelDetailsActivity");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开酒店详情
     */
    public static void openHotelDetailsWithEntrance(Activity currentActivity, String hotelId,
                                                    String searchEntranceId, String searchActivityId) {
        if (PatchProxy.proxy(new Object[]{currentActivity, hotelId, searchEntranceId, searchActivityId},
                null, changeQuickRedirect, true, 2779, new Class[]{Activity.class, String.class,
                        String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = AppPageRouter.buildConfigIntent(RouteConfig.HotelDetailsActivity);
            intent.putExtra("type", 1);
            HotelInfoRequestParam p = new HotelInfoRequestParam();
            p.HotelId = hotelId;
            // Entrance and activity ids are added only when non-empty, so the parameter JSON omits
            // the ones not given.
            if (StringUtils.isNotEmpty(searchEntranceId)) {
                p.setSearchEntranceId(searchEntranceId);
            }
            if (StringUtils.isNotEmpty(searchActivityId)) {
                p.setSearchActivityId(searchActivityId);
            }

            intent.putExtra("HotelInfoRequestParam",
                    JSON.toJSONString(p));
            intent.putExtra("orderEntrance",
                    1006);
            currentActivity.startActivity(intent);
            EventReportTools.reportPageInfo("bannerId", "HotelDetailsActivity");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开酒店
     */
    public static void openHotelDetailsWithDates(Activity currentActivity,
                                                 String hotelId, String checkInDate, String checkOutDate, int entrance,
                                                 String h5channel, String h5activityType, String h5activityId,
                                                 String searchEntranceId, String searchActivityId) {
        // Dates may use "-" or "/" separators. These are stripped before fixed yyyyMMdd positions
        // are read, and the month is reduced by one because Calendar months start at zero.
        if (PatchProxy.proxy(new Object[]{currentActivity, hotelId, checkInDate, checkOutDate, new Integer(entrance), h5channel,
                h5activityType, h5activityId, searchEntranceId, searchActivityId}, null, changeQuickRedirect, true, 2780, new Class[]{Activity.class, String.class, String.class,
                String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = AppPageRouter.buildConfigIntent(RouteConfig.HotelDetailsActivity);
            intent.putExtra("type", 1);
            HotelInfoRequestParam p = new HotelInfoRequestParam();
            p.HotelId = hotelId;
            if (StringUtils.isNotEmpty(checkInDate)) {
                checkInDate = checkInDate.replace("-", "").replace("/", "");
            }
            if (StringUtils.isNotEmpty(checkOutDate)) {
                checkOutDate = checkOutDate.replace("-", "").replace("/", "");
            }

            // A bad or missing check-in leaves today's date. Check-out starts as a copy of
            // check-in, so a bad or missing check-out becomes check-in plus one day. For example,
            // a valid check-in with an empty check-out gives a one-night stay starting at
            // check-in.
            Calendar checkin = CalendarUtils.getCurrentCalendar();
            // yyyymmdd string
            try {
                checkin.set(Integer.parseInt(checkInDate.substring(0, 4)), Integer.parseInt(checkInDate.substring(4, 6)) - 1, Integer.parseInt(checkInDate.substring(6, 8)));
            } catch (Exception e) {
                Log.v("HomeActivity", "checkin date is invalid!");
            }
            Calendar checkout = (Calendar) checkin.clone();
            try {
                checkout.set(Integer.parseInt(checkOutDate.substring(0, 4)), Integer.parseInt(checkOutDate.substring(4, 6)) - 1, Integer.parseInt(checkOutDate.substring(6, 8)));
            } catch (Exception e) {
                checkout.add(Calendar.DATE, 1);
                Log.v("HomeActivity", "checkout date is invalid!");
            }
            p.CheckInDate = checkin;
            p.CheckOutDate = checkout;
            if (StringUtils.isNotEmpty(searchEntranceId)) {
                p.setSearchEntranceId(searchEntranceId);
            }
            if (StringUtils.isNotEmpty(searchActivityId)) {
                p.setSearchActivityId(searchActivityId);
            }

            intent.putExtra("HotelInfoRequestParam",
                    JSON.toJSONString(p));
            intent.putExtra("orderEntrance",
                    entrance);

            intent.putExtra("orderH5channel", h5channel);
            intent.putExtra("orderH5activitytype", h5activityType);
            intent.putExtra("orderH5activityid", h5activityId);

            // While a discovery topic-detail web page is open, a topic-detail action is reported
            // instead of the page-info event.
            if (DiscoveryHotelWebViewActivity.getInstance() != null && DiscoveryHotelWebViewActivity.getInstance().isTopicDetail) {
                EventReportTools.reportPageAction("discoverTopicdetailPage",
                        "topic_detail_hotel");
            } else {
                EventReportTools.reportPageInfo("bannerId", "HotelDetailsActivity");
            }
            currentActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same date handling and reporting as openHotelDetailsWithDates, but without the search
     * entrance and activity ids.
     */
    public static void openHotelDetailsH5(Activity currentActivity,
                                          String hotelId, String checkInDate, String checkOutDate, int entrance,
                                          String h5channel, String h5activityType, String h5activityId) {
        if (PatchProxy.proxy(new Object[]{currentActivity, hotelId, checkInDate, checkOutDate, new Integer(entrance), h5channel,
                h5activityType, h5activityId}, null, changeQuickRedirect, true, 2781, new Class[]{Activity.class, String.class, String.class,
                String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = AppPageRouter.buildConfigIntent(RouteConfig.HotelDetailsActivity);
            intent.putExtra("type", 1);
            HotelInfoRequestParam p = new HotelInfoRequestParam();
            p.HotelId = hotelId;
            if (StringUtils.isNotEmpty(checkInDate)) {
                checkInDate = checkInDate.replace("-", "").replace("/", "");
            }
            if (StringUtils.isNotEmpty(checkOutDate)) {
                checkOutDate = checkOutDate.replace("-", "").replace("/", "");
            }

            Calendar checkin = CalendarUtils.getCurrentCalendar();
            // yyyymmdd string
            try {
                checkin.set(Integer.parseInt(checkInDate.substring(0, 4)), Integer.parseInt(checkInDate.substring(4, 6)) - 1, Integer.parseInt(checkInDate.substring(6, 8)));
            } catch (Exception e) {
                Log.v("HomeActivity", "checkin date is invalid!");
            }
            Calendar checkout = (Calendar) checkin.clone();
            try {
                checkout.set(Integer.parseInt(checkOutDate.substring(0, 4)), Integer.parseInt(checkOutDate.substring(4, 6)) - 1, Integer.parseInt(checkOutDate.substring(6, 8)));
            } catch (Exception e) {
                checkout.add(Calendar.DATE, 1);
                Log.v("HomeActivity", "checkout date is invalid!");
            }
            p.CheckInDate = checkin;
            p.CheckOutDate = checkout;

            intent.putExtra("HotelInfoRequestParam",
                    JSON.toJSONString(p));
            intent.putExtra("orderEntrance",
                    entrance);

            intent.putExtra("orderH5channel", h5channel);
            intent.putExtra("orderH5activitytype", h5activityType);
            intent.putExtra("orderH5activityid", h5activityId);

            if (DiscoveryHotelWebViewActivity.getInstance() != null && DiscoveryHotelWebViewActivity.getInstance().isTopicDetail) {
                EventReportTools.reportPageAction("discoverTopicdetailPage",
                        "topic_detail_hotel");
            } else {
                EventReportTools.reportPageInfo("bannerId", "HotelDetailsActivity");
            }


            currentActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the city id from the name and opens the city hotel list with Filter 1 and request
     * code 13; the report goes under LMHotel.
     */
    public static void openHotelListByCity(Activity currentActivity,
                                           String city, String searchEntrance, String searchActivityId) {
        if (PatchProxy.proxy(new Object[]{currentActivity, city, searchEntrance, searchActivityId}, null, changeQuickRedirect, true, 2782, new Class[]{Activity.class, String.class,
                String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent;
        try {
            intent = Mantis.createIntent(currentActivity, RouteConfig.HotelListActivity.getPackageName(), RouteConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        intent.putExtra("search_type", 0);
        HotelSearchParam p = new HotelSearchParam();
        p.CityName = city;
        p.CityID = CityDataUtil.findCityCode(currentActivity, city);
        p.Filter = 1;
        p.MutilpleFilter = 1460;
        p.IsAroundSale = false;
        if (StringUtils.isNotEmpty(searchEntrance)) {
            p.setSearchEntranceId(searchEntrance);
        }
        if (StringUtils.isNotEmpty(searchActivityId)) {
            p.setSearchActivityId(searchActivityId);
        }
        intent.putExtra("HotelSearchParam", JSON.toJSONString(p));
        currentActivity.startActivityForResult(intent, 13);
        EventReportTools.reportPageInfo("LMHotel", "HotelListActivity");
    }

    public static void openHotelListByCityName(Activity currentActivity,
                                               String cityName) {
        // Same as openHotelListByCity, but without entrance and activity ids.
        if (PatchProxy.proxy(new Object[]{currentActivity, cityName}, null, changeQuickRedirect, true, 2783, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent;
        try {
            intent = Mantis.createIntent(currentActivity, RouteConfig.HotelListActivity.getPackageName(), RouteConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        intent.putExtra("search_type", 0);
        HotelSearchParam p = new HotelSearchParam();
        p.CityName = cityName;
        p.CityID = CityDataUtil.findCityCode(currentActivity, cityName);
        p.Filter = 1;
        p.MutilpleFilter = 1460;
        p.IsAroundSale = false;
        intent.putExtra("HotelSearchParam", JSON.toJSONString(p));
        currentActivity.startActivityForResult(intent,
                13);
        EventReportTools.reportPageInfo("LMHotel", "HotelListActivity");
    }

    /**
     * 监听登录 广播
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2851, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each login broadcast re-runs all eight user-data requests.
            loadUserData();
        }

    };

    /**
     * Request id 3 runs on a JSONHttpJavaThread, and its reply reaches onNetworkComplate as type
     * 3. It does nothing when logged out.
     */
    public void fetchUsableCredits() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isLogin = User.getInstance().isLogin();
        if (!isLogin) {
            return;
        }
        JSONObject jsonObject = JSONInterfaceManager.getPostRequest();

        try {
            jsonObject.put("CardNo", Long.valueOf(User.getInstance().getCardNo()));

        } catch (JSONException e) {
            LogWriter
                    .logError("HomeActivity", "", e);
        }
        new JSONHttpJavaThread(3,
                AppConstants.myElongUrl, "useablecredits", jsonObject, this,
                JSONHttpJavaThread.Method.GET).start();
    }

    /**
     * Request id 4; its reply reaches onNetworkComplate as type 4, where the usable coupon value
     * is stored.
     */
    public void fetchCouponValue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isLogin = User.getInstance().isLogin();
        if (!isLogin) {
            return;
        }
        JSONObject jsonObject = JSONInterfaceManager.getPostRequest();

        try {
            jsonObject.put("CardNo", Long.valueOf(User.getInstance().getCardNo()));

        } catch (JSONException e) {
            LogWriter
                    .logError("HomeActivity", "", e);
        }
        new JSONHttpJavaThread(4,
                AppConstants.myElongUrl, "getCouponValue", jsonObject, this,
                JSONHttpJavaThread.Method.GET).start();
    }

    /**
     * Request id 8 with BizType 0; its reply reaches onNetworkComplate as type 8, where the
     * password flag and gift-card amount are stored.
     */
    public void fetchCashAmount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isLogin = User.getInstance().isLogin();
        if (!isLogin) {
            return;
        }
        JSONObject jsonObject = JSONInterfaceManager.getPostRequest();
        User user = User.getInstance();

        try {
            jsonObject.put("CardNo", Long.valueOf(user.getCardNo()));
            jsonObject.put("BizType", 0);
            new JSONHttpJavaThread(8,
                    AppConstants.myElongUrl, "cashAmountByBizType", jsonObject,
                    this, JSONHttpJavaThread.Method.GET).start();

        } catch (JSONException e) {
            LogWriter
                    .logError("HomeActivity", "", e);
        }
    }

    /**
     * On back, the activity's fragment back stack is handled first. The star-price fragment is
     * closed by broadcast instead of popped, and the key is consumed. With an empty back stack, a
     * back URL in Constants.backUrl is decoded and routed; otherwise handleBackExit runs. In both
     * of those cases false is returned. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 2788, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int count = this.getFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                String startPriceRangeFragmentName = "starPriceRangeFragment";
                if (getFragmentManager().findFragmentByTag(startPriceRangeFragmentName) != null) {
                    Intent intent = new Intent("com.velralio.android.home.hotel.CLOSE_STAR_PRICE_FRAGMENT");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    getFragmentManager().popBackStack();
                }
                return true;
            }

            try {
                if (Constants.backUrl != null) {
                    String temp = URLDecoder.decode(Constants.backUrl, "UTF-8");
                    RouteCenter.openRoute(this, temp);
                } else {
                    handleBackExit();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return false;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes a string to the default preferences asynchronously with apply.
     */
    private void saveStringPref(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 2790, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sp = getDefaultPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Guarantees a value containing a comma, so split(",") yields two elements. The default is " ,
     * ", and a stored value without a comma gets ", " appended. For example, "T1" becomes "T1, "
     * and splits into "T1" and " ".
     */
    private String getStringPref(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2791, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        SharedPreferences spre = getDefaultPreferences();
        String update = spre.getString(key, " , ");
        if (!update.contains(",")) {
            update = update + ", ";
        }
        return update;
    }

    /**
     * Each resume applies intent-driven navigation from the current intent: the QR toast, the
     * push-driven user-center switch and the find-hotel flag. It then logs memory and creates the
     * ad view once.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        clearQrCodeToast(getIntent());
        openUserCenterFromPush();

        refreshMemberBadge();
        logMemoryUsage();
        initAdView();
    }

    /**
     * Creates the ad view once. A click takes the "if" query value of the ad URL as inner-from;
     * for example, "p?a=1&if=77" gives "77". A URL with no query or a second "?" leaves it empty
     * and inner-from unchanged. The shown and skipped callbacks toggle the ad frame and its
     * placeholder together.
     */
    private void initAdView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adView == null) {
            adView = new AdCommonView(this, "", "2nn14g1e611vs", AdViewTypeEnum.AD_TYPE_4_GENERALOPERATION);
            adView.setAdListener(new IAdListener() {
                @Override
                public void onAdClicked(AdEntity adEntity) {
                    if (PatchProxy.proxy(new Object[]{adEntity}, this, changeQuickRedirect, false, 2846, new Class[]{AdEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MVTTools.setCH("adbannertab");
                    String ifStr = "";

                    try {
                        if (adEntity != null && !TextUtils.isEmpty(adEntity.adUrl)) {
                            String[] url = adEntity.adUrl.split("\\?");
                            if (url.length == 2 && url[1] != null) {
                                String[] params = url[1].split("&");
                                for (String param : params) {
                                    if (param != null && param.startsWith("if=")) {
                                        ifStr = param.substring("if=".length(), param.length());
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(ifStr)) {
                        MVTTools.setIF(ifStr);
                        Savior.getInstance().setInnerfrom(ifStr);
                    }

                    MVTTools.recordClickEvent("homePage", "adbannertab");
                }

                @Override
                public void onAdShown(AdEntity adEntity) {
                    if (PatchProxy.proxy(new Object[]{adEntity}, this, changeQuickRedirect, false, 2847, new Class[]{AdEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showAdView();
                }

                @Override
                public void onAdSkipped() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2848, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    hideAdView();
                }
            });
            // The view is attached and loading starts only when the ad view produced a view.
            if (adView.getView() != null) {
                adFrameLayout.addView(adView.getView());
                adView.loadAdIfNotLoaded();
            }
        }
    }

    /**
     * Logs the memory class, which is already in megabytes, and divides the runtime byte counts by
     * 1024 twice to log megabytes; for example, 268435456 bytes logs as 256.0.
     */
    public void logMemoryUsage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int mem = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass();
        System.out.println("memory: " + mem);
        double max = Runtime.getRuntime().maxMemory();
        double total = Runtime.getRuntime().totalMemory();
        double free = Runtime.getRuntime().freeMemory();
        Log.d("tag", "maxMEnory" + (float) (max * 1.0 / 1024 / 1024));
        Log.d("tag", "totalMemory" + (float) (total * 1.0 / 1024 / 1024));
        Log.d("tag", "freeMemory" + (float) (free * 1.0 / 1024 / 1024));
    }

    /**
     * Copies the isGotoFindhotel and tab extras of the current intent into fields, and checks the
     * discover tab when isGotoFindhotel is true.
     */
    private void refreshMemberBadge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();

        gotoFindHotel = intent.getBooleanExtra("isGotoFindhotel", false);
        tabIndex = intent.getIntExtra("tab", 0);

        setGotoFindHotel(gotoFindHotel);
        setTabIndex(tabIndex);
        if (gotoFindHotel) {
            updateTabButtons(1);
        }
    }

    public void setGotoFindHotel(boolean gotoFindHotel) {
        this.gotoFindHotel = gotoFindHotel;
    }


    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * Acts once per intent. After reading, the VIP name and upgrade extras are blanked and
     * isGotoUserCenter is set false, so later resumes with the same intent skip it. When the flag
     * is set, it checks the user-center tab and sends a global broadcast with type 2 and both
     * values, with nulls replaced by empty strings.
     */
    public void openUserCenterFromPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();

        boolean isFromGetui = intent.getBooleanExtra("isGotoUserCenter", false);
        if (!isFromGetui) {
            return;
        }
        String vipNameFromGetui = intent.getStringExtra("vipNameFromGetui");
        String isUpgradeFromGetui = intent.getStringExtra("isUpgradeFromGetui");
        intent.putExtra("vipNameFromGetui", "");
        intent.putExtra("isUpgradeFromGetui", "");
        if (vipNameFromGetui == null) {
            vipNameFromGetui = "";
        }
        if (isUpgradeFromGetui == null) {
            isUpgradeFromGetui = "";
        }

        if (intent.getBooleanExtra("isGotoUserCenter", false)) {
            updateTabButtons(3);
            Intent mintent = new Intent();
            mintent.putExtra("type", 2);
            mintent.putExtra("isUpgradeFromGetui", isUpgradeFromGetui);
            mintent.putExtra("vipNameFromGetui", vipNameFromGetui);
            mintent.setAction(AppConstants.flagLevelReminderKey);
            sendBroadcast(mintent);
        }

        intent.putExtra("isGotoUserCenter", false);
    }

    /**
     * params[0] is the request id and params[1] the reply object. Type 1 updates user info and
     * then requests usable credits. Type 3 stores UserLever, type 4 the usable coupon value, and
     * type 8 the cash-password flag and gift-card amount. For types 1 and 8, replies flagged
     * IsError are skipped.
     */
    @Override
    public void onNetworkComplate(Object... params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 2797, new Class[]{Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        int type = Integer.parseInt(params[0].toString());
        JSONObject resultObj = (JSONObject) params[1];
        switch (type) {
            case 1:
                try {
                    if (resultObj != null) {
                        if (resultObj.getBooleanValue("IsError")) {
                            return;
                        }
                        User.getInstance().updateUserInfo(resultObj);
                        fetchUsableCredits();
                    }
                } catch (Exception e) {
                    LogWriter.reportException(e, 0);
                }
                break;
            case 3:

                if (!Utils.isEmptyString(resultObj)) {
                    int userLevel = (int) resultObj.getIntValue("UserLever");
                    User.getInstance().setUserLever(userLevel);
                }

                break;
            case 4:
                if (!Utils.isEmptyString(resultObj)) {
                    int couponValue = (int) resultObj.getIntValue("UsableValue");
                    User.getInstance().setUserCouponValue(couponValue);
                }
                break;
            case 8:
                if (resultObj == null) {
                    return;
                }
                if (resultObj.getBooleanValue("IsError")) {
                    return;
                }
                boolean hasSetPwd = resultObj
                        .getBooleanValue("ExistPaymentPassword");
                User.getInstance().setHasSetPwdForCashAccount(hasSetPwd);
                double giftCardAmount = resultObj.getDoubleValue("GiftCardAmount");
                User.getInstance().setGiftCardAmount(giftCardAmount);

                break;
        }
    }

    /**
     * Gson serializes these public fields by name into the h5Data extra for the international
     * hotel list.
     */
    public class H5ToHotelListEntity {
        public String checkInDate;
        public String checkOutDate;
        public String cityId;
        public String longitude;
        public String latitude;
        public String cityName;
    }

    /**
     * Dispatches async task replies by task id after the base class has seen them: 19 is the
     * update time, 16 the order counts, 2011 to 2015 user data, and 104 the short link.
     */
    @Override
    public void handleTaskResult(BaseAsyncTask task, Object result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 2798, new Class[]{BaseAsyncTask.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.handleTaskResult(task, result);
        if (task.getTaskId() == 19) {
            JSONObject object = (JSONObject) result;
            if (object != null) {
                try {
                    if (object.getBooleanValue("IsError")) {
                        return;
                    }
                    String updatetime = String.format("%s",
                            object.getString("updateTime"));
                    String daycount = object.getString("daycount");
                    String totalcount = object.getString("count");
                    // Old values are read before the new ones are saved below, so the difference
                    // is taken against the previous reply. For example, a stored total of "120"
                    // and a reply count of "125" store an updatecount of 5.
                    String oldUpdatetime = getStringPref("getUpdateTime");
                    String oldDayCount = getDefaultPreferences().getString("daycount", "0");
                    String oldTotalCount = getDefaultPreferences().getString("totalcount", "0");
                    try {
                        // With an empty stored total, the stored day count is used as the update
                        // count instead of a difference.
                        int count = TextUtils.isEmpty(oldTotalCount) ? Integer.parseInt(oldDayCount) : (Integer.parseInt(totalcount) - Integer.parseInt(oldTotalCount));
                        SharedPreferences sp = getDefaultPreferences();
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("updatecount", count);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (!TextUtils.isEmpty(daycount)) {
                        saveStringPref("daycount", daycount);
                    }

                    if (!TextUtils.isEmpty(totalcount)) {
                        saveStringPref("totalcount", totalcount);
                    }

                    // The stored value is "time,flag". For example, stored "T1,0" and reply "T1"
                    // mean no update. Reply "T2" sets hasUpdate and stores "T2,1", and that flag
                    // stays 1 until opening the discover tab calls resetUpdateTime, which writes
                    // "T2,0".
                    if (com.velralio.utils.StringUtils.isNotBlankString(updatetime)) {

                        String[] up = oldUpdatetime.split(",");
                        if (up[0].equals(updatetime) && "0".equals(up[1])) {
                            hasUpdate = false;
                            unfinishedOrderNumView.setVisibility(View.GONE);
                        } else {
                            hasUpdate = true;
                            unfinishedOrderNumView.setVisibility(View.GONE);
                            saveStringPref("getUpdateTime", updatetime + ",1");
                        }

                    }

                } catch (Exception e) {
                    LogWriter.logError("HomeActivity", "get mtools/getUpdateTime error", e);
                }

            }
        }
        if (task.getTaskId() == 16) {
            JSONObject object = (JSONObject) result;
            if (object != null) {
                try {
                    // Task 16 fills the static counters first. The badge then compares them with
                    // saved values, and the untrip and comment order strings go to the home
                    // fragment.
                    hotelPendingPaymentOrderNum = object.getIntValue("hotelPendingPaymentOrderNum");
                    hotelBackOrderNum = object.getIntValue("hotelBackOrderNum");
                    hotelCommentOrderNum = object.getIntValue("hotelCommentOrderNum");
                    baseNum = object.getIntValue("baseNum");
                    messageBoxNoScanNum = object.getIntValue("messageBoxNoScanNum");
                    String untripOrders = object.getString("untripOrders");
                    String commentOrders = object.getString("commentOrders");
                    updateRedMessageBadge();

                    if (homeFragment != null && homeFragment instanceof TabDataChangeListener) {
                        ((TabDataChangeListener) homeFragment).onDataChange(untripOrders, commentOrders);
                    }
                } catch (JSONException e) {
                    LogWriter.logError("HomeActivity", "get totalcount error", e);
                }
            }
        }

        if (task.getTaskId() == 2011) {
            LoginStarTicketUtils.storeTicketInfo((JSONObject) result);
        }
        if (task.getTaskId() == 2012) {
            updateUserInfo2((JSONObject) result);
        }
        if (task.getTaskId() == 2014) {
            updateCustomerAttribute((JSONObject) result);
        }
        if (task.getTaskId() == 2015) {
            updateMemberId((JSONObject) result);
        }
        if (task.getTaskId() == 2013) {
            updateUserRank((JSONObject) result);
        }
        // Task 104 opens the returned url in WebViewActivity with the new-head option set.
        if (task.getTaskId() == 104) {
            if (result != null) {
                try {
                    JSONObject object = (JSONObject) result;
                    if (object != null) {
                        String url = object.getString("url");
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra(AppConstants.showHeadNewKey, true);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    LogWriter.reportException(e, 0);
                }
            }
        }
    }

    /**
     * Ignores null replies and replies flagged IsError; the three update methods below follow the
     * same rule.
     */
    private void updateUserRank(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2799, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null) {
            if (!result.getBooleanValue("IsError")) {
                User.getInstance().setUserRankInfo(result);
            }
        }
    }

    private void updateUserInfo2(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2800, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null) {
            if (!result.getBooleanValue("IsError")) {
                User.getInstance().updateUserInfo(result);
            }
        }
    }

    private void updateCustomerAttribute(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2801, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null) {
            if (!result.getBooleanValue("IsError")) {
                User.getInstance().setCustomerAttribute(result.getString("customerAttribute"));
            }
        }
    }

    private void updateMemberId(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2802, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null) {
            if (!result.getBooleanValue("IsError")) {
                User.getInstance().setMemberId(result.getString("memberId"));
            }
        }
    }


    /**
     * Keeps the stored time and sets its flag to 0; for example, "T2,1" becomes "T2,0".
     */
    private void resetUpdateTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String oldUpdatetime = getStringPref("getUpdateTime").split(",")[0]
                + "," + 0;
        saveStringPref("getUpdateTime", oldUpdatetime);
    }

    /**
     * A logged-out start zeroes every counter and the saved non-payment count. A logged-in start
     * requests fresh counts, whose reply arrives later as task 16. Then the saved non-payment
     * count is loaded and badges refreshed, the activity stack manager is cleared, and the update
     * time is requested.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (!User.getInstance().isLogin()) {
            baseNum = 0;
            hotelBackOrderNum = 0;
            hotelCommentOrderNum = 0;
            hotelPendingPaymentOrderNum = 0;
            messageBoxNoScanNum = 0;
            saveNonPaymentOrderNum(0);
        } else {
            fetchOrderNums();
        }

        nonPaymentOrderNum = getNonPaymentOrderNum();
        refreshBadges();
        ActivityStackManager.getInstance().clear();
        fetchUpdateTime();

    }

    /**
     * Sends task 16 for the card's hotel order numbers, including order lists; it does nothing
     * when logged out.
     */
    private void fetchOrderNums() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isLogin = User.getInstance().isLogin();

        if (!isLogin) {
            return;
        }
        JSONObject jSonObject = JSONInterfaceManager.getPostRequest();
        try {
            jSonObject.put("isGetRequest", true);
            jSonObject.put("CardNo", Long.valueOf(User.getInstance().getCardNo()));
            jSonObject.put("waiting4PayScope", "2");
            jSonObject.put("isNeedOrders", true);

        } catch (Exception e) {
            LogWriter
                    .logError("HomeActivity", "", e);
        }
        addTask(JSONAsyncTask.execute(this,
                16, AppConstants.myElongUrl,
                "getAboutHotelOrderNum", jSonObject, this,
                0, 1));
    }

    /**
     * Reports a tab event and records the tab name. Opening the discover tab also marks the
     * update-time flag as seen.
     */
    private void trackTabClick(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 2808, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (index) {
            case 0: {
                EventReportTools.reportIntEvent(15,
                        "home", "homePage");
                currentTabName = "home";
                break;
            }
            case 1: {
                EventReportTools.reportIntEvent(16,
                        "discover", "homePage");
                currentTabName = "discover";
                resetUpdateTime();
                break;
            }
            case 2: {
                EventReportTools.reportIntEvent(17,
                        "callus", "homePage");
                currentTabName = "callus";
                break;
            }
            case 3: {
                EventReportTools.reportIntEvent(18,
                        "usercenter", "homePage");
                currentTabName = "usercenter";
                break;
            }
        }
    }

    public void refreshBadges() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (nonPaymentOrderNum > 0) {
            unfinishedOrderNumView.setVisibility(View.GONE);
        } else {
            unfinishedOrderNumView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows an empty-text dot on the user-center tab when the pending-payment or comment count for
     * this card, or the unread message count, exceeds the value saved when tab 3 was last visible.
     * For example, a saved pending count of 1 and a current count of 2 show the dot unless tab 3
     * is current. While tab 3 is current, the dot stays hidden and the current counts become the
     * new baseline.
     */
    public void updateRedMessageBadge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (myElongRedMessageView == null) myElongRedMessageView = (TextView) findViewById(R.id.tv_myelong_red_message_num);
        SharedPreferences sp = BaseApplication.getApplication().getSharedPreferences(
                "myelongredmarkcount", Context.MODE_PRIVATE);
        // Keys are prefixed with the card number, so each account keeps its own baseline; the
        // message count key is shared by all accounts.
        int preHotelPendingPaymentOrderNum = sp.getInt(
                User.getInstance().getCardNo() + "hotelPendingPaymentOrderNum", 0);
        int preHotelCommentOrderNum = sp
                .getInt(User.getInstance().getCardNo() + "hotelCommentOrderNum", 0);
        int preMessageBoxNoScanNum = sp
                .getInt("messageBoxNoScanNum", 0);
        if (hotelPendingPaymentOrderNum > preHotelPendingPaymentOrderNum || hotelCommentOrderNum > preHotelCommentOrderNum || messageBoxNoScanNum > preMessageBoxNoScanNum) {
            if (currentTabIndex != 3) {
                myElongRedMessageView.setText("");
                myElongRedMessageView.setVisibility(View.VISIBLE);
            } else {
                myElongRedMessageView.setVisibility(View.GONE);
            }
        } else {
            myElongRedMessageView.setVisibility(View.GONE);
        }

        if (currentTabIndex == 3) {
            saveOrderBadgeCounts();
        }
    }

    /**
     * Writes the current counters as the baseline that updateRedMessageBadge compares against.
     */
    private void saveOrderBadgeCounts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sp = BaseApplication.getApplication()
                .getSharedPreferences("myelongredmarkcount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(User.getInstance().getCardNo()
                + "hotelPendingPaymentOrderNum", hotelPendingPaymentOrderNum);
        editor.putInt(
                User.getInstance().getCardNo() + "hotelCommentOrderNum",
                hotelCommentOrderNum);
        editor.putInt("messageBoxNoScanNum", messageBoxNoScanNum);
        editor.apply();

    }

    /**
     * Reacts only to a button becoming checked, and only once fragmentManager exists, so the
     * uncheck events from updateTabButtons are ignored. It sets the tracking channel and
     * inner-from for the tab, then calls switchTab. Any exception is printed and swallowed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2813, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (isChecked && fragmentManager != null) {
                // Finds the checked button's index by reference comparison against the four tab
                // buttons.
                for (int i = tabButtons.length - 1; i >= 0; i--) {
                    if (tabButtons[i] == buttonView) {
                        if (i == 0) {
                            MVTTools.setCH("home");
                            Savior.getInstance().setChannel("home");
                            MVTTools.setIF("10000");
                            Savior.getInstance().setInnerfrom("10000");
                            MVTTools.recordClickEvent("homePage", "home");
                        } else if (i == 1) {
                            // In the Flutter discover experiment the MVT channel is set but the
                            // tracking channel is not. Otherwise an existing perfecthotel or
                            // perfecthotelTop channel is left as it is and no click is recorded.
                            if (ABTestSwitch.isFlutterDiscoverEnabled()) {
                                //  此处表示开启flutter的AB实验
                                MVTTools.setCH("discover_flutter");
                                MVTTools.setIF("11009");
                                Savior.getInstance().setInnerfrom("11009");
                                MVTTools.recordClickEvent("homePage", "discover");
                            } else if (!MVTTools.CH.equals("perfecthotel") && !MVTTools.CH.equals("perfecthotelTop")) {
                                MVTTools.setCH("discover");
                                MVTTools.setIF("11009");
                                Savior.getInstance().setInnerfrom("11009");
                                MVTTools.recordClickEvent("homePage", "discover");
                            }
                        } else if (i == 2) {
                            MVTTools.setCH("callus");
                            MVTTools.setIF("10000");
                            Savior.getInstance().setInnerfrom("10000");
                            MVTTools.recordClickEvent("homePage", "callus");
                        } else if (i == 3) {
                            MVTTools.setCH("usercenter");
                            MVTTools.setIF("10000");
                            Savior.getInstance().setInnerfrom("10000");
                            MVTTools.recordClickEvent("homePage", "usercenter");
                        }

                        switchTab(i);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver recentOrderStatusReceiver;

    /**
     * Requests the content update time as task 19; handleTaskResult compares it with the stored
     * "time,flag" value.
     */
    private void fetchUpdateTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONObject jSonObject = JSONInterfaceManager.getGetRequest();
        addTask(JSONAsyncTask.execute(this, 19,
                AppConstants.mtoolsUrl, "getUpdateTime", jSonObject, this,
                0, 1));
    }

    /**
     * 打开酒店详情 h5 需要使用 添加参数：checkIn checkOut 及ihoteldetail
     */
    public static void openHotelRestructDetails(Activity currentActivity,
                                                String hotelId, String checkIn, String checkOut, String channelIds) {
        if (PatchProxy.proxy(new Object[]{currentActivity, hotelId, checkIn, checkOut, channelIds}, null, changeQuickRedirect, true, 2815, new Class[]{Activity.class, String.class,
                String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The check-in, check-out and channel values are passed through as the strings given.
            Intent hotelDetailIntent = Mantis.getPluginIntent(currentActivity, RouteConfig.GlobalHotelRestructDetailsActivity.getPackageName(), RouteConfig.GlobalHotelRestructDetailsActivity.getAction());
            hotelDetailIntent.putExtra("hotelId", hotelId);
            hotelDetailIntent.putExtra("isFromH5IHotel", true);
            hotelDetailIntent.putExtra("checkInDate", checkIn);
            hotelDetailIntent.putExtra("checkOutDate", checkOut);
            hotelDetailIntent.putExtra("channelId", channelIds);
            currentActivity.startActivity(hotelDetailIntent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the seven local receivers. A failing unregister skips the rest, but
     * super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(hideTabbarReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(backPressedReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(guessLikeToastReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(goToCustomerServiceReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(recentOrderStatusReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();

    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * Builds one transaction that hides every created fragment, adds or shows the target, commits
     * it and reports the tab. Flutter fragments that exist get initFlutter first, and a
     * DATA_FROM_TABHOMEACTIVITY broadcast carries the index. currentTabIndex is set before the
     * target fragment is fetched.
     */
    private void switchTab(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 2818, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (customerServiceFragment != null)
            ((IBaseFlutterService) Router.getInstance().getService("customerServiceFragment")).initFlutter();

        if (discoverFragment != null)
            ((IBaseFlutterService) Router.getInstance().getService("discoverFragment")).initFlutter();

        LogUtil.logLong("launch setCurrentItem " + index);

        // Sent on the application-wide local manager before the transaction, so listeners learn
        // the new index before the fragment changes are committed.
        Intent vitalCheckIntent = new Intent("DATA_FROM_TABHOMEACTIVITY");
        vitalCheckIntent.putExtra("CURRENT_ITEM_KEY", index);
        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(vitalCheckIntent);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0: {
                currentTabIndex = index;
                hideAllFragments(fragmentTransaction);
                if (homeFragment == null) {
                    homeFragment = ((IFragmentService) Router.getInstance().getService("homeFragment")).getFragment();
                    // A null fragment from the router returns before commit, so the hides queued
                    // above are dropped and the visible fragment stays as it was.
                    if (homeFragment == null) {
                        return;
                    }
                    fragmentTransaction.add(R.id.frame_tab_fragment, homeFragment);

                } else {
                    fragmentTransaction.show(homeFragment);

                }
                PageTrackUtils.onFragmentVisible(homeFragment);
                updateTabButtons(index);
                break;
            }

            case 1: {
                currentTabIndex = index;
                hideAllFragments(fragmentTransaction);
                // The Flutter experiment decides which discover fragment is used. When the native
                // one is shown again, it first gets the current city and channel by broadcast.
                if (ABTestSwitch.isFlutterDiscoverEnabled()) {
                    if (discoverFragment == null) {
                        discoverFragment = ((IDiscoverService) Router.getInstance().getService("discoverFragment")).getDiscoverFragment();
                        if (discoverFragment == null) {
                            return;
                        }
                        fragmentTransaction.add(R.id.frame_tab_fragment, discoverFragment);
                    } else {
                        fragmentTransaction.show(discoverFragment);
                    }
                } else {
                    if (discoveryHotelFragment == null) {
                        discoveryHotelFragment = new DiscoveryHotelFragment();
                        fragmentTransaction.add(R.id.frame_tab_fragment, discoveryHotelFragment);
                    } else {
                        Intent cityNameIntent = new Intent("com.velralio.android.findhotel");
                        cityNameIntent.putExtra("cityname", getCityName());
                        cityNameIntent.putExtra("ch", MVTTools.getCH());
                        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(cityNameIntent);
                        fragmentTransaction.show(discoveryHotelFragment);
                    }
                    //添加页面出现log
                    PageTrackUtils.onFragmentVisible(discoveryHotelFragment);
                }
                updateTabButtons(index);
                break;
            }

            case 2: {
                currentTabIndex = index;
                hideAllFragments(fragmentTransaction);
                if (ABTestSwitch.isFlutterCustomerServiceEnabled()) {
                    if (customerServiceFragment == null) {
                        customerServiceFragment = ((ICustomerService) Router.getInstance().getService("customerServiceFragment")).getCustomerServiceFragment();
                        fragmentTransaction.add(R.id.frame_tab_fragment, customerServiceFragment);
                    } else {
                        fragmentTransaction.show(customerServiceFragment);
                    }
                } else {

                    if (customerServicesFragment == null) {
                        customerServicesFragment = new NewElongCustomerServicesFragment();
                        // The position from the customer-service broadcast applies only at
                        // creation; later shows reuse the existing fragment.
                        customerServicesFragment.setPosition(customerServiceIndex);
                        fragmentTransaction.add(R.id.frame_tab_fragment, customerServicesFragment);
                    } else {
                        // When the experiment value is "1", showing the native customer-service
                        // fragment again also broadcasts a customer business-line request.
                        String callFromH5Jump = MVTTools.getMvtExpVarValue("432", "422", "0");
                        if (callFromH5Jump.equals("1")) {
                            Intent vitalCheckIntent1 = new Intent("com.velralio.android.rn.customer");
                            vitalCheckIntent1.putExtra("bussiLine", "elongcustomer");
                            LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(vitalCheckIntent1);
                        }
                        fragmentTransaction.show(customerServicesFragment);
                    }
                    PageTrackUtils.onFragmentVisible(customerServicesFragment);
                }
                updateTabButtons(index);
                break;
            }

            case 3: {
                currentTabIndex = index;
                hideAllFragments(fragmentTransaction);
                if (userCenterFragment == null) {
                    userCenterFragment = ((IFragmentService) Router.getInstance().getService("ucenterFragment")).getFragment();
                    if (userCenterFragment == null) {
                        return;
                    }
                    fragmentTransaction.add(R.id.frame_tab_fragment, userCenterFragment);
                } else {
                    fragmentTransaction.show(userCenterFragment);
                }
                PageTrackUtils.onFragmentVisible(userCenterFragment);
                // Opening tab 3 hides the dot and saves the current counts as the baseline for
                // updateRedMessageBadge.
                myElongRedMessageView.setVisibility(View.GONE);
                saveOrderBadgeCounts();//选择我订单时候赋值红点
                updateTabButtons(index);
                break;
            }
        }
        // A single commit applies the hide, add and show operations together.
        fragmentTransaction.commit();
        trackTabClick(currentTabIndex);
    }

    /**
     * Hides both variants of discover and of customer service, so only the fragment added or shown
     * afterwards is visible.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (PatchProxy.proxy(new Object[]{fragmentTransaction}, this, changeQuickRedirect, false, 2819, new Class[]{FragmentTransaction.class}, Void.TYPE).isSupported) {
            return;
        }
        if (homeFragment != null)
            fragmentTransaction.hide(homeFragment);

        if (discoveryHotelFragment != null)
            fragmentTransaction.hide(discoveryHotelFragment);

        if (discoverFragment != null)
            fragmentTransaction.hide(discoverFragment);

        if (customerServicesFragment != null)
            fragmentTransaction.hide(customerServicesFragment);

        if (customerServiceFragment != null)
            fragmentTransaction.hide(customerServiceFragment);

        if (userCenterFragment != null)
            fragmentTransaction.hide(userCenterFragment);
    }

    /**
     * Sets the find-hotel flags and checks the discover tab; the checked-change callback then
     * performs the switch.
     */
    public void openFindHotelTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gotoFindHotel = true;
        tabIndex = 0;
        jumpedToDiscover = true;
        updateTabButtons(1);
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public void onValueSelected(int resultCode, Object... value) {
    }

    /**
     * Ignores empty names and the current city. Otherwise it forwards the change to the home
     * fragment's listeners, stores the name and id, and broadcasts the current channel. The
     * listeners are called before the fields change.
     */
    public void onCityChanged(String cityName, String cityID) {
        if (PatchProxy.proxy(new Object[]{cityName, cityID}, this, changeQuickRedirect, false, 2821, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(cityName))
            return;

        if (cityName.equals(this.cityName))
            return;

        if (homeFragment instanceof IHomeBoutiqueListener)
            ((IHomeBoutiqueListener) homeFragment).onSelectedCityChange(cityName);

        if (homeFragment instanceof HomeGuessYouLikeListener)
            ((HomeGuessYouLikeListener) homeFragment).onSelectedCityChangeGuess(cityName, cityID);

        this.cityName = cityName;
        this.cityId = cityID;

        Intent cityNameIntent = new Intent("com.velralio.android.findhotel.CH_CHANGED");
        cityNameIntent.putExtra("ch", MVTTools.getCH());
        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(cityNameIntent);

    }
    /**
     * Forwards the home search dates to whichever listener interfaces the home fragment
     * implements.
     */
    public void onDatesChanged(Calendar homeHotelCheckInDate, Calendar homeHotelCheckOutDate) {
        if (PatchProxy.proxy(new Object[]{homeHotelCheckInDate, homeHotelCheckOutDate}, this, changeQuickRedirect, false, 2823, new Class[]{Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        if (homeFragment instanceof IHomeBoutiqueListener)
            ((IHomeBoutiqueListener) homeFragment).onCheckInOutDateChange(homeHotelCheckInDate, homeHotelCheckOutDate);

        if (homeFragment instanceof HomeGuessYouLikeListener)
            ((HomeGuessYouLikeListener) homeFragment).onCheckInOutDateChangeGuess(homeHotelCheckInDate, homeHotelCheckOutDate);
    }

    /**
     * Forwards the search-tab change to the home fragment; exceptions from it are logged, not
     * thrown.
     */
    public void onSearchTabChanged(int currentTab) {
        if (PatchProxy.proxy(new Object[]{currentTab}, this, changeQuickRedirect, false, 2825, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {

            if (homeFragment instanceof IHomeBoutiqueListener)
                ((IHomeBoutiqueListener) homeFragment).onSearchTabChange(currentTab);

            if (homeFragment instanceof HomeGuessYouLikeListener)
                ((HomeGuessYouLikeListener) homeFragment).onSearchTabChangeGuess(currentTab);
        } catch (Exception e) {
            Log.e("SearchTabChangeListener", e.toString());
        }
    }

    /**
     * Forwards a tap on the bottom "more" entry to the home fragment's boutique listener.
     */
    public void onBottomMoreClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (homeFragment instanceof IHomeBoutiqueListener)
                ((IHomeBoutiqueListener) homeFragment).onBottomHasMoreClick();
        } catch (Exception e) {
            Log.e("SearchTabChangeListener", e.toString());
        }
    }

    /**
     * Forwards a bottom hotel tap and its ad URL to the home fragment's boutique listener.
     */
    public void onBottomHotelClicked(String adUrl) {
        if (PatchProxy.proxy(new Object[]{adUrl}, this, changeQuickRedirect, false, 2827, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (homeFragment instanceof IHomeBoutiqueListener)
                ((IHomeBoutiqueListener) homeFragment).onBottomHotelItemClick(adUrl);
        } catch (Exception e) {
            Log.e("SearchTabChangeListener", e.toString());
        }
    }


    public void setTabbarHidden(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2828, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The real tab bar and the fake one always change visibility together.
        if (hidden) { // 隐藏
            tabbarView.setVisibility(View.GONE);
            findViewById(R.id.fake_home_tabbar).setVisibility(View.GONE);
        } else {
            tabbarView.setVisibility(View.VISIBLE);
            findViewById(R.id.fake_home_tabbar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends task 2012 when logged in; updateUserInfo2 applies the reply to the User singleton.
     */
    private void fetchUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (User.getInstance().isLogin()) {
            JSONObject jObj = JSONInterfaceManager.getGetRequest();
            try {
                jObj.put("cardNo", Long.valueOf(User.getInstance().getCardNo()));
            } catch (Exception e) {
                LogWriter
                        .logError("HomeActivity", "", e);
            }
            addTask(JSONAsyncTask.execute(this,
                    2012,
                    AppConstants.userUrl, "userInfo", jObj, this,
                    0, 1));
        }
    }

    private GoToCustomerServiceReceiver goToCustomerServiceReceiver;
    private GuessLikeToastReceiver guessLikeToastReceiver;
    private BackPressedReceiver backPressedReceiver;

    /**
     * 获取用户最近订单的状态。
     */
    final void fetchRecentOrdersStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (User.getInstance().isLogin()) {
            JSONObject jObj = JSONInterfaceManager.getGetRequest();
            try {
                jObj.put("cardNo", Long.valueOf(User.getInstance().getCardNo()));
            } catch (Exception e) {
                LogWriter
                        .logError("HomeActivity", "", e);
            }
            // The reply arrives as task 2014, and its customerAttribute is stored on the User
            // singleton.
            addTask(JSONAsyncTask.execute(this,
                    2014, AppConstants.myElongUrl,
                    "getUserRecentOrdersStatus", jObj, this,
                    0, 1));
        }
    }

    /**
     * Sends task 2015 without a card number; updateMemberId stores the returned memberId.
     */
    private void fetchMemberId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (User.getInstance().isLogin()) {
            JSONObject jObj = JSONInterfaceManager.getGetRequest();
            addTask(JSONAsyncTask.execute(this,
                    2015,
                    AppConstants.userUrl, "getMemberId", jObj, this,
                    0, 1));
        }
    }

    /**
     * Sends task 2013 with the card number; updateUserRank stores the rank info.
     */
    private void fetchUserRankInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (User.getInstance().isLogin()) {
            JSONObject jObj = JSONInterfaceManager.getGetRequest();
            try {
                jObj.put("cardNo", Long.valueOf(User.getInstance().getCardNo()));
            } catch (Exception e) {
                LogWriter
                        .logError("HomeActivity", "", e);
            }
            addTask(JSONAsyncTask.execute(this,
                    2013,
                    AppConstants.userUrl, "UserRankInfo", jObj, this,
                    0, 1));
        }
    }

    /**
     * 获取星级券信息。
     */
    private void fetchStarTicket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (User.getInstance().isLogin()) {
            JSONObject jObj = JSONInterfaceManager.getPostRequest();
            try {
                // Asks for ticket type -1; the task 2011 reply is handed to LoginStarTicketUtils.
                jObj.put("ticketType", -1);
            } catch (Exception e) {
                LogWriter
                        .logError("HomeActivity", "", e);
            }
            addTask(JSONAsyncTask.execute(this, 2011,
                    AppConstants.userUrl, "getStarTicket", jObj, this,
                    0, 1));
        }
    }

    /**
     * Hides the ad frame and its placeholder view together.
     */
    private void hideAdView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.huodong_zhanwei).setVisibility(View.GONE);
        adFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the ad frame and its placeholder view together.
     */
    private void showAdView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.huodong_zhanwei).setVisibility(View.VISIBLE);
        adFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until disableAutofill has filled the four buttons. It checks the button at
     * index and unchecks the rest, so an index outside 0 to 3 unchecks all of them. CompoundButton
     * fires its listener only when the state changes, so re-checking the current tab does not call
     * switchTab again, and switchTab's own call here causes no loop.
     */
    private void updateTabButtons(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 2836, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tabButtons == null || tabButtons.length != 4)
            return;

        for (int i = 0; i < 4; i++) {
            if (i == index) {
                tabButtons[i].setChecked(true);
            } else {
                tabButtons[i].setChecked(false);
            }
        }
    }

    /**
     * The translation starts screenHeight minus the view's top below its place, which puts the
     * toast at the bottom edge of the screen. It slides up over 200 ms; for example, a 1920-high
     * screen and a top of 1700 start 220 px down. After the slide, message 8 hides the toast 3 s
     * later. A tap records a click, broadcasts auto-scroll and hides it at once.
     */
    private void showGuessLikeToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int screenHeight = Utils.getScreenHeight(this);
        int toastTop = guessLikeToastLayout.getTop();
        int height = screenHeight - toastTop;

        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2852, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                Message msg = handler2.obtainMessage();
                msg.what = 8;
                handler2.sendMessageDelayed(msg, 3000);
            }

        });
        guessLikeToastLayout.startAnimation(animation);
        guessLikeToastLayout.setVisibility(View.VISIBLE);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2853, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                MVTTools.recordClickEvent("homepage", "guessuliketoast");
                Intent intent = new Intent("com.velralio.android.home.GUESS_LIKE_AUTO_SCROLL");
                LocalBroadcastManager.getInstance(TabHomeActivity.this).sendBroadcast(intent);
                guessLikeToastLayout.setVisibility(View.GONE);
            }
        };
        // 包装监听以便无痕埋点
        if (clickListener instanceof View.OnClickListener) {
            // The listener is always an OnClickListener, so the wrapped agent is the one
            // installed.
            guessLikeToastLayout.setOnClickListener(new OnClickListenerAgent(clickListener));
        } else {
            guessLikeToastLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 2842, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 这里需要把回调重定向到首页
        if (homeFragment != null) {
            // The fragment receives the result directly and also through the permissions helper,
            // with the fragment as target.
            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, homeFragment);
        }
    }

    /**
     * Cached after the first reflective lookup in saveFragmentState, so later saves skip the
     * reflection.
     */
    private Object fragmentsHolder;
    private Method noteStateNotSavedMethod;
    /**
     * Simple names at which saveFragmentState stops walking up the class hierarchy.
     */
    private String[] superClassNames = {"Activity", "FragmentActivity"};

    /**
     * Calls noteStateNotSaved on the fragment holder by reflection, so the fragment manager stops
     * treating its state as saved. The first call walks superclasses to one named Activity or
     * FragmentActivity, reads its mFragments field, finds the method, and caches both; later calls
     * invoke the cached pair. Any failure, including walking past the top of the hierarchy, is
     * logged and swallowed.
     */
    private void saveFragmentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped below API 11.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        try {
            if (noteStateNotSavedMethod != null && fragmentsHolder != null) {
                noteStateNotSavedMethod.invoke(fragmentsHolder);
            } else {
                Class cls = this.getClass();
                Field fragmentsField;
                do {
                    cls = cls.getSuperclass();
                } while (!(superClassNames[0].equals(cls.getSimpleName()) || superClassNames[1].equals(cls.getSimpleName())));

                fragmentsField = findDeclaredField(cls, "mFragments");
                if (fragmentsField != null) {
                    fragmentsHolder = fragmentsField.get(this);
                    noteStateNotSavedMethod = findDeclaredMethod(fragmentsHolder, "noteStateNotSaved");
                    if (noteStateNotSavedMethod != null) {
                        noteStateNotSavedMethod.invoke(fragmentsHolder);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("HomeActivity", e.toString());
        }
    }

    /**
     * Looks only in the given class, not its superclasses, and makes the field accessible. An
     * absent field throws NoSuchFieldException from getDeclaredField, and a null class throws one
     * explicitly.
     */
    private Field findDeclaredField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls, fieldName}, this, changeQuickRedirect, false, 2839, new Class[]{Class.class, String.class}, Field.class);
        if (proxyResult.isSupported) {
            return (Field) proxyResult.result;
        }
        if (cls != null) {
            try {
                Field result = cls.getDeclaredField(fieldName);
                result.setAccessible(true);
                return result;
            } finally {
                cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException();
    }

    /**
     * Searches the holder's class and then its superclasses up to Object, returning the first
     * declared match and logging each miss. Returns null when nothing matches.
     */
    private Method findDeclaredMethod(Object fragmentsHolder, String methodName, Class<?>... parameterTypes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentsHolder, methodName, parameterTypes}, this, changeQuickRedirect, false, 2840, new Class[]{Object.class, String.class, Class[].class}, Method.class);
        if (proxyResult.isSupported) {
            return (Method) proxyResult.result;
        }
        for (Class cls = fragmentsHolder.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
            try {
                return cls.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                Log.e("HomeActivity", e.toString());
            }
        }
        return null;
    }

    private void hideLiteTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In the lite package the discover tab view is hidden, leaving three visible tabs.
        if (AppInfoUtil.getAppPackageName(currentActivity).equals("com.velralio.app.lite")) {
            findViewById(R.id.tab_discover).setVisibility(View.GONE);
        }
    }

    /** 二维码“切换 Tab”：tabType 为底部 Tab 的序号 */
    public void switchToTab(String tabType) {
        // Non-numeric values are logged and ignored. Numbers go through handler2 as message 10, so
        // a value outside 0 to 3 unchecks every tab.
        try {
            sendSwitchTabMessage(Integer.parseInt(tabType));
        } catch (NumberFormatException e) {
            LogUtil.logDebug("switchToTab " + tabType);
        }
    }
}
