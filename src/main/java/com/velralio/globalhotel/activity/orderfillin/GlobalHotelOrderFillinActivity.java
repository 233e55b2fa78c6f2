/*
 * Collects a traveller's surname, first name and mobile number for the chosen product, then places
 * the order in two chained requests. The submit button sends a price check. onTaskPost routes each
 * reply by its GlobalHotelApi value. A checkProductPrice reply that handleIsError accepts is
 * parsed and handed straight to createOrder, and an accepted createOrder reply closes the screen
 * with RESULT_OK. The entity read in init feeds both the summary text and both request bodies.
 */
package com.velralio.globalhotel.activity.orderfillin;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.base.BaseVolleyActivity;
import com.velralio.android.globalhotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.base.GlobalHotelApi;
import com.velralio.globalhotel.entity.GlobalHotelDetailToOrderEntity;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.request.CheckProductPriceReq;
import com.velralio.globalhotel.entity.request.GlobalHotelCreateOrderReq;
import com.velralio.globalhotel.entity.request.GlobalHotelProductRequest;
import com.velralio.globalhotel.entity.response.CheckProductPriceResp;
import com.velralio.globalhotel.utils.TimeUtils;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 国际酒店填写订单页。参数：globalHotelDetailToOrderEntity(所选酒店、产品、日期、入住人)。
 * 填入住人姓名和联系手机后提交：先校验价格(checkProductPrice)，再以校价结果下单(createOrder)；
 * 下单成功以 RESULT_OK 关闭，详情页据此刷新房型。
 */
public class GlobalHotelOrderFillinActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

    /**
     * Set once in init and read by both request builders.
     */
    private GlobalHotelDetailToOrderEntity orderEntity;
    /**
     * The three inputs are read again in createOrder, after the price check returns, so edits made
     * while the check runs still go into the order.
     */
    private EditText surnameView;
    private EditText firstnameView;
    private EditText mobileView;

    @Override
    public int attachLayoutRes() {
        return R.layout.gh_global_hotel_order_fillin;
    }

    @Override
    public void init() {
        // The entity is required: init dereferences it, its order, hotel, product and sale price
        // at once to build the summary.
        orderEntity = (GlobalHotelDetailToOrderEntity) getIntent().getSerializableExtra("globalHotelDetailToOrderEntity");
        surnameView = (EditText) findViewById(R.id.gh_fillin_surname);
        firstnameView = (EditText) findViewById(R.id.gh_fillin_firstname);
        mobileView = (EditText) findViewById(R.id.gh_fillin_mobile);
        ((TextView) findViewById(R.id.gh_fillin_hotel)).setText(orderEntity.globalHotelOrder.ihotelInfo.hotelNameCn);
        ((TextView) findViewById(R.id.gh_fillin_product)).setText(orderEntity.globalHotelOrder.product.roomName + "  "
                + orderEntity.globalHotelOrder.checkInDate + " - " + orderEntity.globalHotelOrder.checkOutDate + "  "
                + orderEntity.checkInNightCount + "晚  ¥" + orderEntity.globalHotelOrder.product.elongSalePrice.priceTotal);
        findViewById(R.id.gh_fillin_submit).setOnClickListener(this);
    }

    /** 提交：先校验价格 */
    @Override
    public void onClick(View v) {
        // All three fields must be non-empty. Whitespace-only text passes, because
        // TextUtils.isEmpty only checks length.
        if (TextUtils.isEmpty(surnameView.getText()) || TextUtils.isEmpty(firstnameView.getText())
                || TextUtils.isEmpty(mobileView.getText())) {
            Toast.makeText(this, R.string.gh_order_fillin_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }
        CheckProductPriceReq req = new CheckProductPriceReq();
        // Concatenating with an empty string turns whatever getCardNo returns into text. The same
        // value is reused for both requests.
        req.CardNo = User.getInstance().getCardNo() + "";
        // Only the card number and the displayed total go into the check. The order itself is sent
        // later from onTaskPost.
        req.firstRoomPriceSale = orderEntity.globalHotelOrder.product.elongSalePrice.priceTotal;
        requestHttp(req, GlobalHotelApi.checkProductPrice, StringResponse.class, true);
    }

    /**
     * Builds the order from the check reply plus the form and the entity: one contact mobile, one
     * room from the entity's single room person, and one traveller named from the form.
     */
    private void createOrder(CheckProductPriceResp priceResp) {
        GlobalHotelCreateOrderReq req = new GlobalHotelCreateOrderReq();
        req.cardNo = User.getInstance().getCardNo() + "";
        req.checkProductPriceResp = priceResp;
        req.contactPerson = new GlobalHotelCreateOrderReq.ContactPerson();
        req.contactPerson.mobileTelephone = mobileView.getText().toString();

        GlobalHotelProductRequest product = new GlobalHotelProductRequest();
        product.hotelId = orderEntity.globalHotelOrder.ihotelInfo.hotelId;
        product.cardNo = req.cardNo;
        product.checkInDate = TimeUtils.formatDate(orderEntity.checkInDate, true, true);
        product.checkOutDate = TimeUtils.formatDate(orderEntity.checkOutDate, false, true);
        // Wrapping the one-element list in an ArrayList gives the field a modifiable list holding
        // exactly one room.
        product.roomInfos = new ArrayList<IHotelRoomPerson>(Collections.singletonList(orderEntity.hotelRoomPerson));
        product.prePagePrice = orderEntity.prePagePrice;
        product.locationId = orderEntity.locationId;
        product.regionInfo = orderEntity.globalHotelOrder.ihotelInfo.regionInfo;
        req.ihotelProductRequest = product;

        GlobalHotelCreateOrderReq.Traveler traveler = new GlobalHotelCreateOrderReq.Traveler();
        traveler.surname = surnameView.getText().toString();
        traveler.firstname = firstnameView.getText().toString();
        GlobalHotelCreateOrderReq.TravelerItem room = new GlobalHotelCreateOrderReq.TravelerItem();
        room.travelers = Collections.singletonList(traveler);
        req.interHotelOrder = new GlobalHotelCreateOrderReq.InterHotelOrder();
        // One room entry with one traveller, matching the single room in roomInfos.
        req.interHotelOrder.alltravelers = Collections.singletonList(room);
        requestHttp(req, GlobalHotelApi.createOrder, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        // The reply is parsed as JSON from its string form. When handleIsError reports an error,
        // neither follow-up step runs.
        JSONObject result = JSON.parseObject(response.toString());
        if (handleIsError(request, result)) {
            return;
        }
        // The request's husky is cast back to GlobalHotelApi to tell the two calls apart; any
        // other api falls to default.
        switch ((GlobalHotelApi) request.getRequestOption().getHusky()) {
            case checkProductPrice:
                // The whole parsed reply is forwarded, so the order carries exactly what the price
                // check returned.
                createOrder(result.toJavaObject(CheckProductPriceResp.class));
                break;
            case createOrder:
                // The result is set before finish so that a caller that started this screen for a
                // result sees the success.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
