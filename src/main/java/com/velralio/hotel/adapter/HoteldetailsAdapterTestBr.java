package com.velralio.hotel.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.MultiItem;

import java.util.List;

/**
 * 测试页的房型列表: type-1 rows show the room name.
 */
public class HoteldetailsAdapterTestBr extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public HoteldetailsAdapterTestBr(List<MultiItem> data) {
        super(data);
        addItemType(1, R.layout.ih_test_br_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        helper.setText(R.id.test_br_item_name, item.getRoomName() == null ? "" : item.getRoomName());
    }
}
