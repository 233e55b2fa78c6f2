// Stand-in for the device identifier SDK (com.bun.miitmdid), which no registry serves: InitSdk's
// return codes.
package com.bun.miitmdid.core;

public final class ErrorCode {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private ErrorCode() {
    }
}
