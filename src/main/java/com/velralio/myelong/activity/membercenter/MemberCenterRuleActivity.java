/*
 * Shows the member-level rules as one image sized to the screen. initViews binds the view, sizes
 * the image, then asks the content-resource API for the page's content. The reply comes back
 * through onTaskPost, which loads the first content entry's URL into the image.
 */
package com.velralio.myelong.activity.membercenter;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.android.myelong.R2;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.base.BaseVolleyActivity;
import com.velralio.myelong.entity.response.ContentResourceResponse;
import com.velralio.myelong.utils.StringUtils;
import com.velralio.utils.MVTTools;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MemberCenterRuleActivity extends BaseVolleyActivity<IResponse<?>> {
    @BindView(R2.id.member_center_rule_img)
    ImageView ruleImg;

    @Override
    public int getLayoutId() {
        return R.layout.uc_member_center_rule_activity;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setTitleText(getResources().getString(R.string.uc_member_center_detail_rule));
        initImageSize();
        requestContentResource();
        MVTTools.recordShowEvent("memberruleIntroducePage");
    }

    /**
     * 会员等级规则图片根据手机宽度计算大小
     */
    private void initImageSize() {
        // The image takes the full screen width and 1.7 times that as its height, so a
        // 1080-pixel-wide screen gives 1080 by 1836.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams linearParams = ruleImg.getLayoutParams();
        linearParams.width = screenWidth;
        linearParams.height = (int) (screenWidth * 1.7);
        ruleImg.setLayoutParams(linearParams);
    }

    /**
     * 请求获取会员规则图片数据
     */
    private void requestContentResource() {
        RequestOption requestOption = new RequestOption();

        // These four JSON fields choose which content block the service returns; they are sent as
        // the request's JSON parameters.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productLine", "Iphone");
        jsonObject.put("channel", "MyElong");
        jsonObject.put("positionId", "memberRulePage");
        jsonObject.put("page", "memberCenterPage");
        requestOption.setJsonParam(jsonObject);

        // The final false is passed where the detail screen passes true for its own requests.
        requestHttp(requestOption, MyElongAPI.contentResource,
                StringResponse.class, false);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        JSONObject jsonObject;
        try {
            // There is no null check before the cast, so a null response throws inside the try and
            // is logged and dropped, like blank or unparseable content.
            if (StringUtils.isBlank(((StringResponse) response).getContent())) {
                return;
            }
            jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (Exception e) {
            LogWriter.logError("PluginBaseActivity", "", e);
            return;
        }

        if (handleResponse(jsonObject)) {
            switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                case contentResource:
                    //处理会员等级规则图片数据
                    if (handleResponse(jsonObject)) {
                        ContentResourceResponse contentResourceResponse = JSONObject.parseObject(jsonObject.toString(), ContentResourceResponse.class);
                        // Only the first entry is used, and its content field is treated as an
                        // image URL; an empty or missing list leaves the image as it is.
                        if (contentResourceResponse.contentList != null && contentResourceResponse.contentList.size() != 0) {
                            ImageLoader.getInstance().displayImage(contentResourceResponse.contentList.get(0).content, ruleImg);
                        }
                    }
                    break;
            }
        }
    }
}
