package com.velralio.globalhotel.widget.item_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 国际酒店列表的酒店条目视图；条目数据（HotelListItem）带着这里的回调
 */
public class HotelListItemView extends LinearLayout {

    public HotelListItemView(Context context) {
        super(context);
    }

    public HotelListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 点击酒店条目 */
    public interface OnHotelListItemClickListener {
    }

    /** 价格涨跌动画结束 */
    public interface OnHotelListItemPriceUpOrDownEndListener {
    }

    /** 点击条目里的推荐筛选 */
    public interface OnItemRecommendFilterClickListenter {
    }
}
