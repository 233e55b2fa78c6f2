/*
 * initViews builds a JSON body from the user's card number and the complaintId extra, then sends
 * getComplaintDetail and asks for a raw string. The reply arrives in onTaskPost, which parses it
 * with fastjson. If the base class accepts the reply and it belongs to that request, the mapped
 * GetComplaintDetailResp goes to showComplaint, which fills five text views and appends one
 * inflated row per handling step.
 */
package com.velralio.myelong.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.base.BaseVolleyActivity;
import com.velralio.myelong.entity.others.ProcessHistoryItem;
import com.velralio.myelong.entity.response.GetComplaintDetailResp;
import com.velralio.myelong.usermanager.User;
import com.velralio.myelong.utils.StringUtils;

/**
 * 投诉进度: one complaint (complaintId) as getComplaintDetail answers it, with the steps of its
 * handling.
 */
public class ComplaintProgressDetailActivity extends BaseVolleyActivity<IResponse<?>> {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_complaint_progress_detail;
    }

    @Override
    public void initViews() {
        setTitleText("投诉进度");
        RequestOption option = new RequestOption();
        JSONObject json = new JSONObject();
        json.put("cardNo", User.getInstance().getCardNo());
        json.put("complaintId", extras.getString("complaintId"));
        option.setJsonParam(json);
        // StringResponse asks for the reply as plain text, which onTaskPost parses itself.
        requestHttp(option, MyElongAPI.getComplaintDetail, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // The base class handles the reply first; this method then adds only the screen's own
        // parsing.
        super.onTaskPost(request, response);
        JSONObject result;
        try {
            // Unparsable content is logged and the method returns, leaving the views as the layout
            // defines them.
            result = JSONObject.parseObject(((StringResponse) response).getContent());
        } catch (Exception e) {
            LogWriter.logException("ComplaintProgressDetailActivity", "", e);
            return;
        }
        // handleResponse runs first and decides whether the reply counts as success; the husky
        // test then limits view filling to replies of getComplaintDetail.
        if (handleResponse(result) && request.getRequestOption().getHusky() == MyElongAPI.getComplaintDetail) {
            // toJavaObject maps the reply's JSON fields onto GetComplaintDetailResp by property
            // name.
            showComplaint(result.toJavaObject(GetComplaintDetailResp.class));
        }
    }

    private void showComplaint(GetComplaintDetailResp complaint) {
        ((TextView) findViewById(R.id.uc_complaint_status)).setText(complaint.getComplaintStatusName());
        ((TextView) findViewById(R.id.uc_complaint_category)).setText(getString(R.string.uc_complaint_category,
                StringUtils.nullToEmpty(complaint.getCategoryName()), StringUtils.nullToEmpty(complaint.getContentName())));
        ((TextView) findViewById(R.id.uc_complaint_time)).setText(getString(R.string.uc_complaint_time,
                StringUtils.nullToEmpty(complaint.getCreateTime())));
        ((TextView) findViewById(R.id.uc_complaint_description)).setText(getString(R.string.uc_complaint_description,
                StringUtils.nullToEmpty(complaint.getComplaintDescription())));
        ((TextView) findViewById(R.id.uc_complaint_feedback)).setText(getString(R.string.uc_complaint_feedback,
                StringUtils.nullToEmpty(complaint.getFeedBack())));
        // Without a history list the screen keeps only the filled fields; an empty list adds no
        // rows.
        if (complaint.getProcessHistory() == null) {
            return;
        }
        LinearLayout processLayout = (LinearLayout) findViewById(R.id.uc_complaint_process);
        for (ProcessHistoryItem item : complaint.getProcessHistory()) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it; addView adds it. The row's time text is the mapping name
            // followed by the op time with no separator, each null read as empty.
            View row = getLayoutInflater().inflate(R.layout.uc_item_complaint_process, processLayout, false);
            ((TextView) row.findViewById(R.id.uc_complaint_process_status)).setText(item.getProcessStatusName());
            ((TextView) row.findViewById(R.id.uc_complaint_process_time)).setText(
                    StringUtils.nullToEmpty(item.getProcessMappingName()) + StringUtils.nullToEmpty(item.getOpTime()));
            processLayout.addView(row);
        }
    }
}
