/*
 * Opens the red-packet detail screen by route, which first asks for records at location 0. A title
 * tap then opens a popup of businesses. Picking the second one changes the title and sends the
 * records request again with location 1.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyElongHongBaoDetailActivityTest extends ScreenTestSupport {

    @Test
    public void titleTapPicksTheBusinessTheRedPacketsAreAskedFor() {
        MyElongHongBaoDetailActivity page = route(RouteConfig.MyElongHongBaoDetailActivity, MyElongHongBaoDetailActivity.class);
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        // The first request asks for location 0.
        assertEquals(0, sent.get(0).getRequestOption().getJsonParam().getIntValue("location"));

        page.findViewById(R.id.common_head_title).performClick();
        // the binding's debouncer takes taps again once the main thread has run
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is found through the application's shadow, since it is not a view of the page.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.popup_multicheck_list)).performItemClick(null, 1, 1);
        // Picking position 1 both retitles the page and asks again with location 1, so the list
        // position is sent as the location.
        assertTitle("国内酒店红包", page);
        // The re-ask is the newest entry in runningList.
        ElongRequest again = sent.get(sent.size() - 1);
        assertEquals(MyElongAPI.getHongbaoRecords, again.getRequestOption().getHusky());
        assertEquals(1, again.getRequestOption().getJsonParam().getIntValue("location"));
    }
}
