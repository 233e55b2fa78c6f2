package com.velralio.framework.net.debug;

public class DebugReqInfo {
    private long timeStamp;
    private long takeTime;

    public void setTimeStamp(long arg0) {
        this.timeStamp = arg0;
    }

    public void setTakeTime(long arg0) {
        this.takeTime = arg0;
    }
}
