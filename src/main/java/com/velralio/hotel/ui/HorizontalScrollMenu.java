/*
 * Builds one TextView tab per name from the adapter inside a horizontal LinearLayout and keeps one
 * tab highlighted. A tap goes through selectTab, which ignores the tab already selected, recolours
 * the tabs, scrolls the tab to the middle when the menu can scroll, and reports the new position
 * to the adapter. setSwiped must come before setAdapter, because tab widths are fixed when the
 * tabs are built.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 横向标签栏：标签名来自 MenuBaseAdapter，点击标签时高亮并回调 onTabSelected。
 * 不可滑动时各标签平分给定宽度，可滑动时按内容宽度排开。
 */
public class HorizontalScrollMenu extends HorizontalScrollView {
    private final LinearLayout tabContainer;
    private MenuBaseAdapter adapter;
    /**
     * true: tabs keep their content width and the menu scrolls; false with a positive menuWidth:
     * tabs share that width equally.
     */
    private boolean swiped = true;
    private int menuWidth;
    /**
     * -1 means no tab is highlighted; setAdapter resets it before building tabs.
     */
    private int selectedIndex = -1;

    public HorizontalScrollMenu(Context context) {
        this(context, null);
    }

    public HorizontalScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);
    }

    /**
     * @param swiped 是否可横向滑动
     * @param width  不可滑动时标签平分的总宽度
     */
    public void setSwiped(boolean swiped, int width) {
        this.swiped = swiped;
        this.menuWidth = width;
    }

    public void setAdapter(MenuBaseAdapter adapter) {
        this.adapter = adapter;
        tabContainer.removeAllViews();
        selectedIndex = -1;
        List<String> names = adapter == null ? null : adapter.getTabNames();
        if (names == null || names.isEmpty()) {
            return;
        }
        // 12dp in pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(names.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // Integer division, so a width of 1000 over three tabs gives each 333 px and leaves 1
            // px over.
            LinearLayout.LayoutParams params = swiped || menuWidth <= 0
                    ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(menuWidth / names.size(), LayoutParams.WRAP_CONTENT);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position, true);
                }
            });
            tabContainer.addView(tab, params);
        }
        // The first tab is highlighted without calling the adapter, so onTabSelected fires only
        // when another tab is tapped.
        highlight(0);
    }

    private void selectTab(int position, boolean needScroll) {
        if (position == selectedIndex) {
            return;
        }
        highlight(position);
        if (needScroll && swiped) {
            View tab = tabContainer.getChildAt(position);
            // Centres the tab: in a 400 px view, a 100 px tab at left 900 scrolls to 900 - 150 =
            // 750.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        adapter.onTabSelected(position, needScroll);
    }

    private void highlight(int position) {
        // Set before recolouring, so a repeated tap on this tab is ignored by selectTab.
        selectedIndex = position;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == position
                    ? Color.parseColor("#4499FF") : Color.parseColor("#333333"));
        }
    }
}
