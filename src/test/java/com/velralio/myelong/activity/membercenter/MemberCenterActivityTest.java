/*
 * Routes a push message that names member grade 2 and opens the member center from the intent it
 * starts. It answers the rank request with two grades, then checks the grade name, the progress
 * bar and the rights list shown for the pushed grade. Tapping the card starts the grade detail
 * page.
 */
package com.velralio.myelong.activity.membercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dp.android.elong.route.PushReceiverRouter;
import com.velralio.android.myelong.R;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.AccountRequests;
import com.velralio.myelong.activity.ScreenTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest extends ScreenTestSupport {

    @Before
    public void holdRequests() {
        // No sign-in is needed here; only the rank request has to be caught for answering.
        HeldRequests.hold();
    }

    @Test
    public void thePushedTypePicksTheGradeShownAndTheCardOpensItsDetail() {
        // The number after the colon in the push content picks which grade the page shows.
        PushReceiverRouter.routePushMessage(from, "gotomembercenter:2", "title", "", "", true, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), intent.getComponent().getClassName());
        MemberCenterActivity page = open(MemberCenterActivity.class, intent);

        // Two grades come back; only grade 2 carries a rights list.
        AccountRequests.answer(page, AccountRequests.last(page, MyElongAPI.getRankAndRights),
                "{\"rankAndRights\":[{\"gradeId\":\"1\",\"gradeName\":\"普卡\"},{\"gradeId\":\"2\",\"gradeName\":\"银卡\","
                        + "\"rightsInfoList\":[{\"rightsName\":\"延迟退房\"}]}]}");
        // gradeId 2 matches the pushed type, so 银卡 is shown instead of the first grade.
        assertEquals("银卡", ((TextView) page.findViewById(R.id.uc_member_center_grade)).getText().toString());
        ProgressBar progressBar = (ProgressBar) page.findViewById(R.id.uc_member_center_progress);
        // The bar's maximum is the number of grades, and its progress is the position of the shown
        // grade, here the second of two.
        assertEquals(2, progressBar.getProgress());
        assertEquals(2, progressBar.getMax());
        ViewGroup rights = (ViewGroup) page.findViewById(R.id.uc_member_center_rights);
        // The first child of the rights container is the first right of the shown grade.
        assertEquals("延迟退房", ((TextView) rights.getChildAt(0)).getText().toString());

        page.findViewById(R.id.uc_member_center_card).performClick();
        assertEquals(MemberCenterDetailActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
