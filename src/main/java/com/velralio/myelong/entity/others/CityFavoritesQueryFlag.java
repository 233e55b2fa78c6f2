/*
 * Chooses which kinds of city favourites to query, using four boolean flags, one per lodging kind.
 * Each query method first clears all the flags, sets its own subset and returns this, so only the
 * last call counts, and a call can be chained straight off a new instance. If no query method is
 * called, all four flags stay false.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CityFavoritesQueryFlag implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public boolean queryGlobalHotelFavoritesFlag; // 查询国际酒店类型的城市收藏
    public boolean queryHotelFavoritesFlag;// 查询标准酒店类型的城市收藏
    public boolean queryLongStayFavoritesFlag;// 查询长租公寓类型的城市收藏
    public boolean queryShortRentFavoritesFlag;// 查询日租类型的城市收藏

    /**
     * Every query method runs this first, so flags from an earlier choice never carry over.
     */
    private void resetFlags() {
        queryGlobalHotelFavoritesFlag = false;
        queryHotelFavoritesFlag = false;
        queryLongStayFavoritesFlag = false;
        queryShortRentFavoritesFlag = false;
    }

    public CityFavoritesQueryFlag queryAllHotelFlag() {
        // Robust hook: if a loaded patch handles this method, the patch's own object is returned
        // and the flag changes below are skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 28810,
                new Class[] {}, CityFavoritesQueryFlag.class);
        if (result.isSupported) {
            return (CityFavoritesQueryFlag) result.result;
        }
        resetFlags();
        // This choice covers three kinds: standard, long stay and short rent. The global flag
        // stays false, so calling queryGlobalHotelFlag and then this method leaves global false.
        queryHotelFavoritesFlag = true;
        queryLongStayFavoritesFlag = true;
        queryShortRentFavoritesFlag = true;
        return this;
    }

    public CityFavoritesQueryFlag queryHotelFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 28811,
                new Class[] {}, CityFavoritesQueryFlag.class);
        if (result.isSupported) {
            return (CityFavoritesQueryFlag) result.result;
        }
        // Leaves only the standard hotel flag set.
        resetFlags();
        queryHotelFavoritesFlag = true;
        return this;
    }

    public CityFavoritesQueryFlag queryAllMinSuFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 28812,
                new Class[] {}, CityFavoritesQueryFlag.class);
        if (result.isSupported) {
            return (CityFavoritesQueryFlag) result.result;
        }
        // Sets only long stay and short rent, so the standard hotel and global flags stay false.
        resetFlags();
        queryLongStayFavoritesFlag = true;
        queryShortRentFavoritesFlag = true;
        return this;
    }

    public CityFavoritesQueryFlag queryGlobalHotelFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 28813,
                new Class[] {}, CityFavoritesQueryFlag.class);
        if (result.isSupported) {
            return (CityFavoritesQueryFlag) result.result;
        }
        resetFlags();
        // Leaves only the global flag set, so this choice never overlaps with the others.
        queryGlobalHotelFavoritesFlag = true;
        return this;
    }
}
