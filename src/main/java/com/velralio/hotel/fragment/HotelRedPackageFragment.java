/*
 * Shows the logged-in user's red packets (coupons) for a hotel and lets the user claim them. The
 * caller sets the hotel parameters and the entrance first, then onActivityCreated requests the
 * coupon info. The response is stored in tcRedPackageInfo and split into up to three sections in
 * couponLists: a timed surprise section, a receivable section and a usable section. CouponsAdapter
 * renders each section as a header plus coupon cells. Claims made from a cell or from the bottom
 * button send the batch and gift-bag numbers, then fetch the list again, and the requesting flag
 * blocks repeat taps while a claim runs.
 */
package com.velralio.hotel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.OtherFramework;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.ui.RecyclerViewHolder;
import com.velralio.hotel.ui.SectionedRecyclerViewAdapter;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelPayCountDownTimer;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.tchotel.order.entity.res.GetRedPaperRes;
import com.velralio.tchotel.order.entity.res.GetTCRedPackageInfoResp;
import com.velralio.tchotel.utils.StringFormatBuilder;
import com.velralio.tchotel.utils.StyleString;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 */
public class HotelRedPackageFragment extends PluginBaseNetFragment<StringResponse> implements View.OnClickListener {

    /**
     * Stored in onAttach; the methods shown here use getActivity() instead.
     */
    private Context context;
    /**
     * Sections rebuilt from scratch on each response; the adapter reads them by section index, so
     * their order (surprise, receivable, usable) is the on-screen order.
     */
    private List<GetRedPaperRes.CouponList> couponLists = new ArrayList<>();
    /**
     * At most one countdown runs at a time: bindTitleViewHolder only starts a timer while this is
     * null, and cancelCountDown resets it to null.
     */
    private HotelPayCountDownTimer countDownTimer;
    /**
     * Milliseconds left on the surprise countdown, updated on each tick and set to 0 when it
     * finishes.
     */
    private long countDownMillis;
    /**
     * Must be set before the bottom button is tapped with entrance 1 and no receivable coupons,
     * because onClick calls it without a null check.
     */
    private CancelListFilter cancelListFilter;
    /**
     * Last parsed response; receiveAllCoupons reads its receivableCoupons directly, so a claim-all
     * is only reachable after a response has filled it.
     */
    GetTCRedPackageInfoResp tcRedPackageInfo;

    ImageView closeButton;
    RecyclerView couponRecyclerView;
    TextView actionButton;
    CouponsAdapter adapter;
    ConstraintLayout backLayout = null;

    /**
     * Callback to the hotel list; onClick passes mode 1 to turn the red-packet filter on and mode
     * 2 to turn it off.
     */
    public static interface CancelListFilter {
        public void applyFilter(int mode);
    }

    /**
     * Batch ids of gift-bag coupons (isGiftBag "1") for the next claim request; cleared before
     * each fill.
     */
    private List<String> giftBagNos = new ArrayList<>();
    /**
     * Batch ids of ordinary coupons for the next claim request; cleared before each fill.
     */
    private List<String> batchNos = new ArrayList<>();

