/*
 * Shows a member's level page: a header with the current cycle's summary, task progress rows and a
 * background image, above a paged list of experience-detail records. initViews prepares the header
 * and list, then sends the statistics and rank-and-rights requests. Every response comes back
 * through onTaskPost, which parses the JSON and sends it to a handler chosen by the request's API
 * key. The statistics handler supplies startDate and then starts the detail request, so the list
 * loads only after statistics arrive. Later pages are requested by the list's load-more callback.
 * pageIndex, startDate and expDetailList are shared by the request and response code to keep
 * paging consistent.
 */
package com.velralio.myelong.activity.membercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.android.myelong.R2;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.membercenter.adapter.MemberCenterDetailListAdapter;
import com.velralio.myelong.base.BaseVolleyActivity;
import com.velralio.myelong.entity.ExpDetailInfoData;
import com.velralio.myelong.entity.UpTaskData;
import com.velralio.myelong.entity.request.MemberCenterDetailListRequest;
import com.velralio.myelong.entity.response.MemberCenterDetailListResp;
import com.velralio.myelong.entity.response.MemberCenterDetailResp;
import com.velralio.myelong.entity.response.MemberCenterResp;
import com.velralio.myelong.ui.SuperListView;
import com.velralio.myelong.usermanager.User;
import com.velralio.myelong.utils.MyElongUtils;
import com.velralio.myelong.utils.StringUtils;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@RouteNode(path = "/MemberCenterDetailActivity")
public class MemberCenterDetailActivity extends BaseVolleyActivity<IResponse<?>> {
    /**
     * The four annotated views are assigned by MemberCenterDetailActivity_ViewBinding's
     * constructor and set back to null by its unbind.
     */
    @BindView(R2.id.member_center_detail_super_list_view)
    SuperListView listView;
    @BindView(R2.id.member_center_detail_hint_rel)
    RelativeLayout hintRel;
    @BindView(R2.id.member_center_detail_cancel_img)
    ImageView cancelImg;
    @BindView(R2.id.member_center_detail_ll)
    LinearLayout deitalLl;

