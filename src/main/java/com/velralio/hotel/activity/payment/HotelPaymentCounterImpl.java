/*
 * Base payment counter screen for hotel bookings, built on the shared payment activity, which it
 * extends with hotel-specific display and requests. initLocalData reads booking flags from the
 * launching Intent, and those flags later shape the order-confirmation request and decide whether
 * its reply is shown as room info or as risk info. Responses from this class's requests all come
 * back through processTask, which dispatches on the request's API enum constant to the matching
 * display method. After a payment callback the order detail is fetched and shown in a cost window.
 * Subclasses supply the amount label, business type and credit-card pay activity.
 */
package com.velralio.hotel.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.ActivityConfig;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.payment.bean.GetBefundTokenReq;
import com.velralio.hotel.activity.payment.bean.GetHotelOrderConfirmInfoReq;
import com.velralio.hotel.entity.GetHotelOrderResp;
import com.velralio.hotel.entity.OrderConfirmInfo;
import com.velralio.hotel.entity.ProcessTimeDescList;
import com.velralio.hotel.entity.RiskDescList;
import com.velralio.hotel.entity.RoomDescList;
import com.velralio.hotel.utils.HotelOrderCostHelper;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.utils.PaymentUtil;

import java.lang.reflect.Field;

/**
 *
 * 酒店预订标准流程支付收银台基类
 *
 */
public abstract class HotelPaymentCounterImpl extends AbsPaymentCounterActivity{

    /**应急服务是否展开，**/
    private boolean emergencyExpanded = false;
    /**是否担保预定，**/
    private boolean vouch = false;
    /**是否即时预订，**/
    private boolean instant = false;
    /**
     * Sent as AuthorizeType in the confirm-info request; the value 2 together with a non-instant
     * booking selects showRoomInfo over showRiskInfo.
     */
    private int authorizeType = 1;
    /**
     * When true, requestServerData also asks for order confirmation info.
     */
    private boolean fromGenerateOrder;//是否来自下单
    /**
     * Optional text shown after the total price; empty means the price is shown alone.
     */
    private String priceRemark;
    /**
     * Returned by showOrderDetailView; defaults to true when the Intent has no such extra.
     */
    private boolean showHotelOrderDetail=true;  //是否显示订单详情的入口

