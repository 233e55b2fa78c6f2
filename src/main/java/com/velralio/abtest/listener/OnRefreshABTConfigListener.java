/*
 * Callback interface whose single method, onRefresh, takes no arguments and returns nothing.
 */
package com.velralio.abtest.listener;

public interface OnRefreshABTConfigListener {
    void onRefresh();
}
