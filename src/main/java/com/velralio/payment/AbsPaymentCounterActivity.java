/*
 * Runs a payment counter screen: it reads order and payment parameters from the launching Intent,
 * copies them into a PaymentDataBus, and hands the pay-method flow to a PaymentServiceController
 * that shares that bus. initConfirmButton reads paymentDataBus, so initLocalData (Intent, then
 * subclass setBizType, then data bus) must run before initContentView, which builds the layout,
 * device snapshot, header, confirm button, controller and subclass styling. requestServerData then
 * loads bank card types and starts submitPayment. Network responses pass through onTaskPost to
 * processTask and the controller. Results from launched activities are routed by counterPayType.
 */
package com.velralio.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.adapter.PaymentDetailAdapter;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.broadcast.BatteryReceiver;
import com.velralio.payment.customview.CountDownInfoRevisionLayout;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.dialogutil.IPayChinaAirErrorListener;
import com.velralio.payment.dialogutil.IPayErrorListener;
import com.velralio.payment.dialogutil.PaymentDialogUtil;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.Device;
import com.velralio.payment.entity.GetPayProdsByOrderIdV2Resp;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.paymethod.wxapi.WeiXinPayUtil;
import com.velralio.payment.paymethod.wxapi.WeiXinSharePayReceiver;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.DeviceInfoUtil;
import com.velralio.payment.utils.ForwardPaymentCounterUtils;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must implement setBizType. It runs after the Intent extras are read and before
 * initDataBus copies bizType into the bus.
 */
public abstract class AbsPaymentCounterActivity extends BaseNetActivity<IResponse<?>> {

    /**
     * Read by the PatchProxy.proxy guard at the top of most methods. When a guard reports
     * isSupported, the body is skipped, and value-returning methods return the patched result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The field initializer is true, but getIntentData overwrites it with a default of false.
     * Without the "isCanback" extra, back() therefore shows the confirm dialog instead of leaving.
     */
    protected boolean isCanback = true;

    /**
     * Message for the back confirm dialog; back() replaces an empty value with the
     * payment_view_order string.
     */
    protected String backConfirmContent = null;

    protected static final String TAG = "AbsPaymentCounterActivity";

    protected String hotelName;

    /**
     * resolveGetTokenData may replace notifyUrl and tradeToken, and it then pushes the new values
     * to the data bus.
     */
    protected String orderId, notifyUrl, tradeToken, productId;

    /**
     * Comes from the "productCodeKey" extra. When counterPayType is 1, it picks the pay method to
     * forward to, and it decides whether activity results go straight back to the caller.
     */
    protected String productCode;
    private String companyCode;

    /**
     * Both the Intent path and the token-response path round this through PaymentUtil.roundPrice
     * before storing it.
     */
    protected double totalPrice;

    /**
     * Stays -1 until the subclass's setBizType assigns it.
     */
    protected int bizType = -1;

    protected int payFrom = 0;

    protected PaymentDataBus paymentDataBus;

    protected String weiXinProductName;

    protected TextView title;

    protected TextView payment_order_totalprice;
    protected TextView payment_order_totalprice_tag;
    protected ImageView emergencySwitch;
    protected TextView emergencyView;
    protected View emergencyContaniner;

    protected TextView foot1;
    protected TextView foot2;

    protected TextView footerSpecial;
    protected TextView footerTitle;

    /**
     * Given to the controller as its submit button. Clicking it starts payWithSelectedMethod.
     */
    protected AndroidLWavesTextView confirmPay;
    private PaymentServiceController paymentServiceController;
    public WeiXinSharePayReceiver receiver;
    private CountDownInfoRevisionLayout countDownInfoLayout;
    private RelativeLayout paymentDetailRel;
    private PaymentDetailAdapter paymentDetailAdapter;
    private ListView paymentDetailListView;
    private ImageView paymentDetailHeaderItemImg;
    private RelativeLayout paymentDetailHeaderItem;
    private BatteryReceiver batteryReceiver;

    /**
     * Defaults to -1. initDataBus divides it by 1000 and truncates to int: 90500 becomes 90, and
     * -1 becomes 0 because -0.001 truncates to 0.
     */
    protected long countDownTime;
    protected String countDownDesc;
    private boolean pointSelected;
    protected int cancelingCoverage;