    /**
     * The flags are read once here, and every later request and display step uses these cached
     * values rather than the Intent.
     */
    @Override
    public void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        Intent intent = getIntent();
        vouch = intent.getBooleanExtra("IsVouch", false);
        instant = intent.getBooleanExtra("IsInstant", false);
        authorizeType = intent.getIntExtra("AuthorizeType", 0);
        fromGenerateOrder = intent.getBooleanExtra("isFromGenerateOrder", false);
        priceRemark = intent.getStringExtra("Payment_PriceRemark");
        showHotelOrderDetail=intent.getBooleanExtra("isShowHotelOrderDetail",true);
    }

    /**
     * Styles the first footer line at 14dp only when the text has two or more lines and the first
     * is non-empty; otherwise the whole text is 12dp. For "Ab\nCd" the span 0–2 gets 14dp and 2–5
     * gets 12dp, with the newline in the smaller span.
     */
    @Override
    public void setFootViewStyle() {
        if (null == foot1) {
            return;
        }
        String content = foot1.getText().toString();

        if (StringUtils.isEmpty(content)) {
            return;
        }
        SpannableString spannable = new SpannableString(content);

        String[] contentGroup = content.split("\n");

        if (contentGroup.length > 1) { // 两行
            if (!StringUtils.isEmpty(contentGroup[0])) {
                int length = contentGroup[0].length();
                spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(12, true), length, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // One colour span covers the whole text, so it applies whatever size rule was chosen
        // above.
        spannable.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Adds 4dp of extra spacing between lines, converted to pixels for this screen's density.
        int v = HotelUtils.getDimensionPixel(this, TypedValue.COMPLEX_UNIT_DIP, 4f);
        foot1.setLineSpacing(v, 1);

        foot1.setText(spannable);
        foot1.setVisibility(View.VISIBLE);
    }

    /**
     * Price text looks like "¥ 128.00"; with a remark the text becomes "¥ 128.00  remark", and the
     * small grey span starts right after the price, so it also covers the two spaces.
     */
    @Override
    public void setCustomStyle() {
        String totalPriceStr = "¥ " + MathUtils.formatPrice(totalPrice);
        if (HotelUtils.isEmpty((Object) priceRemark)) {
            payment_order_totalprice.setText(totalPriceStr);
        } else {
            String contentText = totalPriceStr + "  " + priceRemark;
            SpannableString spannable = new SpannableString(contentText);
            spannable.setSpan(new AbsoluteSizeSpan(12, true), totalPriceStr.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.GRAY), totalPriceStr.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            payment_order_totalprice.setText(spannable);
        }
        // getAmountLabel is abstract, so each subclass decides the label beside the total.
        payment_order_totalprice_tag.setText(getAmountLabel());
        super.setCustomStyle();
    }

    /**
     * The confirm-info request is sent with PayStatus 0, because this call passes false for
     * isPaySuccess.
     */
    @Override
    public void requestServerData() {
        super.requestServerData();
        if (fromGenerateOrder) {
            requestOrderConfirmInfo(false);
        }
    }

    /**
     * 请求免密Token
     */
    @Override
    public void tryRequestBefundToken () {
        // The token reply arrives in processTask under hotel_getPayToken and is passed to
        // resolveGetTokenData.
        GetBefundTokenReq getBefundTokenReq = new GetBefundTokenReq();
        getBefundTokenReq.OrderId = orderId ;
        requestHttp(getBefundTokenReq, PaymentExtraApi.hotel_getPayToken, StringResponse.class);
    }

    /**
     * The superclass handles the response first; this method then only looks at requests whose API
     * object is a PaymentExtraApi or HotelAPI constant and ignores the rest. Each handled branch
     * stops early when checkResponseIsError reports an error.
     */
    @Override
    public void processTask(ElongRequest request, IResponse<?> response) {
        super.processTask(request, response);
        if (response == null)
            return;
        if (!request.getRequestOption().getHusky().getClass()
                .equals(PaymentExtraApi.class)&&!request.getRequestOption().getHusky().getClass()
                .equals(HotelAPI.class)) {
            return;
        }
        IHusky husky1 = request.getRequestOption().getHusky();
        // Both hotel order-detail variants, member and non-member, end in the same showOrderDetail
        // call.
        if (husky1 instanceof  HotelAPI){
            HotelAPI hotelAPI = (HotelAPI) husky1;
            switch (hotelAPI){
            case getNonMemberHotelOrder:
                if (checkResponseIsError(response.toString())){
                    return;
                }
                showOrderDetail(response.toString());
                break;
                case getHotelOrder:
                    if (checkResponseIsError(response.toString())){
                        return;
                    }
                    showOrderDetail(response.toString());
                    break;
                default:
                    break;

            }
            return;
        }

        // The class check above leaves PaymentExtraApi as the only possible type here.
        PaymentExtraApi api = (PaymentExtraApi) husky1;
        switch (api) {
        case hotel_hotelOrderConfirmInfo:
            if (checkResponseIsError(response.toString())){
                return;
            }
            try {
                OrderConfirmInfo orderConfirmInfo = JSON.parseObject(response
                        .toString(), OrderConfirmInfo.class);
                // Non-instant bookings with authorizeType 2 get the combined room, time and risk
                // text; every other case shows only the risk lines.
                if (!instant && authorizeType == 2) {//且非即时预定
                    showRoomInfo(orderConfirmInfo);
                } else {
                    showRiskInfo(orderConfirmInfo);
                }
            } catch (JSONException e) {
                PaymentUtil.showMessage(this, getString(R.string.ih_hotel_order_payback_error));
            }
            break;
            case hotel_getPayToken:
                if (checkResponseIsError(response.toString())){
                return;
            }
                try {
                JSONObject result = JSON.parseObject(response.toString());
                resolveGetTokenData(result);
            } catch (JSONException e) {
                PaymentUtil.showMessage(this, getString(R.string.ih_hotel_order_payback_error));
            }
                break;
        default:
            break;
        }
    }

    /**
     *  显示风险提示
     */
    private void showRiskInfo(OrderConfirmInfo orderConfirmInfo) {
        if (HotelUtils.isEmpty(orderConfirmInfo)) {
            return;
        }
        RiskDescList riskDescList = orderConfirmInfo.getRiskDescList();
        if (HotelUtils.isEmpty(riskDescList) || HotelUtils.isEmpty((Object) riskDescList.getInfos()) || riskDescList.getInfos().size() <= 0) {
            return;
        }

        // Items are numbered "1.", "2." and so on and joined with newlines. The replace chain
        // below then strips the "1." to "5." prefixes again, so for up to five items the result is
        // the bare items, one per line.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < riskDescList.getInfos().size(); i++) {
            stringBuilder.append((i + 1) + "." + riskDescList.getInfos().get(i));
            if (i != riskDescList.getInfos().size() - 1) {
                stringBuilder.append('\n');
            }
        }
        String info = stringBuilder.toString().replace("1.", "").replace("2.", "").replace("3.", "").replace("4.", "").replace("5.", "");
        if (null != foot2) {
            foot2.setTextColor(Color.parseColor("#ffff0000"));
            foot2.setVisibility(View.VISIBLE);
            foot2.setText(info);
        }
    }

    /**
     *  显示房型信息、审核时间及风险提示
     */
    private void showRoomInfo(OrderConfirmInfo orderConfirmInfo) {
        // Builds one red text block in emergencyView. Room descriptions are joined with no
        // separator. The first processing-time entry is appended as "(time)，", but only when its
        // position is 0. Each risk item is appended with "。" after it. Time and risk text are
        // added only when room text exists, so with no room info nothing is shown.
        if (HotelUtils.isEmpty(orderConfirmInfo)) {
            return;
        }
        StringBuilder stringBuilder = null;

        ProcessTimeDescList processTimeDescList;
        //房型信息
        RoomDescList roomDescList = orderConfirmInfo.getRoomDescList();
        if (!HotelUtils.isEmpty(roomDescList) && !HotelUtils.isEmpty((Object) roomDescList.getInfos()) && roomDescList.getInfos().size() > 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < roomDescList.getInfos().size(); i++) {
                stringBuilder.append(roomDescList.getInfos().get(i));
            }
        }
        //审核时间
        processTimeDescList = orderConfirmInfo.getProcessTimeDescList();
        if (!HotelUtils.isEmpty(processTimeDescList) && !HotelUtils.isEmpty((Object) processTimeDescList.getInfos()) && processTimeDescList.getInfos().size() > 0) {
            String processTime = processTimeDescList.getInfos().get(0);
            if (processTimeDescList.getPosition() == 0 && null != stringBuilder) {
                stringBuilder.append("(" + processTime + ")，");
            }
        }
        //风险提示
        RiskDescList riskDescList = orderConfirmInfo.getRiskDescList();
        if (!HotelUtils.isEmpty(riskDescList) && !HotelUtils.isEmpty((Object) riskDescList.getInfos()) && riskDescList.getInfos().size() > 0) {
            if (null != stringBuilder) {
                for (int i = 0; i < riskDescList.getInfos().size(); i++) {
                    stringBuilder.append(riskDescList.getInfos().get(i) + "。");
                }
            }
        }

        // The expanded flag is reset here, so the first tap on the switch after new text arrives
        // always expands.
        if (  null != stringBuilder && !HotelUtils.isEmpty((Object) stringBuilder.toString())) {
            if (emergencyView != null){
                emergencyView.setTextColor(Color.parseColor("#ffff0000"));
                emergencyView.setVisibility(View.VISIBLE);
                emergencyView.setLines(2);
                emergencyView.setEllipsize(TextUtils.TruncateAt.END);
                emergencyView.setText(stringBuilder.toString());

                if (emergencySwitch != null){
                    emergencySwitch.setOnClickListener(this);
                    emergencySwitch.setVisibility(View.VISIBLE);
                }

                // The container is shown only when the view and the switch both exist.
                if (emergencyContaniner != null){
                    if (emergencyView.getVisibility() == View.VISIBLE){
                        if (emergencySwitch != null){
                            emergencyContaniner.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            //初始化是否展开
            emergencyExpanded = false;

        }
    }

    /**
     * 请求订单确认信息
     */
    private void requestOrderConfirmInfo(boolean isPaySuccess){
        // orderId must be a decimal integer string, because Integer.valueOf throws on anything
        // else; an empty id skips the request.
        if (HotelUtils.isEmpty((Object) orderId)) {
            return;
        }
        GetHotelOrderConfirmInfoReq request = new GetHotelOrderConfirmInfoReq();
        request.OrderId = Integer.valueOf(orderId);
        request.PayStatus = isPaySuccess?1:0;
        request.IsVouch = vouch;
        request.IsInstant = instant;
        request.AuthorizeType = authorizeType;
        requestHttp(request, PaymentExtraApi.hotel_hotelOrderConfirmInfo, StringResponse.class);

    }


    /**
     * The switch id is looked up by reflection in the R$id class of the package given by
     * HotelUtils.getResourcePackageName. If any lookup step fails, infoSwitchId stays 0, and only
     * a view with id 0 would then match.
     */
    @Override
    public void onClick(View v) {
        int param = v.getId();
        int infoSwitchId = 0;
        try {
            String packageName = HotelUtils.getResourcePackageName();
            Class<?> c = Class.forName(packageName + ".R$id");
            Field field = c.getField("payment_counter_emergency_info_switch");
            infoSwitchId = Integer.parseInt(field.get(null).toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (param == infoSwitchId) {
            if (emergencyView != null && emergencySwitch != null){
                // Expanding removes the line limit and ellipsis and shows the pressed icon;
                // collapsing restores two lines with an end ellipsis and the normal icon.
                if (!emergencyExpanded) {
                    emergencyExpanded = true;
                    emergencySwitch.setImageResource(getSwitchPressedDrawable());
                    emergencyView.setSingleLine(false);
                    emergencyView.setEllipsize(null);
                } else {
                    emergencyExpanded = false;
                    emergencySwitch.setImageResource(getSwitchNormalDrawable());
                    emergencyView.setLines(2);
                    emergencyView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
        // The superclass still receives every click, including switch taps.
        super.onClick(v);
    }

    /**
     * Resources always come from the application context, not from this activity's own context.
     */
    @Override
    public Resources getResources() {
        Resources getContextResources = getApplicationContext().getResources();
        return getContextResources;
    }

    /**
     * 关闭时从Activity栈中移除
     */
    @Override
    public void finish() {
        // For the two subclasses in this package, the superclass is this base class, so its name
        // is the key removed from the activity stack.
        String activityName = this.getClass().getSuperclass().getName();
        ActivityStackManager.getInstance().remove("com.velralio.android.hotel",activityName,9527);
        super.finish();
    }

    /**
     * Any failure while building the plugin intent is swallowed, and the caller then gets null.
     */
    @Override
    public Intent getCAPasswordResetActivityIntent(Context context){
        try {
            return Mantis.getPluginIntent(context,
                    ActivityConfig.MyElongCashSetPwdActivity.getPackageName(),
                    ActivityConfig.MyElongCashSetPwdActivity.getAction());
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Starts from the compile-time drawable id and replaces it with the id found by reflection in
     * the resource package's R$drawable; if reflection fails, the compile-time id is returned.
     */
    private int getSwitchPressedDrawable() {
        int infoSwitchId = R.drawable.ih_payment_counter_emergency_head_switch_pressed;
        try {
            String packageName = HotelUtils.getResourcePackageName();
            Class<?> c = Class.forName(packageName + ".R$drawable");
            Field field = c.getField("ih_payment_counter_emergency_head_switch_pressed");
            infoSwitchId = Integer.parseInt(field.get(null).toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return infoSwitchId;
    }

    /**
     * Same lookup as getSwitchPressedDrawable, for the collapsed-state icon.
     */
    private int getSwitchNormalDrawable() {
        int infoSwitchId = R.drawable.ih_payment_counter_emergency_head_switch_normal;
        try {
            String packageName = HotelUtils.getResourcePackageName();
            Class<?> c = Class.forName(packageName + ".R$drawable");
            Field field = c.getField("ih_payment_counter_emergency_head_switch_normal");
            infoSwitchId = Integer.parseInt(field.get(null).toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return infoSwitchId;
    }

    /**
     * Text for the label beside the total price, read in setCustomStyle.
     */
    public abstract String getAmountLabel();

    /**
     * Fetches the order detail once the superclass has set up its payment callback; the reply is
     * routed by processTask to showOrderDetail.
     */
    @Override
    public void setPaymentCallback() {
        super.setPaymentCallback();
        requestOrderDetail();
    }

    @Override
    public boolean showOrderDetailView() {
        return showHotelOrderDetail;
    }

    /**
     * Logged-in users send CardNo and OrderNo to getHotelOrder. Guests send lowercase orderNo with
     * isNoMobileQuery true to getNonMemberHotelOrder.
     */
    private void requestOrderDetail(){
        RequestOption requestOption = new RequestOption();
        final JSONObject json = new JSONObject();
        if (User.getInstance().isLogin()){
            //登陆调用getHotelOrder Api
            json.put("CardNo",User.getInstance().getCardNo());
            json.put("OrderNo",orderId);
            requestOption.setJsonParam(json);
            requestHttp(requestOption, HotelAPI.getHotelOrder, StringResponse.class,true);
        }else {
            //未登录调用getNonMemberHotelOrder Api
            json.put("orderNo", orderId);
            json.put("isNoMobileQuery",true);
            requestOption.setJsonParam(json);
            requestHttp(requestOption, HotelAPI.getNonMemberHotelOrder, StringResponse.class,true);
        }
    }


    /**
     * Parses the raw JSON into GetHotelOrderResp and opens the cost window. A null mapping result
     * shows an error message; any exception is logged and shows the same message.
     */
    private void showOrderDetail(final String result) {
        try {
            JSONObject json = (JSONObject) JSONObject.parse(result);
            GetHotelOrderResp resp = JSONObject.toJavaObject(json, GetHotelOrderResp.class);
            if (resp != null) {
                HotelOrderCostHelper helper = new HotelOrderCostHelper(this);
                helper.showCostWindow(resp);
            } else {
                PaymentUtil.showMessage(this, getString(R.string.ih_hotel_payment_order_detail_error));
            }
        } catch (Exception e) {
            LogWriter.logError("AbsPaymentCounterActivity", "", e);
            PaymentUtil.showMessage(this, getString(R.string.ih_hotel_payment_order_detail_error));
        }
    }

}
