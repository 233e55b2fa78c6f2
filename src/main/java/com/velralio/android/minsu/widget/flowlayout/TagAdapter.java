package com.velralio.android.minsu.widget.flowlayout;

public abstract class TagAdapter<T> {
    private Object data;

    public void setData(Object data) {
        this.data = data;
    }
}
