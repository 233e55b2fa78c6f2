package com.dp.android.elong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import java.time.Duration;
import java.util.Arrays;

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
