/*
 * Robolectric test that builds the destination suggestion adapter from two regions, a typed
 * keyword with surrounding spaces and a located city, then inflates each row and inspects its
 * views. It checks that the keyword is highlighted in the title, that show type 2 gives a type
 * label, and that the parent name is hidden when it equals the located city and shown when it
 * differs.
 */
package com.velralio.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.velralio.entity.RegionResponseData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DestinationSugItemAdapterTest {

    private static RegionResponseData region(String name, String parent, int showType) {
        RegionResponseData data = new RegionResponseData();
        data.setRegionNameCn(name);
        data.setParentNameCn(parent);
        data.setRegionShowType(showType);
        return data;
    }

    @Test
    public void rowsHighlightTheTypedTextAndHideTheLocatedCityAsParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The keyword is passed as " 西湖 " with spaces, yet the span below covers exactly the two
        // characters 西湖, so the spaces are trimmed before matching.
        DestinationSugItemAdapter adapter = new DestinationSugItemAdapter(activity,
                Arrays.asList(region("西湖风景区", "杭州", 2), region("西湖大道", "上海", 3)), " 西湖 ", "杭州");
        // Only serves as the parent for inflation; no recycled view is passed, so each getView
        // call inflates a fresh row.
        FrameLayout parent = new FrameLayout(activity);

        View first = adapter.getView(0, null, parent);
        Spanned title = (Spanned) ((TextView) first.findViewById(R.id.destination_sug_item_main)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, title.getSpanStart(spans[0]));
        // A single colour span over indices 0 to 2 marks the two keyword characters at the start
        // of 西湖风景区.
        assertEquals(2, title.getSpanEnd(spans[0]));
        assertEquals("景区", ((TextView) first.findViewById(R.id.destination_sug_item_type)).getText().toString());
        // The first row's parent 杭州 equals the located city, so its sub line is gone; the second
        // row's parent 上海 differs and is shown.
        assertEquals(View.GONE, first.findViewById(R.id.destination_sug_item_sub).getVisibility());

        View second = adapter.getView(1, null, parent);
        TextView sub = second.findViewById(R.id.destination_sug_item_sub);
        assertEquals(View.VISIBLE, sub.getVisibility());
        assertEquals("上海", sub.getText().toString());
    }
}
