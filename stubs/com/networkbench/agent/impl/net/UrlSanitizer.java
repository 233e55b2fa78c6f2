// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// strips the query and fragment from a recorded URL; null when there is no URL.
package com.networkbench.agent.impl.net;

public final class UrlSanitizer {
    private UrlSanitizer() {
    }

    public static String sanitize(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        int cut = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) {
            cut = q;
        }
        if (h >= 0 && h < cut) {
            cut = h;
        }
        return url.substring(0, cut);
    }
}
