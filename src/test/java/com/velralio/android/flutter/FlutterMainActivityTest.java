/*
 * Checks how Flutter routes reach FlutterMainActivity. RouteCenter turns a route path and a bundle
 * into an intent. The activity sets up a FlutterView with the matching initial route and with
 * params merged from the bundle and the embedded JSON, and registers plugin channels that answer
 * calls delivered through the view's messenger. A second test checks that a route given a request
 * code is started for a result, with the code taken out of the params.
 */
package com.velralio.android.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.RouteConfig;
import com.velralio.common.config.CommonConstants;
import com.velralio.common.route.RouteCenter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FlutterMainActivityTest {

    @Test
    public void settingsRouteAsksForItsPageWithTheRouteParamsAndRegistersThePlugins() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("from", "home");
        // The outer params arrive as JSON text under their own key. Their "from" value of push
        // overrides the bundle's home.
        params.putString(CommonConstants.eventRouteOuterParams, "{\"from\":\"push\",\"tab\":2}");
        // Returns true only when the route path resolves.
        assertTrue(RouteCenter.openRouteWithBundle(from, RouteConfig.FlutterMyElongSetting.getRoutePath(), params));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), intent.getComponent().getClassName());

        FlutterMainActivity page = Robolectric.buildActivity(FlutterMainActivity.class, intent).setup().get();
        FlutterView view = page.getFlutterView();
        assertEquals("myelong_setting", view.getInitialRoute());
        // the JSON params are merged over the bundle's own, and the JSON text itself is not handed on
        assertEquals("push", page.getExtraParams().get("from"));
        // The JSON number 2 comes through as the Integer 2, not as a string.
        assertEquals(2, page.getExtraParams().get("tab"));
        assertTrue(!page.getExtraParams().containsKey(CommonConstants.eventRouteOuterParams));

        // the plugins' channels are registered: the app-info channel answers, it is not left unanswered
        final String[] answer = new String[1];
        // The call is delivered straight to the channel by name. success and notImplemented each
        // record a different marker, and error leaves the answer null.
        view.getMessenger().deliver("com.velralio.app/app_info", new MethodCall("getVersion", null), new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = "answered";
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
                answer[0] = "not implemented";
            }
        });
        assertEquals("answered", answer[0]);

        // with no Dart side to return callback params, finishing closes the page with no result
        page.finish();
        assertTrue(page.isFinishing());
        // No result was set, so the activity finishes with the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void aRouteWithARequestCodeOpensTheFlutterPageForItsResult() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes a null bundle with request code 7. The route must still start the page for a
        // result.
        assertTrue(RouteCenter.openRouteWithBundleAndRequestCode(from, RouteConfig.FlutterMyElongOrderList.getRoutePath(), null, 7));
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // The Flutter route name travels in the flutter_route extra, and the params travel in the
        // flutter_params bundle.
        assertEquals("myelong_orderlist", started.intent.getStringExtra("flutter_route"));
        // the code is taken out of the params the page receives
        assertTrue(!started.intent.getBundleExtra("flutter_params").containsKey(CommonConstants.eventRouteActivityRequestCode));
    }
}
