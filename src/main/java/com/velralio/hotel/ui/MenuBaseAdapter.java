package com.velralio.hotel.ui;

import java.util.List;

/**
 * HorizontalScrollMenu 的数据源：给出各个标签的名字，并接收标签切换
 */
public abstract class MenuBaseAdapter {

    public abstract List<String> getTabNames();

    /**
     * @param newPosition 新选中的标签
     * @param needScroll  是否需要把选中的标签滚到可见处
     */
    public abstract void onTabSelected(int newPosition, boolean needScroll);
}
