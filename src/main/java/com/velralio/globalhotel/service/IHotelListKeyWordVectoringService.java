/*
 * Decides whether a search keyword matches a keyword entry configured for a region, using data
 * returned by GlobalHotelRestructUtil.i(context) and parsed by Gson into IHotelListHeadImage.
 * matchKeyword is the only writer of the two fields, and the getters only return what the latest
 * matchKeyword call left there, so callers call matchKeyword first and read the getters
 * afterwards.
 */
package com.velralio.globalhotel.service;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.globalhotel.entity.response.IHotelListHeadImage;
import com.velralio.globalhotel.utils.GlobalHotelRestructUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class IHotelListKeyWordVectoringService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * First element of the matched entry's list; stays null when nothing matched or the matched
     * entry's list is empty.
     */
    private IHotelListHeadImage.LocationKeywordVectoring locationKeywordVectoring;
    private IHotelListHeadImage.RegionKeywordVectoring regionKeywordVectoring;

    /**
     * 判断keyword是否在head image的关键字中，并同时判断该关键字是否属于当前region
     */
    public boolean matchKeyword(String keyword, int regionId, Context context) {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // whole method body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(regionId), context}, this, changeQuickRedirect, false, 13310, new Class[]{String.class, Integer.TYPE, Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // An empty or null keyword, or a regionId of 0, is rejected before the fields are cleared,
        // so in that case both getters still return the previous call's values.
        if (TextUtils.isEmpty(keyword) || regionId == 0) {
            return false;
        }

        // Cleared before parsing so a lookup that finds nothing cannot leave an earlier match
        // visible through the getters.
        locationKeywordVectoring = null;
        regionKeywordVectoring = null;

        // The anonymous TypeToken subclass captures the target type that Gson needs for fromJson.
        Type _type = new TypeToken<IHotelListHeadImage>() {
        }.getType();
        Gson gson = new Gson();

        IHotelListHeadImage result = gson.fromJson(GlobalHotelRestructUtil.i(context),
                _type);
        if (result.IsError || result.keywordVectoringList == null || result.keywordVectoringList.size() == 0) {
            return false;
        }

        // The search stops at the first entry whose regionIds contains regionId and whose keyList
        // has an equal keyWord, so later duplicates are ignored; a match returns true even when
        // its list is empty, and both getters then return null.
        for (IHotelListHeadImage.KeywordVectoring keywordVectoring : result.keywordVectoringList) {
            if (keywordVectoring.regionIds.contains(regionId)) {
                for (IHotelListHeadImage.RegionKeywordVectoring regionKeywordVectoringTmp : keywordVectoring.keyList) {
                    if (regionKeywordVectoringTmp.keyWord.equals(keyword)) {
                        if (regionKeywordVectoringTmp.list.size() > 0) {
                            locationKeywordVectoring = regionKeywordVectoringTmp.list.get(0);
                            regionKeywordVectoring = regionKeywordVectoringTmp;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public IHotelListHeadImage.LocationKeywordVectoring getLocationKeywordVectoring() {
        return locationKeywordVectoring;
    }

    public IHotelListHeadImage.RegionKeywordVectoring getRegionKeywordVectoring() {
        return regionKeywordVectoring;
    }
}
