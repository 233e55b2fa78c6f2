// Stand-in for the OPPO (ColorOS) push SDK's service: reads a message from the start intent
// (extra "mcs_type": command / app / spt, "mcs_content") and hands it to the matching a(...).
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String type = intent.getStringExtra("mcs_type");
            String content = intent.getStringExtra("mcs_content");
            if ("command".equals(type)) {
                a(this, new CommandMessage(content));
            } else if ("app".equals(type)) {
                a(this, new AppMessage(content));
            } else if ("spt".equals(type)) {
                a(this, new SptDataMessage(content));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(Context context, CommandMessage message) {
    }

    public void a(Context context, AppMessage message) {
    }

    public void a(Context context, SptDataMessage message) {
    }
}
