/*
 * Shows a horizontal strip of hotel order cards on the home page and runs the quick action each
 * card offers. setOrderFastOperateData drops orders the user has dismissed, using a JSON list of
 * dismissed order IDs kept in preferences. It first prunes entries from two or more months ago,
 * then binds the remaining orders to a new adapter. Card actions arrive through
 * OrderFastOperateListenerImpl, which either opens another screen for a result or sends a request
 * whose reply onTaskPost dispatches by API. Returning from any of those screens, or a successful
 * urge or ignore-comment reply, asks the interaction listener to reload the orders.
 */
package com.velralio.android.home.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.HomeApi;
import com.velralio.android.home.R;
import com.velralio.android.home.adapter.HomeOrderFastOperateAdapter;
import com.velralio.android.home.entity.HomepageOrderListDetailResp;
import com.velralio.android.home.entity.req.ReqHotelOrderDetail;
import com.velralio.android.home.hotel.entity.GetHotelOrderResp;
import com.velralio.android.home.hotel.entity.HomeOrderFastInfo;
import com.velralio.android.home.hotel.entity.OrderInsurance;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.ui.HorizontalListView;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.home.utils.MathUtils;
import com.velralio.android.home.utils.PreferencesUtil;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.route.RouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Network replies arrive as IResponse and are handled in onTaskPost. The adapter's countdown
 * timers are cancelled in onDestroy.
 */
public class HomeOrderFastOperateFragment extends BaseNetFragment<IResponse<?>> {

    /**
     * Values of the order's paymentFlowType that gotoPayment checks. Any other value, including 0,
     * falls through to the booking or prepay/guarantee choice.
     */
    public static final int PAYMENTFLOWTYPE_NORMAL = 0;
    public static final int PAYMENTFLOWTYPE_CREDIT = 1;
    public static final int PAYMENTFLOWTYPE_FLASH = 2;
    public static final String TYPE_CREDIT_READTIME = "dumiao_dumiaopay";

    /**
     * Preference key holding a JSON array of HomeOrderFastInfo entries, one per dismissed card,
     * each tagged with the year and month it was dismissed.
     */
    public static final String HOME_ORDER_FAST_OPERATE_CLOSE = "home_order_fast_operate_close";
    /**
     * Preference key holding "year,month" of the last prune that removed at least one entry;
     * isDeleteOrderCache compares it with the current month.
     */
    public static final String HOME_ORDER_FAST_OPERATE_CLOSE_YEAR_MONTH = "home_order_fast_operate_close_year_month";

    /**
     * Request codes for screens opened for a result; onActivityResult refreshes the cards when any
     * of them returns.
     */
    private static final int REQUEST_CODE_HOTEL_ORDER_DETAIL = 0x10170001; //酒店订单详情
    private static final int REQUEST_CODE_HOTEL_ORDER_PAY = 0x10170002; //酒店担保、付款
    private static final int REQUEST_CODE_HOTEL_COMMENT = 0x10170003; //酒店点评
    private static final int REQUEST_CODE_CONFIRM = 0x10170004; //反馈页

    private static final String MVT_PAGE = "homePage";
    /**
     * 取消险
     */
    private static final String CANCELINSURANCE = "1";
    @BindView(R.id.order_fast_operate_view)
    HorizontalListView orderFastOperateView;

    private final String TAG = HomeOrderFastOperateFragment.class.getSimpleName();
    private HomeOrderFastOperateAdapter orderFastOperateAdapter;
    /**
     * Measured height of one card, 0 until setListViewHeightBasedOnChildren runs; read through
     * getItemHeight.
     */
    private int itemHeight = 0;
    /**
     * Order number from the last onSureGoHome, kept until the feedback-link reply arrives and then
     * appended to that link.
     */
    private String operateOrderNo;

    /**
     * Implemented by the host; refreshFastOperateOrder is called after returning from a card's
     * screen and after urge or ignore-comment replies. The same listener is also handed to the
     * adapter.
     */
    public interface OnFragmentInteractionListener {
        void refreshFastOperateOrder();

