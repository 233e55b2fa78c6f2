package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.hotel.entity.HotelUploadImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片格子: one tile per picked image; the entry with type id "-2" is the add tile.
 */
public class HotelUploadImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<HotelUploadImageEntity> images;

    /** the adapter shows the caller's own list, so updateImages changes what the caller holds too */
    public HotelUploadImageAdapter(Context context, List<HotelUploadImageEntity> images) {
        this.context = context;
        this.images = images == null ? new ArrayList<HotelUploadImageEntity>() : images;
    }

    public void updateImages(List<HotelUploadImageEntity> newImages) {
        if (newImages != images) {
            images.clear();
            if (newImages != null) {
                images.addAll(newImages);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public HotelUploadImageEntity getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        HotelUploadImageEntity image = getItem(position);
        if ("-2".equals(image.getTypeId())) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            add.setLayoutParams(new AbsListView.LayoutParams(size, size));
            return add;
        }
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setBackgroundColor(Color.LTGRAY);
        if (image.getUrl() != null) {
            view.setImageURI(Uri.parse(image.getUrl()));
        }
        return view;
    }
}
