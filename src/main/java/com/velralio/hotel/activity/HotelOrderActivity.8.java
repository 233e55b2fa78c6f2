package com.velralio.hotel.activity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.ActivityConfig;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMoreServiceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.activity.fillin.HotelOrderHongBaoMaiDianFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.InvoiceCustomerInfo;
import com.velralio.hotel.entity.MyElongInvoiceAddressEntity;
import com.velralio.hotel.entity.MyElongInvoiceTitleEntity;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductInvoiceMainCustomer;
import com.velralio.hotel.entity.ReissueInvoiceEntity;
import com.velralio.hotel.entity.ReissueInvoicesParams;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.tchotel.fillin.activity.TCHotelOrderInvoiceActivity;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IValueSelectorListener {

    /**
     * When a Robust patch is loaded, PatchProxy.proxy returns a supported result. Each method
     * checks this first and then skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private MyElongInvoiceTitleEntity invoiceTitle;
    private MyElongInvoiceAddressEntity invoiceAddress;
    private CustomerInvoice customerInvoice;
    private HotelOrderFillinTicketFunction ticketFunction;
    /** 价格明细类 */
    private HotelOrderFillinPriceFunction priceFunction;
    private HotelOrderFillinAdditionFunction additionFunction;
    private HotelOrderFillinMoreServiceFunction moreServiceFunction;
    /** 发票所需主客户列表 */
    private List<ProductInvoiceMainCustomer> invoiceMainCustomers;
    /** 价格实体类 */
    private PriceModelInfo priceModelInfo;
    /** 表单提交类 */
    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;
    /** 入住人&联系人类 */
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

    public HotelOrderSubmitParam submitParam;
    /** 发票配送方式 */
    public List<DelieverTypeInfo> delieverTypes;
    public boolean allowDetain;
    /** 其他特殊选项 */
    public List<SpecialOption> specialOptions;
    /** 红包埋点 */
    public HotelOrderHongBaoMaiDianFunction hongBaoFunction;

    private GenerateHotelOrderResp generateOrderResp;

    int currentStep = 1;
    public int roomCount = 1;
    private int maxPersonWithoutConfirm = 4;
    /**
     * -1 means no arrival time has been picked yet.
     */
    public int selectedIndex = -1;
    private int childCount = 0;
    private int roomIndex = 0;
    private int fromSource = 0;
    public boolean isSubmitting = false;
    private boolean roomCountEditable = true;
    /** 是否需要发票 */
    private boolean needInvoice = true;
    /** 预订发票信息 */
    private BookedInvoiceDetail bookedInvoiceDetail = null;
    /**
     * Selected item texts are kept as plain strings.
     */
    public ArrayList<String> selectedItems = new ArrayList<String>();
    public String confirmTip = "";
    public boolean hasLoginPrompt = false;
    public boolean isChanged = false;

    String contactPhone = "";
    String companyId = "";
    private String additionFillinTime = "";

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17172, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isRapidClick()) {
            return;
        }
        super.onClick(v);
        Intent intent;
        if (R.id.hotelorder_fillin_next == v.getId()) {
            // 点击下一步
            dismissPopups(false, false, false);
            /* 无网络 */
            if (!HotelUtils.isNetworkAvailable((Context) this)) {
                DialogUtils.showNetworkUnavailableDialog(this);
                return;
            }
            // In the TC app, a logged-out user booking a room that has promotions is sent to log
            // in before any validation.
            if (HotelUtils.isTcApp(this) && !HotelOrderFillinUtils.isUserLogin() && submitParam.RoomInfo.getCtripPromotions() != null) {
                gotoLogin();
                return;
            }

            // In test mode neither the early-arrival warning nor validateFillin runs from this
            // click. Only the click events below are recorded.
            if (!IConfig.isTestMode()) {
                Calendar today = CalendarUtils.getTodayCalendar();
                boolean isToday = HotelUtils.isSameDayByUtils(today, submitParam.ArriveDate);
                boolean tmp = HotelUtils.isSameDayEarlyMorning(today, submitParam.ArriveDate);
                // An arrival today or in the early morning shows a confirmation popup first.
                // Validation then runs only from its confirm button.
                if (isToday || tmp) {
                    String arriveTip = getArriveDateText();
                    String arriveText = getArriveDateLabel(true);
                    // The label is optional and is appended in brackets only when present, as in
                    // "text(label)".
                    if (HotelUtils.isValidString(arriveText))//标签为可选字段
                    {
                        arriveTip += "(" + arriveText + ")";
                    }
                    String tip1 = "";
                    if (isToday) {
                        tip1 = getString(R.string.ih_hotel_fillin_datetime_arrive_tip1, arriveTip);
                    } else if (tmp) {
                        tip1 = getString(R.string.ih_hotel_fillin_datetime_arrive_tip2, arriveTip);
                    }
                    String tip2 = getTitleText2();
                    String leaveText = getTitleTextWithFlag(true);
                    if (HotelUtils.isValidString(leaveText)) {
                        tip2 += "(" + leaveText + ")";
                    }
                    tip2 = getString(R.string.ih_hotel_fillin_datetime_leave_tip, tip2);
                    showDateTimeWarningPopup(tip1, tip2);
                } else {
                    recordOrderErrorEvent("fillOperaFlow_beforeDownBook_native", "0", "", "");
                    validateFillin();
                }
            }
            MVTTools.recordClickEvent("hotelFillingOrderPage", "nextstep");
            HotelOrderFillinMVTUtils.recordNextStep(this, submitParam.RoomInfo.PayType, checkRoomValid());
        } else if (R.id.hotel_order_detail_des == v.getId()) {
            // 价格明细
            showCostWindow();
            MVTTools.recordClickEvent("hotelFillingOrderPage", "detailaccounts");
        } else if (R.id.popup_bottom_singlecheck_tip == v.getId()) {
            HotelOrderFillinUtils.showTip(this, R.string.ih_hotel_fillin_select_roomnum_over, false);
            HotelOrderFillinMVTUtils.recordRoomNumOverTip(this);
        } else if (R.id.hotel_order_fillin_selecttimelink == v.getId()) {
            setInvoiceRequired(true);
            showArriveTimePopup();
            MVTTools.recordClickEvent("hotelFillingOrderPage", "timereserve");
        } else if (R.id.hotel_order_room_num_trigger == v.getId()) {
            setInvoiceRequired(true);
            showRoomCountPopup(submitParam.RoomInfo.MinCheckInRooms, submitParam.RoomInfo.getMaxBookingNum());
            clearHighlights();
            MVTTools.recordClickEvent("hotelFillingOrderPage", "roomnumber");
        } else if (R.id.ll_no_house == v.getId()) {
            /* 点击了无房新模块 */
            MVTTools.recordClickEvent("hotelFillingOrderPage", "noroomguarantee");
            intent = new Intent(this, NoHouseWebActivity.class);
            startActivity(intent);
        } else if (R.id.hotel_order_fillin_unlogin_gotologin_button == v.getId()) {
            if (!User.getInstance().isLogin()) {
                /* 未登录去登陆 */
                gotoLogin();
            } else {
                AppConstants.enableDevMode = true;
                HotelConstants.isShareSuccess = AppConstants.enableDevMode;
                requestHotelProducts(18);
            }
            HotelOrderFillinMVTUtils.recordLoginClick(this);
        }
    }

    private void showDateTimeWarningPopup(String arriveDateText, String leaveDateText) {

        if (PatchProxy.proxy(new Object[]{arriveDateText, leaveDateText}, this, changeQuickRedirect, false, 17173, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        recordBeforeDawnCheckinEvent();
        recordOrderErrorEvent("fillOperaFlow_beforeDownBook_native", "9003", "", "");
        View contentView = LayoutInflater.from(this).inflate(R.layout.ih_hotel_fillin_datetime_warning, null);
        // -1 for width and height fills the window. Passing true makes the popup focusable, so it
        // takes touches until dismissed.
        final PopupWindow popupWindow = new PopupWindow(contentView, -1, -1, true);
        popupWindow.setAnimationStyle(R.style.ih_popoutwindow_animation);
        // A transparent background drawable lets the popup close on outside touch and back press.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView tv = (TextView) contentView.findViewById(R.id.hotel_fillin_datetime_warning_tip1);

        if (tv != null) {
            tv.setText(arriveDateText);
        }
        tv = (TextView) contentView.findViewById(R.id.hotel_fillin_datetime_warning_tip2);
        if (tv != null) {
            tv.setText(leaveDateText);
        }
        tv = (TextView) contentView.findViewById(R.id.hotel_fillin_datetime_warning_confirm);
        if (tv != null) {
            View.OnClickListener listener = new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17307, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MVTTools.recordClickEvent("hotelFillingOrderPage", "insurancecancelinstruction");
                    // Confirm dismisses the popup and then continues with validation. Cancel only
                    // dismisses, so no order proceeds.
                    PopupWindowUtils.dismissPopup(HotelOrderActivity.this, popupWindow);
                    validateFillin();
                }
            };
            if (listener instanceof View.OnClickListener) {
                tv.setOnClickListener(new OnClickListenerAgent(listener));
            } else {
                tv.setOnClickListener(listener);
            }
        }
        tv = (TextView) contentView.findViewById(R.id.hotel_fillin_datetime_warning_cancel);
        if (tv != null) {
            View.OnClickListener listener = new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17308, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MVTTools.recordClickEvent("hotelFillingOrderPage", "insurancecancelinstruction");
                    PopupWindowUtils.dismissPopup(HotelOrderActivity.this, popupWindow);
                }
            };
            if (listener instanceof View.OnClickListener) {
                tv.setOnClickListener(new OnClickListenerAgent(listener));
            } else {
                tv.setOnClickListener(listener);
            }
        }
    }

    private void gotoLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrderFillin", false);
        // Request code 1 is matched in onActivityResult, where a logged-in user triggers a product
        // reload.
        RouteCenter.openRouteWithBundleAndRequestCode(HotelOrderActivity.this, RouteConfig.LoginActivity.getRoutePath(), bundle, 1);
        recordHotelEvent("uncreatconfirm");
    }

    public void recordSpecialOptionEvent(String conText) {
        if (PatchProxy.proxy(new Object[]{conText}, this, changeQuickRedirect, false, 17175, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An event is recorded only once the special options have been loaded.
        if (specialOptions != null) {
            recordHotelEvent(conText);
        }
    }

    public void gotoInvoiceFillin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = null;
            // The TC app always opens its own invoice screen. Otherwise the plugin screen depends
            // on login state.
            if (HotelUtils.isTcApp(this)) {
                intent = new Intent(this, TCHotelOrderInvoiceActivity.class);
            } else if (HotelOrderFillinUtils.isUserLogin()) {
                intent = Mantis.getPluginIntent(this, ActivityConfig.HotelOrderInvoiceActivity.getPackageName(), ActivityConfig.HotelOrderInvoiceActivity.getAction());
            } else {
                intent = Mantis.getPluginIntent(this, ActivityConfig.InvoiceFillinNotloginActivity.getPackageName(), ActivityConfig.InvoiceFillinNotloginActivity.getAction());
            }
            ReissueInvoicesParams invoicesParams = new ReissueInvoicesParams();
            ReissueInvoiceEntity reissueInvoice = new ReissueInvoiceEntity();
            // The TC screen receives dates formatted as yyyy-MM-dd, while the plugin screens
            // receive the dates as they are stored.
            if (HotelUtils.isTcApp(this)) {
                reissueInvoice.setCheckInDate(HotelUtils.formatDate("yyyy-MM-dd", submitParam.getArriveDate()));
                reissueInvoice.setCheckOutDate(HotelUtils.formatDate("yyyy-MM-dd", submitParam.getLeaveDate()));
            } else {
                reissueInvoice.setCheckInDate(submitParam.getArriveDate());
                reissueInvoice.setCheckOutDate(submitParam.getLeaveDate());
            }
            reissueInvoice.setHotelName(submitParam.HotelName);
            reissueInvoice.setRoomNum(submitParam.RoomCount);
            reissueInvoice.setCreditChannelId("");
            if (submitParam.RoomInfo.getRatePlanInfo() != null) {
                reissueInvoice.setInvoiceMode(submitParam.RoomInfo.getRatePlanInfo().getInvoiceType());
            }
            invoicesParams.addReissueInvoice(reissueInvoice);
            //可用发票版式
            invoicesParams.setAvailableInvoiceType(submitParam.RoomInfo.getAvailableInvoiceType());
            invoicesParams.setAvailableInvoiceTypeDes(submitParam.RoomInfo.getAvailableInvoiceTypeDes());
            intent.putExtra("ReissueInvoicesParams", JSONObject.toJSONString(invoicesParams));
            // The current invoice-needed flag is sent so the invoice screen opens with the user's
            // earlier choice.
            intent.putExtra("IsNeedInvoice", roomCountEditable);
            if (!HotelUtils.isTcApp(this)) {
                if (invoiceMainCustomers != null) {
                    intent.putExtra("productInvoiceMainCustomer", JSONObject.toJSONString(invoiceMainCustomers));
                }

                // The phone is sent only once a previous invoice result has filled it in.
                if (!TextUtils.isEmpty(contactPhone)) {
                    intent.putExtra("contentCode", contactPhone);
                }

            }
            // A logged-out user outside the TC app gets the invoice under "CustomerInvoice", even
            // when it is null. All other cases use "customerInvoice" plus any saved title and
            // address.
            if (!HotelUtils.isTcApp(this) && !HotelOrderFillinUtils.isUserLogin()) {
                intent.putExtra("CustomerInvoice", JSONObject.toJSONString(com.velralio.hotel.entity.CustomerInvoice));
            } else {
                if (com.velralio.hotel.entity.CustomerInvoice != null) {
                    intent.putExtra("customerInvoice", JSONObject.toJSONString(com.velralio.hotel.entity.CustomerInvoice));
                }

                if (invoiceTitle != null) {
                    intent.putExtra("InvoiceTitle", JSONObject.toJSONString(invoiceTitle));
                }
                if (invoiceAddress != null) {
                    intent.putExtra("InvoiceAddress", JSONObject.toJSONString(invoiceAddress));
                }
                intent.putExtra("FromLabel", 2);
            }
            startActivityForResult(intent, 9);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 前往发票系统
     */
    public void gotoInvoiceReserveFillin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any failure while building or routing is only printed, and the reserve screen does not
        // open.
        try {
            Bundle mBundle = new Bundle();
            JSONObject json = new JSONObject();
            json.put("needTakeInfoBack", true);
            json.put("needInvoice", needInvoice);
            json.put("invoiceContentList", submitParam.RoomInfo.getInvoiceContentList());
            json.put("invoiceTypeList", submitParam.RoomInfo.getInvoiceTypeList());
            // The earlier booked detail is passed back so the screen can show it. It is null until
            // one has been returned.
            json.put("bookedInvoiceDetail", bookedInvoiceDetail);
            mBundle.putString("param", json.toJSONString());
            // Request code 10 brings the result to onInvoiceReserveResult.
            RouteCenter.openRouteWithBundleAndRequestCode(this, RouteConfig.FlutterMyelongInvoicereservefillin.getRoutePath(), mBundle, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueSelected(int type, Object... datas) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), datas}, this, changeQuickRedirect, false, 17178, new Class[]{Integer.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        int index;
        boolean leftFirstBitOld, leftFirstBitNew;
        switch (type) {
            case 0:
                // 到店时间选择
                index = HotelUtils.toInt(datas[0], 0);
                // Under the new cancel rule, submit stays disabled here while the vouch/prepay
                // rule is requested again for the new index.
                if (submitParam.RoomInfo.getRatePlanInfo().isUseNewCancelRuleDown()) {
                    selectedIndex = index;
                    requestVouchPrepayRule(true);
                    setSubmitEnabled(false);
                } else {
                    // Both flags are read before selectedIndex is overwritten. The old flag must
                    // come from the previous index, so this order matters. Red packets are
                    // recalculated only when the promotion holding-time flag flips.
                    leftFirstBitOld = HotelOrderFillinUtils.isPromotionHoldingTime(submitParam.RoomInfo, selectedIndex);
                    leftFirstBitNew = HotelOrderFillinUtils.isPromotionHoldingTime(submitParam.RoomInfo, index);
                    selectedIndex = index;
                    if (leftFirstBitOld != leftFirstBitNew) {
                        //需要重新计算红包
                        requestRoomNightPromotion(false, 1, false);
                    }
                    refreshOrderView(false);
                }
                // selectedIndex starts at -1 for "no arrival time chosen". This guard skips
                // logging in that case and when there are no holding-time options.
                if (selectedIndex >= 0 && submitParam.RoomInfo.HoldingTimeOptions != null && submitParam.RoomInfo.HoldingTimeOptions.size() > 0) {
                    String showTime = submitParam.RoomInfo.HoldingTimeOptions.get(selectedIndex).ShowTime;
                    HotelOrderFillinMVTUtils.recordArriveTime(this, checkRoomValid(), showTime);
                }
                break;
            case 1:
                // 房间数选择
                if (isHotelConstantEnabled()) {
                    index = HotelUtils.toInt(datas[0], 0);
                    selectRoomOption(index);
                } else {
                    // The picker index is an offset above the minimum. For example,
                    // MinCheckInRooms 2 with index 1 gives roomCount 3.
                    childCount = HotelUtils.toInt(datas[0], 0);
                    setRoomCount(childCount + submitParam.RoomInfo.MinCheckInRooms);
                }

                HotelOrderFillinMVTUtils.recordRoomCount(this, roomCount);
                break;
            case 2:
                // 床
                roomIndex = HotelUtils.toInt(datas[0], 0);
                // An out-of-range index or an empty code leaves the bed text and the dependent
                // views unchanged.
                if (specialOptions != null && specialOptions.size() > 0 && roomIndex < specialOptions.size()) {
                    String code = specialOptions.get(roomIndex).getCodeContext();
                    if (StringUtils.isNotEmpty(code)) {
                        TextView textView = (TextView) findViewById(R.id.hotel_order_fillin_selectedbed);
                        textView.setText(code);
                        updateFastBookTip();
                        updateArriveTimeView(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 17179, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // 添加入住人
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            customerInfoFunction.onCustomersReturned(intent, roomCount);
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // 登录后刷新一次token
            submitParam.getHeader().refreshAccessToken();
        } else if (requestCode == 4) {
            // Every result code, including cancel, is passed on so the payment function can handle
            // failure as well as success.
            submitOrderFunction.onPayResult(resultCode, intent, generateOrderResp);
        } else if (3 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                buildSubmitParam();
            }
        } else if (requestCode == 8 || requestCode == 7
                || requestCode == 5 || requestCode == 6
                || requestCode == 15 || requestCode == 16 || requestCode == 18
                || requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                priceFunction.onHongbaoSelected(intent, requestCode);
            }
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            onInvoiceResult(intent);
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            onInvoiceReserveResult(intent);
        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            if (ticketFunction != null) {
                ticketFunction.onDeliveryInfoResult(intent);
            }
        } else if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            if (ticketFunction != null) {
                ticketFunction.onLetterInfoResult(intent);
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            additionFunction.onAdditionResult(intent);
        } else if (requestCode == 1 && User.getInstance().isLogin()) {
            // 登录成功
            AppConstants.enableDevMode = true;
            HotelConstants.isShareSuccess = AppConstants.enableDevMode;
            requestHotelProducts(18);
        }
    }

    private void onInvoiceResult(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17180, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String customerInvoiceStr;
        // With no result intent, all invoice state stays as it was and nothing is refreshed.
        if (intent == null) {
            return;
        }
        
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing bundle keeps the previous flag. roomCountEditable is the value sent back
            // out as "IsNeedInvoice" in gotoInvoiceFillin, so it carries the invoice-needed state
            // between visits.
            roomCountEditable = bundle.getBoolean("IsNeedInvoice");
        }
        submitParam.IsNeedInvoice = roomCountEditable;

        if (submitParam.IsNeedInvoice) {
            // The key is chosen the same way gotoInvoiceFillin chose it when sending:
            // "CustomerInvoice" for a logged-out user outside the TC app, and "customerInvoice"
            // otherwise. Both sides must change together.
            if (!HotelUtils.isTcApp(this) && !HotelOrderFillinUtils.isUserLogin()) {
                customerInvoiceStr = intent.getStringExtra("CustomerInvoice");
            } else {
                customerInvoiceStr = intent.getStringExtra("customerInvoice");
            }
            if (!HotelUtils.isTcApp(this)) {
                contactPhone = intent.getStringExtra("contentCode");
                companyId = intent.getStringExtra("companyId");
                InvoiceCustomerInfo invoiceCustomerInfo = new InvoiceCustomerInfo();
                invoiceCustomerInfo.setContentCode(contactPhone);
                invoiceCustomerInfo.setCompanyId(companyId);
                invoiceCustomerInfo.setProductInvoiceMainCustomers(invoiceMainCustomers);
                submitParam.invoiceCustomerInfo = invoiceCustomerInfo;
            }
            customerInvoice = null;
            if (!HotelUtils.isEmpty((Object) customerInvoiceStr)) {
                customerInvoice = JSONObject.toJavaObject(JSONObject.parseObject(customerInvoiceStr), CustomerInvoice.class);
            }

            // The fee is set before the null check, so getDeliveryFee also receives a null invoice
            // when the returned string was empty.
            priceModelInfo.setInvoiceFeeAmount(getDeliveryFee(customerInvoice));

            if (customerInvoice != null) {
                if (customerInvoice.getDelieverTypeInfos() != null) {
                    delieverTypes = customerInvoice.getDelieverTypeInfos();
                } else {
                    delieverTypes = null;
                }
                com.velralio.hotel.entity.CustomerInvoice = customerInvoice;
                moreServiceFunction.showInvoice(customerInvoice, null);
            } else {
                moreServiceFunction.clearInvoice();
            }

            // Title and address are only refreshed for a logged-in user. Otherwise the values from
            // an earlier return are kept.
            if (HotelOrderFillinUtils.isUserLogin()) {
                customerInvoiceStr = intent.getStringExtra("InvoiceTitle");
                if (!HotelUtils.isEmpty((Object) customerInvoiceStr)) {
                    invoiceTitle = JSONObject.toJavaObject(JSONObject.parseObject(customerInvoiceStr), MyElongInvoiceTitleEntity.class);
                } else {
                    invoiceTitle = null;
                }
                customerInvoiceStr = intent.getStringExtra("InvoiceAddress");
                if (!HotelUtils.isEmpty((Object) customerInvoiceStr)) {
                    invoiceAddress = JSONObject.toJavaObject(JSONObject.parseObject(customerInvoiceStr), MyElongInvoiceAddressEntity.class);
                } else {
                    invoiceAddress = null;
                }
            }
        } else {
            com.velralio.hotel.entity.CustomerInvoice = null;
            invoiceTitle = null;
            invoiceAddress = null;
            priceModelInfo.setInvoiceFeeAmount(0.0);
            moreServiceFunction.clearInvoice();
        }
        // The price view is refreshed on both branches. Only a null intent returns early without a
        // refresh.
        priceFunction.refresh(false);
    }

}
