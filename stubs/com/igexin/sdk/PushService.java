// Stand-in for the GeTui push SDK's core service (a push service, not rebuilt): it keeps no
// connection and binds nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
