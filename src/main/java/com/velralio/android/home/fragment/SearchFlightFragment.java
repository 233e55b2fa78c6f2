package com.velralio.android.home.fragment;

public class SearchFlightFragment {
    private String currentSelectIndex;

    public String getCurrentSelectIndex() {
        return currentSelectIndex;
    }
    // AUTO TODO method onHiddenChanged(boolean)
    // AUTO TODO method recordShowEvent()
}
