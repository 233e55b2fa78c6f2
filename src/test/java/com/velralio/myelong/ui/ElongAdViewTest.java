package com.velralio.myelong.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.velralio.myelong.entity.ADEnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A notice longer than one line is cut into line-wide pieces, one child each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElongAdViewTest {

    @Test
    public void longNoticeIsSplitIntoLineWidePieces() {
        Context context = RuntimeEnvironment.getApplication();
        ElongAdView view = new ElongAdView(context, null);
        ADEnity notice = new ADEnity();
        notice.content = "0123456789abcdefghijABCDE";
        // 140 dp at the default 14 sp text size holds 10 characters a line.
        view.addNotice(notice, (int) (140 * context.getResources().getDisplayMetrics().density));

        assertEquals(3, view.getNotices().size());
        assertEquals("0123456789", view.getNotices().get(0).content);
        assertEquals("abcdefghij", view.getNotices().get(1).content);
        assertEquals("ABCDE", view.getNotices().get(2).content);
        assertEquals(3, view.getChildCount());
    }
}
