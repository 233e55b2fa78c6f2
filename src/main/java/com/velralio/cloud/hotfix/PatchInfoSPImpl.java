/*
 * Stores one PatchInfo per patch type as Gson JSON in the private "hotfix_patch" preferences,
 * keyed by the type's name in a small table where type 1 maps to "robust". A read parses the
 * stored text back. Missing or unparsable text gives null. A save commits synchronously and
 * reports exceptions under monitor code "103". clear2 removes every entry asynchronously through
 * apply.
 */
package com.velralio.cloud.hotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.lib.cloud.RemoteService;
import com.google.gson.Gson;

/**
 * hotfix补丁操作 SP实现
 */
public class PatchInfoSPImpl implements PatchInfoInterface {

    private static SparseArray<String> typeNames;
    private SharedPreferences preferences;

    public PatchInfoSPImpl(Context context) {
        preferences = context.getSharedPreferences("hotfix_patch", Context.MODE_PRIVATE);
        initTypeNames();
    }

    /**
     * The table is rebuilt on each construction, and only type 1 has a name.
     */
    private void initTypeNames() {
        typeNames = new SparseArray<String>();
        typeNames.put(1, "robust");
    }

    @Override
    public PatchInfo getPatchInfo(int type) {
        // For example, type 1 reads the key "robust"; an absent entry passes null on to the
        // parser.
        String patch = preferences.getString(typeNames.get(type), null);
        return parsePatchInfo(patch);
    }

    @Override
    public boolean savePatchInfo(PatchInfo patchInfo) {
        try {
            String patch = new Gson().toJson(patchInfo);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(typeNames.get(patchInfo.getType()), patch);
            return editor.commit();
        } catch (Exception e) {
            // A null patchInfo makes getType throw, so the method returns false without a report.
            if (patchInfo != null) {
                RemoteService.reportMonitorError("103", "" + patchInfo.getId(),
                        new Exception(patchInfo.toString(), e));
            }
        }
        return false;
    }

    @Override
    public void clear2() {
        preferences.edit().clear().apply();
    }

    private PatchInfo parsePatchInfo(String patch) {
        // Empty text and a parse failure both give null, so callers cannot tell them apart.
        if (TextUtils.isEmpty(patch)) return null;
        PatchInfo patchInfo = null;
        try {
            Gson gson = new Gson();
            patchInfo = gson.fromJson(patch, PatchInfo.class);
        } catch (Exception e) {
        }
        return patchInfo;
    }
}
