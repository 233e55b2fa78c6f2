/*
 * Opens the hotel comment list by route and answers its first request, which asks for orders
 * waiting to be commented on. The one order in the answer fills a row, and the row's to-comment
 * button starts the comment form with that order as JSON.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.entity.CommentHotelInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyElongHotelCommentListActivityTest extends ScreenTestSupport {

    @Test
    public void waitingOrdersAreListedAndToCommentOpensTheFormWithTheOrder() {
        MyElongHotelCommentListActivity page = route(RouteConfig.MyElongHotelCommentListActivity, MyElongHotelCommentListActivity.class);
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        // The waiting-orders request is the first one sent.
        ElongRequest request = sent.get(0);
        assertEquals(MyElongAPI.getCanCommentHotelInfos, request.getRequestOption().getHusky());

        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"canCommentHotelInfos\":[{\"HotelName\":\"湖畔酒店\",\"OrderID\":\"5566\","
                + "\"businessType\":\"H\",\"ArriveDate\":\"2026-12-20\",\"roomTypeName\":\"大床房\"}]}");
        // The answer is fed straight to onTaskPost, as the network would deliver it.
        page.onTaskPost(request, answer);
        ListAdapter list = ((ListView) page.findViewById(R.id.lv_hotel_comment_list)).getAdapter();
        assertEquals(1, list.getCount());
        // getView builds the row for position 0 with no recycled view or parent, and its
        // to-comment button is tapped.
        list.getView(0, null, null).findViewById(R.id.tv_pending_comment_hotel_to_comment).performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(MyElongHotelCommentFillinActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the order as JSON under commentData, and its OrderID matches the one
        // in the answer.
        assertEquals("5566", JSON.parseObject(form.getStringExtra("commentData"), CommentHotelInfo.class).OrderID);
    }
}