    /**
     * From the "payType" extra, default 0. With 0 the controller handles activity results. With 1
     * the activity forwards to the method matching productCode. With 2 the activity returns every
     * result to its caller unchanged.
     */
    protected int counterPayType = 0;
    /**
     * Only processTask sets this, and nothing in this class clears it, so the forward happens at
     * most once per activity instance.
     */
    private boolean frontPayFlag;//标记是否已选取默认支付方式，防止刷新重复进入

    @Override
    public void initLocalData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31269, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        getIntentData();
        setBizType();
        initDataBus();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadContentView();
        initDeviceInfo();
        initHeader();
        initConfirmButton();
        initServiceController();
        refreshBusinessViewStyle();
        //埋点
        recordPaymentShowInfo(bizType);

    }

    /**
     * Records a "paymentPage" info event whose custom params object holds only "businesstype" =
     * bizType, stored under PaymentConstants.KEY_CUSTOM_PARAMS.
     */
    private void recordPaymentShowInfo(int bizType) {
        if (PatchProxy.proxy(new Object[]{new Integer(bizType)}, this, changeQuickRedirect, false, 31271, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject custom_params = new JSONObject();//埋点内容
        custom_params.put("businesstype", bizType);
        HashMap<String, Object> map = new HashMap<>();

        map.put(PaymentConstants.KEY_CUSTOM_PARAMS, custom_params);
        PaymentCountlyUtils.recordInfoEvent("paymentPage", "paymentPage", map);

    }

    /**
     * Fills the Device snapshot once, at content-view time. This class gives the device to the bus
     * only from the battery callback, which also writes the SOC level.
     */
    private void initDeviceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        device = new Device();
        device.type = 2;
        device.no = DeviceInfoUtil.getDeviceId(this);
        device.Client_NO = DeviceInfoUtil.getDeviceId(this);
        device.OS_NAME = OS_NAME;
        device.OS_Ver = DeviceInfoUtil.getSystemVersion();
        device.IS_ROOT = DeviceInfoUtil.isDeviceRooted() ;
        // Integer division by 1024 and then a cast. For example, 3221225472 becomes 3145728.
        device.Free_RAM = (int) (DeviceInfoUtil.getAvailableMemory(this)/1024L);
        device.APP_AMT = DeviceInfoUtil.getInstalledPackageCount(this);
        device.imei = DeviceInfoUtil.getDeviceIdentifier(this);
        device.iccid = DeviceInfoUtil.getBlankDeviceInfoAlt(this);
        device.imsi = DeviceInfoUtil.getBlankDeviceInfo(this);
        device.Screen_Size = String.valueOf(DeviceInfoUtil.getScreenResolution(this));
        device.ip = DeviceInfoUtil.getLocalIpAddress();
        device.System_Timezone = DeviceInfoUtil.getTimeZoneName();
        device.System_Time = DeviceInfoUtil.getCurrentTime();
        device.System_Date = DeviceInfoUtil.getCurrentDate();

        // The callback captures the outer device and paymentDataBus fields. onDestroy unregisters
        // this receiver.
        batteryReceiver= new BatteryReceiver(new BatteryReceiver.BatteryReceiveListener(){

            @Override
            public void onBatteryLevelChanged(float level) {
                if (PatchProxy.proxy(new Object[]{new Float(level)}, this, changeQuickRedirect, false, 31308, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                device.SOC = level;
                paymentDataBus.device = device;

            }

        });
        DeviceInfoUtil.registerBatteryReceiver(this,batteryReceiver);

    }

    /**
     * 获取到支付方式列表后，跳转支付
     *
     * @param info PaymentSortInfo
     */
    private void unifyCashierLogic(PaymentSortInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 31273, new Class[]{PaymentSortInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (counterPayType == 1) {
            ForwardPaymentCounterUtils.getInstance().forwardPayment(counterPayType, productCode, this, paymentDataBus, info);
        }
    }

    /**
     * 支付结果处理
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    private void unifyCashResultLogic(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 31274, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (counterPayType) {
            case 0:
                paymentServiceController.onActivityResult(requestCode, resultCode, data);
                break;
            case 1: {
                if (TextUtils.isEmpty(productCode)) {
                    paymentServiceController.onActivityResult(requestCode, resultCode, data);
                } else {//指定了支付方式时，直接返回支付结果
                    setResult(resultCode, data);
                    finish();
                }
            }
            break;
            case 2: {
                setResult(resultCode, data);
                finish();
            }
            break;
        }
    }

    /**
     * Missing extras give null strings, a price of 0, counterPayType 0, isCanback false,
     * pointSelected false and a countdown of -1.
     */
    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        hotelName = intent.getStringExtra("hotelName");
        weiXinProductName = intent.getStringExtra("weiXinProductName");
        totalPrice = intent.getDoubleExtra("totalPrice", 0);
        // Rounds right after reading, so the field and the bus never hold the unrounded Intent
        // value.
        totalPrice = PaymentUtil.roundPrice(totalPrice);
        notifyUrl = intent.getStringExtra("notifyUrl");
        tradeToken = intent.getStringExtra("tradeToken");
        isCanback = intent.getBooleanExtra("isCanback", false);
        backConfirmContent = intent.getStringExtra("backConfirmContent");
        productId = intent.getStringExtra("productId");
        productCode = intent.getStringExtra("productCodeKey");
        counterPayType = intent.getIntExtra("payType", 0);
        cancelingCoverage = intent.getIntExtra("bundle_key_4_canceling_coverage", 0);
        pointSelected = intent.getBooleanExtra("bundle_key_4_point_selected", false);
        countDownTime = intent.getLongExtra("bundle_key_4_countdown_time", -1L);
        countDownDesc = intent.getStringExtra("bundle_key_4_countdown_desc");
        companyCode = intent.getStringExtra("bundle_key_4_companycode");
    }

    /**
     * Copies the Intent fields and the subclass's bizType into a new bus, which the controller and
     * the battery callback later share.
     */
    private void initDataBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paymentDataBus = new PaymentDataBus();
        paymentDataBus.setBizType(bizType);
        paymentDataBus.setNotifyUrl(notifyUrl);
        paymentDataBus.setTradeToken(tradeToken);
        paymentDataBus.setOrderId(orderId);
        paymentDataBus.setProductId(productId);
        paymentDataBus.setTotalPrice(totalPrice);
        paymentDataBus.setHotelName(hotelName);
        paymentDataBus.setWeiXinProductName(weiXinProductName);
        paymentDataBus.cancelingCoverage = cancelingCoverage;
        paymentDataBus.pointSelected = pointSelected;
        paymentDataBus.countDownDesc = countDownDesc;
        // Dividing by a float and casting truncates toward zero. Any value under 1000, including
        // the default -1, yields 0 and hides the countdown in initConfirmButton.
        paymentDataBus.countDownTime = (int) (countDownTime / 1000f);
        // Read straight from the Intent and not kept in a field. It is rounded the same way as
        // totalPrice.
        double caPayAmount = getIntent().getDoubleExtra("caPayAmount", 0.00);
        caPayAmount = PaymentUtil.roundPrice(caPayAmount);
        paymentDataBus.setCaPayAmount(caPayAmount);
        paymentDataBus.companyCode = companyCode;
    }

    /**
     * Pushes the analytics switch to PaymentConfig before the layout is set.
     */
    private void loadContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String countlySwitch = PaymentCountlyUtils.getCountlySwitch();
        PaymentConfig.setCountlySwitch(countlySwitch);
        setContentView(R.layout.pm_payment_counter_mvt_new_create);
    }

    /**
     * The call order is initFacades, then setSubmitButton with confirmPay, then initViews.
     * requestServerData's callback calls this again if the controller is null.
     */
    private void initServiceController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paymentServiceController = new PaymentServiceController(this, paymentDataBus);
        paymentServiceController.initFacades();
        paymentServiceController.setSubmitButton(confirmPay);
        paymentServiceController.initViews();
    }

    @Override
    public void requestServerData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            SupportBankUtil.loadBankCardTypesFromCache(this, new SupportBankUtil.OnSupprotBankCallbackListener() {
                @Override
                public void onBankCardTypesLoaded(List<BankCardTypeInfo> bankCardTypeInfos) {
                    if (PatchProxy.proxy(new Object[]{bankCardTypeInfos}, this, changeQuickRedirect, false, 31309, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 1.加载缓存的银行数据，拿不到才跟服务器请求，
                    if (bankCardTypeInfos == null || bankCardTypeInfos.size() <= 0 || paymentDataBus == null) {
                        SupportBankUtil.requestSupportBankList(AbsPaymentCounterActivity.this);
                    } else {
                        paymentDataBus.bankCardTypeInfos = bankCardTypeInfos;
                    }
                    // 2.处理支付流程
                    if (paymentServiceController == null) {
                        initServiceController();
                    }
                    // 3.第一次进入页面获取列表信息，刷新
                    paymentServiceController.submitPayment();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The null check tolerates layouts that have no payment_head_title view.
     */
    private void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        title = (TextView) findViewById(R.id.payment_head_title);
        if (title != null) {
            title.setText(getString(R.string.payment_order_pay));
        }
    }

    /**
     * Finds the confirm button and countdown views and inflates the detail header item without a
     * parent. It then registers this activity, wrapped in OnClickListenerAgent, as the click
     * listener for the header image, the detail container and the confirm button.
     */
    private void initConfirmButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmPay = (AndroidLWavesTextView) findViewById(R.id.payment_counter_next);
        countDownInfoLayout = (CountDownInfoRevisionLayout) findViewById(R.id.ll_count_down_info);

        paymentDetailRel = (RelativeLayout) findViewById(R.id.payment_detail_list_view_rel);
        paymentDetailListView = (ListView) findViewById(R.id.payment_detail_list_view);
        paymentDetailHeaderItem = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.pm_payment_detail_header_item, null);
        paymentDetailHeaderItemImg = (ImageView) paymentDetailHeaderItem.findViewById(R.id.payment_detail_header_item_img);

        if (this instanceof View.OnClickListener) {
            paymentDetailHeaderItemImg.setOnClickListener(new OnClickListenerAgent(this));
            paymentDetailRel.setOnClickListener(new OnClickListenerAgent(this));
            confirmPay.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            paymentDetailHeaderItemImg.setOnClickListener(this);
            paymentDetailRel.setOnClickListener(this);
            confirmPay.setOnClickListener(this);
        }
        // Starts disabled, and nothing in this class enables it again.
        confirmPay.setEnabled(false);
        confirmPay.setVisibility(View.VISIBLE);

        // Stores the countdown layout on the bus so that bus holders can reach it.
        paymentDataBus.countDownInfoLayout = countDownInfoLayout;

        // The converted value from initDataBus decides visibility. For example, 90 shows a 90-unit
        // countdown, and 0 hides the layout.
        if (paymentDataBus.countDownTime > 0) {
            countDownInfoLayout.setVisibility(View.VISIBLE);
            countDownInfoLayout.setCountDownTime(paymentDataBus.countDownTime);
            countDownInfoLayout.startCountDown();
        } else {
            countDownInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        PaymentCountlyUtils.recordPageShow("paymentPage", getClass().getSimpleName());
        PayMethodUtil.recordPageInfo("paymentPage", paymentDataBus);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31283, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isWindowLocked()) {
            return;
        }
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.payment_counter_next) {
            // Passes true to payWithSelectedMethod.
            paymentServiceController.payWithSelectedMethod(true);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onTaskPost(ElongRequest loader, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{loader, response}, this, changeQuickRedirect, false, 31284, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        processTask(loader, response);
        super.onTaskPost(loader, response);
    }

    /**
     * Every response goes to the controller first, which may fill list4ApiPaySortMethods. The
     * forward to productCode's method happens only for counterPayType 1, a non-empty productCode,
     * a non-empty list and frontPayFlag still false.
     */
    public void processTask(ElongRequest loader, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{loader, response}, this, changeQuickRedirect, false, 31285, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        paymentServiceController.handleResponse(loader, response);
        //获取支付方式列表后，跳转到支付方式列表里指定的支付方式
        if (counterPayType == 1 && !TextUtils.isEmpty(productCode)
                && paymentDataBus.list4ApiPaySortMethods != null
                && paymentDataBus.list4ApiPaySortMethods.size() > 0) {
            for (PaymentSortInfo info : paymentDataBus.list4ApiPaySortMethods) {
                // The first matching entry wins. Null entries are skipped, and the break stops the
                // scan after forwarding.
                if (info != null && !frontPayFlag && info.productCode.equals(productCode)) {
                    unifyCashierLogic(info);
                    frontPayFlag = true;
                    break;
                }
            }
        }
    }

    /**
     * Formats the bus total with MathUtils.formatAmount, prefixes a currency symbol and a space,
     * and labels it "订单总价". It reads the bus, not the totalPrice field.
     */
    public void setPriceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPriceData("\uffe5 "
                + MathUtils.formatAmount(paymentDataBus.getTotalPrice()), "订单总价");
    }


    /**
     * Delegates to the controller's setBusinessText. Public so that subclasses can show other
     * price text.
     */
    public void setPriceData(String priceSum, String priceDesc) {
        if (PatchProxy.proxy(new Object[]{priceSum, priceDesc}, this, changeQuickRedirect, false, 31287, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        paymentServiceController.setBusinessText(priceSum, priceDesc);
    }


    /**
     * 弹dialog提示trade token获取失败接口
     */
    public void tryRequestBefundTokenPopDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PaymentUtil.showConfirmDialog(this,
                getString(R.string.payment_try_get_trade_token), new IHttpErrorConfirmListener() {
                    @Override
                    public void onHttpErrorConfirm(ElongRequest loader) {
                        if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, 31310, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        tryRequestBefundToken();
                    }

                    @Override
                    public void onHttpContinue(ElongRequest loader) {
                    }
                }, true);
    }

    /**
     * 如果获取trade token接口失败就调用此接口
     */
    public void tryRequestBefundToken() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 31289, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        unifyCashResultLogic(requestCode, resultCode, data);
    }

    /**
     * 解析获取到的notifyUrl、tradeNo等数据
     */
    public void resolveGetTokenData(JSONObject jsonObject) {

        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 31290, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PaymentUtil.isEmpty(jsonObject)) {
            tryRequestBefundTokenPopDialog();
            return;
        } else {
            if (jsonObject.containsKey("notifyUrl")) {
                notifyUrl = jsonObject.getString("notifyUrl");
            }
            if (jsonObject.containsKey("tradeNo")) {
                tradeToken = jsonObject.getString("tradeNo");
            }
            if (jsonObject.containsKey("totalPrice")) {
                totalPrice = jsonObject.getDoubleValue("totalPrice");
                totalPrice = PaymentUtil.roundPrice(totalPrice);
                // The bus total must be updated before setPriceInfo, which reads the bus and not
                // the field.
                paymentDataBus.setTotalPrice(totalPrice);
            }
            setPriceInfo();
            // Written after the key checks, so the bus gets either the new value or the one it
            // already had.
            paymentDataBus.setNotifyUrl(notifyUrl);
            paymentDataBus.setTradeToken(tradeToken);
            if (jsonObject.containsKey("subOrderList")) {
                JSONArray subOrderList = jsonObject.getJSONArray("subOrderList");
                if (subOrderList != null && subOrderList.size() > 0) {
                    // The fastjson array is turned back into a string and parsed with Gson.
                    // Sub-orders are set only when the array is non-empty.
                    List<SubOrderDetail> listSubOrderDetail = getListPersonByGson(subOrderList.toString());
                    paymentDataBus.setSubOrderDetails(listSubOrderDetail);
                }
            }
        }
        // 再开启支付方式状态机流程
        paymentServiceController.reloadPayMethods();
    }

    /**
     * Parses a JSON array string into a List of SubOrderDetail with a Gson TypeToken. The initial
     * ArrayList is replaced by the parse result.
     */
    public List<SubOrderDetail> getListPersonByGson(String object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 31291, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<SubOrderDetail> dataList = new ArrayList<SubOrderDetail>();
        Gson gson = new Gson();
        dataList = gson.fromJson(object, new TypeToken<List<SubOrderDetail>>() {
        }.getType());
        return dataList;
    }

    /**
     * Patchable wrapper around isSupportCA, which defaults to true.
     */
    public boolean supportCA() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31292, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isSupportCA();
    }

    /**
     * Patchable wrapper around isUseHongbaoFormCA, which defaults to false.
     */
    public boolean useHongbaoFormCA() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31293, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isUseHongbaoFormCA();
    }

    public boolean isSupportCA() {
        return true;
    }

    public boolean isUseHongbaoFormCA() {
        return false;
    }

    /**
     * 初始业务区域View
     */
    public void processBusinessView(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 31294, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        if (object instanceof java.util.Map) {
            HashMap<String, View> maps = (HashMap<String, View>) object;
            initBizView(maps);
            setPriceInfo();
        }
    }

    /**
     * 获取指定支付方式对象
     */
    public PaymentSortInfo getPaymentSortInfo(String response, String productCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response, productCode}, this, changeQuickRedirect, false, 31295, new Class[]{String.class, String.class}, PaymentSortInfo.class);
        if (result.isSupported) {
            return (PaymentSortInfo) result.result;
        }
        try {
            GetPayProdsByOrderIdV2Resp orderIdV2Resp = JSON.parseObject(response, GetPayProdsByOrderIdV2Resp.class);
            if ((!PaymentUtil.isEmpty(orderIdV2Resp)) && (!PaymentUtil.isEmpty(orderIdV2Resp.paymentSortInfos))) {

                for (PaymentSortInfo paymentSortInfo : orderIdV2Resp.paymentSortInfos) {
                    if (paymentSortInfo.productCode.equals(productCode)) {
                        return paymentSortInfo;
                    }
                }
            }
        } catch (Exception e) {
            PaymentUtil.showInfo(this, "获取支付方式有误,请重新获取", true);
        }
        return null;
    }

    /**
     * A null list returns at once. The balance check runs before the price is copied, and then
     * every entry's totalPrice is set to the given value.
     */
    public void setTotalPrice(List<PaymentSortInfo> list, double totalPrice) {
        if (PatchProxy.proxy(new Object[]{list, new Double(totalPrice)}, this, changeQuickRedirect, false, 31296, new Class[]{List.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (list == null) {
            return;
        }
        //通通宝余额不足时取消默认选中
        selectTongTongBao(list, totalPrice);
        if (!PaymentUtil.isEmpty(list)) {
            for (int i = 0, size = list.size(); i < size; i++) {
                list.get(i).totalPrice = totalPrice;
            }
        }
    }


    /**
     * Clears defaultCheckFlag on the first entry with productCode "2100" whose balance is below
     * totalPrice. For example, balance 50 against 80 unchecks it, while balance 100 leaves it
     * checked and the scan continues.
     */
    public void selectTongTongBao(final List<PaymentSortInfo> list, final double totalPrice) {
        if (PatchProxy.proxy(new Object[]{list, new Double(totalPrice)}, this, changeQuickRedirect, false, 31297, new Class[]{List.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (!PaymentUtil.isEmpty(list)) {
            for (int i = 0, size = list.size(); i < size; i++) {
                if (list.get(i).productCode
                        .equals("2100")
                        && list.get(i).getBalance() < totalPrice) {
                    list.get(i).defaultCheckFlag = false;
                    break;
                }
            }
        }
    }

    /**
     * Only delegates to the setPaymentCallback hook.
     */
    public void gotoSeeOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPaymentCallback();
    }

    /**
     * Always returns null.
     */
    @Deprecated
    public Intent getCAPasswordResetActivityIntent(Context context) {
        return null;
    }

    @Deprecated
    public Class<?> getCreditCardPayActivity() {
        return null;
    }


    /**
     * Must assign bizType. initLocalData calls it between reading the Intent and building the bus.
     */
    public abstract void setBizType();

    /**
     * Style hook; empty by default. refreshBusinessViewStyle calls it first, then setButtonStyle,
     * setFootViewStyle and setCustomStyle.
     */
    public void setTitleStyle() {
    }

    public void setButtonStyle() {
    }

    public void setFootViewStyle() {
    }

    /**
     * 特殊订单需要定制View 重写改方法即可
     */
    public void setCustomStyle() {
    }

    /**
     * Hook run by gotoSeeOrderInfo; empty here.
     */
    public void setPaymentCallback() {
    }

    /**
     * Defaults to false; subclasses may override it.
     */
    public boolean showOrderDetailView() {
        return false;
    }

    /**
     * Binds each flagged view to its field with a cast. Keys missing from the map leave the
     * earlier field value unchanged.
     */
    private void initBizView(Map<String, View> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 31299, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PaymentUtil.isEmpty(map) || map.size() == 0) {
            return;
        }
        if (map.containsKey("addview_flag_foot1")) {
            foot1 = (TextView) map.get("addview_flag_foot1");
        }
        if (map.containsKey("addview_flag_foot2")) {
            foot2 = (TextView) map.get("addview_flag_foot2");
        }

        if (map.containsKey("addview_flag_emergency_view")) {
            emergencyView = (TextView) map.get("addview_flag_emergency_view");
        }
        if (map.containsKey("addview_flag_emergency_switch")) {
            emergencySwitch = (ImageView) map.get("addview_flag_emergency_switch");
        }
        if (map.containsKey("addview_flag_emergency_contaniner")) {
            emergencyContaniner = map.get("addview_flag_emergency_contaniner");
        }

        if (map.containsKey("addview_flag_order_totalprice")) {
            payment_order_totalprice = (TextView) map.get("addview_flag_order_totalprice");
        }

        if (map.containsKey("addview_flag_order_totalprice_tag")) {
            payment_order_totalprice_tag = (TextView) map.get("addview_flag_order_totalprice_tag");
        }

        if (map.containsKey("addview_flag_foot_special")) {
            footerSpecial = (TextView) map.get("addview_flag_foot_special");
        }
        if (map.containsKey("addview_flag_foot_title")) {
            footerTitle = (TextView) map.get("addview_flag_foot_title");
        }
    }

    /**
     * Runs the four style hooks in a fixed order after the controller is built, so the hooks can
     * assume views and controller exist.
     */
    private void refreshBusinessViewStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleStyle();
        setButtonStyle();
        setFootViewStyle();
        setCustomStyle();
    }

    /**
     * 支付流程
     */
    public void businessPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paymentDataBus.thirdPayFacade.requestCheckOrder(paymentDataBus, paymentServiceController.getSelectedSortInfo());
    }

    /**
     * 放弃支付回退按钮
     */
    @Override
    public void back() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isCanback) {
            super.back();
        } else {

            if (StringUtils.isEmpty(backConfirmContent)) {
                backConfirmContent = this.getString(R.string.payment_view_order);
            }
            PaymentUtil.showChoiceDialog(this,
                    getString(R.string.payment_pay_fillin_order_back),
                    backConfirmContent,
                    getString(R.string.payment_goon_pay), new IHttpErrorConfirmListener() {
                        @Override
                        public void onHttpErrorConfirm(ElongRequest task) {
                            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31311, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // 查看订单
                            // 埋点添加
                            PaymentCountlyUtils.recordClickEvent("paymentPage", "back_checkorder");
                            Intent intent = new Intent();
                            intent.putExtra("bundlekey_pay_back_forward_key", true);
                            setResult(RESULT_CANCELED, intent);
                            finish();
                        }

                        @Override
                        public void onHttpContinue(ElongRequest task) {
                        }
                    });
        }
    }

    // --------处理支付流程的相关方法---------------
    public PaymentServiceController getPaymentServiceController() {
        return paymentServiceController;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 31303, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (paymentServiceController.handleKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the bus and then the controller, and nulls both. After this, methods that use
     * either field cannot be called.
     */
    private void releaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paymentDataBus.releaseData();
        paymentServiceController.release();
        paymentServiceController = null;
        paymentDataBus = null;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WeiXinPayUtil.unregisterSharePayReceiver(this);
        DeviceInfoUtil.unregisterBatteryReceiver(this,batteryReceiver);
        paymentServiceController.unregisterCodeReceiver();
        releaseData();
        countDownInfoLayout.stopCountDown();
        countDownInfoLayout = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 31306, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31307, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);

        paymentServiceController.reloadPayMethods();
    }

    /**
     * Empty hook for subclasses.
     */
    public void btnAbnormalCallBack(String title) {

    }

    /**
     * 支付接口返回错误时弹出错误框并返回 true；按钮点击交给 errorListener。
     */
    public boolean payResponseIsError(JSONObject jsonObject, IPayErrorListener errorListener,
                                      IPayChinaAirErrorListener chinaAirErrorListener) {
        if (jsonObject == null) {
            PaymentDialogUtil.showPayError(this, getString(R.string.payment_unknown_error),
                    getString(R.string.payment_confirm), null, null, null, errorListener);
            return true;
        }
        if (!jsonObject.getBooleanValue("IsError")) {
            return false;
        }
        String message = jsonObject.getString("ErrorMessage");
        PaymentDialogUtil.showPayError(this, PaymentUtil.isEmpty(message) ? getString(R.string.payment_unknown_error) : message,
                getString(R.string.payment_confirm), null, null, null, errorListener);
        return true;
    }


    /**
     * An instance field initializer, so it is set before initDeviceInfo runs, even though it is
     * declared last.
     */
    private final String OS_NAME = "android";
    /**
     * Created in initDeviceInfo. The battery callback keeps writing its SOC level.
     */
    private Device device;
}
