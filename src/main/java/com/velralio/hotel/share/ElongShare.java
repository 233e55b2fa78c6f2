package com.velralio.hotel.share;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.Share.ShareUrlText;

/**
 * 酒店分享
 */
public class ElongShare {

    /** hands the content of one share channel to the share page */
    public interface ShareListener {
        String getShareContent(int channel);
    }

    /** the hotel's own share: its name, address and id */
    public static ShareUrlText buildHotelShareText(HotelDetailsResponse hotelDetails) {
        ShareUrlText text = new ShareUrlText();
        if (hotelDetails == null) {
            return text;
        }
        text.title = hotelDetails.getHotelName() == null ? "" : hotelDetails.getHotelName();
        text.desc = hotelDetails.getAddress() == null ? "" : hotelDetails.getAddress();
        text.hotelId = hotelDetails.getHotelId();
        text.drawbaleId = R.drawable.ih_shared_icon;
        return text;
    }
}
