/*
 * Lays out tab views in a single TableRow and keeps track of which one is selected. Tabs are added
 * through addTab, either one at a time or through addViews, which inflates one layout several
 * times. Each tab gets its row position as an Integer tag and a click listener that points back to
 * this view. onClick, which setSelection also reaches, marks the clicked view as selected. It then
 * either records a new selection and notifies the animator and focus listener, or, when the
 * current tab is clicked again, notifies the item click listener.
 */
package com.velralio.myelong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ViewAnimator;

import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.utils.MyElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Vector;

/**
 * 可以使用 addViews 方法加载已有布局，或者使用 addTab 方法逐个添加
 */
public class TabView extends TableLayout implements View.OnClickListener {

  /**
   * The PatchProxy.proxy guards in this class read this field; when the proxy reports a call as
   * supported, the method returns without running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private int columns;
  private int defaultIndex;
  private int currentIndex;

  private int tabLayoutRes;// tab layout
  private int selectedLayoutRes;// 选中layout
  private int unselectedLayoutRes;// 未选中layout
  /**
   * Both start at -1, meaning no tab is chosen yet, so a first click on index 0 counts as a change
   * rather than a repeat click; removeAllTabs restores -1.
   */
  private int selection = -1, lastSelection = -1;

  private TableRow row;
  private OnTabFocusChangedListener focusChangedListener;
  private OnTabItemClickListener itemClickListener;

  private ViewAnimator animator;

  /**
   * Kept alongside the row's children so that setEnabled can reach every added tab; addTab keeps
   * duplicates out of it.
   */
  private Vector<View> views;// 包含的所有 view

