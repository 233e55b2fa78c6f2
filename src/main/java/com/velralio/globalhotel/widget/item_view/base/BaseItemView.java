/*
 * Base row view: the constructor inflates getResLayout into this frame and then calls initViews,
 * so subclasses look up child views there and fill them in bindData.
 */
package com.velralio.globalhotel.widget.item_view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velralio.globalhotel.entity.item.base.BaseItem;

/**
 * 列表中一行的 view：构造时填充 getResLayout() 的布局(0 表示无布局)并调用 initViews()，
 * 每次显示时由 adapter 调用 bindData。
 */
public abstract class BaseItemView<T extends BaseItem> extends FrameLayout {

    protected Context ac;

    public BaseItemView(Context context) {
        super(context);
        ac = context;
        // getResLayout and initViews run inside the superclass constructor, before any subclass
        // field initializers, so fields assigned at declaration are not yet set when they run.
        int layout = getResLayout();
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        }
        initViews();
    }

    public abstract int getResLayout();

    public abstract void initViews();

    public abstract void bindData(T item);
}
