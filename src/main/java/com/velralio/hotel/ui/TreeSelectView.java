/*
 * Two-pane picker that inflates a layout holding a left and a right ListView and hands each its
 * adapter. Clicks on the left list go through an internal listener, which forwards only a change
 * of row to the listener supplied from outside. The right list gets no click handling here.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velralio.android.hotel.R;

public class TreeSelectView extends LinearLayout {

    private Context context;
    public ListView leftListView;
    public ListView rightListView;

    /**
     * Row of the last forwarded left click or of the last setLeftItemChecked call; -1 means none,
     * so the first click on row 0 is forwarded.
     */
    private int leftSelectedPosition = -1;
    public AdapterView.OnItemClickListener onItemClickListener;

    public TreeSelectView(Context context) {
        this(context, null);
    }

    public TreeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListeners();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.ih_layout_tree_select_view, this);
        leftListView = (ListView) findViewById(R.id.tree_view_left);
        rightListView = (ListView) findViewById(R.id.tree_view_right);
    }

    private void initListeners() {
        // 左侧list点击
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on the row already selected is swallowed. For example, after a click on
                // row 2, a second click on row 2 reaches no listener, while a click on row 3 does.
                if (leftSelectedPosition != position) {
                    leftSelectedPosition = position;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(parent, view, position, id);
                    }
                }
            }
        });
    }

    public void setLeftItemChecked(int position,boolean isChecked) {
        if (leftListView != null) {
            leftListView.setItemChecked(position,isChecked);
            // Recording the position here makes a later click on this same row count as a repeat,
            // so it is not forwarded, even when isChecked is false.
            leftSelectedPosition = position;
        }
    }

    /**
     * Reads the ListView's own checked state rather than leftSelectedPosition. It yields a row
     * only when the choice mode set via setLeftChoiceMode keeps one checked; otherwise ListView
     * reports -1.
     */
    public int getLeftSelectedPosition() {
        if (leftListView != null) {
            return leftListView.getCheckedItemPosition();
        }
        return -1;
    }

    public void setLeftAdapter(BaseAdapter adapter) {
        if (leftListView != null) {
            leftListView.setAdapter(adapter);
        }
    }

    public void setLeftOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // The listener is stored, not installed on the list: the internal listener from
        // initListeners stays in place and calls this one.
        this.onItemClickListener = onItemClickListener;
    }

    public void setLeftChoiceMode(int choiceMode) {
        leftListView.setChoiceMode(choiceMode);
    }

    public void setRightAdapter(BaseAdapter adapter) {
        if (rightListView != null) {
            rightListView.setAdapter(adapter);
        }
    }
}
