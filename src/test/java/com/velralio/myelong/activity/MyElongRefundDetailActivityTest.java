/*
 * Builds a refund order row from parsed JSON, taps its progress tip, and opens the detail page
 * from the intent that tap started. It then checks the status, the tips and the step nodes. The
 * JSON holds one trace group of two steps, so the page should show one progress view with two
 * children.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.myelong.R;
import com.velralio.myelong.adapter.MyElongRefundOrderAdapter;
import com.velralio.myelong.entity.others.HotelOrderEntity;
import com.velralio.myelong.ui.MyElongHorizontalProgressView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyElongRefundDetailActivityTest extends ScreenTestSupport {

    @Test
    public void refundRowProgressOpensTheStepsOfEachGroup() {
        // One order whose trace info holds a single group, with the steps 申请退款 on 12-18 and 退款中 on
        // 12-19.
        HotelOrderEntity order = JSON.parseObject("{\"hotelName\":\"湖畔酒店\",\"arriveDate\":\"2026-12-20\","
                + "\"leaveDate\":\"2026-12-21\",\"payAmount\":300,\"refundAmount\":\"300\",\"refundOrderOperationTraceInfo\":"
                + "{\"RefundStatusDesc\":\"状态：退款中\",\"AmountTips\":\"预计3个工作日到账\",\"RefundOperationTraceGroupList\":"
                + "[{\"RefundOperationTraceList\":[{\"ResultStatusCn\":\"申请退款\",\"OperationTime\":\"12-18\"},"
                + "{\"ResultStatusCn\":\"退款中\",\"OperationTime\":\"12-19\"}]}]}}", HotelOrderEntity.class);
        // A real activity serves as the adapter's context, so the row's click can start the detail
        // page from it.
        SettingActivity host = direct(SettingActivity.class);
        // The row is built without a recycled view or a parent, as a list would do for the first
        // row.
        ViewGroup row = (ViewGroup) new MyElongRefundOrderAdapter(host, new ArrayList<HotelOrderEntity>(Arrays.asList(order)))
                .getView(0, null, null);
        row.findViewById(R.id.tv_refund_progress_tip).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        MyElongRefundDetailActivity page = open(MyElongRefundDetailActivity.class, intent);
        assertEquals("状态：退款中", ((TextView) page.findViewById(R.id.tv_refund_detail_status)).getText().toString());
        assertEquals("预计3个工作日到账", ((TextView) page.findViewById(R.id.tv_refund_detail_tips)).getText().toString());
        ViewGroup groups = page.findViewById(R.id.ll_refund_detail_groups);
        assertEquals(1, groups.getChildCount());
        MyElongHorizontalProgressView steps = (MyElongHorizontalProgressView) groups.getChildAt(0);
        assertEquals(2, steps.getChildCount());
        // Each node's text joins the step's status and its time with a newline, so the second step
        // reads 退款中, a line break, then 12-19.
        assertEquals("退款中\n12-19", ((TextView) steps.getChildAt(1).findViewById(R.id.node_tv)).getText().toString());
    }
}
