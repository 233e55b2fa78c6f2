/*
 * Maps a Volley error to a NetFrameworkError with a numeric type code, keeping the original
 * message and the error itself as cause.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.velralio.framework.net.error.NetFrameworkError;

public class VolleyErrorConverter {

    public static NetFrameworkError convert(VolleyError error) {
        // Order matters: NoConnectionError extends NetworkError in Volley, so it is tested first
        // to get 101 rather than 100. An unmatched error keeps -1, and error must be non-null
        // because getMessage is called on it.
        int type = -1;
        if (error instanceof ServerError) {
            type = 200;
        } else if (error instanceof TimeoutError) {
            type = 102;
        } else if (error instanceof NoConnectionError) {
            type = 101;
        } else if (error instanceof NetworkError) {
            type = 100;
        } else if (error instanceof ParseError) {
            type = 301;
        } else if (error instanceof AuthFailureError) {
            type = 201;
        }
        return new NetFrameworkError(error.getMessage(), error, type);
    }
}
