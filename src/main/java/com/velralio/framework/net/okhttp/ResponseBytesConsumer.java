/*
 * Passes the result, cast to byte[], to the callback when one is set; a result of any other type
 * fails the cast.
 */
package com.velralio.framework.net.okhttp;

import com.velralio.base.http.OriginResponseCallBack;
import com.velralio.base.utils.async.Consumer;

public class ResponseBytesConsumer extends Consumer {
    OriginResponseCallBack callback;

    @Override
    public void accept(Object original) {
        if (callback != null) {
            callback.onResponseBytes((byte[]) original);
        }
    }
}
