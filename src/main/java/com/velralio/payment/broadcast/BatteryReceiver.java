/*
 * Turns battery-changed broadcasts into a percentage handed to a listener, and ignores every other
 * action. Registration is left to the caller, which passes the listener into the constructor.
 */
package com.velralio.payment.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * @功能描述 动态注册电量广播
 */
public class BatteryReceiver extends BroadcastReceiver {
    private BatteryReceiveListener batteryListener;

    public BatteryReceiver(BatteryReceiveListener listener) {
        batteryListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant keeps a null action from throwing.
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Float division: level 45 with scale 50 gives 90.0. Missing extras fall back to 0 and
            // 100, giving 0.0. A scale of 0 yields Infinity or NaN rather than an exception.
            float value = 100.0f * level / scale;
            if (batteryListener != null) {
                batteryListener.onBatteryLevelChanged(value);
            }
        }
    }

    /**
     * @功能描述 电量广播接收回调
     */
    public interface BatteryReceiveListener {

        void onBatteryLevelChanged(float batteryLevel);
    }
}
