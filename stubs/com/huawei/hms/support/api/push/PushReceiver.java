// Stand-in for the Huawei push receiver base: decodes the HMS broadcast into onToken / onPushMsg.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if ("com.huawei.android.push.intent.REGISTRATION".equals(intent.getAction())) {
            byte[] token = intent.getByteArrayExtra("device_token");
            onToken(context, token == null ? null : new String(token), extras);
        } else if ("com.huawei.android.push.intent.RECEIVE".equals(intent.getAction())) {
            onPushMsg(context, intent.getByteArrayExtra("msg_data"), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }
}
