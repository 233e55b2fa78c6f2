/*
 * Reads the cached price-range JSON from private SharedPreferences into a
 * PriceRangeInfoListResponse, finds the ranges listed for a city, and rebuilds the static
 * price-step table in HotelConstants from them. updatePriceRanges calls filterPriceRangeByCity,
 * then writes HotelConstants.priceSteps and maxPriceStepIndex together, and falls back to the
 * default priceStepValues when no usable range is found.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.entity.DestData;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceRangeInfoList;
import com.velralio.hotel.entity.PriceRangeInfoListResponse;

import java.util.ArrayList;

/**
 * 酒店价格工具类，主要处理酒店价格区间
 */
public class HotelPriceUtils {

    /**
     * 获取价格区间对象
     *
     * @param context
     * @return
     */
    public static PriceRangeInfoListResponse getPriceRangeResponse(Context context) {
        // getPriceRangeJson passes an empty string as the default, so a key that was never written
        // gives an empty string rather than null.
        String json = HotelPriceUtils.getPriceRangeJson(context);
        if (json != null) {
            JSONObject jsonObject = JSON.parseObject(json);
            return JSON.toJavaObject(jsonObject, PriceRangeInfoListResponse.class);
        }
        return null;
    }

    /**
     * 获取价格区间json
     *
     * @param context
     * @return
     */
    public static String getPriceRangeJson(Context context) {
        SharedPreferences priceRangeInfo = context.getSharedPreferences("PriceRangeData", Context.MODE_PRIVATE);
        return priceRangeInfo.getString("priceRangeData", "");
    }

    /**
     * @param cityId
     * @param response
     */
    public static void updatePriceRanges(String cityId, PriceRangeInfoListResponse response) {
        // Stays false unless a city-specific table is built; while false, the default table is
        // restored below.
        boolean resetDefaultPrices = false;
        if (!TextUtils.isEmpty(cityId)) {
            //获取城市对应的所有价格区间
            ArrayList<PriceRangeData> priceRanges = filterPriceRangeByCity(cityId, response);
            //根据priceRanges有可能为null，不为null 是查询到city对应的所有价格区间
            if (priceRanges != null && priceRanges.size() > 0) {
                PriceRangeData lastItem = priceRanges.get(priceRanges.size() - 1);
                if (lastItem != null) {
                    // Only the last range's lower bound sets the top of the scale, and the earlier
                    // ranges are not read.
                    int maxPrice = Integer.valueOf(lastItem.getMinPrice());//最大值取最后一个区间的左边界
                    // 按步长50分段
                    int stepLength = maxPrice / 50 + 1;
                    int[] newPriceSteps = new int[stepLength + 1];
                    for (int i = 0; i <= stepLength; i++) {
                        newPriceSteps[i] = i * 50;
                    }
                    HotelConstants.priceSteps = newPriceSteps;
                    HotelConstants.maxPriceStepIndex = stepLength;
                    resetDefaultPrices = true;
                }
            }
        }
        if (!resetDefaultPrices) {
            // Assigns the shared default array itself rather than a copy, and keeps the max index
            // equal to its last position.
            HotelConstants.priceSteps = HotelConstants.priceStepValues;
            HotelConstants.maxPriceStepIndex = HotelConstants.priceStepValues.length - 1;
        }
    }

    /**
     * 通过cityid获取
     *
     * @return
     */
    public static ArrayList<PriceRangeData> filterPriceRangeByCity(String cityId, PriceRangeInfoListResponse response) {
        // Returns the price ranges of the first group whose destination list contains cityId, or
        // null when nothing matches or the response has no list. Null groups and destinations are
        // skipped, and cityId must be non-null.
        if (response == null || response.getPriceRangeInfoList() == null) return null;
        ArrayList<PriceRangeData> prices = null;
        for (int i = 0, c = response.getPriceRangeInfoList().size(); i < c; i++) {
            PriceRangeInfoList item = response.getPriceRangeInfoList().get(i);
            if (item == null) {
                continue;
            }

            int length = item.getDestData() == null ? 0 : item.getDestData().size();
            for (int j = 0; j < length; j++) {
                DestData destData = item.getDestData().get(j);
                if (destData == null) {
                    continue;
                }
                if (cityId.equals(destData.getCityId())) {
                    prices = response.getPriceRangeInfoList().get(i).getPriceRange();
                    return prices;
                }
            }
        }
        return prices;
    }
}
