/*
 * A focusable popup that lists coupons and claims all of them with one request. The constructor
 * copies each non-null coupon into a TCCouponInfo through a JSON round trip, fills a plain
 * ListView with name and amount, and wires the close and claim buttons. receive sends the batch
 * ids split by the gift-bag flag together with the user's card number; the requesting flag blocks
 * a second request until a reply, timeout, error or cancel clears it. On success the listener
 * hears onRedPackageReceived, then the window is dismissed, which in turn reaches the listener's
 * onDismiss.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.tchotel.order.entity.res.GetTCRedPackageInfoResp.TCCouponInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页领取红包弹窗: lists the coupons of the coupon popup; 领取 claims them all.
 */
public class HotelGetRedPackageWindow extends PopupWindow {

    public interface HotelGetRedPackageListener {
        /** the coupons were claimed */
        default void onRedPackageReceived() {
        }

        default void onDismiss() {
        }
    }

    private final Activity activity;
    /**
     * Typed copies, so the caller's list may hold any objects whose JSON fields match
     * TCCouponInfo.
     */
    private final List<TCCouponInfo> coupons = new ArrayList<TCCouponInfo>();
    private HotelGetRedPackageListener listener;
    /**
     * Set while a claim request is open, so repeated taps on the claim button send one request.
     */
    private boolean requesting = false;

    public HotelGetRedPackageWindow(Activity activity, List<?> couponList) {
        super(LayoutInflater.from(activity).inflate(R.layout.ih_hotel_get_redpackage_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        if (couponList != null) {
            for (Object coupon : couponList) {
                if (coupon != null) {
                    // The JSON round trip turns any bean or map with matching fields into a
                    // TCCouponInfo; null entries are skipped, so list rows and coupons line up.
                    coupons.add(JSON.parseObject(JSON.toJSONString(coupon), TCCouponInfo.class));
                }
            }
        }
        // Colour 0 is fully transparent, so the window shows only its layout's own backgrounds.
        setBackgroundDrawable(new ColorDrawable(0));
        View root = getContentView();
        List<String> lines = new ArrayList<String>();
        for (TCCouponInfo coupon : coupons) {
            // A missing name or amount becomes empty text: a coupon named A worth 20 shows as "A
            // ¥20", one with neither shows a blank row.
            lines.add((coupon.name == null ? "" : coupon.name) + (coupon.amount == null ? "" : "  ¥" + coupon.amount));
        }
        ((ListView) root.findViewById(R.id.hotel_get_redpackage_list)).setAdapter(
                new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, lines));
        root.findViewById(R.id.hotel_get_redpackage_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.hotel_get_redpackage_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receive();
            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setListener(HotelGetRedPackageListener listener) {
        this.listener = listener;
    }

    private void receive() {
        // Does nothing while a request is open or when no coupon is listed.
        if (requesting || coupons.isEmpty()) {
            return;
        }
        List<String> batchNos = new ArrayList<String>();
        List<String> giftBagNos = new ArrayList<String>();
        for (TCCouponInfo coupon : coupons) {
            // Only the exact string "1" marks a gift bag; any other value, null included, puts the
            // batch id in the plain batch list.
            if ("1".equals(coupon.isGiftBag)) {
                giftBagNos.add(coupon.batchId);
            } else {
                batchNos.add(coupon.batchId);
            }
        }
        JSONObject reqParam = new JSONObject();
        reqParam.put("BatchNoList", batchNos);
        reqParam.put("giftBagNoList", giftBagNos);
        reqParam.put("cardNo", String.valueOf(User.getInstance().getCardNo()));
        RequestOption option = new RequestOption();
        option.setJsonParam(reqParam);
        option.setBeanClass(StringResponse.class);
        option.setHusky(HotelAPI.RECEIVE_HOTEL_REDPACKETS);
        // Set just before executing, so the guard in receive covers the whole request.
        requesting = true;
        RequestExecutor.execute(option, new IResponseCallback() {
            @Override
            public void onTaskReady(ElongRequest request) {
            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                // Cleared first so the user can try again after any reply, even a failed one.
                requesting = false;
                JSONObject result = response == null ? null
                        : (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
                // A null response or an IsError of true counts as failure; a missing IsError reads
                // as false and so as success.
                if (result == null || result.getBooleanValue("IsError")) {
                    DialogUtils.showToast(activity, "领取失败", true);
                    return;
                }
                String errorMessage = result.getString("ErrorMessage");
                // A non-empty ErrorMessage on success is shown in place of the default text.
                DialogUtils.showToast(activity, errorMessage == null || errorMessage.length() == 0 ? "领取成功" : errorMessage, true);
                if (listener != null) {
                    listener.onRedPackageReceived();
                }
                // Dismissing after the listener call means onRedPackageReceived runs before the
                // listener's onDismiss.
                dismiss();
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {
                requesting = false;
                DialogUtils.showToast(activity, "领取失败", true);
            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                requesting = false;
                DialogUtils.showToast(activity, "领取失败", true);
            }

            @Override
            public void onTaskCancel(ElongRequest request) {
                // A cancelled request shows no message and only re-enables the claim button.
                requesting = false;
            }

            @Override
            public void onTaskDoing(ElongRequest request) {
            }
        });
    }
}
