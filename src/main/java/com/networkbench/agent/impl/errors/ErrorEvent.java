package com.networkbench.agent.impl.errors;

import java.util.EventObject;

/**
 * Event that may carry an ErrorListener2. The one-argument constructor leaves it null.
 */
public final class ErrorEvent extends EventObject {
    private final ErrorListener2 listener;

    public ErrorEvent(Object source) {
        this(source, null);
    }

    public ErrorEvent(Object source, ErrorListener2 listener) {
        super(source);
        this.listener = listener;
    }


    public ErrorListener2 getListener() {
        return listener;
    }
}
