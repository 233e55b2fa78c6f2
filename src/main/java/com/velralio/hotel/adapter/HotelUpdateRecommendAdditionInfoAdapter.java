package com.velralio.hotel.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RoomUpgradeReason;

import java.util.List;

/**
 * 升级推荐理由Adapter类：填写页设施区域在有升级推荐理由时逐条展示推荐理由
 */
public class HotelUpdateRecommendAdditionInfoAdapter extends BaseAdapter {

    private Activity activity;
    private List<RoomUpgradeReason> reasons;

    public HotelUpdateRecommendAdditionInfoAdapter(Activity activity, List<RoomUpgradeReason> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons == null ? null : reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            vi = activity.getLayoutInflater().inflate(R.layout.ih_hotel_photoview_gview_item, null);
        }
        TextView textView = (TextView) vi.findViewById(R.id.hotel_additioninfo_txt);
        RoomUpgradeReason reason = reasons.get(position);
        textView.setText(reason == null ? null : reason.getRecMsg());
        return vi;
    }
}
