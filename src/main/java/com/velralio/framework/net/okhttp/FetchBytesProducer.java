/*
 * Fetches a URL with a plain GET on the owner's shared client and returns the body bytes, or the
 * bytes of the string "error" on a failed status, a missing body or an exception.
 */
package com.velralio.framework.net.okhttp;

import com.velralio.base.utils.async.Producer;
import com.velralio.lib.net.RemoteService;

import okhttp3.Request;
import okhttp3.Response;

public class FetchBytesProducer implements Producer {
    String url;
    ELongOkHttp owner;

    @Override
    public Object produce() {
        try {
            Request request = new Request.Builder().url(url).build();
            // owner must be set before produce runs, since its client is used directly.
            Response response = owner.client.newCall(request).execute();
            if (response != null && response.isSuccessful() && response.body() != null) {
                return response.body().bytes();
            }
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            RemoteService.logError("ELongOkHttp", e);
        }
        return "error".getBytes();
    }
}
