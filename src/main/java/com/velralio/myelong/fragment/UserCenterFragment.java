/*
 * Runs the user-center screen as a fragment. On each resume it restores the saved IF and CH
 * tracking codes and sends a batch of HTTP requests: messages, services, content and assets for
 * everyone, plus rank, binding, certification, trust, wallet, orders, cash-password state and
 * browse history when logged in. Every reply comes back through onTaskPost, which hands it to a
 * handler chosen by its MyElongAPI tag. Those handlers write shared fields such as weChatBound,
 * signedInToday and the two *Loaded flags, and the sign-in red dot is decided only once both
 * related replies have arrived. Asset and service lists render first from a preference cache or
 * built-in defaults and are re-cached after each render. initView must run before onResume and
 * scrolling, since both use the dialogs and layout params it creates.
 */
package com.velralio.myelong.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.ABTTools;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.entity.AdViewTypeEnum;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.view.AdCommonView;
import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.EventRecorder;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.utils.SharedPreferencesUtils;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.common.utils.ScreenBangUtils;
import com.velralio.common.utils.haveNotchManger;
import com.velralio.common.view.ElongLineaLayout;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.MyElongBrowseHistoryActivity;
import com.velralio.myelong.activity.MyElongCashSetPwdActivity;
import com.velralio.myelong.activity.MyElongHotelCommentedListActivity;
import com.velralio.myelong.activity.MyElongMemberShoppingActivity;
import com.velralio.myelong.activity.MyElongRefundAndTransferActivity;
import com.velralio.myelong.activity.SettingActivity;
import com.velralio.myelong.activity.UserNewHomePageActivity;
import com.velralio.myelong.activity.auth.AuthFillActivity;
import com.velralio.myelong.activity.order.activity.AllOrderManagerActivity;
import com.velralio.myelong.activity.order.activity.MyElongOrderListActivity;
import com.velralio.myelong.base.BaseVolleyFragment;
import com.velralio.myelong.entity.AssetConfigInfo;
import com.velralio.myelong.entity.MemberUpResp;
import com.velralio.myelong.entity.RecentOrdersNumQueryFlag;
import com.velralio.myelong.entity.ResourceContent;
import com.velralio.myelong.entity.others.BrowseHistoryIndex;
import com.velralio.myelong.entity.others.MemberServiceInfo;
import com.velralio.myelong.entity.others.NavConfigInfo;
import com.velralio.myelong.entity.request.CashAmountByBizTypeReq;
import com.velralio.myelong.entity.request.SaveBrowseHistoryReq;
import com.velralio.myelong.entity.request.TrustQueryReq;
import com.velralio.myelong.entity.request.VerifyCashAccountPwdReq;
import com.velralio.myelong.entity.response.ContentResourceResponse;
import com.velralio.myelong.entity.response.GetTrustInfoResp;
import com.velralio.myelong.entity.response.VerifyCashAccountPwdResp;
import com.velralio.myelong.enumerations.CertifiValiType;
import com.velralio.myelong.enumerations.ErrorRightClickType;
import com.velralio.myelong.enumerations.MemberLevelType;
import com.velralio.myelong.fragment.dialog.SigninDescFragment;
import com.velralio.myelong.ui.AuthSettingDialog;
import com.velralio.myelong.ui.CircleImageView;
import com.velralio.myelong.ui.MemberUpPopupWindow;
import com.velralio.myelong.ui.ObservableYScrollView;
import com.velralio.myelong.ui.UserCenterAssetItem;
import com.velralio.myelong.ui.UserCenterBottomFuncItem;
import com.velralio.myelong.ui.UserPersonalCenterOrderItem;
import com.velralio.myelong.ui.withdraw.WithdrawCashPasswordDialog;
import com.velralio.myelong.ui.withdraw.WithdrawErrorDialog;
import com.velralio.myelong.usermanager.User;
import com.velralio.myelong.utils.ABTestSwitch;
import com.velralio.myelong.utils.CalendarUtils;
import com.velralio.myelong.utils.MyElongPrefUtil;
import com.velralio.myelong.utils.MyElongUtils;
import com.velralio.myelong.utils.PreferencesUtil;
import com.velralio.myelong.utils.ScanHistroyUtils;
import com.velralio.myelong.utils.StringUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.velralio.zxing.activity.CaptureActivity;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replies to requestHttp and sendRequest arrive in onTaskPost because of BaseVolleyFragment. The
 * ViewPager listener methods are implemented with empty bodies. The ElongPermissions callbacks
 * serve the camera request started by the scan button.
 */
