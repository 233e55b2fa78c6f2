/*
 * Opens the indemnity detail page with the extras the record list passes and checks that the order
 * number and the claim number each appear after their labels.
 */
package com.velralio.myelong.activity.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.myelong.activity.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndemnityDetailActivityTest extends ScreenTestSupport {

    @Test
    public void theRecordsOrderAndApplicationNumbersAreShown() {
        // as the indemnity record list opens a record
        Intent intent = new Intent(from, IndemnityDetailActivity.class).putExtra("indemnityId", "PR7").putExtra("orderNo", "2100000001");
        // The two extras are shown as given, each prefixed by its label.
        IndemnityDetailActivity page = open(IndemnityDetailActivity.class, intent);
        assertEquals("订单号：2100000001", ((TextView) page.findViewById(R.id.uc_indemnity_order_no)).getText().toString());
        assertEquals("理赔单号：PR7", ((TextView) page.findViewById(R.id.uc_indemnity_id)).getText().toString());
    }
}
