/*
 * Sectioned wrapper around FlightLowPricePickerAdapter for the date picker list. Section headers
 * draw as empty views, and other positions are mapped back to the wrapped adapter's rows. A typed
 * reference to that adapter lets items and date formatting be forwarded without casting, while
 * pinned positions are set as untitled sections.
 */
package com.velralio.ft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.ft.activity.FlightDatePickerActivity;
import com.velralio.ft.base.adapter.BaseSectionedListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class DatePickerSectionedListAdapter extends BaseSectionedListAdapter {
    /**
     * Typed reference to the adapter passed in, used for forwarding so no cast is needed.
     */
    private FlightLowPricePickerAdapter adapter;
    public DatePickerSectionedListAdapter(Context context, FlightLowPricePickerAdapter adapter) {
        super(context, adapter, 0, 0);
        this.adapter = adapter;
    }

    /**
     * Items go to the wrapped adapter only; no sections are recomputed here, so setPinnedPosition
     * must be called separately when header positions change.
     */
    public void setItems(List<FlightDatePickerActivity.ListItem> items){
        adapter.setItems(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Header slots reuse any convertView unchanged, or else get a bare empty View; other
        // positions are translated before delegating.
        if(isSectionHeaderPosition(position)) {
            if(convertView != null)
                return convertView;
            return new View(parent.getContext());
        }
        return mBaseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
    }


    /**
     * Each given position becomes a section with an empty title, converted to an array for
     * setSections.
     */
    public void setPinnedPosition(Integer... positions) {
        List<Section> sections = new ArrayList<>();
        for(int position : positions) {
            sections.add(new Section(position, ""));
        }
        Section[] sectionArray = new Section[sections.size()];
        setSections(sections.toArray(sectionArray));
    }

    /**
     * Forwards both maps unchanged to the wrapped adapter, reaching it through mBaseAdapter with a
     * cast.
     */
    public void setPriceData(Map<String, Double> priceMap,Map<String,Boolean> mDepartureCities){
        ((FlightLowPricePickerAdapter)mBaseAdapter).setPriceData(priceMap,mDepartureCities);
    }

    /**
     * Formatting is delegated entirely to the wrapped adapter.
     */
    public String dateFormat(Calendar calendar){
        return adapter.dateFormat(calendar);
    }
}
