/*
 * Wraps a BaseAdapter and inserts header rows at the positions given by setSections. Each section
 * records where it starts in the wrapped list and, once setSections runs, where its header sits in
 * the combined list. The SparseArray is keyed by header position, so each position-based adapter
 * call first tests for a header and otherwise maps the position back before delegating. Headers
 * take one extra view type, the last one, which is also the only type reported as pinned.
 */
package com.velralio.ft.base.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.ft.base.widget.stickyheader.PinnedSectionListView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 给另一个适配器插入分组头：分组头占用额外的位置，其余位置换算回被包装适配器的下标。
 * 分组头可在 PinnedSectionListView 中吸顶。
 */
public class BaseSectionedListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /** 一个分组：从被包装适配器的 firstPosition 开始 */
    public static class Section {
        int firstPosition;
        /**
         * Set by setSections to firstPosition plus the number of sections before this one.
         */
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    protected Context mContext;
    protected BaseAdapter mBaseAdapter;
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final LayoutInflater mLayoutInflater;
    private final SparseArray<Section> mSections = new SparseArray<Section>();

    public BaseSectionedListAdapter(Context context, BaseAdapter baseAdapter, int sectionResourceId, int textResourceId) {
        mContext = context;
        mBaseAdapter = baseAdapter;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mLayoutInflater = LayoutInflater.from(context);
        // Forwards change events so the list redraws when the wrapped data changes. Section
        // positions stay as last set, so setSections must be called again if item positions shift.
        mBaseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setSections(Section[] sections) {
        mSections.clear();
        // Sorts the caller's array in place so headers are placed in order. For sections starting
        // at 0 and 3, the headers land at 0 and 4, and wrapped item 3 appears at 5.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                return a.firstPosition - b.firstPosition;
            }
        });
        int offset = 0;
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            // Keys rise through this loop, so each append lands at the end of the SparseArray.
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    public int positionToSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            // Sections are in firstPosition order, so counting stops at the first one that starts
            // after position. For example, item 3 with sections at 0 and 3 gets offset 2, giving
            // 5.
            if (mSections.valueAt(i).firstPosition > position) {
                break;
            }
            ++offset;
        }
        return position + offset;
    }

    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return ListViewInvalidPosition;
        }
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            // Subtracts one for each header at or before sectionedPosition. Position 5 with
            // headers at 0 and 4 maps back to 3.
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    private static final int ListViewInvalidPosition = -1;

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    @Override
    public int getCount() {
        return mBaseAdapter.getCount() + mSections.size();
    }

    @Override
    public Object getItem(int position) {
        return isSectionHeaderPosition(position) ? mSections.get(position)
                : mBaseAdapter.getItem(sectionedPositionToPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by header index, so each header gets its
        // own id.
        return isSectionHeaderPosition(position) ? Integer.MAX_VALUE - mSections.indexOfKey(position)
                : mBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Wrapped types occupy 0..n-1, so header type n never collides with them.
        return isSectionHeaderPosition(position) ? getViewTypeCount() - 1
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position));
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeaderPosition(position) && mBaseAdapter.isEnabled(sectionedPositionToPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        return mBaseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Headers are disabled, so not every item is enabled.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return mBaseAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Delegates to the wrapped adapter, so a list with sections but no items reports empty.
        return mBaseAdapter.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeaderPosition(position)) {
            if (convertView == null) {
                // With no layout id, a plain TextView serves as the header. With no text id, the
                // row itself must be a TextView, or no title is set.
                convertView = mSectionResourceId != 0 ? mLayoutInflater.inflate(mSectionResourceId, parent, false)
                        : new TextView(mContext);
            }
            View text = mTextResourceId != 0 ? convertView.findViewById(mTextResourceId) : convertView;
            if (text instanceof TextView) {
                ((TextView) text).setText(mSections.get(position).title);
            }
            return convertView;
        }
        return mBaseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Matches only the header view type, so PinnedSectionListView pins only headers.
        return viewType == getViewTypeCount() - 1;
    }
}