        void deleteRefreshFastOperatorOrder(int position);
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.hp_home_order_fast_operate_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private int animationTime = 600;

    private void initData() {
        // Registers with the base class; the four request codes above are this value plus 1 to 4.
        listenOnActivityResult(0x10170000);
    }

    /**
     * Returns true only when the stored "year,month" equals the current year and month, meaning a
     * prune already removed entries this month. It returns false when nothing is stored.
     */
    private boolean isDeleteOrderCache() {
        boolean isSync = false;
        String yearMonthTemp = PreferencesUtil.getString5(HOME_ORDER_FAST_OPERATE_CLOSE_YEAR_MONTH, "");
        if (!yearMonthTemp.equals("")) {
            String[] arr = yearMonthTemp.split(",");
            int currentYear = DateTimeUtils.getCurrentYear();
            int currentMonth = DateTimeUtils.getCurrentMonth();
            // Assumes the stored value has the "year,month" form written by
            // deleteOrderFastCacheClear.
            int cacheYear = Integer.parseInt(arr[0]);
            int cacheMonth = Integer.parseInt(arr[1]);
            if (currentYear == cacheYear && currentMonth == cacheMonth) {
                isSync = true;
            } else {
                isSync = false;
            }
        }
        return isSync;
    }

    /**
     * Removes dismissals made two or more calendar months ago from the given list and writes the
     * list back to preferences. It skips all work when isDeleteOrderCache reports a prune in the
     * current month.
     */
    private void deleteOrderFastCacheClear(List<HomeOrderFastInfo> orderFastInfoList) {
        if (!isDeleteOrderCache()) {
            if (HomeConUtils.isEmpty(orderFastInfoList)) {
                return;
            }
            int tempIndex = 0;
            // Walks backwards so remove(i) does not shift entries that are still to be visited.
            for (int i = orderFastInfoList.size() - 1; i >= 0; i--) {
                // The current month is re-read on each pass, so the +12 below never carries over
                // to the next entry.
                int currentYear = DateTimeUtils.getCurrentYear();
                int currentMonth = DateTimeUtils.getCurrentMonth();
                int cacheYear = orderFastInfoList.get(i).getYear();
                int cacheMonth = orderFastInfoList.get(i).getMon();

                // Example: in month 1 of year N, an entry from month 11 of year N-1 gives
                // 1+12-11=2 and is removed, while month 12 gives 1 and is kept. Any entry two or
                // more years old is removed outright.
                if (currentYear > cacheYear) {
                    if (currentYear - cacheYear > 1) {
                        orderFastInfoList.remove(i);
                        tempIndex++;
                    } else if (currentYear - cacheYear == 1) {
                        currentMonth += 12;
                        if (currentMonth - cacheMonth >= 2) {
                            orderFastInfoList.remove(i);
                            tempIndex++;
                        }
                    }
                } else if (currentYear == cacheYear) {
                    if (currentMonth - cacheMonth >= 2) {
                        orderFastInfoList.remove(i);
                        tempIndex++;
                    }
                }
            }
            // Written back even when nothing was removed.
            PreferencesUtil.putString(HOME_ORDER_FAST_OPERATE_CLOSE, com.alibaba.fastjson.JSON.toJSONString(orderFastInfoList));
            // The prune month is recorded only when something was removed. A month in which
            // nothing was old enough therefore prunes again on every call.
            if (tempIndex > 0) {
                PreferencesUtil.putString(HOME_ORDER_FAST_OPERATE_CLOSE_YEAR_MONTH, DateTimeUtils.getCurrentYear() + "," + DateTimeUtils.getCurrentMonth());
            }
        }
    }

