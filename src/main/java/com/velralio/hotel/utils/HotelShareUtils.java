package com.velralio.hotel.utils;

import com.velralio.hotel.entity.HotelShareInfoEntity;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.entity.Share.ShareUrlText;

/**
 * 分享模版: share channel n (0 微信好友, 1 朋友圈, 2 短信, 3 QQ, 4 微博 ...) uses the template stored
 * under the key n + 1.
 */
public class HotelShareUtils {

    public static HotelShareInfoEntity getTemplate(HotelResponseShareInfo shareInfo, int channel) {
        if (shareInfo == null || shareInfo.getShareTemplates() == null || channel < 0) {
            return null;
        }
        return shareInfo.getShareTemplates().get(String.valueOf(channel + 1));
    }

    /** the link share of a channel, null without its template; the description only when withDesc */
    public static ShareUrlText getShareUrlText(HotelResponseShareInfo shareInfo, int channel, Object extra,
            boolean withDesc) {
        HotelShareInfoEntity template = getTemplate(shareInfo, channel);
        if (template == null || HotelUtils.isEmptyValue(template.link)) {
            return null;
        }
        ShareUrlText text = new ShareUrlText();
        text.title = template.title == null ? "" : template.title;
        text.link = template.link;
        text.imgUrl = template.imgUrl;
        if (withDesc && template.desc != null) {
            text.desc = template.desc;
        }
        return text;
    }

    /** the text share of a channel (description and link), "" without its template */
    public static String getChannelShareText(HotelResponseShareInfo shareInfo, int channel) {
        HotelShareInfoEntity template = getTemplate(shareInfo, channel);
        if (template == null) {
            return "";
        }
        String desc = template.desc == null ? "" : template.desc;
        return HotelUtils.isEmptyValue(template.link) ? desc : desc + template.link;
    }
}
