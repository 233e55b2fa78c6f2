/*
 * Shows the signed-in user's resale orders in a paged pull-to-refresh list, under a closable hint
 * bar whose text comes from a content request. initViews builds the adapter and sends the first
 * page request and the hint request. Every answer comes back through onTaskPost, which picks a
 * handler by the request's HotelAPI value: order list, cancellation, hint text or share templates.
 * pageIndex is advanced only in handleOrderList. A cancel, or a result with request code 1, resets
 * paging and drops the adapter, so the next list answer rebuilds it. needRefresh makes leaving
 * report RESULT_OK.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.adapter.HotelMyTransferentialOrderAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.HotelRequestShareParam;
import com.velralio.hotel.entity.HotelResaleOrderListResponse;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.request.GetResaleOrderListReq;
import com.velralio.hotel.ui.SuperListView;
import com.velralio.myelong.usermanager.User;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的转让
 */
@RouteNode(path = "/HotelMyTransferentialOrderActivity")
public class HotelMyTransferentialOrderActivity extends BaseVolleyActivity<IResponse<?>>
        implements View.OnClickListener, HotelMyTransferentialOrderAdapter.ShareInfoListener {
    /**
     * Robust patch hook: each method first passes its arguments to PatchProxy.proxy with this
     * field and returns at once when a patch takes the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SuperListView listView;//列表
    private HotelMyTransferentialOrderAdapter adapter;
    /**
     * Holds only the page from the latest list response; it goes to the adapter with an append
     * flag rather than being merged here.
     */
    private List<HotelResaleOrderListResponse.ResaleOrderDetailResp> orderList;//订单列表
    private List<ResourceContent> contentList;//顶部信息
    private TextView hintView;//顶部消息内容
    /**
     * Read from the "isfromusercenter" extra; when true, the screen's own header bars are hidden.
     */
    private boolean isFromUserCenter;//个人中心转让列表

    /**
     * Copied from each list response and reset to true on a cancel or a request-code-1 result;
     * handleOrderList advances pageIndex only while it is true.
     */
    private boolean hasNextPage = true;//是否有下一页
    /**
     * Last share templates received; onShareClick reuses them only for an order of the same hotel
     * ID.
     */
    HotelResponseShareInfo shareInfo;

    //listView位置记录
    private int scrollTop = 0;
    private int firstVisiblePosition = 0;
    /**
     * showNoResultView adds a new overlay on each call, so this flag keeps it to one per load
     * cycle; a cancel clears it so an emptied list can show it again.
     */
    private boolean emptyShown = false;//显示空白页面
    /**
     * Set after a cancel or a request-code-1 reload so goBackWithAnim reports RESULT_OK.
     */
    private boolean needRefresh = false;//返回时通知上一页刷新
    /**
     * Zero-based page for the next list request; 0 replaces the list, higher values append to it.
     */
    private int pageIndex = 0;//页码

    public boolean shareFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17076, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        //获取传入数据
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extra defaults to false, so the header stays visible.
            isFromUserCenter = intent.getBooleanExtra("isfromusercenter", false);
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.hotel_transferential_head);
            // Null-checked because the header may not be in the current layout.
            if (rl != null) {
                rl.setVisibility(isFromUserCenter ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * 显示无订单View
     */
    private void showNoResultView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The empty layout is inflated without a parent and laid over the whole window with
        // addContentView.
        listView.setVisibility(View.GONE);
        View noResultView = LayoutInflater.from(HotelMyTransferentialOrderActivity.this).inflate(R.layout.ih_activity_hotel_my_transferential_noresult, null);
        addContentView(noResultView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //监听按钮点击: 转让攻略
        View tip = noResultView.findViewById(R.id.hotel_my_tranorder_about);

        if (this instanceof View.OnClickListener) {
            // This activity implements View.OnClickListener, so the tap goes through
            // OnClickListenerAgent and ends in onClick's guide branch.
            tip.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            tip.setOnClickListener(this);
        }

        // From the user center the overlay's own title bar is hidden too, matching what onCreate
        // does to the main header.
        if (isFromUserCenter) {
            findViewById(R.id.hotel_my_transferential_noresult_head).setVisibility(View.GONE);//隐藏顶部标题
        } else {
            findViewById(R.id.hotel_my_transferential_noresult_head).setVisibility(View.VISIBLE);//显示顶部标题
            TextView title = (TextView) noResultView.findViewById(R.id.common_head_title);
            title.setText("我的转让");
        }
        // As the list's empty view, the overlay shows whenever the adapter has no rows.
        listView.setEmptyView(noResultView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false, 17095, new Class[]{AbsListView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any scroll state change fetches another page while the server reports more. The
                // position is saved first. pageIndex already points at the next page because
                // handleOrderList advanced it.
                if (hasNextPage) {
                    firstVisiblePosition = view.getFirstVisiblePosition();
                    View firstView = view.getChildAt(0);
                    scrollTop = firstView == null ? 0 : firstView.getTop();
                    stateFlag = 1;
                    loadOrderList();
                    stateFlag = 0;
                }
            }

            @Override
            public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    // 下拉刷新 上拉加载的监听
    private void initDialogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listView.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onPullDownRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17096, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Pull-down restarts at page 0 so handleOrderList replaces the rows instead of
                // appending.
                pageIndex = 0;
                loadOrderList();
            }
        });

        listView.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17097, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Load-more keeps the current pageIndex, which the previous response already
                // advanced.
                loadOrderList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17079, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        // Both guide buttons log the same click event and open the same guide page.
        if (R.id.hotel_transferential_close == v.getId()) {
            // 关闭转让提示
            findViewById(R.id.hotel_transferential_close_relativeLayout).setVisibility(View.GONE);
        } else if (R.id.hotel_my_tranorder_about == v.getId()) {
            MVTTools.recordClickEvent("transFerlistPage", "transferurl");
            openRuleWebView();
        } else if (R.id.hotel_order_tip == v.getId()) {
            MVTTools.recordClickEvent("transFerlistPage", "transferurl");
            openRuleWebView();
        }
    }

    // 转让攻略
    private void openRuleWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the transfer guide in WebViewActivity with its share option off.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "转让房攻略");
        intent.putExtra("url", "http://promotion.example/payment/2016/payexplain/index.html");
        intent.putExtra("isShare", false);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.ih_activity_hotel_my_transferential_order);
        listView = (SuperListView) findViewById(R.id.my_transferential_listview);
        View close = findViewById(R.id.hotel_transferential_close);
        if (this instanceof View.OnClickListener) {
            close.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            close.setOnClickListener(this);
        }
        setHeader("我的转让");
        // 转让攻略按钮
        findViewById(R.id.hotel_order_tip).setVisibility(View.VISIBLE);
        View about = findViewById(R.id.hotel_order_tip);
        if (this instanceof View.OnClickListener) {
            about.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            about.setOnClickListener(this);
        }
        hintView = (TextView) findViewById(R.id.title_hint);
        // initAdapter needs listView from above; it also installs the refresh and load-more
        // listeners.
        initAdapter();
        // The first page (pageIndex 0) and the hint text are requested together; each answer
        // returns through onTaskPost.
        loadOrderList();
        requestContentResource();
    }

    @Override
    public void onTaskPost(ElongRequest requestEntity, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{requestEntity, response}, this, changeQuickRedirect, false, 17083, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskPost(requestEntity, response);
        if (response == null) {
            return;
        }
        JSONObject json;
        try {
            // The body is read as a StringResponse; unparsable JSON is logged and the response
            // dropped.
            json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            LogWriter.logException("PluginBaseActivity", "", e);
            return;
        }
        // Only bodies accepted by checkResponse go on to dispatch.
        if (!checkResponse(json)) {
            return;
        }
        // The HotelAPI value stored with the request tells which call this response answers.
        HotelAPI husky = (HotelAPI) requestEntity.getRequestOption().getHusky();
        switch (husky) {
            case getResaleOrderList:
                handleOrderList(json);
                break;
            case cancelResellOrder:
                // 取消订单以后的操作
                emptyShown = false;
                needRefresh = true;
                // 重新刷新订单
                loadOrderList();
                break;
            case contentResource:// 文案
                ContentResourceResult contentResourceResult = JSON.toJavaObject(json, ContentResourceResult.class);
                if (contentResourceResult != null) {
                    // 标题消息
                    contentList = contentResourceResult.getContentList();
                    // Only the first content item is shown, and the hint bar is made visible again
                    // even if the user closed it before.
                    if (contentList != null && contentList.size() > 0) {
                        findViewById(R.id.hotel_transferential_close_relativeLayout).setVisibility(View.VISIBLE);
                        hintView.setText(contentList.get(0).getContent().toString());
                    }
                }
                break;
            case getShareTemplates:
                //分享获取模板接口
                handleShareInfo(json);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 17084, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request code 1 resets paging and drops the adapter, so the list is rebuilt from page 0
        // and the caller is later told to refresh.
        if (requestCode == 1) {
            hasNextPage = true;
            scrollTop = 0;
            firstVisiblePosition = 0;
            adapter = null;
            needRefresh = true;
            pageIndex = 0;
            loadOrderList();
        }
    }

    //请求顶部提示文案
    private void requestContentResource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These fixed keys select this page's title text from the content service.
        JSONObject jsonIn = new JSONObject();
        jsonIn.put("productLine", "Android");
        jsonIn.put("channel", "Hotel");
        jsonIn.put("page", "CheckSecondhand");
        jsonIn.put("positionId", "title");
        RequestOption option = new RequestOption();
        option.setJsonParam(jsonIn);
        sendRequestOnce(option, HotelAPI.contentResource, StringResponse.class, true);
    }

    @Override
    public void goBackWithAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // RESULT_OK is set only after a cancel or a request-code-1 reload; otherwise the result is
        // left untouched.
        if (needRefresh) {
            setResult(Activity.RESULT_OK);
        }
        super.goBackWithAnim();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Logs a page-view event each time the screen comes to the front.
        MVTTools.recordShowEvent("transFerlistPage");
    }

    /**
     * 加载订单列表
     */
    private void loadOrderList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Card number and pageIndex are read now. The request is captured by the Runnable and sent
        // 500 ms later, so later changes to pageIndex do not alter it. Pages hold 20 orders.
        GetResaleOrderListReq req = new GetResaleOrderListReq();
        req.setCardNo(User.getInstance().getCardNo());
        req.setPageIndex(pageIndex);
        req.setPageSize(20);
        // 延迟500毫秒发送请求
        new Handler().postDelayed(
                new Runnable() {

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17099, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        sendRequestOnce(req, HotelAPI.getResaleOrderList, StringResponse.class, true);
                    }
                }, 500);
    }

    /**
     * 加载订单列表返回数据处理
     *
     * @param json
     */
    private void handleOrderList(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 17089, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Undoes the GONE set by showNoResultView or by an empty last page.
        listView.setVisibility(View.VISIBLE);
        // The JSON is reparsed through its string form into the typed response.
        HotelResaleOrderListResponse response = JSON.parseObject(json.toJSONString(), HotelResaleOrderListResponse.class);
        orderList = response.getResaleOrderList();
        // The overlay appears only for an empty first page, once per cycle. Example: cancelling
        // the last order reloads page 0, which returns an empty list with emptyShown false, so the
        // overlay shows and emptyShown becomes true.
        if (orderList != null && orderList.size() == 0 && !emptyShown && pageIndex == 0) {
            // 展示没有可转让订单页面
            showNoResultView();
            emptyShown = true;
        }

        hasNextPage = response.isHasNextPage();
        // Page 0 means this answer came from a refresh, so the pull-down header closes; otherwise
        // the load-more footer does.
        if (pageIndex == 0) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
        }

        // adapter is null after a cancel or a request-code-1 result; rebuilding it here also
        // reattaches it and its listeners.
        if (adapter == null) {
            initAdapter();
        }

        // Append flag: page 0 replaces the rows, later pages are added after them.
        adapter.setData(orderList, pageIndex != 0);

        // Example: page 0 answers with hasNextPage true, so pageIndex becomes 1 and the last-page
        // footer is cleared. If page 1 then answers false, its rows are appended, pageIndex stays
        // 1 and the last-page tip shows.
        if (!hasNextPage) {
            listView.setLastPage();
            // pageIndex 1 with no rows here means the second page came back empty and last, so the
            // list is hidden.
            if (pageIndex == 1 && orderList.size() == 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        } else {
            ++pageIndex;
            listView.resetLastPage();
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Footer text and last-page tip are reapplied whenever the adapter is rebuilt.
        listView.setFooterStyle(R.string.ih_loadmore_invoice_record, false, true);
        listView.setBottomTip(true, this.getResources().getString(R.string.ih_listlastpagetip));
        adapter = new HotelMyTransferentialOrderAdapter(this, new HotelMyTransferentialOrderAdapter.OnCancelClickListener() {

            @Override
            public void onCancelClick(String orderId) {
                // 取消转让
                if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 17100, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Paging is reset and the adapter dropped before the cancel request. The reload
                // itself happens in onTaskPost's cancelResellOrder branch once the cancel
                // succeeds.
                hasNextPage = true;
                scrollTop = 0;
                firstVisiblePosition = 0;
                adapter = null;
                pageIndex = 0;
                //请求取消转让
                JSONObject jsonIn = new JSONObject();
                jsonIn.put("OrderId", orderId);
                RequestOption option = new RequestOption();
                option.setJsonParam(jsonIn);
                sendRequestOnce(option, HotelAPI.cancelResellOrder, StringResponse.class, false);
            }
        });

        // Share taps from the rows come back to onShareClick.
        adapter.setShareInfoListener(this);

        listView.setAdapter(adapter);
        // The refresh and load-more listeners are reinstalled on every adapter rebuild.
        initDialogs();
    }


    Bitmap shareBitmap = null;

    /**
     * Builds share parameters from one order and requests templates; the answer goes to
     * handleShareInfo through onTaskPost.
     */
    private void requestShareTemplates(boolean isShareInThisActivity, HotelResaleOrderListResponse.ResaleOrderDetailResp order) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShareInThisActivity ? (byte) 1 : (byte) 0), order}, this, changeQuickRedirect, false, 17091, new Class[]{Boolean.TYPE, HotelResaleOrderListResponse.ResaleOrderDetailResp.class}, Void.TYPE).isSupported) {
            return;
        }
        if (order == null) {
            return;
        }
        HotelRequestShareParam param = new HotelRequestShareParam();
        param.setPageSource(1);
        param.setHotelId(order.getMHotelID());
        param.setAppName("示例旅行app");
        param.setHotelName(order.getMHotelName());
        param.setResaleAmount(order.getResaleAmount());
        // Dates are sent as zero-padded year-month-day strings.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // An order missing either date sends no request, so no share info arrives for it.
        if (order.getArriveDate() == null || order.getLeaveDate() == null) {
            return;
        }
        String arriveDate = dateFormat.format(order.getArriveDate());
        String leaveDate = dateFormat.format(order.getLeaveDate());
        param.setCheckInDate(arriveDate);
        param.setCheckOutDate(leaveDate);

        // fastjson turns the param bean into the JSON body.
        JSONObject paramJson = (JSONObject) JSON.toJSON(param);

        RequestOption option = new RequestOption();
        option.setJsonParam(paramJson);
        sendRequestOnce(option, HotelAPI.getShareTemplates, StringResponse.class, isShareInThisActivity);
    }

    @Override
    public void onShareClick(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 17092, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter == null || adapter.getOrderList() == null) {
            return;
        }
        // Positions past the adapter's list are ignored.
        if (adapter.getOrderList().size() < 0 || position >= adapter.getOrderList().size()) {
            return;
        }
        HotelResaleOrderListResponse.ResaleOrderDetailResp order = (HotelResaleOrderListResponse.ResaleOrderDetailResp) adapter.getOrderList().get(position);
        // Cached templates are reused only when they exist and their hotel ID equals the tapped
        // order's. Otherwise they are fetched and reach the adapter in handleShareInfo.
        if (shareInfo == null || shareInfo.getShareTemplates() == null || shareInfo.getHotelId() == null || !shareInfo.getHotelId().equals(order.getMHotelID())) {
            requestShareTemplates(true, order);
        } else {
            adapter.setShareInfo(shareInfo);
        }
    }


    private void handleShareInfo(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 17093, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The result is kept even with no adapter, so a later tap on the same hotel can reuse
            // it; conversion errors are logged and ignored.
            shareInfo = JSON.toJavaObject(json, HotelResponseShareInfo.class);
            if (shareInfo != null) {
                if (adapter != null) {
                    adapter.setShareInfo(shareInfo);
                }

            }
        } catch (Exception e) {
            LogWriter.logError(e, 0);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Frees the adapter's share helper and clears the reference.
        if (adapter != null && adapter.shareHelper != null) {
            adapter.shareHelper.release();
            adapter.shareHelper = null;
        }
    }
}
