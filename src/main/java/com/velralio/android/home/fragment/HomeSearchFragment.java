/*
 * Builds the home page's search card: a tab strip of business lines (hotel, flight, train) whose
 * selection swaps child search fragments inside one container, with an accident-tips banner, a
 * sub-navigation grid and a notice or red-packet line around it. onActivityCreated runs initData,
 * which builds tabs from the package name and calls refresh, then initEvent, which registers the
 * listeners and receivers. refresh requests accident tips and red packets, and the red-packet
 * reply triggers the notice request; onTaskPost routes each reply by its HomeApi and request tag.
 * Local broadcasts carry most state changes, above all the search-page-changed action that sets
 * selectBusType and selectSubBusType and redraws the grid and the notice or red-packet line.
 * Notice texts, close flags and jump links live in preferences under keys built from a position
 * code plus appVersion.
 */
package com.velralio.android.home.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.HomeApi;
import com.velralio.android.home.R;
import com.velralio.android.home.adapter.SearchSubFuncAdapter;
import com.velralio.android.home.entity.ContentResourceResp;
import com.velralio.android.home.entity.GetBalanceCountResp;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.home.entity.HongBaoNewInfo;
import com.velralio.android.home.entity.TabEntity;
import com.velralio.android.home.entity.req.GetBalanceCountReq;
import com.velralio.android.home.entity.resp.BusLineSubNavInfo;
import com.velralio.android.home.entity.search.SubNavInfo;
import com.velralio.myelong.enumerations.RedPacketFilterLocation;
import com.velralio.myelong.enumerations.RedPacketStatus;
import com.velralio.android.home.hotel.glentity.GlobalHotelSearchFilterEntity;
import com.velralio.android.home.hotel.glentity.IHotelListV2Req;
import com.velralio.android.home.listener.CommonTabEntity;
import com.velralio.android.home.listener.OnTabSelectListener;
import com.velralio.android.home.ui.HomeSearchTabLayout;
import com.velralio.android.home.ui.MarqueeTextView;
import com.velralio.android.home.ui.MaxHeightGridView;
import com.velralio.android.home.utils.BroadcastUtils;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.home.utils.PreferencesUtil;
import com.velralio.android.home.utils.StringUtils;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.base.config.BaseConstants;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.config.CommonConstants;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.common.utils.CommonPrefUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HomeSearchFragment extends BaseNetFragment<IResponse<?>> {
    /**
     * Every method that begins with a PatchProxy.proxy guard returns straight away when that call
     * reports isSupported, and uses the redirected result instead of its own body; this field is
     * the redirect those guards consult.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    @Override
    public int attachLayoutRes() {
        return R.layout.hp_fragment_home_search;
    }

    // 酒店
    public static final int BUS_HOTEL = 1;
    // 国内酒店
    public static final int SUB_BUS_TYPE_HOTEL = 1;
    // 海外酒店
    public static final int SUB_BUS_TYPE_GLOBAL_HOTEL = 2;
    // 机票
    public static final int BUS_FLIGHT = 2;
    // 国内机票
    public static final int SUB_BUS_TYPE_FLIGHT = 3;
    // 国际机票
    public static final int SUB_BUS_TYPE_GLOBAL_FLIGHT = 4;
    // 国内机票新版本
    public static final int AB_SUB_BUS_TYPE_FLIGHT_NEW = 30;
    // 国际机票新版本
    public static final int AB_SUB_BUS_TYPE_GLOBAL_FLIGHT_NEW = 40;
    // 火车票
    public static final int BUS_TRAIN = 3;
    // 火车票 国内
    public static final int SUB_BUS_TYPE_TRAIN = 5;
    //民宿公寓
    public static final int SUB_BUS_TYPE_MINSU = 6;
    //港澳台酒店
    public static final int SUB_BUS_TYPE_GAT = 7;

    /**
     * Preference key whose value is a JSON array of BusLineSubNavInfo, parsed by
     * handleGetSubFuncNavData into subNavInfoList.
     */
    private static final String HOME_SEARCH_SUB_NAV_KEY = "HomeSearchSubNav";
    /**
     * Request code for the login screen opened by handleSubNavClick; onActivityResult matches it
     * to replay the grid click that needed login.
     */
    private static final int ACTIVITY_LOGIN_SUB_NAV = 269680641;
    /**
     * Both start at -1 and initData sets them to hotel; onReshow also resets any value of zero or
     * below to hotel before broadcasting them.
     */
    private int selectSubBusType = -1, selectBusType = -1;
    @BindView(R.id.Rl_notice_msg_parent)
    RelativeLayout noticeMsgParentRl;
    @BindView(2131493988)
    TextView noticeMsgMtv;
    @BindView(2131493788)
    ImageView noticeIv;
    @BindView(2131493845)
    RoundLinearLayout accidentTipsLayout;
    @BindView(2131493917)
    LinearLayout redPacketMsgParent;
    @BindView(2131493899)
    RoundLinearLayout liteTabLayout;
    /**
     * Per-business-line sub-navigation entries; null until the preference JSON parses, and
     * handleSubFuncNavView hides the grid while it is null or empty.
     */
    private List<BusLineSubNavInfo> subNavInfoList;

    @BindView(2131493455)
    MaxHeightGridView childrenFuncGridView;

    @BindView(2131494620)
    MarqueeTextView accidentTipsTv;
    @BindView(2131494414)
    RoundTextView redPacketMsg;

    @BindView(2131493650)
    HomeSearchTabLayout tabLayout;
    @BindView(2131493923)
    LinearLayout searchContainer;
    @BindView(2131493931)
    LinearLayout subBusLineLayout;
    /**
     * Rebuilt by initData, which clears it first so a repeated call does not add a second set of
     * tabs.
     */
    private ArrayList<CommonTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Child search fragments are created lazily on the first selection of their tab in
     * updateShowFragment and afterwards only hidden or shown, so each stays null until its tab has
     * been selected; every method that forwards to one checks for null first.
     */
    private HomeCardHotelFragment hotelFragment;
    private SearchFlightFragment flightFragment;
    private SearchTrainFragment trainFragment;


    /**
     * mBusTypes maps a tab index to its BUS_* code and mTitles holds the tab title at the same
     * index; both are filled by initSearchBus.
     */
    private int[] mBusTypes;
    private String[] mTitles;

    /**
     * Background color animation started by the advertisement color broadcast; a running one is
     * ended before a new one is built.
     */
    private ValueAnimator mColorAnimtor;
    /**
     * Receiver for the four local actions registered in initEvent; onDestroy unregisters it only
     * when it was created.
     */
    private BroadcastReceiver mReceiver;
    @BindView(2131494446)
    View searchBgContainer;

    private SearchSubFuncAdapter mAdapter;
    /**
     * Last grid item tapped, kept so onActivityResult can repeat the same navigation once login
     * succeeds.
     */
    private SubNavInfo clickedSubNavItem;
    /**
     * Background color currently applied to searchBgContainer; the receiver compares it with the
     * incoming color to skip work when nothing changes.
     */
    private int mCurbgColor = Color.parseColor("#e6f2ff");
    /**
     * Chooses where a tap on the red-packet line goes: true opens the red-packet list, false opens
     * the coupon center.
     */
    private boolean toHongBaoList;
    /**
     * Version name appended to every notice preference key, so notices, close flags and jump links
     * stored under one app version are not read by another; empty until initData runs.
     */
    private String appVersion = "";
    /**
     * Red-packet entries from the last successful getBalanceCount reply; handleRedPackMsg picks
     * the entry for the current sub-type from it.
     */
    private List<HongBaoNewInfo> hongBaoNewInfos;
    /**
     * Coupon-center address of the matched red-packet entry when it has no usable packets.
     */
    private String stockUrl;
    /**
     * Notice position ids that processNotice accepts and prunes; changeNoticeName returns one of
     * these strings for every sub-type.
     */
    private String[] noticePositionId = new String[]{"Train", "iPlane", "Plane", "iHotel", "Hotel"};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5039, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);

        // initData must run before initEvent because the tab listener and receiver installed there
        // index mBusTypes, which initSearchBus fills inside initData.
        initData();

        initEvent();

        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5040, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // mReceiver exists only after initEvent ran, hence the null check; fromLogin is a field
        // initialised with the object and is always passed here.
        if (getActivity() != null && mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fromLogin);
        }

        super.onDestroy();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5041, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The adapter is attached before any data arrives; handleSubFuncNavView later fills it.
        initSubFuncNavAdapter();

        mTabEntities.clear();

        // Request code handed to the base class; its handling is not in this class.
        listenOnActivityResult(269680640);


        // Hotel is the default selection and matches tab index 0, which onActivityCreated selects.
        selectBusType = BUS_HOTEL;
        selectSubBusType = SUB_BUS_TYPE_HOTEL;

        appVersion = AppInfoUtil.getVersionName(getActivity());

        initSearchBus();

        // Picks the selected drawable by position: with one tab the middle shape is used; with
        // three tabs index 0 gets the left shape, index 2 the right shape and index 1 the middle
        // shape, while every tab shares the same unselected drawable.
        for (int i = 0; i < mTitles.length; i++) {
            int unSelectId;
            int selectId;
            if (mTitles.length == 1) {
                // 只显示酒店时显示单tab样式
                selectId = R.drawable.hp_home_top_tab_middle_selected;
                unSelectId = R.drawable.hp_home_top_tab_unselected;
            } else {
                if (i == 0) {
                    selectId = R.drawable.hp_home_top_tab_left_selected;
                    unSelectId = R.drawable.hp_home_top_tab_unselected;
                } else if (i == mTitles.length - 1) {
                    selectId = R.drawable.hp_home_top_tab_right_selected;
                    unSelectId = R.drawable.hp_home_top_tab_unselected;
                } else {
                    selectId = R.drawable.hp_home_top_tab_middle_selected;
                    unSelectId = R.drawable.hp_home_top_tab_unselected;
                }
            }
            mTabEntities.add(new TabEntity(mTitles[i], selectId, unSelectId));
        }
        // The package name decides which tab strip shows: com.velralio.app.lite shows
        // liteTabLayout, com.velralio.hotel.ui hides both strips, and any other package shows
        // tabLayout.
        String appName = AppInfoUtil.getPackageName(getActivity());
        if ("com.velralio.app.lite".equals(appName)) {
            liteTabLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            liteTabLayout.setVisibility(View.GONE);
            if ("com.velralio.hotel.ui".equals(appName)) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
        }
        // Tab data is set even when tabLayout is hidden, because the selection logic reads
        // tabLayout.getCurrentTabIndex() in every build.
        tabLayout.setTabData(mTabEntities);

        refresh();
    }

    /**
     * Hides every child that exists, then adds the child for selectBusType on its first use or
     * shows it again later, so each child keeps its state between tab switches. An unknown
     * selectBusType leaves every child hidden. commitAllowingStateLoss lets the switch happen even
     * after the host saved its state, at the cost of the change not being restored.
     */
    private void updateShowFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5042, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (selectBusType) {
            case BUS_HOTEL:// 酒店
                if (hotelFragment == null) {
                    hotelFragment = new HomeCardHotelFragment();
                    fragmentTransaction.add(R.id.fl_search_fragment_layout, hotelFragment);
                } else {
                    fragmentTransaction.show(hotelFragment);
                }
                break;
            case BUS_FLIGHT:// 飞机
                if (flightFragment == null) {
                    flightFragment = new SearchFlightFragmentNew();
                    fragmentTransaction.add(R.id.fl_search_fragment_layout, flightFragment);
                } else {
                    fragmentTransaction.show(flightFragment);
                }
                break;
            case BUS_TRAIN: //火车
                if (trainFragment == null) {
                    trainFragment = new SearchTrainFragment();
                    fragmentTransaction.add(R.id.fl_search_fragment_layout, trainFragment);
                } else {
                    fragmentTransaction.show(trainFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (PatchProxy.proxy(new Object[]{fragmentTransaction}, this, changeQuickRedirect, false, 5043, new Class[]{FragmentTransaction.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null transaction is skipped; otherwise each child that was created is hidden, and
        // uncreated ones are left alone.
        if (fragmentTransaction == null) {
            return;
        }
        if (hotelFragment != null) {
            fragmentTransaction.hide(hotelFragment);
        }

        if (flightFragment != null) {
            fragmentTransaction.hide(flightFragment);
        }

        if (trainFragment != null) {
            fragmentTransaction.hide(trainFragment);
        }

    }

    private void initSubFuncNavAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5044, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The adapter is created only once and reattached on later calls, so items set by
        // handleSubFuncNavView survive.
        if (mAdapter == null) {
            mAdapter = new SearchSubFuncAdapter(getActivity());
        }
        childrenFuncGridView.setAdapter(mAdapter);
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5045, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Accident tips are requested in every build; sub-navigation and red packets only in the
        // two packages checked next, and notices are requested only after the red-packet reply
        // arrives in onTaskPost, so builds outside that check never fetch notices through refresh.
        requestAccidentTips();
        String appName = AppInfoUtil.getPackageName(getActivity());
        if ("com.dp.android.elong".equals(appName) || "com.velralio.app.lite".equals(appName)) {
            handleGetSubFuncNavData();
            requestAllBizTypeRedPacked();
        }
    }

    private void handleGetSubFuncNavData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5046, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A parse failure is logged and leaves the previous subNavInfoList in place; the grid is
        // redrawn either way.
        try {
            String homeSearchSubNavJson = PreferencesUtil.getString5(HOME_SEARCH_SUB_NAV_KEY, "");
            if (!HomeConUtils.isEmpty(homeSearchSubNavJson)) {
                subNavInfoList = JSONObject.parseArray(homeSearchSubNavJson, BusLineSubNavInfo.class);
            }
        } catch (Exception e) {
            LogWriter.logException("BaseFragment", -2, e);
        }
        handleSubFuncNavView();
    }

    /**
     * 拉取所有业务红包
     */
    private void requestAllBizTypeRedPacked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5047, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The request carries the logged-in user's card number, phone and email from the User
        // singleton; onTaskPost handles the reply under getBalanceCount.
        GetBalanceCountReq getPacketReq = new GetBalanceCountReq();
        getPacketReq.cardNo = User.getInstance().getCardNo();
        getPacketReq.phoneNo = User.getInstance().getPhoneNo();
        getPacketReq.email = User.getInstance().getEmail();
        requestHttp(getPacketReq, HomeApi.getBalanceCount,
                StringResponse.class, false);
    }

    private void updateMvtConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5048, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Records a click event named after the business code of the tab now selected; a code
        // outside the three tabs records nothing after the channel and IF values are set.
        MVTTools.setCH("home");
        MVTTools.setIF("10000");
        switch (mBusTypes[tabLayout.getCurrentTabIndex()]) {
            case BUS_HOTEL:
                MVTTools.recordClickEvent("homePage", "oneclass-hotel");
                break;
            case BUS_FLIGHT:
                MVTTools.recordClickEvent("planePage", "oneclassplane");
                break;
            case BUS_TRAIN:
                MVTTools.recordClickEvent("trainPage", "oneclasstrain");
                break;
        }
    }

    private void recordMvtShowEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5049, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The channel and IF values are set before the tabLayout null check, so they change even
        // when no event follows.
        MVTTools.setCH("home");
        MVTTools.setIF("10000");
        if (tabLayout == null) {
            return;
        }

        // Hotel and flight children are told they became visible through onHiddenChanged(false),
        // with the flight child also recording its own show event; for train the show event is
        // recorded here under channel "train".
        switch (mBusTypes[tabLayout.getCurrentTabIndex()]) {
            case BUS_HOTEL:
                if (hotelFragment != null) {
                    hotelFragment.onHiddenChanged(false);
                }
                break;
            case BUS_FLIGHT:
                if (flightFragment != null) {
                    flightFragment.recordShowEvent();
                    flightFragment.onHiddenChanged(false);
                }
                break;
            case BUS_TRAIN:
                MVTTools.setCH("train");
                MVTTools.recordShowEvent("trainPage");
                break;
        }
    }

    private void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5050, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        registerLoginReciver();

        childrenFuncGridView.setOnItemClickListener(new OnItemClickListenerAgent(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 5082, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // Clicks are dropped while isWindowLocked() reports true, and positions outside
                // the adapter range are ignored.
                if (isWindowLocked()) {
                    return;
                }

                if (position < 0 || position >= parent.getCount()) {
                    return;
                }

                SubNavInfo subNavInfo = (SubNavInfo) parent.getItemAtPosition(position);
                // The item is stored before handling so that, if login is required,
                // onActivityResult can replay it.
                clickedSubNavItem = subNavInfo;
                handleSubNavClick(subNavInfo);
            }
        }));

        // One-shot size fix: before the first draw, search_card_bg_container is given the parent's
        // measured height minus its own top margin, for example 600 px minus a 24 px margin gives
        // 576 px. The listener removes itself so it runs once, and returning false cancels that
        // draw pass so the next frame uses the new height.
        parentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5083, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                int parentHeight = parentView.getMeasuredHeight();
                View searchBg = parentView.findViewById(R.id.search_card_bg_container);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchBg.getLayoutParams();
                layoutParams.height = parentHeight - layoutParams.topMargin;
                searchBg.setLayoutParams(layoutParams);
                searchBg.setVisibility(View.VISIBLE);
                parentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5084, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // Analytics run first and read the index from tabLayout; selectBusType is then
                // updated from the same index before the child is shown, because
                // updateShowFragment reads selectBusType.
                updateMvtConfig();
                recordMvtShowEvent();
                selectBusType = mBusTypes[tabLayout.getCurrentTabIndex()];
                updateShowFragment();
                // The child's own inner selection decides the sub-type broadcast: for hotel, index
                // 0 is domestic or the GAT sub-type when isGat() is true, 1 is global and any
                // other index is the MINSU sub-type; for flight, 0 is domestic and anything else
                // global. The child fragment must already exist here, which updateShowFragment
                // guarantees for the selected tab.
                switch (selectBusType) {
                    case BUS_HOTEL:
                        int currentIndex = hotelFragment.getCurrentSelectIndex();
                        if (currentIndex == 0) {
                            //国内酒店
                            if (hotelFragment.isGat()) {
                                BroadcastUtils.sendSearchPageChangedBroadcast(getActivity(), BUS_HOTEL, SUB_BUS_TYPE_GAT);
                            } else {
                                BroadcastUtils.sendSearchPageChangedBroadcast(getActivity(), BUS_HOTEL, SUB_BUS_TYPE_HOTEL);
                            }
                        } else if (currentIndex == 1) {
                            //海外酒店
                            BroadcastUtils.sendSearchPageChangedBroadcast(getActivity(), BUS_HOTEL, SUB_BUS_TYPE_GLOBAL_HOTEL);
                        } else {
                            //民宿公寓
                            BroadcastUtils.sendSearchPageChangedBroadcast(getActivity(), BUS_HOTEL, SUB_BUS_TYPE_MINSU);
                        }
                        break;
                    case BUS_FLIGHT:
                        currentIndex = flightFragment.getCurrentSelectIndex();
                        if (currentIndex == 0) {
                            BroadcastUtils.sendSearchPageChangedBroadcast(getActivity(), BUS_FLIGHT, SUB_BUS_TYPE_FLIGHT);
                        } else {
                            BroadcastUtils.sendSearchPageChangedBroadcast(getActivity(), BUS_FLIGHT, SUB_BUS_TYPE_GLOBAL_FLIGHT);
                        }
                        break;
                    case BUS_TRAIN:
                        BroadcastUtils.sendSearchPageChangedBroadcast(getActivity(), BUS_TRAIN, SUB_BUS_TYPE_TRAIN);
                        break;
                }
            }
        });

        // Four local actions share one receiver: advertisement background color, a search request
        // from elsewhere in the app, the search-page-changed notification, and the key in
        // AppConstants.boardCastWithMvtKey.
        IntentFilter tabHomeBroadcastFilter = new IntentFilter();
        tabHomeBroadcastFilter.addAction(AppConstants.boardCastWithMvtKey);
        tabHomeBroadcastFilter.addAction("com.velralio.android.home.action.onadvsbgchanged");
        tabHomeBroadcastFilter.addAction("com.velralio.android.home.broadcast.action.homesearch");
        tabHomeBroadcastFilter.addAction("com.velralio.android.home.broadcast.action.search_page_changed_action");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 5085, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }

                String appName = AppInfoUtil.getPackageName(getActivity());
                if ("com.velralio.android.home.action.onadvsbgchanged".equals(intent.getAction())) {
                    // A running color animation is ended first, which jumps it to its end value,
                    // so the new animation starts from a settled background.
                    if (mColorAnimtor != null && mColorAnimtor.isRunning()) {
                        mColorAnimtor.end();
                        mColorAnimtor = null;
                    }

                    int oldColor = mCurbgColor;
                    String bgColor = intent.getStringExtra("bgcolor_selected_adv");
                    // The color falls back to the default whenever the extra is empty or
                    // Color.parseColor throws on it; a malformed value therefore animates toward
                    // the default.
                    mCurbgColor = Color.parseColor("#e6f2ff");
                    try {
                        if (!TextUtils.isEmpty(bgColor)) {
                            mCurbgColor = Color.parseColor(bgColor);
                        }
                    } catch (Exception e) {
                    }

                    // Same color as before means nothing to animate; an animation ended above is
                    // not restarted.
                    if (oldColor == mCurbgColor) {
                        return;
                    }

                    // With bgcolor_change_now the color is set at once; otherwise it fades over
                    // 500 ms, with ArgbEvaluator blending channels so the midpoint between two
                    // colors is a color rather than an integer midpoint.
                    if (intent.getBooleanExtra("bgcolor_change_now", false)) {
                        searchBgContainer.setBackgroundColor(mCurbgColor);
                    } else {
                        mColorAnimtor = ObjectAnimator.ofInt(searchBgContainer, "backgroundColor", new int[]{oldColor, mCurbgColor});
                        mColorAnimtor.setDuration(500);
                        mColorAnimtor.setEvaluator(new ArgbEvaluator());
                        mColorAnimtor.setInterpolator(new AccelerateDecelerateInterpolator());
                        mColorAnimtor.start();
                    }

                } else if ("com.velralio.android.home.broadcast.action.homesearch".equals(intent.getAction())) {
                    // Defaults to a domestic hotel search; the two hotel-only packages force any
                    // higher business code back to domestic hotel, since they have only the hotel
                    // tab.
                    int bizType = intent.getIntExtra("business_type", BUS_HOTEL);
                    boolean isGlobal = intent.getBooleanExtra("international_travel", false);

                    if (bizType > BUS_HOTEL && ("com.velralio.hotel.ui".equals(appName) || "com.velralio.app.lite".equals(appName))) {
                        bizType = BUS_HOTEL;
                        isGlobal = false;
                    }

                    String params = intent.getStringExtra("params");
                    int index = 0;
                    // Finds the tab showing bizType; when no tab matches, index stays 0 and the
                    // hotel tab is selected.
                    for (int j = 0; j < mBusTypes.length; j++) {
                        if (mBusTypes[j] == bizType) {
                            index = j;
                            break;
                        }
                    }

                    tabLayout.setCurrentTab(index);

                    // Arguments go only to a child that already exists; a child never shown before
                    // gets none.
                    Fragment fragment = getFragmentFromBusType(bizType);
                    if (fragment != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("international_travel", isGlobal);
                        bundle.putString("params", params);
                        fragment.setArguments(bundle);
                    }
                    // Reopening TabHomeActivity with FLAG_ACTIVITY_CLEAR_TOP removes screens above
                    // it, and the static instance, when present, is switched to its first tab so
                    // the search card is visible.
                    Intent intentTab = new Intent(getActivity(), TabHomeActivity.class);
                    // 清除首页之上的界面
                    intentTab.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // 回到首页
                    getActivity().startActivity(intentTab);
                    // 切换tab
                    if (TabHomeActivity.instance != null) {
                        TabHomeActivity.instance.sendSwitchTabMessage(0);
                    }
                } else if ("com.velralio.android.home.broadcast.action.search_page_changed_action".equals(intent.getAction())) {
                    // Missing extras default to domestic hotel. The com.velralio.hotel.ui package
                    // ignores every non-hotel business, and the lite package ignores everything
                    // except domestic hotel, so neither shows state for tabs it lacks.
                    int busType = intent.getIntExtra("busType", BUS_HOTEL);
                    int subBusType = intent.getIntExtra("subBusType", SUB_BUS_TYPE_HOTEL);
                    if ("com.velralio.hotel.ui".equals(appName) && busType != BUS_HOTEL) {
                        return;
                    }

                    if ("com.velralio.app.lite".equals(appName) && (busType != BUS_HOTEL || subBusType != SUB_BUS_TYPE_HOTEL)) {
                        return;
                    }
                    selectBusType = busType;
                    selectSubBusType = subBusType;
                    handleSubFuncNavView();
                    // Notices are skipped in com.velralio.hotel.ui, which never stores them.
                    if (!"com.velralio.hotel.ui".equals(appName)) {
                        handleNoticeMsg();
                    }

                } else if (AppConstants.boardCastWithMvtKey.equals(intent.getAction()) && !"com.velralio.hotel.ui".equals(appName)) {
                    // This action reloads the sub-navigation from preferences and refetches red
                    // packets, except in com.velralio.hotel.ui.
                    handleGetSubFuncNavData();
                    requestAllBizTypeRedPacked();
                }
            }
        };
        // Registered through LocalBroadcastManager, so only broadcasts sent the same way inside
        // this process reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, tabHomeBroadcastFilter);


        // On every layout pass the background is resized to the search container's height with an
        // 8 dp top margin, so it keeps following the card as content changes; unlike the pre-draw
        // listener this one is never removed.
        searchBgContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5086, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) searchBgContainer.getLayoutParams();
                layoutParams.height = searchContainer.getHeight();
                layoutParams.topMargin = Utils.dip2px(searchBgContainer.getContext(), 8f);
                searchBgContainer.requestLayout();
            }
        });
    }

    private void handleNoticeMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5051, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A notice takes priority over the red-packet line: when the notice for the current
        // sub-type is closed or empty it is hidden and handleRedPackMsg decides the line,
        // otherwise the notice shows and the red-packet line is hidden. For example sub-type 2
        // reads the key "iHotel" plus appVersion.
        if (noticeIsClose(changeNoticeName(selectSubBusType))) {
            noticeMsgParentRl.setVisibility(View.GONE);
            handleRedPackMsg();
        } else {
            String message = PreferencesUtil.getString5(changeNoticeName(selectSubBusType) + appVersion, "");
            if (HomeConUtils.isEmpty(message)) {
                noticeMsgParentRl.setVisibility(View.GONE);
                handleRedPackMsg();
            } else {
                noticeMsgParentRl.setVisibility(View.VISIBLE);
                redPacketMsgParent.setVisibility(View.GONE);
                noticeMsgMtv.setText(message);
            }
        }
    }


    /**
     * Returns null for an unknown code or for a child whose tab was never selected.
     */
    private Fragment getFragmentFromBusType(int bizType) {
        switch (bizType) {
            case BUS_HOTEL:
                return hotelFragment;
            case BUS_FLIGHT:
                return flightFragment;
            case BUS_TRAIN:
                return trainFragment;
            default:
                return null;
        }
    }


    /**
     * The flag is true after the notice close icon is tapped, and processNotice resets it to false
     * when new content arrives for that position; the default is false, so a missing flag means
     * open.
     */
    private boolean noticeIsClose(String busType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{busType}, this, changeQuickRedirect, false, 5052, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return PreferencesUtil.getBoolean2("isclose_" + busType + appVersion, false);
    }

    private void handleRedPackMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5053, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Logged-out users never see the red-packet line, and the hotel child is told so it can
        // adjust its own spacing.
        if (!User.getInstance().isLogin()) {
            // 未登录不显示红包文案
            redPacketMsgParent.setVisibility(View.GONE);
            if (hotelFragment != null) {
                hotelFragment.hotelTagMargin(View.GONE);
            }
            return;
        }

        // With no reply yet the line is left exactly as it was.
        if (hongBaoNewInfos == null || hongBaoNewInfos.size() <= 0) {
            return;
        }

        // The first entry whose busLineType equals selectSubBusType decides the line and ends the
        // method; every entry checked before the match hides the line, so with no match the line
        // ends hidden.
        for (HongBaoNewInfo hongBaoNewInfo : hongBaoNewInfos) {
            if (hongBaoNewInfo != null && selectSubBusType == hongBaoNewInfo.busLineType) {
                int count = hongBaoNewInfo.count;
                // Hotel, global hotel, flight, global flight and GAT sub-types may show the
                // coupon-center text: with no usable packets the line shows that text only if
                // couponCenterUrl is set, and a tap goes to the coupon center; with packets it
                // shows the formatted letters and a tap goes to the list.
                if (selectSubBusType == SUB_BUS_TYPE_HOTEL || selectSubBusType == SUB_BUS_TYPE_GLOBAL_HOTEL || selectSubBusType == SUB_BUS_TYPE_FLIGHT || selectSubBusType == SUB_BUS_TYPE_GLOBAL_FLIGHT || selectSubBusType == SUB_BUS_TYPE_GAT) {
                    redPacketMsgParent.setVisibility(View.VISIBLE);
                    if (count <= 0) {
                        //无可用红包，显示券库存
                        if (HomeConUtils.isEmpty(hongBaoNewInfo.couponCenterUrl)) {
                            redPacketMsgParent.setVisibility(View.GONE);
                        } else {
                            redPacketMsgParent.setVisibility(View.VISIBLE);
                            redPacketMsg.setText("会员专享，优惠券等你抢！");
                        }
                        stockUrl = hongBaoNewInfo.couponCenterUrl;
                        toHongBaoList = false;
                    } else {
                        toHongBaoList = true;
                        redPacketMsg.setText(formatHongbaoRichText(hongBaoNewInfo.hongbaoletters));
                    }

                } else {
                    //其他业务不需要显示券库存信息
                    if (count > 0) {
                        redPacketMsgParent.setVisibility(View.VISIBLE);
                        toHongBaoList = true;
                        redPacketMsg.setText(formatHongbaoRichText(hongBaoNewInfo.hongbaoletters));
                    } else {
                        redPacketMsgParent.setVisibility(View.GONE);
                    }
                }
                return;
            } else {
                redPacketMsgParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expected format is "prefix$highlight$x@color@suffix": the prefix and suffix are gray and the
     * highlight takes the color between the at-signs. For example "Save $20$x@#ff6600@ now" splits
     * into "Save ", "20" and "x@#ff6600@ now", giving gray "Save ", orange "20" and gray " now";
     * the text before the first at-sign is dropped.
     */
    private SpannableStringBuilder formatHongbaoRichText(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 5054, new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }

        SpannableStringBuilder groupHolder = new SpannableStringBuilder("");
        if (StringUtils.isNullOrEmpty(content)) {
            return groupHolder;
        }

        // Text without a dollar sign is shown unstyled. Fewer than three dollar-separated parts
        // give an empty result; note that split drops trailing empty parts, so "a$b$" yields only
        // two.
        if (content.contains("$")) {
            String[] contentArray = content.split("\\$");
            // A bad color string throws inside parseColor; the exception is logged and whatever
            // spans were already appended are returned.
            try {
                if (contentArray.length > 2) {
                    SpannableString spanContent = new SpannableString(contentArray[0]);
                    spanContent.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0,
                            spanContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    groupHolder.append(spanContent);

                    if (!StringUtils.isNullOrEmpty(contentArray[2]) && contentArray[2].contains("@")) {
                        String[] holders = contentArray[2].split("@");
                        // Two at-separated parts colour the highlight only; a third part adds the
                        // gray suffix, and more than three add nothing.
                        if (holders.length > 1) {
                            spanContent = new SpannableString(contentArray[1]);
                            spanContent.setSpan(new ForegroundColorSpan(Color.parseColor(holders[1])),
                                    0, spanContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            groupHolder.append(spanContent);
                        }

                        if (holders.length == 3) {
                            spanContent = new SpannableString(holders[2]);
                            spanContent.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0,
                                    spanContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            groupHolder.append(spanContent);
                        }
                    }
                }

            } catch (Exception e) {
                LogWriter.logException("BaseFragment", -2, e);
            }
        } else {
            groupHolder.append(content);
        }
        return groupHolder;
    }

    /**
     * Maps a sub-type to the red-packet list filter; GAT shares the domestic hotel filter, and any
     * other value, such as the MINSU sub-type, falls back to all locations.
     */
    private RedPacketFilterLocation getFilterByBizType(int subBusType) {
        switch (subBusType) {
            case SUB_BUS_TYPE_HOTEL:
                return RedPacketFilterLocation.HOTEL_LOCATION;
            case SUB_BUS_TYPE_GLOBAL_HOTEL:
                return RedPacketFilterLocation.GLOBALHOTEL_LOCATION;
            case SUB_BUS_TYPE_FLIGHT:
                return RedPacketFilterLocation.FLIGHT_LOCATION;
            case SUB_BUS_TYPE_GLOBAL_FLIGHT:
                return RedPacketFilterLocation.GLOBAL_FLIGHT_LOCATION;
            case SUB_BUS_TYPE_TRAIN:
                return RedPacketFilterLocation.TRAIN_LOCATION;
            case SUB_BUS_TYPE_GAT:
                return RedPacketFilterLocation.HOTEL_LOCATION;
            default:
                return RedPacketFilterLocation.ALL_LOCATION;
        }
    }

    private void handleSubNavClick(SubNavInfo subNavInfo) {
        if (PatchProxy.proxy(new Object[]{subNavInfo}, this, changeQuickRedirect, false, 5055, new Class[]{SubNavInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // An item without androidRoute does nothing. Items whose login field is non-zero send
        // logged-out users to login with ACTIVITY_LOGIN_SUB_NAV, and the click is replayed from
        // onActivityResult.
        if (subNavInfo == null || HomeConUtils.isEmpty(subNavInfo.androidRoute)) {
            return;
        }

        if(subNavInfo.login!=0 && !User.getInstance().isLogin()){
            RouteCenter.openRouteWithRequestCode(this, RouteConfig.LoginActivity.getRoutePath(), ACTIVITY_LOGIN_SUB_NAV);
            return;
        }

        MVTTools.setCH(subNavInfo.ch);
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", subNavInfo.pointLocation);
        // jumpType 0 treats androidRoute as a web address passed through buildJumpUrl, with three
        // service names handled specially; any other jumpType treats androidRoute as a route name
        // matched case-insensitively against four known names, falling back to RouteCenter.
        if (subNavInfo.jumpType == 0) {
            if ("民宿公寓".equals(subNavInfo.serviceName)) {
                // The debug route is taken only when both BaseConstants.configFlag and the
                // MINSU_DEBUG preference are true.
                if (BaseConstants.configFlag && CommonPrefUtil.getBoolean("MINSU_DEBUG", false)) {
                    handleJumpToSpecialHouse();
                } else {
                    HomeConUtils.gotoUrlWithUA(getActivity(), HomeConUtils.buildJumpUrl(subNavInfo.androidRoute), "", "TC", true,false);
                }
            } else if ("特价机票".equals(subNavInfo.serviceName)) {
                String debugUrl = "https://wx.travel.example/cheapflightstest3/?refid=668556348";
                // The second argument replaces androidRoute only when the flight debug switches
                // checked in handleJumpToFlightTcH5 are on.
                handleJumpToFlightTcH5(subNavInfo.androidRoute, debugUrl);
            } else if ("在线值机".equals(subNavInfo.serviceName)) {
                String debugUrl = "https://wx.travel.example/flightcheckintest3/checkinlist?entrance=OC&source=";
                handleJumpToFlightTcH5(subNavInfo.androidRoute, debugUrl);
            } else {
                // On the flight tab the page opens through gotoUrlWithUA with "TC"; on other tabs
                // it opens through plain gotoUrl.
                if (selectBusType == BUS_FLIGHT) {
                    HomeConUtils.gotoUrlWithUA(getActivity(), HomeConUtils.buildJumpUrl(subNavInfo.androidRoute), "", "TC", true,false);
                } else {
                    HomeConUtils.gotoUrl(getActivity(), HomeConUtils.buildJumpUrl(subNavInfo.androidRoute), "",true);
                }
            }
        } else if ("GATHotelList".equalsIgnoreCase(subNavInfo.androidRoute)) {
            handleJumpToGATHotelList(subNavInfo);
        } else if ("MinSuApartment".equalsIgnoreCase(subNavInfo.androidRoute)) {
            handleJumpToSpecialHouse();
        } else if ("ClockHotel".equalsIgnoreCase(subNavInfo.androidRoute)) {
            handleJumpToClockHotel();
        } else if ("FlightBindSelfActivity".equalsIgnoreCase(subNavInfo.androidRoute)) {
            handleJumpToFlightBindSelfPage();
        } else {
            RouteCenter.openRoute(getActivity(), subNavInfo.androidRoute);
        }
    }

    private void initSearchBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5056, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String appName = AppInfoUtil.getPackageName(getActivity());
        // The two hotel-only packages get a single hotel tab; every other package gets hotel,
        // flight and train in that order, which is also the tab order used by index lookups
        // elsewhere.
        if ("com.velralio.hotel.ui".equals(appName) || "com.velralio.app.lite".equals(appName)) {
            mBusTypes = new int[]{BUS_HOTEL};
        } else {
            mBusTypes = new int[]{BUS_HOTEL, BUS_FLIGHT, BUS_TRAIN};
        }
        mTitles = new String[mBusTypes.length];

        for (int i = 0; i < mBusTypes.length; i++) {
            if (BUS_HOTEL == mBusTypes[i]) {
                mTitles[i] = "酒店";
            } else if (BUS_FLIGHT == mBusTypes[i]) {
                mTitles[i] = "机票";
            } else if (BUS_TRAIN == mBusTypes[i]) {
                mTitles[i] = "火车票";
            } else {
                break;
            }
        }
    }

    /**
     * One handler serves the four bound views, and taps are ignored while the window is locked.
     */
    @OnClick({2131493747, 2131493917, 2131493788, 2131493988})
    public void onViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5057, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isWindowLocked()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_accident_close:
                // Closing the accident tips stores their current text, so canShowAccidentTips
                // hides the same text on later refreshes.
                accidentTipsLayout.setVisibility(View.GONE);
                saveAccidentTipsShowState();
                break;
            case R.id.ll_red_packet_msg_parent:
                // The target depends on toHongBaoList as set by handleRedPackMsg: the red-packet
                // list filtered by the current sub-type, or the coupon center.
                if (toHongBaoList) {
                    gotoRedPacketFilter(RedPacketStatus.RED_PACKET_CAN_USE_STATUS,
                            getFilterByBizType(selectSubBusType));
                } else {
                    RouteCenter.openRoute(getActivity(), RouteConfig.FlutterMyElongCouponCenter.getRoutePath());
                }
                break;
            case R.id.iv_notice:
                // Closing a notice stores a per-position, per-version flag and reruns
                // handleNoticeMsg, which then hides the notice and falls back to the red-packet
                // line.
                PreferencesUtil.putBoolean("isclose_" + changeNoticeName(selectSubBusType) + appVersion, true);
                handleNoticeMsg();
                break;
            case R.id.mtv_notice_msg:
                // The link stored by processNotice for the current position opens only when it is
                // non-empty.
                String jumpLink = PreferencesUtil.getString5("jumpLink_" + changeNoticeName(selectSubBusType) + appVersion, "");
                if (!HomeConUtils.isEmpty(jumpLink)) {
                    HomeConUtils.gotoUrl(getActivity(), jumpLink, "", true);
                }
                break;
            default:
                break;
        }
    }

    private void handleSubFuncNavView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5058, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String appName = AppInfoUtil.getPackageName(getActivity());
        // The grid is hidden for com.velralio.hotel.ui and whenever no config is loaded.
        if ("com.velralio.hotel.ui".equals(appName) || HomeConUtils.isEmptyList(subNavInfoList)) {

            subBusLineLayout.setVisibility(View.GONE);
            return;
        }

        // Maps the sub-type to the key used in the config: 3 becomes 30, 4 becomes 40, and GAT (7)
        // uses the domestic hotel list; other values are used unchanged. For example selecting GAT
        // shows the domestic hotel items.
        int curBusLineType = selectSubBusType;
        if (curBusLineType == 3) {
            curBusLineType = AB_SUB_BUS_TYPE_FLIGHT_NEW;
        } else if (curBusLineType == 4) {
            curBusLineType = AB_SUB_BUS_TYPE_GLOBAL_FLIGHT_NEW;
        } else if (curBusLineType == 7) {
            curBusLineType = SUB_BUS_TYPE_HOTEL;
        }

        List<SubNavInfo> curAdapterItems = null;
        // Only the first config entry with a matching busLineType is used.
        for (int i = 0; i < subNavInfoList.size(); i++) {
            if (curBusLineType == subNavInfoList.get(i).busLineType) {
                curAdapterItems = subNavInfoList.get(i).subNavInfos;
                break;
            }
        }

        if (HomeConUtils.isEmptyList(curAdapterItems)) {
            subBusLineLayout.setVisibility(View.GONE);
        } else {
            mAdapter.updateItems(curAdapterItems, true);
            subBusLineLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tagged "AccidentTips" because notices use the same contentResource API; onTaskPost tells the
     * two replies apart only by this tag.
     */
    private void requestAccidentTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5059, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            RequestOption requestOption = new RequestOption();
            JSONObject obj = new JSONObject();

            obj.put("productLine", "Android");
            obj.put("channel", "MyElong");
            obj.put("page", "HomePage");
            obj.put("positionId", "UnderBanner");

            requestOption.setJsonParam(obj);
            requestOption.setTag("AccidentTips");
            requestHttp(requestOption, HomeApi.contentResource, StringResponse.class, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * No positionId is sent, so the reply may cover several positions; processNotice keeps only
     * those listed in noticePositionId.
     */
    private void requestNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5060, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            RequestOption requestOption = new RequestOption();
            JSONObject obj = new JSONObject();

            obj.put("productLine", "Android");
            obj.put("channel", "MyElong");
            obj.put("page", "HomePage");

            requestOption.setJsonParam(obj);
            requestOption.setTag("BusinessNotice");
            requestHttp(requestOption, HomeApi.contentResource, StringResponse.class, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {

        if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 5061, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base class sees every reply first; null replies and empty content stop here.
        super.onTaskPost(request, response);
        if (response == null) {
            return;
        }

        String jsonString;
        // A reply that is not a StringResponse throws on the cast, which is caught, logged and
        // ends handling.
        try {
            if (StringUtils.isNullOrEmpty(((StringResponse) response).getContent())) {
                return;
            }
            jsonString = ((StringResponse) response).getContent();
        } catch (Exception e) {
            LogWriter.logException("BaseFragment", -2, e);
            return;
        }
        if (HomeConUtils.isEmpty(jsonString)) {
            return;
        }
        // The HomeApi stored on the request option selects the handler.
        HomeApi api = (HomeApi) request.getRequestOption().getHusky();
        switch (api) {
            case contentResource:
                String tag = (String) request.getRequestOption().getTag();
                if ("BusinessNotice".equals(tag)) {
                    processNotice(jsonString);
                } else if ("AccidentTips".equals(tag)) {
                    processAccidentTips(jsonString);
                }
                break;

            case getBalanceCount:
                // The notice request is chained after every red-packet reply, so notices load only
                // after red packets are requested; processNotice then decides between the notice
                // and the red-packet line.
                requestNotice();
                processRedPackedMsg(jsonString);
                break;

            default:
                break;
        }
    }

    private void processRedPackedMsg(String jsonString) {

        if (PatchProxy.proxy(new Object[]{jsonString}, this, changeQuickRedirect, false, 5062, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (jsonString != null) {
            try {
                GetBalanceCountResp resp = JSON.parseObject(jsonString, GetBalanceCountResp.class);
                // Error replies are ignored, keeping the previous red-packet list and display.
                if (resp != null && !resp.IsError) {
                    hongBaoNewInfos = resp.hongbaoInfos;
                    handleRedPackMsg();
                }
            } catch (Exception e) {
                LogWriter.logException("BaseFragment", -2, e);
            }
        }
    }

    private void processAccidentTips(String jsonString) {
        if (PatchProxy.proxy(new Object[]{jsonString}, this, changeQuickRedirect, false, 5063, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (jsonString != null) {
            try {
                ContentResourceResp resp = JSONObject.parseObject(jsonString, ContentResourceResp.class);
                if (resp != null && !resp.isIsError()) {
                    // Only the first content item is used, and the layout is shown only when
                    // canShowAccidentTips allows it; this method never hides a banner already
                    // shown.
                    if (resp.contentList != null && resp.contentList.size() > 0) {
                        String tipsContent = resp.contentList.get(0).content;
                        if (canShowAccidentTips(tipsContent)) {
                            accidentTipsLayout.setVisibility(View.VISIBLE);
                            accidentTipsTv.setText(tipsContent.trim());
                        }
                    }
                }
            } catch (Exception e) {
                LogWriter.logException("BaseFragment", -2, e);
            }
        }
    }

    private void processNotice(String jsonString) {
        if (PatchProxy.proxy(new Object[]{jsonString}, this, changeQuickRedirect, false, 5064, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (jsonString != null) {
            try {
                ContentResourceResp resp = JSONObject.parseObject(jsonString, ContentResourceResp.class);
                // Error or empty replies skip storage and refresh the red-packet line instead.
                if (resp != null && !resp.isIsError() && resp.contentList != null && resp.contentList.size() > 0) {
                    // oldData starts with every known position and loses each one the reply
                    // contains, so afterwards it lists the positions the server no longer returns.
                    List<String> oldData = new ArrayList<>(Arrays.asList(noticePositionId));
                    for (int i = 0; i < resp.contentList.size(); i++) {
                        String positionId = resp.contentList.get(i).positionId;
                        if (Arrays.asList(noticePositionId).contains(positionId)) {
                            // Storage changes only when the content differs from what is saved:
                            // the new text is stored, its close flag is reset so the notice
                            // reappears, and its jump link replaced. Unchanged content keeps a
                            // dismissed notice dismissed.
                            if (!PreferencesUtil.getString5(positionId + appVersion, "").equals(resp.contentList.get(i).content)) {
                                PreferencesUtil.putString(positionId + appVersion, resp.contentList.get(i).content);
                                PreferencesUtil.putBoolean("isclose_" + positionId + appVersion, false);
                                PreferencesUtil.putString("jumpLink_" + positionId + appVersion, resp.contentList.get(i).jumpLink);
                            }
                            oldData.remove(positionId);
                        }
                    }
                    //删除未返回的公告
                    for (int j = 0; j < oldData.size(); j++) {
                        PreferencesUtil.remove(oldData.get(j) + appVersion);
                        PreferencesUtil.remove("jumpLink_" + oldData.get(j) + appVersion);
                    }

                    handleNoticeMsg();
                } else {
                    //数据为空时，请刷新红包
                    handleRedPackMsg();
                }
            } catch (Exception e) {
                LogWriter.logException("BaseFragment", -2, e);
            }
        }
    }

    private void saveAccidentTipsShowState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5065, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stores the trimmed text currently on screen, which canShowAccidentTips compares against
        // later replies.
        PreferencesUtil.putString("search_home_accident_tips", accidentTipsTv.getText().toString().trim());
    }

    private boolean canShowAccidentTips(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 5066, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Empty content never shows; when nothing was dismissed any content shows; otherwise only
        // content whose trimmed text differs from the dismissed text shows, so " Road closed " is
        // hidden after "Road closed" was closed.
        if (StringUtils.isNullOrEmpty(content)) {
            return false;
        }

        String lastTips = PreferencesUtil.getString5("search_home_accident_tips", "");
        if (StringUtils.isNullOrEmpty(lastTips)) {
            return true;
        }

        if (content.trim().equals(lastTips)) {
            return false;
        }

        return true;
    }

    private void handleJumpToSpecialHouse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5067, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Opens the address from CommonConstants.Server.getServerUrl() as a route, passing "TC"
        // under the "UA" key.
        Bundle bundle = new Bundle();
        bundle.putString("UA", "TC");
        RouteCenter.openRouteWithBundle(getActivity(), CommonConstants.Server.getServerUrl(), bundle);
    }

    /**
     * 特价机票、在线值机跳转，调试开关打开时使用 debugUrl
     */
    private void handleJumpToFlightTcH5(String androidRoute, String debugUrl) {
        if (PatchProxy.proxy(new Object[]{androidRoute, debugUrl}, this, changeQuickRedirect, false, 5068, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The debug address replaces the route only when both BaseConstants.configFlag and the
        // FLIGHT_DEBUG preference are true; the page opens with "TC" under "UA".
        if (BaseConstants.configFlag && CommonPrefUtil.getBoolean("FLIGHT_DEBUG", false)) {
            androidRoute = debugUrl;
        }

        Bundle bundle = new Bundle();
        bundle.putString("UA", "TC");
        RouteCenter.openRouteWithBundle(getActivity(), androidRoute, bundle);
    }

    private void handleJumpToGATHotelList(SubNavInfo subNavInfo) {
        if (PatchProxy.proxy(new Object[]{subNavInfo}, this, changeQuickRedirect, false, 5069, new Class[]{SubNavInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Builds a fixed search: preset region and city, price bounds of -1, one room with two
        // adults and no children.
        GlobalHotelSearchFilterEntity filterEntity = new GlobalHotelSearchFilterEntity();
        filterEntity.regionId = 100003201;
        filterEntity.country = "";
        filterEntity.globalCityName = "香港";
        filterEntity.lowestPrice = -1;
        filterEntity.highestPrice = -1;
        // Check-in comes from CalendarUtils.getGmt8Calendar(), while check-out is tomorrow on the
        // default Calendar; setting DAY_OF_MONTH one past the end rolls into the next month
        // because Calendar is lenient, so January 31 becomes February 1.
        filterEntity.checkInDate = CalendarUtils.getGmt8Calendar();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        filterEntity.checkOutDate = calendar;

        List<IHotelListV2Req.IHotelRoomPerson> roomInfos = new ArrayList<IHotelListV2Req.IHotelRoomPerson>();
        IHotelListV2Req.IHotelRoomPerson roomPerson = new IHotelListV2Req.IHotelRoomPerson();
        roomPerson.adultNum = 2;
        roomPerson.childAges = "";
        roomPerson.childNum = 0;
        roomInfos.add(roomPerson);
        filterEntity.roomInfos = roomInfos;

        Intent intent;
        // The filter travels as Gson JSON in an extra; when the target package cannot be resolved
        // a toast is shown instead.
        try {
            intent = Mantis.createIntent(getActivity(), RouteConfig.GlobalHotelListActivity.getPackageName(), RouteConfig.GlobalHotelListActivity.getAction());
            intent.putExtra("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity", new Gson().toJson(filterEntity));
            intent.putExtra("extra_indexfrom", true);
            getActivity().startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.showAtBottom(getActivity(), "加载失败");
        }
    }

    private void handleJumpToClockHotel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5070, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        MVTTools.setCH("clockhotel");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homepage", "clockhotel");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getActivity(),
                "com.velralio.activity.others.WebViewActivity"));

        String mngUrl = "";
        // The session token is added only for a logged-in user; randomId carries the current time
        // in milliseconds.
        if (User.getInstance() != null && User.getInstance().isLogin()) {
            mngUrl = "http://m.hotel.example/clockhotel/0101/nlist/?session_token="
                    + User.getInstance().getSessionToken() + "&randomId=" + System.currentTimeMillis();
        } else {
            mngUrl = "http://m.hotel.example/clockhotel/0101/nlist/" + "?randomId=" + System.currentTimeMillis();

        }
        // Analytics values from MVTTools are appended as query parameters, then "#neednear=1" is
        // added as the fragment, and finally the scheme is switched to https.
        mngUrl += "&of=" + MVTTools.getOF() + "&if=" + MVTTools.getIF()+"&ch="+MVTTools.getCH()+"&chid="+MVTTools.getChid();
        // 携带定位 #neednear=1
        mngUrl += "#neednear=1";
        mngUrl = mngUrl.replace("http://", "https://");

        intent.putExtra("isNeedHead", true);
        intent.putExtra("url", mngUrl);
        // 标识来源钟点房
        intent.putExtra("isFromClockHotel", true);
        getActivity().startActivity(intent);
        SaviorRecorder.recordUrl(mngUrl);
    }


    // 自助换机入口
    private void handleJumpToFlightBindSelfPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5071, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // When the target package cannot be resolved the error is only logged and nothing opens.
        try {
            Intent routetesting = Mantis.createIntent(getActivity(),
                    RouteConfig.FlightBindSelfActivity.getPackageName(),
                    RouteConfig.FlightBindSelfActivity.getAction());
            getActivity().startActivity(routetesting);
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logError("BaseFragment", "", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5072, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the login screen opened by handleSubNavClick replays the
        // stored click; handleSubNavClick now passes its login check and ignores a null item.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_LOGIN_SUB_NAV) {
            handleSubNavClick(clickedSubNavItem);
        }
    }

    @Override
    public void onTabRestart() {
    }

    public void onReshow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5073, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Records the show event, forwards the reshow to the hotel child, resets a missing
        // selection to domestic hotel, and rebroadcasts the current selection so receivers, this
        // fragment's included, resync the sub-navigation and notice or red-packet line.
        recordMvtShowEvent();
        if (hotelFragment != null) {
            hotelFragment.onReshow();
        }

        if (selectBusType <= 0) {
            selectBusType = BUS_HOTEL;
            selectSubBusType = SUB_BUS_TYPE_HOTEL;
        }

        BroadcastUtils.sendSearchPageChangedBroadcast(getActivity(), selectBusType, selectSubBusType);
    }

    private void gotoRedPacketFilter(RedPacketStatus isCanUse, RedPacketFilterLocation busLineType) {
        if (PatchProxy.proxy(new Object[]{isCanUse, busLineType}, this, changeQuickRedirect, false, 5074, new Class[]{RedPacketStatus.class, RedPacketFilterLocation.class}, Void.TYPE).isSupported) {
            return;
        }

        Bundle bundle = new Bundle();
        // Only the filter's value is put in the bundle under "bussinessLineFilter".
        bundle.putInt("bussinessLineFilter", busLineType.getValue());
        RouteCenter.openRouteWithBundle(this, RouteConfig.FlutterMyElongHongBaoList.getRoutePath(), bundle);
    }


    /**
     * After a login broadcast the red packets are refetched, which also chains the notice request,
     * except in com.velralio.hotel.ui.
     */
    private BroadcastReceiver fromLogin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 5087, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }

            if (!"com.velralio.hotel.ui".equals(AppInfoUtil.getPackageName(getActivity()))) {
                requestAllBizTypeRedPacked();
            }
        }
    };

    private void registerLoginReciver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5075, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        IntentFilter intent = new IntentFilter();
        intent.addAction("com.dp.elong.broadcast.action.login");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(fromLogin, intent);
    }

    /**
     * This and the following forwarding methods do nothing until the hotel tab has been shown once
     * and hotelFragment exists.
     */
    public void setZhiwangAdvsInfo(HomeAdvsInfo info, int adverType) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(adverType)}, this, changeQuickRedirect, false, 5076, new Class[]{HomeAdvsInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (hotelFragment != null) {
            hotelFragment.setZhiwangAdvsInfo(info, adverType);
        }

    }

    public void setHongbaoAdvsInfo(HomeAdvsInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 5077, new Class[]{HomeAdvsInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (hotelFragment != null) {
            hotelFragment.setHongbaoAdvsInfo(info);
        }
    }

    public void onGlobalSearchClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5078, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (hotelFragment != null) {
            hotelFragment.onGlobalSearchClick();
        }
    }

    public void refreshHotelData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5079, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (hotelFragment != null) {
            hotelFragment.refreshCardData();
        }
    }

    public void updateHongbaoCountView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5080, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (hotelFragment != null) {
            hotelFragment.updateHongbaoCountView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 5081, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }

        // Results go to the base class and then to the hotel child, if it exists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hotelFragment != null) {
            hotelFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Maps a sub-type to its notice position id; GAT, the MINSU sub-type and any unknown value all
     * use "Hotel", so they share the domestic hotel notice and close flag.
     */
    private String changeNoticeName(int name) {
        String busLineStr = null;
        switch (name) {
            case SUB_BUS_TYPE_HOTEL:
                busLineStr = "Hotel";
                break;
            case SUB_BUS_TYPE_GLOBAL_HOTEL:
                busLineStr = "iHotel";
                break;
            case SUB_BUS_TYPE_FLIGHT:
                busLineStr = "Plane";
                break;
            case SUB_BUS_TYPE_GLOBAL_FLIGHT:
                busLineStr = "iPlane";
                break;
            case SUB_BUS_TYPE_TRAIN:
                busLineStr = "Train";
                break;
            case SUB_BUS_TYPE_GAT:
                busLineStr = "Hotel";
                break;
            default:
                busLineStr = "Hotel";
        }
        return busLineStr;
    }

    /**
     * Maps a sub-type to its Chinese display name, defaulting to the domestic hotel name for
     * unknown values.
     */
    private String bizNameByType(int bizType) {
        String type = "";
        switch (bizType) {
            case SUB_BUS_TYPE_HOTEL:
                type = "国内酒店";
                break;
            case SUB_BUS_TYPE_GLOBAL_HOTEL:
                type = "国际酒店";
                break;
            case SUB_BUS_TYPE_FLIGHT:
                type = "国内机票";
                break;
            case SUB_BUS_TYPE_GLOBAL_FLIGHT:
                type = "国际机票";
                break;
            case SUB_BUS_TYPE_TRAIN:
                type = "火车票";
                break;
            case SUB_BUS_TYPE_GAT:
                type = "港澳台酒店";
                break;
            default:
                type = "国内酒店";
                break;
        }
        return type;
    }

    /**
     * Holds a type, title and child fragment together; as an inner class it also keeps a reference
     * to the enclosing fragment.
     */
    public class SearchFragmentEntity {
        int mType;
        String mTitle;
        Fragment mFragment;

        public SearchFragmentEntity(int type, String title, Fragment fragment) {
            mType = type;
            mTitle = title;
            mFragment = fragment;

        }
    }

}
