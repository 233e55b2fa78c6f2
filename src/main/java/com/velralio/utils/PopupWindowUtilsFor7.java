package com.velralio.utils;

public class PopupWindowUtilsFor7 {
    public static void showAsDropDown(android.widget.PopupWindow arg0, android.view.View arg1, int arg2, int arg3) {
    }
}
