package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.fillin.HotelOrderDetainWindow;
import com.velralio.hotel.activity.fillin.HotelOrderDetainWindowNew;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinInitValidateFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMoreServiceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.fillin.HotelOrderHongBaoMaiDianFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.LastPageDataEntity;
import com.velralio.hotel.entity.ModelInfo;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.ui.InvoiceDelieverTypeSelectWindow;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 确认订单页
 */
@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements
        IValueSelectorListener {

    /**
     * Robust hot-patch hook. In every method, when PatchProxy reports isSupported, an installed
     * patch has handled the call and the original body is skipped. For boolean methods, the
     * patch's result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private InvoiceDelieverTypeSelectWindow invoiceDelieverTypeWindow; //发票快递选择弹窗

    private HotelOrderFillinTitleFunction titleFunction;
    private HotelOrderFillinAdditionFunction additionFunction;
    private HotelOrderFillinMoreServiceFunction moreServiceFunction;
    private Timer refreshTimer;
    private PriceModelInfo priceModelInfo;
    private HotelOrderFillinInitValidateFunction initValidateFunction;
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
    public HotelOrderSubmitParam submitParam;
    public List<DelieverTypeInfo> delieverTypes;
    public String selectedText;
    public boolean pageFlag;
    public boolean allowDetain;//是否允许拦截弹窗
    public HotelOrderHongBaoMaiDianFunction hongBaoFunction;


    private GenerateHotelOrderResp generateOrderResp;

    int currentStep = 1;
    public int roomCount = 1;
    public int selectedIndex = -1;
    private int childCount = 0;
    public boolean isSubmitting = false;

    //发票
    private boolean needInvoice = true;
    private BookedInvoiceDetail bookedInvoiceDetail = null;

    private long pageStartTime = 0;

    // 是否拿到价格保护的价格
    private boolean isPriceClaimed = false;
    String lastProductId = "";

    public boolean hasLoginPrompt = false;
    public boolean isChanged = false;

    private boolean isFirstLoad = false;

    private String dialogTitle = "";

    ConnectChangeReceiver connectChangeReceiver = new ConnectChangeReceiver();

    private void applyInvoiceResult(Intent data) {

        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17181, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data == null) {
            return;
        }
        // The "result" extra is JSON. If it parses to null, the previous invoice choice is left
        // untouched.
        JSONObject resultObject = JSON.parseObject(data.getStringExtra("result"));
        if (resultObject != null) {
            boolean needInvoice = resultObject.getBooleanValue("needInvoice");
            this.needInvoice = needInvoice;
            // The invoice fee is reset to 0 on every result, whether or not an invoice is now
            // requested.
            priceModelInfo.setInvoiceFeeAmount(0.0);
            submitParam.isNeedPreInvoice = needInvoice;
            if (submitParam.isNeedPreInvoice) {
                String bookedInvoice = resultObject.getString("bookedInvoiceDetail");
                // Cleared first so that an empty bookedInvoiceDetail string leaves no detail from
                // an earlier selection.
                bookedInvoiceDetail = null;
                if (!HotelUtils.isEmpty((Object) bookedInvoice)) {
                    JSONObject object = JSONObject.parseObject(bookedInvoice);
                    bookedInvoiceDetail = JSONObject.toJavaObject(object, BookedInvoiceDetail.class);
                }

                moreServiceFunction.updateInvoiceInfo(null, bookedInvoiceDetail);

                if (com.velralio.hotel.entity.CustomerInvoice == null) {
                    com.velralio.hotel.entity.CustomerInvoice = new CustomerInvoice();
                }

                com.velralio.hotel.entity.CustomerInvoice.InvoiceTitle = bookedInvoiceDetail.invoiceTitle;
                com.velralio.hotel.entity.CustomerInvoice.Type = bookedInvoiceDetail.invoiceContent;
                com.velralio.hotel.entity.CustomerInvoice.setInvoiceType(bookedInvoiceDetail.invoiceType);
                com.velralio.hotel.entity.CustomerInvoice.ITIN = bookedInvoiceDetail.taxPayerNum;
                com.velralio.hotel.entity.CustomerInvoice.userType = bookedInvoiceDetail.userType;
                com.velralio.hotel.entity.CustomerInvoice.setDedicatedInvoiceInfo(bookedInvoiceDetail.dedicatedInvoiceInfo);

            } else {
                // Declining an invoice drops the shared customer invoice and clears the invoice
                // section of the page.
                com.velralio.hotel.entity.CustomerInvoice = null;
                moreServiceFunction.clearInvoiceInfo();
            }
        }
    }


    @Override
    public void onUserLeaveHint() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17182, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onUserLeaveHint();
        // onUserLeaveHint fires when the user leaves the page by their own action, such as
        // pressing Home, and it is logged as "backhome".
        MVTTools.recordClickEvent("hotelFillingOrderPage", "backhome");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 17183, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null outState is replaced so submitParam can always be written under
        // "HotelOrderSubmitParam".
        outState = outState != null ? outState : new Bundle();
        outState.putSerializable("HotelOrderSubmitParam", submitParam);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17184, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // submitParam is restored from the key written in onSaveInstanceState. If the key is
            // absent, the result is null.
            submitParam = (HotelOrderSubmitParam) savedInstanceState.getSerializable("HotelOrderSubmitParam");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17185, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        MVTTools.recordShowEvent("hotelFillingOrderPage");
        //保存最后一页信息
        HotelInfoRequestParam infoRequst = new HotelInfoRequestParam();
        infoRequst.HotelId = submitParam.HotelId;

        infoRequst.CityID = submitParam.cityId;
        infoRequst.CityName = submitParam.CityName;

        infoRequst.CheckInDate = submitParam.ArriveDate;
        infoRequst.CheckOutDate = submitParam.LeaveDate;


        LastPageDataEntity lastPageData = new LastPageDataEntity();
        lastPageData.setPageName("HotelOrderActivity");
        lastPageData.setHotelName(submitParam.HotelName);
        // A comment score is stored only when present; otherwise the snapshot keeps no score.
        if (submitParam.commentScore != null) {
            lastPageData.setCommentScore(String.valueOf(submitParam.commentScore.doubleValue()));
        }
        lastPageData.setCommentDes(submitParam.commentDes);
        lastPageData.setRefreshParams(infoRequst);
        HotelLastPagePreferencesUtils.saveLastPageData(HotelOrderActivity.this, lastPageData);

        registerConnectReceiver();
        // The refresh timer is started only when none is running and this is not the first load.
        // recordStayDuration cancels it on finish.
        if (refreshTimer == null && !isFirstLoad) {
            startRefreshTimer(false);
        }
    }

    @Override
    public void back() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17186, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // While the invoice delivery-type window is showing, back is ignored entirely. Nothing is
        // dismissed and no detain logic runs.
        if (invoiceDelieverTypeWindow != null && invoiceDelieverTypeWindow.isShowing()) {
            return;
        }

        // dismissPopups returning true means a popup was closed, which consumes this back press.
        if (dismissPopups(true, true, true)) {
            return;
        }

        boolean detain = false;

        // A detain offer is allowed only when permitted, when no price-protection price has been
        // obtained, and when the price-claim type is 0.
        if (allowDetain && !isPriceClaimed && priceModelInfo.getPriceClaimType() == 0) {
            detain = true;
        }
        boolean free = titleFunction.isFreeProduct(this.submitParam.RoomInfo, selectedIndex, roomCount, childCount);

        // 用户留存
        if (ABTUtils.isNewDetainWindowEnabled(this)) {

            // On the new detain path, type-one pages skip the window and go straight back. No
            // priority event is logged here.
            if (!isPageTypeOne()) {
                if (new HotelOrderDetainWindowNew(this, submitParam, detain, free, priceModelInfo, hasStayedLongEnough()).showIfNeeded(detainListenerNew)) {
                    return;
                }
            }
        } else {

            // checkProductRecorded runs first and records the product as a side effect, so the id
            // is stored even on type-one pages. The old detain window can therefore appear at most
            // once per product across visits; later backs only log priority 0.
            if (checkProductRecorded(submitParam.RoomInfo.getProductUniqueId()) || isPageTypeOne()) {
                recordRetainPriorityEvent(0);
            } else {

                if (new HotelOrderDetainWindow(this, submitParam, free, isInvoiceRequired(), priceModelInfo).showIfNeeded(detainListener)
                ) {
                    return;
                }
            }
        }
        goBack();
    }

    private boolean hasStayedLongEnough() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17187, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // At least 3000 ms on the page counts as long enough. When pageStartTime is 0 the
        // difference is the whole epoch time, so this returns true.
        return System.currentTimeMillis() - this.pageStartTime >= 3 * 1000;
    }

    /**
     * The order matters. Events are logged and customer input is saved while submitParam and the
     * modules are still intact; the shared fill-in page data and state are cleared only after
     * super.back().
     */
    public void goBack() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17188, new Class[]{}, Void.TYPE).isSupported) {
            MVTTools.recordClickEvent("hotelFillingOrderPage", "back");
            recordBackRatePlanEvent(submitParam.RoomInfo);
            customerInfoFunction.savePreference();
            super.back();
            HotelUtils.clearFillinPageData();
            HotelUtils.clearFillinPageState();
            return;
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17189, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        recordStayDuration();
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17190, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (initValidateFunction != null) {
            initValidateFunction.release();
        }
        // Pending handler callbacks and messages are removed so none run against a destroyed page.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        unregisterConnectReceiver();
        if (hongBaoFunction != null) {
            hongBaoFunction.release();
        }
        // Nulled after release so later calls see no red-packet function instead of a released
        // one.
        hongBaoFunction = null;
        super.onDestroy();
    }

    public void recordStayDuration() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17191, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // 页面结束时记录停留时长
        long endTime = System.currentTimeMillis();
        // pageStartTime is reset to 0 after one report, so a second finish() logs no duration. The
        // refresh timer is cancelled either way.
        if (pageStartTime > 0) {
            // The millisecond difference is divided as a long before Math.floor, so fractions are
            // already dropped. For example, 4500 ms gives 4500 / 1000 = 4, reported as 4.0.
            double passTime = Math.floor((endTime - pageStartTime) / 1000);
            pageStartTime = 0;
            InfoEvent event = new InfoEvent();
            JSONObject inf = new JSONObject();
            inf.put("time", Double.valueOf(passTime));
            event.put("etinf", inf);
            MVTTools.recordInfoEvent("hotelFillingOrderPage", "monitorDuration", event);
        }
        cancelRefreshTimer();
    }

    // 已记录过的产品返回 true，否则记下该产品（最多保留 30 个）
    private boolean checkProductRecorded(String productUnionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productUnionId}, this, changeQuickRedirect, false, 17192, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The recorded ids live in a static field on HotelConstants, so they are shared by every
        // instance of this page. An empty id is never stored and always counts as not recorded.
        if (HotelConstants.recordedProductIds == null) {
            HotelConstants.recordedProductIds = new ArrayList<>();
        }

        if (HotelUtils.isNotEmpty(productUnionId)) {
            if (HotelConstants.recordedProductIds.contains(productUnionId)) {
                return true;
            } else {
                if (HotelConstants.recordedProductIds.size() >= 30) {
                    // The list is kept at 30 ids. With 30 stored, subList(1, 30) drops the oldest
                    // id (index 0) and keeps the next 29, then the new id is appended, giving 30
                    // again.
                    HotelConstants.recordedProductIds = HotelConstants.recordedProductIds.subList(1, 30);
                    HotelConstants.recordedProductIds.add(productUnionId);
                } else {
                    HotelConstants.recordedProductIds.add(productUnionId);
                }
            }
        }

        return false;
    }


    /**
     * Module views are added in the order the server lists them, keyed by model id: 2 addition, 6
     * promotion, 4 more service, 5 new service. removeAllViews first makes a rerun rebuild the
     * container rather than append to it.
     */
    private void initFunctionModules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayout functionConainer = (LinearLayout) findViewById(R.id.hotel_fillin_function_module_layout);
        functionConainer.removeAllViews();

        boolean hasAddition = false;
        boolean hasNewService = false;
        boolean hasPromotion = false;
        boolean hasMoreService = false;

        LayoutInflater inflater = getLayoutInflater();
        final LinearLayout moreServiceLayout = (LinearLayout) inflater
                .inflate(R.layout.ih_hotel_fillin_more_service, null);
        final LinearLayout addtionProduct = (LinearLayout) inflater
                .inflate(R.layout.ih_hotel_order_fillin_additionproduct_layout, null);
        final LinearLayout promotion = (LinearLayout) inflater.inflate(
                R.layout.ih_hotel_order_fillin_promotion, null);
        final LinearLayout newServiceLayout = (LinearLayout) inflater
                .inflate(R.layout.ih_hotel_order_fillin_new_service_layout, null);

        List<ModelInfo> infos = submitParam.getModelInfos();

        // ids concatenates every non-null model id in server order, unknown ids included, then the
        // fallback ids. For example, a server list of [4, 2] gives "42", then "4256" after 5 and 6
        // are appended.
        String ids = "";
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                ModelInfo info = infos.get(i);
                if (info == null) {
                    continue;
                }
                ids += String.valueOf(info.getModelId());
                if (info.getModelId() == 2) {
                    // Each layout can be added only once. A repeated model id would add a view
                    // that already has a parent, which Android rejects.
                    functionConainer.addView(addtionProduct);
                    hasAddition = true;
                    // Status 1 collapses the addition module and 2 expands it. Any other status
                    // leaves the current expanded state unchanged.
                    if (info.getStatus() == 1) { //开关进入加服务折叠状态
                        additionFunction.setExpanded(false);
                    } else if (info.getStatus() == 2) { //开关进入加服务打开状态
                        additionFunction.setExpanded(true);
                    }

                    if (info.getHidden() == 0) {//为0不隐藏
                        setHasFillinData(false);
                    } else {
                        setHasFillinData(true);
                    }

                } else if (info.getModelId() == 6) {
                    functionConainer.addView(promotion);
                    hasPromotion = true;
                } else if (info.getModelId() == 4) {
                    functionConainer.addView(moreServiceLayout);
                    hasMoreService = true;
                } else if (info.getModelId() == 5) {
                    functionConainer.addView(newServiceLayout);
                    hasNewService = true;
                    if (info.getHidden() == 0) {//为0不隐藏
                        setReady(false);
                    } else {
                        setReady(true);
                    }
                }
            }
        }

        // Modules the server did not list are still shown, appended in the fixed order 5, 2, 6, 4,
        // and they are counted in the reported ids.
        if (!hasNewService) {
            ids += String.valueOf(5);
            functionConainer.addView(newServiceLayout);
        }
        if (!hasAddition) {
            ids += String.valueOf(2);
            functionConainer.addView(addtionProduct);
        }
        if (!hasPromotion) {
            ids += String.valueOf(6);
            functionConainer.addView(promotion);
        }
        if (!hasMoreService) {
            ids += String.valueOf(4);
            functionConainer.addView(moreServiceLayout);
        }
        recordOrderInEvent(ids);

    }

    /**
     * 上报填写页各个地方优先级
     */
    private void recordRetainPriorityEvent(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17194, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent event = new InfoEvent();
        JSONObject object = new JSONObject();
        object.put("priority", type);
        event.put("etinf", object);
        MVTTools.recordInfoEvent("yonghuwanliuPage", "yonghuwanliuPage", event);
    }

    /**
     * 拦截时候上报事件
     */
    private void recordRetainBlockEvent(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17195, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent event = new InfoEvent();
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("testgroup", ABTUtils.getDetainTestGroup(this));
        event.put("etinf", object);
        MVTTools.recordInfoEvent("yonghuwanliuPage", "hxlk", event);
    }

    private void recordRetainJumpEvent(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17196, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent event = new InfoEvent();
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("testgroup", ABTUtils.getDetainTestGroup(this));
        event.put("etinf", object);
        MVTTools.recordInfoEvent("yonghuwanliuPage", "jxyd", event);
    }

    /**
     * 后退的时候带着附加产品标志
     */
    private void recordBackRatePlanEvent(Room ri) {

        if (PatchProxy.proxy(new Object[]{ri}, this, changeQuickRedirect, false, 17197, new Class[]{Room.class}, Void.TYPE).isSupported) {
            return;
        }

        int type = 0;

        // backrptype is 0 unless the room has rate-plan attach-pack info, in which case its attach
        // flag is sent.
        if (ri != null && ri.getRatePlanInfo() != null && ri.getRatePlanInfo().getAttachRpPackInfo() != null) {

            type = ri.getRatePlanInfo().getAttachRpPackInfo().getAttachFlag();
        }

        InfoEvent event = new InfoEvent();
        JSONObject obj = new JSONObject();
        obj.put("backrptype", type);
        event.put("etinf", obj);
        MVTTools.recordInfoEvent("hotelFillingOrderPage", "back", event);
    }

    /**
     * 操作阻断事件上报
     */
    public void recordBlockReasonEvent(int type, String errorcode, String errormsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), errorcode, errormsg}, this, changeQuickRedirect, false, 17198, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String eventType = "";

        // Types 1, 2 and 6 always overwrite the caller's code and message. Types 4 and 5 fill in
        // defaults only when no code is given. Type 3 blanks both when the code is empty. Any
        // other type leaves eventType empty, so nothing is reported.
        if (type == 1) {

            eventType = "fillOrderBlockCount_necessaryParamsLack";
            errorcode = "90002";
            errormsg = "填写页必要参数缺失";

        } else if (type == 2) {

            eventType = "fillOrderBlockCount_bookingMaxRoomCount_check";
            errorcode = "90001";
            errormsg = "首日最少入住房量为10间以上，需电话预订";

        } else if (type == 3) {

            eventType = "fillOrderBlockCount_preVerifyProductError";

            if (!HotelUtils.isNotEmpty(errorcode)) {
                errorcode = "";
                errormsg = "";
            }

        } else if (type == 4) {

            eventType = "fillOrderBlockCount_loginStatuCheckError";
            if (!HotelUtils.isNotEmpty(errorcode)) {
                errorcode = "90003";
                errormsg = "未获得有效产品";
            }

        } else if (type == 5) {
            eventType = "fillOrderBlockCount_extendedStayError";
            if (!HotelUtils.isNotEmpty(errorcode)) {
                errorcode = "90004";
                errormsg = "未获得有效产品";
            }

        } else if (type == 6) {
            eventType = "fillOrderBlockCount_bindPartnerError";
            errorcode = "90005";
            errormsg = "用户放弃绑定酒店集团";
        } else {
            errorcode = "";
            errormsg = "";
        }
        if (HotelUtils.isNotEmpty(eventType)) {
            InfoEvent event = new InfoEvent();
            JSONObject obj = new JSONObject();
            obj.put("type", errorcode);
            obj.put("reason", errormsg);
            event.put("etinf", obj);
            MVTTools.recordInfoEvent("hotelFillingOrderPage", eventType, event);
        }
    }

    /**
     * 填写页酒店及入离日期信息上报
     */
    private void recordHotelEvent(String eventType) {

        if (PatchProxy.proxy(new Object[]{eventType}, this, changeQuickRedirect, false, 17199, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Nothing is reported without submitParam. Room and date fields are added only when
        // present.
        if (submitParam != null) {
            InfoEvent event = new InfoEvent();
            JSONObject obj = new JSONObject();
            obj.put("hotelId", submitParam.HotelId);
            if (submitParam.RoomInfo != null) {
                obj.put("sHotelId", submitParam.RoomInfo.SHotelId);
                obj.put("RoomId", submitParam.RoomInfo.RoomId);
            }
            if (submitParam.ArriveDate != null) {
                obj.put("CheckInDate", DateTimeUtils.formatDate(submitParam.ArriveDate));
            }
            if (submitParam.LeaveDate != null) {
                obj.put("CheckOutDate", DateTimeUtils.formatDate(submitParam.LeaveDate));
            }
            event.put("etinf", obj);
            MVTTools.recordInfoEvent("hotelFillingOrderPage", eventType, event);
        }
    }

    /**
     * 凌晨入住弹窗事件
     */
    private void recordBeforeDawnCheckinEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        InfoEvent event = new InfoEvent();
        JSONObject obj = new JSONObject();
        obj.put("checkinDate", submitParam.getArriveDate());
        obj.put("checkoutDate", submitParam.getLeaveDate());
        event.put("etinf", obj);
        MVTTools.recordInfoEvent("hotelFillingOrderPage", "beforedawnCheckinPopup", event);
    }

    /**
     * 填写页错误上报
     */
    private void recordOrderErrorEvent(String eventName, String errorCode, String errorMessage, String reqTime) {
        if (PatchProxy.proxy(new Object[]{eventName, errorCode, errorMessage, reqTime}, this, changeQuickRedirect, false, 17201, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent event = new InfoEvent();
        JSONObject object = new JSONObject();
        object.put("errorcode", errorCode);
        object.put("errormessage", errorMessage);
        // submitParam and its RoomInfo must be non-null here, because both are dereferenced
        // without checks.
        object.put("mhotel", submitParam.getHotelId());
        object.put("shotel", submitParam.RoomInfo.getSHotelID());
        object.put("hotename", submitParam.HotelName);
        object.put("star", submitParam.star);
        object.put("sroomtypeid", submitParam.RoomInfo.RoomId);
        object.put("sroomtypename", submitParam.RoomInfo.getRoomTypeName());
        object.put("rateplanid", submitParam.RoomInfo.RatePlanId);
        // Only one card field is sent: t_card_no with the member id when the member-id account is
        // in use, otherwise e_card_no with the card number.
        if (HotelUtils.useMemberIdAccount(this)) {
            object.put("t_card_no", User.getInstance().getMemberId());
        } else {
            object.put("e_card_no", User.getInstance().getCardNo());
        }

        object.put("appclienttype", 3);
        object.put("supplierid", submitParam.RoomInfo.getSupplierId());
        object.put("suppliername", submitParam.RoomInfo.getSupplierName());

        // groupid is included only when the room has a group.
        if (submitParam.RoomInfo.getGroup() != null) {
            object.put("groupid", submitParam.RoomInfo.getGroup().getGroupID());
        }
        object.put("reqtime", reqTime);
        event.put("etinf", object);
        MVTTools.recordInfoEvent("hotelFillingOrderPage", eventName, event);
    }

    /**
     * 当前页的入口上报
     */
    private void recordOrderInEvent(String ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 17202, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        InfoEvent event = new InfoEvent();
        JSONObject obj = new JSONObject();
        obj.put("order", ids);
        event.put("etinf", obj);
        MVTTools.recordInfoEvent("hotelFillingOrderPage", "in", event);
    }

}
