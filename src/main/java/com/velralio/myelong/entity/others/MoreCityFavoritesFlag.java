/*
 * Holds four flags saying whether there are domestic or international hotel orders, long-stay
 * favourites or short-rent favourites in more than one city; hasMore combines them into one
 * answer.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoreCityFavoritesFlag implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    /**
     * 是否有国内酒店的多城市订单
     */
    public boolean hasMoreHotelFavoritesOrderFlag;

    /**
     * 是否有国际酒店的多城市订单
     */
    public boolean hasMoreGlobalHotelFavoritesOrderFlag;

    /**
     * 是否有多城收藏的长租
     */
    public boolean hasMoreLongStayFavoritesFlag;

    /**
     * 是否有多城收藏的短租
     */
    public boolean hasMoreShortRentFavoritesFlag;

    /**
     * 是否有多城市订单/收藏
     */
    public boolean hasMore() {
        // True if any of the four flags is set; with all four false, as on a freshly built
        // instance, it returns false.
        return (hasMoreHotelFavoritesOrderFlag
                || hasMoreGlobalHotelFavoritesOrderFlag
                || hasMoreLongStayFavoritesFlag || hasMoreShortRentFavoritesFlag);
    }
}
