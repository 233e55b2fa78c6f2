/*
 * Registers the myelong module's fifty-five routes under the host "com.velralio.android.myelong",
 * the largest table among these routers. initMap hands control to a patch when PatchProxy reports
 * one. Otherwise it runs the base setup and then puts each path key with its class into the
 * inherited routeMapper. Targets span the module's activity package and its invoice, membercenter,
 * modifyphonenum, ocr, order, preference and withdraw subpackages, listed without grouping except
 * for runs of membercenter and invoice screens.
 */
package com.velralio.gen.router.com.elong.android;

import com.velralio.comp_service.router.ui.BaseCompRouter;
import com.velralio.myelong.activity.BigPhotosActivity;
import com.velralio.myelong.activity.ComplaintProgressDetailActivity;
import com.velralio.myelong.activity.MessageCenterActivity;
import com.velralio.myelong.activity.MessageListActivity;
import com.velralio.myelong.activity.MyCollectionActivity;
import com.velralio.myelong.activity.MyElongBackCashExtractActivity;
import com.velralio.myelong.activity.MyElongBankCardListActivity;
import com.velralio.myelong.activity.MyElongBrowseHistoryActivity;
import com.velralio.myelong.activity.MyElongCashExtractActivity;
import com.velralio.myelong.activity.MyElongCashMingxiActivity;
import com.velralio.myelong.activity.MyElongCashSetPwdActivity;
import com.velralio.myelong.activity.MyElongCashWhatPrepaidActivity;
import com.velralio.myelong.activity.MyElongCashbackProcessDetailActivity;
import com.velralio.myelong.activity.MyElongDiscountCodeActivity;
import com.velralio.myelong.activity.MyElongGeneralInfoActivity;
import com.velralio.myelong.activity.MyElongGiftCardDetailsActivity;
import com.velralio.myelong.activity.MyElongGiftCardHomeActivity;
import com.velralio.myelong.activity.MyElongHongBaoDetailActivity;
import com.velralio.myelong.activity.MyElongHotelCommentFillinActivity;
import com.velralio.myelong.activity.MyElongHotelCommentListActivity;
import com.velralio.myelong.activity.MyElongHotelCommentedListActivity;
import com.velralio.myelong.activity.MyElongInvoiceLogisticActivity;
import com.velralio.myelong.activity.MyElongMemberShoppingActivity;
import com.velralio.myelong.activity.MyElongPointsActivity;
import com.velralio.myelong.activity.MyElongPointsDetailActivity;
import com.velralio.myelong.activity.MyElongRefundAndTransferActivity;
import com.velralio.myelong.activity.MyElongWeiXinTrustPayTransitionalActivity;
import com.velralio.myelong.activity.MyFavoritesActivity;
import com.velralio.myelong.activity.MyelongCouponCenterActivity;
import com.velralio.myelong.activity.SettingActivity;
import com.velralio.myelong.activity.UserNewHomePageActivity;
import com.velralio.myelong.activity.invoice.HotelOrderInvoiceActivity;
import com.velralio.myelong.activity.invoice.InvoiceActivity;
import com.velralio.myelong.activity.invoice.InvoiceDetailActivity;
import com.velralio.myelong.activity.invoice.InvoiceFillinActivity;
import com.velralio.myelong.activity.invoice.InvoiceFillinNotloginActivity;
import com.velralio.myelong.activity.invoice.InvoiceOrderListActivity;
import com.velralio.myelong.activity.invoice.InvoiceRecordActivity;
import com.velralio.myelong.activity.invoice.MyElongAddressMapLocationActivity;
import com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity;
import com.velralio.myelong.activity.invoice.ReserveInvoiceFillInActivity;
import com.velralio.myelong.activity.membercenter.CheckStationActivity;
import com.velralio.myelong.activity.membercenter.InfoWriteActivity;
import com.velralio.myelong.activity.membercenter.MemberBenefitsHotelAndVipRoomActivity;
import com.velralio.myelong.activity.membercenter.MemberCenterActivity;
import com.velralio.myelong.activity.membercenter.MemberCenterDetailActivity;
import com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity;
import com.velralio.myelong.activity.ocr.CertificateScanActivity;
import com.velralio.myelong.activity.order.CancelOrderSpecialApplyActivity;
import com.velralio.myelong.activity.order.activity.AllOrderManagerActivity;
import com.velralio.myelong.activity.order.activity.MyElongHotelOrderListActivity;
import com.velralio.myelong.activity.order.activity.MyElongOrderListActivity;
import com.velralio.myelong.activity.order.activity.OrderSearchByPhoneNumberActivity;
import com.velralio.myelong.activity.preference.MyElongHomePreferenceActivity;
import com.velralio.myelong.activity.withdraw.WithdrawTypeSelectedActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyelongUiRouter extends BaseCompRouter {
    /**
     * Static patch slot shared by every instance; initMap consults it through PatchProxy before
     * doing anything else.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call reruns the base setup and puts the same fifty-five pairs again, in the same order.
     */
    @Override
    public void initMap() {
        // Hot-patch hook: a loaded patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9625, new Class[0], void.class).isSupported) {
            // An early return leaves the base setup and every registration below to the patch.
            return;
        }
        // Base setup comes first, so these pairs are added after it.
        super.initMap();

        // Most keys equal "/" plus the class's simple name; six do not, and each is noted where it
        // appears, so check the key string before linking to a screen.
        routeMapper.put("/CertificateScanActivity", CertificateScanActivity.class);
        routeMapper.put("/MyElongCashSetPwdActivity", MyElongCashSetPwdActivity.class);
        routeMapper.put("/MyElongBankCardListActivity", MyElongBankCardListActivity.class);
        routeMapper.put("/MyFavoritesActivity", MyFavoritesActivity.class);
        routeMapper.put("/ComplaintProgressDetailActivity", ComplaintProgressDetailActivity.class);
        // This key and the next four open classes from the membercenter subpackage.
        routeMapper.put("/InfoWriteActivity", InfoWriteActivity.class);
        routeMapper.put("/MemberBenefitsHotelAndVipRoomActivity", MemberBenefitsHotelAndVipRoomActivity.class);
        // "/MyElongMemberCenterActivity" opens MemberCenterActivity; the key adds a MyElong prefix
        // that the class lacks.
        routeMapper.put("/MyElongMemberCenterActivity", MemberCenterActivity.class);
        routeMapper.put("/MemberCenterDetailActivity", MemberCenterDetailActivity.class);
        routeMapper.put("/CheckStationActivity", CheckStationActivity.class);
        routeMapper.put("/MessageListActivity", MessageListActivity.class);
        routeMapper.put("/MyElongGeneralInfoActivity", MyElongGeneralInfoActivity.class);
        // Not to be confused with "/MyElongHotelCommentedListActivity" further down: the two keys
        // differ by "ed" and open different classes.
        routeMapper.put("/MyElongHotelCommentListActivity", MyElongHotelCommentListActivity.class);
        routeMapper.put("/MyElongInvoiceLogisticActivity", MyElongInvoiceLogisticActivity.class);
        // "/GiftCardHomeActivity" drops the MyElong prefix of MyElongGiftCardHomeActivity, while
        // the detail screen at "/MyElongGiftCardDetailsActivity" keeps it.
        routeMapper.put("/GiftCardHomeActivity", MyElongGiftCardHomeActivity.class);
        routeMapper.put("/MyElongWeiXinTrustPayTransitionalActivity", MyElongWeiXinTrustPayTransitionalActivity.class);
        routeMapper.put("/CancelOrderSpecialApplyActivity", CancelOrderSpecialApplyActivity.class);
        // Four order screens follow; "/MyElongOrderListActivity" and
        // "/MyElongHotelOrderListActivity" are separate keys for separate classes.
        routeMapper.put("/AllOrderManagerActivity", AllOrderManagerActivity.class);
        routeMapper.put("/MyElongOrderListActivity", MyElongOrderListActivity.class);
        routeMapper.put("/MyElongHotelOrderListActivity", MyElongHotelOrderListActivity.class);
        routeMapper.put("/OrderSearchByPhoneNumberActivity", OrderSearchByPhoneNumberActivity.class);
        routeMapper.put("/MyElongCashExtractActivity", MyElongCashExtractActivity.class);
        // "/UserHomePageActivity" opens UserNewHomePageActivity; no class named
        // UserHomePageActivity is registered.
        routeMapper.put("/UserHomePageActivity", UserNewHomePageActivity.class);
        routeMapper.put("/MyElongCashMingxiActivity", MyElongCashMingxiActivity.class);
        routeMapper.put("/MyElongCashbackProcessDetailActivity", MyElongCashbackProcessDetailActivity.class);
        routeMapper.put("/SettingActivity", SettingActivity.class);
        routeMapper.put("/MyElongHongBaoDetailActivity", MyElongHongBaoDetailActivity.class);
        // Key and class differ only in letter case: the key spells MyElong, but the class is
        // MyelongCouponCenterActivity, so a key built from the class name would not match.
        routeMapper.put("/MyElongCouponCenterActivity", MyelongCouponCenterActivity.class);
        // "/MyElongCashExtractActivity" above and "/MyElongBackCashExtractActivity" below are
        // distinct keys opening different classes, next to this withdraw-subpackage screen.
        routeMapper.put("/WithdrawTypeSelectedActivity", WithdrawTypeSelectedActivity.class);
        routeMapper.put("/MyElongBackCashExtractActivity", MyElongBackCashExtractActivity.class);
        // ModifyPhoneTabActivity is the one target from the modifyphonenum subpackage.
        routeMapper.put("/ModifyPhoneTabActivity", ModifyPhoneTabActivity.class);
        routeMapper.put("/MyElongDiscountCodeActivity", MyElongDiscountCodeActivity.class);
        routeMapper.put("/MyElongBrowseHistoryActivity", MyElongBrowseHistoryActivity.class);
        routeMapper.put("/MyElongPointsActivity", MyElongPointsActivity.class);
        // "/PointsDetailActivity" opens MyElongPointsDetailActivity, although the list screen just
        // above keeps MyElong in its key "/MyElongPointsActivity".
        routeMapper.put("/PointsDetailActivity", MyElongPointsDetailActivity.class);
        // Ten invoice-subpackage screens run from here; InvoiceFillinActivity and
        // InvoiceFillinNotloginActivity get separate keys.
        routeMapper.put("/InvoiceFillinActivity", InvoiceFillinActivity.class);
        routeMapper.put("/InvoiceRecordActivity", InvoiceRecordActivity.class);
        routeMapper.put("/InvoiceDetailActivity", InvoiceDetailActivity.class);
        routeMapper.put("/InvoiceFillinNotloginActivity", InvoiceFillinNotloginActivity.class);
        routeMapper.put("/MyElongAddressMapLocationActivity", MyElongAddressMapLocationActivity.class);
        routeMapper.put("/HotelOrderInvoiceActivity", HotelOrderInvoiceActivity.class);
        routeMapper.put("/InvoiceActivity", InvoiceActivity.class);
        routeMapper.put("/ReserveInvoiceFillInActivity", ReserveInvoiceFillInActivity.class);
        routeMapper.put("/ReserveInvoiceDetailActivity", ReserveInvoiceDetailActivity.class);
        routeMapper.put("/InvoiceOrderListActivity", InvoiceOrderListActivity.class);
        routeMapper.put("/MyElongMemberShoppingActivity", MyElongMemberShoppingActivity.class);
        routeMapper.put("/MyElongHotelCommentedListActivity", MyElongHotelCommentedListActivity.class);
        routeMapper.put("/MyElongGiftCardDetailsActivity", MyElongGiftCardDetailsActivity.class);
        routeMapper.put("/MyElongHotelCommentFillinActivity", MyElongHotelCommentFillinActivity.class);
        routeMapper.put("/BigPhotosActivity", BigPhotosActivity.class);
        routeMapper.put("/MyElongCashWhatPrepaidActivity", MyElongCashWhatPrepaidActivity.class);
        // MyElongHomePreferenceActivity is the one target from the preference subpackage.
        routeMapper.put("/MyElongHomePreferenceActivity", MyElongHomePreferenceActivity.class);
        // MessageCenterActivity and MessageListActivity, registered far apart, are two different
        // classes under two keys.
        routeMapper.put("/MessageCenterActivity", MessageCenterActivity.class);
        routeMapper.put("/MyCollectionActivity", MyCollectionActivity.class);
        // The last entry and the sixth key that differs from its class:
        // "/RefundAndTransferActivity" opens MyElongRefundAndTransferActivity.
        routeMapper.put("/RefundAndTransferActivity", MyElongRefundAndTransferActivity.class);
    }

    @Override
    public String getHost() {
        // Host string for this router; like the others, it is "com.velralio.android." followed by
        // the module's own segment.
        return "com.velralio.android.myelong";
    }
}
