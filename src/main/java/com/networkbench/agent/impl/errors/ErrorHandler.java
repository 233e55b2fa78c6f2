package com.networkbench.agent.impl.errors;

/**
 * Marker interface that declares no methods for implementers to provide.
 */
public interface ErrorHandler {
}
