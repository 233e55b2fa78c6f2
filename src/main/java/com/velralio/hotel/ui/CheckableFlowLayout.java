/*
 * Shows the adapter's tags as children of the wrapping FlowLayout and keeps their checked look in
 * step with the adapter's set of selected positions. setAdapter and every adapter data change
 * rebuild all children through refresh, which asks the adapter for each view and wires its tap to
 * onTagTapped. onTagTapped edits that selected set in place and keeps to the selection limit, then
 * offers the tap to the click listener and reports the change to the selection listener. The
 * selection itself lives in the adapter, so getSelectedList hands out a new set built from it.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选中的流式标签: the adapter gives one view per tag; a tap tells the click listener and, when
 * it does not take the tap, toggles the tag's checked state (up to the maximum number selected).
 */
public class CheckableFlowLayout extends FlowLayout implements CheckableFlowAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagSelectedChangeListener {
        void onTagSelectedChanged(int position, boolean checked);
    }

    private CheckableFlowAdapter<?> adapter;
    private OnTagClickListener tagClickListener;
    private OnTagSelectedChangeListener selectedChangeListener;
    /**
     * A positive value caps how many tags may be selected and 1 makes the layout single-choice;
     * zero or any negative value puts no limit, since onTagTapped only checks counts above zero.
     */
    private int maxSelectCount = -1;

    public CheckableFlowLayout(Context context) {
        super(context);
    }

    public CheckableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(CheckableFlowAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // Registering this layout means later adapter changes call onDataChanged and rebuild
            // the tags.
            adapter.setOnDataChangedListener(this);
        }
        // Runs even for a null adapter, so clearing the adapter also removes every old tag view.
        refresh();
    }

    public CheckableFlowAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setTagSelectedChangeListener(OnTagSelectedChangeListener listener) {
        this.selectedChangeListener = listener;
    }

    /** -1: no limit */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        // A new set each call, so a caller changing it does not alter the adapter's selection;
        // with no adapter it is empty.
        return adapter == null ? new HashSet<Integer>() : new HashSet<Integer>(adapter.getSelectedPositions());
    }

    @Override
    public void onDataChanged() {
        refresh();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void refresh() {
        // Every child is discarded and recreated, so a checked state set directly on a view is
        // lost unless the adapter's selected set holds that position.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        CheckableFlowAdapter raw = adapter;
        // A position whose view is null is skipped but keeps its number, so child indices and
        // adapter positions can differ after it.
        for (int i = 0; i < adapter.getCount2(); i++) {
            View view = raw.getView(this, i, raw.getItem(i));
            if (view == null) {
                continue;
            }
            // Captured per view so the tap reports the adapter position, not the child index.
            final int position = i;
            setChecked(view, adapter.getSelectedPositions().contains(i));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            addView(view);
        }
    }

    /** the tag is toggled first, so the click listener sees its new state; a tap it consumes is not reported as a change */
    private void onTagTapped(View view, int position) {
        Set<Integer> selected = adapter.getSelectedPositions();
        boolean checked;
        // Tapping a selected tag always deselects it, whatever the limit.
        if (selected.contains(position)) {
            selected.remove(position);
            checked = false;
        } else {
            // Single choice: every child is unchecked and the set emptied before the new tag is
            // added, so tapping B while A is selected leaves only B.
            if (maxSelectCount == 1) {
                selected.clear();
                for (int i = 0; i < getChildCount(); i++) {
                    setChecked(getChildAt(i), false);
                }
            } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                // a full selection takes no more tags, but the tap still reaches the click listener
                setChecked(view, false);
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(view, position, this);
                }
                return;
            }
            selected.add(position);
            checked = true;
        }
        setChecked(view, checked);
        // A listener returning true consumes the tap: the view and the adapter's set keep the
        // toggle, only the selection listener hears nothing.
        if (tagClickListener != null && tagClickListener.onTagClick(view, position, this)) {
            return;
        }
        if (selectedChangeListener != null) {
            selectedChangeListener.onTagSelectedChanged(position, checked);
        }
    }

    /**
     * Checkable views such as CheckableLinearLayout get their checked state; any other view shows
     * it through the selected state.
     */
    private static void setChecked(View view, boolean checked) {
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setSelected(checked);
        }
    }
}
