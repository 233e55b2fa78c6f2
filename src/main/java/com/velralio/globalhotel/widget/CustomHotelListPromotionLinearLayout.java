/*
 * Shows promotion labels in a horizontal row. setData removes the existing children and adds one
 * view per label from HotelTagFactory with style 0, which is 12sp, each followed by a 4dp right
 * margin.
 */
package com.velralio.globalhotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velralio.globalhotel.entity.response.PromotionLabel;
import com.velralio.globalhotel.utils.Utils;
import com.velralio.globalhotel.utils.promotionTag.HotelTagFactory;

import java.util.List;

/**
 * 横向排列的促销标签。
 */
public class CustomHotelListPromotionLinearLayout extends LinearLayout {

    public CustomHotelListPromotionLinearLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CustomHotelListPromotionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<PromotionLabel> labels) {
        // Removing first keeps a reused row from stacking old labels; null leaves the row empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (PromotionLabel label : labels) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = Utils.dip2px(getContext(), 4);
            // Each label must be non-null, since createTagView reads its fields.
            addView(HotelTagFactory.createTagView(getContext(), label, 0), lp);
        }
    }
}
