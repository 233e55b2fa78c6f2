// Stand-in for the OPPO (ColorOS) push SDK's AppMessage: a() is its content.
package com.coloros.mcssdk.mode;

public class AppMessage {
    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
