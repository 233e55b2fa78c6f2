package com.velralio.hotel.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinInitValidateFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.fillin.HotelOrderHongBaoMaiDianFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.AdditionProductInfo;
import com.velralio.hotel.entity.AreaCodeListResponse;
import com.velralio.hotel.entity.BindPartnerAndCheckResp;
import com.velralio.hotel.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelGroupMembershipBindInfoResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PersonalizedDetainType;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.ProductVouchPrepayRuleResp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店填写页
 */
@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends
        BaseVolleyActivity<IResponse<?>> implements IValueSelectorListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean dataChanged;
    private HotelOrderFillinTicketFunction ticketFunction;
    private HotelOrderFillinPriceFunction priceFunction;
    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;
    private HotelOrderFillinAdditionFunction additionFunction;
    private HotelOrderFillinMileageFunction mileageFunction;
    private HotelOrderActivity hostActivity;
    private PriceModelInfo priceModelInfo;// 价格数据
    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;
    private HotelOrderFillinInitValidateFunction initValidateFunction;
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
    public HotelOrderSubmitParam submitParam;
    public List<DelieverTypeInfo> delieverTypes;
    public String selectedText;
    public boolean flagK;
    public boolean allowDetain;
    public HotelOrderHongBaoMaiDianFunction hongBaoFunction;//红包、卖点
    private GenerateHotelOrderResp generateOrderResp;
    private VerifyProductBeforeCreateOrderResp verifyProductResp;
    int currentStep = 1;
    public int roomCount = 1;
    private boolean allowMorePerson = false;

    public int selectedIndex = -1;
    private int fromSource = 0;
    private ArrayList<View> highlightedViews = new ArrayList<>();
    public ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * 在线付的温馨提示
     */
    public String confirmTip = "";
    String contactPhone = "";

    String companyId = "";

    private String freeRoomId = "";
    private String mileageCode = "";
    private String priceFillinTime = "";
    private String upProductFlow = "";
    private String additionFillinTime = "";
    private String dialogTitle = "";
    private String mileageFillinTime = "";
    private String customerFillinTime = "";
    private String arriveTimeTip = "";
    ConnectChangeReceiver connectChangeReceiver = new ConnectChangeReceiver();

    @Override
    public void onTaskPost(ElongRequest rqstFrm, IResponse<?> resp) {
        // Robust hook: when a patch is loaded for this method, the proxy reports isSupported after
        // running the patched body, so this body must return at once. The number is this method's
        // key for the patch lookup, and each anonymous listener below has its own.
        if (PatchProxy.proxy(new Object[]{rqstFrm, resp}, this, changeQuickRedirect, false, 17164, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskPost(rqstFrm, resp);
        JSONObject jsonObject = null;
        if (resp != null) {
            try {
                // Every response reaching this method must be a StringResponse whose content is a
                // JSON object. Only JSONException is caught here, so any other response type, or a
                // top-level array, throws a ClassCastException out of this method.
                jsonObject = (JSONObject) JSONObject.parse((((StringResponse) resp).getContent()));
            } catch (JSONException e) {
                LogWriter.logError("HotelOrderActivity", "", (Throwable) e);
                return;
            }
        }

        // A null response, or content that parses to null, stops here before any per-API handling.
        if (jsonObject == null) {
            return;
        }
        boolean isHandle = handleJsonResponse(rqstFrm, jsonObject);
        // The per-API switch runs only when handleJsonResponse did not consume the response and
        // handleResponseWithListener returns true. The listener given here dismisses the dialog,
        // and for order generation it also records the confirm click.
        if (!isHandle && handleResponseWithListener(jsonObject, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (PatchProxy.proxy(new Object[]{arg0, new Integer(arg1)}, this, changeQuickRedirect, false, 17319, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                switch ((HotelAPI) rqstFrm.getRequestOption().getHusky()) {
                    case generateHotelOrderV2:
                        HotelOrderFillinMVTUtils.recordDialogClick(hostActivity, HotelOrderActivity.this.getString(R.string.ih_confirm));
                        break;
                    default:
                        break;
                }
                arg0.dismiss();
            }
        })) {
            switch ((HotelAPI) rqstFrm.getRequestOption().getHusky()) {
                // 生成订单
                case generateHotelOrderV2:
                    try {
                        // Success code "0" is recorded before conversion, so it is logged even
                        // when the conversion below fails.
                        recordOrderErrorEvent("fillOperaFlow_generateHotelOrder", "0", "", freeRoomId);
                        generateOrderResp = com.alibaba.fastjson.JSON
                                .toJavaObject(jsonObject,
                                        GenerateHotelOrderResp.class);
                        submitOrderFunction.onOrderGenerated(generateOrderResp, submitParam);
                        // The share target is cleared only after onOrderGenerated returns. A
                        // JSONException during conversion skips both steps and is only reported.
                        HotelConstants.shareTargetId = "";

                    } catch (JSONException e2) {
                        LogWriter.reportException(e2, 0);
                    }
                    break;
                case dupOrderImprove:// 重复订单
                    // A missing or non-numeric orderId becomes 0L.
                    submitOrderFunction.gotoOrderDetailByNo(HotelUtils.toLong(jsonObject.getString("orderId"), 0L));
                    break;
                case getAdditionProductStaticInfo:
                    AdditionProductInfo additionProductInfo = com.alibaba.fastjson.JSON.toJavaObject(jsonObject, AdditionProductInfo.class);
                    additionFunction.setAdditionProductInfo(additionProductInfo);
                    break;
                case contentResource:// 获取网络资源
                    // The request tag is an Integer that selects which page slot the content is
                    // for. Only the first entry of contentList is used. A null tag fails when it
                    // is unboxed.
                    Object sourceObj = rqstFrm.getRequestOption().getTag();
                    JSONArray array = jsonObject.getJSONArray("contentList");
                    if (array != null && array.size() > 0) {
                        JSONObject contentObj = array.getJSONObject(0);
                        if (!HotelUtils.isEmptyValue((Object) contentObj)) {
                            String value = contentObj.getString("content");
                            switch ((Integer) sourceObj) {
                                case 6:
                                    selectedText = value;
                                    if (!StringUtils.isEmpty(selectedText)) {
                                        long timestamp = System.currentTimeMillis();
                                        // The timestamp is appended as "?t=", so the stored URL
                                        // must not already carry a query string. Each open uses a
                                        // distinct URL.
                                        HotelUtils.openWebViewWithOptions(this, selectedText + "?t=" + timestamp, "", -1, false, true);
                                        MVTTools.recordClickEvent("hotelFillingOrderPage", "mileageconversion");
                                    }
                                    break;
                                case 10:
                                    // The text is stored first because showShareDescription reads
                                    // it back through getExtraText.
                                    setExtraText(value);
                                    showShareDescription(getExtraText());
                                    break;
                                case 7:
                                    customerInfoFunction.showSaveTip(value);
                                    break;
                                case 11:
                                    customerInfoFunction.showTipPopup(value);
                                    break;
                                case 13:
                                    if (upgradeRecommendFunction != null) {
                                        upgradeRecommendFunction.setRecommendContent(value);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                case getAreaCode:// 获取国际代码列表
                    AreaCodeListResponse areacoderesponse = com.alibaba.fastjson.JSON.toJavaObject(jsonObject, AreaCodeListResponse.class);
                    customerInfoFunction.onAreaCodeResponse(areacoderesponse, submitParam);
                    break;
                case checkRoomConfirmType:
                    // A missing confirmType reads as 0. Only 1 shows the tip; 0 is VISIBLE and 8
                    // is GONE.
                    if (jsonObject.getIntValue("confirmType") == 1) {
                        // The tip is kept in confirmTip as well as shown above the online payment
                        // option.
                        confirmTip = jsonObject.getString("tip");
                        findViewById(R.id.hotel_order_fillin_online_payment_instruction).setVisibility(0);
                        // 在线付上面的提示文字
                        ((TextView) findViewById(R.id.hotel_order_fillin_noconfirm)).setText(confirmTip);
                    } else {
                        findViewById(R.id.hotel_order_fillin_online_payment_instruction).setVisibility(8);
                    }
                    break;
                case isMobileNoVerified:// 校验用户绑定的手机号是否通过验证
                    recordOrderErrorEvent("fillOperaFlow_mobileNoVerified", "0", "", mileageCode);
                    // A missing isVerified reads as false and starts phone verification on the
                    // full phone number.
                    if (jsonObject.getBooleanValue("isVerified")) {
                        buildSubmitParam();
                    } else {
                        String mobilePhone = customerInfoFunction.getFullPhone();
                        startPhoneVerify(mobilePhone);
                    }
                    break;
                case getHotelGroupMembershipBindInfo:
                    HotelGroupMembershipBindInfoResp bindInfoResp = com.alibaba.fastjson.JSON.toJavaObject(jsonObject, HotelGroupMembershipBindInfoResp.class);
                    customerInfoFunction.showMemberInfo(bindInfoResp);
                    break;
                case bindPartnerAndCheck:
                    recordOrderErrorEvent("fillOperaFlow_bindPartnerAndCheck", "0", "", additionFillinTime);
                    BindPartnerAndCheckResp bindPartnerAndCheckResp = com.alibaba.fastjson.JSON
                            .toJavaObject(jsonObject, BindPartnerAndCheckResp.class);
                    // A null or unsuccessful bind result reloads the graphic code instead of
                    // continuing.
                    if (bindPartnerAndCheckResp != null && bindPartnerAndCheckResp.isSuccess()) {
                        customerInfoFunction.onMemberBound(bindPartnerAndCheckResp.getMembershipInfo());
                        if (bindPartnerAndCheckResp.isGradeUpper()) {
                            DialogUtils.showDialogWithResources(HotelOrderActivity.this, "",
                                    bindPartnerAndCheckResp.getGradeUpperMeg(),
                                    R.string.ih_hotel_fillin_no_back, R.string.ih_hotel_fillin_yes_goon, false,
                                    new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            if (PatchProxy.proxy(new Object[]{dialog, new Integer(i)}, this, changeQuickRedirect, false, 17320, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // The negative button continues submission the same
                                            // way as when there is no grade message. The positive
                                            // button only records block reason 6. Both then go to
                                            // onDialogButtonClick.
                                            if (i == DialogInterface.BUTTON_NEGATIVE) {
                                                if (priceFunction.isDiscountRoomShown()) {
                                                    String mobile = customerInfoFunction.getFullPhone();
                                                    submitOrderFunction.requestMobileVerified(mobile);
                                                } else {
                                                    buildSubmitParam();
                                                }
                                            }
                                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                                recordBlockReasonEvent(6, "", "");
                                            }
                                            onDialogButtonClick(dialog, i);
                                        }
                                    });
                        } else {
                            // A shown discount room needs mobile verification first. Its
                            // isMobileNoVerified reply then either builds the submit parameters or
                            // starts phone verification.
                            if (priceFunction.isDiscountRoomShown()) {
                                String mobile = customerInfoFunction.getFullPhone();
                                submitOrderFunction.requestMobileVerified(mobile);
                            } else {
                                buildSubmitParam();
                            }
                        }
                    } else {
                        customerInfoFunction.loadGraphCode(false);
                    }
                    break;
                case getRoomNightPromotionInfo:// 请求更新优惠信息
                    recordOrderErrorEvent("fillOperaFlow_roomNightPromotionInfo", "0", "", mileageFillinTime);
                    // Tag 2 marks a request from the initial validation, which is told through
                    // sendFailMessage.
                    switch ((Integer) rqstFrm.getRequestOption().getTag()) {
                        case 2:
                            if (initValidateFunction != null) {
                                initValidateFunction.sendFailMessage();
                            }
                            break;
                        default:
                            break;
                    }
                    ProductPromotionInRoomNightResp promotionInRoomNightResp = com.alibaba.fastjson.JSON
                            .toJavaObject(jsonObject, ProductPromotionInRoomNightResp.class);
                    // A detain type of 3 already set on the room takes precedence. The type 4 from
                    // the promotion response replaces it only when the room has no detain type or
                    // a different one.
                    PersonalizedDetainType ratePlanDetain = submitParam.RoomInfo.getPersonalizedDetainType();
                    if (ratePlanDetain == null || ratePlanDetain.getDetainType() != 3) {
                        PersonalizedDetainType detain = promotionInRoomNightResp
                                .getPersonalizedDetainType();
                        if (detain != null && detain.getDetainType() == 4) {
                            submitParam.RoomInfo.setPersonalizedDetainType(detain);
                        }
                    }
                    setExtraParams(promotionInRoomNightResp.getPassthroughInfo());
                    additionFunction.onPromotionInfoLoaded(promotionInRoomNightResp);
                    priceFunction.setPromotionResp(promotionInRoomNightResp);
                    if (promotionInRoomNightResp != null && mileageFunction != null) {
                        mileageFunction.setMileagePromotionDetail(promotionInRoomNightResp.getMileagePromotionDetail());
                        mileageFunction.setGiveMileage(promotionInRoomNightResp.getGiveMileage());
                    }
                    // All promotion data is set before refreshOrderView, so the refresh and the
                    // scroll below see the new values.
                    checkSeasonCardPromotion(promotionInRoomNightResp);
                    refreshOrderView(false);
                    showFuyingInfo(promotionInRoomNightResp);
                    priceFunction.scrollToEnjoyModule();
                    break;
                // 请求单个产品，不用查询全部
                case getHotelProductsByRoomType:
                    final GetHotelProductsByRoomTypeResp roomTypeListResponse = com.alibaba.fastjson
                            .JSON.parseObject(jsonObject.toString(),
                                    GetHotelProductsByRoomTypeResp.class);
                    if (roomTypeListResponse == null) {
                        return;
                    }
                    Object obj = rqstFrm.getRequestOption().getTag();
                    // Set from every product response, whatever the tag.
                    HotelConstants.isCouponEnabled = roomTypeListResponse.isUseNewVouchCancelRule();
                    switch ((Integer) obj) {
                        // 获取未登录时对应的产品
                        case 18:
                            // Tag 18 is the product fetched for a user who was not logged in. It
                            // needs a non-empty product list, room info, and an available first
                            // product. Otherwise the dialog records block reason 4 and leaves the
                            // page.
                            if (roomTypeListResponse.getProducts() == null || roomTypeListResponse.getProducts().size() == 0 || roomTypeListResponse.getRoomInfo() == null || !roomTypeListResponse.getProducts().get(0).IsAvailable) {
                                recordOrderErrorEvent("fillOperaFlow_loginFetchProduct", "-1", getString(R.string.ih_hotel_fillin_unlogin_getproduct_error), arriveTimeTip);
                                DialogUtils.showSimpleDialog(HotelOrderActivity.this,
                                        getString(R.string.ih_notice_fillin),
                                        getString(R.string.ih_hotel_fillin_unlogin_getproduct_error),
                                        new DialogInterface.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17302, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                AppConstants.enableDevMode = true;
                                                HotelConstants.isShareSuccess = AppConstants.enableDevMode;
                                                dialog.dismiss();
                                                recordBlockReasonEvent(4, "", "");
                                                goBack();
                                            }
                                        });
                                return;
                            } else {
                                recordOrderErrorEvent("fillOperaFlow_loginFetchProduct", "0", "", arriveTimeTip);
                                HotelOrderSubmitParam tempSubmitParam = createSubmitParam(roomTypeListResponse);
                                // createSubmitParam builds a fresh parameter from the response.
                                // The hour-room flag of the current room is copied onto it first,
                                // because submitParam is replaced on the next line and the old
                                // value would otherwise be lost.
                                boolean isHourRoom = submitParam.RoomInfo.isHourRoom();
                                tempSubmitParam.RoomInfo.setHourRoom(isHourRoom);
                                // Common parameters, passthrough info and red packets are applied
                                // to the new parameter only after it replaces the old one.
                                submitParam = tempSubmitParam;
                                submitParam.setCommonParams(roomTypeListResponse.getCommonParams());
                                if (submitParam.RoomInfo.getRatePlanInfo() != null) {
                                    setExtraParams(submitParam.RoomInfo.getRatePlanInfo().getPassthroughInfo());
                                }
                                if (roomTypeListResponse.tcHongBaoList != null) {
                                    submitParam.tcHongBaoList = roomTypeListResponse.tcHongBaoList;
                                }
                                refreshFillinPage(2);
                            }
                            break;
                        //获取延迟退房房型信息
                        case 19:
                            // Tag 19 is the late-checkout room. An empty product list, missing
                            // room info or an unavailable first product shows the same tip.
                            // Closing the tip records block reason 5 and finishes the page.
                            if (roomTypeListResponse.getProducts() == null || roomTypeListResponse.getProducts().size() == 0 || roomTypeListResponse.getRoomInfo() == null) {
                                recordOrderErrorEvent("fillOperaFlow_extenedStay", "-1", getString(R.string.ih_hotel_order_details_room_tip), customerFillinTime);
                                DialogUtils.showSimpleDialog(HotelOrderActivity.this,
                                        null,
                                        getString(R.string.ih_hotel_order_details_room_tip),
                                        new DialogInterface.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17321, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                recordBlockReasonEvent(5, "", "");
                                                finish();
                                            }
                                        });
                                return;
                            }
                            if (!roomTypeListResponse.getProducts().get(0).IsAvailable) {
                                recordOrderErrorEvent("fillOperaFlow_extenedStay", "-1", getString(R.string.ih_hotel_order_details_room_tip), customerFillinTime);
                                // 该产品已满房
                                DialogUtils.showSimpleDialog(HotelOrderActivity.this,
                                        null,
                                        getString(R.string.ih_hotel_order_details_room_tip),
                                        new DialogInterface.OnClickListener() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17301, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                recordBlockReasonEvent(5, "", "");
                                                finish();
                                            }
                                        });
                                return;
                            } else {
                                recordOrderErrorEvent("fillOperaFlow_extenedStay", "0", "", customerFillinTime);
                                // A new request id is made before the room is switched to the
                                // late-checkout product.
                                generateRequestId();
                                submitParam.RoomInfo = (Room) roomTypeListResponse.getProducts().get(0);
                                com.velralio.hotel.entity.RoomGroupInfo = roomTypeListResponse.getRoomInfo();
                                submitParam.RoomInfo.setRoomGroupInfo(roomTypeListResponse.getRoomInfo());
                                submitParam.setCommonParams(roomTypeListResponse.getCommonParams());
                                // The price model is reset only after RoomInfo has been replaced,
                                // so it works from the new room.
                                priceModelInfo.resetRoom(submitParam.RoomInfo);
                                if (submitParam.RoomInfo.getRatePlanInfo() != null) {
                                    setExtraParams(submitParam.RoomInfo.getRatePlanInfo().getPassthroughInfo());
                                }
                                if (roomTypeListResponse.tcHongBaoList != null) {
                                    submitParam.tcHongBaoList = roomTypeListResponse.tcHongBaoList;
                                }
                                // Selects the index of the room option whose room number equals
                                // submitParam.RoomCount. The last match wins, and with no match or
                                // no options index 0 is used. For example, options numbered 1, 2,
                                // 3 with RoomCount 2 select index 1. This local roomCount shadows
                                // the field of the same name.
                                if (isHotelConstantEnabled()) {
                                    List<RoomOption> roomOptions = submitParam.RoomInfo.getRoomOptions();
                                    int roomCount = 0;
                                    if (roomOptions != null && roomOptions.size() > 0) {
                                        for (int i = 0; i < roomOptions.size(); i++) {
                                            RoomOption option = roomOptions.get(i);
                                            if (option != null && option.getRoomNumber() == submitParam.RoomCount) {
                                                roomCount = i;
                                            }
                                        }
                                    }
                                    selectRoomOption(roomCount);
                                } else {
                                    setRoomCount(submitParam.RoomCount);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                    break;
                case getDynamicCode4BindPartner:// 获取图形验证码
                    recordOrderErrorEvent("fillOperaFlow_dynamicCode4BindPartner", "0", "", dialogTitle);
                    boolean needCode = jsonObject.getBooleanValue("isNeedGraphCode");
                    String imageUrl = jsonObject.getString("imageUrl");
                    String traceId = jsonObject.getString("clientIp");
                    customerInfoFunction.setGraphCode(needCode, imageUrl, traceId);
                    break;
                case getDynamicFormTemplate:// 机票
                    // The ticket price is cleared before the new form template is applied, and the
                    // price area is then refreshed without it.
                    priceModelInfo.setTicketPrice(0);
                    if (ticketFunction != null) {
                        ticketFunction.setFormTemplate(jsonObject);
                    }
                    priceFunction.refresh(false);
                    break;
                case verifyProductBeforeCreateOrder:
                    // Tag 4 is the ID card check. Any other tag stores the verification result. If
                    // parsing fails, the previous verifyProductResp stays.
                    if (((Integer) rqstFrm.getRequestOption().getTag()).intValue() == 4) {
                        customerInfoFunction.onIdCardVerified();
                    } else {
                        try {
                            verifyProductResp = JSON.parseObject(jsonObject.toString(),
                                    VerifyProductBeforeCreateOrderResp.class);
                        } catch (Exception e) {
                            LogWriter.reportException(e, 0);
                        }
                    }
                    break;
                case getHotelDetailWithoutProduct: {
                    recordOrderErrorEvent("fillOperaFlow_upProductReq", "0", "", upProductFlow);
                    if (upgradeRecommendFunction != null) {
                        upgradeRecommendFunction.onHotelDetailLoaded(submitParam, jsonObject);
                    }
                    break;
                }
                case getContractUrl:// 获取合同跳转的地址
                    String url = jsonObject.getString("redirectUrl");
                    if (!TextUtils.isEmpty(url)) {
                        // The literal is shown as the web page title.
                        HotelUtils.openWebView(HotelOrderActivity.this, url, "合同名称");
                    }
                    break;
                case getRoomNightVouchPrepayRuleInfo:
                    recordOrderErrorEvent("fillOperaFlow_roomNightReq", "0", "", priceFillinTime);
                    // Vouch result, cancel rule options and holding time options are copied only
                    // when present, so earlier values survive a response that omits them. The
                    // remaining fields below are overwritten even with null. getRatePlanInfo()
                    // must be non-null for the cancel visualization step.
                    ProductVouchPrepayRuleResp prepayRuleResp = JSON.parseObject(jsonObject.toJSONString(), ProductVouchPrepayRuleResp.class);
                    if (prepayRuleResp != null) {
                        if (prepayRuleResp.getVouchResult() != null) {
                            submitParam.RoomInfo.setVouchResult(prepayRuleResp.getVouchResult());
                        }
                        if (prepayRuleResp.getCancelRuleOptions() != null) {
                            submitParam.RoomInfo.setCancelRuleOptions(prepayRuleResp.getCancelRuleOptions());
                        }
                        if (prepayRuleResp.getHoldingTimeOptions() != null) {
                            submitParam.RoomInfo.setHoldingTimeOptions(prepayRuleResp.getHoldingTimeOptions());
                        }
                        setExtraParams(prepayRuleResp.getPassthroughInfo());
                        submitParam.newCancelRuleDesc = prepayRuleResp.getNewCancelDesc();
                        submitParam.RoomInfo.setCtripPromotions(prepayRuleResp.getCtripPromotions());
                        submitParam.RoomInfo.setCancelRuleDesc(prepayRuleResp.getCancelRuleDesc());
                        submitParam.RoomInfo.setCancelType(prepayRuleResp.getNewCancelType());
                        submitParam.RoomInfo.getRatePlanInfo().setCancelRuleVisualization(prepayRuleResp.getCancelRuleVisualization());
                        // The change description is shown as the room count tip; a null response
                        // below clears it with an empty string.
                        showRoomCountTip(prepayRuleResp.getCtripChangeDesc());
                        if (mileageFunction != null) {
                            if (isSubmitEnabled()) {
                                // The toast about the changed mileage entitlement appears only
                                // when submission is enabled, equity items exist, an entitlement
                                // is selected and dataChanged is false.
                                if (hasEquityItems() && mileageFunction.hasSelectedEntitlement() && !dataChanged) {
                                    ToastUtil.showAtBottom(HotelOrderActivity.this, getString(R.string.ih_hotel_fillin_mileage_cloud_change));
                                }
                                if (prepayRuleResp.getEntitlementCloudRes() != null) {//如果权益云返回数据不为空
                                    List<EntitlementCloudInfo> info = prepayRuleResp.getEntitlementCloudRes().getEntitlementCloudInfo();
                                    mileageFunction.setEntitlementCloudInfo(info, prepayRuleResp.getEntitlementCloudRes().getTitle());
                                    InfoEvent event = new InfoEvent();
                                    JSONObject json = new JSONObject();
                                    json.put("conversion", 0);
                                    event.put("etinf", json);
                                    MVTTools.recordInfoEvent("hotelFillingOrderPage", "in", event);
                                } else {//如果权益云返回数据为空
                                    mileageFunction.setEntitlementCloudInfo(null, "");
                                    InfoEvent event = new InfoEvent();
                                    JSONObject json = new JSONObject();
                                    json.put("conversion", 1);
                                    event.put("etinf", json);
                                    MVTTools.recordInfoEvent("hotelFillingOrderPage", "in", event);
                                }
                            }
                            // dataChanged is cleared and mileage data is marked ready whether or
                            // not submission was enabled. The reset after this block also covers
                            // the case with no mileageFunction.
                            dataChanged = false;
                            mileageFunction.setDataReady(true);
                        }
                        dataChanged = false;
                        // Submission is enabled again only once a prepay rule response has been
                        // applied.
                        setSubmitEnabled(true);
                    } else {
                        showRoomCountTip("");
                    }
                    // The promotion request goes out after every prepay rule response, including
                    // one that parsed to null, so the price and offer modules are always refreshed
                    // after it.
                    requestRoomNightPromotion(false, 1, true);
                    break;
                case trustFreeze:
                    // Uses the order response stored by the earlier generateHotelOrderV2 reply. If
                    // that reply failed to parse, the field still holds its previous value.
                    submitOrderFunction.gotoSuccessPage(true, generateOrderResp);
                    break;
                case bargainVerify:
                    priceFunction.onKanjiaVerified(jsonObject);
                    break;
                case getAccidentCustomers:
                    additionFunction.onAccidentCustomersLoaded(jsonObject);
                default:
                    break;
            }
        }
    }

}
