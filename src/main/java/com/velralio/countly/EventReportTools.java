/*
 * Deprecated static report calls. Every method except reportActivityBack has an empty body, so
 * calling it records nothing. reportActivityBack maps one known activity to a page name and
 * forwards that name to reportPageAction.
 */
package com.velralio.countly;

import android.app.Activity;
import android.text.TextUtils;

import com.velralio.payment.paymethod.creditcard.CreditCardPayDefaultActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 报告工具方法类
 *
 */
@Deprecated
public class EventReportTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用户数字点击,如优惠券100元，100元为numericValue
     */
    public static final void reportNumericEvent(String pageType, int extra, int numericValue) {
    }

    /**
     * 用户页面显示
     */
    public static final void reportPageEvent(
        String pageType,
        String actionType) {
    }

    /**
     * 用户命令行点击
     */
    public static final void reportIntEvent(
        int pageType,
        String openType,
        String extra) {
    }

    /**
     * 用户信息反馈
     */
    public static final void reportPageInfo(
        String pageType,
        String info) {
    }

    /**
     * 页面点击
     */
    public static final void reportPageShow(
        String pageType,
        String openType) {
    }

    /**
     * 页面操作
     */
    public static final void reportPageAction(
        String pageType,
        String openType) {
    }

    /**
     * 酒店点击
     */
    public static final void reportHotelClick(String hotelId, String starCode, int position) {
    }

    /**
     * 页面点击后退按钮
     */
    public static final void reportActivityBack(Activity activity) {
        if(PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 8406, new Class[]{Activity.class}, Void.TYPE).isSupported) {
        } else {
            // pageType stays null for any activity other than CreditCardPayDefaultActivity, and
            // the isEmpty check below then skips reporting.
            String pageType = null;

            if (activity instanceof CreditCardPayDefaultActivity) {
                pageType = "creditPayPage";
            }

            if (!TextUtils.isEmpty(pageType)) {
                // Passes "back" as openType; reportPageAction has an empty body, so this call has
                // no further effect.
                reportPageAction(pageType, "back");
            }
        }
    }
}
