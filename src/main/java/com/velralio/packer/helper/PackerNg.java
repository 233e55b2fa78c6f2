/*
 * Exposes a private static channel string through a static getter; a() has an empty body.
 */
package com.velralio.packer.helper;

public class PackerNg {
    private static String channel;

    public static void a() {
    }

    public static String getChannel() {
        return channel;
    }
}
