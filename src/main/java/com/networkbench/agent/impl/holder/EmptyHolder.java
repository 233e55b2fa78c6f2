/*
 * Declares a class with no fields, methods or behavior of its own.
 */
package com.networkbench.agent.impl.holder;

public class EmptyHolder {
}
