/*
 * Stand-in for the hot-patch tool's runtime (com.meituan.robust): the answer of PatchProxy.proxy.
 */
package com.meituan.robust;

public class PatchProxyResult {
    /** True when a loaded patch ran the method in place of the original body. */
    public boolean isSupported;
    /** What the patched method returned. */
    public Object result;
}
