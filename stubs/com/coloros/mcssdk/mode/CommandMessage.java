// Stand-in for the OPPO (ColorOS) push SDK's CommandMessage: a() is its content.
package com.coloros.mcssdk.mode;

public class CommandMessage {
    private final String content;

    public CommandMessage(String content) {
        this.content = content;
    }

    public String a() {
        return content;
    }
}
