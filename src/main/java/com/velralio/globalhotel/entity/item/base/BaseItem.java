package com.velralio.globalhotel.entity.item.base;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public abstract class BaseItem implements Serializable,Comparable<BaseItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    // 排序
    public int sortSn = 0;

    @Deprecated
    public transient View convertView;

    public abstract int getItemType();

    public String notifyUrl;

    //支持NotifyInfoView封装代码的数据参数
    public String orderNumber;

    /**
     * 按sortSn的大小进行排序
     */
    public int compareTo(BaseItem item) {
        // A null item, or one with negative sortSn when this one's is not, always sorts before this.
        // Otherwise order is ascending sortSn, e.g. 2 against 5 gives -1.
        if (item == null || (item.sortSn < 0 && this.sortSn >= 0)) {
            return 1;
        } else {
            if (this.sortSn > item.sortSn) {
                return 1;
            } else if (this.sortSn < item.sortSn) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
