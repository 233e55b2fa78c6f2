/*
 * Stand-in for the hot-patch tool's runtime (com.meituan.robust): the app's part of loading patches.
 */
package com.meituan.robust;

import android.content.Context;
import java.util.List;

public abstract class PatchManipulate {
    /** The patches to load. */
    protected abstract List<Patch> fetchPatchList(Context context);

    /** Checks a patch and prepares its temporary copy; false skips it. */
    protected abstract boolean verifyPatch(Context context, Patch patch);

    /** Whether the patch file is there and whole. */
    protected abstract boolean ensurePatchExist(Patch patch);
}
