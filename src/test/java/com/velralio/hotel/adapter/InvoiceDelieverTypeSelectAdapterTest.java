/*
 * Tests the invoice delivery type adapter. The adapter gets a list of enabled types, the index
 * checked at start and a listener. Each row shows a check mark, with a description of the form
 * title(remark). Tapping a row's select item reports that row's type and index to the listener.
 */
package com.velralio.hotel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.DelieverTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InvoiceDelieverTypeSelectAdapterTest {

    /**
     * Every type is enabled, so rows can be checked and tapped.
     */
    private static DelieverTypeInfo type(String title, String remark) {
        DelieverTypeInfo info = new DelieverTypeInfo();
        info.enabled = true;
        info.title = title;
        info.remark = remark;
        return info;
    }

    @Test
    public void listsTheDeliveryTypesAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback is recorded as index followed by title, so one string checks both
        // arguments.
        final List<String> heard = new ArrayList<String>();
        InvoiceDelieverTypeSelectAdapter adapter = new InvoiceDelieverTypeSelectAdapter(activity,
                Arrays.asList(type("快递", "免费"), type("自取", "前台")), 0,
                new InvoiceDelieverTypeSelectAdapter.OnSelectListener() {
                    @Override
                    public void onSelect(DelieverTypeInfo info, int index) {
                        heard.add(index + info.title);
                    }
                });
        assertEquals(2, adapter.getCount());

        View first = adapter.getView(0, null, null);
        View second = adapter.getView(1, null, null);
        assertTrue(((CheckedTextView) first.findViewById(R.id.ctv_selected_state)).isChecked());
        assertFalse(((CheckedTextView) second.findViewById(R.id.ctv_selected_state)).isChecked());
        // The description is the title with the remark in parentheses.
        assertEquals("自取(前台)", ((TextView) second.findViewById(R.id.tv_desc)).getText().toString());

        second.findViewById(R.id.select_item).performClick();
        // Only the tapped second row reports, with index 1.
        assertEquals(Arrays.asList("1自取"), heard);
    }
}
