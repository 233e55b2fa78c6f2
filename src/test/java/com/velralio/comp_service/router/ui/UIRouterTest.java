/*
 * Tests that UIRouter opens pages from URI strings through a registered component router.
 * TestRouter maps the path /Target under its host to TargetActivity. Each test reads the started
 * intent back from the Robolectric shadow of the activity that started it. The first test checks
 * that the bundle, query parameters and intent decors all reach the started intent. The second
 * checks that a given request code is passed through, and that an unknown path or host returns
 * false with nothing started.
 */
package com.velralio.comp_service.router.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UIRouterTest {

    public static class TargetActivity extends Activity {
    }

    /**
     * Keeps the base mappings from super.initMap and adds one entry; getHost gives the prefix the
     * URIs must start with.
     */
    static class TestRouter extends BaseCompRouter {
        @Override
        public void initMap() {
            super.initMap();
            routeMapper.put("/Target", TargetActivity.class);
        }

        @Override
        public String getHost() {
            return "com.velralio.android.routertest";
        }
    }

    @Test
    public void openUriStartsTheMappedPageWithBundleAndDecors() {
        // Registers on the shared singleton at the start of each test, so a test does not depend
        // on another test running first.
        UIRouter.getInstance().registerUI(new TestRouter());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("hotelId", "42");

        // The query part from=push is expected to arrive as a string extra next to the bundle's
        // hotelId and the decor's flag.
        boolean opened = UIRouter.getInstance().openUri(from, "com.velralio.android.routertest/Target?from=push", bundle,
                912345676, Collections.<IComponentRouter.IntentDecor>singletonList(new IComponentRouter.IntentDecor() {
                    @Override
                    public void decor(Intent intent) {
                        intent.putExtra("decorated", true);
                    }
                }));

        assertTrue(opened);
        ShadowActivity shadow = shadowOf(from);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        // the "no request code" marker starts the page without waiting for a result
        assertEquals(-1, forResult.requestCode);
        Intent started = forResult.intent;
        // The mapping is checked through the component class name of the intent that was actually
        // started.
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("hotelId"));
        assertEquals("push", started.getStringExtra("from"));
        assertTrue(started.getBooleanExtra("decorated", false));
    }

    @Test
    public void requestCodeStartsForResultAndUnknownPathsAreRefused() {
        UIRouter.getInstance().registerUI(new TestRouter());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // A plain request code such as 7 is expected to come back unchanged on the started intent.
        assertTrue(UIRouter.getInstance().openUri(from, "com.velralio.android.routertest/Target", 7));
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        // Also takes this start off the plain started-activity list, so the null check below sees
        // only starts from the refused calls.
        shadowOf(from).getNextStartedActivity();

        // An unmapped path under a known host is refused.
        assertFalse(UIRouter.getInstance().openUri(from, "com.velralio.android.routertest/Missing"));
        // A host that no registered router claims is refused, even though its path is mapped
        // elsewhere.
        assertFalse(UIRouter.getInstance().openUri(from, "com.velralio.android.other/Target"));
        assertEquals(null, shadowOf(from).getNextStartedActivity());
    }
}
