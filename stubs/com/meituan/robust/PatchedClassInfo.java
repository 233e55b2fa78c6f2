/*
 * Stand-in for the hot-patch tool's runtime (com.meituan.robust): one class that a patch replaces.
 */
package com.meituan.robust;

public class PatchedClassInfo {
    public String patchedClassName;
    public String patchClassName;

    public PatchedClassInfo(String patchedClassName, String patchClassName) {
        this.patchedClassName = patchedClassName;
        this.patchClassName = patchClassName;
    }
}
