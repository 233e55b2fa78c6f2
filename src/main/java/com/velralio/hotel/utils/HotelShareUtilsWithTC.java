package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Intent;

import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.entity.Share.ShareUrlText;

/**
 * Sharing inside the partner framework: the first template's title and link go to the system's
 * share sheet. isShared tells the page that a share was handed on.
 */
public class HotelShareUtilsWithTC {
    private boolean fromPromotion;
    private boolean shared;

    public void setFromPromotion(boolean fromPromotion) {
        this.fromPromotion = fromPromotion;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void share(Activity activity, HotelResponseShareInfo shareInfo) {
        ShareUrlText text = HotelShareUtils.getShareUrlText(shareInfo, 0, null, true);
        if (activity == null || text == null) {
            return;
        }
        String content = text.title + (text.desc.length() > 0 ? "\n" + text.desc : "") + "\n" + text.link;
        if (fromPromotion) {
            content = content + "&of=1302117";
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, null));
        shared = true;
    }
}
