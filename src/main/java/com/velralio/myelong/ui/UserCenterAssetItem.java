/*
 * Builds a small vertical view for one asset entry: an icon, a title and a description line.
 * Builder collects the values, all optional, and build(activity) creates the views and loads the
 * icon through Universal Image Loader. The result wraps the root in an item whose only job is to
 * hand it back through getView.
 */
package com.velralio.myelong.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One entry of the user center's asset grid (红包, 里程, 现金 ...): icon, title and a description
 * that only logged-in members see.
 */
public class UserCenterAssetItem {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private final View view;

    private UserCenterAssetItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private String title;
        private String subTitle;
        private String imageUrl;
        private boolean login;
        private OnItemClickListener onItemClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setLogin(boolean login) {
            this.login = login;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public UserCenterAssetItem build(Activity activity) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            // Width 0 with weight 1 lets several items placed in one horizontal LinearLayout share
            // its width equally.
            root.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ImageView icon = new ImageView(activity);
            // The size is 24 dp converted to pixels; at density 3 the icon is 72 px square.
            int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
            root.addView(icon, new LinearLayout.LayoutParams(size, size));
            // The icon stays empty, and displayImage is not called, when the URL is null or empty
            // or when the loader has not been initialised.
            if (imageUrl != null && imageUrl.length() > 0 && ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(imageUrl, icon);
            }
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            root.addView(titleView);
            TextView descView = new TextView(activity);
            // The fixed id lets code holding the root find this description later with
            // findViewById, for example to change its text.
            descView.setId(R.id.tv_assets_desc);
            descView.setText(subTitle);
            descView.setTextColor(Color.rgb(0x88, 0x88, 0x88));
            // The description is hidden by default, because login is false unless setLogin(true)
            // was called.
            descView.setVisibility(login ? View.VISIBLE : View.GONE);
            root.addView(descView);
            // Without a listener the root gets no click handler at all; with one, the listener
            // receives the root view.
            if (onItemClickListener != null) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v);
                    }
                });
            }
            return new UserCenterAssetItem(root);
        }
    }
}
