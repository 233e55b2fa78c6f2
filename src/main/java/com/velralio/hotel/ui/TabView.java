/*
 * Lays out tabs in a single TableRow and tracks the selected tab by the Integer tag on each tab
 * view. A click, real or simulated through setSelection, marks that child selected. A new index
 * moves the previous one into lastSelectedIndex and notifies the focus listener, while a click on
 * the current tab goes to the item click listener. setEnabled turns click handling on or off for
 * the views kept in tabViews.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ViewAnimator;

import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.utils.HotelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Vector;

public class TabView extends TableLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TableRow tabRow;
    private Vector<View> tabViews;
    /**
     * Stays -1 until the first selection, so the first tagged click always counts as a change and
     * reports -1 as the last selection.
     */
    private int selectedIndex = -1;
    private int lastSelectedIndex = -1;
    private int tabLayoutId;
    private int tabSelectedLayoutId;
    private int tabDisabledLayoutId;
    private OnTabFocusChangedListener focusChangedListener;
    private OnTabItemClickListener itemClickListener;

    private int normalLayoutId, focusLayoutId, currentLayoutId;
    private ViewAnimator viewAnimator;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabRow = new TableRow(context);
        addView(tabRow);
        tabViews = new Vector<View>();
    }

    public void setView(int normalid, int id, int currentId) {
        this.normalLayoutId = normalid;
        this.focusLayoutId = id;
        this.currentLayoutId = currentId;
    }

    public void setViewLayouts(int normal, int selected, int disabled) {
        this.tabLayoutId = normal;
        this.tabSelectedLayoutId = selected;
        this.tabDisabledLayoutId = disabled;
    }

    public void setOnTabFocusChangedListener(OnTabFocusChangedListener l) {
        focusChangedListener = l;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * id is a child position in the row, but the recorded index comes from that child's tag, which
     * may differ from the position.
     */
    public void setSelection(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 22988, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        View child = tabRow.getChildAt(id);
        onClick(child);
    }

    public int getSelection() {
        return selectedIndex;
    }

    public int getLastSelection() {
        return lastSelectedIndex;
    }

    private void setSelectedChild(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22989, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        int len = tabRow.getChildCount();
        int i;
        for (i = 0; i < len; i++) {
            View child = tabRow.getChildAt(i);
            // When v is in the row, exactly that child ends up selected and every other child is
            // deselected.
            child.setSelected(child == v);
        }
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22990, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (!isEnabled()) {
            return;
        }

        // The selected look is applied even to a child without an Integer tag, although then no
        // index changes and no listener fires.
        setSelectedChild(v);
        Object temp = v.getTag();
        if (temp != null && temp instanceof Integer) {
            int index = HotelUtils.toInt(temp, 0);
            // For example, with selection 2, a click on tag 4 sets last to 2 and selected to 4 and
            // reports a focus change; clicking tag 4 again reaches only the item click listener.
            if (selectedIndex != index) {
                lastSelectedIndex = selectedIndex;
                selectedIndex = index;
                notifySelectionChanged(v, index, lastSelectedIndex);
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onTabItemClick(TabView.this, v, index);
                }
            }
        }
    }

    private void notifySelectionChanged(View selectedView, int newSelection, int lastSelection) {
        if (PatchProxy.proxy(new Object[]{selectedView, new Integer(newSelection), new Integer(lastSelection)}, this, changeQuickRedirect, false, 22992, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The animator switches to the new child before the focus listener runs, so the two are in
        // step when the listener sees them.
        if (viewAnimator != null) {
            viewAnimator.setDisplayedChild(newSelection);
        }
        if (focusChangedListener != null) {
            focusChangedListener.onTabFocusChanged(TabView.this, selectedView, newSelection, lastSelection);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22993, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        super.setEnabled(enabled);

        int len = tabViews.size();
        int i;
        for (i = 0; i < len; i++) {
            View tabView = tabViews.get(i);
            tabView.setEnabled(enabled);
            // Enabled tabs get this view as their listener, wrapped in OnClickListenerAgent.
            // Disabled tabs get null, which removes their listener.
            OnClickListener l = enabled ? TabView.this : null;
            if (l instanceof OnClickListener) {
                tabView.setOnClickListener(new OnClickListenerAgent(l));
            } else {
                tabView.setOnClickListener(l);
            }
        }
    }

    public interface OnTabFocusChangedListener {
        void onTabFocusChanged(TabView parent, View selectedView, int newSelection, int lastSelection);
    }

    public interface OnTabItemClickListener {
        void onTabItemClick(TabView parent, View selectedView, int selection);
    }
}
