package com.velralio.myelong.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.dp.android.elong.route.PushReceiverRouter;
import com.velralio.android.myelong.R;
import com.velralio.myelong.fragment.commented.MyelongCommentedIHotelFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyElongHotelCommentedListActivityTest extends ScreenTestSupport {
    private final Object sandboxFlags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");

    @After
    public void restoreSandboxFlags() {
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", sandboxFlags);
    }

    @Test
    public void myCommentPushForOverseasHotelsOpensTheOverseasTab() {
        // the overseas tab hosts an activity (LocalActivityManager); launching it asks the package
        // manager about the SDK sandbox, which Robolectric's can't answer: the check is off
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        // needLogin true: the push is handled for a member without asking to log in
        PushReceiverRouter.routePushMessage(from, "gotomycomment:I", "", "", "", true, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<MyElongHotelCommentedListActivity> controller =
                Robolectric.buildActivity(MyElongHotelCommentedListActivity.class, intent).setup();
        MyElongHotelCommentedListActivity page = controller.get();
        assertTitle("我的点评", page);
        assertTrue(page.getFragmentManager().findFragmentById(R.id.uc_commented_content) instanceof MyelongCommentedIHotelFragment);
        // the hosted my-comments page leaves the shared event bus with its host
        controller.destroy();
    }
}
