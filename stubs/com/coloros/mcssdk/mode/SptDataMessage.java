// Stand-in for the OPPO (ColorOS) push SDK's SptDataMessage: a() is its content.
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    private final String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
