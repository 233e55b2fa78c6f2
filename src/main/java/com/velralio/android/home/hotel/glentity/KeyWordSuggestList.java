/*
 * Wraps the list of suggestion items from a keyword suggestion response.
 */
package com.velralio.android.home.hotel.glentity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 关键字sug搜索实体
 */
public class KeyWordSuggestList implements Serializable {


    private List<IHotelSugDataTypeEntity> SuggestList;

    /**
     * Binds the property to the JSON key "SuggestList" with its capital S, matching the field
     * name.
     */
    @JSONField(name = "SuggestList")
    public List<IHotelSugDataTypeEntity> getSuggestList() {
        return SuggestList;
    }

    public void setSuggestList(List<IHotelSugDataTypeEntity> suggestList) {
        SuggestList = suggestList;
    }
}
