/*
 * Extends BaseResponse with one page of hotel favourites for a city, a total count and a paging
 * flag object. hasMore answers whether more favourites remain by asking that flag.
 */
package com.velralio.myelong.entity.response;

import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.myelong.entity.others.HotelCollection;
import com.velralio.myelong.entity.others.MoreCityFavoritesFlag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GetCityFavoritesResp extends BaseResponse {

    public MoreCityFavoritesFlag queryFlag;
    public int totalCount;
    public List<HotelCollection> favoriteInfos;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否还有更多收藏的标识
     */
    public boolean hasMore() {
        // A patch from PatchProxy that supports this method supplies the answer; otherwise the
        // flag check below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28833, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // A missing queryFlag counts as no more pages, so a null flag returns false instead of
            // throwing.
            return this.queryFlag != null && this.queryFlag.hasMore();
        }
    }
}
