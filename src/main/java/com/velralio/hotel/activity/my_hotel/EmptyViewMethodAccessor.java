package com.velralio.hotel.activity.my_hotel;

import android.view.View;

/**
 * Empty view method 访问器
 *
 */
public interface EmptyViewMethodAccessor {
    /**
     * Single method; implementers decide how emptyView is attached.
     */
    public void setEmptyViewInternal(View emptyView);
}
