package com.velralio.android.auth.utils;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velralio.interfaces.IValueSelectorListener;

/**
 * 确认按钮：关闭弹窗并回调列表当前选中项
 */
public final class DialogUtils$1 implements View.OnClickListener {
    PopupWindow val$popupWindow;
    IValueSelectorListener val$listener;
    int val$index;
    ListView val$listView;

    @Override
    public void onClick(View view) {
        // The popup is closed before the callback runs, so the listener always sees it dismissed.
        val$popupWindow.dismiss();
        if (val$listener != null) {
            // Reports the checked row, which is -1 when nothing is checked; val$index is passed
            // through unchanged.
            val$listener.onValueSelected(val$index, val$listView.getCheckedItemPosition());
        }
    }
}
