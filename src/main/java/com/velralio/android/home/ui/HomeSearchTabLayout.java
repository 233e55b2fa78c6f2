/*
 * Builds a row of equal-width search tabs from a list of CommonTabEntity items and tracks which
 * one is selected. setTabData copies the entries and rebuilds the row through
 * notifyDataSetChanged, which inflates one item view per entry and passes each to addTab to get
 * its title, click handler and layout weight. A click must pass a 500 ms debounce; it then reads
 * the tab's index from the view tag. When that index differs from the current one, setCurrentTab
 * restyles every tab and then calls the listener. Text size and the two text colours come from XML
 * attributes read once during construction.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.listener.CommonTabEntity;
import com.velralio.android.home.listener.OnTabSelectListener;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 首页搜索区的tab控件
 *
 */
public class HomeSearchTabLayout extends FrameLayout {
    // ===========================================================
    // Constants
    // ===========================================================

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Debounce window in milliseconds used by isFastClick: a click counts only if more than this
     * much time has passed since the last accepted click.
     */
    public static final long INTERVAL_TIME = 500;

    // ===========================================================
    // Fields
    // ===========================================================
    /** 当前Tab选中下标的监听 */
    private OnTabSelectListener onTabSelectListener;
    /** 标签插入的容器 */
    private LinearLayout tabContainer;
    /** Tab标签数量 */
    private int tabCount;
    /** 当前Tab的下标 */
    private int currentTabIndex;
    /** 上次点击tab时间，避免500毫秒内点击多次 */
    private long lastClickTime = 0;
    /**
     * Styling values are read once by initAttributes and applied only in updateTabSelection, so
     * they take effect on the next selection change.
     */
    private int textSelectColor;
    private int textUnSelectColor;
    /**
     * Held in pixels, not sp: getDimension already converts the attribute and the default goes
     * through sp2px, so updateTabSelection applies it with COMPLEX_UNIT_PX.
     */
    private float textSize;
    /**
     * The layout's own copy of the entries; children of tabContainer are built in the same order,
     * so after each rebuild entry i, child i and tag i describe the same tab.
     */
    private ArrayList<CommonTabEntity> tabEntities = new ArrayList<>();

    // ===========================================================
    // Constructors
    // ===========================================================
	public HomeSearchTabLayout(Context context) {
        // Passes null attributes, so only theme values or the defaults in initAttributes apply.
        this(context, null);
    }

