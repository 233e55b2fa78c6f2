/*
 * Starts the signed-out global hotel order query through its route path, then opens the started
 * intent as that activity and checks its title and description texts.
 */
package dom.elong.globalhotel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.globalhotel.R;
import com.velralio.common.route.RouteCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalHotelOrderListUnLoginActivityTest {

    @Test
    public void routeOpensTheSignedOutOrderQuery() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // openRoute's return value is ignored; the started intent is what gets checked.
        RouteCenter.openRoute(from, RouteConfig.GlobalHotelOrderListUnLoginActivity.getRoutePath());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GlobalHotelOrderListUnLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The routed intent itself builds the page, so whatever the route put in it reaches the
        // page.
        Activity page = Robolectric.buildActivity(GlobalHotelOrderListUnLoginActivity.class, intent).setup().get();
        assertEquals("国际酒店订单", ((TextView) page.findViewById(R.id.gh_simple_page_title)).getText().toString());
        assertEquals("未登录时按预订手机号查询国际酒店订单", ((TextView) page.findViewById(R.id.gh_simple_page_desc)).getText().toString());
    }
}
