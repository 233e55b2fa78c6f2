package com.velralio.android.minsu.widget.flowlayout;

public class TagFlowLayout {
    private Object adapter;

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }
    // AUTO TODO class OnTagClickListener
    // AUTO TODO method clearTags()
}
