/*
 * Checks that the red packet module records a show event once it is given tip text. A hand-built
 * view tree stands in for the details page, and `MVTTools.handler` is temporarily replaced with a
 * handler that records each event's `tri` value. After the posted messages run, the last trigger
 * recorded must be the show event.
 */
package com.velralio.hotel.activity.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.countly.bean.Event;
import com.velralio.tchotel.order.entity.res.GetTCRedPackageInfoResp;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain `Application` keeps the app's own start-up code out of the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelModuleRedPackageCommonTest {

    /**
     * Creates a `TextView` with the given id inside `parent`, giving the module a view to find by
     * that id.
     */
    private static TextView child(Activity activity, LinearLayout parent, int id) {
        TextView view = new TextView(activity);
        view.setId(id);
        parent.addView(view);
        return view;
    }

    @Test
    public void aShownRedPacketIsRecordedAsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The outer layout plays the page. It holds the banner with the two text views and the
        // easter-egg layout the module looks up.
        LinearLayout page = new LinearLayout(activity);
        LinearLayout banner = new LinearLayout(activity);
        banner.setId(R.id.hotel_details_tc_red_package);
        page.addView(banner);
        child(activity, banner, R.id.hotel_module_total_red_package);
        child(activity, banner, R.id.hotel_module_red_package_btn);
        LinearLayout egg = new LinearLayout(activity);
        egg.setId(R.id.hotel_module_easter_egg_back);
        banner.addView(egg);

        final List<String> triggers = new ArrayList<String>();
        Handler recorder = MVTTools.handler;
        // Runs on the main looper and returns true to consume every message, so events are only
        // recorded here and go no further.
        MVTTools.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                triggers.add(((Event) msg.obj).getString("tri"));
                return true;
            }
        });
        // The `finally` puts the original handler back even if the module throws, so later tests
        // send events through the real one.
        try {
            HotelModuleRedPackageCommon module = new HotelModuleRedPackageCommon(page, activity, 1);
            module.initViews(false);
            GetTCRedPackageInfoResp info = new GetTCRedPackageInfoResp();
            info.tcCouponTip = new GetTCRedPackageInfoResp.TCCouponTip();
            // A non-empty tip is what the module displays in the banner here.
            info.tcCouponTip.tips = "领[50]元红包";
            module.setRedPackageInfo(info);
            // Runs the messages the module posted, so they reach the recording handler before the
            // assertion.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            MVTTools.handler = recorder;
        }
        // Reads the last recorded trigger; if nothing was recorded, `get(-1)` throws.
        assertEquals("redpacket-show", triggers.get(triggers.size() - 1));
    }
}
