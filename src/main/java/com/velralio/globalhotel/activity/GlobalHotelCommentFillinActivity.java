/*
 * Collects four ratings and text, sends them as a createComment request, and reacts to the reply
 * in onTaskPost. On success it sends a follow-up report and posts a CommentSuccessEvent. This
 * activity's own SuccessRegister, registered on the bus in init and unregistered in onDestroy,
 * receives that event and closes the page with RESULT_OK. The page therefore closes through the
 * bus rather than directly.
 */
package com.velralio.globalhotel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.base.BaseVolleyActivity;
import com.velralio.android.globalhotel.R;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.base.GlobalHotelApi;
import com.velralio.globalhotel.entity.UploadCommentEvenInfo;
import com.velralio.globalhotel.entity.request.CreateiHotelCommentReq;
import com.velralio.globalhotel.otto.BusProvider;
import com.velralio.globalhotel.otto.CommentSuccessRegister;
import com.velralio.globalhotel.otto.event.CommentSuccessEvent;
import com.velralio.myelong.usermanager.User;

/**
 * 为国际酒店订单写点评。参数：orderId。四项评分都打了且写了内容才提交(createComment)；提交成功后上报这次上传
 * (uploadCommentEvenInfo)，经 CommentSuccessRegister 通知点评成功(我的点评列表据此刷新)，本页以 RESULT_OK 关闭。
 */
public class GlobalHotelCommentFillinActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

    /**
     * Created with the activity, so the same instance is registered in init and unregistered in
     * onDestroy.
     */
    private final SuccessRegister successRegister = new SuccessRegister();
    private String orderId;
    private EditText contentView;

    @Override
    public int attachLayoutRes() {
        return R.layout.gh_global_hotel_comment_fillin;
    }

    @Override
    public void init() {
        orderId = getIntent().getStringExtra("orderId");
        contentView = (EditText) findViewById(R.id.gh_comment_content);
        findViewById(R.id.gh_comment_submit).setOnClickListener(this);
        BusProvider.getBus().register(successRegister);
    }

    private int score(int ratingBarId) {
        // RatingBar gives a float and the cast drops the fraction, so 3.5 stars sends 3.
        return (int) ((RatingBar) findViewById(ratingBarId)).getRating();
    }

    @Override
    public void onClick(View v) {
        CreateiHotelCommentReq.CommentScore commentScore = new CreateiHotelCommentReq.CommentScore();
        commentScore.facilityScore = score(R.id.gh_comment_score_facility);
        commentScore.serviceScore = score(R.id.gh_comment_score_service);
        commentScore.sanitationScore = score(R.id.gh_comment_score_sanitation);
        commentScore.envScore = score(R.id.gh_comment_score_env);
        // The checks run before the request is built, so an incomplete form never reaches the
        // network.
        if (!commentScore.isAllFill()) {
            Toast.makeText(this, R.string.gh_comment_score_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }
        // TextUtils.isEmpty only tests for null or zero length, so text made only of spaces
        // passes.
        if (TextUtils.isEmpty(contentView.getText())) {
            Toast.makeText(this, R.string.gh_comment_content_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        CreateiHotelCommentReq req = new CreateiHotelCommentReq();
        req.orderId = orderId;
        // Appending an empty string turns the card number into a String.
        req.cardNo = User.getInstance().getCardNo() + "";
        req.nickName = User.getInstance().getNickName();
        req.isAttachOrder = true;
        req.commentScore = commentScore;
        req.content = contentView.getText().toString();
        requestHttp(req, GlobalHotelApi.createComment, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        // Only a createComment reply goes on. Replies for any other husky, and ones that
        // handleIsError flags, stop after the base handling.
        if (request.getRequestOption().getHusky() != GlobalHotelApi.createComment
                || handleIsError(request, JSON.parseObject(response.toString()))) {
            return;
        }
        UploadCommentEvenInfo info = new UploadCommentEvenInfo();
        info.orderid = orderId;
        info.userId = User.getInstance().getCardNo() + "";
        info.netType = DeviceInfoUtil.getNetworkTypeCode();
        info.success = true;
        // 上报不随本页关闭而取消
        RequestOption report = new RequestOption();
        report.setJsonParam((JSONObject) JSON.toJSON(info));
        report.setHusky(GlobalHotelApi.uploadCommentEvenInfo);
        report.setBeanClass(StringResponse.class);
        // The report's outcome does not gate the success event posted next.
        RequestExecutor.execute(report, this);
        successRegister.postCommentSuccess(new CommentSuccessEvent());
    }

    @Override
    public void onDestroy() {
        // Unregistering first means the bus no longer holds this page's register once the page is
        // torn down.
        BusProvider.getBus().unregister(successRegister);
        super.onDestroy();
    }

    /** 点评成功：关闭本页 */
    public class SuccessRegister extends CommentSuccessRegister {
        @Override
        public void onEventMainThread(CommentSuccessEvent event) {
            // The result must be set before finish to reach the caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}
