/*
 * Opens the red-packet list by route and answers its first request with one record. Tapping that
 * row starts the explanation screen, which shows the record's name and description and lists its
 * usage rules one per line.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyElongRedPacketsIntroduceActivityTest extends ScreenTestSupport {

    @Test
    public void tappedRedPacketRowOpensItsExplanation() {
        // The list screen is opened by route; its first request is the records request.
        MyElongHongBaoDetailActivity list = route(RouteConfig.MyElongHongBaoDetailActivity, MyElongHongBaoDetailActivity.class);
        List<ElongRequest> sent = ReflectionHelpers.getField(list, "runningList");
        StringResponse answer = new StringResponse();
        // The record has two usage lines, which the explanation is expected to join with a
        // newline.
        answer.setContent("{\"IsError\":false,\"records\":[{\"activityName\":\"新客红包\",\"hongbaoDesc\":\"满200减20\","
                + "\"useDescList\":[\"仅限国内酒店\",\"不可叠加\"],\"status\":1,\"faceValue\":20}]}");
        list.onTaskPost(sent.get(0), answer);
        ListAdapter rows = ((ListView) list.findViewById(R.id.lv_hongbao_records)).getAdapter();
        // The row is built through the adapter and tapped, which starts the explanation screen
        // from the list.
        rows.getView(0, null, null).performClick();

        // The explanation screen is opened with the intent the list started, so it shows the
        // tapped record.
        Intent intent = shadowOf(list).getNextStartedActivity();
        MyElongRedPacketsIntroduceActivity page = open(MyElongRedPacketsIntroduceActivity.class, intent);
        assertTitle("红包说明", page);
        assertEquals("新客红包", ((TextView) page.findViewById(R.id.tv_red_packets_introduce_name)).getText().toString());
        assertEquals("满200减20", ((TextView) page.findViewById(R.id.tv_red_packets_introduce_desc)).getText().toString());
        // The two usage lines appear in order, separated by one newline.
        assertEquals("仅限国内酒店\n不可叠加", ((TextView) page.findViewById(R.id.tv_red_packets_introduce_use)).getText().toString());
    }
}
