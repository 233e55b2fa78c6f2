/*
 * Builds one tappable list row through a Builder. The constructor takes the service type, the
 * setters collect the text, tip, divider flag and listener, and build(activity) assembles the
 * views. The root is a vertical LinearLayout holding a padded horizontal row and an optional
 * divider, and the wrapper object only keeps that root for getView. A click handler can tell rows
 * apart by reading the clicked view's content description.
 */
package com.velralio.myelong.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the user center's service list: its text, a tip on the right and a divider below.
 * The service type is kept as the row's content description.
 */
public class UserCenterBottomFuncItem {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private final View view;

    private UserCenterBottomFuncItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private final String serviceType;
        private String content;
        private String tip;
        private int displayType;
        private int styleType;
        private boolean showDivider;
        private OnItemClickListener onItemClickListener;

        public Builder(String serviceType) {
            this.serviceType = serviceType;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setDisplayType(int displayType) {
            this.displayType = displayType;
            return this;
        }

        public Builder setStyleType(int styleType) {
            this.styleType = styleType;
            return this;
        }

        public Builder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public UserCenterBottomFuncItem build(Activity activity) {
            float density = activity.getResources().getDisplayMetrics().density;
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            // The clicked view handed to the listener is this root, so calling
            // getContentDescription on it returns the service type.
            root.setContentDescription(serviceType);
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // This gives 12 dp of padding on every side, converted with the screen density.
            int padding = (int) (12 * density);
            row.setPadding(padding, padding, padding, padding);
            TextView contentView = new TextView(activity);
            contentView.setText(content);
            contentView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            // Width 0 with weight 1 makes the content text take all the space left over, which
            // pushes the tip to the right end.
            row.addView(contentView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView tipView = new TextView(activity);
            tipView.setText(tip);
            tipView.setTextColor(Color.rgb(0x88, 0x88, 0x88));
            // A null or empty tip is hidden with GONE, so it takes no space and the content text
            // fills the row.
            tipView.setVisibility(tip == null || tip.length() == 0 ? View.GONE : View.VISIBLE);
            row.addView(tipView);
            root.addView(row);
            if (showDivider) {
                View divider = new View(activity);
                divider.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
                // The divider height is the density truncated to a whole number, but at least 1
                // px: density 0.75 gives 0 and so 1 px, while density 3 gives 3 px.
                root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
            }
            // With no listener set, the row gets no click handler.
            if (onItemClickListener != null) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v);
                    }
                });
            }
            return new UserCenterBottomFuncItem(root);
        }
    }
}
