package com.networkbench.agent.impl.errors;

/**
 * Deprecated marker interface that declares no methods for implementers.
 */
@Deprecated
public interface LegacyListener {
}
