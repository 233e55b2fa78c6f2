/*
 * Drives a points mall screen. On setup it requests the sign-in state, the goods list and the
 * banner ads, and each resume requests the user's usable credits. Every reply comes back through
 * onTaskPost, which parses the body as JSON and uses the request's API value to pick the method
 * that fills the matching views. A background thread posts a message every two seconds to
 * MyBannerHandler, which moves the banner pager one page forward unless hasBanners is false or
 * onTouch has flagged a touch; onPageSelected then maps the pager position onto the indicator
 * dots. Category buttons, goods tiles and banners open web pages whose URLs carry channel,
 * version, card number and session token parameters.
 */
package com.velralio.myelong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.adapter.MemberShoppingHotChangeAdapter;
import com.velralio.myelong.adapter.MemberShoppingPagerAdapter;
import com.velralio.myelong.base.BaseVolleyActivity;
import com.velralio.myelong.entity.GoodsInfoEntity;
import com.velralio.myelong.entity.PageResultEndity;
import com.velralio.myelong.entity.others.ClientAdvInfo;
import com.velralio.myelong.entity.request.GetUseableCreditsReq;
import com.velralio.myelong.ui.NoMoveEventGridView;
import com.velralio.myelong.ui.ObservableYScrollView;
import com.velralio.myelong.usermanager.User;
import com.velralio.myelong.utils.ABTestSwitch;
import com.velralio.myelong.utils.MyElongUtils;
import com.velralio.myelong.utils.StringUtils;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.flyco.roundview.RoundTextView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached by route path, and registered as its own listener for pager page changes, pager touches,
 * goods grid item clicks and banner clicks.
 */
