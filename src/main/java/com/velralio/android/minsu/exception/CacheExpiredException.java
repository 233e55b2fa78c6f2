/*
 * Marks a cache read whose entry has expired yet still carries the stale response, which an error
 * handler can recover through getExpiredData.
 */
package com.velralio.android.minsu.exception;

import com.velralio.framework.netmid.response.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class CacheExpiredException extends CacheException {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseResponse expiredData;

    public CacheExpiredException(BaseResponse expiredData) {
        this.expiredData = expiredData;
    }

    public BaseResponse getExpiredData() {
        return expiredData;
    }
}
