/*
 * A list item of type 82 that carries the star-level recommendations, the star levels already
 * selected, and a callback to run when a star level is clicked.
 */
package com.velralio.globalhotel.entity.hotellist;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.response.HotelListActivityResult;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotelListStarItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemType() {
        return 82;
    }

    public List<HotelListActivityResult.StarRecommend> starRecommends;
    public List<Integer> selectedStarLevels;
    public onClickStarItemInterface onClickStarItemInterface;

    /**
     * The item stores only the callback; the view that shows it passes the clicked star level as
     * an int.
     */
    public interface onClickStarItemInterface {
       void onStarLevelClick(int starLevel);
    }
}
