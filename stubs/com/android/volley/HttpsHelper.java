// Stand-in for HttpsHelper of the app's modified Volley (not in the served Volley 1.2.1): the TLS
// socket factories the network code registers, both with the platform's certificate checks.
package com.android.volley;

import javax.net.ssl.SSLSocketFactory;

public class HttpsHelper {

    /** 供 HttpURLConnection 使用的工厂 */
    public static SSLSocketFactory a() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    /** 供 Apache HttpClient 注册 https 用的工厂 */
    @SuppressWarnings("deprecation")
    public static org.apache.http.conn.ssl.SSLSocketFactory b() {
        return org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
    }
}
