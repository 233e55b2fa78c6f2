package com.velralio.hotel.activity;
import android.graphics.Rect;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.fillin.HotelCostWindow;
import com.velralio.hotel.activity.fillin.HotelFillinRoomWindow;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.adapter.HotelRoomCountGridAdapter;
import com.velralio.hotel.adapter.PopupBottomSingleTextAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.AdditionInfo;
import com.velralio.hotel.entity.AttachRpPackInfo;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.GetProductPromotionInRoomNightReq;
import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.MileageOffsetDetails;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.ui.HotelOrderFillinRoomDetailPopUpWindow;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Order fill-in page. It keeps the room count in step with submitParam.RoomCount, issues the
 * promotion and confirm-type requests, and shows the room-count, room-detail and cost popups.
 */
@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
        implements IValueSelectorListener {

    /**
     * Static hook read by every PatchProxy.proxy call in this class. Nested listeners declare
     * their own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private HotelOrderFillinTicketFunction ticketFunction;
    private HotelOrderFillinTitleFunction titleFunction;
    private HotelOrderFillinPriceFunction priceFunction;
    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;
    private HotelOrderFillinAdditionFunction additionFunction;
    private HotelOrderFillinMileageFunction mileageFunction;
    private HotelCostWindow  costWindow;
    private HotelFillinRoomWindow fillinRoomWindow;
    private PriceModelInfo priceModelInfo;
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
    public HotelOrderSubmitParam submitParam;//提交订单参数
    public boolean allowDetain;
    /**
     * Starts at 1 and is always written together with submitParam.RoomCount by selectRoomOption
     * and setRoomCount.
     */
    public int roomCount=1;
    private boolean allowMorePerson = false;
    public int selectedIndex = -1;
    /**
     * Index of the chosen entry in the room options list. fromSource holds the previous index.
     */
    private int childCount = 0;
    private int fromSource = 0;
    /**
     * Starts at -1 and is sent as isShowOnTimeConfirm by buildPaymentJson.
     */
    private int fillinMode = -1;
    public boolean isSubmitting = false;
    private boolean roomCountEditable = true;
    public String confirmTip="";
    String lastProductId = "";
    public boolean needRefreshPrice = false;
    public boolean hasShownUpgradeTip = false;
    private String promotionDesc = "";
    private String cancelDesc = "";
    private String roomDesc = "";
    private String priceDesc = "";
    private String trackInfo = "";


    /**
     * 显示选房数量Popup
     *
     * @param startNum 起始数字
     * @param maxNum   最大数字，小于0或大于10时取10
     */
    private void showRoomCountPopup(int startNum, int maxNum) {
        // When a Robust patch claims this method, the patched code has already run and the body is
        // skipped. Every method below opens the same way.
        if (PatchProxy.proxy(new Object[]{startNum, maxNum}, this, changeQuickRedirect, false, 17133, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HotelUtils.hideSoftKeyboard(this);
        String listBookNumTip = getString(R.string.ih_hotel_fillin_select_roomnum_over);
        // The over-limit tip shows only when the booking limit is missing (0 or less) or above 10.
        // A limit from 1 to 10 clears it.
        if (submitParam.RoomInfo.getMaxBookingNum() > 0 && submitParam.RoomInfo.getMaxBookingNum() <= 10) {
            listBookNumTip = "";
        }

        List<RoomOption> roomOptions = submitParam.RoomInfo.getRoomOptions();
        // The option grid is used only when the feature is on and options exist. Otherwise a plain
        // numeric list is built.
        if (isHotelConstantEnabled() && roomOptions != null && roomOptions.size() > 0) {
            HotelRoomCountGridAdapter adapter = new HotelRoomCountGridAdapter(HotelOrderActivity.this, roomOptions);
            PopupWindowUtils.showGridPopup(this, 1, R.layout.ih_popup_roomcount_singlecheck_grid, getString(R.string.ih_select_roomnum), adapter, childCount, this, listBookNumTip, this);
        } else {
            int num = 1;
            // When only a single room is allowed, num stays 1 whatever maxNum is.
            if (!isSingleRoomOnly()) {
                // startNum must be at least 1, because entry i reads array[i + startNum - 1].
                // Examples: start 1, max 4 gives 4 entries, array[0..3]. Start 3, max -1 gives 10
                // - 3 + 1 = 8 entries, array[2..9]. Start 5, max 3 gives 1 entry. A start above 10
                // with no usable max gives an empty list.
                if (maxNum == 0 || (maxNum > 0 && maxNum < startNum)) {
                    num = 1;
                } else if (maxNum > 0 && maxNum <= 10) {
                    num = maxNum - startNum + 1;
                } else if (maxNum < 0 || maxNum > 10) {
                    num = 10 - startNum + 1;
                }
            }
            String[] array = getResources().getStringArray(R.array.ih_hotel_room_num);
            ArrayList<String> dataList = new ArrayList<String>();
            for (int i = 0; i < num; i++) {
                dataList.add(array[i + startNum - 1].trim());
            }
            PopupBottomSingleTextAdapter adapter = new PopupBottomSingleTextAdapter(HotelOrderActivity.this, dataList, submitParam.RoomInfo.VouchSet, submitParam.RoomInfo.MinCheckInRooms);
            PopupWindowUtils.showGridPopup(this, 1, R.layout.ih_popup_roomcount_singlecheck_grid, getString(R.string.ih_select_roomnum), adapter, childCount, this, listBookNumTip, this);
        }
    }

    /**
     * 选择第一个房间之后多房间
     */
    public void selectRoomOption(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 17135, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The old index is saved before childCount is overwritten.
        fromSource = childCount;
        childCount = index;
        int roomNum = 1;
        List<RoomOption> options = submitParam.RoomInfo.getRoomOptions();
        // If there are no options or the index is out of range, the count falls back to 1 room.
        if (options != null && options.size() > 0 && childCount < options.size()) {
            roomNum = options.get(childCount).getRoomNumber();
        }
        roomCount = roomNum;
        submitParam.RoomCount = roomNum;
        // Setting isSubmitting keeps this toast from repeating. setRoomCount checks the same flag,
        // so the tip shows once for either path.
        if (roomCount != 1 && !isSubmitting && (isSpecialProduct() ) && !isRoomCountTipDisabled()) {
            HotelUtils.showToast(this, R.string.ih_hotel_fillin_change_roomnum_tips, true);
            isSubmitting = true;
        }
        // roomCount and submitParam.RoomCount must be set before this point, because the request
        // and the view refreshes read them.
        requestVouchPrepayRule(true);
        refreshOrderView(false);
        customerInfoFunction.refreshCustomerRooms();
        titleFunction.showBreakfast(submitParam.RoomInfo.getBreakfastInfoToShow());
        if (ticketFunction != null) {
            ticketFunction.refreshTicketView();
        }
    }

    private boolean isSpecialProduct(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17136,new Class[0],Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return priceModelInfo.isSpecialProduct();
    }

    private void showRoomCountTip(String tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 17137, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout layoutTip = (LinearLayout) findViewById(R.id.hotel_order_fillin_roomcount_tip_layout);
        if (HotelUtils.isNotEmpty(tip)) {
            layoutTip.setVisibility(View.VISIBLE);
            TextView tipTV = (TextView) findViewById(R.id.hotel_order_fillin_roomcount_tip);
            tipTV.setText(tip);
        } else {
            layoutTip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置传递的房间数
     *
     * @param selectedIndex
     */
    public void setRoomCount(int selectedIndex) {
        if (PatchProxy.proxy(new Object[]{selectedIndex}, this, changeQuickRedirect, false, 17134, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The parameter is a room count, not a list index. The toast fires for any count other
        // than 1.
        if (selectedIndex != 1 && !isSubmitting && (isSpecialProduct() ) && !isRoomCountTipDisabled()) {
            HotelUtils.showToast(this, R.string.ih_hotel_fillin_change_roomnum_tips, true);
            isSubmitting = true;
        }
        roomCount = selectedIndex;
        submitParam.RoomCount = selectedIndex;

        // 如果房间数修改了 那么重新算优惠信息
        requestRoomNightPromotion(false, 1,true);

        refreshOrderView(false);
        customerInfoFunction.refreshCustomerRooms();
        if (ticketFunction != null) {
            ticketFunction.refreshTicketView();
        }
    }

    /**
     * 更新房间数布局（含门票数）
     */
    public void updateRoomCountText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The single-room layout uses a different string format, with an empty second argument.
        boolean shouldSingleRoom = HotelOrderFillinUtils.isSingleRoomDisplay(submitParam.RoomInfo, roomCount, childCount);

        //是否有门票
        String tipMsg = "";
        // The ticket suffix appears only for ticket products that have a ticket function and a
        // positive count. A count of 2 yields "(含2张门票)".
        if (submitParam.RoomInfo.getIsHotelTicketProduct() && null != ticketFunction) {
            int ticketCount = ticketFunction.getTicketCount(roomCount);
            if (ticketCount > 0) {
                tipMsg = "(含" + ticketCount + "张门票)";
            }
        }

        //房间数布局的更新
        TextView roomCountTV = (TextView) findViewById(R.id.hotel_order_fillin_roomcount);
        String roomCountDesc = getString(R.string.ih_hotel_order_room_count, roomCount);
        if (shouldSingleRoom) {
            roomCountDesc = getString(R.string.ih_roomnum, roomCount, "");
        }

        //拼接起来
        roomCountTV.setText(roomCountDesc + tipMsg);
    }

    /**
     * 获取快递费用
     */
    private double getDeliveryFee(CustomerInvoice tempInvoice) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tempInvoice},this,changeQuickRedirect,false,17139,new Class[]{CustomerInvoice.class},Double.TYPE);
        if(result.isSupported){
            return (Double) result.result;
        }
        // A fee is returned only for fee type 1 with a non-null amount and invoice type 0 or 2.
        // Every other case, a null invoice included, gives 0.
        if (tempInvoice != null) {
            if (tempInvoice.delieverFeeType == 1 && tempInvoice.delieverFeeAmount != null) {
                if (tempInvoice.getInvoiceType() == 0 || tempInvoice.getInvoiceType() == 2) {
                    return tempInvoice.delieverFeeAmount.doubleValue();
                }
            }
        }
        return 0;
    }

    /**
     * 支付详情
     */
    public JSONObject buildPaymentJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17140,new Class[0],JSONObject.class);
        if(result.isSupported){
            return (JSONObject) result.result;
        }
        JSONObject orderModel = new JSONObject();
        // paymentFlowType is always 0. The cancel rule is built from the activity's current room,
        // index and counts.
        orderModel.put("paymentFlowType", 0);
        orderModel.put("cancelRule", titleFunction.getNewCancelDesc(submitParam.RoomInfo, selectedIndex, roomCount, childCount));
        orderModel.put("isShowOnTimeConfirm", fillinMode);
        return orderModel;
    }

    public void showFillinRoomWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (submitParam == null || submitParam.RoomInfo == null) {
            return;
        }
        try {

            JSONObject orderModel = buildPaymentJson();


            // The window is given the top of the bottom layout as its height.
            int height = getBottomLayout().getTop();
            fillinRoomWindow = new HotelFillinRoomWindow(this, height);
            fillinRoomWindow.setRoomDetailData(submitParam, orderModel.toJSONString(), 0);
            View bgView = this.getWindow().getDecorView();
            // If the decor view sits at the top, the window is offset by the top of the visible
            // display frame, so it starts below the status bar area.
            if (bgView.getTop() == 0) {
                Rect rect = new Rect();
                bgView.getWindowVisibleDisplayFrame(rect);
                fillinRoomWindow.show(bgView, Gravity.TOP, 0, rect.top);
            } else {
                fillinRoomWindow.show(bgView, Gravity.TOP, 0, 0);
            }

        } catch (Exception e) {
            LogWriter.logException("HotelOrderActivity", "", e);
        }
    }

    /**
     * 房间详情
     *
     * @param type  显示类型
     */
    public void showRoomDetailWindow(Room room, String hName, int star, BigDecimal score, int type) {
        if (PatchProxy.proxy(new Object[]{room, hName, star, score, type}, this, changeQuickRedirect, false, 17142, new Class[]{Room.class, String.class, Integer.TYPE, BigDecimal.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This local object shadows the field. Only the dates come from the activity's own
        // submitParam.
        HotelOrderSubmitParam submitParam = new HotelOrderSubmitParam();
        submitParam.RoomInfo = room;
        submitParam.HotelName = hName;
        submitParam.commentScore = score;
        submitParam.star = star;
        submitParam.ArriveDate = this.submitParam.ArriveDate;
        submitParam.LeaveDate = this.submitParam.LeaveDate;

        // The payment JSON reflects the activity's current room and counts, not the room passed in
        // here.
        JSONObject orderModel = buildPaymentJson();

        HotelOrderFillinRoomDetailPopUpWindow roomPopUpWindow = new HotelOrderFillinRoomDetailPopUpWindow(this, -1, type);
        roomPopUpWindow.setRoomDetailData(submitParam, orderModel.toJSONString(), type);
        roomPopUpWindow.setSelectUpdateListener(new HotelOrderFillinRoomDetailPopUpWindow.SelectUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelectUpdate() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17315, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Message 5 is posted 500 ms later, and only when the upgrade recommend function
                // exists.
                if (upgradeRecommendFunction != null) {
                    Message message = new Message();
                    message.what = 5;
                    messageHandler.sendMessageDelayed(message, 500);
                }
            }
        });
        roomPopUpWindow.show(getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }


    /**
     * 支付信息
     */
    private void showCostWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (submitParam == null || submitParam.RoomInfo == null) {
            return;
        }
        try {
            // forCost is true, so this returns true only when the cost window was already open. A
            // second tap therefore closes it instead of reopening it. Any other open popup is
            // closed first.
            if (dismissPopups(false, false, true)) {
                return;
            }
            HotelOrderCostData costData = priceFunction.buildCostData(submitParam);
            int height = getBottomLayout().getTop();
            costWindow = new HotelCostWindow(this, height);
            costWindow.setCostData(costData);
            View bgView = this.getWindow().getDecorView();
            if (bgView.getTop() == 0) {
                Rect rect = new Rect();
                bgView.getWindowVisibleDisplayFrame(rect);
                costWindow.show(bgView, Gravity.TOP, 0, rect.top);
            } else {
                costWindow.show(bgView, Gravity.TOP, 0, 0);
            }
        } catch (Exception e) {
            LogWriter.logException("HotelOrderActivity", "", e);
        }
    }

    /**
     * Popups are closed in order: addition popup, fill-in room window, cost window. The method
     * returns true at the first closed popup whose flag is set, and the popups after it stay open.
     * While the activity is finishing, nothing is closed and the result is false.
     */
    private boolean dismissPopups(boolean forDialog, boolean forFillinRoom, boolean forCost) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(forDialog ? (byte) 1 : (byte) 0), new Byte(forFillinRoom ? (byte) 1 : (byte) 0), new Byte(forCost ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17144, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isFinishing()) {
            return false;
        }
        if (additionFunction != null && additionFunction.additionPopup != null && additionFunction.additionPopup.isShowing()) {
            additionFunction.additionPopup.dismiss();
            if (forDialog) {
                return true;
            }
        }
        if (fillinRoomWindow != null && fillinRoomWindow.isShowing()) {
            fillinRoomWindow.dismissWindow();
            if (forFillinRoom) {
                return true;
            }
        }
        if (costWindow != null && costWindow.isShowing()) {
            costWindow.dismissWindow();
            if (forCost) {
                return true;
            }
        }
        return false;
    }


    /**
     * 根据房间信息查询确认类型
     */
    private void requestRoomConfirmType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("payType", submitParam.RoomInfo.getPayType());
            object.put("ratePlanId", submitParam.RoomInfo.RatePlanId);
            object.put("sRoomTypeId", submitParam.RoomInfo.getRoomId());
            // Dates are sent as epoch milliseconds.
            object.put("checkOutDate", submitParam.LeaveDate.getTime());
            object.put("checkInDate", submitParam.ArriveDate.getTime());
            object.put("roomCount", submitParam.RoomCount);
        } catch (JSONException e) {
            LogWriter.logException("HotelOrderActivity", "", e);
        }
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(object);
        sendRequestOnce(requestOption, HotelAPI.checkRoomConfirmType, StringResponse.class, false);
    }

    /**
     * 请求间夜优惠信息
     */
    public void requestRoomNightPromotion(boolean isChecked, int controlTag, boolean isClickCashing) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(controlTag), new Byte(isClickCashing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17146, new Class[]{Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //初始化请求参数
        GetProductPromotionInRoomNightReq request = new GetProductPromotionInRoomNightReq();
        // 用户所在城市id
        request.setUserCityId(CityDataUtil.getCityIdByName(this, BDLocationManager.getInstance().locationCityName));
        request.setHotelCityName(submitParam.CityName);
        request.setHotelCityId(submitParam.cityId);
        request.setRoomNum(roomCount);
        request.setProductSelectRelationInfo(submitParam.RoomInfo.getSelectRelationInfo());

        // Both insurance flags stay false unless insurance is enabled and no hour room is
        // selected. Each flag also needs a prepay room or checkRoomValid().
        if (HotelOrderFillinUtils.isInsuranceEnabled() && !isHourRoomSelected()) {
            if (submitParam.RoomInfo.isCanCancelInsurance() && (submitParam.RoomInfo.isPrepayRoom() || checkRoomValid())) {
                request.setNeedInsurance(true);
            } else {
                request.setNeedInsurance(false);
            }

            if (submitParam.RoomInfo.getRatePlanInfo() != null && submitParam.RoomInfo.getRatePlanInfo().isAccidentInsurance() && (submitParam.RoomInfo.isPrepayRoom() || checkRoomValid())) {
                request.setAccidentInsurance(true);
            } else {
                request.setAccidentInsurance(false);
            }

        } else {
            request.setNeedInsurance(false);
            request.setAccidentInsurance(false);
        }


        request.setDayPrices(submitParam.RoomInfo.getDayPrices());

        request.setNewCancelType(submitParam.RoomInfo.getNewCancelType());
        request.setCancelRuleType(submitParam.RoomInfo.getCancelType());
        request.setCardNo(User.getInstance().getCardNo());
        request.setVouchMoneyType(HotelOrderFillinUtils.getVouchMoneyType(submitParam.RoomInfo, selectedIndex));
        double vouchNum = priceModelInfo.getVouchMoneyRMB(selectedIndex, roomCount);

        // The vouch amount is sent only when it is positive.
        if (vouchNum > 0) {
            request.setVouchMoneyRMB(new BigDecimal(vouchNum));
        }
        request.setAdditionInfo(buildAdditionInfo());
        request.setCtripPromotions(submitParam.RoomInfo.getCtripPromotions());
        request.setExpandForRoomNight(submitParam.RoomInfo.expandForRoomNight);
        request.setTcHotelGiftBagList(submitParam.tcHongBaoList);
        request.setPassthroughInfo(getExtraParams());
        request.setPayType(submitParam.RoomInfo.PayType);
        long tag = 0;

        // Mileage details are attached only when a mileage function exists and the travel integral
        // is above 0.
        if (mileageFunction != null && submitParam.RoomInfo.getRatePlanInfo() != null && submitParam.RoomInfo.getRatePlanInfo().getTravelIntegral() > 0){
            long sumAmount = submitParam.RoomInfo.getRatePlanInfo().getTravelIntegral();
            long cloudAmount = mileageFunction.getCloudUseAmount(0);
            MileageOffsetDetails details = new MileageOffsetDetails();
            details.setSelectStatus(priceModelInfo.isCheckMileangeToCash());
            details.setMileageSumAmount(sumAmount);
            details.setEntitleCloudUseAmount(cloudAmount);
            details.setSelectFreeRoom(isMileageEnabled());
            details.setType(submitParam.RoomInfo.getRatePlanInfo().getPersonalizedType());
            request.setMileageOffsetDetails(details);
        }
        if (mileageFunction != null && isMileageEnabled()){
            request.setSelectFreeRoom(isMileageEnabled());
            request.setCheckInDate(submitParam.ArriveDate.getTime());
        }
        // The tag is a bit set: 8 marks a cashing click and 16 marks mileage in use. Both together
        // give 24 (8 | 16). Neither gives 0.
        if (mileageFunction != null && isMileageUsed() && isClickCashing){
            tag = 24L;
        }else if (mileageFunction != null && isMileageUsed()){
            tag = 16L;
        }else if (isClickCashing){
            tag = 8L;
        }
        request.setControlTag(tag);
        request.setProductPromotions(submitParam.RoomInfo.getRatePlanInfo().getProductPromotions());
        request.setShowPromotionTypeList(priceModelInfo.getShowPromotionTypeList());
        if (submitParam.RoomInfo.getRatePlanInfo() != null) {
            request.setElongIntegralType(submitParam.RoomInfo.getRatePlanInfo().getElongIntegralType());
        }

        JSONObject object = (JSONObject) JSON.toJSON(request);
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(object);
        // controlTag travels as the request tag, separate from the bit set in the body.
        requestOption.setTag(controlTag);
        sendRequestOnce(requestOption, HotelAPI.getRoomNightPromotionInfo, StringResponse.class, isChecked);
        // This runs as soon as the request is sent, not when the response arrives.
        refreshMileageFillinTime();
    }
    /**
     * 组装附加信息
     */
    private AdditionInfo buildAdditionInfo() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17147,new Class[0],AdditionInfo.class);
        if(result.isSupported){
            return (AdditionInfo) result.result;
        }
        AdditionInfo additionInfo = new AdditionInfo();
        additionInfo.setmHotelId(submitParam.getHotelId());//酒店id
        additionInfo.setsHotelId(submitParam.RoomInfo.getSHotelID());//子酒店id
        additionInfo.setmRoomId(submitParam.RoomInfo.getMroomId());//主房型id
        additionInfo.setsRoomTypeId(submitParam.RoomInfo.getRoomId());//子房型id
        // Concatenating with "" turns the rate plan id into the string field.
        additionInfo.setRateplanId(submitParam.RoomInfo.getRatePlanId() + "");//产品id
        // Both dates use the yyyy-MM-dd pattern.
        String arrive = HotelUtils.formatDate("yyyy-MM-dd", submitParam.getArriveDate());
        String leave = HotelUtils.formatDate("yyyy-MM-dd", submitParam.getLeaveDate());
        additionInfo.setCheckInDate(arrive);
        additionInfo.setCheckOutDate(leave);
        additionInfo.setSupplierId(submitParam.RoomInfo.SupplierId);//供应商 id
        // The plan code and flag are filled only when a rate plan with attached pack info exists.
        // Otherwise they stay unset.
        if (submitParam.RoomInfo.getRatePlanInfo() != null && submitParam.RoomInfo.getRatePlanInfo().getAttachRpPackInfo() != null) {
            AttachRpPackInfo packInfo = submitParam.RoomInfo.getRatePlanInfo().getAttachRpPackInfo();
            additionInfo.setPlanCode(packInfo.getPlanCode());
            additionInfo.setRpFlag(packInfo.getAttachFlag());
        }
        return additionInfo;

    }
}
