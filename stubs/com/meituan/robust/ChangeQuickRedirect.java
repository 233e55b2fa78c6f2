/*
 * Stand-in for the hot-patch tool's runtime (com.meituan.robust), which no registry serves.
 * Instrumented classes hold a static ChangeQuickRedirect field; a loaded patch sets it to an
 * object that answers for the patched methods.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** Whether the patch replaces the method named {@code methodSignature} ("class:number"). */
    boolean isSupport(String methodSignature, Object[] args);

    /** Runs the patched method and returns its result (null for void methods). */
    Object accessDispatch(String methodSignature, Object[] args);
}
