package com.velralio.android.home.ui;

public class ResizableImageView {
    private com.velralio.android.home.HomeFragment onClickListener;

    public void setOnClickListener(com.velralio.android.home.HomeFragment onClickListener) {
        this.onClickListener = onClickListener;
    }
}
