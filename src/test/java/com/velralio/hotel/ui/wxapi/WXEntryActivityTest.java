package com.velralio.hotel.ui.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dp.android.elong.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void hybridShareDoneIsSentAsSuccess() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // WeChat's answer to a web page's share that asked for a callback: shared
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "hybrid_needCallback";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(resp);

        Intent answer = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("wxShare_hybrid_needCallback".equals(intent.getAction())) {
                answer = intent;
            }
        }
        assertEquals(0, answer.getIntExtra("error", -1));
        assertEquals(activity.getString(R.string.errcode_success), answer.getStringExtra("msg"));
    }
}
