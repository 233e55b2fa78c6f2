/*
 * Receives each ApmConfig that ElongApmBase has just fetched and saved.
 */
package com.dp.android.elong.apm.listener;

import com.dp.android.elong.apm.response.ApmConfig;

public interface ConfigGetListener {
    void onConfigGet(ApmConfig config);
}
