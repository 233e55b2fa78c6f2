// Stand-in for the Huawei HMS agent's notify-switch callback.
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNotifyMsgHandler {
    void onResult(int retCode);
}
