package com.dp.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velralio.sharelibrary.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web pages' ElongApp bridge, called as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJsInteractionTest {

    @After
    public void tearDown() {
        WebViewJsInteraction.jsInteraction = null;
    }

    @Test
    public void aLinkShareOffersCopyThatCopiesItsShortLink() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new WebViewJsInteraction(null, page, null).share("cbShare", "{\"type\":\"63\",\"title\":\"西湖边的好酒店\","
                + "\"desc\":\"推荐给你\",\"link\":\"https://m.travel.example/h/40101001\",\"img_url\":\"\",\"shortlink\":\"https://t.example/x1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        View copy = ((RecyclerView) panel.findViewById(R.id.popup_multicheck_list)).getChildAt(0);
        assertEquals("一键复制", ((TextView) copy.findViewById(R.id.share_list_item_textview)).getText().toString());
        copy.findViewById(R.id.share_list_item_icon).performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
