/*
 * Goes from an accepted hotel comment to the success screen. The summary counts the comment's
 * characters and images. The waiting-orders list drops the order just commented on. A
 * platform-score tap sends an NPS request that joins the comment's four scores. The comment
 * request and every answer are fed in by hand.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.entity.CommentHotelInfo;
import com.velralio.myelong.entity.request.CommentScore;
import com.velralio.myelong.entity.request.CreateHotelCommentV2Req;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyElongHotelCommentSuccessActivityTest extends ScreenTestSupport {

    /**
     * Wraps JSON as the response object that onTaskPost takes.
     */
    private static StringResponse answer(String json) {
        StringResponse response = new StringResponse();
        response.setContent(json);
        return response;
    }

    @Test
    public void sentCommentIsCountedScoredWithItsStatisticsAndLeftOutOfTheWaitingOrders() {
        CommentHotelInfo order = new CommentHotelInfo();
        order.HotelId = "90001";
        order.HotelName = "湖畔酒店";
        order.OrderID = "5566";
        // The form is opened with the order as JSON, the same way the comment list starts it.
        MyElongHotelCommentFillinActivity form = open(MyElongHotelCommentFillinActivity.class,
                new Intent(from, MyElongHotelCommentFillinActivity.class).putExtra("commentData", JSON.toJSONString(order)));
        ((TextView) form.findViewById(R.id.hotelcomment_publish_content)).setText("干净安静");
        // the form's comment, as sent, is accepted
        CreateHotelCommentV2Req sentComment = new CreateHotelCommentV2Req();
        sentComment.OrderId = "5566";
        sentComment.HotelId = "90001";
        sentComment.Content = "干净安静";
        sentComment.travelType = 2;
        sentComment.commentScore = new CommentScore();
        sentComment.commentScore.facilityScore = 5;
        sentComment.commentScore.serviceScore = 4;
        sentComment.commentScore.sanitationScore = 4;
        sentComment.commentScore.positionScore = 3;
        // The husky marks this request as createHotelCommentV2, so the form treats the answer as
        // the comment being accepted.
        sentComment.setHusky(MyElongAPI.createHotelCommentV2);
        // A success answer makes the form start the success screen, which is then opened from the
        // form's next started activity.
        form.onTaskPost(new ElongRequest(sentComment, null), answer("{\"IsError\":false}"));
        MyElongHotelCommentSuccessActivity page = open(MyElongHotelCommentSuccessActivity.class, shadowOf(form).getNextStartedActivity());
        // The content has 4 characters and no images were added, which gives the summary's 4 and
        // 0.
        assertEquals("本次点评4字，上传图片0张", ((TextView) page.findViewById(R.id.tv_comment_success_summary)).getText().toString());

        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        // The first request on the success page asks for waiting orders; order 5566 was just
        // commented on, so only the other order of the two is listed.
        page.onTaskPost(sent.get(0), answer("{\"IsError\":false,\"canCommentHotelInfos\":["
                + "{\"HotelName\":\"湖畔酒店\",\"OrderID\":\"5566\",\"ArriveDate\":\"2026-12-20\"},"
                + "{\"HotelName\":\"海景酒店\",\"OrderID\":\"7788\",\"ArriveDate\":\"2026-12-22\"}]}"));
        assertEquals(1, ((ListView) page.findViewById(R.id.lv_comment_success_pending)).getAdapter().getCount());

        ((ViewGroup) page.findViewById(R.id.comment_success_platform_view)).getChildAt(9).performClick();
        // The tenth child gives score 9, and the ratings join facility, service, sanitation and
        // position with # as 5#4#4#3.
        JSONObject nps = sent.get(sent.size() - 1).getRequestOption().getJsonParam();
        assertEquals(MyElongAPI.submitNps, sent.get(sent.size() - 1).getRequestOption().getHusky());
        assertEquals(9, nps.getIntValue("score"));
        assertEquals("5566", nps.getString("orderNo"));
        assertEquals("5#4#4#3", nps.getString("ratings"));
    }
}
