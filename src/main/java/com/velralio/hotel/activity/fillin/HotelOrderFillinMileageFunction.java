package com.velralio.hotel.activity.fillin;

import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.entity.EquityItem;
import com.velralio.hotel.entity.GivingMileage;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.MileageOffset;
import com.velralio.hotel.entity.PriceModelInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单填写页，里程（积分）抵扣区: the travel integral the room offers, the entitlements from
 * the entitlement cloud and whether the user takes the mileage offset.
 */
public class HotelOrderFillinMileageFunction extends HotelOrderFillinFunctionModel {

    private PriceModelInfo priceModel;
    private List<EntitlementCloudInfo> entitlementCloudInfo;
    private String entitlementTitle = "";
    private List<EquityItem> equityItems;
    private GivingMileage giveMileage;
    private String mileagePromotionDetail = "";
    /** The user's choice, and the choice last confirmed. */
    private boolean mileageChecked = false;
    private boolean mileageConfirmed = false;
    private boolean dataReady = false;

    public HotelOrderFillinMileageFunction(HotelOrderActivity activity, PriceModelInfo priceModel) {
        super(activity);
        this.priceModel = priceModel;
    }

    public void initViews(boolean isRestored) {
    }

    public void setListeners() {
    }

    /** New room data: the mileage data must be loaded again before it is used. */
    public void refresh() {
        dataReady = false;
    }

    /** The travel integral of the booked room (0 without a rate plan). */
    private long getTravelIntegral() {
        return activity.submitParam.RoomInfo.getRatePlanInfo() == null ? 0
                : activity.submitParam.RoomInfo.getRatePlanInfo().getTravelIntegral();
    }

    /** The integral taken from the entitlement cloud: the room's integral once confirmed. */
    public long getCloudUseAmount(long defaultAmount) {
        return mileageConfirmed ? getTravelIntegral() : defaultAmount;
    }

    public void fillMileageInfo(HotelOrderSubmitParam param) {
        param.setGiveMileage(giveMileage);
        if (mileageConfirmed && getTravelIntegral() > 0) {
            MileageOffset offset = com.alibaba.fastjson.JSON.parseObject(
                    "{\"offsetDetailList\":[" + getTravelIntegral() + "]}", MileageOffset.class,
                    com.alibaba.fastjson.parser.Feature.SupportNonPublicField);
            param.setMileageOffset(offset);
        } else {
            param.setMileageOffset(null);
        }
    }

    public void setMileagePromotionDetail(String detail) {
        mileagePromotionDetail = detail == null ? "" : detail;
    }

    public void setGiveMileage(GivingMileage giveMileage) {
        this.giveMileage = giveMileage;
    }

    public boolean hasSelectedEntitlement() {
        return mileageConfirmed;
    }

    public void setEntitlementCloudInfo(List<EntitlementCloudInfo> info, String title) {
        entitlementCloudInfo = info;
        entitlementTitle = title == null ? "" : title;
        equityItems = null;
        if (info != null && !info.isEmpty()) {
            equityItems = new ArrayList<EquityItem>();
            for (EntitlementCloudInfo item : info) {
                if (item != null) {
                    equityItems.add(com.alibaba.fastjson.JSON.toJavaObject(
                            (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(item), EquityItem.class));
                }
            }
        }
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    /** Mileage can be used when the room offers travel integral. */
    public boolean isMileageEnabled() {
        return getTravelIntegral() > 0;
    }

    public boolean isMileageUsed() {
        return mileageConfirmed && isMileageEnabled();
    }

    public String getMileageText() {
        if (!isMileageEnabled()) {
            return "";
        }
        return isMileageUsed() ? entitlementTitle + mileagePromotionDetail : mileagePromotionDetail;
    }

    public List<HotelOrderFee> getMoreServiceFeeList() {
        return getMileageFeeList();
    }

    /** The mileage offset as a fee row, null when it is not used. */
    public HotelOrderFee getMileageFee() {
        if (!isMileageUsed()) {
            return null;
        }
        HotelOrderFee fee = new HotelOrderFee();
        fee.title = entitlementTitle;
        fee.amountOnly = getTravelIntegral();
        fee.amount = String.valueOf(getTravelIntegral());
        return fee;
    }

    public void resetMileage() {
        mileageChecked = false;
        mileageConfirmed = false;
    }

    /** Drops the unconfirmed choice. */
    public void cancelMileage() {
        mileageChecked = mileageConfirmed;
    }

    public void setMileageChecked(boolean checked) {
        mileageChecked = checked && isMileageEnabled();
    }

    public void confirmMileage() {
        mileageConfirmed = mileageChecked;
        activity.requestVouchPrepayRule(true);
    }

    /** Asks again for the rule, which brings the entitlements back. */
    public void reloadMileage() {
        dataReady = false;
        activity.requestVouchPrepayRule(true);
    }

    public void updateMileageView() {
        activity.refreshOrderView(false);
    }

    public List<EquityItem> getEquityItems() {
        return equityItems;
    }

    public List<HotelOrderFee> getMileageFeeList() {
        HotelOrderFee fee = getMileageFee();
        if (fee == null) {
            return null;
        }
        List<HotelOrderFee> list = new ArrayList<HotelOrderFee>();
        list.add(fee);
        return list;
    }

    public boolean isMileageSelected() {
        return mileageChecked;
    }

    public void resetMileageFee() {
        mileageConfirmed = false;
    }

    /** The offset as a discount row, null when it is not used. */
    public HotelOrderFee getMileageDiscount() {
        return getMileageFee();
    }

    public int getMileageCount() {
        return isMileageUsed() ? 1 : 0;
    }
}
