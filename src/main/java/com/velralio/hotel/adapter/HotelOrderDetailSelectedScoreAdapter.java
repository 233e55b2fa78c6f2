package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The 0 to 10 scores of the order's recommendation question. One score at most is selected; a
 * tap on the selected score clears it. The listener hears whether a score is selected.
 */
public class HotelOrderDetailSelectedScoreAdapter extends BaseAdapter {
    public static final int SCORE_COUNT = 11;

    public interface CommitListen {
        void onScoreSelected(boolean isSelected);
    }

    private final Context context;
    private final CommitListen listener;
    private final List<Boolean> selectedStates = new ArrayList<Boolean>();

    public HotelOrderDetailSelectedScoreAdapter(Context context, CommitListen listener) {
        this.context = context;
        this.listener = listener;
        for (int i = 0; i < SCORE_COUNT; i++) {
            selectedStates.add(false);
        }
    }

    /** one entry per score, true for the selected one */
    public List<Boolean> getSelectedStates() {
        return selectedStates;
    }

    /** selects the score, or clears it when it is the selected one */
    public void select(int position) {
        boolean select = !selectedStates.get(position);
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, select && i == position);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onScoreSelected(select);
        }
    }

    @Override
    public int getCount() {
        return selectedStates.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView score = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
        score.setPadding(0, padding, 0, padding);
        score.setGravity(Gravity.CENTER);
        score.setText(String.valueOf(position));
        boolean selected = selectedStates.get(position);
        score.setBackgroundColor(Color.parseColor(selected ? "#4499FF" : "#F2F2F2"));
        score.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        return score;
    }
}
