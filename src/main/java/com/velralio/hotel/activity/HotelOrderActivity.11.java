package com.velralio.hotel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.fillin.HotelFillinRoomWindow;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinInitValidateFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMoreServiceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.EquityItem;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.ImportantInfo;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductInvoiceMainCustomer;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.router.facade.annotation.RouteNode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IValueSelectorListener {
    private HotelOrderFillinTicketFunction ticketFunction;
    private HotelOrderFillinTitleFunction titleFunction;
    private HotelOrderFillinPriceFunction priceFunction;
    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;
    private HotelOrderFillinAdditionFunction additionFunction;
    private HotelOrderFillinMoreServiceFunction moreServiceFunction;
    private HotelOrderFillinMileageFunction mileageFunction;
    private HotelOrderActivity activity;
    private HotelFillinRoomWindow roomWindow;
    private Map<String, Object> extraParams;
    private List<ProductInvoiceMainCustomer> invoiceCustomers;
    private Timer timer;
    private PriceModelInfo priceModelInfo;
    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;
    private HotelOrderFillinInitValidateFunction initValidateFunction;
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
    public HotelOrderSubmitParam submitParam;
    public List<DelieverTypeInfo> deliverTypes;
    public String selectedText;
    /**
     * bookingCount and roomCount start at 1. selectedIndex starts at -1 and is passed to
     * updateRoomInfo as is.
     */
    int bookingCount = 1;
    public int roomCount = 1;
    public int selectedIndex = -1;
    private int childCount = 0;
    public boolean needRefresh = false;
    private boolean invoiceRequired = false;
    public ArrayList<String> selectedItems = new ArrayList<>();
    public String confirmTip = "";
    /**
     * Created with the activity, so this field is never null in the shown code, even before
     * registration.
     */
    ConnectChangeReceiver connectChangeReceiver = new ConnectChangeReceiver();

    /**
     * No null guard, unlike the mileage accessors. priceModelInfo must be set before this is
     * called.
     */
    public boolean isAccidentInsuranceChecked() {
        return priceModelInfo.isCheckAccidentInsurance();
    }

    public String getAdditionProductText() {
        return additionFunction.getAdditionProductText();
    }

    public boolean isAdditionSelected() {
        return additionFunction.isAdditionSelected();
    }

    /**
     * The mileage accessors below fall back to false, "", null or 0 when mileageFunction is unset.
     * Callers of the list and fee getters must handle null.
     */
    public boolean isMileageEnabled() {
        if (mileageFunction != null)
            return mileageFunction.isMileageEnabled();

        return false;
    }

    public boolean isMileageUsed() {
        if (mileageFunction != null) {
            return mileageFunction.isMileageUsed();
        }
        return false;
    }

    public String getMileageText() {
        if (mileageFunction != null) {
            return mileageFunction.getMileageText();
        }
        return "";
    }

    /**
     * Returns null unless the booking product is enabled, even when submitParam.importantInfo is
     * set.
     */
    public ImportantInfo getImportantInfo() {
        if (isBookingProductEnabled()) {
            return submitParam.importantInfo;
        } else {
            return null;
        }
    }

    public boolean isHotelConstantEnabled() {
        return HotelConstants.fillinSwitch;
    }

    public boolean isInvoiceRequired() {
        return invoiceRequired;
    }

    public void setInvoiceRequired(boolean invoiceRequired) {
        this.invoiceRequired = invoiceRequired;
    }

    /**
     * Returns the customer name list from customerInfoFunction.
     */
    public List<String> getValidateErrors() {
        return customerInfoFunction.getCustomerNameList();
    }

    public String getCustomerInfoText() {
        return customerInfoFunction.getCustomerNamesText();
    }

    public void refreshTitleInfo() {
        titleFunction.updateRoomInfo(submitParam, selectedIndex, roomCount, childCount);
    }

    /**
     * Not null-guarded, unlike updatePriceParam below. priceFunction must already exist.
     */
    public void applyPriceParam(HotelOrderSubmitParam s) {
        priceFunction.fillBargainPrice(s);
    }

    public void updatePriceParam(HotelOrderSubmitParam s) {
        if (priceFunction != null)
            priceFunction.updateCtripPromotionAmount(s);
    }

    public boolean isHourRoomSelected() {
        // RoomInfo must be non-null. A true result also guarantees getHourRoomInfo() is non-null,
        // because both conditions must hold.
        return submitParam.RoomInfo.isHourRoom() && submitParam.RoomInfo.getHourRoomInfo() != null;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Hands out the live list, not a copy. Callers' changes affect this activity's state.
     */
    public ArrayList<String> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Replaces the reference. Later reads see the caller's list object.
     */
    public void setSelectedItems(ArrayList<String> selectedItems) {
        this.selectedItems = selectedItems;
    }

    // region 订单逻辑模块-网络逻辑
    private void registerConnectReceiver() {
        // The same action string is checked again in onReceive.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectChangeReceiver, filter);
    }

    private void unregisterConnectReceiver() {
        if (connectChangeReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. Swallowing it lets this run even if registerConnectReceiver never ran or
            // this method already ran once.
            try {
                unregisterReceiver(connectChangeReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fires on every connectivity broadcast. It re-verifies the bargain only when
     * refresh-on-reconnect is switched on, the network is reachable again, priceFunction exists
     * and no bargain has been applied yet. Repeated reconnects before isBargained turns true each
     * call verifyBargain again.
     */
    public class ConnectChangeReceiver extends BroadcastReceiver {

        ConnectChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                if (HotelOrderFillinUtils.isRefreshOnReconnectEnabled()) {
                    if (!HotelEnvironmentUtils.isNetworkUnavailable(HotelOrderActivity.this)) {
                        // isBargained is read directly on priceFunction, not through a getter.
                        if (priceFunction != null && !priceFunction.isBargained) {
                            verifyBargain();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a single request for the given product code, and the reply is parsed as a
     * StringResponse.
     */
    private void requestAdditionProductInfo(String productId) {
        JSONObject json = JSONInterfaceManager.getPostRequest();
        json.put("productCode", productId);
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(json);
        sendRequestOnce(requestOption, HotelAPI.getAdditionProductStaticInfo, StringResponse.class, false);
    }

    // endregion

    public AdditionProductItem getAdditionProductItem() {
        return priceFunction.findSeasonCardProduct();
    }

    public void refreshAdditionFee() {
        additionFunction.refreshAdditionFee();
    }

    public HotelOrderFee getAdditionFee() {
        return additionFunction.getAdditionFee();
    }

    public HotelOrderFee getAdditionTotalFee() {
        return additionFunction.getAdditionTotalFee();
    }

    public List<HotelOrderFee> getAdditionFeeList() {
        return additionFunction.getAdditionFeeList();
    }

    public String getOrderTips() {
        return confirmTip;
    }

    public PriceModelInfo getPriceModelInfo() {
        return priceModelInfo;
    }

    /**
     * Returns the stored response as is, or null when none has been set.
     */
    public GenerateHotelOrderResp getGenerateOrderResp() {
        if (lastGenerateOrderResp != null) {
            return lastGenerateOrderResp;
        }
        return null;
    }

    public void setGenerateOrderResp(GenerateHotelOrderResp lastGenerateOrderResp) {
        this.lastGenerateOrderResp = lastGenerateOrderResp;
    }

    public List<HotelOrderFee> getMoreServiceFeeList() {
        return mileageFunction != null ? mileageFunction.getMoreServiceFeeList() : null;
    }

    public HotelOrderFee getMileageFee() {
        return mileageFunction != null ? mileageFunction.getMileageFee() : null;
    }

    public void resetMileage() {
        if (mileageFunction != null)
            mileageFunction.resetMileage();
    }

    public void cancelMileage() {
        if (mileageFunction != null)
            mileageFunction.cancelMileage();
    }

    public void setMileageChecked(boolean checked) {
        if (mileageFunction != null)
            mileageFunction.setMileageChecked(checked);
    }

    public void confirmMileage() {
        if (mileageFunction != null)
            mileageFunction.confirmMileage();
    }

    public void reloadMileage() {
        if (mileageFunction != null) {
            mileageFunction.reloadMileage();
        }
    }

    public void updateMileageView() {
        if (mileageFunction != null) {
            mileageFunction.updateMileageView();
        }
    }

    public boolean hasEquityItems() {
        if (mileageFunction != null) {
            List<EquityItem> equityItems = mileageFunction.getEquityItems();
            return equityItems != null && equityItems.size() > 0;
        }

        return false;
    }

    private GenerateHotelOrderResp lastGenerateOrderResp;

    /**
     * Returns 0 without a priceFunction, which looks the same as a real total of zero.
     */
    public double getPriceTotal() {
        if (priceFunction != null) {
            return priceFunction.getPriceTotal();
        }
        return 0;
    }

    /**
     * Returns selectedText, which stays null until something assigns it.
     */
    public String getOrderNo() {
        return selectedText;
    }

    private boolean submitEnabled = true;

    public boolean isSubmitEnabled() {
        return submitEnabled;
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment. Passing null throws
     * NullPointerException.
     */
    public void setSubmitEnabled(Boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
    }

    public boolean isAdditionRequired() {
        return additionFunction != null ? additionFunction.isAdditionRequired() : false;
    }

    public int getAdditionCount() {
        return additionFunction != null ? additionFunction.getAdditionCount() : 0;
    }

    private boolean hasFillinData = false;

    private boolean isPriceClaimed = false;

    /**
     * setReady and isReady read and write the isPriceClaimed flag.
     */
    public void setReady(boolean b) {
        this.isPriceClaimed = b;
    }

    public boolean isReady() {
        return isPriceClaimed;
    }

    public void setHasFillinData(boolean hasData) {
        this.hasFillinData = hasData;
    }

    public boolean hasFillinData() {
        return hasFillinData;
    }

    String lastProductId = "";

    public String getRequestId() {
        return lastProductId;
    }

    /**
     * Each call makes a new random UUID. getRequestId returns "" until this has run once.
     */
    public void generateRequestId() {
        lastProductId = UUID.randomUUID().toString();
    }

    public List<HotelOrderFee> getMileageFeeList() {
        return mileageFunction != null ? mileageFunction.getMileageFeeList() : null;
    }

    public boolean isMileageSelected() {
        return mileageFunction != null ? mileageFunction.isMileageSelected() : false;
    }

    public void resetMileageFee() {
        if (mileageFunction != null) {
            mileageFunction.resetMileageFee();
        }
    }

    private String extraText;

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Shows the popup only for a non-empty description. Null or "" does nothing.
     */
    public void showShareDescription(String mHtShareDescription) {
        if (!StringUtils.isEmpty(mHtShareDescription)) {
            PopupWindowUtils.showPopup(this, R.layout.ih_hotel_rp_share_des, "分享说明", mHtShareDescription,
                    R.id.hotel_popup_center_close);
        }
    }

    public HotelOrderFee getMileageDiscount() {
        return mileageFunction != null ? mileageFunction.getMileageDiscount() : null;
    }

    public int getMileageCount() {
        return mileageFunction != null ? mileageFunction.getMileageCount() : 0;
    }

    String contactPhone = "";
    String companyId = "";
    private boolean isFirstLoad = false;

    public String getArriveDateText() {
        // Formats the arrival date without year or zero padding. March 5 becomes "3月5日".
        // submitParam must be non-null.
        return DateTimeUtils.formatDate("M月d日", submitParam.ArriveDate);
    }

    public String getArriveDateLabel(boolean shortDate) {
        return DateTimeUtils.getDateDesc(3, submitParam.ArriveDate, shortDate);
    }

    public String getTitleText2() {
        return titleFunction.getTitleText(submitParam);
    }

    public String getTitleTextWithFlag(boolean shortDate) {
        return titleFunction.getTitleTextWithFlag(submitParam, shortDate);
    }

    private String freeRoomId = "";

    public void refreshTicketFillinTime() {
        // Each refresh method stores the current time as "yyyy-MM-dd HH:mm:ss": 19 characters,
        // 24-hour clock, zero-padded fields. Each one overwrites only its own field.
        freeRoomId = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String mileageCode = "";

    public void refreshTitleFillinTime() {
        mileageCode = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String priceFillinTime = "";

    public void refreshPriceFillinTime() {
        priceFillinTime = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String upProductFlow = "";

    public void refreshUpgradeFillinTime() {
        upProductFlow = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String additionFillinTime = "";

    public void refreshAdditionFillinTime() {
        additionFillinTime = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String dialogTitle = "";

    public void refreshMoreServiceFillinTime() {
        dialogTitle = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String mileageFillinTime = "";

    public void refreshMileageFillinTime() {
        mileageFillinTime = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String customerFillinTime = "";

    public void refreshCustomerFillinTime() {
        customerFillinTime = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String arriveTimeTip = "";

    public void refreshValidateFillinTime() {
        arriveTimeTip = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String cancelRuleText = "";

    public void refreshSubmitFillinTime() {
        cancelRuleText = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * passthroughInfo is declared below. A method body may use a field declared later in the
     * class.
     */
    public void refreshOrderFillinTime() {
        passthroughInfo = HotelUtils.formatCalendar(DateTimeUtils.getCalendarInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    private String passthroughInfo = "";
}
