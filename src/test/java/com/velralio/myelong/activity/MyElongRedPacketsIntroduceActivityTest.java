package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.myelong.adapter.MyElongRedPacketsAdapter;
import com.velralio.myelong.entity.RPRecordNew;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyElongRedPacketsIntroduceActivityTest extends ScreenTestSupport {

    @Test
    public void tappedRedPacketRowOpensItsExplanation() {
        RPRecordNew record = new RPRecordNew();
        record.activityName = "新客红包";
        record.hongbaoDesc = "满200减20";
        record.useDescList = Arrays.asList("仅限国内酒店", "不可叠加");
        record.status = 1;
        SettingActivity host = direct(SettingActivity.class);
        new MyElongRedPacketsAdapter(host, new ArrayList<RPRecordNew>(Arrays.asList(record)), null)
                .getView(0, null, null).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        MyElongRedPacketsIntroduceActivity page = open(MyElongRedPacketsIntroduceActivity.class, intent);
        assertTitle("红包说明", page);
        assertEquals("新客红包", ((TextView) page.findViewById(R.id.tv_red_packets_introduce_name)).getText().toString());
        assertEquals("满200减20", ((TextView) page.findViewById(R.id.tv_red_packets_introduce_desc)).getText().toString());
        assertEquals("仅限国内酒店\n不可叠加", ((TextView) page.findViewById(R.id.tv_red_packets_introduce_use)).getText().toString());
    }
}
