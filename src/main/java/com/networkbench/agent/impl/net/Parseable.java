package com.networkbench.agent.impl.net;

/**
 * Empty interface; Response2 implements it.
 */
public interface Parseable {
}