public class UserCenterFragment extends BaseVolleyFragment<IResponse<?>> implements ViewPager.OnPageChangeListener,
        ElongPermissions.PermissionCallbacks {
    /**
     * Passed to the PatchProxy.proxy guard at the top of most methods. When the guard reports
     * isSupported, the method's own body is skipped, and non-void methods return the proxy's
     * result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //前置页面需要的IF和Ch
    private static String savedIfCode;
    /**
     * Static pair filled from MVTTools in onCreate and written back in onResume. This undoes IF
     * and CH changes made by clicks that leave this screen: browse history sets IF, and ads,
     * assets and services set CH. Because the fields are static, all instances share them and the
     * most recent onCreate wins.
     */
    private static String savedChannelCode;
    //Top scroll header
    @BindView(2131493453)
    ElongLineaLayout titleBar;
    /**
     * loginLayout and unloginLayout swap visibility in onResume according to login state. The
     * height of whichever one is showing drives the header fade in updateTitleBarOnScroll.
     */
    @BindView(2131494362)
    LinearLayout loginLayout;
    @BindView(2131494479)
    LinearLayout unloginLayout;
    @BindView(2131494152)
    ImageView settingIv;
    @BindView(2131494192)
    ImageView scanIv;
    @BindView(2131493587)
    FrameLayout messageNewLayout;
    @BindView(2131494155)
    ImageView msgIconIv;
    @BindView(2131495935)
    TextView msgRedMarkNewTv;
    @BindView(2131493226)
    CircleImageView portraitTv;
    /**
     * Small portrait in the top bar, separate from portraitTv in the header.
     * updateTitleBarOnScroll animates its width, height and left margin from zero up to
     * portraitSizeMax and portraitMarginMax. onResume collapses it to zero when logged out.
     */
    @BindView(2131493227)
    CircleImageView portraitNewTv;
    @BindView(2131495936)
    TextView nickNameTv;
    @BindView(2131495328)
    RoundTextView vipInfoTv;
    @BindView(2131495304)
    RoundTextView authenInfoTv;
    @BindView(2131496128)
    TextView signinStateDescNewTv;
    @BindView(2131494198)
    ImageView signinIconIv;
    /**
     * Red dot on the sign-in entry. Its visibility is set only by updateSigninDot.
     */
    @BindView(2131495324)
    RoundTextView signinEntryDotNewTv;
    @BindView(2131494445)
    LinearLayout signinEntryNewLayout;
    /**
     * Top bar behind the sign-in, setting, scan and message icons. Its white background alpha and
     * the icon colours follow the scroll position.
     */
    @BindView(2131493232)
    ConstraintLayout operationBarLayout;
    @BindView(2131495314)
    RoundTextView mileageTv;
    @BindView(2131494153)
    ImageView nikeNameModifyIv;
    @BindView(2131496302)
    View bottomLineV;
    /**
     * Header views bound by ButterKnife. bottomLineV appears under the top bar once scrolling
     * passes half the header height.
     */
    @BindView(2131494390)
    LinearLayout operationContainerLayout;
    //middle
    @BindView(2131495298)
    RoundLinearLayout memberActivityLayout;
    /**
     * Left and right cards of the member activity strip. updateNavEntries fills them from the
     * first two navConfigs entries.
     */
    @BindView(2131494140)
    ImageView leftMemberCenterIv;
    @BindView(2131494185)
    ImageView rightMileageIv;
    @BindView(2131495898)
    TextView leftTitleTv;
    @BindView(2131496108)
    TextView rightTitleTv;
    @BindView(2131495897)
    TextView leftTipTv;
    @BindView(2131496107)
    TextView rightTipTv;
    @BindView(2131494365)
    LinearLayout memberCenterLayout;
    @BindView(2131494370)
    LinearLayout pointMileageLayout;
    //Scroll View
    @BindView(2131495456)
    ObservableYScrollView scrollSv;
    //order module
    @BindView(2131496289)
    View orderModuleLayout;
    @BindView(2131495569)
    TextView orderDescTv;
    @BindView(2131493627)
    FrameLayout homeOrderLayout;
    /**
     * Three order shortcuts. Their badge numbers come from updateOrderCounts, and their clicks are
     * handled in onClick.
     */
    @BindView(2131496290)
    UserPersonalCenterOrderItem notPayItem;
    @BindView(2131496291)
    UserPersonalCenterOrderItem notTravelItem;
    @BindView(2131496288)
    UserPersonalCenterOrderItem notCommentItem;
    //后台运营资源位Layout
    @BindView(2131493629)
    FrameLayout frametOperationBanner;
    /**
     * Two banner containers, one per AdCommonView created in loadBannerAd. When an ad is shown,
     * its container becomes visible and the other one is hidden.
     */
    @BindView(2131493630)
    FrameLayout frametOperationBanner_new;
    @BindView(2131495916)
    TextView marqueeNoticeTv;
    @BindView(2131494384)
    RoundLinearLayout noticeLayout;
    //Asset module
    @BindView(2131494269)
    RoundLinearLayout assetModuleLayout;
    //Function module
    @BindView(2131494279)
    RoundLinearLayout funcModuleLayout;
    //Bind we chat
    @BindView(2131494276)
    RoundLinearLayout bindLayout;
    @BindView(2131494372)
    LinearLayout trustLayer;
    /**
     * At most one of these two stays referenced. Creating one with a non-null view pauses the
     * other and sets it to null.
     */
    private AdCommonView bannerAdView;
    private AdCommonView newBannerAdView;
    /**
     * Request codes checked in onActivityResult. Code 1 is the binding route started by
     * openWeChatBind; code 2 is the login started from the sign-in entry.
     */
    private final int levelOne = 1;
    private final int levelTwo = 2;
    /**
     * Preference keys. The first holds the dismissed notice text, the second the cached service
     * list JSON, and the third a flag that stops the trust layer from being requested again.
     */
    private final String topNoticeKey = "userCenter/topNotice";
    private final String funcModuleListKey = "userCenter/funcModuleList";
    private final String closeTrustLayerKey = "userCenter/closeTrustMovingLayer";
    private final String logTag = "UserCenterActivity";
    private final String pageName = "userCenterPage";
    /**
     * IF value set by openScanHistory after it starts the browse-history screen.
     */
    private final String browseHistoryIfCode = "12605";
    /**
     * serviceType of the coupon entry. renderFuncModule skips it for logged-in proxy users, and
     * onServiceItemClicked routes it to the coupon center instead of a web page.
     */
    private final int couponServiceType = 1001;
    /**
     * Request code for the camera permission. onPermissionsDenied reacts only to this code.
     */
    private final int permissionRequestCode = 100;
    /**
     * Threshold and unit suffix used by formatNumber to shorten values of 10000 and above.
     */
    private final int tenThousand = 10000;
    private final String wanUnit = "万";

    /**
     * Counts from the getRecentOrderNumByType reply. When baseOrderNum is nonzero, it is the cap
     * shown with a trailing plus sign in updateOrderCounts.
     */
    public int baseOrderNum = 0;
    public int noPayOrderNum = 0;
    public int noCommentOrderNum = 0;
    public int noTravelOrderNum = 0;

    /**
     * Dialogs created in initDialogs and wired in setListeners. The password dialog sends its
     * input to verifyCashPassword.
     */
    private WithdrawCashPasswordDialog cashPasswordDialog;
    private WithdrawErrorDialog withdrawErrorDialog;
    /**
     * Set by handleVerifyCashPwd just before the error dialog shows. The dialog's right-button
     * click reads it to decide whether to reopen the password dialog.
     */
    private ErrorRightClickType errorRightClickType;
    private AuthSettingDialog authSettingDialog;

    /**
     * Level-up overlay shown by showMemberUpgrade. Tapping it hides the overlay and clears the
     * stored pending grade.
     */
    @BindView(2131496300)
    RelativeLayout userPersonalMemberUpRel;

    @BindView(2131496299)
    ImageView userPersonalMemberUpImg;

    /**
     * Rows sent by uploadBrowseHistory. The list is cleared after the saveBrowseHistory reply
     * reports no error.
     */
    private List<BrowseHistoryIndex> browseHistoryIndexes;
    private int mileageValue;
    private List<AssetConfigInfo> assetConfigs;
    /**
     * Filled by handleContentResource from the entry whose positionId is mywallet_lastitem. When
     * non-empty, buildDefaultAssets uses it in place of its fixed financing link.
     */
    private String walletFinancingLink;
    private List<NavConfigInfo> navConfigs;
    private MyElongHomeOrderFragment homeOrderFragment;
    /**
     * Last NoticeBar content. A click on the notice opens its jumpLink only when that link is
     * non-empty.
     */
    private ResourceContent noticeContent;
    private List<MemberServiceInfo> serviceInfos;
    /**
     * Set from the clicked view's tag just before onServiceItemClicked reads it.
     */
    private MemberServiceInfo selectedServiceInfo;
    private BroadcastReceiver localReceiver;
    private DisplayImageOptions portraitOptions;
    /**
     * True from onDestroy until the next onResume. onTaskPost drops every reply while it is set.
     */
    private boolean destroyed;
    /**
     * State shared by handleBindingStatus and handleSigninInfo. updateSigninDot acts only after
     * both bindStatusLoaded and signinStatusLoaded are true, so whichever reply arrives second
     * decides the dot.
     */
    private boolean weChatBound;
    private boolean signinRedDot;
    private boolean signedInToday;
    private boolean bindStatusLoaded;
    private boolean signinStatusLoaded;
    /**
     * Pixel values computed once in initLayoutMetrics. They are the small portrait's full size and
     * margin, and the extra scroll distance over which the top bar becomes opaque.
     */
    private int portraitSizeMax;
    private int portraitMarginMax;
    private int scrollFadeDistance;
    /**
     * The small portrait's own layout params object. It is mutated and reapplied on every scroll
     * step and on a logged-out resume.
     */
    private ConstraintLayout.LayoutParams portraitLayoutParams;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a redirect is registered for this method, the empty statement runs and the body is
        // skipped. Otherwise the else block runs normally.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29323, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            ;
        else {
            super.onCreate(savedInstanceState);
            // Captures the IF and CH values current at creation so that onResume can restore them.
            savedIfCode = MVTTools.getIF();
            savedChannelCode = MVTTools.getCH();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_user_center;
    }

    /**
     * Order matters here. initDialogs creates the dialogs before setListeners attaches to them,
     * and initLayoutMetrics caches portraitLayoutParams before any scroll event or onResume uses
     * it.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29324, new Class[0], Void.TYPE).isSupported) ;
        else {
            initNotchAndTitleBar();
            initDialogs();
            initLayoutMetrics();
            setListeners();
        }
    }

    /**
     * Detects a notched screen, switches to an immersive status bar, and pads the title bar on
     * notched screens.
     */
    private void initNotchAndTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29325, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // 异形屏判断
            boolean haveNotch = NotchManage.getInstance().hasNotch(getActivity());
            // Stores the detection result in the shared haveNotchManger instance. The check below
            // reads it back from there.
            haveNotchManger.getInstance().setHasNotch(haveNotch);
            // 异形屏 处过处理
            ScreenBangUtils.setImmersiveStatusBar(getActivity(), haveNotch);
            // 设置状态栏高度
            if (haveNotchManger.getInstance().getHasNotch() && titleBar != null) {
                int notchHeight = ScreenBangUtils.getStatusBarHeight(getActivity());
                titleBar.setHeightTitle(notchHeight, getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * Prepares the notice marquee, the order child fragment and the three dialogs. setListeners
     * depends on these dialog fields being set.
     */
    private void initDialogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29326, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // A marquee TextView only scrolls while it is selected.
            marqueeNoticeTv.setSelected(true);
            initHomeOrderFragment();
            cashPasswordDialog = new WithdrawCashPasswordDialog(getActivity());
            // The password dialog is put in AUTH_TYPE mode. Its confirm button goes to
            // verifyCashPassword.
            cashPasswordDialog.setDialogType(WithdrawCashPasswordDialog.DialogType.AUTH_TYPE);
            withdrawErrorDialog = new WithdrawErrorDialog(getActivity());
            authSettingDialog = new AuthSettingDialog(getActivity());
        }
    }

    /**
     * Creates one banner ad view, chosen by ABTestSwitch.isNewBannerEnabled, and adds it to the
     * matching container. onResume calls this except in the lite package.
     */
    private void loadBannerAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29327, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Stays empty when the cached location cannot be read. The ad view is still created in
            // that case.
            String mCity = "";
            try {
                // Reads a serialized map from the cache_location file in the cache directory. A
                // null result becomes an empty map, so the later get returns null instead of
                // throwing. Any exception is printed and leaves mCity empty.
                HashMap<String, String> cityMap = (HashMap<String, String>) Utils.restoreObject(getActivity().getCacheDir() + File.separator + "cache_location");
                if (cityMap == null)
                    cityMap = new HashMap<String, String>();
                String city = cityMap.get("city");
                mCity = CityDataUtil.getCityIdByName(getActivity(), city);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each branch creates its view only while that field is still null, so repeated
            // resumes do not add a second view to the container.
            if (ABTestSwitch.isNewBannerEnabled()) {

                if (null == newBannerAdView) {
                    newBannerAdView = new AdCommonView(getActivity(), mCity, "hrbbwzwmeew9u", AdViewTypeEnum.AD_TYPE_4_BANNER);
                    newBannerAdView.setMargins(MyElongUtils.dp2px(getActivity(), 12), MyElongUtils.dp2px(getActivity(), 12), MyElongUtils.dp2px(getActivity(), 12), 0);
                    newBannerAdView.setRadius(MyElongUtils.dp2px(getActivity(), 12));
                    newBannerAdView.setBgColor(getResources().getColor(R.color.uc_color_F4F4F4));
                    newBannerAdView.setIndicatorSelected2(getResources().getColor(R.color.uc_color_40_percent_opacity_000000));
                    newBannerAdView.setIndicatorUnselected(getResources().getColor(R.color.uc_color_10_percent_opacity_000000));
                    newBannerAdView.setAdListener(new IAdListener() {
                        @Override
                        public void onAdShown(AdEntity adEntity) {
                            if (PatchProxy.proxy(new Object[]{adEntity}, this, changeQuickRedirect, false, 29420, new Class[]{AdEntity.class}, Void.TYPE).isSupported)
                                ;
                            else {
                                // Showing an ad makes this branch's container visible and hides
                                // the other one.
                                frametOperationBanner_new.setVisibility(View.VISIBLE);
                                frametOperationBanner.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdClicked(AdEntity adEntity) {
                            if (PatchProxy.proxy(new Object[]{adEntity}, this, changeQuickRedirect, false, 29419, new Class[]{AdEntity.class}, Void.TYPE).isSupported)
                                ;
                            else {
                                // An ad click overwrites the global CH value, which onResume later
                                // resets to savedChannelCode.
                                MVTTools.setCH("usercenter-bannerMiddle");
                                MVTTools.recordClickEvent(pageName, "usercenter-bannerMiddle");
                            }
                        }

                        @Override
                        public void onAdSkipped() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29421, new Class[0], Void.TYPE).isSupported)
                                ;
                            else {
                                // A skipped ad hides only this branch's container.
                                frametOperationBanner_new.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Height is a quarter of the width. On a 1080-pixel screen at density 3,
                    // getBannerWidth gives 1080 - 72 = 1008, so the height is 252.
                    newBannerAdView.setWidthAndHeight(getBannerWidth(), getBannerWidth() / 4);
                    // The view is added and loaded only when getView returns non-null. Only then
                    // is the other banner paused and dropped.
                    if (newBannerAdView.getView() != null) {
                        frametOperationBanner_new.addView(newBannerAdView.getView());
                        newBannerAdView.loadAdIfNotLoaded();
                        if (null != bannerAdView) {
                            bannerAdView.pause();
                            bannerAdView = null;
                        }
                    }
                }

            } else {

                // Mirror of the new-banner branch for the older container. Creating this view
                // releases newBannerAdView.
                if (null == bannerAdView) {
                    bannerAdView = new AdCommonView(getActivity(), mCity, "hrbbwzwmeew9u", AdViewTypeEnum.AD_TYPE_4_BANNER);
                    bannerAdView.setMargins(MyElongUtils.dp2px(getActivity(), 12), MyElongUtils.dp2px(getActivity(), 12), MyElongUtils.dp2px(getActivity(), 12), 0);
                    bannerAdView.setRadius(MyElongUtils.dp2px(getActivity(), 12));
                    bannerAdView.setBgColor(getResources().getColor(R.color.uc_color_F4F4F4));
                    bannerAdView.setIndicatorSelected2(getResources().getColor(R.color.uc_color_40_percent_opacity_000000));
                    bannerAdView.setIndicatorUnselected(getResources().getColor(R.color.uc_color_10_percent_opacity_000000));
                    bannerAdView.setAdListener(new IAdListener() {
                        @Override
                        public void onAdShown(AdEntity adEntity) {
                            if (PatchProxy.proxy(new Object[]{adEntity}, this, changeQuickRedirect, false, 29424, new Class[]{AdEntity.class}, Void.TYPE).isSupported)
                                ;
                            else {
                                frametOperationBanner.setVisibility(View.VISIBLE);
                                frametOperationBanner_new.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdClicked(AdEntity adEntity) {
                            if (PatchProxy.proxy(new Object[]{adEntity}, this, changeQuickRedirect, false, 29423, new Class[]{AdEntity.class}, Void.TYPE).isSupported)
                                ;
                            else {
                                MVTTools.setCH("usercenter-bannerMiddle");
                                MVTTools.recordClickEvent(pageName, "usercenter-bannerMiddle");
                            }
                        }

                        @Override
                        public void onAdSkipped() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29425, new Class[0], Void.TYPE).isSupported)
                                ;
                            else {
                                frametOperationBanner.setVisibility(View.GONE);
                            }
                        }
                    });
                    bannerAdView.setWidthAndHeight(getBannerWidth(), getBannerWidth() / 4);
                    if (bannerAdView.getView() != null) {
                        frametOperationBanner.addView(bannerAdView.getView());
                        bannerAdView.loadAdIfNotLoaded();
                        if (null != newBannerAdView) {
                            newBannerAdView.pause();
                            newBannerAdView = null;
                        }
                    }
                }

            }
        }

    }

    /**
     * Returns the screen width minus 24dp, which matches the 12dp left and right margins set on
     * both ad views.
     */
    private int getBannerWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29328, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;
        else {
            return getResources().getDisplayMetrics().widthPixels - MyElongUtils.dp2px(getActivity(), 24f);
        }
    }

    /**
     * Caches pixel metrics and layout params, shows the message entry except in the lite package,
     * renders cached modules, registers the tab broadcast receiver and records the page show
     * event.
     */
    private void initLayoutMetrics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29329, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Must be cached before the first scroll or onResume, because both write to this
            // object.
            portraitLayoutParams = (ConstraintLayout.LayoutParams) portraitNewTv.getLayoutParams();
            // These scale with density. At density 3 they give a 36px margin, a 78px portrait and
            // a 132px fade distance.
            portraitMarginMax = MyElongUtils.dp2px(getActivity(), 12);
            portraitSizeMax = MyElongUtils.dp2px(getActivity(), 26);
            scrollFadeDistance = MyElongUtils.dp2px(getActivity(), 44);
            if ("com.velralio.app.lite".equals(AppInfoUtil.getPackageName(getActivity()))) {
                messageNewLayout.setVisibility(View.GONE);
            } else {
                messageNewLayout.setVisibility(View.VISIBLE);
            }
            // Renders the asset and service modules from the cache or the defaults right away. The
            // replies to requests made in onResume replace them later.
            loadAssetConfigs();
            loadFuncModuleConfigs();
            // registerLocalReceiver registers only once. onDestroy unregisters the receiver.
            registerLocalReceiver();
            MVTTools.recordShowEvent(pageName);
        }
    }

    private void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29330, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // The password typed in the dialog goes straight to verifyCashPassword.
            cashPasswordDialog.setOnOkClickListener(s -> {
                verifyCashPassword(s);
            });
            withdrawErrorDialog.setOnErrorClickListener(new WithdrawErrorDialog.OnErrorClickListener() {
                @Override
                public void onLeftClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29426, new Class[0], Void.TYPE).isSupported)
                        ;
                    else {
                        // The left button opens password setup with bundle_2_auth_key set to true,
                        // the same intent openCashPasswordSetting builds.
                        Intent intent = new Intent(getActivity(), MyElongCashSetPwdActivity.class);
                        intent.putExtra("bundle_2_auth_key", true);
                        startActivity(intent);
                    }
                }

                @Override
                public void onRightClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29427, new Class[0], Void.TYPE).isSupported)
                        ;
                    else {
                        // NO_LISTENER_ACTION, used for a locked account, does nothing.
                        // WITH_LISTENER_ACTION reopens the password dialog for a retry.
                        switch (errorRightClickType) {
                            case NO_LISTENER_ACTION:
                                break;
                            case WITH_LISTENER_ACTION:
                                if (null != cashPasswordDialog) {
                                    cashPasswordDialog.show();
                                }
                                break;
                        }
                    }

                }
            });

            // Settings dialog from showAuthDialog, shown when no cash password is set. Its button
            // opens password setup.
            authSettingDialog.setOnSettingClickListener(() -> openCashPasswordSetting());
            // Every Y scroll of the page drives the header fade, the top bar colour and the
            // portrait growth.
            scrollSv.setOnScrollListener(y -> updateTitleBarOnScroll(y));
        }
    }

    /**
     * Opens password setup with the auth flag. Used by the settings dialog.
     */
    private void openCashPasswordSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29418, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            Intent intent = new Intent(getActivity(), MyElongCashSetPwdActivity.class);
            intent.putExtra("bundle_2_auth_key", true);
            startActivity(intent);
        }

    }

    /**
     * Splits scrolling into bands measured against the showing header's height H. The header alpha
     * falls linearly until H. Up to H/2 the top bar stays transparent with white icons. From there
     * up to H + fade distance it turns white with dark icons, and beyond that it is fully opaque.
     */
    private void updateTitleBarOnScroll(int scrollY) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollY)}, this, changeQuickRedirect, false, 29417, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            ;
        else {
            // Kept as a float so that scrollY / layoutHeight below is a float division and not an
            // integer one.
            float layoutHeight = unloginLayout.getHeight();
            if (User.getInstance().isLogin())
                layoutHeight = loginLayout.getHeight();

            float fadeDistance = scrollFadeDistance;
            // With H = 200 and scrollY = 100, the alpha is 1 - 100/200 = 0.5. At scrollY 200 or
            // more, both headers are fully transparent. If H is still 0 before layout, this branch
            // is never taken and the alpha is 0.
            if (scrollY < layoutHeight) {
                float alpha = 1 - scrollY / layoutHeight;
                loginLayout.setAlpha(alpha);
                unloginLayout.setAlpha(alpha);
            } else {
                loginLayout.setAlpha(0);
                unloginLayout.setAlpha(0);
            }

            // Midpoint at which the top bar switches from transparent with white icons to dark
            // icons.
            float halfLayoutHeight = layoutHeight / 2;
            if (scrollY <= halfLayoutHeight) {
                operationBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                signinIconIv.setImageResource(R.drawable.uc_ic_signin_30dp);
                signinStateDescNewTv.setTextColor(Color.WHITE);
                settingIv.setImageResource(R.drawable.uc_ic_setting);
                scanIv.setImageResource(R.drawable.uc_ic_scan_white);
                msgIconIv.setImageResource(R.drawable.uc_ic_msg);
                bottomLineV.setVisibility(View.GONE);
            } else if (scrollY <= layoutHeight + fadeDistance) {
                float alpha = 1 - ((layoutHeight + fadeDistance - scrollY) / (halfLayoutHeight + fadeDistance));
                operationBarLayout.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
                signinIconIv.setImageResource(R.drawable.uc_ic_signin_30dp_black);
                signinStateDescNewTv.setTextColor(Color.parseColor("#333333"));
                settingIv.setImageResource(R.drawable.uc_ic_setting_black);
                scanIv.setImageResource(R.drawable.uc_ic_scan_black);
                msgIconIv.setImageResource(R.drawable.uc_ic_msg_black);
                bottomLineV.setVisibility(View.VISIBLE);

            } else {
                // Past the fade range the bar is fully white with dark icons and the divider
                // shown.
                operationBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                signinIconIv.setImageResource(R.drawable.uc_ic_signin_30dp_black);
                signinStateDescNewTv.setTextColor(Color.parseColor("#333333"));
                settingIv.setImageResource(R.drawable.uc_ic_setting_black);
                scanIv.setImageResource(R.drawable.uc_ic_scan_black);
                msgIconIv.setImageResource(R.drawable.uc_ic_msg_black);
                bottomLineV.setVisibility(View.VISIBLE);

            }

            // Only logged-in users get the small portrait. It grows in proportion to scroll up to
            // H. With H = 200, scrollY 50, size max 78 and margin max 36, anim is 0.25, giving
            // size 19 and margin 9.
            if (User.getInstance().isLogin()) {
                if (scrollY <= 0) {
                    portraitLayoutParams.width = 0;
                    portraitLayoutParams.height = 0;
                    portraitLayoutParams.leftMargin = 0;
                    portraitNewTv.setLayoutParams(portraitLayoutParams);
                } else if (scrollY <= layoutHeight) {
                    float anim = scrollY / layoutHeight;
                    int sizeToSet = (int) (portraitSizeMax * anim);
                    int leftMargin = (int) (portraitMarginMax * anim);
                    portraitLayoutParams.width = sizeToSet;
                    portraitLayoutParams.height = sizeToSet;
                    portraitLayoutParams.leftMargin = leftMargin;
                    portraitNewTv.setLayoutParams(portraitLayoutParams);
                } else {
                    portraitLayoutParams.width = portraitSizeMax;
                    portraitLayoutParams.height = portraitSizeMax;
                    portraitLayoutParams.leftMargin = portraitMarginMax;
                    portraitNewTv.setLayoutParams(portraitLayoutParams);

                }

            }
        }

    }

    /**
     * ButterKnife binds the listed views to this method. The branches below compare v.getId() with
     * R.id values.
     */
    @OnClick({2131494152, 2131494192, 2131493587, 2131495312, 2131493226, 2131495936, 2131495328, 2131495304,
            2131495314, 2131494384, 2131494163, 2131494276, 2131495229, 2131494371, 2131496290, 2131496291, 2131496288,
            2131496292, 2131494211, 2131494153, 2131494445, 2131493227})
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29331, new Class[]{View.class}, Void.TYPE).isSupported) ;
        else {
            // Returns early when isFastClick reports true, so double taps do not open a screen
            // twice.
            if (isFastClick())
                return;

            int i = v.getId();
            if (i == R.id.iv_mine_setting_new) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                MVTTools.recordClickEvent(pageName, "myelong_setting");

            } else if (i == R.id.iv_scan_new) {
                // The scan button opens the capture screen only when the camera is already
                // granted. Otherwise it asks with permissionRequestCode, and the user must tap
                // again after granting.
                if (hasCameraPermission()) {
                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                } else {
                    ElongPermissions.requestPermissions(this, getString(R.string.uc_request_permission_camera), permissionRequestCode, new String[]{Manifest.permission.CAMERA});
                }

            } else if (i == R.id.fl_mine_message_layout_new) {
                // Hides the unread mark at once. requestMessageCount on the next resume sets it
                // again from the server count.
                msgRedMarkNewTv.setVisibility(View.GONE);
                RouteCenter.openRoute(this, RouteConfig.FlutterMyElongMyMessage.getRoutePath());
                MVTTools.recordClickEvent(pageName, "messagebox");

            } else if (i == R.id.rtv_login_btn) {
                openLogin();
                MVTTools.recordClickEvent(pageName, "myelong_not_login");

            } else if (i == R.id.civ_mine_portrait || i == R.id.civ_portrait_small) {
                // The large and small portraits both open the user home page, as the nickname and
                // edit icon do below. Only the recorded event name differs.
                startActivity(new Intent(getActivity(), UserNewHomePageActivity.class));
                MVTTools.recordClickEvent(pageName, "headshot");

            } else if (i == R.id.tv_mine_user_name || i == R.id.iv_modify_nikename) {
                startActivity(new Intent(getActivity(), UserNewHomePageActivity.class));
                MVTTools.recordClickEvent(pageName, "myelong_modify_information");

            } else if (i == R.id.rtv_vip_info) {
                // In the lite package the VIP badge click does nothing, not even the event.
                // Elsewhere it opens login or the member center.
                if (!AppInfoUtil.getPackageName(getActivity()).equals("com.velralio.app.lite")) {
                    MVTTools.recordClickEvent(pageName, "membership_level");
                    if (!User.getInstance().isLogin()) {
                        openLogin();
                    } else {
                        RouteCenter.openRoute(this, RouteConfig.FlutterMyElongMemberCenter.getRoutePath());
                    }

                }

            } else if (i == R.id.rtv_authentication_info) {
                MVTTools.recordClickEvent(pageName, "certification");
                showAuthDialog();

            } else if (i == R.id.ll_notice_layout) {
                // The notice opens only when noticeContent has a non-empty jumpLink. Otherwise the
                // click is ignored.
                if (null != noticeContent && StringUtils.isNotEmpty(noticeContent.jumpLink)) {
                    MyElongUtils.gotoWebView(getActivity(), noticeContent.jumpLink, "", true);
                    MVTTools.recordClickEvent(pageName, "boradcast");
                }

            } else if (i == R.id.iv_notice_close) {
                MVTTools.recordClickEvent(pageName, "boradcast_dismiss");
                // Stores the notice text before hiding it, so shouldShowNotice suppresses the same
                // text later.
                saveNoticeDismiss();
                noticeLayout.setVisibility(View.GONE);

            } else if (i == R.id.ll_bind_layout) {
                openWeChatBind();

            } else if (i == R.id.rfl_close_bind_module) {
                closeBindModule();

            } else if (i == R.id.ll_mine_all_order_layout) {
                // All orders works while logged out, through AllOrderManagerActivity. When logged
                // in, the Flutter order-list switch picks the route or the native list.
                if (!User.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), AllOrderManagerActivity.class));
                } else {
                    if (ABTestSwitch.isFlutterOrderListEnabled()) {
                        RouteCenter.openRoute(this, RouteConfig.FlutterMyElongOrderList.getRoutePath());
                    } else {
                        Intent intent = new Intent(getActivity(), MyElongOrderListActivity.class);
                        intent.putExtra("bundle_key_4_myelong_order_type", "全部订单");
                        startActivity(intent);
                    }


                }
                MVTTools.recordClickEvent(pageName, "myelong_all_orders");

            } else if (i == R.id.user_center_order_not_pay) {
                if (!User.getInstance().isLogin()) {
                    openLogin();
                } else {

                    // The route receives orderType "4", while the native list receives a label in
                    // bundle_key_4_myelong_order_type. The not-travel and not-comment branches
                    // below follow the same pattern with "3" and "5".
                    if (ABTestSwitch.isFlutterOrderListEnabled()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderType", "4");
                        RouteCenter.openRouteWithBundle(this, RouteConfig.FlutterMyElongOrderList.getRoutePath(), bundle);
                    } else {
                        Intent intent = new Intent(getActivity(), MyElongOrderListActivity.class);
                        intent.putExtra("bundle_key_4_myelong_order_type", "待付款");
                        startActivity(intent);
                    }
                }
                MVTTools.recordClickEvent(pageName, "myelong_obligation");

            } else if (i == R.id.user_center_order_not_travel) {
                if (!User.getInstance().isLogin()) {
                    openLogin();
                } else {

                    if (ABTestSwitch.isFlutterOrderListEnabled()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderType", "3");
                        RouteCenter.openRouteWithBundle(this, RouteConfig.FlutterMyElongOrderList.getRoutePath(), bundle);
                    } else {
                        Intent intent = new Intent(getActivity(), MyElongOrderListActivity.class);
                        intent.putExtra("bundle_key_4_myelong_order_type", "未出行");
                        startActivity(intent);
                    }
                }
                MVTTools.recordClickEvent(pageName, "myelong_nottravel");

            } else if (i == R.id.user_center_order_comment) {
                if (!User.getInstance().isLogin()) {
                    openLogin();
                } else {

                    if (ABTestSwitch.isFlutterOrderListEnabled()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderType", "5");
                        RouteCenter.openRouteWithBundle(this, RouteConfig.FlutterMyElongOrderList.getRoutePath(), bundle);
                    } else {
                        Intent intent = new Intent(getActivity(), MyElongOrderListActivity.class);
                        intent.putExtra("bundle_key_4_myelong_order_type", "待点评");
                        startActivity(intent);
                    }
                }
                MVTTools.recordClickEvent(pageName, "c_notComment");

            } else if (i == R.id.user_center_order_refund_transfer) {
                if (!User.getInstance().isLogin()) {
                    openLogin();
                } else {
                    startActivity(new Intent(getActivity(), MyElongRefundAndTransferActivity.class));
                }
                MVTTools.recordClickEvent(pageName, "myelong_refund_and_transfer");

            } else if (i == R.id.iv_trust_moving_close) {
                // Closing the trust layer is permanent. The stored flag makes requestTrustInfo
                // return early from then on.
                trustLayer.setVisibility(View.GONE);
                PreferencesUtil.putBoolean(closeTrustLayerKey, Boolean.valueOf(true));
            } else if (i == R.id.rtv_mileage) {
                MVTTools.recordClickEvent(pageName, "c_point");
                onMileageClicked();

            } else if (i == R.id.ll_signin_entry_new) {
                MVTTools.recordClickEvent(pageName, "daysign_new");
                // Logged-out users get login with request code levelTwo, so onActivityResult opens
                // the sign-in channel after a successful login.
                if (!User.getInstance().isLogin()) {
                    openLoginForResult(levelTwo);
                } else {
                    openSigninChannel();
                }
            }
        }
    }

    private boolean hasCameraPermission() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29332, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        else {
            // Checks only the CAMERA permission through ElongPermissions.
            return ElongPermissions.hasPermissions(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 29333, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported)
            ;
        else {
            // Reacts only to the camera request code, and only when a permission was permanently
            // denied. It then shows a dialog that leads to the app settings. Ordinary denials are
            // silent.
            if (requestCode == permissionRequestCode && ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
                String permissionName = getString(R.string.uc_deny_permission_camera);
                new AppSettingsDialog.Builder(this).setRationale(permissionName).setTitle("应用需要授权").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(getString(R.string.uc_setting_negative_btn)).setPositiveButton(getString(R.string.uc_setting_positive_btn)).build().show();
            }
        }
    }

    private void openSigninChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29334, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // For an unbound user, sets a per-card flag named "isClick" plus the card number the
            // first time. updateSigninDot reads that flag and hides the dot for unbound users
            // afterwards.
            if (!SharedPreferencesUtils.getBoolean(getActivity(), "isClick" + User.getInstance().getCardNo()) && !weChatBound) {
                SharedPreferencesUtils.putBoolean(getActivity(), "isClick" + User.getInstance().getCardNo(), true);
            }
            RouteCenter.openRoute(this, RouteConfig.FlutterMyElongSigninChannel.getRoutePath());
        }
    }

    private void showSigninDescDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29335, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Passes the current sign-in text to the dialog, records the show event, then clears
            // canShowSigninDialog so the dialog appears at most once.
            SigninDescFragment.newInstance(signinStateDescNewTv.getText().toString()).show(getChildFragmentManager(), "dialog_signin_desc");
            MVTTools.recordShowEvent("daysignFloating");//上报dialog displayevent
            markSigninDialogShown();
        }
    }

    private void onMileageClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29336, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            if (!User.getInstance().isLogin()) {
                openLogin();
            } else {
                // Any mall switch result other than B opens the member shopping screen directly. B
                // asks the server first, and handleIntegralStatus chooses the screen.
                if (ABTestSwitch.getMallSwitchResult() != ABTTools.Result.B) {
                    startActivity(new Intent(getActivity(), MyElongMemberShoppingActivity.class));
                } else {
                    requestIntegralStatus();
                }
            }
        }
    }

    private void requestIntegralStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29337, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();
            // Sends the card number and channel "app". The reply goes to handleIntegralStatus.
            json.put("elMemberId", User.getInstance().getCardNo());
            json.put("channel", "app");
            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.userIntegralStatus, StringResponse.class, false);
        }
    }

    private void closeBindModule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29338, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Hides the bind card and records now as the close date for this card number.
            // canShowBindModule compares against that date.
            bindLayout.setVisibility(View.GONE);
            saveBindModuleCloseDate(User.getInstance().getCardNo());
        }

    }

    private void openWeChatBind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29339, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Request code 1 equals levelOne. A RESULT_OK return hides the bind card in
            // onActivityResult.
            RouteCenter.openRouteWithRequestCode(this, RouteConfig.FlutterMyelongBindwechat.getRoutePath(), 1);
            MVTTools.recordClickEvent(pageName, "bindwxintro");
        }
    }

    private void loadAssetConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29340, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // An empty or unreadable cache falls back to buildDefaultAssets. renderAssetModule
            // then writes the chosen list back to the cache.
            if (MyElongUtils.isEmpty(loadCachedAssets())) {
                assetConfigs = buildDefaultAssets();
            } else {
                assetConfigs = loadCachedAssets();
            }

            renderAssetModule();
        }

    }

    private void loadFuncModuleConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29341, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Same cache-or-defaults choice for the service list. renderFuncModule then re-saves
            // it.
            if (MyElongUtils.isEmpty(loadCachedServices())) {
                serviceInfos = buildDefaultServices();
            } else {
                // Use cached data to set view
                serviceInfos = loadCachedServices();
            }

            renderFuncModule();
        }

    }

    private void renderFuncModule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29342, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // An empty list hides the module. Otherwise old items are removed and rebuilt one view
            // per entry.
            if (MyElongUtils.isEmpty(serviceInfos)) {
                funcModuleLayout.setVisibility(View.GONE);
            } else {
                funcModuleLayout.removeAllViews();
                for (int i = 0; i < serviceInfos.size(); i++) {
                    // Logged-in proxy users do not see the coupon entry.
                    if (User.getInstance().isLogin() && User.getInstance().isProxy()) {
                        if (couponServiceType == serviceInfos.get(i).serviceType) {
                            continue;
                        }
                    }
                    // The builder takes the serviceType as a string, then the content, tip,
                    // display and style from the entry. The divider is shown for every index
                    // except the last.
                    UserCenterBottomFuncItem item = new UserCenterBottomFuncItem.Builder("" + serviceInfos.get(i).serviceType)
                            .setContent(serviceInfos.get(i).content)
                            .setTip(serviceInfos.get(i).tip).setDisplayType(serviceInfos.get(i).displayType)
                            .setStyleType(serviceInfos.get(i).styleType)
                            .setShowDivider(i != serviceInfos.size() - 1)
                            .setOnItemClickListener(new UserCenterBottomFuncItem.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view) {
                                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29428, new Class[]{View.class}, Void.TYPE).isSupported)
                                        ;
                                    else {
                                        // The view tag set below carries the entry, so each click
                                        // resolves its own MemberServiceInfo.
                                        selectedServiceInfo = (MemberServiceInfo) view.getTag();
                                        onServiceItemClicked();
                                    }

                                }
                            }).build(getActivity());
                    // Tagging must happen on the same view the listener receives. onItemClick
                    // reads it back as MemberServiceInfo.
                    item.getView().setTag(serviceInfos.get(i));
                    funcModuleLayout.addView(item.getView());
                }

                funcModuleLayout.setVisibility(View.VISIBLE);
            }

            // Saves on every render, including an empty list, which stores an empty string and so
            // leads back to the defaults next time.
            saveFuncModuleCache(serviceInfos);
        }

    }

    private void onAssetItemClicked(AssetConfigInfo assetInfo) {
        if (PatchProxy.proxy(new Object[]{assetInfo}, this, changeQuickRedirect, false, 29343, new Class[]{AssetConfigInfo.class}, Void.TYPE).isSupported)
            ;
        else {
            if (isFastClick())
                return;

            // Entries with no link are ignored. Entries that need login send a logged-out user to
            // login instead.
            if (null != assetInfo && !StringUtils.isEmpty(assetInfo.link)) {

                if (assetInfo.needLogin && !User.getInstance().isLogin()) {
                    openLogin();
                    return;
                }

                // Records the entry's click event and sets CH only when the corresponding field is
                // non-empty.
                if (StringUtils.isNotEmpty(assetInfo.click)) {
                    MVTTools.recordClickEvent(pageName, assetInfo.click);
                }


                if (StringUtils.isNotEmpty(assetInfo.ch)) {
                    MVTTools.setCH(assetInfo.ch);
                }

                // linkType 0 opens the formatted link in a web view. Any other value is passed to
                // RouteCenter as a route.
                if (assetInfo.linkType == 0) {
                    MyElongUtils.gotoWebView(getActivity(), MyElongUtils.formatUrl(assetInfo.link), "", true);
                } else {
                    RouteCenter.openRoute(getActivity(), assetInfo.link);
                }

            }
        }

    }

    private void onServiceItemClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29344, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            if (isFastClick())
                return;

            // Needs a selected entry with a non-empty targetUrl. Login is enforced the same way as
            // for asset items.
            if (null != selectedServiceInfo && !StringUtils.isEmpty(selectedServiceInfo.targetUrl)) {

                if (selectedServiceInfo.needLogin && !User.getInstance().isLogin()) {
                    openLogin();
                    return;
                }

                if (StringUtils.isNotEmpty(selectedServiceInfo.pointLocation)) {
                    MVTTools.recordClickEvent(pageName, selectedServiceInfo.pointLocation);
                }


                if (StringUtils.isNotEmpty(selectedServiceInfo.ch)) {
                    MVTTools.setCH(selectedServiceInfo.ch);
                }

                // jumpType 0 opens targetUrl in a web view, except the coupon type, which goes to
                // the coupon center route.
                if (selectedServiceInfo.jumpType == 0) {
                    if (couponServiceType == selectedServiceInfo.serviceType) {
                        RouteCenter.openRoute(this, RouteConfig.FlutterMyElongCouponCenter.getRoutePath());
                    }else{
                        MyElongUtils.gotoWebView(getActivity(), selectedServiceInfo.targetUrl, "", true);
                    }
                } else {
                    // Otherwise targetUrl is a keyword. The five keywords used by
                    // buildDefaultServices map to local helpers, and anything else is opened as a
                    // route.
                    String target = selectedServiceInfo.targetUrl;
                    if ("myCollection".equals(target)) {
                        openMyCollection();
                    } else if ("scanHistory".equals(target)) {
                        openScanHistory();
                    } else if ("myComment".equals(target)) {
                        openMyComment();
                    } else if ("commonInfo".equals(target)) {
                        openCommonInfo();
                    } else if ("invoiceService".equals(target)) {
                        openInvoiceService();
                    } else {
                        RouteCenter.openRoute(getActivity(), target);
                    }
                }

            }
        }

    }

    private void openMyCollection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29345, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            MVTTools.recordClickEvent(pageName, "myelong_collection");
            // Records the event, then opens the collection route.
            RouteCenter.openRoute(getActivity(), RouteConfig.MyCollectionActivity.getRoutePath());
        }

    }


    private void openScanHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29346, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Starts browse history, then sets IF to browseHistoryIfCode. onResume restores the
            // saved IF when this screen returns.
            startActivity(new Intent(getActivity(), MyElongBrowseHistoryActivity.class));
            MVTTools.recordClickEvent(pageName, "c_userBrowseHistory");
            MVTTools.setIF(browseHistoryIfCode);
        }

    }

    private void openMyComment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29347, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Records the event, then opens the commented hotel list.
            MVTTools.recordClickEvent(pageName, "c_comment");
            startActivity(new Intent(getActivity(), MyElongHotelCommentedListActivity.class));
        }

    }

    private void openCommonInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29348, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Records the event, then opens the common-information route.
            MVTTools.recordClickEvent(pageName, "myelong_common_information");
            RouteCenter.openRoute(this, RouteConfig.FlutterMyElongCommonInfo.getRoutePath());
        }

    }

    private void openInvoiceService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29349, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Records the event, then opens the invoice route.
            MVTTools.recordClickEvent(pageName, "myelong_invoice");
            RouteCenter.openRoute(this, RouteConfig.FlutterMyElongInvoice.getRoutePath());
        }

    }

    private void initHomeOrderFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29350, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            try {
                // Adds MyElongHomeOrderFragment into frag_home_order_fl through
                // getFragmentManager. HomeOrderListenerImpl reports back when its list becomes
                // empty or non-empty.
                FragmentTransaction localFragmentTransaction = getFragmentManager().beginTransaction();
                homeOrderFragment = new MyElongHomeOrderFragment();
                homeOrderFragment.setHomeOrderListener(new HomeOrderListenerImpl());
                localFragmentTransaction.add(R.id.frag_home_order_fl, homeOrderFragment);
                // commitAllowingStateLoss avoids the exception a plain commit throws after state
                // has been saved. Any failure is logged and leaves homeOrderFragment possibly
                // unattached, which onResume checks with isAdded.
                localFragmentTransaction.commitAllowingStateLoss();
            } catch (Exception ex) {
                LogWriter.logException(logTag, -2, ex);
            }
        }

    }

    private void setHomeOrderVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29351, new Class[]{boolean.class}, Void.TYPE).isSupported)
            ;
        else {
            // Hiding the container also tells the child fragment to hide its orders.
            homeOrderLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            if (!show && null != homeOrderFragment) {
                homeOrderFragment.hideOrders();
            }
        }

    }

    private List<BrowseHistoryIndex> buildBrowseHistory() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29352, new Class[0], List.class);
        if (proxyResult.isSupported)
            return (List<BrowseHistoryIndex>) proxyResult.result;
        else {
            // Loads the stored history strings for id "0". After a successful save, onTaskPost
            // replaces that id with the card number.
            List<String> hotelIndexAndTime = ScanHistroyUtils.getHistoryByHotelId("0");

            if (null != hotelIndexAndTime && hotelIndexAndTime.size() > 0) {
                List<BrowseHistoryIndex> result = new ArrayList<BrowseHistoryIndex>();

                for (int i = 0; i < hotelIndexAndTime.size(); i++) {
                    String subStr = hotelIndexAndTime.get(i);
                    // Each string holds "/"-separated parts, read by index: 0 is the hotel id, 1
                    // the time, 4 the city, 5 the longitude and 6 the latitude.
                    String[] indexes = subStr.split("/");
                    BrowseHistoryIndex item = new BrowseHistoryIndex();
                    // A row is kept only when its part count reaches the number of declared fields
                    // of BrowseHistoryIndex minus two. Each kept item is marked businessLine 1.
                    if (indexes.length >= item.getClass().getDeclaredFields().length - 2) {
                        item.businessLine = 1;
                        item.setHotelId(indexes[0].trim());
                        item.setCreateTime(indexes[1].trim());
                        item.setCityId(indexes[4].trim());
                        item.setLongitude(indexes[5].trim());
                        item.setLatitude(indexes[6].trim());
                        result.add(item);
                    }

                }

                return result;
            }

            // Returns null when there is no history. uploadBrowseHistory then sends nothing.
            return null;

        }

    }

    private DisplayImageOptions buildPortraitOptions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29353, new Class[0], DisplayImageOptions.class);
        if (proxyResult.isSupported)
            return (DisplayImageOptions) proxyResult.result;
        else {
            // Caches portraits on disk and shows the default male icon for an empty URL or a
            // failed load.
            Drawable drawable = getResources().getDrawable(R.drawable.uc_male_icon);
            return new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(drawable)
                    .showImageOnFail(drawable)
                    .build();
        }

    }

    private void requestBindingStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29354, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Hides the card up front when the binding switch is off or the card was closed
            // recently. The request is still sent, because its reply also sets weChatBound and
            // bindStatusLoaded for the sign-in dot.
            if (!ABTestSwitch.isBindingWechatEnabled() || !canShowBindModule(User.getInstance().getCardNo())) {
                bindLayout.setVisibility(View.GONE);
            }
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();
            json.put("cardNo", User.getInstance().getCardNo());
            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.bindingStatus, StringResponse.class, false);
        }

    }

    private void requestServiceConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29355, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            // No parameters are sent. handleServiceConfig replaces serviceInfos and re-renders
            // from the reply.
            requestHttp(option, MyElongAPI.getMemberServiceConfig, StringResponse.class, false);
        }

    }

    private void requestWalletInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29356, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();

            // The hotel package sends eight business types and the lite package three. Any other
            // package sends no businessTypeList.
            if (AppInfoUtil.getPackageName(getActivity()).equals("com.velralio.hotel.ui")) {
                List<Integer> businessTypeList = new ArrayList<Integer>();
                businessTypeList.add(1001);
                businessTypeList.add(1005);
                businessTypeList.add(1017);
                businessTypeList.add(1003);
                businessTypeList.add(1002);
                businessTypeList.add(1024);
                businessTypeList.add(1022);
                businessTypeList.add(1004);
                json.put("businessTypeList", businessTypeList);
            } else if (AppInfoUtil.getPackageName(getActivity()).equals("com.velralio.app.lite")) {
                List<Integer> businessTypeList = new ArrayList<Integer>();
                businessTypeList.add(1001);
                businessTypeList.add(1005);
                businessTypeList.add(1017);
                json.put("businessTypeList", businessTypeList);
            }

            // The card number is sent as a string, together with the phone and email. The reply
            // fills the mileage badge in handleWalletInfo.
            json.put("cardNo", "" + User.getInstance().getCardNo());
            json.put("phoneNo", User.getInstance().getPhoneNo());
            json.put("email", User.getInstance().getEmail());
            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.getMyWalletInfo, StringResponse.class, false);
        }

    }

    private void requestCertification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29357, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();
            // This request sends the card number under "CardNo". The reply controls the
            // certification badge.
            json.put("CardNo", "" + User.getInstance().getCardNo());
            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.getCertificationInfo, StringResponse.class, false);
        }

    }

    private void requestSigninInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29358, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            // Sent on every resume, logged in or not. handleSigninInfo decides whether the sign-in
            // entry is visible.
            requestHttp(option, MyElongAPI.getSignInInfo, StringResponse.class, false);
        }
    }

    private void requestMessageCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29359, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();
            // The reply toggles the message red mark in onTaskPost.
            json.put("cardNo", User.getInstance().getCardNo());
            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.getMessageBoxScanCount, StringResponse.class, false);
        }

    }

    private void requestContentResource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29360, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();
            // Fixed query for this page. The reply can set the notice bar and the financing link.
            json.put("productLine", "Android");
            json.put("channel", "MyElong");
            json.put("page", "Mine");
            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.contentResource, StringResponse.class, false);
        }

    }

    private void requestTrustInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29361, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Skipped for good once the user closes the trust layer.
            if (PreferencesUtil.getBoolean(closeTrustLayerKey, false)) {
                return;
            }

            TrustQueryReq req = new TrustQueryReq();
            req.cardNo = User.getInstance().getCardNo();
            req.loginFrom = "App";
            req.channelGroupId = 3;
            requestHttp(req, MyElongAPI.getTrustInfo, StringResponse.class, false);
        }

    }

    private void requestCashAmount(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 29362, new Class[]{User.class}, Void.TYPE).isSupported)
            ;
        else {
            // BizType 0 is fixed. The reply sets the has-password flag that showAuthDialog reads,
            // and it is sent through sendRequest rather than requestHttp.
            CashAmountByBizTypeReq req = new CashAmountByBizTypeReq();
            req.CardNo = user.getCardNo();
            req.BizType = 0;
            sendRequest(req, MyElongAPI.cashAmountByBizType, StringResponse.class);
        }

    }

    private void uploadBrowseHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29363, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Rebuilt on every logged-in resume. Nothing is sent for a card number of 0 or lower
            // or when no rows qualify.
            browseHistoryIndexes = buildBrowseHistory();
            if (User.getInstance().getCardNo() > 0 && null != browseHistoryIndexes && browseHistoryIndexes.size() > 0) {
                SaveBrowseHistoryReq req = new SaveBrowseHistoryReq();
                req.objectInfos = browseHistoryIndexes;
                req.cardNo = "" + User.getInstance().getCardNo();
                requestHttp(req, MyElongAPI.saveBrowseHistory, StringResponse.class, false);
            }
        }

    }

    private void showAuthDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29364, new Class[0], Void.TYPE).isSupported)
            ;
        else if (User.getInstance().isHasSetPwdForCashAccount()) {
            cashPasswordDialog.show();
        } else {
            authSettingDialog.show();
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 29365, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported)
            ;
        else {
            // The base class sees the reply first. After that, replies arriving after onDestroy
            // and null replies are dropped.
            super.onTaskPost(request, response);

            if (destroyed)
                return;

            if (null == response)
                return;

            JSONObject result = null;
            try {
                // Every request here asks for StringResponse, so the cast holds. Empty content or
                // content that fails to parse is logged where needed and ignored.
                if (StringUtils.isEmpty(((StringResponse) response).getContent()))
                    return;

                result = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            } catch (Exception ex) {
                LogWriter.logError(logTag, "", ex);
                return;
            }

            // The husky tag on the request option identifies which MyElongAPI call this reply
            // answers.
            MyElongAPI types = (MyElongAPI) request.getRequestOption().getHusky();

            if (null != result) {
                switch (types) {
                    case UserRankInfo: {
                        handleUserRankInfo(result);
                        break;
                    }
                    case userIntegralStatus:
                        handleIntegralStatus(result);
                        break;
                    case getCertificationInfo:
                        handleCertificationInfo(result);
                        break;
                    case getTrustInfo:
                        handleTrustInfo(result);
                        break;
                    case getAssetConfig:
                        handleAssetConfig(result);
                        break;
                    case verifyCashAccountPwd:
                        handleVerifyCashPwd(result);
                        break;
                    case bindingStatus:
                        handleBindingStatus(result);
                        break;
                    case getSignInInfo:
                        handleSigninInfo(result);
                        break;
                    case getMyWalletInfo:
                        handleWalletInfo(result);
                        break;
                    case getMemberServiceConfig:
                        handleServiceConfig(result);
                        break;
                    case cashAmountByBizType:
                        // Only the ExistPaymentPassword flag is kept, stored on the User for
                        // showAuthDialog.
                        boolean isHasSetPwd = result.getBooleanValue("ExistPaymentPassword");
                        User.getInstance().setHasSetPwdForCashAccount(isHasSetPwd);
                        break;
                    case getRecentOrderNumByType:
                        handleRecentOrderNum(result);
                        break;
                    case getMessageBoxScanCount:
                        // Shows the unread mark when publicNumberCount is above zero. An error
                        // reply leaves the mark unchanged.
                        if (!result.getBooleanValue("IsError")) {
                            boolean publicRead = result.getIntValue("publicNumberCount") > 0;
                            msgRedMarkNewTv.setVisibility(publicRead ? View.VISIBLE : View.GONE);
                        }
                        break;
                    case saveBrowseHistory:
                        if (!result.getBooleanValue("IsError")) {

                            // On success, the history stored for the placeholder id is moved to
                            // this card number and the sent rows are cleared, so they are not sent
                            // again.
                            ScanHistroyUtils.replacePlaceholderId(User.getInstance().getCardNo() + "");

                            if (null != browseHistoryIndexes) {
                                browseHistoryIndexes.clear();
                            }
                        }

                        break;
                    case contentResource:
                        handleContentResource(result);
                        break;
                }
            }

        }

    }

    private void handleSigninInfo(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29366, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else if (null != result) {
            // An error hides the sign-in entry. Success stores signedInToday and signinRedDot for
            // updateSigninDot, sets the text, and then decides visibility from canShow.
            boolean isError = result.getBooleanValue("IsError");
            if (isError) {
                signinEntryNewLayout.setVisibility(View.GONE);
            } else {
                signedInToday = result.getBooleanValue("isSignin");
                int continueSignInDays = result.getIntValue("signinCount");
                int signinMileage = result.getIntValue("mileageToday");
                int nextMileage = result.getIntValue("mileageTomorrow");
                boolean showSignIn = result.getBooleanValue("canShow");
                signinRedDot = result.getBooleanValue("canShowRedDot");

                updateSigninState(continueSignInDays, signinMileage, nextMileage);

                if (showSignIn) {
                    signinEntryNewLayout.setVisibility(View.VISIBLE);
                    if (null != TabHomeActivity.instance) {
                        // The one-time description dialog appears only when
                        // TabHomeActivity.instance exists, its markPushMessagesRead returns 3, and
                        // the preference flag still allows it.
                        if (TabHomeActivity.instance.markPushMessagesRead() == 3 && canShowSigninDialog()) {
                            showSigninDescDialog();
                        }

                    }

                } else {
                    signinEntryNewLayout.setVisibility(View.GONE);
                }

                // Marks the sign-in reply as arrived. The red dot is only evaluated once the
                // binding reply has also arrived.
                signinStatusLoaded = true;
                updateSigninDot();
            }
        } else {
            signinEntryNewLayout.setVisibility(View.GONE);
        }

    }

    private boolean canShowSigninDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29367, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        else {
            // Defaults to true, so the dialog is allowed until markSigninDialogShown stores false.
            return PreferencesUtil.getBoolean("canShowSigninDialog", true);
        }

    }

    private void markSigninDialogShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29368, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Stores false permanently. No code here sets it back to true.
            PreferencesUtil.putBoolean("canShowSigninDialog", Boolean.valueOf(false));
        }

    }

    private void handleAssetConfig(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29369, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            try {
                if (!result.getBooleanValue("IsError")) {
                    // On success both lists are replaced from the reply, then the asset module and
                    // the nav cards are rebuilt. Parse failures are logged and keep the previous
                    // lists.
                    assetConfigs = JSONArray.parseArray(result.getString("assetConfigInfoList"), AssetConfigInfo.class);
                    navConfigs = JSONArray.parseArray(result.getString("navConfigInfoList"), NavConfigInfo.class);
                    renderAssetModule();
                    updateNavEntries();
                }
            } catch (Exception ex) {
                LogWriter.logException(logTag, -2, ex);
            }

            // Runs even after an error or exception, so the asset subtitles always follow the
            // current login state.
            updateAssetDescVisibility();
        }

    }

    private void updateSigninState(int continueSignInDays, int signinMileage, int nextMileage) {
        if (PatchProxy.proxy(new Object[]{new Integer(continueSignInDays), new Integer(signinMileage), new Integer(nextMileage)}, this, changeQuickRedirect, false, 29370, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            ;
        else if (signedInToday) {
            signinStateDescNewTv.setText(buildSigninText(continueSignInDays, signinMileage, nextMileage));
        } else {
            if (continueSignInDays > 0) {
                signinStateDescNewTv.setText(buildSigninText(continueSignInDays, signinMileage, nextMileage));
            } else {
                signinStateDescNewTv.setText(R.string.uc_signin_get_mileage);
            }
        }
    }

    private SpannableStringBuilder buildSigninText(int continueSignInDays, int signinMileage,
                                                   int nextMileage) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(continueSignInDays), new Integer(signinMileage), new Integer(nextMileage)}, this, changeQuickRedirect, false, 29371, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxyResult.isSupported)
            return (SpannableStringBuilder) proxyResult.result;
        else {
            // Builds the text from pieces, with labels at 12sp and numbers at 16sp. Signed in,
            // with 5 days and 20 for tomorrow, gives "已连签", 5, "天，明日可领取", 20, "里程". Otherwise it
            // gives "今日签到可领取", the mileage for today, and "里程".
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder("");
            if (signedInToday) {

                SpannableString desc1 = new SpannableString("已连签");
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(MyElongUtils.sp2px(getActivity(), 12));
                desc1.setSpan(span, 0, desc1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.append(desc1);

                SpannableString desc2 = new SpannableString("" + continueSignInDays);
                span = new AbsoluteSizeSpan(MyElongUtils.sp2px(getActivity(), 16));
                desc2.setSpan(span, 0, desc2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.append(desc2);

                SpannableString desc3 = new SpannableString("天，明日可领取");
                span = new AbsoluteSizeSpan(MyElongUtils.sp2px(getActivity(), 12));
                desc3.setSpan(span, 0, desc3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.append(desc3);

                SpannableString desc4 = new SpannableString("" + nextMileage);
                span = new AbsoluteSizeSpan(MyElongUtils.sp2px(getActivity(), 16));
                desc4.setSpan(span, 0, desc4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.append(desc4);

                SpannableString desc5 = new SpannableString("里程");
                span = new AbsoluteSizeSpan(MyElongUtils.sp2px(getActivity(), 12));
                desc5.setSpan(span, 0, desc5.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.append(desc5);

            } else {

                SpannableString desc1 = new SpannableString("今日签到可领取");
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(MyElongUtils.sp2px(getActivity(), 12));
                desc1.setSpan(span, 0, desc1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.append(desc1);

                SpannableString desc2 = new SpannableString("" + signinMileage);
                span = new AbsoluteSizeSpan(MyElongUtils.sp2px(getActivity(), 16));
                desc2.setSpan(span, 0, desc2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.append(desc2);

                SpannableString desc3 = new SpannableString("里程");
                span = new AbsoluteSizeSpan(MyElongUtils.sp2px(getActivity(), 12));
                desc3.setSpan(span, 0, desc3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.append(desc3);

            }

            return spanBuilder;
        }

    }

    private void updateAssetDescVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29372, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            if (null != assetModuleLayout) {
                // Shows each item's tv_assets_desc only when logged in. Items without that view
                // are skipped.
                int itemCount = assetModuleLayout.getChildCount();
                if (itemCount >= 0) {
                    for (int i = 0; i < itemCount; i++) {
                        View childItem = assetModuleLayout.getChildAt(i);
                        View descV = childItem.findViewById(R.id.tv_assets_desc);
                        if (null != descV)
                            descV.setVisibility(User.getInstance().isLogin() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }

    }

    private void renderAssetModule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29373, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // An empty list hides the module. Otherwise all items are rebuilt, and the login state
            // is passed to each builder.
            if (MyElongUtils.isEmpty(assetConfigs)) {
                assetModuleLayout.setVisibility(View.GONE);
            } else {
                assetModuleLayout.removeAllViews();
                for (int i = 0; i < assetConfigs.size(); i++) {
                    // Final, so each anonymous listener keeps its own entry and clicks go to
                    // onAssetItemClicked with the right config.
                    final AssetConfigInfo assetInfo = assetConfigs.get(i);
                    UserCenterAssetItem item = new UserCenterAssetItem.Builder()
                            .setTitle(assetInfo.mainTitle)
                            .setSubTitle(assetInfo.subTitle)
                            .setImageUrl(assetInfo.imgUrl)
                            .setLogin(User.getInstance().isLogin())
                            .setOnItemClickListener(new UserCenterAssetItem.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view) {
                                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29429, new Class[]{View.class}, Void.TYPE).isSupported)
                                        ;
                                    else {
                                        onAssetItemClicked(assetInfo);
                                    }

                                }
                            }).build(getActivity());
                    assetModuleLayout.addView(item.getView());
                }

                assetModuleLayout.setVisibility(View.VISIBLE);
            }

            // Caches whatever was rendered, so the next startup shows the last server list before
            // the network replies.
            saveAssetCache(assetConfigs);
        }

    }

    private void updateNavEntries() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29374, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Needs at least two entries, because the left card uses index 0 and the right card
            // index 1. Any entries beyond those are ignored.
            if (null == navConfigs || navConfigs.size() < 2) {
                memberActivityLayout.setVisibility(View.GONE);
            } else {
                memberActivityLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(navConfigs.get(0).imgUrl, leftMemberCenterIv);
                ImageLoader.getInstance().displayImage(navConfigs.get(1).imgUrl, rightMileageIv);
                leftTitleTv.setText(navConfigs.get(0).mainTitle);
                rightTitleTv.setText(navConfigs.get(1).mainTitle);
                leftTipTv.setText(navConfigs.get(0).subTitle);
                rightTipTv.setText(navConfigs.get(1).subTitle);
                View.OnClickListener memberCenterClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29430, new Class[]{View.class}, Void.TYPE).isSupported)
                            ;
                        else {
                            if (isFastClick())
                                return;

                            // An entry whose navCode is "2002" runs the mileage-mall flow through
                            // onMileageClicked. Any other entry records its click value and opens
                            // its link as a route.
                            if ("2002".equals(navConfigs.get(0).navCode)) {
                                MVTTools.recordClickEvent(pageName, "integralMall");
                                onMileageClicked();
                            } else {
                                MVTTools.recordClickEvent(pageName, navConfigs.get(0).click);
                                RouteCenter.openRoute(getActivity(), navConfigs.get(0).link);
                            }

                        }

                    }

                };
                if (memberCenterClickListener instanceof View.OnClickListener) {
                    // The listener is wrapped in OnClickListenerAgent before being set. The right
                    // card below is wrapped the same way.
                    memberCenterLayout.setOnClickListener(new OnClickListenerAgent(memberCenterClickListener));
                } else {
                    memberCenterLayout.setOnClickListener(memberCenterClickListener);
                }

                View.OnClickListener pointMileageClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29431, new Class[]{View.class}, Void.TYPE).isSupported)
                            ;
                        else {
                            if (isFastClick())
                                return;

                            if ("2002".equals(navConfigs.get(1).navCode)) {
                                MVTTools.recordClickEvent(pageName, "integralMall");
                                onMileageClicked();
                            } else {
                                MVTTools.recordClickEvent(pageName, navConfigs.get(1).click);
                                RouteCenter.openRoute(getActivity(), navConfigs.get(1).link);
                            }

                        }

                    }

                };
                if (pointMileageClickListener instanceof View.OnClickListener) {
                    pointMileageLayout.setOnClickListener(new OnClickListenerAgent(pointMileageClickListener));
                } else {
                    pointMileageLayout.setOnClickListener(pointMileageClickListener);
                }

            }

        }

    }

    private void handleIntegralStatus(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29375, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            // An error, or isMerged 0, opens the native member shopping screen. Any other isMerged
            // value opens the new mileage mall route.
            boolean isError = result.getBooleanValue("IsError");
            if (isError) {
                startActivity(new Intent(getActivity(), MyElongMemberShoppingActivity.class));
            } else {
                int isMerged = result.getIntValue("isMerged");
                if (isMerged == 0) {
                    startActivity(new Intent(getActivity(), MyElongMemberShoppingActivity.class));
                } else {
                    RouteCenter.openRoute(this, RouteConfig.FlutterMyElongMileageMallNew.getRoutePath());
                }
            }
        }
    }

    private void handleBindingStatus(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29376, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            // Error replies change nothing, so the loaded flag stays false and the red dot is not
            // evaluated.
            if (!result.getBooleanValue("IsError")) {
                weChatBound = result.getBooleanValue("weChatBindingStatus");
                // The card is shown only when the switch is on, the close window has passed, and
                // the account is not yet bound.
                if (ABTestSwitch.isBindingWechatEnabled() && canShowBindModule(User.getInstance().getCardNo())) {
                    if (!weChatBound) {
                        bindLayout.setVisibility(View.VISIBLE);
                    } else {
                        bindLayout.setVisibility(View.GONE);
                    }
                } else {
                    bindLayout.setVisibility(View.GONE);
                }

                // Marks the binding reply as arrived and re-evaluates the sign-in dot, which needs
                // weChatBound.
                bindStatusLoaded = true;
                updateSigninDot();
            }

        }

    }

    private void verifyCashPassword(String pwd) {
        if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 29377, new Class[]{String.class}, Void.TYPE).isSupported)
            ;
        else {
            // Only logged-in users send a check. The password is passed through
            // PaymentUtil.encryptPassword before it is put in the request, and any exception is
            // logged and drops the attempt.
            if (User.getInstance().isLogin()) {
                try {
                    VerifyCashAccountPwdReq req = new VerifyCashAccountPwdReq();
                    req.setPwd(PaymentUtil.encryptPassword(pwd));
                    req.setCardNo(User.getInstance().getCardNo());
                    req.setAccessToken(User.getInstance().getSessionToken());
                    requestHttp(req, MyElongAPI.verifyCashAccountPwd, StringResponse.class, true);
                } catch (Exception ex) {
                    LogWriter.logException(logTag, -2, ex);
                }

            }

        }

    }

    private void handleVerifyCashPwd(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29378, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            if (null != result) {
                // The reply is mapped to VerifyCashAccountPwdResp. The password dialog is
                // dismissed whatever the outcome.
                VerifyCashAccountPwdResp cashPwdResp = JSONObject.parseObject(result.toString(), VerifyCashAccountPwdResp.class);
                if (cashPwdResp != null) {
                    cashPasswordDialog.dismiss();
                    if (cashPwdResp.IsSuccess) {
                        // A correct password opens AuthFillActivity for certification.
                        Intent intent = new Intent(getActivity(), AuthFillActivity.class);
                        startActivity(intent);
                    } else {
                        String msg = cashPwdResp.ErrorMessage != null ? cashPwdResp.ErrorMessage : "";
                        withdrawErrorDialog.setMessage(msg);

                        // A message containing "锁定" (locked) gets a single confirm button that
                        // does nothing. Any other error offers retry on the right and
                        // forgot-password on the left.
                        if (msg.contains("锁定")) {
                            errorRightClickType = ErrorRightClickType.NO_LISTENER_ACTION;
                            withdrawErrorDialog.setLeftButtonVisible(false);
                            withdrawErrorDialog.setRightButtonText("确定");
                        } else {
                            errorRightClickType = ErrorRightClickType.WITH_LISTENER_ACTION;
                            withdrawErrorDialog.setLeftButtonVisible(true);
                            withdrawErrorDialog.setRightButtonText("重试");
                            withdrawErrorDialog.setLeftButtonText("忘记密码");
                        }

                        withdrawErrorDialog.show();
                    }

                }

            }

        }

    }

    private void handleServiceConfig(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29379, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            try {
                if (!result.getBooleanValue("IsError")) {
                    // On success, the service list from "list" replaces serviceInfos and is
                    // rendered and cached. A parse exception is logged and keeps the current list.
                    serviceInfos = JSONArray.parseArray(result.getString("list"), MemberServiceInfo.class);
                    renderFuncModule();
                }
            } catch (Exception ex) {
                LogWriter.logException(logTag, -2, ex);
            }

        }

    }

    private void handleWalletInfo(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29380, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            if (!result.getBooleanValue("IsError")) {
                BigDecimal balance = result.getBigDecimal("balance");
                int redbagNum = result.getIntValue("hongbao");
                // Mileage is kept on the User as its credit count and shortened by formatNumber.
                // For example, 15300 becomes "1.5" plus wanUnit, and 0 becomes an empty string,
                // which hides the badge.
                mileageValue = result.getIntValue("mileage");
                User.getInstance().setCreditCount(mileageValue);

                String mileage = formatNumber(mileageValue, true);
                // Proxy users and empty values hide the mileage badge.
                if (User.getInstance().isProxy() || StringUtils.isEmpty(mileage)) {
                    mileageTv.setVisibility(View.GONE);
                } else {
                    mileageTv.setVisibility(View.VISIBLE);
                    mileageTv.setText(mileage + "里程");
                }
            }

        }

    }

    private void handleTrustInfo(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29381, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            if (!result.getBooleanValue("IsError")) {
                // The whole reply is re-parsed into GetTrustInfoResp. A null result leaves the
                // layer unchanged.
                GetTrustInfoResp resp = JSONObject.parseObject(result.toJSONString(), GetTrustInfoResp.class);
                if (resp == null) return;
                GetTrustInfoResp.CreditDataBean creditDataBean = resp.getCredit_data();
                // The layer shows when the default account has a positive bill amount or when
                // credit is available. Otherwise it is hidden.
                double amount = calculateTrustAmount(resp);
                if (amount > 0) {
                    trustLayer.setVisibility(View.VISIBLE);
                } else if (creditDataBean.isAvailable()) {
                    trustLayer.setVisibility(View.VISIBLE);
                } else {
                    trustLayer.setVisibility(View.GONE);
                }

            }

        }

    }

    /**
     * Returns the bill amount of the default account ("dumiao_dumiaopay" when none is set), or 0 if no bill matches.
     */
    private double calculateTrustAmount(GetTrustInfoResp resp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 29382, new Class[]{GetTrustInfoResp.class}, Double.TYPE);
        if (proxyResult.isSupported)
            return (Double) proxyResult.result;
        else {
            // Stays 0 when the bill list is null, empty or has no matching account.
            double billAmount = 0;
            String defaultAccount = resp.getCredit_data().getDefaultAccount();
            if (StringUtils.isEmpty(defaultAccount)) {
                defaultAccount = "dumiao_dumiaopay";
            }

            List<GetTrustInfoResp.BillDataBean.BillListBean> billList = resp.getBill_data().getBillList();
            if (StringUtils.isEmpty(defaultAccount) || null == billList || billList.size() == 0) {
                return billAmount;
            }

            // Walks the bills in order and takes the amount of the first one whose account equals
            // the default account.
            for (int i = 0, size = billList.size(); i < size; i++) {
                GetTrustInfoResp.BillDataBean.BillListBean item = billList.get(i);
                if (defaultAccount.equals(item.getAccount())) {
                    billAmount = item.getAmount();
                    break;
                }

            }
            return billAmount;
        }

    }

    private void handleCertificationInfo(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29383, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            if (!result.getBooleanValue("IsError")) {
                int authStatus = result.getIntValue("AuthStatus");
                // The badge hides when certification succeeded or is in progress. Any other status
                // shows it to prompt certification.
                if (authStatus == CertifiValiType.VALI_SUCCESS.getValue() || authStatus == CertifiValiType.VALI_ING.getValue()) {
                    authenInfoTv.setVisibility(View.GONE);
                } else {
                    authenInfoTv.setVisibility(View.VISIBLE);
                }

            }

        }

    }

    private void handleContentResource(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29384, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            ContentResourceResponse response = null;
            try {
                // A parse failure is logged and leaves response null, so nothing changes.
                response = JSONObject.parseObject(result.toJSONString(), ContentResourceResponse.class);
            } catch (Exception ex) {
                LogWriter.logException(logTag, -2, ex);
            }

            if (null != response && !response.IsError && !MyElongUtils.isEmpty(response.contentList)) {
                // Acts on two positionIds. mywallet_lastitem stores the financing link, and
                // NoticeBar updates the notice bar. Other entries are ignored.
                for (ResourceContent content : response.contentList) {
                    if ("mywallet_lastitem".equals(content.positionId)) {
                        walletFinancingLink = content.jumpLink;
                    } else if ("NoticeBar".equals(content.positionId)) {
                        showNotice(content);
                    }
                }
            }
        }

    }

    private void showNotice(ResourceContent content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 29385, new Class[]{ResourceContent.class}, Void.TYPE).isSupported)
            ;
        else {
            // Stored even when it will not be shown, so the notice click handler can use its link.
            noticeContent = content;
            if (null != noticeContent && shouldShowNotice(noticeContent.content)) {
                marqueeNoticeTv.setText(noticeContent.content.trim());
                noticeLayout.setVisibility(View.VISIBLE);
            } else {
                noticeLayout.setVisibility(View.GONE);
            }

        }

    }

    private boolean shouldShowNotice(String notice) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 29386, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        else {
            // Shows a non-empty notice unless its trimmed text equals the stored dismissed text.
            // If "Sale" was dismissed, "Sale " stays hidden while "New sale" shows.
            if (!StringUtils.isEmpty(notice)) {
                String cached = PreferencesUtil.getString(topNoticeKey, "");
                if (StringUtils.isEmpty(cached) || !notice.trim().equals(cached)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }

        }

    }

    private void saveNoticeDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29387, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Saves the currently displayed notice text, trimmed, to the same key that
            // shouldShowNotice compares against.
            PreferencesUtil.putString(topNoticeKey, marqueeNoticeTv.getText().toString().trim());
        }

    }

    private void requestUserRankInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29388, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();
            // Always sends businessType 1. The proxy message is added only when the User has one.
            json.put("cardNo", User.getInstance().getCardNo());
            json.put("businessType", 1);

            if (User.getInstance().getProxyMsg() != null) {
                json.put("proxy", User.getInstance().getProxyMsg());
            }

            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.UserRankInfo, StringResponse.class, false);
        }

    }

    private void requestAssetConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29389, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();
            // Logged-out users send an empty card number. Logged-in users also send their proxy
            // flag.
            if (User.getInstance().isLogin()) {
                json.put("cardNo", User.getInstance().getCardNo());
                json.put("isProxy", User.getInstance().isProxy());
            } else {
                json.put("cardNo", "");
            }
            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.getAssetConfig, StringResponse.class, false);
        }

    }

    private void handleUserRankInfo(JSONObject result) {

        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29390, new Class[]{JSONObject.class}, Void.TYPE).isSupported) ;
        else {

            if (null != result) {

                // An error reply leaves the header untouched.
                boolean isError = result.getBooleanValue("IsError");
                if (isError) {
                    //会员信息获取失败
                } else {
                    MemberUpResp memberUpResp = JSONObject.parseObject(result.toString(), MemberUpResp.class);

                    // A grade id still stored from an earlier recharge success is shown again
                    // until the overlay is tapped. A new success is stored first, then shown.
                    String gradeId = MyElongUtils.getPrefString("personal_center_show_level_up", "level_up");
                    if (!gradeId.equals("")) {
                        showMemberUpgrade(gradeId);
                    } else {
                        if (memberUpResp.isRechargeSuccess()) {
                            MyElongUtils.putPrefString("personal_center_show_level_up", "level_up", memberUpResp.getGradeId());
                            showMemberUpgrade(memberUpResp.getGradeId());
                        }
                    }
                    User user = User.getInstance();
                    // Stores the raw reply on the User. The portrait, nickname and VIP badge below
                    // are then read back from it.
                    User.getInstance().setUserRankInfo(result);

                    portraitOptions = buildPortraitOptions();

                    String url = user.getPortraitUrl();
                    ImageLoader.getInstance().displayImage(url, portraitTv, portraitOptions);
                    ImageLoader.getInstance().displayImage(url, portraitNewTv, portraitOptions);

                    String nickName = user.getNickName();
                    // An empty nickname shows the placeholder text and the edit icon. A set
                    // nickname hides the icon.
                    if (!StringUtils.isEmpty(nickName)) {
                        nickNameTv.setText(nickName);
                        nikeNameModifyIv.setVisibility(View.GONE);
                    } else {
                        nickNameTv.setText(R.string.uc_user_username_content);
                        nikeNameModifyIv.setVisibility(View.VISIBLE);
                    }

                    updateVipInfo(user);
                }

            }

        }

    }

    private void showMemberUpgrade(String levelId) {
        if (PatchProxy.proxy(new Object[]{levelId}, this, changeQuickRedirect, false, 29391, new Class[]{String.class}, Void.TYPE).isSupported)
            ;
        else {
            MVTTools.recordShowEvent("Memberupgrade-window");
            userPersonalMemberUpRel.setVisibility(View.VISIBLE);
            // Tapping the overlay hides it and clears the stored grade, so handleUserRankInfo
            // stops showing it.
            View.OnClickListener memberUpRelClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29432, new Class[]{View.class}, Void.TYPE).isSupported)
                        ;
                    else {
                        userPersonalMemberUpRel.setVisibility(View.GONE);
                        MyElongUtils.putPrefString("personal_center_show_level_up", "level_up", "");
                    }

                }

            };
            if (memberUpRelClickListener instanceof View.OnClickListener) {
                userPersonalMemberUpRel.setOnClickListener(new OnClickListenerAgent(memberUpRelClickListener));
            } else {
                userPersonalMemberUpRel.setOnClickListener(memberUpRelClickListener);
            }

            // Consumes clicks on the image so they do not reach the overlay
            View.OnClickListener memberUpImgClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            };
            if (memberUpImgClickListener instanceof View.OnClickListener) {
                userPersonalMemberUpImg.setOnClickListener(new OnClickListenerAgent(memberUpImgClickListener));
            } else {
                userPersonalMemberUpImg.setOnClickListener(memberUpImgClickListener);
            }

            // Picks the image for grades V2, V3 and V4 by enum name. Any other id keeps whatever
            // image the view already had.
            if (levelId.equals(MemberUpPopupWindow.Grade.V2.name())) {
                userPersonalMemberUpImg.setImageResource(R.drawable.uc_member_up_twice);
            } else if (levelId.equals(MemberUpPopupWindow.Grade.V3.name())) {
                userPersonalMemberUpImg.setImageResource(R.drawable.uc_member_up_third);
            } else if (levelId.equals(MemberUpPopupWindow.Grade.V4.name())) {
                userPersonalMemberUpImg.setImageResource(R.drawable.uc_member_up_fourth);
            }

        }

    }

    private void updateVipInfo(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 29392, new Class[]{User.class}, Void.TYPE).isSupported)
            ;
        else {
            // Proxy users and empty grade names hide the badge.
            if (User.getInstance().isProxy() || StringUtils.isEmpty(user.getGradeName())) {
                vipInfoTv.setVisibility(View.GONE);
            } else {
                // Appends "会员" unless the trimmed grade name already contains it. For example,
                // "Gold" becomes "Gold会员".
                if (user.getGradeName().trim().contains("会员")) {
                    vipInfoTv.setText(user.getGradeName().trim());
                } else {
                    vipInfoTv.setText(user.getGradeName().trim() + "会员");
                }

                // The icon is chosen by newMemelevel for the four levels. An unknown level keeps
                // the common icon.
                int resId = R.drawable.uc_ic_uc_rank_common;
                if (user.getNewMemelevel() == MemberLevelType.MEMBER_FIRST_LEVEL.getValue()) {
                    resId = R.drawable.uc_ic_uc_rank_common;
                } else if (user.getNewMemelevel() == MemberLevelType.MEMBER_SECOND_LEVEL.getValue()) {
                    resId = R.drawable.uc_ic_uc_rank_silver;
                } else if (user.getNewMemelevel() == MemberLevelType.MEMBER_THIRD_LEVEL.getValue()) {
                    resId = R.drawable.uc_ic_uc_rank_gold;
                } else if (user.getNewMemelevel() == MemberLevelType.MEMBER_FOURTH_LEVEL.getValue()) {
                    resId = R.drawable.uc_ic_uc_rank_platinum;
                }

                vipInfoTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                vipInfoTv.setVisibility(View.VISIBLE);
            }

        }

    }

    private void handleRecentOrderNum(JSONObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29393, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
            ;
        else {
            try {
                // Error replies and exceptions leave the previous counts. Success stores all four
                // counts, then refreshes the badges.
                if (null != result && !result.getBooleanValue("IsError")) {
                    baseOrderNum = result.getIntValue("baseNum");
                    noPayOrderNum = result.getIntValue("noPayNum");
                    noTravelOrderNum = result.getIntValue("noTravelNum");
                    noCommentOrderNum = result.getIntValue("noCommentNum");
                    updateOrderCounts();
                }
            } catch (Exception ex) {
                LogWriter.logException(logTag, -2, ex);
            }

        }

    }

    private void openLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29394, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Opens login without waiting for a result. Screens update on the next resume.
            RouteCenter.openRoute(this, RouteConfig.LoginActivity.getRoutePath());
        }

    }

    private void openLoginForResult(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 29395, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            ;
        else {
            // The code is returned to onActivityResult. Only levelTwo has a follow-up action
            // there.
            RouteCenter.openRouteWithRequestCode(this, RouteConfig.LoginActivity.getRoutePath(), code);
        }

    }

    private void requestRecentOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29396, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            RequestOption option = new RequestOption();
            JSONObject json = new JSONObject();
            json.put("cardNo", User.getInstance().getCardNo());
            // Sends a default-constructed RecentOrdersNumQueryFlag both whole and through its
            // allOrderFlag field.
            RecentOrdersNumQueryFlag flag = new RecentOrdersNumQueryFlag();
            json.put("allOrderFlag", flag.allOrderFlag);
            json.put("queryFlag", flag);
            option.setJsonParam(json);
            requestHttp(option, MyElongAPI.getRecentOrderNumByType, StringResponse.class, false);
        }

    }

    private void updateOrderCounts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29397, new Class[0], Void.TYPE).isSupported) ;
        else {

            // A count of zero or less hides the badge. A count above a nonzero baseOrderNum shows
            // the cap with "+", so base 99 and 120 unpaid show "99+". A base of 0 always shows the
            // full count.
            if (noCommentOrderNum <= 0) {
                notCommentItem.setmOrderNumVisibility(false);
            } else {
                notCommentItem.setmOrderNumVisibility(true);
                if (baseOrderNum != 0 && noCommentOrderNum > baseOrderNum) {
                    notCommentItem.setmOrderNum(baseOrderNum + "+");
                } else {
                    notCommentItem.setmOrderNum(String.valueOf(noCommentOrderNum));
                }
            }

            if (noPayOrderNum <= 0) {
                notPayItem.setmOrderNumVisibility(false);
            } else {
                notPayItem.setmOrderNumVisibility(true);
                if (baseOrderNum != 0 && noPayOrderNum > baseOrderNum) {
                    notPayItem.setmOrderNum(String.valueOf(baseOrderNum) + "+");
                } else {
                    notPayItem.setmOrderNum(String.valueOf(noPayOrderNum));
                }
            }

            if (noTravelOrderNum <= 0) {
                notTravelItem.setmOrderNumVisibility(false);
            } else {
                notTravelItem.setmOrderNumVisibility(true);
                if (baseOrderNum != 0 && noTravelOrderNum > baseOrderNum) {
                    notTravelItem.setmOrderNum(String.valueOf(baseOrderNum) + "+");
                } else {
                    notTravelItem.setmOrderNum(String.valueOf(noTravelOrderNum));
                }

            }
        }

    }

    private String formatNumber(Object num, boolean shortCut) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{num, new Byte(shortCut ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29398, new Class[]{Object.class, boolean.class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        else {
            // Returns an empty string for null, for unsupported types and on any exception.
            if (null == num)
                return "";

            try {

                double res = 0d;
                // Strings and Integers parse directly. Doubles and BigDecimals are first rounded
                // to two decimals with HALF_DOWN.
                if (num instanceof String || num instanceof Integer) {
                    res = Double.parseDouble("" + num);
                } else if (num instanceof Double) {
                    BigDecimal temp = new BigDecimal(((Double) num).doubleValue());
                    res = temp.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                } else if (num instanceof BigDecimal) {
                    BigDecimal temp = (BigDecimal) num;
                    res = temp.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                } else {
                    return "";
                }

                // Short form. Values of 0 or less give an empty string, and values under 10000
                // give the whole number. For example, 56789 becomes "5.6" plus wanUnit (rounded
                // down), 123456 becomes 12 plus wanUnit plus "+", and 990000 or more becomes 99
                // plus wanUnit plus "+".
                if (shortCut) {
                    DecimalFormat format = new DecimalFormat("0.0");
                    format.setRoundingMode(RoundingMode.DOWN);
                    if (res <= 0) {
                        return "";
                    } else if (res > 0 && res < tenThousand) {
                        return "" + (int) res;
                    } else {
                        double thousand = res / tenThousand;
                        if (thousand >= 1 && thousand < 10) {
                            return format.format(thousand) + wanUnit;
                        } else if (thousand >= 10 && thousand < 99) {
                            return (int) Math.floor(thousand) + wanUnit + "+";
                        } else {
                            return 99 + wanUnit + "+";
                        }

                    }
                } else {
                    // Long form uses two decimals with a US decimal point. 1234.5 gives "1234.50"
                    // and 1234.0 gives "1234". 25000 gives 2 plus wanUnit plus "+", and 30000
                    // gives 3 plus wanUnit.
                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    res = Double.parseDouble(df.format(res));
                    if (res < tenThousand) {
                        if (res % 1 == 0) {
                            return "" + (long) res;
                        }

                        return df.format(res);
                    } else {
                        double thousand = res / tenThousand;
                        StringBuffer buff = new StringBuffer();
                        buff.append((long) thousand).append(wanUnit);
                        if (thousand % 1 != 0) {
                            buff.append("+");
                        }

                        return buff.toString();
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return "";
        }

    }

    private List<AssetConfigInfo> buildDefaultAssets() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29399, new Class[0], List.class);
        if (proxyResult.isSupported)
            return (List<AssetConfigInfo>) proxyResult.result;
        else {
            // Fallback assets used when nothing is cached. Wallet and red packets always come
            // first, each needing login and using a local drawable URI.
            List<AssetConfigInfo> data = new ArrayList<AssetConfigInfo>();
            AssetConfigInfo walletInfo = new AssetConfigInfo();
            walletInfo.mainTitle = "我的钱包";
            walletInfo.imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.uc_wallet_my_wallet));
            walletInfo.link = "app://jump.app/myelong/mywallet";
            walletInfo.linkType = 1;
            walletInfo.subTitle = "余额0元";
            walletInfo.needLogin = true;
            data.add(walletInfo);

            AssetConfigInfo redPacketInfo = new AssetConfigInfo();
            redPacketInfo.mainTitle = "会员红包";
            redPacketInfo.imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.uc_wallet_red_packet));
            redPacketInfo.link = "app://jump.app/myelong/MyElongRedPacketsActivity";
            redPacketInfo.linkType = 1;
            redPacketInfo.subTitle = "0个";
            redPacketInfo.needLogin = true;
            data.add(redPacketInfo);

            // Channels other than bdzsandroid get two finance entries opened as web links
            // (linkType 0). That channel gets the coupon center and collection as routes instead.
            if (!"bdzsandroid".equals(AppInfoUtil.getChannelId())) {
                AssetConfigInfo tmInfo = new AssetConfigInfo();
                tmInfo.mainTitle = "投资理财";
                tmInfo.imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.uc_wallet_financing));
                tmInfo.link = StringUtils.isEmpty(walletFinancingLink) ? "https://finance.example/channel-web/financeModule/app/wealth" : walletFinancingLink;
                tmInfo.linkType = 0;
                tmInfo.subTitle = "收益稳健";
                tmInfo.needLogin = true;
                data.add(tmInfo);

                AssetConfigInfo jrmInfo = new AssetConfigInfo();
                jrmInfo.mainTitle = "现金借款";
                jrmInfo.imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.uc_wallet_borrow));
                jrmInfo.link = "https://finance.example/mkt-wechat/h5/inferno/mkt/biz/app/authorize?forceAuthorize=false&redirectUrl=https://loan.example/webapps/loan/online/mine/index?media=CPSmine";
                jrmInfo.linkType = 0;
                jrmInfo.subTitle = "最高20万";
                jrmInfo.needLogin = false;
                data.add(jrmInfo);

            } else {
                AssetConfigInfo couponInfo = new AssetConfigInfo();
                couponInfo.mainTitle = "领券中心";
                couponInfo.imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.uc_ic_coupon_center));
                couponInfo.link = "app://jump.app/myelong/MyElongCouponCenterActivity";
                couponInfo.linkType = 1;
                couponInfo.subTitle = "免费领红包";
                couponInfo.needLogin = true;
                data.add(couponInfo);

                AssetConfigInfo collectionInfo = new AssetConfigInfo();
                collectionInfo.mainTitle = "我的收藏";
                collectionInfo.imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.uc_ic_favorite));
                collectionInfo.link = "app://jump.app/myelong/mycollection";
                collectionInfo.linkType = 1;
                collectionInfo.subTitle = "随时查询";
                collectionInfo.needLogin = true;
                data.add(collectionInfo);
            }

            return data;
        }

    }

    private List<MemberServiceInfo> buildDefaultServices() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29400, new Class[0], List.class);
        if (proxyResult.isSupported)
            return (List<MemberServiceInfo>) proxyResult.result;
        else {
            // Six fallback services. Only the coupon entry sets serviceType 1001 and uses jumpType
            // 0. The rest use jumpType 1 with the keywords that onServiceItemClicked dispatches
            // on.
            List<MemberServiceInfo> data = new ArrayList<MemberServiceInfo>();
            MemberServiceInfo couponInfo = new MemberServiceInfo();
            couponInfo.content = "领券中心";
            couponInfo.serviceType = 1001;
            couponInfo.tip = "";
            couponInfo.needLogin = true;
            couponInfo.jumpType = 0;
            couponInfo.targetUrl = "http://d.shortlink.example/a/lqzx1";
            couponInfo.pointLocation = "";
            couponInfo.ch = "";
            data.add(couponInfo);

            MemberServiceInfo collectionInfo = new MemberServiceInfo();
            collectionInfo.content = "我的收藏";
            collectionInfo.tip = "";
            collectionInfo.needLogin = true;
            collectionInfo.jumpType = 1;
            collectionInfo.targetUrl = "myCollection";
            collectionInfo.pointLocation = "";
            collectionInfo.ch = "";
            data.add(collectionInfo);


            MemberServiceInfo historyInfo = new MemberServiceInfo();
            historyInfo.content = "浏览历史";
            historyInfo.tip = "";
            // Browse history is the only default that does not need login.
            historyInfo.needLogin = false;
            historyInfo.jumpType = 1;
            historyInfo.targetUrl = "scanHistory";
            historyInfo.pointLocation = "";
            historyInfo.ch = "";
            data.add(historyInfo);

            MemberServiceInfo pingInfo = new MemberServiceInfo();
            pingInfo.content = "我的点评";
            pingInfo.tip = "";
            pingInfo.needLogin = true;
            pingInfo.jumpType = 1;
            pingInfo.targetUrl = "myComment";
            pingInfo.pointLocation = "";
            pingInfo.ch = "";
            data.add(pingInfo);

            MemberServiceInfo commonInfo = new MemberServiceInfo();
            commonInfo.content = "常用信息";
            commonInfo.tip = "旅客信息、地址、报销凭证";
            commonInfo.needLogin = true;
            commonInfo.jumpType = 1;
            commonInfo.targetUrl = "commonInfo";
            commonInfo.pointLocation = "";
            commonInfo.ch = "";
            data.add(commonInfo);

            MemberServiceInfo invoiceInfo = new MemberServiceInfo();
            invoiceInfo.content = "发票服务";
            invoiceInfo.tip = "补开发票、合开发票";
            invoiceInfo.needLogin = true;
            invoiceInfo.jumpType = 1;
            invoiceInfo.targetUrl = "invoiceService";
            invoiceInfo.pointLocation = "";
            invoiceInfo.ch = "";
            data.add(invoiceInfo);

            return data;
        }

    }

    private void saveFuncModuleCache(List<MemberServiceInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29401, new Class[]{List.class}, Void.TYPE).isSupported)
            ;
        else {
            // Stores an empty string for an empty list, which loadCachedServices turns back into
            // null.
            if (MyElongUtils.isEmpty(data)) {
                PreferencesUtil.putString(funcModuleListKey, "");
            } else {
                PreferencesUtil.putString(funcModuleListKey, JSONArray.toJSONString(data));
            }

        }

    }

    private List<MemberServiceInfo> loadCachedServices() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29402, new Class[0], List.class);
        if (proxyResult.isSupported)
            return (List<MemberServiceInfo>) proxyResult.result;
        else {
            // Empty text gives null. Malformed JSON is logged and also gives null, which makes the
            // caller fall back to the defaults.
            String cached = PreferencesUtil.getString(funcModuleListKey, "");

            List<MemberServiceInfo> result = null;

            try {
                if (StringUtils.isNotEmpty(cached)) {
                    result = JSONArray.parseArray(cached, MemberServiceInfo.class);
                }

            } catch (Exception ex) {
                LogWriter.logException(logTag, -2, ex);
            }

            return result;
        }

    }

    private void saveAssetCache(List<AssetConfigInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29403, new Class[]{List.class}, Void.TYPE).isSupported)
            ;
        else {
            // Assets are cached through MyElongPrefUtil under userCenter and mine/assetData, not
            // under the services key.
            if (MyElongUtils.isEmpty(data)) {
                MyElongPrefUtil.putString("userCenter", "mine/assetData", "");
            } else {
                MyElongPrefUtil.putString("userCenter", "mine/assetData", JSONArray.toJSONString(data));
            }

        }

    }

    private List<AssetConfigInfo> loadCachedAssets() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29404, new Class[0], List.class);
        if (proxyResult.isSupported)
            return (List<AssetConfigInfo>) proxyResult.result;
        else {
            // Reads the asset JSON written by saveAssetCache. Empty or malformed text gives null.
            String cached = MyElongPrefUtil.getString("userCenter", "mine/assetData");

            List<AssetConfigInfo> result = null;

            try {
                if (StringUtils.isNotEmpty(cached)) {
                    result = JSONArray.parseArray(cached, AssetConfigInfo.class);
                }

            } catch (Exception ex) {
                LogWriter.logException(logTag, -2, ex);
            }

            return result;
        }

    }

    private void updateSigninDot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29405, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Waits until both the binding and sign-in replies have arrived. With the dot allowed,
            // a bound user sees it only before signing in today, and an unbound user sees it until
            // the per-card click flag is set. If the server disallows it, the dot is hidden.
            if (bindStatusLoaded && signinStatusLoaded) {
                if (signinRedDot) {
                    if (weChatBound) {
                        if (signedInToday) {
                            signinEntryDotNewTv.setVisibility(View.GONE);
                        } else {
                            signinEntryDotNewTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (SharedPreferencesUtils.getBoolean(getActivity(), "isClick" + User.getInstance().getCardNo())) {
                            signinEntryDotNewTv.setVisibility(View.GONE);
                        } else {
                            signinEntryDotNewTv.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    signinEntryDotNewTv.setVisibility(View.GONE);
                }
            }

        }

    }

    // The bind module stays hidden for 30 days after it was closed for this card
    private boolean canShowBindModule(long cardNo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(cardNo)}, this, changeQuickRedirect, false, 29406, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        else {
            // A card number of 0 never shows the module.
            if (cardNo == 0) {
                return false;
            }

            try {
                Calendar calendar = CalendarUtils.getCalendarInstance();

                // Close dates are stored as JSON mapping card number strings to dates. A missing
                // entry allows the module, and any read or parse error is logged and also allows
                // it.
                String closeDateJsonStr = MyElongUtils.getPrefString("userCenter", "home/bind/closeBindTCDate");
                LinkedHashMap<String, Date> closeDateInfo = null;
                if (StringUtils.isEmpty(closeDateJsonStr)) {
                    closeDateInfo = new LinkedHashMap<String, Date>();
                } else {
                    closeDateInfo = JSONObject.parseObject(closeDateJsonStr, new TypeReference<LinkedHashMap<String, Date>>() {
                    });
                }

                if (closeDateInfo.containsKey("" + cardNo)) {
                    // Closed 30 days ago gives 30, which is not greater than 30, so the module
                    // stays hidden. At 31 days it shows again.
                    int diffDays = MyElongUtils.getDaysBetween(closeDateInfo.get("" + cardNo), calendar.getTime());
                    return diffDays > 30;
                } else {
                    return true;
                }

            } catch (Exception ex) {
                LogWriter.logException(logTag, -2, ex);
                return true;
            }

        }

    }

    // Remembers when the bind module was closed, keeping at most 5 cards
    private void saveBindModuleCloseDate(long cardNo) {
        if (PatchProxy.proxy(new Object[]{new Long(cardNo)}, this, changeQuickRedirect, false, 29407, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
            ;
        else {
            if (cardNo == 0) {
                return;
            }

            Calendar calendar = CalendarUtils.getCalendarInstance();

            String closeDateJsonStr = MyElongUtils.getPrefString("userCenter", "home/bind/closeBindTCDate");
            LinkedHashMap<String, Date> closeDateInfo = null;
            if (StringUtils.isEmpty(closeDateJsonStr)) {
                closeDateInfo = new LinkedHashMap<String, Date>();
            } else {
                closeDateInfo = JSONObject.parseObject(closeDateJsonStr, new TypeReference<LinkedHashMap<String, Date>>() {
                });
            }

            // Putting an existing card again updates its date but keeps its position in the
            // LinkedHashMap's insertion order.
            closeDateInfo.put("" + cardNo, calendar.getTime());

            // A sixth card evicts the first entry. getHeadEntry reads it by reflection, and if
            // that fails, getFirstEntry takes the first entry from iteration.
            if (closeDateInfo.size() > 5) {
                try {
                    Map.Entry<String, Date> toRemove = getHeadEntry(closeDateInfo);
                    closeDateInfo.remove(toRemove.getKey());
                } catch (NoSuchFieldException e) {
                    LogWriter.logException(logTag, -2, e);
                    Map.Entry<String, Date> toRemove = getFirstEntry(closeDateInfo);
                    closeDateInfo.remove(toRemove.getKey());
                } catch (IllegalAccessException e) {
                    LogWriter.logException(logTag, -2, e);
                    Map.Entry<String, Date> toRemove = getFirstEntry(closeDateInfo);
                    closeDateInfo.remove(toRemove.getKey());
                }

            }

            MyElongUtils.putPrefString("userCenter", "home/bind/closeBindTCDate", JSONObject.toJSONString(closeDateInfo));

        }

    }

    @SuppressWarnings("unchecked")
    public <K, V> Map.Entry<K, V> getHeadEntry(LinkedHashMap<K, V> accessOrderMap)
            throws NoSuchFieldException, IllegalAccessException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accessOrderMap}, this, changeQuickRedirect, false, 29408, new Class[]{LinkedHashMap.class}, Map.Entry.class);
        if (proxyResult.isSupported)
            return (Map.Entry<K, V>) proxyResult.result;
        else {
            // Reads the map's private head field by reflection. The checked exceptions reach
            // saveBindModuleCloseDate, which falls back to getFirstEntry.
            Field field = accessOrderMap.getClass().getDeclaredField("head");
            field.setAccessible(true);//没有这句话会报IllegalAccessException
            return (Map.Entry<K, V>) field.get(accessOrderMap);
        }

    }

    @SuppressWarnings("unchecked")
    public <K, V> Map.Entry<K, V> getFirstEntry(LinkedHashMap<K, V> accessOrderMap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accessOrderMap}, this, changeQuickRedirect, false, 29409, new Class[]{LinkedHashMap.class}, Map.Entry.class);
        if (proxyResult.isSupported)
            return (Map.Entry<K, V>) proxyResult.result;
        else {

            // Returns the first entry in iteration order, or null for an empty map.
            Iterator<Map.Entry<K, V>> it = accessOrderMap.entrySet().iterator();
            return it.hasNext() ? it.next() : null;
        }

    }

    /**
     * Passed to the child order fragment. It shows or hides the order container when the fragment
     * reports a change.
     */
    public class HomeOrderListenerImpl implements MyElongHomeOrderFragment.HomeOrderListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Only this fragment creates it, in initHomeOrderFragment.
         */
        private HomeOrderListenerImpl() {
        }

        @Override
        public void onOrderListChanged(boolean showOrder) {
            if (PatchProxy.proxy(new Object[]{new Byte(showOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29433, new Class[]{boolean.class}, Void.TYPE).isSupported)
                ;
            else {
                setHomeOrderVisible(showOrder);
            }

        }

    }

    private void registerLocalReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29410, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Registers only once, listening for the tab-hidden-changed local broadcast. onDestroy
            // unregisters it and clears the field.
            if (null == localReceiver) {
                IntentFilter localFilter = new IntentFilter();
                localFilter.addAction(AppConstants.ACTION_TAB_HIDDEN_CHANGED);

                localReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 29422, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported)
                            ;
                        else {
                            String action = intent.getAction();
                            if (AppConstants.ACTION_TAB_HIDDEN_CHANGED.equals(action)) {
                                onHomeBroadcast(intent);
                            }

                        }

                    }

                };

                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(localReceiver, localFilter);
            }

        }

    }

    private void onHomeBroadcast(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 29411, new Class[]{Intent.class}, Void.TYPE).isSupported)
            ;
        else {
            // A missing hide extra counts as false, so a tab being shown re-runs onStart.
            boolean hide = intent.getBooleanExtra("hide", false);
            if (!hide) {
                onStart();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 29412, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            ;
        else {
            super.onActivityResult(requestCode, resultCode, data);
            // Code 1 (bind route) with RESULT_OK hides the bind card. Code 2 (login from sign-in)
            // with RESULT_OK opens the sign-in channel. Other codes and results do nothing.
            switch (requestCode) {
                case levelOne:
                    if (resultCode == Activity.RESULT_OK) {
                        bindLayout.setVisibility(View.GONE);
                    }

                    break;
                case levelTwo:
                    if (resultCode == Activity.RESULT_OK) {
                        openSigninChannel();
                    }

                    break;
            }

        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29413, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            super.onResume();
            // Restores the IF and CH captured in onCreate, undoing changes made by clicks that
            // left this screen.
            MVTTools.setIF(savedIfCode);
            MVTTools.setCH(savedChannelCode);
            requestMessageCount();
            requestServiceConfig();

            // The lite package gets no banner ad.
            if (!"com.velralio.app.lite".equals(AppInfoUtil.getPackageName(getActivity())))
                loadBannerAd();

            requestContentResource();
            requestAssetConfig();

            final User user = User.getInstance();
            // Logged-in users get the full header, order module and eight extra requests.
            // Logged-out users get the logged-out header with the bind card, member strip and
            // orders hidden.
            if (user != null && user.isLogin()) {

                // Today's orders reload only if the child fragment actually attached.
                if (null != homeOrderFragment && homeOrderFragment.isAdded()) {
                    homeOrderFragment.loadTodayOrders();
                }

                loginLayout.setVisibility(View.VISIBLE);
                unloginLayout.setVisibility(View.GONE);

                portraitOptions = buildPortraitOptions();
                String url = user.getPortraitUrl();
                ImageLoader.getInstance().displayImage(url, portraitTv, portraitOptions);
                ImageLoader.getInstance().displayImage(url, portraitNewTv, portraitOptions);

                String nickName = user.getNickName();
                if (!StringUtils.isEmpty(nickName)) {
                    nickNameTv.setText(nickName);
                    nikeNameModifyIv.setVisibility(View.GONE);
                } else {
                    nickNameTv.setText(R.string.uc_user_username_content);
                    nikeNameModifyIv.setVisibility(View.VISIBLE);
                }

                updateVipInfo(user);

                orderModuleLayout.setVisibility(View.VISIBLE);
                orderDescTv.setText(R.string.uc_user_center_wallet_desc);

                // Proxy users lose the member strip and the mileage badge here. handleWalletInfo
                // and updateVipInfo also hide their parts for them.
                if (User.getInstance().isProxy()) {
                    memberActivityLayout.setVisibility(View.GONE);
                    mileageTv.setVisibility(View.GONE);
                } else {
                    memberActivityLayout.setVisibility(View.VISIBLE);
                }

                requestBindingStatus();
                requestUserRankInfo();
                requestCertification();
                requestTrustInfo();
                requestWalletInfo();
                requestRecentOrders();
                requestCashAmount(user);
                // Sends any locally stored browse history rows to the server for this card.
                uploadBrowseHistory();
            } else {
                loginLayout.setVisibility(View.GONE);
                unloginLayout.setVisibility(View.VISIBLE);
                bindLayout.setVisibility(View.GONE);
                memberActivityLayout.setVisibility(View.GONE);

                orderModuleLayout.setVisibility(View.GONE);
                orderDescTv.setText("");
                setHomeOrderVisible(false);
            }

            // The lite package always hides the points and mileage card, even after a logged-in
            // resume showed the member strip.
            if (AppInfoUtil.getPackageName(getActivity()).equals("com.velralio.app.lite")) {
                pointMileageLayout.setVisibility(View.GONE);
            }
            recordPageEvent();
            // Sign-in info is requested for every user. Its handler decides whether the entry
            // shows.
            requestSigninInfo();

            // Collapses the small portrait, because logged-out scrolling never resizes it.
            if (!User.getInstance().isLogin()) {
                portraitLayoutParams.width = 0;
                portraitLayoutParams.height = 0;
                portraitLayoutParams.leftMargin = 0;
                portraitNewTv.setLayoutParams(portraitLayoutParams);
            }

            // Re-enables reply handling in onTaskPost after a previous onDestroy.
            destroyed = false;

            // Only the older banner is resumed here, and onPause pauses only that one.
            if (null != bannerAdView) {
                bannerAdView.resume();
            }

        }

    }

    private void recordPageEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29414, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Records a show event for the userCenter page with fixed event and product ids,
            // separate from the MVTTools show event in initLayoutMetrics.
            EventData eventData = new EventData();
            eventData.setPageName("userCenter");
            eventData.setEventId("14079");
            eventData.setProductid("110");
            EventRecorder.recordShow(eventData);
        }

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29415, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            super.onPause();
            if (null != bannerAdView) {
                bannerAdView.pause();
            }

        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29416, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Set first, so replies that arrive during teardown are ignored. The local receiver is
            // unregistered and cleared before the base class is destroyed.
            destroyed = true;
            if (null != localReceiver) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localReceiver);
                localReceiver = null;
            }
            super.onDestroy();
        }

    }

    /**
     * The three ViewPager callbacks have empty bodies, so page changes do nothing here.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {


    }

    @Override
    public void onPageScrolled(int page, float arg1, int arg2) {


    }

    @Override
    public void onPageSelected(int page) {


    }

}
