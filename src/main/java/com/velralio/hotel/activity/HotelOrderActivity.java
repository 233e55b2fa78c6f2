package com.velralio.hotel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.fillin.HotelCostWindow;
import com.velralio.hotel.activity.fillin.HotelFillinRoomWindow;
import com.velralio.hotel.activity.fillin.HotelOrderDetainWindow;
import com.velralio.hotel.activity.fillin.HotelOrderDetainWindowNew;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinInitValidateFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMoreServiceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.activity.fillin.HotelOrderHongBaoMaiDianFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.MyElongInvoiceAddressEntity;
import com.velralio.hotel.entity.MyElongInvoiceTitleEntity;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductInvoiceMainCustomer;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.ui.InvoiceDelieverTypeSelectWindow;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements
        IValueSelectorListener {

    /**
     * Robust looks up patches for this class's methods through this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HotelOrderSubmitParam submitParam;
    // number of nights between arrival and departure
    int nightCount = 1;
    public int roomCount = 1;
    private int lastRoomCount = 1;
    private boolean arriveTimeSelected = false;
    private int maxCustomerCount = 4;
    private String tipText = "\u4e00\u5b9a";
    public int selectedArriveTimeIndex = -1;
    private int vouchType = 0;
    private int vouchStartIndex = 0;
    private int vouchEndIndex = 0;
    private ArrayList<View> customerViews = new ArrayList<View>();
    private HashMap<Integer, Integer> customerIndexMap = new HashMap<Integer, Integer>();
    private int selectedCustomerIndex = -1;

    public boolean isSubmitting = false;
    private boolean isFirstLoad = true;
    public List<DelieverTypeInfo> deliverTypeInfos;
    public String deliverTypeName;
    public boolean invoiceNeeded;
    public boolean invoiceEnabled;
    private boolean showInvoice = true;
    private MyElongInvoiceTitleEntity invoiceTitle;
    private MyElongInvoiceAddressEntity invoiceAddress;
    private CustomerInvoice customerInvoice;
    private BookedInvoiceDetail bookedInvoiceDetail = null;
    private int invoiceMode = 1;
    // time the page was created
    private long pageStartTime = 0L;
    private boolean invoiceWindowShown;
    private InvoiceDelieverTypeSelectWindow deliverTypeSelectWindow;
    private HotelCostWindow costWindow;
    private HotelFillinRoomWindow roomWindow;
    private int selectedRoomPosition = -1;
    private boolean needRefresh = false;
    private GenerateHotelOrderResp generateOrderResp;
    private GenerateHotelOrderResp lastGenerateOrderResp;
    private VerifyProductBeforeCreateOrderResp verifyProductResp;
    private Map<String, Object> extraParams;
    public HotelOrderHongBaoMaiDianFunction hongBaoMaiDianFunction;
    public ArrayList<String> specialRequests = new ArrayList<>();
    public String remark = "";
    private List<ProductInvoiceMainCustomer> productInvoiceMainCustomers;
    private Timer refreshTimer;
    private boolean isFirstResume = true;
    private boolean isPriceChanged = false;
    private boolean isSubmitted = false;
    public List<SpecialOption> specialOptions;
    String orderFrom = "";
    public boolean showPromotion = false;
    public boolean showUpgrade = false;
    String promotionId = "";
    String promotionName = "";

    private boolean isRecommendShown = false;
    private String cancelRuleText = "";
    private String vouchRuleText = "";
    private String prepayRuleText = "";

    private String arriveTimeText = "";

    private String customerNameText = "";

    private String phoneText = "";

    private String invoiceTitleText = "";

    private String invoiceAddressText = "";

    private String remarkText = "";

    private String couponText = "";

    private String totalPriceText = "";
    private PriceModelInfo priceModelInfo;

    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;

    private HotelOrderFillinInitValidateFunction initValidateFunction;

    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

    private HotelOrderFillinTicketFunction ticketFunction;

    private HotelOrderFillinTitleFunction titleFunction;

    private HotelOrderFillinPriceFunction priceFunction;

    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;

    private HotelOrderFillinAdditionFunction additionFunction;

    private HotelOrderFillinMoreServiceFunction moreServiceFunction;

    private HotelOrderFillinMileageFunction mileageFunction;

    private HotelOrderActivity thisActivity;

    private String extraInfo;

    public class ConnectChangeReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;

        ConnectChangeReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // If a Robust patch redirect is installed for this method, PatchProxy runs it and this
            // body is skipped. The same guard opens every method in this file.
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 17322, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            String action = intent.getAction();
            // Only connectivity changes are handled; other broadcasts are ignored.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action) == false) {
                return;
            }
            boolean isConnectivi = HotelOrderFillinUtils.isFullFunction();
            // When the network is back outside the special environment, a bargain price that has
            // not yet been verified is verified again.
            if (isConnectivi == true
                    && HotelEnvironmentUtils.isSpecialEnvironment(HotelOrderActivity.this) == false) {
                if (priceFunction != null && priceFunction.bargainVerified == false) {
                    verifyBargain();
                }
            }
        }
    }

    /**
     * Built with the no-argument constructor, this Handler uses the looper of the thread that
     * creates the activity. Message codes 0, 1, 2, 3 and 5 are dispatched, and any other code is
     * ignored.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17300, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Codes 0 to 2 go to the validation module and are dropped if it does not exist yet.
            if (msg.what == 0) {
                if (initValidateFunction != null) {
                    initValidateFunction.onGenerateOrderMessage(msg);
                }
            } else if (msg.what == 1) {
                if (initValidateFunction != null) {
                    initValidateFunction.onPaySuccess();
                }
            } else if (msg.what == 2) {
                if (initValidateFunction != null) {
                    initValidateFunction.onPayFail();
                }
            } else if (msg.what == 3) {
                titleFunction.showFeedbackPop();
            } else if (msg.what == 5) {
                if (upgradeRecommendFunction != null) {
                    upgradeRecommendFunction.showUpgradeRecommend();
                }
            }
        }
    };

    private HotelOrderDetainWindow.OrderDetainListen orderDetainListener = new HotelOrderDetainWindow.OrderDetainListen() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLeave(int type) {
            if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17309, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Leaving records the block event before going back.
            recordRetainBlockEvent(type);
            goBack();
        }

        @Override
        public void onStay(int type) {
            if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17310, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            recordRetainJumpEvent(type);
        }
    };
    private HotelOrderDetainWindowNew.OrderDetainListenNew orderDetainListenerNew = new HotelOrderDetainWindowNew.OrderDetainListenNew() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLeave(int type) {
            if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17311, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            recordRetainBlockEvent(type);
            goBack();
        }

        @Override
        public void onStay(int type) {
            if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17312, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            recordRetainJumpEvent(type);
            // Staying from type 2 in the new window also selects the large promotion.
            if (2 == type) {
                priceFunction.selectLargePromotion();
            }
        }
    };

    ConnectChangeReceiver connectChangeReceiver = new ConnectChangeReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17105, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        thisActivity = this;
        pageStartTime = System.currentTimeMillis();
        Intent intent = getIntent();
        // The param may arrive either as the object itself or as its JSON string. Any other type
        // leaves submitParam null, and the page closes below.
        Serializable serializable = intent
                .getSerializableExtra("HotelOrderSubmitParam");
        productInvoiceMainCustomers = (List<ProductInvoiceMainCustomer>) getIntent().getSerializableExtra(
                "productInvoiceMainCustomers");
        if (serializable instanceof HotelOrderSubmitParam) {
            submitParam = (HotelOrderSubmitParam) serializable;
        } else if (serializable instanceof String) {
            submitParam = JSONObject.parseObject((String) serializable,
                    HotelOrderSubmitParam.class);
        }
        // Passthrough info is taken before the validity check but under the same condition, so it
        // is only set for a usable param.
        if (submitParam != null && submitParam.RoomInfo != null) {
            setPassthroughInfo(submitParam.RoomInfo.getRatePlanInfo().getPassthroughInfo());
        }
        // Without a param or room info the page cannot be built. Block reason 1 is recorded and
        // the activity finishes before any module exists.
        if (submitParam == null || submitParam.RoomInfo == null) {
            recordBlockReasonEvent(1, "", "");
            finish();
            return;
        }
        // Only an empty search trace id is regenerated; an existing one is kept.
        if (StringUtils.isEmpty(submitParam.getSearchTraceID())) {
            submitParam.refreshSearchTraceID();
        }

        // Order matters here. Room and night counts are set before the modules are created, views
        // are bound before listeners, and data is requested last in refreshOrderState(0).
        initOrderParams();
        initFunctions(false);
        refreshFillinViews(false);
        bindClickListeners(false);
        refreshOrderState(0);

        recordOrderPageEvent();
        // The user-type event is recorded only for a positive orderNewOld.
        if (submitParam.orderNewOld > 0) {
            recordUserTypeEvent();
        }
        HotelOrderFillinMVTUtils.recordPageShow(this, submitParam);
    }

    private void startRefreshTimer(boolean isResume) {
        if (PatchProxy.proxy(new Object[]{new Byte(isResume ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17106, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any earlier timer is cancelled first, so at most one refresh timer runs. A disabled
        // experiment therefore also leaves none running.
        cancelRefreshTimer();
        if (!ABTUtils.isTianxieRefreshEnabled(this)) {
            return;
        }
        long interval = submitParam.getLimitingCondition() != null
                ? submitParam.getLimitingCondition().getRefreshIntervalTime()
                : 0L;
        // The limiting condition gives the interval in seconds. For 30, the first refresh comes
        // after 30000 ms when resuming and at once otherwise, then every 30000 ms. With no
        // condition, or an interval of 0 or less, no timer is made.
        long refreshDelay = isResume ? interval * 1000 : 0L;
        if (interval > 0) {
            // re-request the product periodically while the page is in the foreground
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17313, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The task runs on the Timer's own thread. Once the page is no longer resumed
                    // the task cancels its own timer, so refreshing only restarts through another
                    // startRefreshTimer call.
                    if (thisActivity.isResumed()) {
                        requestUniqueProduct(9);
                    } else {
                        cancelRefreshTimer();
                    }
                }
            }, refreshDelay, interval * 1000);
        }
    }

    private void cancelRefreshTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            // Clearing the field makes a second cancel a no-op and lets startRefreshTimer create a
            // fresh timer.
            refreshTimer = null;
        }
    }

    private void recordUserTypeEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        InfoEvent value = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", submitParam.orderNewOld);
        value.put("etinf", jsonObject);
        MVTTools.recordInfoEvent("hotelFillingOrderPage", "in-usertype", value);
    }

    private void recordOrderPageEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        InfoEvent value = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("price", submitParam.TotalPrice);
        jsonObject.put("hcty", submitParam.cityId);
        jsonObject.put("hid", submitParam.HotelId);
        jsonObject.put("scit", submitParam.ArriveDate);
        jsonObject.put("scot", submitParam.LeaveDate);
        jsonObject.put("rpid", submitParam.RatePlanID);
        jsonObject.put("rpnm", submitParam.roomTypeName);
        jsonObject.put("rpnum", submitParam.RoomCount);
        // rvt is 0 for prepay rooms; otherwise it is 1 when checkRoomValid() passes and 2 when it
        // fails.
        jsonObject.put("rvt", submitParam.RoomInfo.isPrepayRoom() ? 0 : checkRoomValid() ? 1 : 2);
        value.put("etinf", jsonObject);
        MVTTools.recordInfoEvent("hotelFillingOrderPage", "hotelFillingOrderPage", value);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // The validate timer is started on every onStart, not only on the first.
        customerInfoFunction.startValidateTimer();

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.ih_hotel_order_fillin);
    }

    private void initOrderParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        generateRequestId();
        submitParam.setTraceIdForOrder(HotelOrderFillinUtils.generateTraceId());
        submitParam.setIsNeedForceCreateRepeatOrder(false);

        int minCheckins = submitParam.RoomInfo.MinCheckInRooms;
        // More than 10 minimum rooms blocks booking. Error 9001 and block reason 2 are recorded
        // and the method returns, leaving roomCount and nightCount at 1, while onCreate still goes
        // on to build the modules.
        if (minCheckins > 10) {
            recordOrderErrorEvent("fillOperaFlow_bookingMaxRoomCountCheck_native", "9001", "", "");
            HotelOrderFillinUtils.showTipDialog(this, R.string.ih_hotel_fillin_minCheckin_over, true);
            recordBlockReasonEvent(2, "", "");
            return;
        }
        recordOrderErrorEvent("fillOperaFlow_bookingMaxRoomCountCheck_native", "0", "", "");
        // A minimum of 0 or less falls back to one room.
        this.roomCount = minCheckins > 0 ? minCheckins : 1;
        // The two special page types keep the room count from the incoming param. The default type
        // writes the computed count back, so submitParam.RoomCount and roomCount agree either way.
        if (isPageTypeOne()) {
            this.roomCount = submitParam.RoomCount;
        } else if (isPageTypeTwo()) {
            this.roomCount = submitParam.RoomCount;
        } else {
            submitParam.RoomCount = this.roomCount;
        }

        nightCount = DateTimeUtils.daysBetween(submitParam.LeaveDate, submitParam.ArriveDate);
        // A zero-day span between the dates is counted as one night.
        if (nightCount == 0) {
            nightCount = 1;
        }
        initMorePersonFlag();
    }

    private void initFunctions(boolean isRestored) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRestored ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17113, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // One PriceModelInfo is shared by the price, addition and mileage modules, so it has to
        // exist before they are created.
        priceModelInfo = new PriceModelInfo(this, submitParam.RoomInfo);
        submitOrderFunction = new HotelOrderFillinSubmitOrderFunction(this);
        customerInfoFunction = new HotelOrderFillinCustomerInfoFunction(this);
        titleFunction = new HotelOrderFillinTitleFunction(this);
        priceFunction = new HotelOrderFillinPriceFunction(this, submitParam, priceModelInfo);
        additionFunction = new HotelOrderFillinAdditionFunction(this, priceModelInfo);
        moreServiceFunction = new HotelOrderFillinMoreServiceFunction(this);
        initValidateFunction = new HotelOrderFillinInitValidateFunction(this, submitParam);
        // Ticket, upgrade and mileage modules exist only in full-function mode and are null
        // otherwise. The callers here check isFullFunction() before using them.
        if (HotelOrderFillinUtils.isFullFunction()) {
            ticketFunction = new HotelOrderFillinTicketFunction(this,
                    submitParam.RoomInfo.getIsHotelTicketProduct(),
                    submitParam.RoomInfo.getHotelTicketProduct(), submitParam);
            // On restore the upgrade module is not recreated, and the view and listener setup skip
            // it as well.
            if(!isRestored){
                upgradeRecommendFunction = new HotelOrderFillinUpgradeRecommendFunction(this);
            }
            mileageFunction = new HotelOrderFillinMileageFunction(this, priceModelInfo);
        } else {
            ticketFunction = null;
            upgradeRecommendFunction = null;
            mileageFunction = null;
        }
        initFunctionModules();
    }

    private void refreshFillinViews(boolean isRestored) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRestored ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17114, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Restored pages hide the online-payment instruction.
        if (isRestored) {
            findViewById(R.id.hotel_order_fillin_online_payment_instruction)
                    .setVisibility(View.GONE);
        }

        // Any exception during setup is reported and skips the remaining steps, including starting
        // the refresh timer.
        try {
            submitOrderFunction.bindViews(isRestored);
            customerInfoFunction.bindViews(isRestored);
            titleFunction.initViews(isRestored);
            priceFunction.findViews(isRestored);
            additionFunction.initViews(isRestored);
            moreServiceFunction.initViews(isRestored);
            initValidateFunction.onStepChanged(isRestored);
            if (HotelOrderFillinUtils.isFullFunction()) {
                ticketFunction.initViews(isRestored);
                if(!isRestored){
                    upgradeRecommendFunction.initViews(isRestored);
                }
                mileageFunction.initViews(isRestored);
            }
            updateCheckInNotice();
            updateLoginView(isRestored);
            refreshOrderView(true);

            // Packaged cancel insurance and price claim are preselected on the shared price model.
            if (submitParam.RoomInfo.isPackageCancelInsurance()) {
                additionFunction.updateCancelInsurance(false);
                priceModelInfo.setCheckCancelInsurance(true);
            }
            if (submitParam.RoomInfo.isPackagePriceClaim()) {
                priceModelInfo.setPriceClaimType(1);
            }

            // The timer starts only after the views are bound; with isResume true its first
            // refresh waits one full interval.
            startRefreshTimer(true);
            recordHotelIdEvent(submitParam.HotelId);
        } catch (Exception e) {
            LogWriter.reportException(e, 0);
        }
    }

    private void bindClickListeners(boolean isRestored) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRestored ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17115, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        submitOrderFunction.onResume();
        customerInfoFunction.bindListeners();
        titleFunction.setListeners();
        priceFunction.bindRuleTouchListener();
        additionFunction.setListeners();
        moreServiceFunction.setListeners();
        initValidateFunction.onStepStart();
        if (HotelOrderFillinUtils.isFullFunction()) {
            ticketFunction.setListeners();
            if(!isRestored){
                upgradeRecommendFunction.setListeners();
            }
            mileageFunction.setListeners();
        }
        View btn_pay = findViewById(R.id.hotelorder_fillin_next);
        // Clicks on these views go through an OnClickListenerAgent that wraps this activity.
        if (this instanceof View.OnClickListener) {
            btn_pay.setOnClickListener(new OnClickListenerAgent(this));
        } else btn_pay.setOnClickListener(this);
        View btn_room_detail = findViewById(R.id.hotel_order_detail_des);
        if (this instanceof View.OnClickListener) {
            btn_room_detail.setOnClickListener(new OnClickListenerAgent(this));
        } else btn_room_detail.setOnClickListener(this);
        // the room count can only be changed on the default page type
        if (isPageTypeOne() || isPageTypeTwo()) {
            findViewById(R.id.hotel_order_fillin_roomcount_arrow).setVisibility(View.GONE);
            findViewById(R.id.hotel_order_room_num_trigger).setClickable(false);
        } else {
            findViewById(R.id.hotel_order_fillin_roomcount_arrow).setVisibility(View.VISIBLE);
            View roomNumTrigger = findViewById(R.id.hotel_order_room_num_trigger);
            if (this instanceof View.OnClickListener) {
                roomNumTrigger.setOnClickListener(new OnClickListenerAgent(this));
            } else roomNumTrigger.setOnClickListener(this);
        }
        View line = findViewById(R.id.ll_no_house);
        if (this instanceof View.OnClickListener) {
            line.setOnClickListener(new OnClickListenerAgent(this));
        } else line.setOnClickListener(this);
        View unlogin_gotologin_button = findViewById(R.id.hotel_order_fillin_unlogin_gotologin_button);
        if (this instanceof View.OnClickListener) {
            unlogin_gotologin_button.setOnClickListener(new OnClickListenerAgent(this));
        } else unlogin_gotologin_button.setOnClickListener(this);
    }

    private void refreshOrderState(int state) {
        if (PatchProxy.proxy(new Object[]
                {
                    new Integer(state)
                }, this, changeQuickRedirect, false, 17116, new Class[]
                {
                    int.class
                }, void.class).isSupported)
        {
            return;
        }
        // State 0 is the first load; any other value means returning from another screen.
        boolean recoverFromOtherActivity = (state == 0) ? false : true;
        submitOrderFunction.onPause();
        customerInfoFunction.onVisibilityChanged(recoverFromOtherActivity);
        titleFunction.release();
        priceFunction.clearState();
        additionFunction.initData();
        moreServiceFunction.initData();
        boolean couponSlotFeasibility = true;
        JSONObject jsonObject = HotelConstants.cachedConfig;
        // On first load with the refresh experiment on and a cached config present, one product
        // request (8) replaces the verification, module refresh and rule request below.
        if (state == 0 && ABTUtils.isTianxieRefreshEnabled(this) && jsonObject != null) {
            requestUniqueProduct(8);
        } else {
            // Verification runs on first load or for state 2. Otherwise the coupon slot stays
            // feasible (true) for the rule request.
            if (!recoverFromOtherActivity
                    || state == 2) {
                couponSlotFeasibility = initValidateFunction.verifyIfNeeded();
            }
            if (HotelOrderFillinUtils.isFullFunction()) {
                ticketFunction.refresh();
                // The upgrade module is refreshed only on first load.
                if(!recoverFromOtherActivity){
                    upgradeRecommendFunction.refresh();
                }
                mileageFunction.refresh();
                verifyBargain();
            }
            requestVouchPrepayRule(couponSlotFeasibility);
        }

        // Prepay rooms also request the confirm type, whichever branch ran above.
        if (submitParam.RoomInfo.isPrepayRoom()){
            requestRoomConfirmType();
        }

        // The DMP log is uploaded on every call, for every state.
        uploadDmpLog(submitParam);

    }

    /**
     * Re-runs the validation and the optional modules, then requests the vouch/prepay rule.
     */
    private void refreshFunctions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean couponSlotFeasibility = initValidateFunction.verifyIfNeeded();
        if (HotelOrderFillinUtils.isFullFunction()) {
            ticketFunction.refresh();
            upgradeRecommendFunction.refresh();
            mileageFunction.refresh();
            verifyBargain();
        }
        requestVouchPrepayRule(couponSlotFeasibility);
    }
}
