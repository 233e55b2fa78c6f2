/*
 * PopupWindow subclass that declares a nested Grade enum with the constants V2, V3 and V4.
 */
package com.velralio.myelong.ui;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 会员升级弹出窗
 */
public class MemberUpPopupWindow extends PopupWindow {
    public enum Grade {
        V2, V3, V4;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