@RouteNode(path = "/MyElongMemberShoppingActivity")
public class MyElongMemberShoppingActivity extends BaseVolleyActivity<IResponse<?>> implements ViewPager.OnPageChangeListener, View.OnTouchListener,
        MemberShoppingHotChangeAdapter.onGridViewItemClick, MemberShoppingPagerAdapter.OnBannerClickListener {
    /**
     * Page key passed to every show and click event recorded through MVTTools.
     */
    private final String pageId = "integralMallPage";
    @BindView(R.id.tv_user_credit_count)
    TextView userCreditCountTV;
    @BindView(R.id.member_shopping_sv)
    ObservableYScrollView memberShoppingSV;
    @BindView(R.id.tv_change_record)
    TextView changeRecordTV;
    @BindView(R.id.tv_points_details)
    TextView pointsDetailsTV;
    @BindView(R.id.advViewpager_FL)
    FrameLayout advViewpagerFL;
    @BindView(R.id.shoppingVp)
    ViewPager shoppingVP;
    @BindView(R.id.indicator_LL)
    LinearLayout indicatorLL;
    @BindView(R.id.hot_change_RL)
    RelativeLayout hotChangeRL;
    @BindView(R.id.hot_change_gv)
    NoMoveEventGridView hotChangeGv;
    @BindView(R.id.fine_goods_RL)
    RelativeLayout fineGoodsRL;
    @BindView(R.id.fine_recommend_gv)
    NoMoveEventGridView fineRecommendGV;
    @BindView(R.id.tv_course_regular)
    TextView courseRegularTV;
    @BindView(R.id.tv_elong_red_package)
    TextView elongRedPackageTV;
    @BindView(R.id.tv_digital_products)
    TextView digitalProductsTV;
    @BindView(R.id.tv_fun)
    TextView funTV;
    @BindView(R.id.tv_clothing_bags)
    TextView clothingBagsTV;
    @BindView(R.id.tv_house_hold_items)
    TextView houseHoldItemsTV;
    @BindView(R.id.ll_sign_entry)
    LinearLayout signEntryLayout;
    @BindView(R.id.tv_signred_dot)
    RoundTextView signRedDotTv;

    /**
     * One dot per banner, built by addIndicators; the dot at index 0 starts selected and
     * onPageSelected repaints them.
     */
    private ImageView[] indicatorViews;
    private MyBannerHandler bannerHandler;
    private MemberShoppingPagerAdapter pagerAdapter;
    /**
     * Loops, posting to bannerHandler, until isDestroyed turns true.
     */
    private Thread bannerThread;
    private List<ClientAdvInfo> advInfos;
    /**
     * Pager item index: set to 5000 by addIndicators, raised by one on each handler tick, and
     * overwritten by onPageSelected when the user swipes.
     */
    private int currentPosition;
    /**
     * Written by onDestroy on the UI thread and read by the banner thread as its loop condition.
     */
    private boolean isDestroyed;
    /**
     * Set true in initViews and cleared by showAdvInfos when fewer than two banners arrive; while
     * false the handler leaves the pager still.
     */
    private boolean hasBanners;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, pausing auto-scroll while a finger
     * is on the pager.
     */
    private boolean isTouching;

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_member_shopping;
    }

    @Override
    public void initViews() {
        setTitleText("里程商城");
        // Only the sign-in entry is hidden here; the sign state request below is sent either way.
        if (!ABTestSwitch.isMileageMallSignInEnabled()) {
            signEntryLayout.setVisibility(View.GONE);
        }
        // The three requests run asynchronously, and each result is handled later in onTaskPost.
        requestSignState();
        requestAllGoods();
        requestAdvInfos();

        // Created here, inside initViews, so it handles the banner thread's messages on the thread
        // that runs initViews.
        bannerHandler = new MyBannerHandler(this);
        pagerAdapter = new MemberShoppingPagerAdapter(this);
        shoppingVP.setAdapter(pagerAdapter);
        shoppingVP.setOnTouchListener(this);
        shoppingVP.setOnPageChangeListener(this);
        hasBanners = true;
        MVTTools.recordShowEvent(pageId);
    }

    @SuppressWarnings("deprecation")
    @OnClick({R.id.tv_change_record, R.id.tv_points_details, R.id.tv_course_regular, R.id.tv_elong_red_package, R.id.tv_digital_products,
            R.id.tv_fun, R.id.tv_clothing_bags, R.id.ll_sign_entry, R.id.tv_house_hold_items})
    @Override
    public void onViewClick(View v) {
        // Ignores taps that come too close together, so one gesture does not open the same page
        // twice.
        if (isFastClick()) return;

        switch (v.getId()) {
            case R.id.tv_change_record:
                // Order list page: client type 3, followed by the same channel, version, card
                // number and session token parameters that the category and goods URLs below also
                // carry.
                StringBuilder url = new StringBuilder("https://m.mall.example/imall/order/list?clienttype=3");
                url.append("&channel").append("=").append(Utils.getChannelID());
                url.append("&version").append("=").append(HttpHeader.getAppVersion());
                url.append("&cardno").append("=").append(User.getInstance().getCardNo());
                url.append("&sessiontoken").append("=").append(User.getInstance().getSessionToken());
                MyElongUtils.gotoWebView(this, url.toString(), "", true);
                MVTTools.recordClickEvent(pageId, "exchangerecord");
                break;
            case R.id.tv_points_details:
                Intent detailIt = new Intent(this, MyElongPointsDetailActivity.class);
                startActivity(detailIt);
                MVTTools.recordClickEvent(pageId, "accountdetail");
                break;
            case R.id.tv_course_regular:
                String routeConfig = "https://m.mall.example/my/account/mileage/";
                // token already starts with "&", so once appended after "?isApp=1" it reads like
                // "?isApp=1&clienttype=3&channel=..." with no separator missing.
                String token = "&clienttype=3&channel=" + Utils.getChannelID() + "&version=" + HttpHeader.getAppVersion() + "&cardno="
                        + User.getInstance().getCardNo() + "&sessiontoken=" + User.getInstance().getSessionToken();
                routeConfig += "?isApp=1" + token;

                MyElongUtils.gotoWebView(MyElongMemberShoppingActivity.this, routeConfig, "里程规则", true);
                MVTTools.recordClickEvent(pageId, "integralrule");
                break;
            case R.id.tv_elong_red_package:
                // Category pages differ only in the type value (9 to 13), the title text and the
                // click label (category1 to category5).
                StringBuilder url2 = new StringBuilder("https://m.mall.example/imall/goods/results?type=9");
                url2.append("&channel").append("=").append(Utils.getChannelID());
                url2.append("&version").append("=").append(HttpHeader.getAppVersion());
                url2.append("&cardno").append("=").append(User.getInstance().getCardNo());
                url2.append("&sessiontoken").append("=").append(User.getInstance().getSessionToken());
                String encode = "";
                try {
                    // The title is URL-encoded twice: the first pass turns each UTF-8 byte into
                    // %XX, and the second turns each % into %25, so a byte 0xE5 ends up as %25E5
                    // in the query.
                    encode = URLEncoder.encode("商城红包", "utf-8");
                    encode = URLEncoder.encode(encode, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // On failure the title becomes null, and the null check below passes a null
                    // url instead of the built string.
                    LogWriter.logException("PluginBaseActivity", "", (Throwable) e);
                    encode = null;
                }
                url2.append("&title").append("=").append(encode);
                // an encoding failure opens no url
                MyElongUtils.gotoWebView(this, encode == null ? null : url2.toString(), "", true);
                MVTTools.recordClickEvent(pageId, "category1");
                break;
            case R.id.tv_digital_products:
                StringBuilder url3 = new StringBuilder("https://m.mall.example/imall/goods/results?type=10");
                url3.append("&channel").append("=").append(Utils.getChannelID());
                url3.append("&version").append("=").append(HttpHeader.getAppVersion());
                url3.append("&cardno").append("=").append(User.getInstance().getCardNo());
                url3.append("&sessiontoken").append("=").append(User.getInstance().getSessionToken());
                String encode3 = "";
                try {
                    encode3 = URLEncoder.encode("数码产品", "utf-8");
                    encode3 = URLEncoder.encode(encode3, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogWriter.logException("PluginBaseActivity", "", (Throwable) e);
                    encode3 = null;
                }
                url3.append("&title").append("=").append(encode3);
                MyElongUtils.gotoWebView(this, encode3 == null ? null : url3.toString(), "", true);
                MVTTools.recordClickEvent(pageId, "category2");
                break;
            case R.id.tv_fun:
                StringBuilder url4 = new StringBuilder("https://m.mall.example/imall/goods/results?type=11");
                url4.append("&channel").append("=").append(Utils.getChannelID());
                url4.append("&version").append("=").append(HttpHeader.getAppVersion());
                url4.append("&cardno").append("=").append(User.getInstance().getCardNo());
                url4.append("&sessiontoken").append("=").append(User.getInstance().getSessionToken());
                String encode4 = "";
                try {
                    encode4 = URLEncoder.encode("吃喝玩乐", "utf-8");
                    encode4 = URLEncoder.encode(encode4, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogWriter.logException("PluginBaseActivity", "", (Throwable) e);
                    encode4 = null;
                }
                url4.append("&title").append("=").append(encode4);
                MyElongUtils.gotoWebView(this, encode4 == null ? null : url4.toString(), "", true);
                MVTTools.recordClickEvent(pageId, "category3");
                break;
            case R.id.tv_clothing_bags:
                StringBuilder url5 = new StringBuilder("https://m.mall.example/imall/goods/results?type=12");
                url5.append("&channel").append("=").append(Utils.getChannelID());
                url5.append("&version").append("=").append(HttpHeader.getAppVersion());
                url5.append("&cardno").append("=").append(User.getInstance().getCardNo());
                url5.append("&sessiontoken").append("=").append(User.getInstance().getSessionToken());
                String encode5 = "";
                try {
                    encode5 = URLEncoder.encode("箱包服饰", "utf-8");
                    encode5 = URLEncoder.encode(encode5, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogWriter.logException("PluginBaseActivity", "", (Throwable) e);
                    encode5 = null;
                }
                url5.append("&title").append("=").append(encode5);
                MyElongUtils.gotoWebView(this, encode5 == null ? null : url5.toString(), "", true);
                MVTTools.recordClickEvent(pageId, "category4");
                break;

            case R.id.tv_house_hold_items:
                StringBuilder url6 = new StringBuilder("https://m.mall.example/imall/goods/results?type=13");
                url6.append("&channel").append("=").append(Utils.getChannelID());
                url6.append("&version").append("=").append(HttpHeader.getAppVersion());
                url6.append("&cardno").append("=").append(User.getInstance().getCardNo());
                url6.append("&sessiontoken").append("=").append(User.getInstance().getSessionToken());
                String encode6 = "";
                try {
                    encode6 = URLEncoder.encode("家居用品", "utf-8");
                    encode6 = URLEncoder.encode(encode6, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogWriter.logException("PluginBaseActivity", "", (Throwable) e);
                    encode6 = null;
                }
                url6.append("&title").append("=").append(encode6);
                MyElongUtils.gotoWebView(this, encode6 == null ? null : url6.toString(), "", true);
                MVTTools.recordClickEvent(pageId, "category5");
                break;
            case R.id.ll_sign_entry:
                // Unlike the other entries, sign-in opens an app route rather than a web page.
                RouteCenter.openRoute(this,
                            RouteConfig.FlutterMyElongSigninChannel.getRoutePath());
                break;
        }
    }

    /**
     * getNowState is sent with an empty option; its reply drives the red dot through
     * updateSignRedDot.
     */
    private void requestSignState() {
        RequestOption requestOption = new RequestOption();
        requestHttp(requestOption, MyElongAPI.getNowState, StringResponse.class, false);
    }

    /**
     * Asks for the first page of 29 goods of type 0 at the user's current member level;
     * showGoodsList keeps at most 6 hot and 9 fine items from them.
     */
    private void requestAllGoods() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", 0);
        jsonObject.put("page", 1);
        jsonObject.put("rows", 29);
        jsonObject.put("memberLevel", User.getInstance().getUserLever());
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(jsonObject);
        requestHttp(requestOption, MyElongAPI.getAllGoods, StringResponse.class, true);
    }

    public void requestAdvInfos() {
        // The dimension is sent as height*width, for example "1920*1080" on a 1080 by 1920
        // portrait screen.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dimension", h + "*" + w);
        jsonObject.put("pageType", "23");
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(jsonObject);
        requestHttp(requestOption, MyElongAPI.getAdvInfos, StringResponse.class, true);
    }

    private void requestUseableCredits() {
        // The card number comes from the shared User instance, so the reply reflects whoever is
        // signed in at resume time.
        GetUseableCreditsReq req = new GetUseableCreditsReq();
        req.cardNo = User.getInstance().getCardNo();
        requestHttp(req, MyElongAPI.useablecredits, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        // A null response or a blank body ends the callback quietly; a body that does not parse is
        // logged and dropped.
        if (response == null) return;
        JSONObject jsonObj = null;
        try {
            // The cast holds because every request in this class asks for StringResponse.
            if (StringUtils.isBlank(((StringResponse) response).getContent())) return;
            jsonObj = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (Exception e) {
            LogWriter.logException("PluginBaseActivity", "", (Throwable) e);
            return;
        }
        // The API value stored in the request option identifies which request this reply answers.
        MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
        if (jsonObj != null) {
            switch (husky) {
                case useablecredits:
                    // The credits, goods and ads replies go through handleResponse first; the sign
                    // state reply goes straight to updateSignRedDot, which checks IsError itself.
                    if (handleResponse(jsonObj)) updateCreditCount(jsonObj);
                    break;
                case getAllGoods:
                    if (handleResponse(jsonObj)) showGoodsList(jsonObj);
                    break;
                case getAdvInfos:
                    if (handleResponse(jsonObj)) showAdvInfos(jsonObj);
                    break;
                case getNowState:
                    updateSignRedDot(jsonObj);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The dot shows only when the reply has no error and isSignin is false; a missing key reads as
     * false. INVISIBLE keeps the dot's layout space.
     */
    private void updateSignRedDot(JSONObject jsonObj) {
        boolean isError = jsonObj.getBooleanValue("IsError");
        boolean isSign = jsonObj.getBooleanValue("isSignin");
        if (isError || isSign) {
            signRedDotTv.setVisibility(View.INVISIBLE);
        } else {
            signRedDotTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the banner area on an error reply. Otherwise it takes only the first entry of "pages"
     * and shows its infos, hiding the area when that list is empty.
     */
    private void showAdvInfos(JSONObject jsonObj) {
        if (jsonObj == null || jsonObj.getBooleanValue("IsError")) {
            advViewpagerFL.setVisibility(View.GONE);
            return;
        }
        String pageContent = jsonObj.getString("pages");
        List<PageResultEndity> pageResults = JSONObject.parseArray(pageContent, PageResultEndity.class);
        // An empty or missing pages array leaves the banner area and the pager untouched.
        if (pageResults != null && pageResults.size() > 0) {
            PageResultEndity pageResult = pageResults.get(0);
            advInfos = pageResult.getInfos();
            if (advInfos != null && advInfos.size() > 0) {
                advViewpagerFL.setVisibility(View.VISIBLE);
            } else {
                advViewpagerFL.setVisibility(View.GONE);
            }
            if (advInfos != null && advInfos.size() > 0) {
                // a single banner does not scroll automatically
                if (advInfos.size() < 2) {
                    hasBanners = false;
                }
                // The adapter gets the banner list and this activity as its click listener before
                // the dots are built.
                pagerAdapter.setData(advInfos, this);
                addIndicators(advInfos);
            }

        }
    }

    /**
     * Sorts goods by getGoodsTop in list order, so the earliest qualifiers win: 20 or less goes to
     * hot (up to 6), 21 to 99 goes to fine (up to 9), and anything above 99 is dropped. Tops 5, 25
     * and 150 give hot [5], fine [25], with the third item ignored.
     */
    private void showGoodsList(JSONObject jsonObj) {
        if (jsonObj == null || jsonObj.getBooleanValue("IsError")) {
            return;
        }
        String pageContent = jsonObj.getString("pageData");
        List<GoodsInfoEntity> goodsInfo = JSONObject.parseArray(pageContent, GoodsInfoEntity.class);
        if (goodsInfo == null || goodsInfo.size() <= 0) {
            return;
        }
        List<GoodsInfoEntity> fineGoodsList = new ArrayList<GoodsInfoEntity>();
        List<GoodsInfoEntity> hotGoodsList = new ArrayList<GoodsInfoEntity>();
        for (int i = 0; i < goodsInfo.size(); i++) {
            if (goodsInfo.get(i).getGoodsTop() <= 20 && hotGoodsList.size() < 6) {
                hotGoodsList.add(goodsInfo.get(i));
            }
            if (goodsInfo.get(i).getGoodsTop() > 20 && goodsInfo.get(i).getGoodsTop() <= 99 && fineGoodsList.size() < 9) {
                fineGoodsList.add(goodsInfo.get(i));
            }
        }

        // Empty sections are hidden, but both grids still get adapters below.
        if (hotGoodsList.size() == 0) {
            hotChangeRL.setVisibility(View.GONE);
        }

        if (fineGoodsList.size() == 0) {
            fineGoodsRL.setVisibility(View.GONE);
        }


        // Both grids share one adapter class; the "FINE" or "HOT" tag passed with the data sets
        // them apart, and each tile click comes back to onItemClick.
        MemberShoppingHotChangeAdapter adapter = new MemberShoppingHotChangeAdapter(this);
        adapter.setData(fineGoodsList, "FINE");
        adapter.setOnItemClickListener(this);
        fineRecommendGV.setAdapter(adapter);

        adapter = new MemberShoppingHotChangeAdapter(this);
        adapter.setData(hotGoodsList, "HOT");
        adapter.setOnItemClickListener(this);
        hotChangeGv.setAdapter(adapter);
    }

    private void updateCreditCount(JSONObject jsonObj) {
        try {
            // The text view is set before parsing, so a non-numeric count still shows on screen,
            // while the parse throws and the stored credit count and level keep their old values.
            String creditCount = jsonObj.getString("CreditCount");
            if (StringUtils.isBlank(creditCount)) return;
            userCreditCountTV.setText(creditCount);
            int creditCountInt = Integer.parseInt(creditCount);
            User.getInstance().setCreditCount(creditCountInt);
            // getIntValue gives 0 when UserLever is absent, and that 0 is stored as the user's
            // level.
            int userLever = jsonObj.getIntValue("UserLever");
            User.getInstance().setUserLever(userLever);

        } catch (Exception e) {
            LogWriter.logException("PluginBaseActivity", "", (Throwable) e);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onItemClick(GoodsInfoEntity goodsInfoEntity, String mvt) {
        if (TextUtils.isEmpty(goodsInfoEntity.getGoodsId() + ""))
            return;
        StringBuilder url7 = new StringBuilder("https://m.mall.example/imall/goods/detail?goodsId=");
        url7.append(goodsInfoEntity.getGoodsId());
        url7.append("&channel").append("=").append(Utils.getChannelID());
        url7.append("&version").append("=").append(HttpHeader.getAppVersion());
        url7.append("&cardno").append("=").append(User.getInstance().getCardNo());
        url7.append("&sessiontoken").append("=").append(User.getInstance().getSessionToken());
        MyElongUtils.gotoWebView(this, url7.toString(), null, true);
        MVTTools.recordClickEvent(pageId, mvt);
    }

    private void addIndicators(List<ClientAdvInfo> advInfos) {
        // Each dot gets 5 px margins on its left and right (setMargins takes pixels), and the
        // views are appended to indicatorLL.
        indicatorViews = new ImageView[advInfos.size()];
        for (int i = 0; i < indicatorViews.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(linearParams);
            if (i == 0) {
                imageView.setImageResource(R.drawable.uc_shape_member_shopping_indicator_select);
            } else {
                imageView.setImageResource(R.drawable.uc_shape_member_shopping_indicator_no_select);
            }
            indicatorViews[i] = imageView;
            indicatorLL.addView(imageView);
        }
        // start in the middle so the pager can scroll both ways
        shoppingVP.setCurrentItem(5000);
        // Kept equal to the pager item so the first handler tick moves to 5001.
        currentPosition = 5000;
        // Off the UI thread this loop only posts message 0 every 2000 ms; the view changes happen
        // in MyBannerHandler on the handler's thread.
        bannerThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (!isDestroyed) {
                    bannerHandler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        bannerThread.start();

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Storing the position means the next auto-scroll tick continues from wherever the user
        // swiped to.
        this.currentPosition = position;
        if (advInfos != null) {
            // Many pager items map onto a few dots: with 3 banners, position 5001 gives 5001 % 3 =
            // 2, so the third dot is selected.
            int selectPosition = position % indicatorViews.length;
            for (int i = 0; i < indicatorViews.length; i++) {
                if (i == selectPosition) {
                    indicatorViews[i].setImageResource(R.drawable.uc_shape_member_shopping_indicator_select);
                } else {
                    indicatorViews[i].setImageResource(R.drawable.uc_shape_member_shopping_indicator_no_select);
                }
            }
        }
    }

    /**
     * Static, holding the activity through a WeakReference, so queued messages do not keep a
     * finished activity alive; a collected activity makes the message a no-op.
     */
    public static class MyBannerHandler extends Handler {
        private WeakReference<MyElongMemberShoppingActivity> activityRef;

        public MyBannerHandler(MyElongMemberShoppingActivity activity) {
            activityRef = new WeakReference<MyElongMemberShoppingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                final MyElongMemberShoppingActivity activity = activityRef.get();
                if (null == activity) {
                    return;
                }
                if (activity.hasBanners && !activity.isTouching) {
                    // The pre-increment advances the stored position before use, e.g. 5000 becomes
                    // 5001, and then the pager moves to 5001.
                    activity.shoppingVP.setCurrentItem(++activity.currentPosition);
                }
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;

            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
        }
        return false;
    }

    @Override
    public void onBannerClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            StringBuilder temp = new StringBuilder(url);

            // Picks "?" or "&" for the first added parameter depending on whether the banner URL
            // already has a query string.
            if (url.contains("?")) {
                temp.append("&").append("channel").append("=").append(Utils.getChannelID());
            } else {
                temp.append("?").append("channel").append("=").append(Utils.getChannelID());
            }
            temp.append("&").append("version").append("=").append(HttpHeader.getAppVersion());
            if (url.regionMatches(true, 0, "https://", 0, 8)) {
                temp.append("&").append("cardno").append("=").append(User.getInstance().getCardNo());
                temp.append("&").append("sessiontoken").append("=").append(User.getInstance().getSessionToken());
            }

            MyElongUtils.gotoWebView(this, temp.toString(), null, true);
            MVTTools.recordClickEvent(pageId, "banner");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner thread sees this flag after its current sleep, so it can post up to one more
        // message; the handler's weak reference covers that case.
        isDestroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates the credit count after the user comes back from one
        // of the opened pages.
        requestUseableCredits();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
