package com.velralio.android.auth.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velralio.interfaces.IValueSelectorListener;

/**
 * 列表项点击：关闭弹窗并回调点击的位置
 */
public final class DialogUtils$2 implements AdapterView.OnItemClickListener {
    PopupWindow val$popupWindow;
    IValueSelectorListener val$listener;
    int val$index;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes first, then the tapped position is reported; with a null listener the
        // popup only closes.
        val$popupWindow.dismiss();
        if (val$listener != null) {
            val$listener.onValueSelected(val$index, position);
        }
    }
}
