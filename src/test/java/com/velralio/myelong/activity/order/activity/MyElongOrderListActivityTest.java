/*
 * Opens the order list with the order type extra that the account tab's 待付款 entry sends, and
 * checks that this type's tab is the selected one.
 */
package com.velralio.myelong.activity.order.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.velralio.android.myelong.R;
import com.velralio.myelong.activity.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyElongOrderListActivityTest extends ScreenTestSupport {

    @Test
    public void theAccountTabsOrderTypeSelectsItsTab() {
        // the account tab's 待付款 entry
        Intent intent = new Intent(from, MyElongOrderListActivity.class).putExtra("bundle_key_4_myelong_order_type", "待付款");
        // The extra carries the tab's display text, not an index.
        ViewGroup tabs = (ViewGroup) open(MyElongOrderListActivity.class, intent).findViewById(R.id.uc_order_list_tabs);
        assertFalse(tabs.getChildAt(0).isSelected());
        // 待付款 is the second tab, so only index 1 is selected.
        assertTrue(tabs.getChildAt(1).isSelected());
    }
}
