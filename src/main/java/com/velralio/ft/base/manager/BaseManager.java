/*
 * Base for flight data managers; subclasses reach the Context passed at construction through
 * mContext.
 */
package com.velralio.ft.base.manager;

import android.content.Context;

/**
 * 机票数据管理类的基类，持有 Context。
 */
public class BaseManager {

    protected Context mContext;

    public BaseManager(Context context) {
        this.mContext = context;
    }
}