  public TabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The single row that holds all tabs is created and attached here, so addTab, setSelection and
    // updateSelection can rely on it.
    row = new TableRow(context);
    addView(row);
    views = new Vector<View>();
  }

  public TabView(
      Context context,
      AttributeSet attrs,
      int columns,
      int rows,
      int defaultIndex) {
    this(context, attrs);
    setView(columns, rows, defaultIndex);
  }

  public TabView(Context context, AttributeSet attrs, int columns, int rows) {
    this(context, attrs, columns, rows, 0);
  }

  @SuppressWarnings("unused")
  public void setView(int columns, int rows, int defaultIndex) {
    this.columns = columns;
    this.defaultIndex = defaultIndex;
    currentIndex = defaultIndex;
  }


  /**
   * 添加已有布局
   *
   * @param layoutId   附加的布局 id
   * @param tabNumbers tab 个数
   */
  @SuppressWarnings("UnusedDeclaration")
  public void addViews(int layoutId, int tabNumbers) {
    if (PatchProxy.proxy(new Object[]{new Integer(layoutId), new Integer
        (tabNumbers)}, this, changeQuickRedirect, false, 30119, new Class[]{int.class, int.class}, Void.TYPE).isSupported)
      return;
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Each pass inflates a fresh copy of the layout without a parent, so tabNumbers of 3 yields
    // three separate views, tagged 0, 1 and 2 by addTab.
    for (int i = 0; i < tabNumbers; ++i) {
      View v = inflater.inflate(layoutId, null);
      addTab(v);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  public void removeAllTabs() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30120, new Class[0], Void.TYPE)
        .isSupported) return;
    row.removeAllViews();
    views.clear();
    selection = -1;
    lastSelection = -1;
  }

  public void setViewLayouts(
      int tabLayoutId,
      int selectedLayoutId,
      int unselectedLayoutId) {
    tabLayoutRes = tabLayoutId;
    selectedLayoutRes = selectedLayoutId;
    unselectedLayoutRes = unselectedLayoutId;
  }

  public void addTab(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30122, new Class[]{View.class}, Void.TYPE)
        .isSupported) return;
    // The tag is the child count before insertion, which is the new tab's position; onClick reads
    // it back as the selection index, so with two tabs present the next one gets tag 2.
    view.setTag(Integer.valueOf(row.getChildCount()));
    row.addView(view);
    if (this instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(this));
    } else {
      view.setOnClickListener(this);
    }
    // Adding the same view twice appends it to the row again but records it only once here.
    if (!views.contains(view)) {
      views.add(view);
    }
  }

  public void setOnTabFocusChangedListener(OnTabFocusChangedListener listener) {
    focusChangedListener = listener;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setOnTabItemClickListener(OnTabItemClickListener listener) {
    itemClickListener = listener;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setSelection(int position) {
    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30130, new Class[]{int.class}, Void.TYPE)
        .isSupported) return;
    // Routes through onClick, so a selection made in code fires the same listeners as a tap.
    onClick(row.getChildAt(position));
  }

  @SuppressWarnings("UnusedDeclaration")
  public int getSelection() {
    return selection;
  }

  public int getLastSelection() {
    return lastSelection;
  }

  private void updateSelection(View curSelectedView) {
    if (PatchProxy.proxy(new Object[]{curSelectedView}, this, changeQuickRedirect, false, 30131, new Class[]{View.class}, Void.TYPE)
        .isSupported) return;
    // Only the view passed in ends up selected; passing a view that is not in the row clears the
    // selected state of all tabs.
    for (int i = 0, size = row.getChildCount(); i < size; ++i) {
      View view = row.getChildAt(i);
      view.setSelected(view == curSelectedView);
    }
  }

  @Override public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30132, new Class[]{View.class}, Void.TYPE)
        .isSupported) return;
    // While disabled, clicks neither change the highlighted tab nor notify listeners.
    if (!isEnabled()) return;

    updateSelection(v);

    // 选中项改变时通知切换，重复点击当前项时通知点击
    Object tag = v.getTag();
    // A view without an Integer tag has its selected state updated, but it leaves the selection
    // indexes untouched.
    if (tag != null && tag instanceof Integer) {
      int index = MyElongUtils.convertToInt(tag, 0);
      // If tab 0 is selected and tab 2 is clicked, lastSelection becomes 0 and selection becomes 2
      // before notifying; clicking tab 2 again leaves both unchanged and reports an item click
      // instead.
      if (selection != index) {
        lastSelection = selection;
        selection = index;
        notifySelectionChanged(v, selection, lastSelection);
      } else if (itemClickListener != null) {
        itemClickListener.onTabItemClick(this, v, index);
      }
    }
  }

  private void notifySelectionChanged(View v, int current, int last) {
    if (PatchProxy.proxy(new Object[]{v, new Integer(current), new Integer(last)}, this, changeQuickRedirect, false, 30134, new Class[]{View.class, int.class, int.class}, Void.TYPE)
        .isSupported) return;
    if (animator != null) {
      // The animator's child index is assumed to match the tab index, so the animator shows the
      // page at the same position as the selected tab.
      animator.setDisplayedChild(current);
    }
    if (focusChangedListener != null) {
      focusChangedListener.onTabFocusChanged(this, v, current, last);
    }
  }


  public interface OnTabFocusChangedListener {
    void onTabFocusChanged(TabView tabView, View view, int current, int last);
  }

  public interface OnTabItemClickListener {
    void onTabItemClick(TabView tabView, View view, int position);
  }

  @Override public void setEnabled(boolean enabled) {
    if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30135, new Class[]{boolean.class}, Void.TYPE)
        .isSupported) return;
    super.setEnabled(enabled);
    // Disabling also strips each tab's click listener, and enabling attaches a new one, so a
    // disabled tab does not respond to taps.
    int N = views.size();
    for (int i = 0; i < N; i++) {
      View v = views.get(i);
      v.setEnabled(enabled);
      if (enabled) {
        if ((this instanceof View.OnClickListener)) {
          v.setOnClickListener(new OnClickListenerAgent(this));
        } else {
          v.setOnClickListener(this);
        }
      } else {
        v.setOnClickListener(null);
      }
    }
  }
}
