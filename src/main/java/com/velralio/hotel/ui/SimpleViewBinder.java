package com.velralio.hotel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.bumptech.glide.Glide;

/**
 * 列表图片绑定: for a SimpleAdapter, an image view given a web address loads that picture; every
 * other view is left to the adapter's own binding.
 */
public class SimpleViewBinder implements SimpleAdapter.ViewBinder {

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (view instanceof ImageView && data instanceof String && ((String) data).startsWith("http")) {
            Glide.with(view.getContext()).load((String) data).into((ImageView) view);
            return true;
        }
        return false;
    }
}
