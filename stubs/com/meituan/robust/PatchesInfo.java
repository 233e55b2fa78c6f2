/*
 * Stand-in for the hot-patch tool's runtime (com.meituan.robust): a patch's list of patched classes.
 */
package com.meituan.robust;

import java.util.List;

public interface PatchesInfo {
    List<PatchedClassInfo> getPatchedClassesInfo();
}