    public HomeSearchTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	public HomeSearchTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the FrameLayout is built so getContext() is available to create the tab
        // container.
        init(attrs);
    }

    // ===========================================================
    // Methods
    // ===========================================================
    /** 初始化 */
    private void init(AttributeSet attrs){
        // When a patch redirect is installed and PatchProxy reports this method as supported, the
        // patched body has already run and this one returns early; the same guard opens the other
        // methods here.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{attrs}
                , this
                , changeQuickRedirect
                , false
                , 5772
                , new Class[]{AttributeSet.class}
                , Void.TYPE).isSupported) {
            return;
        }

        // The container is created before the attributes are read; notifyDataSetChanged and
        // updateTabSelection both rely on it being non-null.
        tabContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(layoutParams);
        addView(tabContainer);

        initAttributes(attrs);
    }

    /** 初始化自定义属性 */
    private void initAttributes(AttributeSet attrs) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{attrs}
                , this
                , changeQuickRedirect
                , false
                , 5773
                , new Class[]{AttributeSet.class}
                , Void.TYPE).isSupported) {
            return;
        }

        // Reads the HpCommonTabLayout attributes; any attribute left unset falls back to the
        // default given on its line.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HpCommonTabLayout);
        // The default is 16 sp converted to pixels, e.g. 48 px at a scaledDensity of 3.0.
        textSize = ta.getDimension(R.styleable.HpCommonTabLayout_hp_ctl_textSize, sp2px(16));
        textSelectColor = ta.getColor(R.styleable.HpCommonTabLayout_hp_ctl_textSelectColor, Color.parseColor("#4499FF"));
        textUnSelectColor = ta.getColor(R.styleable.HpCommonTabLayout_hp_ctl_textUnSelectColor, Color.parseColor("#888888"));
        // The TypedArray must be recycled after use; all three values have already been copied
        // into fields.
        ta.recycle();
    }

    /** 外部设置标签项，必须通过setTabData方法 */
    public void setTabData(ArrayList<CommonTabEntity> tabFragmentList) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{tabFragmentList}
                , this
                , changeQuickRedirect
                , false
                , 5774
                , new Class[]{ArrayList.class}
                , void.class).isSupported) {
            return;
        }

        // Null or empty input throws instead of leaving an empty row, so a caller must pass at
        // least one entry.
        if (tabFragmentList == null || tabFragmentList.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }

        // Copying into the layout's own list means later additions or removals on the caller's
        // list do not change the tabs until setTabData runs again; the entity objects themselves
        // are shared.
        tabEntities.clear();
        tabEntities.addAll(tabFragmentList);
        notifyDataSetChanged();
    }

    /** 添加标签 */
    public void notifyDataSetChanged() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[0]
                , this
                , changeQuickRedirect
                , false
                , 5775
                , new Class[0]
                , Void.TYPE).isSupported) {
            return;
        }

        // Old tab views are discarded first so a rebuild never duplicates tabs; currentTabIndex is
        // kept and selection styling is not reapplied here.
        tabContainer.removeAllViews();
        // tabCount is refreshed only here, so any change to tabEntities must go through this
        // method before updateTabSelection runs.
        this.tabCount = tabEntities.size();

        View tabView;
        for (int i = 0; i < tabCount; i++) {
            // Inflated without a parent, so the item carries no layout params of its own; addTab
            // supplies the LinearLayout weight.
            tabView = LayoutInflater.from(getContext()).inflate(R.layout.hp_layout_search_tab_item, null);
            // The index stored as the tag is what the click handler reads back to know which tab
            // was hit.
            tabView.setTag(i);
            addTab(i, tabView);
        }
    }

    /** 添加Tab */
    private void addTab(final int position, View tabView) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{position, tabView}
                , this
                , changeQuickRedirect
                , false
                , 5776
                , new Class[]{int.class, View.class}
                , void.class).isSupported) {
            return;
        }

        // The item layout must contain a TextView with id tv_tab_title; its text comes from the
        // entity at the same position.
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(this.tabEntities.get(position).getTabTitle());

        final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                // Inside the listener, the guard passes the anonymous listener, not the layout, as
                // the target object.
                if (changeQuickRedirect != null && PatchProxy.proxy(
                        new Object[]{v}
                        , this
                        , changeQuickRedirect
                        , false
                        , 5783
                        , new Class[]{View.class}
                        , void.class).isSupported) {
                    return;
                }
                //防止500毫秒内多次点击
                if(isFastClick())
                    return;
                // Reads the tag rather than the captured position parameter, which this local
                // shadows.
                int position = (Integer)v.getTag();
                // Clicking the tab that is already current does nothing, so the select listener
                // fires only when the index changes.
                if (currentTabIndex != position) {
                    setCurrentTab(position);
                }
            }
        };
        if (mOnClickListener instanceof View.OnClickListener) {
            // The click handler is wrapped in OnClickListenerAgent before being set on the tab
            // view.
            tabView.setOnClickListener(new OnClickListenerAgent(mOnClickListener));
        } else {
            tabView.setOnClickListener(mOnClickListener);
        }

        /** 每一个Tab的布局参数 */
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        // Zero width with weight 1 gives each tab an equal share of the row; with three tabs each
        // gets a third of the container width.
        tabContainer.addView(tabView, position, lp_tab);
    }

    /** 设置当前的Tab没个item选中状态 */
    public void setCurrentTab(int currentTabIndex) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{currentTabIndex}
                , this
                , changeQuickRedirect
                , false
                , 5777
                , new Class[]{int.class}
                , void.class).isSupported) {
            return;
        }

        // There is no range check: an index outside 0..tabCount-1 is stored and passed to the
        // listener, but updateTabSelection then marks no tab as selected.
        this.currentTabIndex = currentTabIndex;
        // Styling happens before the listener is called, so a listener that reads the views
        // already sees the new selection.
        updateTabSelection(currentTabIndex);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(currentTabIndex);
        }
    }

    /** Tab是否被点击，避免500毫秒内点击过多 */
    private boolean isFastClick() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[0]
                    , this
                    , changeQuickRedirect
                    , false
                    , 5778
                    , new Class[0]
                    , boolean.class);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }

        // elapsedRealtime counts from boot and ignores wall-clock changes. Example: after an
        // accepted click at 10,000 ms, a click at 10,300 gives 300, which is not over 500, so it
        // is rejected and lastClickTime stays 10,000. A click at 10,600 gives 600 and is accepted;
        // a gap of exactly 500 is rejected.
        long _t = SystemClock.elapsedRealtime();
        if (_t - lastClickTime > INTERVAL_TIME) {
            lastClickTime = _t;
            return false;
        }
        return true;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /** 指定位置的Tab选中状态 */
    private void updateTabSelection(int currentTabIndex) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{currentTabIndex}
                , this
                , changeQuickRedirect
                , false
                , 5779
                , new Class[]{int.class}
                , void.class).isSupported) {
            return;
        }

        // Loops over the count from the last rebuild and assumes child i of tabContainer still
        // matches entry i of tabEntities.
        final int tabCount = this.tabCount;
        View tabView;
        for (int i = 0; i < tabCount; i++) {
            tabView = tabContainer.getChildAt(i);
            // 选中状态
            boolean isSelect = i == currentTabIndex;
            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            tv_tab_title.setTextColor(isSelect ? textSelectColor : textUnSelectColor);
            // The text size is reapplied on every selection change, for selected and unselected
            // tabs alike.
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            CommonTabEntity tabEntitie = tabEntities.get(i);
            // Backgrounds come from the entity's selected and unselected icon resources,
            // independent of the text colours.
            tabView.setBackgroundResource(isSelect ? tabEntitie.getTabSelectedIcon() : tabEntitie.getTabUnSelectedIcon());
        }
    }

    // ===========================================================
    // Listeners, methods for/from Interfaces
    // ===========================================================
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        // Only one listener is held; a new one replaces the old, and null stops notifications.
        this.onTabSelectListener = listener;
    }

    // ===========================================================
    // Methods
    // ===========================================================
    public int sp2px(float sp) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[]{sp}
                    , this
                    , changeQuickRedirect
                    , false
                    , 5782
                    , new Class[]{float.class}
                    , int.class);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
        }

        // Uses scaledDensity so the user's font-size setting is included.
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 16 sp at scaledDensity 1.3 is
        // 20.8, plus 0.5 is 21.3, which truncates to 21.
        return (int) (sp * scale + 0.5f);
    }
}
