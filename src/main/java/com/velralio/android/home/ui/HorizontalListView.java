package com.velralio.android.home.ui;

public class HorizontalListView {
    private com.velralio.android.home.adapter.HomeOrderFastOperateAdapter adapter;
    private android.view.ViewGroup.LayoutParams layoutParams;

    public com.velralio.android.home.adapter.HomeOrderFastOperateAdapter getAdapter() {
        return adapter;
    }

    public android.view.ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setAdapter(com.velralio.android.home.adapter.HomeOrderFastOperateAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }
    // AUTO TODO class LayoutParams
}
