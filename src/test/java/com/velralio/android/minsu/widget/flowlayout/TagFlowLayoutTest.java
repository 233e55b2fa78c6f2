/*
 * Checks TagFlowLayout in two ways. Its children follow the data of its TagAdapter, and a click
 * reports the tag's position. Children that overflow the width of a row wrap onto a new row.
 */
package com.velralio.android.minsu.widget.flowlayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    @Test
    public void tagsFollowAdapterDataAndReportTheirPosition() {
        final TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        // getView builds one TextView for each data item, so the layout should hold one child per
        // item.
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("北京", "上海")) {
            @Override
            public View getView(BaseFlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }
        };
        layout.setAdapter(adapter);
        final List<Integer> clicked = new ArrayList<>();
        // The listener records only the position of each clicked tag.
        layout.setOnTagClickListener((view, position, parent) -> clicked.add(position));
        assertEquals(2, layout.getChildCount());

        // Calling setData on the adapter alone rebuilds the children, going from 2 to 3, with no
        // new setAdapter call.
        adapter.setData(Arrays.asList("广州", "深圳", "杭州"));
        assertEquals(3, layout.getChildCount());
        // Clicking the third child reports position 2.
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);

        // clearTags removes every child.
        layout.clearTags();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void childrenWrapToANewLineWhenTheRowIsFull() {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        // Three 60 × 20 children in a 150 px row: two fit (120 px), but a third would reach 180,
        // so it starts a second row.
        for (int i = 0; i < 3; i++) {
            layout.addView(new View(layout.getContext()), new android.view.ViewGroup.LayoutParams(60, 20));
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 150, layout.getMeasuredHeight());
        // Two rows of 20 px give a measured height of 40.
        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(0, layout.getChildAt(2).getLeft());
        // The wrapped child starts at x 0, at the top of the second row, y 20.
        assertEquals(20, layout.getChildAt(2).getTop());
    }
}
