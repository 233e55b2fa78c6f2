package com.velralio.hotel.activity;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinInitValidateFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.NameDetectionResp;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Network callbacks here dispatch first on the HotelAPI held in the request option's husky. Where
 * one API serves several callers they then dispatch on the request tag, so those tags must be
 * Integers for the int casts to work.
 */
@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends
        BaseVolleyActivity<IResponse<?>> implements
        IValueSelectorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HotelOrderFillinPriceFunction priceFunction;
    private PriceModelInfo priceModelInfo;

    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;

    private HotelOrderFillinInitValidateFunction initValidateFunction;

    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

    public HotelOrderSubmitParam submitParam;
    public String selectedText;
    public boolean orderFlag;
    /*
     * 生成订单返回
     */
    private GenerateHotelOrderResp generateOrderResp;
    /**
     * Latest generateHotelOrderV2 response, set on success and failure alike.
     */
    private GenerateHotelOrderResp lastGenerateOrderResp;

    /*
     * 验证同一房型当前返回值
     */
    private VerifyProductBeforeCreateOrderResp verifyProductResp;
    int currentStep = 1;
    public int roomCount = 1;
    private String confirmText = "\u4e00\u5b9a";
    private int fromSource = 0;
    public boolean isSubmitting = false;
    public String confirmTip = "";
    String contactPhone = "";
    String companyId = "";

    // 6725 无房对话框显示期间为 true
    private boolean isFirstLoad = false;

    // 各接口打点时附带的流程信息
    private String freeRoomId = "";
    private String mileageCode = "";
    private String priceFillinTime = "";
    private String upProductFlow = "";
    private String additionFillinTime = "";
    private String dialogTitle = "";
    private String mileageFillinTime = "";
    private String customerFillinTime = "";
    private String arriveTimeTip = "";
    private String cancelRuleText = "";
    private String passthroughInfo = "";

    ConnectChangeReceiver connectChangeReceiver = new ConnectChangeReceiver();
    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
        if (PatchProxy.proxy(new Object[]{elongRequest, error}, this, changeQuickRedirect, false, 17165, new Class[]{ElongRequest.class, NetFrameworkError.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failure events here use "-1" as the code and an empty message. verifyBlackProduct
        // returns before super, so the base error handling is skipped for it. Every other API
        // still reaches super.onTaskError after the extra work here.
        HotelAPI hotelAPI = (HotelAPI) elongRequest.getRequestOption().getHusky();
        switch (hotelAPI) {
            case getHotelProductsByRoomType:
                switch ((int) elongRequest.getRequestOption().getTag()) {
                    case 18:
                        // Each API is paired with a fixed flow field as the last tracking
                        // argument. Keep the same pairing here, in onTaskTimeoutMessage and in
                        // handleJsonResponse.
                        recordOrderErrorEvent("fillOperaFlow_loginFetchProduct", "-1", "", arriveTimeTip);
                        break;
                    case 19:
                        recordOrderErrorEvent("fillOperaFlow_extenedStay", "-1", "", customerFillinTime);
                        break;
                    default:
                        break;
                }
                break;
            case generateHotelOrderV2:
                HotelOrderFillinMVTUtils.trackCreateOrderError(this, "-1", getString(R.string.ih_confirm));
                recordOrderErrorEvent("fillOperaFlow_generateHotelOrder", "-1", "", freeRoomId);
                break;
            case bindPartnerAndCheck:
                recordOrderErrorEvent("fillOperaFlow_bindPartnerAndCheck", "-1", "", additionFillinTime);
                // Both a network error and a flagged server error reload the graph code.
                customerInfoFunction.loadGraphCode(false);// 重新获取验证码图片
                break;
            case verifyProductBeforeCreateOrder:
                recordOrderErrorEvent("fillOperaFlow_verifyProductBeforeCreateOrder", "-1", "", passthroughInfo);
                int tag = (int) elongRequest.getRequestOption().getTag();
                if (tag == 3) {
                    if (initValidateFunction != null) {
                        initValidateFunction.sendFailMessage();
                    }
                } else if (tag == 4) {
                    customerInfoFunction.cancelIdCardTimer();
                }
                break;
            case getUniqueProduct:
                recordOrderErrorEvent("fillOperaFlow_uniqueProductReq", "-1", "", cancelRuleText);
                int getUniqueTag = (int) elongRequest.getRequestOption().getTag();
                if (getUniqueTag == 8) {
                    refreshFunctions();
                }
                break;
            case getRoomNightPromotionInfo:
                recordOrderErrorEvent("fillOperaFlow_roomNightPromotionInfo", "-1", "", mileageFillinTime);
                shouldShowNetError(elongRequest);
                break;
            case isMobileNoVerified:
                recordOrderErrorEvent("fillOperaFlow_mobileNoVerified", "-1", "", mileageCode);
                break;
            case getDynamicCode4BindPartner:
                recordOrderErrorEvent("fillOperaFlow_dynamicCode4BindPartner", "-1", "", dialogTitle);
                customerInfoFunction.cancelValidateTimer();
                break;
            case getHotelDetailWithoutProduct:
                recordOrderErrorEvent("fillOperaFlow_upProductReq", "-1", "", upProductFlow);
                break;
            case getRoomNightVouchPrepayRuleInfo:
                recordOrderErrorEvent("fillOperaFlow_roomNightReq", "-1", "", priceFillinTime);
                updateVouchState();
                break;
            case verifyBlackProduct:
                return;
        }
        super.onTaskError(elongRequest, error);
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        if (PatchProxy.proxy(new Object[]{elongRequest}, this, changeQuickRedirect, false, 17166, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mirrors onTaskError case for case, including the early return for verifyBlackProduct.
        HotelAPI hotelAPI = (HotelAPI) elongRequest.getRequestOption().getHusky();
        switch (hotelAPI) {
            case getHotelProductsByRoomType:
                switch ((int) elongRequest.getRequestOption().getTag()) {
                    case 18:
                        recordOrderErrorEvent("fillOperaFlow_loginFetchProduct", "-1", "", arriveTimeTip);
                        break;
                    case 19:
                        recordOrderErrorEvent("fillOperaFlow_extenedStay", "-1", "", customerFillinTime);
                        break;
                    default:
                        break;
                }
                break;
            case generateHotelOrderV2:
                HotelOrderFillinMVTUtils.trackCreateOrderError(this, "-1", getString(R.string.ih_confirm));
                recordOrderErrorEvent("fillOperaFlow_generateHotelOrder", "-1", "", freeRoomId);
                break;
            case bindPartnerAndCheck:
                recordOrderErrorEvent("fillOperaFlow_bindPartnerAndCheck", "-1", "", additionFillinTime);
                customerInfoFunction.loadGraphCode(false);// 重新获取验证码图片
                break;
            case verifyProductBeforeCreateOrder:
                recordOrderErrorEvent("fillOperaFlow_verifyProductBeforeCreateOrder", "-1", "", passthroughInfo);
                int tag = (int) elongRequest.getRequestOption().getTag();
                if (tag == 3) {
                    if (initValidateFunction != null) {
                        initValidateFunction.sendFailMessage();
                    }
                } else if (tag == 4) {
                    customerInfoFunction.cancelIdCardTimer();
                }
                break;
            case getUniqueProduct:
                recordOrderErrorEvent("fillOperaFlow_uniqueProductReq", "-1", "", cancelRuleText);
                int getUniqueTag = (int) elongRequest.getRequestOption().getTag();
                if (getUniqueTag == 8) {
                    refreshFunctions();
                }
                break;
            case getRoomNightPromotionInfo:
                recordOrderErrorEvent("fillOperaFlow_roomNightPromotionInfo", "-1", "", mileageFillinTime);
                shouldShowNetError(elongRequest);
                break;
            case isMobileNoVerified:
                recordOrderErrorEvent("fillOperaFlow_mobileNoVerified", "-1", "", mileageCode);
                break;
            case getDynamicCode4BindPartner:
                recordOrderErrorEvent("fillOperaFlow_dynamicCode4BindPartner", "-1", "", dialogTitle);
                customerInfoFunction.cancelValidateTimer();
                break;
            case getHotelDetailWithoutProduct:
                recordOrderErrorEvent("fillOperaFlow_upProductReq", "-1", "", upProductFlow);
                break;
            case getRoomNightVouchPrepayRuleInfo:
                // Unlike onTaskError, a timeout here only records the event, and updateVouchState
                // is not called.
                recordOrderErrorEvent("fillOperaFlow_roomNightReq", "-1", "", priceFillinTime);
                break;
            case verifyBlackProduct:
                return;
        }
        super.onTaskTimeoutMessage(elongRequest);
    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {
        if (PatchProxy.proxy(new Object[]{elongRequest}, this, changeQuickRedirect, false, 17167, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        HotelAPI hotelAPI = (HotelAPI) elongRequest.getRequestOption().getHusky();
        // Both cases are empty, so every cancelled request goes to super.onTaskCancel.
        switch (hotelAPI) {
            case getUniqueProduct:
                break;
            case verifyBlackProduct:
                break;
        }
        super.onTaskCancel(elongRequest);
    }

    private boolean handleJsonResponse(ElongRequest tag, JSONObject jsonObject) {
        // Reports whether this method took care of the response. It returns false for APIs it does
        // not know and for errors it only logs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, jsonObject}, this, changeQuickRedirect, false, 17168, new Class[]{ElongRequest.class, JSONObject.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String errorCode = jsonObject.getString("ErrorCode");
        String errorMessage = jsonObject.getString("ErrorMessage");
        boolean isError = jsonObject.getBoolean("IsError");
        boolean isHandle = false;

        HotelAPI hotelAPI = (HotelAPI) tag.getRequestOption().getHusky();
        switch (hotelAPI) {
            case generateHotelOrderV2:
                // Stored before any error check, so lastGenerateOrderResp also holds failed
                // create-order responses. Both static flags are overwritten by every create-order
                // response.
                GenerateHotelOrderResp resp = JSON.toJavaObject(jsonObject, GenerateHotelOrderResp.class);
                lastGenerateOrderResp = resp;
                AppConstants.enableDevMode = resp.isRefreshDetailProductInfo();
                HotelConstants.isShareSuccess = AppConstants.enableDevMode;
                isHandle = submitOrderFunction.handleCreateOrderError(errorCode, errorMessage, resp, submitParam);
                // The failure event is recorded when the submit function handled the code or the
                // server flagged an error. The MVT error is tracked only for flagged errors it did
                // not handle.
                if (isHandle || isError) {
                    recordOrderErrorEvent("fillOperaFlow_generateHotelOrder", errorCode, errorMessage, freeRoomId);
                }

                // 打点生单错误码
                if (!isHandle && isError) {
                    HotelOrderFillinMVTUtils.trackCreateOrderError(this, errorCode, getString(R.string.ih_confirm));
                }
                return isHandle;
            case dupOrderImprove:
                return submitOrderFunction.handleDuplicateOrder(errorCode, errorMessage, jsonObject.getString("orderId"), submitParam);
            case verifyProductBeforeCreateOrder:
                // The flags change only when the field is present. A response without it keeps the
                // values from the previous call.
                if (jsonObject.getBoolean("isRefreshDetailProductInfo") != null) {
                    AppConstants.enableDevMode = jsonObject.getBoolean("isRefreshDetailProductInfo");
                    HotelConstants.isShareSuccess = AppConstants.enableDevMode;
                }
                // Only tag 3 is processed. Other tags fall through to the generic handling below,
                // which returns false for this API.
                int tag2 = (int) tag.getRequestOption().getTag();
                if (tag2 == 3) {
                    verifyProductResp = JSON.parseObject(jsonObject.toString(), VerifyProductBeforeCreateOrderResp.class);
                    if (initValidateFunction != null) {
                        // 打点获取数据更新
                        if (!HotelUtils.isEmptyValue(errorCode)) {
                            recordOrderErrorEvent("fillOperaFlow_verifyProductBeforeCreateOrder", errorCode, errorMessage, passthroughInfo);
                        } else if (isError) {
                            recordOrderErrorEvent("fillOperaFlow_verifyProductBeforeCreateOrder", "-1", "", passthroughInfo);
                        } else {
                            recordOrderErrorEvent("fillOperaFlow_verifyProductBeforeCreateOrder", "0", "", passthroughInfo);
                        }
                        return initValidateFunction.handleVerifyResult(errorCode, errorMessage, verifyProductResp);
                    }
                    // Without initValidateFunction the parsed result is not used. The event is
                    // logged as "-1" and handling falls through.
                    recordOrderErrorEvent("fillOperaFlow_verifyProductBeforeCreateOrder", "-1", "", passthroughInfo);
                }
                break;
            case getRoomNightVouchPrepayRuleInfo:
                if (jsonObject.getBoolean("isRefreshDetailProductInfo") != null) {
                    AppConstants.enableDevMode = jsonObject.getBoolean("isRefreshDetailProductInfo");
                    HotelConstants.isShareSuccess = AppConstants.enableDevMode;
                }
                break;
            case getUniqueProduct:
                GetHotelProductsByRoomTypeResp res = JSON.parseObject(
                        jsonObject.toString(), GetHotelProductsByRoomTypeResp.class);
                int getUniqueTag = (int) tag.getRequestOption().getTag();
                if (res != null) {
                    // Set from every non-null response before the result is handled.
                    HotelConstants.isCouponEnabled = res.isUseNewVouchCancelRule();
                    isHandle = handleProductsResult(errorCode, errorMessage, res);
                    // Tag 8 refreshes only when the result was handled. Tag 9 asks for the
                    // vouch/prepay rule only for 6716, 6723 or 6725.
                    if (getUniqueTag == 8) {
                        if (isHandle) refreshFunctions();
                    } else if (getUniqueTag == 9) {
                        if (!isHandle) requestVouchPrepayRule(true);
                    }
                    // 打点获取数据更新
                    if (!HotelUtils.isEmptyValue(errorCode)) {
                        recordOrderErrorEvent("fillOperaFlow_uniqueProductReq", errorCode, errorMessage, cancelRuleText);
                    } else {
                        recordOrderErrorEvent("fillOperaFlow_uniqueProductReq", "0", "", cancelRuleText);
                    }
                } else {
                    // A response that parses to null is logged as "-1", and tag 8 still refreshes.
                    recordOrderErrorEvent("fillOperaFlow_uniqueProductReq", "-1", "", cancelRuleText);
                    if (getUniqueTag == 8) refreshFunctions();
                }
                // Always reports the response as handled, even when IsError is set, so it never
                // reaches the generic error handling below.
                return true;
            case nameDetection:
                NameDetectionResp result = JSON.parseObject(
                        jsonObject.toString(), NameDetectionResp.class);
                customerInfoFunction.showNameDetectionResult(result);
                return true;
            default:
                break;
        }
        // Reached only by APIs not returned above. Cases that break end in false. Cases that
        // return true consume the error here.
        if (isError) {
            switch (hotelAPI) {
                case contentResource:
                    return true;
                case checkRoomConfirmType:
                    return true;
                case isMobileNoVerified:
                    // 打点获取数据更新
                    recordOrderErrorEvent("fillOperaFlow_mobileNoVerified", errorCode, errorMessage, mileageCode);
                    break;
                case bindPartnerAndCheck:
                    // 打点获取数据更新
                    recordOrderErrorEvent("fillOperaFlow_bindPartnerAndCheck", errorCode, errorMessage, additionFillinTime);
                    customerInfoFunction.loadGraphCode(false);// 重新获取验证码图片
                    break;
                case getRoomNightPromotionInfo:
                    // 打点获取数据更新
                    recordOrderErrorEvent("fillOperaFlow_roomNightPromotionInfo", errorCode, errorMessage, mileageFillinTime);
                    shouldShowNetError(tag);
                    break;
                case getHotelProductsByRoomType:
                    switch ((int) tag.getRequestOption().getTag()) {
                        case 18:
                            recordOrderErrorEvent("fillOperaFlow_loginFetchProduct", errorCode, errorMessage, arriveTimeTip);
                            break;
                        case 19:
                            recordOrderErrorEvent("fillOperaFlow_extenedStay", errorCode, errorMessage, customerFillinTime);
                            break;
                        default:
                            break;
                    }
                    // Whichever button closes this dialog, the activity finishes. Tags 18 and 19
                    // first record block reasons 4 and 5.
                    DialogUtils.showInfoDialog(this, null, errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch ((int) tag.getRequestOption().getTag()) {
                                case 18:
                                    recordBlockReasonEvent(4, errorCode, errorMessage);
                                    break;
                                case 19:
                                    recordBlockReasonEvent(5, errorCode, errorMessage);
                                    break;
                                default:
                                    break;
                            }
                            finish();
                        }
                    });
                    return true;
                case getDynamicCode4BindPartner:
                    // 打点获取数据更新
                    recordOrderErrorEvent("fillOperaFlow_dynamicCode4BindPartner", errorCode, errorMessage, dialogTitle);
                    customerInfoFunction.cancelValidateTimer();
                    break;
                case getHotelDetailWithoutProduct:
                    // 打点获取数据更新
                    recordOrderErrorEvent("fillOperaFlow_upProductReq", errorCode, errorMessage, upProductFlow);
                    return true;
                case getRoomNightVouchPrepayRuleInfo:
                    // 打点获取数据更新
                    recordOrderErrorEvent("fillOperaFlow_roomNightReq", errorCode, errorMessage, priceFillinTime);
                    updateVouchState();
                    return true;
                case trustFreeze:
                    // Even on error, an existing generated order leads to its detail page. With no
                    // generateOrderResp the error is consumed without any UI.
                    if (generateOrderResp != null) {
                        submitOrderFunction.gotoOrderDetailByNo(generateOrderResp.getOrderNo());
                    }
                    return true;
                case bargainVerify:
                    return true;
                case getSimpleOrderInfo:
                    if (generateOrderResp != null) {
                        submitOrderFunction.gotoOrderDetailByNo(generateOrderResp.getOrderNo());
                    }
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public boolean handleProductsResult(String errorCode, String errorMessage, GetHotelProductsByRoomTypeResp resp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage, resp}, this, changeQuickRedirect, false, 17169, new Class[]{String.class, String.class, GetHotelProductsByRoomTypeResp.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns false only for codes 6716, 6723 and 6725. A null response, an empty code or any
        // other code returns true. For getUniqueProduct, tag 8 refreshes only on true and tag 9
        // requests the vouch/prepay rule only on false.
        boolean isHandle = true;
        if (resp != null) {
            // Only the first product is used. A null or empty list, or a null first entry, leaves
            // RoomInfo untouched. The room is replaced even when an error code is also present,
            // because this runs before the code checks below. Requires submitParam.RoomInfo to be
            // non-null.
            if (resp.getProducts() != null && resp.getProducts().size() > 0 && resp.getProducts().get(0) != null) {
                Room room = resp.getProducts().get(0);
                // The old room's group info is copied onto the new room, and the hour-room flag is
                // read before the swap and written back after it, so both survive replacing
                // RoomInfo. Reading isHourRoom after line 421 would return the new room's value
                // instead.
                room.setRoomGroupInfo(submitParam.RoomInfo.getRoomGroupInfo());
                boolean isHouse = submitParam.RoomInfo.isHourRoom();
                submitParam.RoomInfo = room;
                submitParam.RoomInfo.setHourRoom(isHouse);
                priceModelInfo.resetRoom(room);
                refreshOrderView(true);
            }

            if (!HotelUtils.isEmptyValue(errorCode)) {
                // Codes are compared after trimming, so surrounding spaces in the response do not
                // matter.
                if ("6716".equals(errorCode.trim()) || "6723".equals(errorCode.trim())) {
                    isHandle = false;
                    // The refresh timer is stopped before the dialog appears. The positive button
                    // then goes back through onDialogButtonClick.
                    cancelRefreshTimer();

                    DialogUtils.showConfirmDialog(this, getString(R.string.ih_hotel_fillin_no_room), errorMessage,
                            R.string.ih_confirm, 0, false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onDialogButtonClick(dialog, which);
                                }
                            });
                } else if ("6717".equals(errorCode.trim()) || "6718".equals(errorCode.trim())
                        || "6719".equals(errorCode.trim()) || "6720".equals(errorCode.trim())
                        || "6721".equals(errorCode.trim()) || "6722".equals(errorCode.trim())
                        || "6724".equals(errorCode.trim())) {
                    // These codes only show a toast and still return true. Codes not listed in
                    // this chain get no UI at all.
                    HotelUtils.showToast(this, errorMessage, false);
                } else if ("6725".equals(errorCode.trim())) {
                    isHandle = false;
                    // isFirstLoad stays true from here until either button is pressed. Only the
                    // negative button restarts the refresh timer stopped below. The positive
                    // button leaves it stopped and goes back.
                    isFirstLoad = true;
                    cancelRefreshTimer();

                    DialogUtils.showConfirmDialog(this, "", errorMessage, 0,
                            R.string.ih_confirm, false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        startRefreshTimer(true);
                                    }
                                    isFirstLoad = false;
                                    onDialogButtonClick(dialog, which);
                                }
                            });
                } else if ("6726".equals(errorCode.trim())) {
                    HotelUtils.showToast(this, errorMessage, false);
                }
            }
        }
        return isHandle;
    }

    /**
     * 获取促销信息失败且没有可用结果时弹对话框，让用户“返回”还是“重新预订”
     */
    private void shouldShowNetError(final ElongRequest elongRequest) {
        if (PatchProxy.proxy(new Object[]{elongRequest}, this, changeQuickRedirect, false, 17170, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        int tag = (int) elongRequest.getRequestOption().getTag();
        // Only tag 2 notifies initValidateFunction. The promotion check below runs for every tag.
        switch (tag) {
            case 2:
                if (initValidateFunction != null) {
                    initValidateFunction.sendFailMessage();
                }
                break;
            default:
                break;
        }
        // The dialog shows only when no promotion info has been loaded yet. If an earlier result
        // exists it is kept and nothing is shown. The negative button retries the promotion
        // request, and the positive one goes back through onDialogButtonClick.
        if (priceFunction.getPromotionInfo() == null) {
            DialogUtils.showTextButtonDialog(this, null,
                    getString(R.string.ih_hotel_fillin_promotioninfo_fail),
                    getString(R.string.ih_str_back),
                    getString(R.string.ih_hotel_fillin_booking_again),
                    false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                requestRoomNightPromotion(true, 1, true);
                            }
                            onDialogButtonClick(dialog, which);
                        }
                    });
        }
    }

    // dialog点击事件处理
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17171, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the positive button goes back. Every button dismisses the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            goBack();
        }
        dialog.dismiss();
    }
}