    /**
     * 入口类型，决定请求参数entrance及底部按钮文案
     */
    private int entrance = 0;
    /**
     * Sent as both hotelCityId and searchCity in the coupon request.
     */
    public String cityId;
    public int hotelStar;
    public int newDetailValue;
    public String hotelId;
    /**
     * True from a claim tap until the claim request posts, times out, errors or is cancelled;
     * onClick ignores claim and bottom-button taps while it is set.
     */
    public boolean requesting = false;
    /**
     * Chooses the bottom button label and the filter mode sent through cancelListFilter when
     * entrance is 1.
     */
    public boolean filterActive = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has built the views, so updateCouponView can use
        // couponRecyclerView and actionButton when the response arrives; entrance and the hotel
        // parameters must already be set here.
        requestRedPackages();
    }

    public void setCancelListFilter(CancelListFilter cancelListFilter) {
        this.cancelListFilter = cancelListFilter;
    }

    /**
     * Must be called before the fragment reaches onActivityCreated, since requestRedPackages reads
     * these fields only then.
     */
    public void setHotelParams(String cityId, int hotelStar, int newDetailValue, String hotelId) {

        this.cityId = cityId;
        this.hotelStar = hotelStar;
        this.newDetailValue = newDetailValue;
        this.hotelId = hotelId;

    }

    /**
     * Read by requestRedPackages, initViews and the button logic, so it has to be set before the
     * view is created; values 1 and 2 have special handling and anything else is treated like 0.
     */
    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    /**
     * Does nothing for a logged-out user, so the list and the button label stay as laid out.
     */
    private void requestRedPackages() {
        if (!User.getInstance().isLogin()) {
            return;
        }

        JSONObject reqParam;
        // In the other-framework environment the member id from OtherFramework identifies the
        // user; otherwise the request starts from the shared base params and adds the card number.
        if (HotelEnvironmentUtils.isOtherFramework(getActivity())) {
            reqParam = new JSONObject();
            String memberId = new OtherFramework().getMemberId();
            reqParam.put("memberId", memberId);
        } else {
            reqParam = JSONInterfaceManager.buildBaseParams();
            long cardNo = User.getInstance().getCardNo();
            reqParam.put("cardNo", cardNo);
        }

        // The fragment's entrance maps to a different server value: 1 sends 3, 2 sends 1, and 0 or
        // any other value sends 2.
        if (entrance == 1) {
            reqParam.put("entrance", 3);
        } else if (entrance == 2) {
            reqParam.put("entrance", 1);
        } else {
            reqParam.put("entrance", 2);
        }

        reqParam.put("hotelCityId", cityId);
        reqParam.put("searchCity", cityId);
        reqParam.put("hotelStar", hotelStar);
        reqParam.put("newDetailValue", newDetailValue);
        reqParam.put("hotelId", hotelId);

        RequestOption option = new RequestOption();
        option.setJsonParam(reqParam);
        option.setBeanClass(StringResponse.class);

        // The endpoint follows the same environment check as the user id, so the id field and the
        // endpoint always match.
        if (HotelEnvironmentUtils.isOtherFramework(getActivity())) {
            option.setHusky(HotelAPI.GetTcRedPackage);
        } else {
            option.setHusky(HotelAPI.getHotelRedPacketsInHotelDetail);

        }
        ElongRequest request = RequestExecutor.execute(option, new IResponseCallback() {
            @Override
            public void onTaskReady(ElongRequest request) {

            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                // The string body is parsed into a JSON object and bound to
                // GetTCRedPackageInfoResp before the sections are rebuilt.
                JSONObject jsonResult = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
                tcRedPackageInfo = JSON.toJavaObject(jsonResult, GetTCRedPackageInfoResp.class);
                updateCouponView();
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {

            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {

            }

            @Override
            public void onTaskCancel(ElongRequest request) {

            }

            @Override
            public void onTaskDoing(ElongRequest request) {

            }
        });
        // Caching is turned on for this request, and addRequest hands it to the base fragment's
        // list of requests.
        request.setCacheEnabled(true);

        addRequest(request);
    }

    /**
     * Copies a coupon from the response model into the display model; the boolean isWillExpire
     * becomes "1" or "0" because bindCellViewHolder compares it as a string.
     */
    private GetRedPaperRes.Coupon convertCoupon(GetTCRedPackageInfoResp.TCCouponInfo tcCouponInfo) {
        if (tcCouponInfo == null) {
            return null;
        }

        GetRedPaperRes.Coupon coupon = new GetRedPaperRes.Coupon();
        coupon.activityId = tcCouponInfo.activityId;
        coupon.amount = tcCouponInfo.amount;
        coupon.amountLimit = tcCouponInfo.amountLimit;
        coupon.batchId = tcCouponInfo.batchId;
        coupon.couponType = tcCouponInfo.couponType;
        coupon.expireDateStr = tcCouponInfo.expireDateStr;
        coupon.extraData = tcCouponInfo.extraData;
        coupon.isWillExpire = tcCouponInfo.isWillExpire ? "1" : "0";
        coupon.isGiftBag = tcCouponInfo.isGiftBag;
        coupon.name = tcCouponInfo.name;
        coupon.projectId = tcCouponInfo.projectId;
        coupon.useDetail = tcCouponInfo.useDetail;

        return coupon;
    }

    /**
     * Returns null for a null or empty input, which makes the callers skip the section; null
     * entries in a non-empty list are dropped.
     */
    private GetRedPaperRes.CouponList convertCouponList(ArrayList<GetTCRedPackageInfoResp.TCCouponInfo> tcInfos) {
        ArrayList<GetRedPaperRes.Coupon> currentList = new ArrayList<>();
        if (HotelUtils.isListEmpty(tcInfos)) {
            return null;
        }
        for (GetTCRedPackageInfoResp.TCCouponInfo couponInfo : tcInfos) {
            // convertCoupon runs twice per entry and builds a new object each time; the first
            // result is used only to test for null.
            if (couponInfo != null && convertCoupon(couponInfo) != null) {
                currentList.add(convertCoupon(couponInfo));
            }
        }

        GetRedPaperRes.CouponList couponList = new GetRedPaperRes.CouponList();
        couponList.couponList = currentList;
        return couponList;
    }

    /**
     * Stops if the fragment is detached or no response has been parsed yet; otherwise it rebuilds
     * every section and refreshes the list and the button label.
     */
    private void updateCouponView() {
        if (getActivity() == null) {
            return;
        }
        if (tcRedPackageInfo == null) {
            return;
        }
        couponLists.clear();

        // The surprise section is added only when it has coupons and a positive number of seconds
        // remaining; timeCountDown holds that number, e.g. 90 seconds gives a 90000 ms timer in
        // bindTitleViewHolder.
        if (tcRedPackageInfo.surpriseCoupons != null && tcRedPackageInfo.surpriseCoupons.size() >= 1) {
            if (tcRedPackageInfo.tcCouponTip.surpriseSecordTime > 0) {
                GetRedPaperRes.CouponList tcCouponList = convertCouponList(tcRedPackageInfo.surpriseCoupons);
                if (tcCouponList != null) {
                    tcCouponList.title = tcRedPackageInfo.tcCouponTip.surpriseCouponListText;
                    // Key 1 makes surprise coupons render like usable ones (no take button) and
                    // keeps them out of hasReceivableCoupon.
                    tcCouponList.key = 1;
                    tcCouponList.isCaiDan = true;
                    tcCouponList.timeCountDown = tcRedPackageInfo.tcCouponTip.surpriseSecordTime;
                    couponLists.add(tcCouponList);//加入Section
                }
            }
        }

        if (tcRedPackageInfo.receivableCoupons != null && !HotelUtils.isListEmpty(tcRedPackageInfo.receivableCoupons)) {
            GetRedPaperRes.CouponList couponList = convertCouponList(tcRedPackageInfo.receivableCoupons);
            if (couponList != null) {
                couponList.title = "可领取";
                // Key 0 is the only value that marks a section as receivable, for both
                // hasReceivableCoupon and the cell binding.
                couponList.key = 0;
                couponLists.add(couponList);//加入Section
            }
        }

        if (tcRedPackageInfo.usableCoupons != null && !HotelUtils.isListEmpty(tcRedPackageInfo.usableCoupons)) {
            GetRedPaperRes.CouponList couponList = convertCouponList(tcRedPackageInfo.usableCoupons);
            if (couponList != null) {
                couponList.title = "可使用";
                couponList.key = 1;
                couponLists.add(couponList);//加入Section
            }
        }

        // The adapter is created on the first response; later responses reuse it and only notify
        // it, because couponLists is the same list object.
        if (adapter == null) {
            adapter = new CouponsAdapter();
            couponRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        //根据是否有“可领取”红包，来设置底部按钮的label
        if (entrance == 1) {
            if (hasReceivableCoupon()) {
                actionButton.setText("全部领取");
            } else {
                if (!filterActive) {
                    actionButton.setText("筛选可用酒店");
                } else {
                    actionButton.setText("取消筛选可用酒店");
                }
            }
        } else {
            actionButton.setText(hasReceivableCoupon() ? "全部领取" : "完成");
        }
    }

    /**
     * Scans the built sections, not the raw response, so it answers for whatever updateCouponView
     * last added; with no sections it returns false.
     */
    private boolean hasReceivableCoupon() {
        boolean hasIt = false;
        if (!HotelUtils.isListEmpty(couponLists)) {
            for (int i = 0; i < couponLists.size(); i++) {
                if (couponLists.get(i) != null && couponLists.get(i).key == 0) {
                    hasIt = true;
                    break;
                }
            }
        }
        return hasIt;
    }

    /**
     * Claims a single coupon: the two id lists are emptied, then only this coupon's batch id goes
     * into the list chosen by isGiftBag.
     */
    private void selectCoupon(GetRedPaperRes.Coupon coupon) {
        batchNos.clear();
        giftBagNos.clear();
        if (TextUtils.equals(coupon.isGiftBag, "1")) {
            giftBagNos.add(coupon.batchId);
        } else {
            batchNos.add(coupon.batchId);
        }
        submitReceive();
    }

    /**
     * Collects every receivable coupon's batch id, split by isGiftBag, and returns without a
     * request when there are none.
     */
    private void receiveAllCoupons() {
        //batchNo
        batchNos.clear();
        //giftBagNo
        giftBagNos.clear();
        //获取券Id
        if (!HotelUtils.isListEmpty(tcRedPackageInfo.receivableCoupons)) {
            for (GetTCRedPackageInfoResp.TCCouponInfo tcCouponInfo : tcRedPackageInfo.receivableCoupons) {
                if (TextUtils.equals(tcCouponInfo.isGiftBag, "1")) {
                    giftBagNos.add(tcCouponInfo.batchId);
                } else {
                    batchNos.add(tcCouponInfo.batchId);
                }
            }
        } else {
            return;
        }

        submitReceive();
    }

    /**
     * Sends the current contents of batchNos and giftBagNos; callers must fill them first, and the
     * requesting flag is reset in every callback except onTaskDoing and onTaskReady.
     */
    private void submitReceive() {
        JSONObject reqParam = new JSONObject();
        reqParam.put("BatchNoList", batchNos);
        reqParam.put("giftBagNoList", giftBagNos);

        // In the global-hotel environment the request carries no card number and goes to the bind
        // endpoint; otherwise it carries the card number as a string and uses the receive
        // endpoint.
        if (!HotelUtils.isGlobalHotelEnv(getActivity())) {
            reqParam.put("cardNo", String.valueOf(User.getInstance().getCardNo()));
        }

        String reqPramStr = reqParam.toString();

        RequestOption option = new RequestOption();
        option.setJsonParam(reqParam);
        option.setBeanClass(StringResponse.class);

        if (HotelUtils.isGlobalHotelEnv(getActivity())) {
            option.setHusky(HotelAPI.BIND_RED_PACKAGE);
        } else {
            option.setHusky(HotelAPI.RECEIVE_HOTEL_REDPACKETS);
        }

        ElongRequest request = RequestExecutor.execute(option, new IResponseCallback() {
            @Override
            public void onTaskReady(ElongRequest request) {

            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                requesting = false;
                JSONObject jsonResult = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
                if (getActivity() != null) {
                    // A missing body or IsError true counts as failure; otherwise a non-empty
                    // ErrorMessage is shown in place of the success text and the list is fetched
                    // again.
                    if (jsonResult == null || jsonResult.getBoolean("IsError")) {
                        DialogUtils.showToast(getActivity(), "领取失败", true);
                    } else {
                        String errorMessage = jsonResult.getString("ErrorMessage");
                        if (StringUtils.isEmpty(errorMessage)) {
                            DialogUtils.showToast(getActivity(), "领取成功", true);
                        } else {
                            DialogUtils.showToast(getActivity(), errorMessage, true);
                        }
                        AppConstants.enableDevMode = true;
                        // Refetching rebuilds the sections, so claimed coupons move out of the
                        // receivable section and the button label updates.
                        requestRedPackages();
                    }
                }
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {
                requesting = false;
                if (getActivity() != null) {
                    DialogUtils.showToast(getActivity(), "领取失败", true);
                }
            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                requesting = false;
                if (getActivity() != null) {
                    DialogUtils.showToast(getActivity(), "领取失败", true);
                }
            }

            @Override
            public void onTaskCancel(ElongRequest request) {
                requesting = false;
            }

            @Override
            public void onTaskDoing(ElongRequest request) {

            }
        });
        request.setCacheEnabled(true);

        addRequest(request);
    }

    @Override
    public void initContentView() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the page layout and registers the view with FragmentAgent under the fragment's
        // class name.
        View view = inflater.inflate(R.layout.ih_hotel_red_package_layout, container, false);
        FragmentAgent fragmentAgent = new FragmentAgent();
        String pageName =this.getClass().getName();
        System.out.println(pageName);
        fragmentAgent.setFragmentName( view,pageName);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Finds the views that updateCouponView and onClick use; when the fragment has no activity it
     * runs onDestroy, which cancels any countdown, and stops.
     */
    private void initViews() {
        if (getActivity() == null) {
            onDestroy();
            return;
        }
        backLayout = (ConstraintLayout) getView().findViewById(R.id.hotel_red_package_back);
        // Entrance 0 uses the grey page background with white top and bottom bars.
        if (entrance == 0) {
            backLayout.setBackgroundResource(R.drawable.ih_bg_f4f4f4);
            ((ConstraintLayout) getView().findViewById(R.id.cl_top)).setBackgroundResource(R.drawable.ih_bg_ffffff_0px);
            ((LinearLayout) getView().findViewById(R.id.ll_bottom)).setBackgroundResource(R.drawable.ih_bg_ffffff_0px);
        }

        closeButton = (ImageView) getView().findViewById(R.id.iv_close);
        couponRecyclerView = (RecyclerView) getView().findViewById(R.id.rv_coupon_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        couponRecyclerView.setLayoutManager(mLayoutManager);
        actionButton = (TextView) getView().findViewById(R.id.tv_btn);

        // The fragment implements View.OnClickListener, so both buttons receive the
        // OnClickListenerAgent wrapper around this fragment.
        if (this instanceof View.OnClickListener) {
            closeButton.setOnClickListener(new OnClickListenerAgent(this));
            actionButton.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            closeButton.setOnClickListener(this);
            actionButton.setOnClickListener(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * One handler serves the close icon, the take buttons in the cells and the bottom button.
     */
    @Override
    public void onClick(View v) {
        if (R.id.iv_close == v.getId()) {
            if (this.getActivity() != null && isAdded()) {
                this.getActivity().finish();
            }
        } else if (R.id.tv_take == v.getId() || R.id.hotel_tv_take_back == v.getId()) {
            if (requesting) {
                return;
            }
            requesting = true;
            selectCoupon((GetRedPaperRes.Coupon) v.getTag());
        } else if (R.id.tv_btn == v.getId()) {
            if (requesting) {
                return;
            }
            if (isWindowLocked()) {
                return;
            }
            requesting = true;

            // With nothing to claim the bottom button closes the page; with entrance 1 it first
            // tells the list to apply the filter (mode 1) or cancel it (mode 2), based on
            // filterActive.
            if (!hasReceivableCoupon()) {//没有“可领取”
                if (getActivity() != null) {
                    if (entrance == 1) {//列表小助手，点可用酒店
                        if (filterActive) {
                            cancelListFilter.applyFilter(2);
                            MVTTools.recordClickEvent("hotelListPage", "hongbao-" + "quxiaoshaixuan");

                        } else {
                            cancelListFilter.applyFilter(1);
                            MVTTools.recordClickEvent("hotelListPage", "hongbao-" + "shaixuan");
                        }
                    }
                    getActivity().finish();
                }
            } else {//全部领取
                receiveAllCoupons();
            }
        }
    }

    /**
     * Section header: the title, plus a countdown row that is visible only for the surprise
     * section.
     */
    public class CouponTitleViewHolder extends RecyclerViewHolder {
        TextView titleView;
        LinearLayout countDownLayout;
        TextView countDownShow, countDownMin, countDownSec;

        public CouponTitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.hotel_red_package_title);
            countDownLayout = (LinearLayout) itemView.findViewById(R.id.hotel_red_egg_time_back);
            countDownShow = (TextView) itemView.findViewById(R.id.hotel_egg_time_show);
            countDownMin = (TextView) itemView.findViewById(R.id.hotel_egg_time_min);
            countDownSec = (TextView) itemView.findViewById(R.id.hotel_egg_time_sec);
        }
    }

    /**
     * One coupon row; which of the take button, used icon and labels are visible depends on the
     * section key and the coupon flags.
     */
    public class CouponCellViewHolder extends RecyclerViewHolder {
        TextView priceText;
        TextView nameText;
        TextView descText;
        TextView dateText;
        TextView takeButton;
        TextView overdueText;
        ImageView usedIcon;
        LinearLayout takeBackLayout;
        TextView identifyingLabel;

        public CouponCellViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            takeButton = (TextView) itemView.findViewById(R.id.tv_take);
            overdueText = (TextView) itemView.findViewById(R.id.hotel_red_overing_tips);
            usedIcon = (ImageView) itemView.findViewById(R.id.hotel_red_used_icon);
            takeBackLayout = (LinearLayout) itemView.findViewById(R.id.hotel_tv_take_back);
            identifyingLabel = (TextView) itemView.findViewById(R.id.tv_identifying_lable);
        }
    }

    /**
     * Formats the remaining milliseconds with HotelUtils.formatDuration and writes them into the
     * header's countdown fields.
     */
    private void updateCountDown(CouponTitleViewHolder titleViewHolder, long countDownMillis) {
        String countDownStr = HotelUtils.formatDuration(countDownMillis);
        setCountDownText(titleViewHolder, countDownStr);
    }

    /**
     * A string with colons is split into up to three parts, e.g. "a:b:c" puts a, b and c into the
     * show, minute and second fields; parts after the third are ignored, and a string without
     * colons goes entirely into the first field.
     */
    private void setCountDownText(CouponTitleViewHolder titleViewHolder, String countDownStr) {
        if (StringUtils.isNotEmpty(countDownStr)) {
            if (countDownStr.contains(":")) {
                String countDowns[] = countDownStr.split(":");
                if (countDowns != null) {
                    for (int i = 0; i < countDowns.length; i++) {
                        if (i == 0) {
                            titleViewHolder.countDownShow.setText(countDowns[i]);
                        } else if (i == 1) {
                            titleViewHolder.countDownMin.setText(countDowns[i]);
                        } else if (i == 2) {
                            titleViewHolder.countDownSec.setText(countDowns[i]);
                        }
                    }
                }
            } else {
                titleViewHolder.countDownShow.setText(countDownStr);
            }
        }
    }

    /**
     * Stops and clears the timer so that a later header bind can start a fresh one.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Sectioned adapter over couponLists: each section is one header followed by one cell per
     * coupon, with no footers.
     */
    public class CouponsAdapter extends SectionedRecyclerViewAdapter {

        LayoutInflater inflater;

        /**
         * The inflater is created only if the fragment has an activity when the adapter is built.
         */
        CouponsAdapter() {
            if (getActivity() != null) {
                inflater = LayoutInflater.from(getActivity());
            }
        }


        /**
         * Footers are disabled for every section, so the footer creation and binding below have
         * nothing to produce.
         */
        @Override
        public boolean hasFooterInSection(int section) {
            return false;
        }

        @Override
        public int getSectionCount() {
            return !HotelUtils.isListEmpty(couponLists) ? couponLists.size() : 0;
        }

        /**
         * The row count is the size of the section's couponList; a null section counts as empty.
         */
        @Override
        public int getItemCountForSection(int section) {
            return couponLists != null && couponLists.get(section) != null ?
                    couponLists.get(section).couponList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
            return createEmptyHolder(parent, viewType);
        }

        @Override
        public void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
            bindEmptyHolder((RecyclerViewHolder) holder, section);
        }

        public RecyclerViewHolder createEmptyHolder(ViewGroup parent, int layoutResId) {
            return null;
        }

        public void bindEmptyHolder(RecyclerViewHolder holder, int section) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
            return createTitleViewHolder(parent, viewType);
        }

        public CouponTitleViewHolder createTitleViewHolder(ViewGroup parent, int layoutResId) {
            View view = inflater.inflate(R.layout.ih_hotel_red_package_cell_title, parent, false);
            return new CouponTitleViewHolder(view);
        }


        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return createCellViewHolder(parent, viewType);
        }

        public CouponCellViewHolder createCellViewHolder(ViewGroup parent, int layoutResId) {
            if (inflater != null) {
                View view = inflater.inflate(R.layout.ih_hotel_red_package_cell, parent, false);
                return new CouponCellViewHolder(view);
            } else {
                onDestroy();
            }

            return null;
        }

        @Override
        public void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
            bindTitleViewHolder((CouponTitleViewHolder) holder, section);
        }

        /**
         * For the surprise section this starts the shared timer once, ticking every 1000 ms, and
         * keeps a reference to this holder for the updates; when the timer finishes it shows zero,
         * clears the timer and requests the list again.
         */
        public void bindTitleViewHolder(CouponTitleViewHolder holder, int section) {
            GetRedPaperRes.CouponList couponList = couponLists.get(section);
            holder.titleView.setText(couponList.title);

            if (couponList.isCaiDan) {
                holder.countDownLayout.setVisibility(View.VISIBLE);
                if (couponList.timeCountDown > 0 && countDownTimer == null) {
                    long millisInFuture = couponList.timeCountDown * 1000L;
                    countDownTimer = new HotelPayCountDownTimer(millisInFuture,
                            1000, new HotelPayCountDownTimer.PayCountDownListener() {
                        @Override
                        public void onTick2(long millisUntilFinished) {
                            countDownMillis = millisUntilFinished;
                            updateCountDown(holder, countDownMillis);
                        }

                        @Override
                        public void onFinish2() {
                            countDownMillis = 0;
                            cancelCountDown();
                            updateCountDown(holder, countDownMillis);
                            requestRedPackages();
                        }
                    });
                    countDownTimer.start();
                }
            } else {
                holder.countDownLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int row) {
            bindCellViewHolder((CouponCellViewHolder) holder, section, row);
        }

        /**
         * 优惠券
         *
         * @param holder
         * @param section
         * @param row
         */
        public void bindCellViewHolder(CouponCellViewHolder holder, int section, int row) {
            if (getActivity() == null) {
                onDestroy();
                return;
            }
            GetRedPaperRes.CouponList couponList = couponLists.get(section);
            GetRedPaperRes.Coupon coupon = couponLists.get(section).couponList.get(row);

            int redColor = getActivity().getResources().getColor(R.color.ih_color_FF5555);
            // Gift-bag coupons use the parsed colour E1AE66 (or its fallback) for the price; all
            // other coupons use the red resource colour.
            int brownColor = TextUtils.equals(coupon.isGiftBag, "1")
                    ? HotelUtils.parseColorOrFallback(getActivity(), "E1AE66")
                    : redColor;

            // The price is a currency prefix at 12sp followed by the amount at 24sp in one styled
            // string.
            StringFormatBuilder style = new StringFormatBuilder();
            style.append(new StyleString(getActivity(), getString(R.string.ih_hotel_order_hongbao_select_rmb)).
                    setTextSizeRes(R.dimen.ih_dimens_12_sp));
            style.append(new StyleString(getActivity(), coupon.amount).setTextSizeRes(R.dimen.ih_dimens_24_sp));
            holder.priceText.setText(style.build());//使用StringFormatBuilder来控制显示字体
            holder.priceText.setTextColor(brownColor);
            holder.nameText.setText(coupon.name);
            if (coupon.useDetail != null) {
                holder.descText.setVisibility(View.VISIBLE);
                holder.descText.setText(coupon.useDetail);
            } else {
                holder.descText.setVisibility(View.GONE);
            }
            if (coupon.expireDateStr != null) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setText(coupon.expireDateStr);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }
            // Receivable rows show the take button tagged with this coupon and marked by gift-bag
            // style; all other rows show the used icon and hide the take controls.
            if (couponList.key == 0) {//可领取
                holder.takeButton.setVisibility(View.VISIBLE);
                holder.usedIcon.setVisibility(View.GONE);
                holder.takeBackLayout.setVisibility(View.VISIBLE);

                holder.takeButton.setTag(coupon);

                if (HotelRedPackageFragment.this instanceof View.OnClickListener) {
                    holder.takeButton.setOnClickListener(new OnClickListenerAgent(HotelRedPackageFragment.this));
                } else {
                    holder.takeButton.setOnClickListener(HotelRedPackageFragment.this);
                }

                if (TextUtils.equals(coupon.isGiftBag, "1")) {
                    // Gift-bag descriptions are limited to two lines; ordinary coupons leave the
                    // line limit as it was, which recycled views may have set earlier.
                    holder.descText.setMaxLines(2);
                    holder.identifyingLabel.setVisibility(View.VISIBLE);
                    holder.takeBackLayout.setBackgroundResource(R.drawable.ih_bg_e1ae66_24px);
                } else {
                    holder.identifyingLabel.setVisibility(View.GONE);
                    holder.takeBackLayout.setBackgroundResource(R.drawable.ih_bg_ff565a_24px);

                }
            } else {//可使用
                holder.takeButton.setVisibility(View.GONE);
                holder.identifyingLabel.setVisibility(View.GONE);
                holder.usedIcon.setVisibility(View.VISIBLE);
                holder.takeBackLayout.setVisibility(View.GONE);
            }
            // The expiry tip appears only when isWillExpire is "1", the value convertCoupon writes
            // for true.
            if (TextUtils.equals(coupon.isWillExpire, "1")) {
                holder.overdueText.setVisibility(View.VISIBLE);
            } else {
                holder.overdueText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Cancels the countdown so that its callbacks stop updating views and starting requests after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    /**
     * Must be set before the coupon response arrives for the entrance 1 label to match, and before
     * the button tap for the filter mode.
     */
    public void setFilterActive(boolean filterActive) {
        this.filterActive = filterActive;
    }

    /** the pop-up page passes its entrance under this name */
    public void setFrom(int from) {
        setEntrance(from);
    }

    /** whether the list's red-packet filter is on when the pop-up opens */
    public void setCancelFiltrate(boolean cancelFiltrate) {
        setFilterActive(cancelFiltrate);
    }
}