    /**
     * 根据本地关闭缓存中，筛选要显示的订单item
     */
    public void setOrderFastOperateData(final List<HomepageOrderListDetailResp> data) {
        // Filters the caller's list in place against the dismissed IDs, then hides the strip or
        // shows it with a new adapter.
        List<HomeOrderFastInfo> orderFastInfoList = JSON.parseArray(PreferencesUtil.getString5(HOME_ORDER_FAST_OPERATE_CLOSE, ""), HomeOrderFastInfo.class);
        // Pruning first keeps expired dismissals from hiding cards.
        deleteOrderFastCacheClear(orderFastInfoList);
        if (!HomeConUtils.isEmpty(orderFastInfoList)) {
            int orderSize = data.size();
            int deleteSize = orderFastInfoList.size();
            // Iterates backwards so removals keep the remaining indexes valid. The inner break
            // stops at the first matching dismissed ID, so duplicate IDs in the cache do no harm.
            for (int i = orderSize - 1; i >= 0; i--) {
                for (int j = 0; j < deleteSize; j++) {
                    if (data.get(i).OrderId.equals(orderFastInfoList.get(j).getOrderId())) {
                        data.remove(i);
                        break;
                    }
                }
            }
        }
        // Hides the whole strip when no card survives. The previous adapter is left in place in
        // that case.
        if (HomeConUtils.isEmpty(data)) {
            parentView.setVisibility(View.GONE);
            return;
        }
        // A new adapter is built on every call, so timers of an earlier adapter are only cancelled
        // through cancelAndClearPayCountDownTimer.
        orderFastOperateAdapter = new HomeOrderFastOperateAdapter(data, getActivity(), new OrderFastOperateListenerImpl(), interactionListener);
        orderFastOperateView.setAdapter(orderFastOperateAdapter);
        // Must follow setAdapter, because the height is taken from the adapter's first view.
        setListViewHeightBasedOnChildren(orderFastOperateView);
        parentView.setVisibility(View.VISIBLE);
    }

    /**
     * 记录被关闭的订单ID 记录首页关闭时的，年月信息
     */
    private void saveOrderFast(String orderId) {
        // Appends without checking for duplicates, stamped with the current year and month so
        // deleteOrderFastCacheClear can age it out later.
        List<HomeOrderFastInfo> orderFastInfoList = JSON.parseArray(PreferencesUtil.getString5(HOME_ORDER_FAST_OPERATE_CLOSE, ""), HomeOrderFastInfo.class);
        if (orderFastInfoList == null) {
            orderFastInfoList = new ArrayList<HomeOrderFastInfo>();
        }
        orderFastInfoList.add(new HomeOrderFastInfo(DateTimeUtils.getCurrentYear(), DateTimeUtils.getCurrentMonth(), orderId));
        PreferencesUtil.putString(HOME_ORDER_FAST_OPERATE_CLOSE, JSON.toJSONString(orderFastInfoList));
    }

    /**
     * Handles a card dismissal. The order ID is saved before removal so it is taken from the right
     * position. The list shrinks in place, and the strip is hidden once it is empty; otherwise the
     * adapter is told to redraw.
     */
    public void setDeleteOrderFastOperateData(final List<HomepageOrderListDetailResp> data, int position) {
        saveOrderFast(data.get(position).OrderId);
        data.remove(position);
        if (data.size() == 0) {
            parentView.setVisibility(View.GONE);
        } else {
            orderFastOperateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sizes the horizontal list to the height of its first item alone, since cards sit side by
     * side. It returns without change when there is no adapter or no first view.
     */
    public void setListViewHeightBasedOnChildren(HorizontalListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        View item = adapter.getView(0, null, listView);
        if (item == null) {
            return;
        }
        // measure(0, 0) passes unspecified measure specs, so the item reports its natural height.
        item.measure(0, 0);
        totalHeight = item.getMeasuredHeight();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        itemHeight = totalHeight;
        listView.setLayoutParams(params);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        if (response == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            // Assumes every reply here is a StringResponse whose body is a JSON object.
            jsonObject = (JSONObject) com.alibaba.fastjson.JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            LogWriter.logError(TAG, "", e);
            return;
        }
        if (jsonObject == null) {
            return;
        }
        IHusky husky = request.getRequestOption().getHusky();
        if (husky == null) {
            return;
        }
        // Only replies accepted by the base class's checkJSONResponse reach the dispatch below.
        if (checkJSONResponse(jsonObject)) {
            switch ((HomeApi) husky) {
                case getHotelOrder:
                    // Reply to getOrderDetailForPay, sent for both pay and guarantee actions.
                    gotoPayment(jsonObject);
                    break;
                case urgeConfirmOrder:
                    ToastUtil.showAtCenter(getActivity(), (String) jsonObject.get("Message"));
                    if (interactionListener != null)//刷新快操订单
                        interactionListener.refreshFastOperateOrder();
                    break;
                case ignoreComment:
                    // The refresh runs 500 ms later through a Handler bound to the calling
                    // thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interactionListener != null)//刷新快操订单
                                interactionListener.refreshFastOperateOrder();
                        }
                    }, 500);
                    break;
                case getAppConfig://获取反馈连接地址
                    gotoH5FeedBackPage(jsonObject);
                    break;
            }
        }
    }


