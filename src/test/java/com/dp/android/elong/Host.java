package com.dp.android.elong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/** The host's part that Robolectric leaves to the caller, for running the app's screens from its start. */
final class Host {
    /** how long the clock runs after each step */
    static final Duration IDLE = Duration.ofSeconds(2);

    private Host() {
    }

    static void prepare() {
        // Frames come as the clock runs, as on a device, and don't move the clock themselves: the
        // home search card asks for a new layout in every layout pass, so frames that advanced the
        // clock would never let it reach the end of an idle step.
        ShadowChoreographer.setPaused(true);
        // The discovery tab hosts an activity (LocalActivityManager). Launching it asks the package
        // manager about the SDK sandbox, which Robolectric's can't answer; the app has no sandbox
        // activities, so that check is turned off.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        // A hosted activity's parent is the page hosting it, as Activity.attach records it (mParent);
        // Robolectric's getParent answers only what its setParent was given, so it is given that.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                shadowOf(activity).setParent(ReflectionHelpers.<Activity>getField(activity, "mParent"));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The host's permission dialog gets no answer from a user here: each request is answered as
     * Android answers a dialog that is dismissed, with every permission denied.
     */
    static void answerPermissionRequests(Activity activity) {
        for (int i = 0; i < 5; i++) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || request == answered) {
                return;
            }
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            System.out.println("-- permissions denied " + Arrays.toString(request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            idle();
        }
    }

    private static ShadowActivity.PermissionsRequest answered;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(IDLE);
    }
}
