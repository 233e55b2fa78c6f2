package com.velralio.hotel.activity;

import android.os.Message;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.fillin.HotelCostWindow;
import com.velralio.hotel.activity.fillin.HotelCustomerRoomUIEntity;
import com.velralio.hotel.activity.fillin.HotelFillinRoomWindow;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMoreServiceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.AreaCodeEntity;
import com.velralio.hotel.entity.BindGroup;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Insurance;
import com.velralio.hotel.entity.MyElongInvoiceAddressEntity;
import com.velralio.hotel.entity.MyElongInvoiceTitleEntity;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.ui.InvoiceDelieverTypeSelectWindow;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IValueSelectorListener {

    /**
     * Robust hot-patch entry. Each method first asks PatchProxy. When a patch supports the method,
     * its result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyElongInvoiceTitleEntity invoiceTitle;
    private MyElongInvoiceAddressEntity invoiceAddress;
    private CustomerInvoice customerInvoice;
    private boolean statusFlag;
    private InvoiceDelieverTypeSelectWindow deliverTypeWindow;
    private HotelOrderFillinPriceFunction priceFunction;
    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;
    private HotelOrderFillinAdditionFunction additionFunction;
    private HotelOrderFillinMoreServiceFunction moreServiceFunction;
    private HotelCostWindow costWindow;
    private HotelFillinRoomWindow fillinRoomWindow;
    private Map<String, Object> paramMap;
    private PriceModelInfo priceModelInfo;
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
    public HotelOrderSubmitParam submitParam;
    public String selectedText;
    public boolean flagK;
    public boolean allowDetain;
    public List<SpecialOption> specialOptions;
    private GenerateHotelOrderResp generateOrderResp;
    private GenerateHotelOrderResp lastGenerateOrderResp;
    private VerifyProductBeforeCreateOrderResp verifyProductResp;
    int currentStep = 1;
    public int roomCount = 1;
    private int personCount = 1;
    private boolean allowMorePerson = false;
    private int maxPersonWithoutConfirm = 4;
    private String confirmText = "一定";
    public int selectedIndex = -1;
    private int childCount = 0;
    private int roomIndex = 0;
    private int fromSource = 0;
    private ArrayList<View> highlightedViews = new ArrayList<>();
    private HashMap<Integer, Integer> roomSelectionMap = new HashMap<>();
    private int fillinMode = -1;
    public boolean isSubmitting = false;
    private boolean roomCountEditable = true;
    private boolean needInvoice = true;
    private BookedInvoiceDetail bookedInvoiceDetail = null;
    private int stayDays = 1;
    private long lastTimestamp = 0L;
    private int selectedRoomIndex = -1;
    private boolean invoiceRequired = false;
    private boolean submitEnabled = true;
    private boolean hasFillinData = false;
    private boolean dataChanged = false;

    String lastProductId = "";
    String contactPhone = "";
    private String extraText = "";

    /**
     * Records one "show-fuying" event with the names of the shown add-ons. It takes at most one
     * name from the insurance list (the first non-null entry) and the accident insurance name.
     * From addition products it takes names that are free, price-claim, of kind CouponKind, or the
     * one SeasonCardKind/SeasonCard50App pair. The event is recorded even when rep is null.
     */
    private void showFuyingInfo(ProductPromotionInRoomNightResp rep) {
        if (PatchProxy.proxy(new Object[]{rep}, this, changeQuickRedirect, false, 17203, new Class[]{ProductPromotionInRoomNightResp.class}, Void.TYPE).isSupported) {
            return;
        }
        List<String> fuyinglsit = new ArrayList<>();

        if (rep != null) {
            if (rep.getInsurances() != null) {
                if (rep.getInsurances().size() > 0) {
                    for (int i = 0; i < rep.getInsurances().size(); i++) {
                        Insurance listInsurances = (Insurance) rep.getInsurances().get(i);
                        if (listInsurances != null) {
                            fuyinglsit.add(listInsurances.getInsuranceName());
                            // Stops at the first non-null insurance; later entries are never
                            // listed.
                            break;
                        }
                    }
                }
            }


            if (rep.getAccidentInsurance() != null) {
                fuyinglsit.add(rep.getAccidentInsurance().getInsuranceName());
            }

            List<AdditionProductItem> additionProductList = rep.getAdditionProducts();
            if (additionProductList != null) {

                if (additionProductList.size() > 0) {
                    for (int i = 0; i < additionProductList.size(); i++) {
                        AdditionProductItem item = additionProductList.get(i);
                        if (item != null) {
                            if (item.isAdditionFree()) {
                                fuyinglsit.add(item.getProductShowName());
                            } else if (item.isAdditionPriceClaim()) {
                                fuyinglsit.add(item.getProductShowName());
                            } else if ("CouponKind".equals(item.getProductKindCode())) {
                                fuyinglsit.add(item.getProductShowName());
                            } else {
                                if ("SeasonCardKind".equals(item.getProductKindCode()) && "SeasonCard50App".equals(item.getProductCode())) {
                                    fuyinglsit.add(item.getProductShowName());
                                }
                            }
                        }
                    }
                }
            }
        }

        // With nothing collected, the list is sent as null rather than empty.
        if (fuyinglsit.size() == 0) {
            fuyinglsit = null;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject eventObj = new JSONObject();
        eventObj.put("fuyinglsit", fuyinglsit);
        infoEvent.put("etinf", eventObj);
        MVTTools.recordInfoEvent("hotelFillingOrderPage", "show-fuying", infoEvent);
    }

    //记录商户id
    private void recordHotelIdEvent(String hotelId) {
        if (PatchProxy.proxy(new Object[]{hotelId}, this, changeQuickRedirect, false, 17204, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded only when the id is non-empty and an hour room is selected.
        if (HotelUtils.isNotEmptyString(hotelId) && isHourRoomSelected()) {
            InfoEvent infoEvent = new InfoEvent();
            JSONObject eventObj = new JSONObject();
            eventObj.put("mhotelid", hotelId);
            infoEvent.put("etinf", eventObj);
            MVTTools.recordInfoEvent("hotelFillingOrderPage", "zhongdian-tianxie", infoEvent);
        }

    }

    /**
     * Rebuilds the whole fill-in page for pageType. The user's customers, phone, area code
     * selection, email and area code list are captured first, because the reset steps below clear
     * order state. They are put back only at the end.
     */
    public void refreshFillinPage(int pageType) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageType)}, this, changeQuickRedirect, false, 17205, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // 记录用户已填写的信息，重置后再恢复
        List<HotelCustomerRoomUIEntity> data = new ArrayList<>();
        // Copied into a new list, so the saved customers are independent of the list
        // collectCustomers returned.
        data.addAll(customerInfoFunction.collectCustomers());
        String phoneString = customerInfoFunction.getPhoneInput();
        int selectedAreaCodeIndex = customerInfoFunction.getAreaCodeIndex();
        String emailString = customerInfoFunction.getEmail();
        ArrayList<AreaCodeEntity> areaCodeEntityAreaCodeList = customerInfoFunction.getAreaCodes();
        // The order of these steps matters. resetRoomCount reads submitParam.RoomInfo and writes
        // RoomCount, which the functions built by initFunctions(true) then see. The addition
        // function is configured only after initFunctions(true) and before refreshOrderState.
        resetOrderState();
        resetRoomCount();
        initMorePersonFlag();
        initFunctions(true);
        refreshFillinViews(true);
        bindClickListeners(true);
        if (upgradeRecommendFunction != null) {
            // When the room's package already carries cancel insurance, the recommend type is not
            // passed on and insurance stays as it was. Recommend types 1 and 2 untick insurance.
            if (!submitParam.RoomInfo.isPackageCancelInsurance()) {
                int recommendType = upgradeRecommendFunction.getRecommendType();
                if (recommendType == 1 || recommendType == 2) {
                    additionFunction.setInsuranceSelected(false);
                }
                additionFunction.setRecommendType(recommendType);
            }
            // The cancel and no-guarantee display types are copied in every case, including
            // package-cancel-insurance rooms.
            int showCancelType = upgradeRecommendFunction.getShowCancelType();
            additionFunction.setShowCancelType(showCancelType);

            int showNoGuaranteeType = upgradeRecommendFunction.getShowNoGuaranteeType();
            additionFunction.setShowNoGuaranteeType(showNoGuaranteeType);
        }
        refreshOrderState(pageType);
        // Restored last, so the values the user typed survive everything reset above. The area
        // code list is handed back together with the saved index and phone.
        customerInfoFunction.restoreCustomers(data);
        customerInfoFunction.onAreaCodesLoaded(phoneString, areaCodeEntityAreaCodeList, selectedAreaCodeIndex, emailString);

    }

    /**
     * Clears all per-product and per-submit state so a new product can be filled in. RoomInfo,
     * RoomCount, contactPhone and lastProductId are not touched here. -1 marks "nothing selected"
     * for selectedIndex and fillinMode, and star is reset to -1 rather than 0.
     */
    private void resetOrderState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        generateOrderResp = null;
        verifyProductResp = null;
        specialOptions = null;
        selectedIndex = -1;
        roomIndex = 0;
        // New instances rather than clear(), so anything still holding the old list or map keeps
        // its old contents.
        highlightedViews = new ArrayList<>();
        roomSelectionMap = new HashMap<>();
        fillinMode = -1;
        isSubmitting = false;
        roomCountEditable = true;
        invoiceTitle = null;
        invoiceAddress = null;
        stayDays = 1;
        setSelectedItems((ArrayList) null);
        submitParam.ArriveTimeEarly = "";
        submitParam.ArriveTimeLate = "";
        submitParam.ArriveTimeLateShow = "";
        submitParam.setActivityType(0);
        submitParam.setBonusId("");
        submitParam.CancelDescription = "";
        submitParam.CashAmount = 0.0;
        submitParam.commonDirectDiscounts = null;
        submitParam.ConnectorEmail = "";
        submitParam.couponUsable = 0.0;
        submitParam.Currency = "";
        com.velralio.hotel.entity.CustomerInvoice = null;
        submitParam.setCityWhenBooking("");
        submitParam.setConnectorIdCard("");
        submitParam.derivativeType = 0;
        submitParam.DiscountPromotionInfo = null;
        submitParam.DistanceFromHotelWhenBooking = "";
        submitParam.setEhCouponActivityId("");
        submitParam.setExtraCouponItems(null);
        submitParam.feeAmount = null;
        submitParam.GuestType = "";
        submitParam.setHotelLatAndLong(null);
        submitParam.IsMaJiaProduct = false;
        submitParam.IsNeedInvoice = false;
        submitParam.IsPrimeRoom = false;
        submitParam.setIsNeedForceCreateRepeatOrder(false);
        submitParam.setIsrightNowArray(false);
        submitParam.setLatAndLonInfo(null);
        submitParam.MaJiaPolicyID = "";
        submitParam.NotesToElong = "";
        submitParam.NotesToHotel = "";
        submitParam.setOrderInsuranceInfo(null);
        submitParam.paymentFlowType = 0;
        submitParam.PayType = 0;
        submitParam.qunarArriveTime = null;
        submitParam.RatePlanID = 0;
        submitParam.RoomNight = 0;
        submitParam.RoomTypeId = "";
        submitParam.roomTypeName = "";
        submitParam.sceneryOrderInfo = null;
        submitParam.star = -1;
        submitParam.TotalPrice = 0;
        submitParam.TotalPriceRmb = 0;
        submitParam.VouchMoney = 0;
        submitParam.VouchSetType = 0;
        submitParam.setVouchMoneyType(0);
        needInvoice = true;
        submitParam.isNeedPreInvoice = false;
        bookedInvoiceDetail = null;
        // A fresh request id is generated last, after all fields are cleared.
        generateRequestId();
    }

    /**
     * Room count is re-derived from the room's limits. It falls back to 1 room and 0 children when
     * MinCheckInRooms is above 10, when MaxBookingNum is 0, or when a positive max is below the
     * min. Otherwise, a positive max below the current count resets the count to the min, or to 1
     * if the min is not positive. For example, min 2, max 5, current 7 gives 2, and min 3, max 2
     * gives 1. A count below the min is not raised (min 3, max 5, current 1 stays 1), and a
     * negative max skips both checks.
     */
    private void resetRoomCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int minRooms = submitParam.RoomInfo.MinCheckInRooms;
        int maxRooms = submitParam.RoomInfo.getMaxBookingNum();

        if (minRooms > 10 || maxRooms == 0 || (maxRooms > 0 && maxRooms < minRooms)) {
            roomCount = 1;
            childCount = 0;
        } else if (maxRooms > 0 && maxRooms < roomCount) {
            roomCount = (minRooms > 0) ? minRooms : 1;
            childCount = 0;
        }
        submitParam.RoomCount = roomCount;
        submitParam.GuestNames = null;
    }

    public void sendMessageDelayed(Message msg, long delayMills) {
        if (PatchProxy.proxy(new Object[]{msg, new Long(delayMills)}, this, changeQuickRedirect, false, 17208, new Class[]{Message.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        // A negative delay is clamped to 0, so the message is sent without delay.
        if (delayMills < 0)
            delayMills = 0;

        messageHandler.sendMessageDelayed(msg, delayMills);
    }

    public View getFunctionModuleLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17209, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return findViewById(R.id.hotel_fillin_function_module_layout);
    }

    public View getPromotionView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17210, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return findViewById(R.id.hotel_order_fillin_promotion);
    }

    public void refreshMoreService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped until the more-service function exists; specialOptions may be null after
        // resetOrderState.
        if (moreServiceFunction != null)
            moreServiceFunction.setSpecialOptions(specialOptions);
    }

    public View getBottomLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17212, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return findViewById(R.id.hotel_order_fillin_bottom_layout);
    }


    /**
     * 在请求头中加入渠道id后发送请求
     *
     * @param option  网络请求
     * @param api     API接口
     */
    public void requestWithChannel(RequestOption option, HotelAPI api, boolean authSid) {
        if (PatchProxy.proxy(new Object[]{option, api, new Byte(authSid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17213, new Class[]{RequestOption.class, HotelAPI.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The channel header is added to the caller's option object itself before sending.
        option.addHeader("channelId", HotelUtils.getChannelId());
        sendRequestOnce(option, api, StringResponse.class, authSid);
    }

    /**
     * 校验当前房型下的所选项和房间数是否有效
     */
    public boolean checkRoomValid() {
        Object localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17214, new Class[0], Boolean.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Boolean) ((PatchProxyResult) localObject).result).booleanValue();
        }
        return HotelOrderFillinUtils.checkRoomValid(submitParam.RoomInfo, selectedIndex, roomCount, childCount);
    }


    /**
     * 时租房使用，当前是否为clockroom: 并且选中的是即时房．
     */
    public boolean isHoldingTimeRightNow() {
        Object localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17215, new Class[0], Boolean.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Boolean) ((PatchProxyResult) localObject).result).booleanValue();
        }
        // selectedIndex must fall inside HoldingTimeOptions; -1 (no selection) and stale indexes
        // give false. The option must also have a non-empty ShowTime and the right-now flag.
        if (HotelOrderFillinUtils.isHoldingTimeRoom(submitParam.RoomInfo) && selectedIndex >= 0 && selectedIndex < submitParam.RoomInfo.HoldingTimeOptions.size()) {
            HoldingTimeItem holdingTimeItem = (HoldingTimeItem) submitParam.RoomInfo.HoldingTimeOptions.get(selectedIndex);
            if (StringUtils.isNotEmpty(holdingTimeItem.ShowTime) && holdingTimeItem.isIsrightNowArray()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAllowMorePerson() {
        return allowMorePerson;
    }

    /**
     * 提交前修正担保金额及促销参数。
     */
    public void adjustSubmitParam(HotelOrderSubmitParam param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 17216, new Class[]{HotelOrderSubmitParam.class}, Void.TYPE).isSupported) {
            return;
        }
        // Deposit amount, in priority order. A positive pay amount from the generated order always
        // wins. Otherwise a guaranteed booking (PayType 0, VouchSetType 8) adds the three
        // insurance prices: 300 + 20 + 0 + 5 = 325. PayType 1 replaces the deposit with the price
        // module's pay amount. A VouchMoney of 0 is left as is in both later branches.
        if (generateOrderResp != null && generateOrderResp.getPayAmount() > 0) {
            param.VouchMoney = generateOrderResp.getPayAmount();
        } else if (param.VouchMoney > 0 && param.PayType == 0 && param.VouchSetType == 8) {
            // 担保金额加上保险金额
            param.VouchMoney = param.VouchMoney + priceModelInfo.getCancelInsuranceSelectPrice()
                    + priceModelInfo.getElongCancelInsuranceSelectPrice()
                    + priceModelInfo.getAccidentInsuranceSelectPrice();
        } else if (param.VouchMoney > 0 && param.PayType == 1) {
            param.VouchMoney = getPayAmountValue();
        }

        // Continue-action type 1 submits without group-product promotions or shown promotion
        // types, whatever was selected.
        if (param.getContinueInfo() != null && param.getContinueInfo().getActionType() == 1) {
            param.setGroupProductUsePromotions(null);
            param.setShowPromotionTypeList(null);
        }
    }

    /**
     * Overwrites any earlier value for the same key. The map is replaced with an empty one by
     * resetOrderState.
     */
    public void putRoomSelection(int from, int to) {
        if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 17217, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        roomSelectionMap.put(from, to);
    }

    public int getRoomCount() {
        return roomCount;
    }

    public int getBookingCount() {
        return currentStep;
    }

    public int getRoomSelectCount() {
        return childCount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    public int getPageIndex() {
        return personCount;
    }

    public boolean isHuaZhuMember() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17218, new Class[0], Boolean.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Boolean) ((PatchProxyResult) localObject).result).booleanValue();
        }
        return submitParam.RoomInfo.isHuaZhuBoTaoNewMember();
    }

    public boolean isBoTaoProduct() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17219, new Class[0], Boolean.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Boolean) ((PatchProxyResult) localObject).result).booleanValue();
        }
        // Both a non-null product and its isBoTao121Product flag are required.
        if (submitParam.RoomInfo.getBoTao121Product() != null && submitParam.RoomInfo.getBoTao121Product().isBoTao121Product) {
            return true;
        }

        return false;
    }

    public boolean isBindGroup() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17220, new Class[0], Boolean.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Boolean) ((PatchProxyResult) localObject).result).booleanValue();
        }
        // True only with the feature switch on, a group present, a group id above 0 and the bind
        // flag set.
        if (HotelOrderFillinUtils.isFeatureEnabled() && submitParam.RoomInfo.getGroup() != null) {
            BindGroup bindGroup = submitParam.RoomInfo.getGroup();
            if (bindGroup.getGroupID() > 0 && bindGroup.isIsBind()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the group id even when the feature switch is off or the group is unbound; 0 when
     * there is no group.
     */
    public int getGroupId() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17221, new Class[0], Integer.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Integer) ((PatchProxyResult) localObject).result).intValue();
        }
        if (submitParam.RoomInfo.getGroup() != null) {
            return submitParam.RoomInfo.getGroup().getGroupID();
        }
        return 0;
    }

    public boolean needEnName() {
        return submitParam.RoomInfo.NeedEnName;
    }

    /**
     * Taken from the price module, which also supplies the deposit for PayType 1 in
     * adjustSubmitParam.
     */
    public double getPayAmountValue() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17222, new Class[0], Double.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Double) ((PatchProxyResult) localObject).result).doubleValue();
        }
        return priceFunction.getPayAmount();
    }

    public double getRoomPriceValue() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17223, new Class[0], Double.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Double) ((PatchProxyResult) localObject).result).doubleValue();
        }
        return priceFunction.getRoomPrice(submitParam);
    }

    public boolean canRecommendProduct() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17224, new Class[0], Boolean.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Boolean) ((PatchProxyResult) localObject).result).booleanValue();
        }
        return submitParam.RoomInfo.isCanRecommendProduct();
    }

    public HotelOrderSubmitParam getSubmitParam() {
        return submitParam;
    }

    public void setPriceSwitch(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17225, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        priceFunction.setPriceSwitch(isChecked);
    }

    public int getStayDays() {
        return stayDays;
    }


    /**
     * Always false while the feature switch is off, whatever pageType holds.
     */
    public boolean isPageTypeOne() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17226, new Class[0], Boolean.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Boolean) ((PatchProxyResult) localObject).result).booleanValue();
        }
        if (HotelOrderFillinUtils.isFeatureEnabled()) {
            return submitParam.pageType == 1;
        }
        return false;
    }

    /**
     * Always false while the feature switch is off, whatever pageType holds.
     */
    public boolean isPageTypeTwo() {
        PatchProxyResult localObject = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17227, new Class[0], Boolean.TYPE);
        if (((PatchProxyResult) localObject).isSupported) {
            return ((Boolean) ((PatchProxyResult) localObject).result).booleanValue();
        }
        if (HotelOrderFillinUtils.isFeatureEnabled()) {
            return submitParam.pageType == 2;
        }
        return false;
    }

    public boolean hasUpgradeFunction() {
        return upgradeRecommendFunction != null;
    }

    /**
     * Precondition: hasUpgradeFunction() is true. The upgrade getters below dereference
     * upgradeRecommendFunction directly.
     */
    public int getUpgradeCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17228, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return upgradeRecommendFunction.getUpgradeCount();
    }

    public int getUpgradeOption() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17229, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return upgradeRecommendFunction.getUpgradeOption();
    }

    public int getUpgradeLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17230, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return upgradeRecommendFunction.getUpgradeLevel();
    }

    public Room getUpgradeRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17231, new Class[0], Room.class);
        if (result.isSupported) {
            return (Room) result.result;
        }
        return upgradeRecommendFunction.getUpgradeRoom();
    }

    public Room getRecommendRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17232, new Class[0], Room.class);
        if (result.isSupported) {
            return (Room) result.result;
        }
        return upgradeRecommendFunction.getRecommendRoom();
    }

    public double getUpgradePrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17233, new Class[0], Double.TYPE);
        if (result.isSupported) {
            return (Double) result.result;
        }
        return upgradeRecommendFunction.getUpgradePrice();
    }

    public boolean isBookingProductEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17234, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return submitParam.RoomInfo.isBookingProduct();
    }

    public boolean isAdditionEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17235, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return additionFunction.isAdditionEnabled();
    }

    public boolean isCancelInsuranceChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17236, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return priceModelInfo.isCheckCancelInsurance();
    }

    public String getAdditionText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17237, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return additionFunction.getAdditionText();
    }

    public boolean isAdditionFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17238, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return additionFunction.isAdditionFlag();
    }

    /**
     * The eLong cancel insurance counts only while the addition flag is set; otherwise false
     * regardless of the price model.
     */
    public boolean isElongCancelInsuranceChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17239, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isAdditionFlag()) {
            return priceModelInfo.isCheckElongCancelInsurance();
        }
        return false;
    }

    public String getAdditionTip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17240, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return additionFunction.getAdditionTip();
    }


}