    /**
     * 获取反馈链接，并进行H5跳转
     */
    private void gotoH5FeedBackPage(JSONObject jsonObject) {
        // Reads the "AppValue" link from the reply and does nothing when it is empty.
        String appValue = jsonObject.getString("AppValue");

        if (HotelUtils.isEmpty(appValue)) {
            return;
        }

        // Adds the order number as a query parameter. For example, a link with "?a=1" gets
        // "&orderno=N", and a link with no "?" gets "?orderno=N".
        if (appValue.contains("?")) {//链接已带参数
            RouteCenter.openRouteWithRequestCode(this, appValue + "&orderno=" + operateOrderNo, REQUEST_CODE_CONFIRM);
        } else {//链接未带参数
            RouteCenter.openRouteWithRequestCode(this, appValue + "?orderno=" + operateOrderNo, REQUEST_CODE_CONFIRM);
        }
    }

    /**
     * 跳转到付款页
     */
    private void gotoPayment(JSONObject jsonObject) {
        // Turns the order-detail reply into a payment screen intent, fills it with order and
        // display extras, opens it for a result and records an analytics event.
        GetHotelOrderResp hotelOrderResp = com.alibaba.fastjson.JSON.toJavaObject(jsonObject, GetHotelOrderResp.class);

        if (hotelOrderResp == null) {
            return;
        }

        try {
            int payType = hotelOrderResp.Payment;
            int paymentFlowType = hotelOrderResp.paymentFlowType;
            String channelId = hotelOrderResp.creditChannelId;

            Intent intent;
            // Route choice order: credit flow first, then flash flow (payType 1 opens the prepay
            // screen, otherwise the guarantee screen), then booking orders, then payType 1 prepay
            // versus guarantee.
            if (paymentFlowType == PAYMENTFLOWTYPE_CREDIT) {
                intent = Mantis.createIntent(getActivity(), RouteConfig.PreHotelPaymengXYZ.getPackageName(), RouteConfig.PreHotelPaymengXYZ.getAction());
                intent.putExtra("payType", 3);
                intent.putExtra("channelId", channelId);
            } else if (paymentFlowType == PAYMENTFLOWTYPE_FLASH) {
                if (payType == 1) {
                    intent = Mantis.createIntent(getActivity(), RouteConfig.PreHotelPaymengFlashLive.getPackageName(), RouteConfig.PreHotelPaymengFlashLive.getAction());
                } else {
                    intent = Mantis.createIntent(getActivity(), RouteConfig.PreHotelPaymengFlashLiveGuarantee.getPackageName(), RouteConfig.PreHotelPaymengFlashLiveGuarantee.getAction());
                }
            } else if (hotelOrderResp.isBooking) {
                intent = Mantis.createIntent(getActivity(), RouteConfig.BookingHotelPaymentCounter.getPackageName(), RouteConfig.BookingHotelPaymentCounter.getAction());
            } else {
                if (payType == 1) {
                    intent = Mantis.createIntent(getActivity(), RouteConfig.PreHotelPaymengCounterImpl.getPackageName(), RouteConfig.PreHotelPaymengCounterImpl.getAction());
                } else {
                    intent = Mantis.createIntent(getActivity(), RouteConfig.VouchHotelPaymengCounterImpl.getPackageName(), RouteConfig.VouchHotelPaymengCounterImpl.getAction());
                }
            }
            // The remark is added only for a positive cancellation-insurance amount, shown
            // formatted by MathUtils.formatMoney.
            double totalInsurAmount = getCancelInsuranceAmount(hotelOrderResp);
            if (totalInsurAmount > 0) {

                intent.putExtra("Payment_PriceRemark", String.format("(含%1$s保险)", "￥" + MathUtils.formatMoney(totalInsurAmount)));
            }

            intent.putExtra("orderId", String.valueOf(hotelOrderResp.OrderNo));
            intent.putExtra("hotelName", hotelOrderResp.HotelName);
            intent.putExtra("totalPrice", hotelOrderResp.payAmount);
            intent.putExtra("weiXinProductName", "示例酒店（酒店订单ID：" + hotelOrderResp.OrderNo + ")");

            intent.putExtra("tradeToken", hotelOrderResp.tradeNo);
            intent.putExtra("notifyUrl", hotelOrderResp.notifyUrl);
            intent.putExtra("isCanback", true);
            // payFrom is 0 for payType 1 and 5 for every other payType.
            intent.putExtra("payFrom", payType == 1 ? 0 : 5);
            intent.putExtra("descTitle", hotelOrderResp.HotelName);

            intent.putExtra("descSubhead", hotelOrderResp.MRoomTypeName + "\t" + "（" + (int) hotelOrderResp.RoomCount + "间）");
            String arriveInfo = String.format("%1$s入住    %2$s离店", HotelUtils.formatDateString("MM月dd日", hotelOrderResp.ArriveDate), HotelUtils.formatDateString("MM月dd日", hotelOrderResp.LeaveDate));
            String periodInfo = "共" + DateTimeUtils.getIntervalDays(CalendarUtils.parseCalendar(HotelUtils.formatDateString("yyyy-MM-dd", hotelOrderResp.ArriveDate)),
                    CalendarUtils.parseCalendar(HotelUtils.formatDateString("yyyy-MM-dd", hotelOrderResp.LeaveDate))) + "晚";
            intent.putExtra("descInfo", arriveInfo + "\t" + periodInfo);
            String footInfo = "";
            // Uses the prepay rule only for payType 1 with a non-empty rule. Otherwise it falls
            // back to a non-empty guarantee rule, and failing that leaves the footer empty.
            if (payType == 1 && !HotelUtils.isEmpty(hotelOrderResp.PrepayRule)) {
                footInfo = hotelOrderResp.PrepayRule;
            } else if (!HotelUtils.isEmpty(hotelOrderResp.VouchRule)) {
                footInfo = hotelOrderResp.VouchRule;
            }
            intent.putExtra("footInfo1", footInfo);

            if (hotelOrderResp.payTypes != null && hotelOrderResp.payTypes.size() > 0) {
                // Only the first entry of payTypes is passed on.
                intent.putExtra("productId", hotelOrderResp.payTypes.get(0));
            }

            //担保险合并展示字段
            if (hotelOrderResp.isVouchInsurance) {
                intent.putExtra("bundle_key_4_canceling_coverage", 1);
            }

            intent.putExtra("bundle_key_4_countdown_time", hotelOrderResp.countDown);

            // If Mantis.createIntent throws NameNotFoundException, the catch below skips both the
            // launch and the analytics event.
            startActivityForResult(intent, REQUEST_CODE_HOTEL_ORDER_PAY);
            MVTTools.setCH("hint");
            InfoEvent infoevent = new InfoEvent();
            com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
            obj.put("oid", hotelOrderResp.OrderNo);
            obj.put("ecrd", "" + User.getInstance().getCardNo());
            infoevent.put("etinf", obj.toJSONString());
            // The event name matches the click event recorded by onPay or onVouch: "topay" for
            // payType 1, "toguarantee" otherwise.
            if (payType == 1) {
                MVTTools.recordInfoEvent(MVT_PAGE, "topay", infoevent);
            } else {
                MVTTools.recordInfoEvent(MVT_PAGE, "toguarantee", infoevent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消险金额
     */
    private double getCancelInsuranceAmount(GetHotelOrderResp response) {
        // Returns the price of the first entry whose insuranceId is "1", not a sum. For example,
        // entries with ids "2" at 10 and "1" at 15 give 15, and a list without "1" gives 0.
        double amount = 0;
        List<OrderInsurance> insuranceList = response.insuranceList;
        if (insuranceList == null || insuranceList.size() == 0)
            return amount;
        for (OrderInsurance insurance : insuranceList) {
            if (CANCELINSURANCE.equals(insurance.insuranceId)) {
                amount = insurance.insurancePrice.doubleValue();
                break;
            }
        }
        return amount;
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetailForPay(long orderId) {
        // Shared by onPay and onVouch. The reply comes back to onTaskPost under getHotelOrder,
        // which opens the payment screen.
        ReqHotelOrderDetail reqData = new ReqHotelOrderDetail();
        reqData.cardNo = User.getInstance().getCardNo();
        reqData.orderNo = orderId;
        requestHttp(reqData, HomeApi.getHotelOrder, StringResponse.class, true);
    }


    /**
     * 跳到点评页面
     */
    private void gotoCommentHotel(HomepageOrderListDetailResp hotelOrderListData) {
        try {
            // Passes hotel and order identifiers as one JSON string extra, with no draft. The
            // result returns to onActivityResult under REQUEST_CODE_HOTEL_COMMENT.
            Intent intent = Mantis.createIntent(getActivity(), RouteConfig.MyElongHotelCommentFillinActivity.getPackageName(), RouteConfig.MyElongHotelCommentFillinActivity.getAction());
            com.alibaba.fastjson.JSONObject hotelCommentJsonObj = new com.alibaba.fastjson.JSONObject();
            hotelCommentJsonObj.put("HotelId", hotelOrderListData.HotelID);
            hotelCommentJsonObj.put("HotelName", hotelOrderListData.HotelName);
            hotelCommentJsonObj.put("OrderID", hotelOrderListData.OrderId);
            hotelCommentJsonObj.put("roomTypeName", hotelOrderListData.RoomTypeName);
            intent.putExtra("isHasDraft", false);
            intent.putExtra("commentData", hotelCommentJsonObj.toJSONString());
            startActivityForResult(intent, REQUEST_CODE_HOTEL_COMMENT);
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logError(TAG, "", e);
        }
    }

    /**
     * 催确认
     */
    private void requestUrgeOrder(long orderNo) {
        // On a successful reply, onTaskPost shows the server "Message" and refreshes the cards.
        com.alibaba.fastjson.JSONObject reqData = new com.alibaba.fastjson.JSONObject();
        reqData.put("OrderNo", orderNo);
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(reqData);
        requestHttp(requestOption, HomeApi.urgeConfirmOrder, StringResponse.class, true);
    }

    /**
     * 获取反馈的连接地址
     */
    private void getFeedBackLinkInfo() {
        // Asks for the config value under key "feedbackurl"; gotoH5FeedBackPage opens it with
        // operateOrderNo attached.
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("AppKey", "feedbackurl");
            RequestOption requestOption = new RequestOption();
            requestOption.setJsonParam(jsonObject);
            requestHttp(requestOption, HomeApi.getAppConfig, StringResponse.class, true);
        } catch (JSONException e) {
            LogWriter.reportException(e, 0);
        }
    }

    private OnFragmentInteractionListener interactionListener;

    public void setInteractionListener(OnFragmentInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * 点评过该订单
     */
    private void requestIgnoreComment(long orderNo, boolean isShowProgress) {
        // The caller chooses whether a progress indicator shows; onIgnoreComment passes false. A
        // successful reply refreshes the cards after a 500 ms delay.
        RequestOption requestOption = new RequestOption();
        com.alibaba.fastjson.JSONObject reqData = new com.alibaba.fastjson.JSONObject();
        reqData.put("cardNo", String.valueOf(User.getInstance().getCardNo()));
        reqData.put("orderNo", orderNo);
        reqData.put("businessType", "H");
        requestOption.setJsonParam(reqData);
        requestHttp(requestOption, HomeApi.ignoreComment, StringResponse.class, isShowProgress);
    }

    public class OrderFastOperateListenerImpl implements HomeOrderFastOperateAdapter.OrderFastOperateListener {

        @Override
        public void onSureGoHome(String orderNo) {
            // Set before the request so gotoH5FeedBackPage can append it once the link arrives.
            operateOrderNo = orderNo;
            getFeedBackLinkInfo();
        }

        @Override
        public void onOrderDetail(long orderID, int ordertype, boolean isMainlandHotel) {
            //跳转到订单详情
            try {
                // A NameNotFoundException here only skips the screen; the analytics below still
                // run.
                Intent intent = Mantis.createIntent(getActivity(), RouteConfig.HotelOrderDetailsActivity.getPackageName(), RouteConfig.HotelOrderDetailsActivity.getAction());
                intent.putExtra("OrderNo", orderID);
                startActivityForResult(intent, REQUEST_CODE_HOTEL_ORDER_DETAIL);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            MVTTools.setCH("hint");
            MVTTools.setIF("10000");
            MVTTools.recordClickEvent(MVT_PAGE, "card_detail");
            InfoEvent event = new InfoEvent();
            // Maps the card's order type to the "ext" value: 0→2, 1→3, 2→4, 3→1, 4→5. Any other
            // type sends the event without "ext".
            switch (ordertype) {
                case 0:
                    event.put("ext", 2);
                    break;
                case 1:
                    event.put("ext", 3);
                    break;
                case 2:
                    event.put("ext", 4);
                    break;
                case 3:
                    event.put("ext", 1);
                    break;
                case 4:
                    event.put("ext", 5);
                    break;
            }
            MVTTools.recordInfoEvent(MVT_PAGE, "clickorderdetail", event);
        }

        @Override
        public void onPay(long orderNo) {
            //支付
            getOrderDetailForPay(orderNo);

            MVTTools.setCH("hint");
            MVTTools.setIF("10000");
            MVTTools.recordClickEvent(MVT_PAGE, "topay");
        }

        @Override
        public void onDeleteItem(int position) {

        }

        @Override
        public void onVouch(long orderNo) {
            //担保
            getOrderDetailForPay(orderNo);

            MVTTools.setCH("hint");
            MVTTools.setIF("10000");
            MVTTools.recordClickEvent(MVT_PAGE, "toguarantee");
        }

        @Override
        public void onCommentOrder(HomepageOrderListDetailResp hotelList) {
            //点评
            gotoCommentHotel(hotelList);
            MVTTools.setCH("hint");
            MVTTools.recordClickEvent(MVT_PAGE, "judge");
        }

        @Override
        public void onUrgeOrder(long orderNo) {
            //催确认
            requestUrgeOrder(orderNo);
            MVTTools.setCH("hint");
            MVTTools.recordClickEvent(MVT_PAGE, "nexthotel");
        }

        @Override
        public void onIgnoreComment(final long orderNo) {
            //已经点评过
            requestIgnoreComment(orderNo, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes for any of the four codes, whatever the resultCode; other request codes are
        // ignored.
        switch (requestCode) {
            case REQUEST_CODE_HOTEL_ORDER_DETAIL:
            case REQUEST_CODE_HOTEL_ORDER_PAY:
            case REQUEST_CODE_HOTEL_COMMENT:
            case REQUEST_CODE_CONFIRM:
                if (interactionListener != null)//刷新快操订单
                    interactionListener.refreshFastOperateOrder();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Stops the adapter's countdown timers before the base class tears down.
        cancelAndClearPayCountDownTimer();
        super.onDestroy();
    }

    /**
     * 清空倒计时
     */
    public void cancelAndClearPayCountDownTimer() {
        // The adapter is null until setOrderFastOperateData first shows cards.
        if (orderFastOperateAdapter != null) {
            orderFastOperateAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onTabRestart() {
    }
}
