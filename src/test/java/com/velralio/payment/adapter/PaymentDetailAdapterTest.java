/*
 * Checks that PaymentDetailAdapter, given sub-orders parsed by Gson from a JSON array, makes one
 * row per entry and fills each row's title and price views. The second entry has no subOrderTitle,
 * so the test also covers how a row gets its label from subOrderType alone.
 */
package com.velralio.payment.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velralio.android.payment.R;
import com.velralio.payment.entity.SubOrderDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The payment detail list shows one row per sub-order it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentDetailAdapterTest {

    @Test
    public void showsARowPerSubOrder() {
        // Sub-orders arrive as the counter parses its subOrderList.
        List<SubOrderDetail> subOrders = new Gson().fromJson(
                "[{\"subOrderType\":1,\"subOrderTitle\":\"酒店房费\",\"subOrderAmount\":299.5},{\"subOrderType\":2,\"subOrderAmount\":20}]",
                new TypeToken<List<SubOrderDetail>>() {
                }.getType());
        // The adapter is given the Robolectric application as its context, so rows inflate against
        // the app's real resources.
        PaymentDetailAdapter adapter = new PaymentDetailAdapter(RuntimeEnvironment.getApplication(), subOrders);

        assertEquals(2, adapter.getCount());
        // Passing null for convertView makes the adapter inflate a fresh row, and null for the
        // parent as well.
        View row = adapter.getView(1, null, null);
        // The second entry sets no subOrderTitle, so this label can come only from its
        // subOrderType of 2.
        assertEquals("保险", ((TextView) row.findViewById(R.id.payment_detail_item_title)).getText().toString());
        // An amount of 20 in the JSON is expected to show with no decimal places and the 元 suffix.
        assertEquals("20元", ((TextView) row.findViewById(R.id.payment_detail_item_price)).getText().toString());
    }
}
