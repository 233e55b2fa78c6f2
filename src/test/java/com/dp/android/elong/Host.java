package com.dp.android.elong;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/** The host's part that Robolectric leaves to the caller, for running the app's screens from its start. */
final class Host {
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
}
