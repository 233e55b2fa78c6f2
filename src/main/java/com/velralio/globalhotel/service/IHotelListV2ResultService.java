/*
 * Holds one hotel-list response set through setHotelListResult, plus an activity result, and
 * derives view data from it: a region title with count, the hotel list, quick filters marked
 * selected from the request, the asynchronous price settings and the hotels still waiting for a
 * refresh. Several methods change the held response in place (filter selection, refreshStatus
 * reset, debug search ids), so any later reader of the same object sees those changes. A separate
 * filterName field is filled by a recursive search over filter data and keeps its value when a
 * search finds nothing, so it is cleared with resetFilterName between searches.
 */
package com.velralio.globalhotel.service;

import android.text.TextUtils;

import com.velralio.globalhotel.debug.GlobalDebugHelper;
import com.velralio.globalhotel.entity.request.AsyncRefreshHotelListRequest;
import com.velralio.globalhotel.entity.request.IHotelListV2Req;
import com.velralio.globalhotel.entity.response.HotelListActivityResult;
import com.velralio.globalhotel.entity.response.HotelListFilterResponse;
import com.velralio.globalhotel.entity.response.IHotelListV2Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class IHotelListV2ResultService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setHotelListResult is called; the public readers check for null and fall back to
     * 0, -1, false, an empty string, an empty list or null.
     */
    private IHotelListV2Result hotelListResult;
    private HotelListActivityResult activityResult;

    public void setActivityResult(HotelListActivityResult activityResult) {
        this.activityResult = activityResult;
    }

    public HotelListActivityResult getActivityResult(){
        return activityResult;
    }

    /**
     * A negative hotelTotalCount is clamped to 0, e.g. -1 gives 0 while 25 stays 25.
     */
    public int getHotelTotalCount() {
        if (hotelListResult == null)
            return 0;
        return hotelListResult.hotelTotalCount < 0 ? 0 : hotelListResult.hotelTotalCount;
    }

    /**
     * Yields the Chinese region name followed by the clamped count, e.g. name N with count 25
     * gives "N(25)"; without a region name it yields an empty string even when the count is known.
     */
    public String getRegionTitleWithCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13357, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (hotelListResult == null)
            return "";
        int totalCount = hotelListResult.hotelTotalCount < 0 ? 0 : hotelListResult.hotelTotalCount;
        if (hotelListResult.regionInfo != null && hotelListResult.regionInfo.regionNameCn != null)
            return hotelListResult.regionInfo.regionNameCn + "(" + totalCount + ")";
        else
            return "";
    }

    /**
     * Returns the held list itself, so a caller's edits change the response; only the fallback is
     * a new empty list.
     */
    public List<IHotelListV2Result.IHotelInfo4List> getHotelInfos() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13358, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<IHotelListV2Result.IHotelInfo4List>) proxyResult.result;
        } else if (hotelListResult != null && hotelListResult.hotelInfos != null)
            return hotelListResult.hotelInfos;
        else
            return new ArrayList<>();
    }

    public IHotelListV2Result getHotelListResult() {
        return hotelListResult;
    }

    public void setHotelListResult(IHotelListV2Result hotelListResult) {
        this.hotelListResult = hotelListResult;
    }

    /**
     * -1 marks that no response is set, distinct from a response that reports 0 pages.
     */
    public int getTotalPageCount() {
        if (hotelListResult == null)
            return -1;
        return hotelListResult.totalPageCount;
    }

    /**
     * Only the first hotel is inspected: a non-empty distance string there is taken to mean the
     * list carries distances.
     */
    public boolean hasDistance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13362, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (hotelListResult != null && hotelListResult.hotelInfos != null && hotelListResult.hotelInfos.size() != 0 && hotelListResult.hotelInfos.get(0) != null) {
            return !TextUtils.isEmpty(hotelListResult.hotelInfos.get(0).distance);
        } else {
            return false;
        }
    }

    /**
     * Flags quick filters of the held response as selected according to the request and returns
     * that same list, or null rather than an empty list when there are none. searchModel is
     * dereferenced without a check once a response with filters is set.
     */
    public List<IHotelListV2Result.IHotelListQuickFilter> getQuickFilters(IHotelListV2Req searchModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                searchModel}, this, changeQuickRedirect, false, 13363, new Class[]{IHotelListV2Req.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<IHotelListV2Result.IHotelListQuickFilter>) proxyResult.result;
        } else if (hotelListResult == null || hotelListResult.quickFilters == null || hotelListResult.quickFilters.size() == 0)
            return null;

        if (searchModel.hotelFacilities != null) {
            // The probe filter (type 14, dataId 5) is only used for contains and indexOf, which
            // rely on IHotelListQuickFilter's equals; the matching element already in the list is
            // the one flagged, not the probe.
            IHotelListV2Result.IHotelListQuickFilter quickFilter = new IHotelListV2Result.IHotelListQuickFilter();
            quickFilter.type = 14;
            quickFilter.dataId = 5;
            quickFilter.enable = 1;
            quickFilter.content = "机场接送";
            quickFilter.isSelected = true;
            if (searchModel.hotelFacilities.contains(quickFilter.dataId)) {
                if (hotelListResult.quickFilters.contains(quickFilter)) {
                    int index = hotelListResult.quickFilters.indexOf(quickFilter);
                    hotelListResult.quickFilters.get(index).isSelected = true;
                }
            }
        }
        // A poi id of 0 never selects a filter, even though the lookup runs before that check.
        if (searchModel.poiInfo != null) {
            IHotelListV2Result.IHotelListQuickFilter quickFilter = findQuickFilter(searchModel.poiInfo.id);
            if (searchModel.poiInfo.id != 0 && quickFilter != null)
                quickFilter.isSelected = true;
        }
        return hotelListResult.quickFilters;
    }

    /**
     * Returns the first filter with type 56 and a dataId equal to poiId, or null. quickFilters is
     * read without a null check, so callers first make sure it is non-null, as getQuickFilters
     * does.
     */
    private IHotelListV2Result.IHotelListQuickFilter findQuickFilter(int poiId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(poiId)}, this, changeQuickRedirect, false, 13364, new Class[]{Integer.TYPE}, IHotelListV2Result.IHotelListQuickFilter.class);
        if (proxyResult.isSupported) {
            return (IHotelListV2Result.IHotelListQuickFilter) proxyResult.result;
        }

        for (IHotelListV2Result.IHotelListQuickFilter quickFilter : hotelListResult.quickFilters) {
            if (quickFilter.type == 56 && quickFilter.dataId == poiId)
                return quickFilter;
        }
        return null;
    }

    /**
     * Needs both a non-zero enableAsyncPrice and at least one hotel; the timeout, step and
     * refresh-list getters below all defer to this check.
     */
    public boolean isAsyncPriceEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13365, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return hotelListResult != null && hotelListResult.enableAsyncPrice != 0 && hotelListResult.hotelInfos != null && hotelListResult.hotelInfos.size() != 0;
        }
    }

    /**
     * Sets the refreshStatus of each non-null hotel back to 0, so a following getAsyncRefreshList
     * finds no hotel to send until some status is set to 1 again.
     */
    public void resetRefreshStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13366, new Class[0], Void.TYPE).isSupported)
            return;
        if (hotelListResult == null || hotelListResult.hotelInfos == null || hotelListResult.hotelInfos.size() == 0)
            return;
        for (IHotelListV2Result.IHotelInfo4List item : hotelListResult.hotelInfos) {
            if (item == null || item.refreshStatus == 0) continue;
            item.refreshStatus = 0;
        }
    }

    public void addSearchIdInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13367, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (!GlobalDebugHelper.isDebugMode) return;

        if (hotelListResult == null || hotelListResult.hotelInfos == null || hotelListResult.hotelInfos.size() == 0)
            return;
        for (IHotelListV2Result.IHotelInfo4List item : hotelListResult.hotelInfos) {
            if (item == null) continue;
            // A fresh list is built on each call, so repeated calls leave exactly one searchId
            // entry per hotel. The method returns early unless GlobalDebugHelper.isDebugMode is true.
            item.searchIdInfo_tmp = new ArrayList<>();
            item.searchIdInfo_tmp.add("searchId:" + hotelListResult.searchId);
        }
    }

    /**
     * Returns 0 when asynchronous prices are off, which cannot be told apart from a configured
     * timeout of 0.
     */
    public int getAsyncReqTimeOut() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13368, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            if (!isAsyncPriceEnabled())
                return 0;
            return hotelListResult.asyncReqTimeOut;
        }
    }

    /**
     * Returns null when asynchronous prices are off; otherwise the response's own list, which may
     * itself be null.
     */
    public List<Integer> getAsyncReqStep() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13369, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<Integer>) proxyResult.result;
        } else {
            if (!isAsyncPriceEnabled())
                return null;
            return hotelListResult.asyncReqStep;
        }
    }

    /**
     * 需要刷新的数据
     */
    public List<AsyncRefreshHotelListRequest.HotelListAsyncRefresh> getAsyncRefreshList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13370, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<AsyncRefreshHotelListRequest.HotelListAsyncRefresh>) proxyResult.result;
        } else {
            if (!isAsyncPriceEnabled())
                return null;
            if (hotelListResult == null || hotelListResult.hotelInfos == null || hotelListResult.hotelInfos.size() == 0)
                return null;
            ArrayList<AsyncRefreshHotelListRequest.HotelListAsyncRefresh> result = new ArrayList<>();
            for (IHotelListV2Result.IHotelInfo4List item : hotelListResult.hotelInfos) {
                if (item == null) continue;
                // Only hotels with refreshStatus 1 are collected; e.g. statuses 1, 0, 1 yield two
                // entries, each carrying hotelId and listToDetailJsonStr as sourceId. Other
                // non-zero statuses are skipped here but still cleared by resetRefreshStatus.
                if (item.refreshStatus != 1) continue;
                AsyncRefreshHotelListRequest.HotelListAsyncRefresh temp = new AsyncRefreshHotelListRequest.HotelListAsyncRefresh();
                temp.hotelId = item.hotelId;
                temp.sourceId = item.listToDetailJsonStr;
                result.add(temp);
            }
            return result;
        }
    }

    /**
     * Looks up form.keyId among the second-level items of filterData and copies form's fields into
     * a new item titled with the found itemName. If several items match, the last one's name wins;
     * if none matches, the new empty item is returned instead of form, while missing filter data
     * returns form itself.
     */
    public HotelListActivityResult.RecommendLocationItem resolveRecommendLocation(HotelListActivityResult.RecommendLocationItem form, HotelListFilterResponse filterData) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{form, filterData}, this, changeQuickRedirect, false, 13372, new Class[]{HotelListActivityResult.RecommendLocationItem.class, HotelListFilterResponse.class}, HotelListActivityResult.RecommendLocationItem.class);
        if (proxyResult.isSupported) {
            return (HotelListActivityResult.RecommendLocationItem) proxyResult.result;
        } else {
            if (filterData == null || filterData.filterInfo == null || filterData.filterInfo.size() == 0)
                return form;

            HotelListActivityResult.RecommendLocationItem locationItem = new HotelListActivityResult.RecommendLocationItem();

            for (HotelListFilterResponse.FilterData filterDataItem : filterData.filterInfo) {
                for (HotelListFilterResponse.FilterData filterDataListItem : filterDataItem.listFilterInfo) {
                    if (filterDataListItem.getDataId() == form.keyId) {
                        locationItem.title = filterDataListItem.itemName;
                        locationItem.keyId = form.keyId;
                        locationItem.desc = form.desc;
                        locationItem.isSelected = form.isSelected;
                        locationItem.poiTypeId = form.poiTypeId;
                    }
                }
            }
            return locationItem;
        }
    }

    /**
     * Holds the name found by the latest successful selectFilterName; starts as, and is reset to,
     * an empty string.
     */
    private String filterName = "";

    /**
     * Walks filterData depth-first, recursing into items whose hasList is set and comparing the
     * ids of the others with selectedId, so an item with hasList set is never compared itself. The
     * last match overwrites filterName, and with no match filterName keeps its earlier value, so
     * resetFilterName is called before a fresh search.
     */
    public void selectFilterName(int selectedId, ArrayList<HotelListFilterResponse.FilterData> filterData) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedId), filterData}, this, changeQuickRedirect, false, 13373, new Class[]{Integer.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        for (HotelListFilterResponse.FilterData item : filterData) {
            if (item.hasList) {
                selectFilterName(selectedId, item.listFilterInfo);
            } else if (item.getDataId() == selectedId) {
                filterName = item.itemName;
            }
        }
    }

    public void resetFilterName() {
        this.filterName = "";
    }

    public String getFilterName() {
        return this.filterName;
    }
}
