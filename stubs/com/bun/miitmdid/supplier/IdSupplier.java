// Stand-in for the device identifier SDK (com.bun.miitmdid), which no registry serves: what a
// supported device hands back.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    void shutDown();
}