    /**
     * Inflated once in initView with no parent and added to the list as a header only when the
     * adapter is first created, so it is added once per screen.
     */
    private View headerView;
    private LinearLayout upgradeLl;
    private TextView ruleText;
    private ImageView bgImg;
    private MemberCenterDetailListAdapter adapter;
    private TextView timeText, moneyText, countText, emptyText;
    /**
     * Set from the statistics response and sent as the start time of every detail page request.
     */
    String startDate;
    private Context context = this;
    /**
     * One-based page sent with the next detail request; it only moves forward after a full page
     * arrives, and it also tells handleExpDetail whether a response ends a refresh or a load-more.
     */
    private int pageIndex = 1;
    /**
     * Used both as the requested page size and as the test for a full page: a response with at
     * least 10 items means more pages may follow.
     */
    private int pageSize = 10;
    private String[] ruleUrls;
    /**
     * Backs the adapter; each page is appended here and the adapter is notified instead of being
     * replaced.
     */
    private List<ExpDetailInfoData> expDetailList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_member_center_detail;
    }

    @Override
    public void initViews() {
        // The header and list must be set up before any request goes out, because the response
        // handlers write into the header views.
        setTitleText(getResources().getString(R.string.uc_member_center));
        MVTTools.recordShowEvent("memberLevelPage");
        initView();
        requestStatisticsAndRights();
    }

    private void requestStatisticsAndRights() {
        try {
            // Both requests are sent together, so their responses may arrive in either order; each
            // one is handled on its own in onTaskPost.
            requestHttp(new RequestOption(), MyElongAPI.getStatisticsExp, StringResponse.class, true);
            requestHttp(new RequestOption(), MyElongAPI.getRankAndRights, StringResponse.class, true);
        } catch (Exception e) {
            LogWriter.logError("PluginBaseActivity", "", e);
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        // A null response or blank content ends handling quietly; content that fails to parse, or
        // that is not a JSON object and so fails the cast, is logged and dropped.
        if (response == null) {
            return;
        }
        JSONObject jsonObject;

        try {
            if (StringUtils.isBlank(((StringResponse) response).getContent())) {
                return;
            }
            jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (Exception e) {
            LogWriter.logError("PluginBaseActivity", "", e);
            return;
        }
        jsonObject.toString();

        // Handlers run only when handleResponse accepts the parsed object. The switch works on the
        // API enum stored as the request option's husky, so a new request type needs its own case
        // here.
        if (handleResponse(jsonObject)) {
            switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                case getStatisticsExp:
                    handleStatistics(jsonObject);
                    break;
                case getExpDetail:
                    handleExpDetail(jsonObject);
                    break;
                case getRankAndRights:
                    handleRankAndRights(jsonObject);
                default:
                    break;
            }
        }
    }

    /**
     * 处理要记录的经验值明细的数据
     *
     * @param jsonObject
     */
    private void handleExpDetail(JSONObject jsonObject) {
        // The list is hidden until the first detail response arrives. A response with pageIndex 1
        // ends a pull refresh; any later one ends a load-more.
        listView.setVisibility(View.VISIBLE);
        if (pageIndex == 1) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
        }

        MemberCenterDetailListResp mData = JSONObject.parseObject(jsonObject.toString(), MemberCenterDetailListResp.class);
        // A full page, for example 10 items with pageSize 10, moves pageIndex from 1 to 2 and
        // keeps load-more on. A shorter page marks the last page.
        if (mData.getExpDetailInfos() != null && mData.getExpDetailInfos().size() >= pageSize) {
            pageIndex++;
            listView.resetLastPage();
        } else {
            listView.setLastPage();
            // A short but non-empty page hides the empty message. An empty first page still
            // attaches the header and an adapter over the empty list, so the summary stays visible
            // above the empty message. An empty later page changes nothing.
            if (mData.getExpDetailInfos() != null && mData.getExpDetailInfos().size() != 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                if (pageIndex == 1) {
                    listView.addHeaderView(headerView);
                    adapter = new MemberCenterDetailListAdapter(expDetailList);
                    listView.setAdapter(adapter);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            }
        }
        // Items are appended to the shared list. The adapter and header are created on the first
        // non-empty page, and later pages only notify the adapter.
        if (mData.getExpDetailInfos() != null && mData.getExpDetailInfos().size() > 0) {
            expDetailList.addAll(mData.getExpDetailInfos());
            if (adapter == null) {
                listView.addHeaderView(headerView);
                adapter = new MemberCenterDetailListAdapter(expDetailList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 处理汇总信息数据
     *
     * @param jsonObject
     */
    private void handleStatistics(JSONObject jsonObject) {
        // Loads the background image, fills the summary texts and adds one row per task, with
        // upgrade-type tasks before the other group, into upgradeLl. The detail request comes last
        // because it needs startDate from this response.
        MemberCenterDetailResp mData = JSONObject.parseObject(jsonObject.toString(), MemberCenterDetailResp.class);

        ImageLoader.getInstance().displayImage(mData.getLevelTaskBgUrl(), bgImg);
        showSummary(mData);
        if (mData.getUpTask() != null && mData.getUpTask().size() > 0) {
            addTaskViews(mData.getUpTask(), 1);
        }
        if (mData.getReTask() != null && mData.getReTask().size() > 0) {
            addTaskViews(mData.getReTask(), 2);
        }
        //从返回结果中取到开始进行查询消费/经验值列表时间
        startDate = mData.getStartDateYYMMDDyymmss();
        requestExpDetail();
    }

    /**
     * 经验值明细/消费记录的请求
     */
    private void requestExpDetail() {
        try {
            // Builds the page request from the user's card number, startDate, pageSize and the
            // current pageIndex. Both the statistics handler and load-more call this, so the page
            // sent is whatever pageIndex holds at that moment.
            MemberCenterDetailListRequest request = new MemberCenterDetailListRequest();
            request.setCardNo(User.getInstance().getCardNo() + "");
            request.setStartTime(startDate);
            request.setPageSize(pageSize);
            request.setType("0");
            request.setPageIndex(pageIndex);
            requestHttp(request, MyElongAPI.getExpDetail, StringResponse.class, true);
        } catch (Exception e) {
            LogWriter.logError("PluginBaseActivity", "", e);
        }
    }

    private void initView() {
        // Closing the hint banner stores "1" under member_center_hint/hint, and the check below
        // keeps the banner hidden on later visits.
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyElongUtils.putPrefString("member_center_hint", "hint", "1");
                hintRel.setVisibility(View.GONE);
            }
        });

        // The summary, task container, empty text and background image live in the header, so they
        // are looked up in headerView and not in the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.uc_member_center_detail_header_layout, null);
        upgradeLl = (LinearLayout) headerView.findViewById(R.id.member_center_detail_upgrade_ll);
        ruleText = (TextView) headerView.findViewById(R.id.member_center_detail_member_rule_tv);
        emptyText = (TextView) headerView.findViewById(R.id.member_center_describe_empty_tv);
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (MyElongUtils.getPrefString("member_center_hint", "hint").equals("1")) {
            hintRel.setVisibility(View.GONE);
        } else {
            hintRel.setVisibility(View.VISIBLE);
        }
        bgImg = (ImageView) headerView.findViewById(R.id.member_center_detail_bg_img);
        timeText = (TextView) headerView.findViewById(R.id.member_center_detail_time_tv);
        moneyText = (TextView) headerView.findViewById(R.id.member_center_detail_money_tv);
        countText = (TextView) headerView.findViewById(R.id.member_center_detail_count_tv);

        listView.setFooterStyle(R.string.uc_loading_more, false, true);
        listView.setBottomTip(true, getResources().getString(R.string.uc_no_next_page));
        // Each load-more request asks for the current pageIndex, which handleExpDetail has already
        // moved forward after the previous full page.
        listView.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestExpDetail();
            }
        });
    }

    private void addTaskViews(List<UpTaskData> taskData, int type) {
        // Adds one inflated row per task to upgradeLl. type 1 gives the first row the up-type
        // heading and any other value gives the re-type heading.
        int size = taskData.size();
        for (int i = 0; i < size; i++) {
            UpTaskData detailData = taskData.get(i);
            View itemView;
            itemView = LayoutInflater.from(this).inflate(R.layout.uc_member_center_detail_layout, null);

            TextView typeTv = (TextView) itemView.findViewById(R.id.member_center_detail_type_tv);
            TextView typeNameTv = (TextView) itemView.findViewById(R.id.member_center_detail_type_name_tv);
            TextView denominatorTv = (TextView) itemView.findViewById(R.id.member_center_detail_denominator_tv);
            TextView elementTv = (TextView) itemView.findViewById(R.id.member_center_detail_element_tv);
            TextView contentTv = (TextView) itemView.findViewById(R.id.member_center_detail_content_tv);
            TextView countTypeTv = (TextView) itemView.findViewById(R.id.member_center_detail_count_type_tv);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.member_center_progressBar);

            // Only the first row of a group shows the group heading, so a group's rows read as one
            // block.
            if (i == 0) {
                if (type == 1) {
                    typeTv.setText(getResources().getString(R.string.uc_member_center_detail_up_type));
                } else {
                    typeTv.setText(getResources().getString(R.string.uc_member_center_detail_re_type));
                }
                typeTv.setVisibility(View.VISIBLE);
            } else {
                typeTv.setVisibility(View.GONE);
            }
            // The task-name label appears only when a group has more than one task: the first row
            // gets the type-one text and every later row the type-two text, so with 3 tasks rows 1
            // and 2 both show type two.
            if (size <= 1) {
                typeNameTv.setVisibility(View.GONE);
            } else {
                typeNameTv.setVisibility(View.VISIBLE);
                if (i == 0) {
                    typeNameTv.setText(getResources().getString(R.string.uc_member_center_detail_type_one));
                } else {
                    typeNameTv.setText(getResources().getString(R.string.uc_member_center_detail_type_two));
                }
            }
            contentTv.setText(detailData.getTaskDescription());
            // Finish and need counts arrive as strings. A null or blank count is taken as zero;
            // any other value must parse as a number, otherwise Double.parseDouble throws
            // NumberFormatException.
            double doneCountDouble = StringUtils.isBlank(detailData.getTaskFinishStr()) ? 0 : Double.parseDouble(detailData.getTaskFinishStr());
            double maxCountDouble = StringUtils.isBlank(detailData.getTaskNeedStr()) ? 0 : Double.parseDouble(detailData.getTaskNeedStr());
            // A met task hides the done/need pair and shows the count-type label. Otherwise it
            // shows them split, for example finish "3" and need "5" show "3/" and "5".
            boolean isEnough = doneCountDouble >= maxCountDouble ? true : false;
            if (isEnough) {
                denominatorTv.setVisibility(View.GONE);
                elementTv.setVisibility(View.GONE);
                countTypeTv.setVisibility(View.VISIBLE);
            } else {
                denominatorTv.setText(StringUtils.nullToZero(detailData.getTaskNeedStr()));
                elementTv.setText(StringUtils.nullToZero(detailData.getTaskFinishStr()) + "/");
                denominatorTv.setVisibility(View.VISIBLE);
                elementTv.setVisibility(View.VISIBLE);
                countTypeTv.setVisibility(View.GONE);
            }

            // Progress is done/need as a percentage, so 3 of 5 gives 60. With need 0, 0/0 is NaN
            // and casts to 0, while a positive done count gives Infinity, which casts to
            // Integer.MAX_VALUE and is clamped by ProgressBar to its maximum.
            progressBar.setProgress((int) (doneCountDouble / maxCountDouble * 100.0));
            setProgressStyle(progressBar);
            upgradeLl.addView(itemView);
        }
    }

    /**
     * 在不同的等级下拥有不同的进度条
     *
     * @param progressBar
     */
    private void setProgressStyle(ProgressBar progressBar) {
        // Picks the progress drawable by matching the user's grade name against the first four
        // MemberCenterActivity.GRADE_NAMES. Any other name keeps the layout's default drawable.
        String level = User.getInstance().getGradeName();
        if (level.equals(MemberCenterActivity.GRADE_NAMES[0])) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.uc_progressbar_member_center_one));
        } else if (level.equals(MemberCenterActivity.GRADE_NAMES[1])) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.uc_progressbar_member_center_two));
        } else if (level.equals(MemberCenterActivity.GRADE_NAMES[2])) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.uc_progressbar_member_center_three));
        } else if (level.equals(MemberCenterActivity.GRADE_NAMES[3])) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.uc_progressbar_member_center_four));
        }
    }

    /**
     * 显示时间时段
     */
    private void showSummary(MemberCenterDetailResp mData) {
        // The cycle reads as the label followed by start and end date joined with "-". Amount and
        // order count go through nullToZero before display.
        timeText.setText(getResources().getString(R.string.uc_member_center_detail_cycle) + mData.getStartDate() + "-" + mData.getEndDate());
        moneyText.setText(StringUtils.nullToZero(mData.getAmount()));
        countText.setText(StringUtils.nullToZero(mData.getOrderCount()));
    }

    /**
     * 设置查看规则的url
     *
     * @param jsonObject
     */
    private void handleRankAndRights(JSONObject jsonObject) {
        MemberCenterResp mData = JSONObject.parseObject(jsonObject.toString(), MemberCenterResp.class);
        // The rules URL is kept only when the response lists at least one rank entry, and it is
        // stored as a one-element array.
        if (mData.getRankAndRights() != null && mData.getRankAndRights().size() >= 1) {
            ruleUrls = new String[]{mData.getRatingRulesUrl()};
        }
    }
}
