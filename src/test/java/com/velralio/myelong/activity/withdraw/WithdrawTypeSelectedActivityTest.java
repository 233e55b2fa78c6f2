/*
 * Drives the withdraw page the way a route reaches it. The route adapter turns a JSON payload into
 * a Bundle, RouteCenter starts the page from the support class's `from` activity, and the recorded
 * intent is opened as the page under test. The test checks that the routed user name fills the
 * holder field, that the certificate type starts with its default text, and that picking a row in
 * the popup list replaces that text.
 */
package com.velralio.myelong.activity.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.myelong.activity.ScreenTestSupport;
import com.velralio.myelong.config.MyElongRouteAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTypeSelectedActivityTest extends ScreenTestSupport {

    @Test
    public void theRoutedNameIsTheHolderAndTheCertificateTypeIsPicked() {
        Bundle bundle = new Bundle();
        // applyRoute fills the bundle from the JSON string, so the page reads its extras from the
        // same bundle a routed launch would carry.
        MyElongRouteAdapter.WithdrawTypeSelectedActivity.getAdapter().applyRoute(bundle, "{\"cashType\":1,\"userName\":\"张三\"}");
        RouteCenter.openRouteWithBundle(from, RouteConfig.WithdrawTypeSelectedActivity.getRoutePath(), bundle);
        // Under Robolectric the route call only records a started intent; getNextStartedActivity
        // takes it so `open` can build the page with those extras.
        WithdrawTypeSelectedActivity page = open(WithdrawTypeSelectedActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals("张三", ((TextView) page.findViewById(R.id.uc_withdraw_holder_name)).getText().toString());
        TextView idType = (TextView) page.findViewById(R.id.uc_withdraw_id_type_name);
        assertEquals("身份证", idType.getText().toString());

        page.findViewById(R.id.uc_withdraw_id_type).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView().findViewById(R.id.lv_pop_withdraw);
        // performItemClick needs a row view, so the adapter builds the one at position 1, and
        // position 1 with id 1 stands for a tap on the second entry.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("护照", idType.getText().toString());
    }
}
