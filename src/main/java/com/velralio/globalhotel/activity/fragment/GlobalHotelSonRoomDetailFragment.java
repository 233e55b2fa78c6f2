/*
 * Builds a read-only AlertDialog for one product taken from the arguments bundle. The room name
 * becomes the title. The message lists bed type, breakfast, cancellation text and a price, and
 * each line is added only when its value is non-null. A missing entity, product or price object
 * leaves those parts empty rather than failing.
 */
package com.velralio.globalhotel.activity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.velralio.globalhotel.entity.GlobalHotelDetailToOrderEntity;
import com.velralio.globalhotel.entity.IHotelProduct;

/**
 * 报价详情弹窗：所选产品的房型、床型、早餐、取消规则和价格。参数：GlobalHotelDetailToOrderEntity(以类名为键)、
 * isAggregation、isShowPriceContainTax。
 */
public class GlobalHotelSonRoomDetailFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The entity is stored under its class's full name, so callers must put it under that
        // exact key.
        GlobalHotelDetailToOrderEntity entity = (GlobalHotelDetailToOrderEntity) args
                .getSerializable(GlobalHotelDetailToOrderEntity.class.getName());
        boolean containTax = args.getBoolean("isShowPriceContainTax");
        String title = "";
        StringBuilder message = new StringBuilder();
        IHotelProduct product = entity == null ? null : entity.globalHotelOrder.product;
        if (product != null) {
            title = product.roomName;
            if (product.bedTypesInfo != null && product.bedTypesInfo.shortBedTypesDesc != null) {
                message.append(product.bedTypesInfo.shortBedTypesDesc).append('\n');
            }
            if (product.breakfast != null) {
                message.append(product.breakfast).append('\n');
            }
            if (product.elongSalePrice != null) {
                if (product.elongSalePrice.cancelStr != null) {
                    message.append(product.elongSalePrice.cancelStr).append('\n');
                }
                // The price line comes last and has no trailing newline. isShowPriceContainTax
                // picks roundPriceTotal; otherwise avgShowPriceExcludeTaxes is used, appended
                // without formatting.
                message.append("¥").append(containTax ? product.elongSalePrice.roundPriceTotal
                        : product.elongSalePrice.avgShowPriceExcludeTaxes);
            }
        }
        return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message.toString())
                .setPositiveButton("关闭", null).create();
    }
}
