/*
 * Debug dialog that points the app's service endpoints at a chosen server. Clicks dispatch on view
 * id: preset buttons pass a fixed base URL to applyServerUrl and dismiss. A custom button swaps
 * the preset list for a prefilled host input, and that input's confirm and cancel buttons close
 * the dialog and swap the sections back. applyServerUrl rewrites the static AppConstants URLs from
 * the new base and reinitialises RsaSupportManager against it, so the change is process-wide.
 */
package com.velralio.myelong.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dp.android.elong.AppConstants;
import com.velralio.android.myelong.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.myelong.ui.withdraw.WithdrawClearEditText;
import com.velralio.utils.ConstantsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyElongDebugDialog extends Dialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Section holding the custom-host input, visible only while a custom host is being entered.
     */
    private RelativeLayout customInputLayout;
    /**
     * Preset environment buttons, hidden while the custom input is shown.
     */
    private LinearLayout presetButtonsLayout;
    private WithdrawClearEditText customHostEditText;

    protected MyElongDebugDialog() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29904, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only reveals the environment list; the dialog stays open.
        if (v.getId() == R.id.tv_debug_myelong_net) {
            findViewById(R.id.ll_debug_myelong_net_detail).setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.tv_debug_myelong_net_928) {
            applyServerUrl("http://192.168.9.28/");
            dismiss();
        } else if (v.getId() == R.id.tv_debug_myelong_net_train) {
            // This preset's base comes from ConstantsUtils.getTrainListUrl(), and every derived
            // URL is that value plus a suffix.
            applyServerUrl(ConstantsUtils.getTrainListUrl());
            dismiss();
        } else if (v.getId() == R.id.tv_debug_myelong_net_94) {
            applyServerUrl("http://192.168.233.94/");
            dismiss();
        } else if (v.getId() == R.id.tv_debug_myelong_net_gray) {
            applyServerUrl("http://10.39.34.70/");
            dismiss();
        } else if (v.getId() == R.id.tv_debug_myelong_net_gray_2) {
            applyServerUrl("http://10.39.34.70:8080/");
            dismiss();
        } else if (v.getId() == R.id.tv_debug_myelong_net_online) {
            applyServerUrl("http://service-host.example/");
            dismiss();
        } else if (v.getId() == R.id.tv_custom_net_confirm) {

            String host = customHostEditText.getText().toString();
            // An empty entry shows a toast and leaves the dialog open for another try.
            if (TextUtils.isEmpty(host)) {
                ToastUtil.showAtBottom(getContext(), "请输入自定义环境");
            } else {
                // The host is wrapped with a scheme and a trailing slash. Entering abc yields a
                // base ending in abc/ and a MyElong service URL ending in
                // abc/jsonservice/MyElong.aspx.
                applyServerUrl("http://" + host + "/");
                dismiss();

                // The sections are reset after dismiss so that a later show starts on the preset
                // list.
                presetButtonsLayout.setVisibility(View.VISIBLE);
                customInputLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.tv_debug_myelong_net_custom) {

            // Hides the presets and shows the input, keeping the dialog open.
            presetButtonsLayout.setVisibility(View.GONE);
            customInputLayout.setVisibility(View.VISIBLE);

            customHostEditText.setText("192.168.14.140");
        } else if (v.getId() == R.id.tv_custom_net_cancel) {
            // Cancel changes no endpoint; it only closes the dialog and restores the sections.
            dismiss();

            presetButtonsLayout.setVisibility(View.VISIBLE);
            customInputLayout.setVisibility(View.GONE);
        } else {
            // Any other clicked id closes the dialog without changing endpoints.
            dismiss();
        }
    }

    /**
     * Sets apiBaseUrl and derives 29 endpoint fields from it. Order matters: the base is assigned
     * first because each following line reads it.
     */
    private static void applyServerUrl(String url) {

        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 29905, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        AppConstants.apiBaseUrl = url;
        // Each derived URL is the base plus a fixed suffix. hotelBackupUrl and hotelUrl get the
        // same hotel/ suffix.
        AppConstants.globalHotelUrl = AppConstants.apiBaseUrl + "globalHotel/";
        AppConstants.flightServiceUrl = AppConstants.apiBaseUrl + "jsonservice/flight.aspx";
        AppConstants.myElongServiceUrl = AppConstants.apiBaseUrl + "jsonservice/MyElong.aspx";
        AppConstants.otherServiceUrl = AppConstants.apiBaseUrl + "jsonservice/OtherService.aspx";
        AppConstants.globalFlightServiceUrl = AppConstants.apiBaseUrl + "jsonservice/GlobalFlight.aspx";
        AppConstants.trainServiceUrl = AppConstants.apiBaseUrl + "jsonservice/Train.aspx";
        AppConstants.grouponServiceUrl = AppConstants.apiBaseUrl + "jsonservice/Groupon.aspx";
        AppConstants.tuanUrl = AppConstants.apiBaseUrl + "tuan/";
        AppConstants.pushServiceUrl = AppConstants.apiBaseUrl + "jsonservice/Push.aspx";
        AppConstants.giftCardServiceUrl = AppConstants.apiBaseUrl + "jsonservice/GiftCard.aspx";
        AppConstants.myTrainUrl = AppConstants.apiBaseUrl + "mytrain/";
        AppConstants.omsTrainUrl = AppConstants.apiBaseUrl + "omsTrain/";
        AppConstants.myElongUrl = AppConstants.apiBaseUrl + "myelong/";
        AppConstants.mtoolsUrl = AppConstants.apiBaseUrl + "mtools/";
        AppConstants.advUrl = AppConstants.apiBaseUrl + "adv/";
        AppConstants.userUrl = AppConstants.apiBaseUrl + "user/";
        AppConstants.authorizeServiceUrl = AppConstants.apiBaseUrl + "jsonservice/Authorize.aspx";
        AppConstants.takeTaxiUrl = AppConstants.apiBaseUrl + "mtools/takeTaxi/";
        AppConstants.myElongTakeTaxiUrl = AppConstants.apiBaseUrl + "myelong/takeTaxi/";
        AppConstants.hotelBackupUrl = AppConstants.apiBaseUrl + "hotel/";
        AppConstants.rentCarUrl = AppConstants.apiBaseUrl + "mtools/rentCar/";
        AppConstants.hotelUrl = AppConstants.apiBaseUrl + "hotel/";
        AppConstants.oms12306Url = AppConstants.apiBaseUrl + "omsTrain/oms12306/";
        AppConstants.iflightUrl = AppConstants.apiBaseUrl + "iflight/";
        AppConstants.flightUrl = AppConstants.apiBaseUrl + "flight/";
        AppConstants.apartmentUrl = AppConstants.apiBaseUrl + "apartment/";
        AppConstants.globalHotelV2Url = AppConstants.apiBaseUrl + "globalHotelv2/";
        AppConstants.busOrderUrl = AppConstants.apiBaseUrl + "Bus/order/";
        AppConstants.sceneryUrl = AppConstants.apiBaseUrl + "scenery/";
        // The manager is reset, given the new base, then initialised, in that order, so it is set
        // up against the same base as the endpoints.
        RsaSupportManager.getInstance().reset();
        RsaSupportManager.getInstance().setBaseUrl(AppConstants.apiBaseUrl);
        RsaSupportManager.getInstance().init();

    }

}
