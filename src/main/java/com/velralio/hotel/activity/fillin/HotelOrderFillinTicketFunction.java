package com.velralio.hotel.activity.fillin;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelTicketProduct;
import com.velralio.hotel.utils.HotelUtils;

/**
 * 酒店订单填写页，门票区 of a hotel-and-ticket product: one ticket per room, the ticket form
 * template from the server and the delivery and letter info filled in for it.
 */
public class HotelOrderFillinTicketFunction extends HotelOrderFillinFunctionModel {

    private boolean isTicketProduct;
    private HotelTicketProduct ticketProduct;
    private HotelOrderSubmitParam submitParam;
    /** The form template the tickets are booked with; null until the server sends it. */
    private JSONObject formTemplate;
    private String deliveryInfo;
    private String letterInfo;

    public HotelOrderFillinTicketFunction(HotelOrderActivity activity, boolean isTicketProduct,
                                          HotelTicketProduct ticketProduct, HotelOrderSubmitParam submitParam) {
        super(activity);
        this.isTicketProduct = isTicketProduct;
        this.ticketProduct = ticketProduct;
        this.submitParam = submitParam;
    }

    public void initViews(boolean isRestored) {
        refreshTicketView();
    }

    public void setListeners() {
    }

    /** Asks for the ticket form template of a ticket product. */
    public void refresh() {
        if (!isTicketProduct) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("hotelId", submitParam.HotelId);
        json.put("productId", submitParam.RoomInfo.ProductId);
        RequestOption option = new RequestOption();
        option.setJsonParam(json);
        activity.sendRequestOnce(option, HotelAPI.getDynamicFormTemplate, StringResponse.class, false);
    }

    /** The room count line (with its ticket count) follows the number of rooms. */
    public void refreshTicketView() {
        if (isTicketProduct) {
            activity.updateRoomCountText();
        }
    }

    /** One ticket per room for a ticket product, none otherwise. */
    public int getTicketCount(int roomCount) {
        return isTicketProduct ? Math.max(roomCount, 0) : 0;
    }

    public void setFormTemplate(JSONObject template) {
        formTemplate = template;
        refreshTicketView();
    }

    /** A ticket order needs the form template; without it the order cannot be taken. */
    public boolean isTicketValid() {
        if (!isTicketProduct) {
            return true;
        }
        if (formTemplate == null) {
            HotelUtils.showToast(activity, "门票信息未加载，请稍后再试", false);
            refresh();
            return false;
        }
        return true;
    }

    public void fillTicketInfo(HotelOrderSubmitParam param) {
        if (!isTicketProduct) {
            param.setTicketInfo(null);
            return;
        }
        JSONObject info = new JSONObject();
        info.put("ticketCount", getTicketCount(param.RoomCount));
        info.put("formTemplate", formTemplate);
        info.put("deliveryInfo", deliveryInfo);
        info.put("letterInfo", letterInfo);
        if (ticketProduct != null) {
            info.put("minTicketSalePriceTotal", ticketProduct.getMinTicketSalePriceTotal());
        }
        param.setTicketInfo(info);
    }

    /** The delivery screen returns its info as JSON under "result". */
    public void onDeliveryInfoResult(Intent intent) {
        if (intent != null) {
            deliveryInfo = intent.getStringExtra("result");
        }
    }

    /** The letter screen returns its info as JSON under "result". */
    public void onLetterInfoResult(Intent intent) {
        if (intent != null) {
            letterInfo = intent.getStringExtra("result");
        }
    }
}
