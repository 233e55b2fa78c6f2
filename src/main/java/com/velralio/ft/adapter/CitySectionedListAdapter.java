/*
 * Wraps a FlightCustomCitySelectAdapter in a sectioned list whose section headers render as empty
 * views, so pinned positions add blank rows between items. getView maps every non-header position
 * back to the wrapped adapter's position, and letter lookups from an index bar are passed on to
 * the wrapped adapter.
 */
package com.velralio.ft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.ft.base.adapter.BaseSectionedListAdapter;
import com.velralio.infrastructure.ui.LetterSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CitySectionedListAdapter extends BaseSectionedListAdapter implements LetterSelectedListener {
    public CitySectionedListAdapter(Context context, FlightCustomCitySelectAdapter adapter) {
        super(context, adapter, 0, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Header slots reuse any convertView unchanged, or else get a bare empty View with no
        // content.
        if(isSectionHeaderPosition(position)) {
            if(convertView != null)
                return convertView;
            return new View(parent.getContext());
        }
        return mBaseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
    }

    /**
     * Each given position becomes a section with an empty title; the list is copied into an array
     * because setSections takes an array.
     */
    public void setPinnedPosition(Integer... positions) {
        List<Section> sections = new ArrayList<>();
        for(int position : positions) {
            sections.add(new Section(position, ""));
        }
        Section[] sectionArray = new Section[sections.size()];
        setSections(sections.toArray(sectionArray));
    }

    @Override
    public int getPositionForSection(String letter) {
        return ((FlightCustomCitySelectAdapter)mBaseAdapter).getPositionForSection(letter);
    }
}
