/*
 * Callbacks a detail page implements so its row views can report user actions upward. They cover
 * favourites, scrolling, room and product taps, booking, date, guest and tax-display changes,
 * filter edits, and opening other screens.
 */
package com.velralio.globalhotel.activity.fragment.inter;

import android.view.View;

import com.velralio.globalhotel.entity.GlobalHotelDetailToOrderEntity;
import com.velralio.globalhotel.entity.GlobalHotelListToDetailInfo;
import com.velralio.globalhotel.entity.IHotelProduct;
import com.velralio.globalhotel.entity.ProductFilterItem;
import com.velralio.globalhotel.entity.item.hoteldetail.HotelDetailMotherRoomItem;
import com.velralio.globalhotel.entity.item.hoteldetail.HotelDetailMotherRoomMoreItem;
import com.velralio.globalhotel.entity.response.IHotelDetailV2Result;
import com.velralio.globalhotel.entity.response.IHotelListV2Result;

import java.util.List;

/**
 * 国际酒店详情页各行(item view)回调详情页的操作。
 */
public interface IGlobalHotelRestructDetail {

    void collectClick();

    void scrollToRoom();

    void onMotherRoomClick(HotelDetailMotherRoomItem item);

    void onMotherRoomDetailClick(HotelDetailMotherRoomItem item);

    void onMotherRoomMoreClick(HotelDetailMotherRoomMoreItem item);

    /**
     * toOrderEntity is the object the fill-in screen later reads for hotel, product, dates and
     * room person.
     */
    void onBookClick(GlobalHotelDetailToOrderEntity toOrderEntity);

    void onProductClick(IHotelProduct hotelProduct, boolean showRoomDetailHeaderPic);

    void onRoomProductUnfold(IHotelDetailV2Result.RoomProduct product);

    /**
     * v is the tapped view, and isCheckIn tells which of the two dates it shows.
     */
    void checkInOutDateClick(View v, boolean isCheckIn);

    void memberPersionClick(View v);

    void switchTaxPriceClick(View v);

    /** isSelected: 该筛选项当前已选中，再点即取消 */
    void onFilterItemClick(ProductFilterItem item, boolean isSelected);

    /**
     * Filters are removed here by position, while onFilterItemClick passes the item itself.
     */
    void removeSelectedFilter(int position);

    void clearSelectedFilters();

    void showHotelSummary(int index);

    void openHotelDetail(GlobalHotelListToDetailInfo info);

    void showAroundHotels(List<IHotelListV2Result.IHotelInfo4List> items);

    void showNearby();

    void showFilter();

    void showAllRooms();

    void onBuildStart();

    void onBuildEnd();

    void onRankClick(IHotelDetailV2Result.HotelDetailRank hotelDetailRank);

    void onMapClick();

    void onCommentClick();

    void onPictureClick(int index);

    void openHotel(String hotelId);

    void scrollToMotherRoom(int groupIndex);
}
