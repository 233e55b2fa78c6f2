package com.velralio.android.auth.ui;

public class WithdrawPopWindow {
    private boolean outsideTouchable;
    private String title;

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    // AUTO TODO class OnPopSelecedListener
    // AUTO TODO class PopEntity
    // AUTO TODO method showAtLocation(android.view.View,int,int,int)
}
