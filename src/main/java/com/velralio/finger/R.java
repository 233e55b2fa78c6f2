package com.velralio.finger;

public final class R {

    private R() {
    }
}
