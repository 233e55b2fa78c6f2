/*
 * Fills the hotel details page header (the name line with star, badge, decoration and brand icons,
 * the ranking label, the review summary, and the address and traffic line) from a
 * HotelDetailsResponseNew, and wires its taps to the map and review screens. bindViews must run
 * first, because every update method reads the view fields it fills. setDetailsData stores the
 * response, reveals the header sections and calls refreshView. refreshView fetches the order
 * parameters from the activity and runs the name, rank, comment and address updates in turn, then
 * reports the decoration type. The response and order parameters are kept in fields and read later
 * by click listeners. showBrandPopup separately turns a content-resource JSON result into a popup
 * chosen by the hotel's brand id.
 */
package com.velralio.hotel.activity.detailsnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelRecomandNewActivity;
import com.velralio.hotel.activity.NewHotelDetailsMapActivity;
import com.velralio.hotel.adapter.HotelWindowRoundAdapter;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.HotelBrandInfo;
import com.velralio.hotel.entity.HotelCommentResponse;
import com.velralio.hotel.entity.HotelDetailPageTag;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.utils.HotelMVTTools;
import com.velralio.hotel.utils.HotelNameLineUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页功能、名字头部
 */
public class DetailsFunctionHeaderName extends HotelDetailsModel {
    /**
     * Fetched from the activity on each refreshView. updateHotelNameLine writes the star into it,
     * and the review click listener passes the same object on to the review screen.
     */
    HotelOrderSubmitParam orderSubmitParam;

    /**
     * Holds the formatted address label; the long-click handler copies this label's text, so the
     * template wording is copied along with the address.
     */
    private TextView addressText = null;
    /**
     * Shows the first non-empty traffic or area text chosen in updateAddressAndTraffic, or is
     * hidden when there is none.
     */
    private TextView distanceText = null;
    LinearLayout nameBackLayout;
    /**
     * Outer ranking row; it is hidden only when the rank list is null or empty.
     */
    LinearLayout renQiLayout;
    TextView renQiText;
    /**
     * Shown instead of recommendLayout when there are no reviews or only bad ones; exactly one of
     * its two message texts is made visible each time.
     */
    LinearLayout noCommentLayout;
    RelativeLayout recommendLayout;
    /**
     * Review block that is tinted by decoration type and gets the click listener opening the
     * review screen.
     */
    LinearLayout headerRecommendLayout = null;
    TextView recommendDescText = null;
    TextView recommendCountText = null;
    /**
     * Message for the case with no reviews at all; noGoodCommentInfoText is the alternative for
     * the case with only bad reviews.
     */
    TextView noCommentInfoText = null;
    TextView noGoodCommentInfoText = null;
    TextView recommendScoreText = null;
    TextView recommendScoreDesText = null;
    /**
     * Divider next to the score, recoloured for decoration types 1 and 2.
     */
    View recommendDivider = null;
    // 位置的
    private RelativeLayout locationLayout = null;

    /**
     * Layout whose measured height getHeaderHeight reports.
     */
    LinearLayout functionBackLayout;

    /**
     * Made visible only in setDetailsData; no other method touches it.
     */
    private RelativeLayout renQiContainerLayout = null;

    /**
     * Only hands the activity, root view and response to the superclass; no views are looked up
     * until bindViews is called.
     */
    public DetailsFunctionHeaderName(HotelDetailsActivityNew c, View v, HotelDetailsResponseNew detailsResponse) {
        super(c, v, detailsResponse);
    }

    /**
     * Looks up every header view in rootView by id. The update methods use most of these fields
     * without null checks, so this must run before setDetailsData or refreshView.
     */
    public void bindViews(boolean f) {
        functionBackLayout = rootView.findViewById(R.id.hotel_details_header_function_back);
        nameBackLayout = rootView.findViewById(R.id.hotel_details_name_back);
        renQiText = rootView.findViewById(R.id.hotel_details_top_ren_qi);
        renQiLayout = rootView.findViewById(R.id.hotel_details_top_ren_qi_back);
        headerRecommendLayout = rootView.findViewById(R.id.hotel_details_header_recommend_back);
        noCommentLayout = rootView.findViewById(R.id.hotel_detail_nocommend_to_commend_layout);
        recommendLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_details_recommend_back);
        recommendDescText = rootView.findViewById(R.id.hotel_details_recommend_desc);
        recommendCountText = rootView.findViewById(R.id.hotel_details_recommend_count);
        noCommentInfoText = rootView.findViewById(R.id.hotel_detail_nocommend_to_commend_info);
        noGoodCommentInfoText = rootView.findViewById(R.id.hotel_detail_nogoodcommend_to_commend_info);
        recommendScoreText = rootView.findViewById(R.id.hotel_details_recommend_score);
        recommendScoreDesText = rootView.findViewById(R.id.hotel_details_recommend_score_des);
        recommendDivider = rootView.findViewById(R.id.hotel_details_recommend_sp_1);
        addressText = rootView.findViewById(R.id.hotel_detail_address);
        distanceText = rootView.findViewById(R.id.hotel_details_hotel_distance);

        locationLayout = rootView.findViewById(R.id.hotel_details_location_back);

        renQiContainerLayout = rootView.findViewById(R.id.hotel_details_ren_qi_back);
    }

    // 地图监听、点击拷贝地址监听
    public void setLocationListeners() {
        // 详情地图页
        if (locationLayout != null) {
            // A tap opens the map screen, then records the click twice: once as a click event and
            // once as an info event, both carrying the hotel id.
            locationLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // No response has been set yet, so there is no hotel id to report and no data
                    // for the map screen.
                    if (hotelDetailsResponse == null)
                        return;

                    openMapActivity();

                    HotelMVTTools.recordClickWithParams("hotelDetailPage", "hotellocation", "hid", hotelDetailsResponse.getId());
                    InfoEvent infoEvent = new InfoEvent();
                    infoEvent.put("hid", hotelDetailsResponse.getId());
                    MVTTools.recordInfoEvent("hotelDetailPage", "hotellocation", infoEvent);

                }
            });

            // 长按复制酒店地址
            locationLayout.setOnLongClickListener(new View.OnLongClickListener() {

                // The suppression covers android.text.ClipboardManager, whose setText is
                // deprecated.
                @SuppressWarnings("deprecation")
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clip = (ClipboardManager) detailsActivity.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                    // Copies the label as displayed, i.e. the address after it was placed into the
                    // ih_hotel_address template.
                    clip.setText(addressText.getText().toString()); // 复制
                    ToastUtil.showAtBottom(detailsActivity, "酒店地址已复制的剪贴板");
                    // Returning true consumes the long press, so the view does not also run its
                    // tap handler and open the map.
                    return true;
                }
            });
        }
    }

    /**
     * Returns the function layout's measured height minus a fixed 35dp dimension, or 0 when the
     * layout is missing or measures to nothing. Example: 300px measured, 35dp resolving to 105px
     * at 3x density, gives 195px. A positive height smaller than the dimension comes out negative.
     */
    public float getHeaderHeight() {
        float height = 0;
        if (functionBackLayout != null) {
            height = functionBackLayout.getMeasuredHeight();
            if (height <= 0) {
                // A spec of 0 means UNSPECIFIED with size 0, so the layout measures to its natural
                // content size when it has not been laid out yet.
                functionBackLayout.measure(0, 0);
                height = functionBackLayout.getMeasuredHeight();
            }
        }
        // 高度大于0时减去固定的间距
        if (height > 0) {
            height = height - detailsActivity.getResources().getDimension(R.dimen.ih_dimens_35_dp);
        }
        return height;
    }

    /**
     * Stops silently when either the response or the activity's order parameters are missing, so
     * nothing in the header changes until both exist. The updates then run in a fixed order, with
     * the decoration report last.
     */
    public void refreshView() {
        if (hotelDetailsResponse == null)
            return;
        // Cached in the field because updateHotelNameLine writes the star into it and the review
        // click listener later sends this object to the review screen.
        orderSubmitParam = detailsActivity.getOrderParam();
        if (orderSubmitParam == null)
            return;

        updateHotelNameLine();

        updateRankInfo();

        updateCommentInfo();

        updateAddressAndTraffic();

        reportDecorateType();
    }

    /**
     * A decoration type of 0 sends nothing. Any other value is wrapped as {"hotelSkin": type}
     * under the "etinf" key of a page-show info event. This is sent again on every refreshView.
     */
    private void reportDecorateType() {
        // 上报酒店装修类型
        final int decorateType = hotelDetailsResponse.getDecorateType();
        if (decorateType != 0) {
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hotelSkin", decorateType);
            infoEvent.put("etinf", jsonObject);
            MVTTools.recordInfoEvent("hotelDetailPage", "hoteldetailpageshow", infoEvent);
        }
    }

    /**
     * 更新酒店名字行的数据
     */
    private void updateHotelNameLine() {
        // The fixed label is used whenever star is 2 or lower; above 2 the response's star
        // description replaces it. Example: star 4 shows getStarDes(), star 2 keeps the fixed
        // label.
        String starName = "经济型";
        int starid = hotelDetailsResponse.getStar();
        // Copies the star level into the order parameters that the review screen later receives.
        orderSubmitParam.star = starid;
        if (starid > 2) {
            starName = hotelDetailsResponse.getStarDes();
        }
        String name = hotelDetailsResponse.getName();
        // Leaves room for four 12dp margins. Example: a 1080px screen with 12dp equal to 36px
        // gives 1080 - 144 = 936px available for the name line.
        int temp = (int) (detailsActivity.getResources().getDimension(R.dimen.dimens_12_dp) * 4);
        int nameLayoutWidth = HotelUtils.getScreenWidth() - temp;

        HotelNameLineUtils hotelNameLineUtils = new HotelNameLineUtils(detailsActivity);
        // 控制星级背景
        if (starName != null) {
            // Because starName starts non-null, the hidden-label branch below is reached only when
            // getStarDes returns null.
            hotelNameLineUtils.setStarLabel(true, starName);

        } else {
            hotelNameLineUtils.setStarLabel(false, "");
        }
        // 控制奖章显示图片
        if (hotelDetailsResponse.getHotelBadge() == 5) {
            hotelNameLineUtils.setBadgeIcon(true, R.drawable.ih_icon_silver_hotel_rank);
        } else if (hotelDetailsResponse.getHotelBadge() == 6) {
            hotelNameLineUtils.setBadgeIcon(true, R.drawable.ih_icon_gold_hotel_rank);
        } else if (hotelDetailsResponse.getHotelBadge() == 7) {
            hotelNameLineUtils.setBadgeIcon(true, R.drawable.ih_icon_special_hotel_rank);
        } else {
            hotelNameLineUtils.setBadgeIcon(false, R.drawable.ih_icon_silver_hotel_rank);
        }

        // 控制铂金PLUS 标签显示图片
        final int decorateType = hotelDetailsResponse.getDecorateType();
        // Types 1, 2 and 4 each select a drawable. Any other non-zero type, such as 3, makes no
        // setDecorateIcon call at all; only type 0 hides the icon explicitly.
        if (decorateType != 0) {
            if (decorateType == 1) {
                // 铂金PLUS 标签显示图片
                hotelNameLineUtils.setDecorateIcon(true, R.drawable.ih_platinum_fitment_icon);
            } else if (decorateType == 2) {
                // 紫金 标签显示图片
                hotelNameLineUtils.setDecorateIcon(true, R.drawable.ih_violet_gold_grade_icon);
            } else if (decorateType == 4) {
                // OYU Plus
                hotelNameLineUtils.setDecorateIcon(true, R.drawable.ih_violet_oyu_icon);
            }
        } else {
            hotelNameLineUtils.setDecorateIcon(false, R.drawable.ih_platinum_fitment_icon);
        }


        // Only brand ids 39862 and 39981 get an icon. The same two ids choose the popup drawable
        // in showBrandPopup. Other ids with brand info present make no setBrandIcon call.
        HotelBrandInfo brandInfo = hotelDetailsResponse.getHotelBrandInfo();
        if (brandInfo != null) {
            // 品牌图标
            if (brandInfo.getBrandId() == 39862) {
                hotelNameLineUtils.setBrandIcon(true, R.drawable.ih_hotel_detail_q_1);
            } else if (brandInfo.getBrandId() == 39981) {
                hotelNameLineUtils.setBrandIcon(true, R.drawable.ih_hotel_detail_q_2);
            }
        } else {
            hotelNameLineUtils.setBrandIcon(false, R.drawable.ih_hotel_detail_q_1);
        }

        // Text style must be set before showNameLine, which builds the line from these settings.
        hotelNameLineUtils.setTextSize(20);
        hotelNameLineUtils.setTextColor(Color.parseColor("#333333"));

        hotelNameLineUtils.setBold(true);
        // 添加信息到头部
        hotelNameLineUtils.showNameLine(nameBackLayout, nameLayoutWidth, name, false);
    }

    /**
     * Opens the map screen for result with request code 25. The full-or-unsigned flag is 2 for an
     * unsigned request; otherwise it is the activity's room availability state.
     */
    private void openMapActivity() {
        int fullOrUnsign;

        HotelInfoRequestParam param = detailsActivity.getRequestParam();
        if (param != null && param.IsUnsigned) {
            fullOrUnsign = 2;
        } else {
            fullOrUnsign = detailsActivity.getRoomAvailabilityState();
        }
        Intent intent = new Intent(detailsActivity, NewHotelDetailsMapActivity.class);
        // The map screen receives the details without room groups, the area info and the
        // search-by-location flag, plus isFromWhere set to 1.
        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", HotelUtilsDetailsTrans.toDetailsWithoutRoomGroup(detailsActivity.getDetailsResponse()));
        intent.putExtra("hotelfilterinfo_area", detailsActivity.getAreaChildInfo());
        intent.putExtra("isSearchByMyLocation", detailsActivity.isSearchByMyLocation());

        intent.putExtra("hotelFullOrUnsign", fullOrUnsign);
        intent.putExtra("isFromWhere", 1);
        detailsActivity.startActivityForResult(intent, 25);
        // Passing 0 for both animations turns off the transition animation for this screen change.
        detailsActivity.overridePendingTransition(0, 0);
    }

    /**
     * 更新地址和交通信息的域
     */
    public void updateAddressAndTraffic() {
        // Guards only the response and root view; addressText and distanceText must already be
        // bound.
        if (hotelDetailsResponse == null || rootView == null)
            return;
        String address = hotelDetailsResponse.getAddress();
        // The raw address is inserted into the ih_hotel_address string template with
        // String.format.
        addressText.setText(String.format(detailsActivity.getString(R.string.ih_hotel_address), address));

        // 交通info
        distanceText.setVisibility(View.VISIBLE);
        // Picks the first non-empty source in this order: area-near text, the activity's traffic
        // info, the response's traffic info, distance area, area business. Example: if only the
        // activity's and the response's traffic texts are set, the activity's text wins.
        if (StringUtils.isNotEmpty(detailsActivity.getIsShowAreaNear())) {
            distanceText.setText(detailsActivity.getIsShowAreaNear());
        } else if (StringUtils.isNotEmpty(detailsActivity.getTrafficInfo())) {
            distanceText.setText(detailsActivity.getTrafficInfo());
        } else if (StringUtils.isNotEmpty(hotelDetailsResponse.getTrafficInfo())) {
            distanceText.setText(hotelDetailsResponse.getTrafficInfo());
        } else if (StringUtils.isNotEmpty(detailsActivity.getDistanceArea())) {
            distanceText.setText(detailsActivity.getDistanceArea());
        } else if (StringUtils.isNotEmpty(detailsActivity.getAreaBusiness())) {
            distanceText.setText(detailsActivity.getAreaBusiness());
        } else {
            // The view is made visible before the branches above. This branch hides it when there
            // is no text to show.
            distanceText.setVisibility(View.GONE);
        }
    }

    //更新人气榜信息
    public void updateRankInfo() {
        // Shows the name of the first ranking entry that has a non-empty name. If the list has
        // entries but none has a name, the row's visibility is left as it was. Relies on
        // refreshView having checked that the response is non-null.
        List<RankingListInfo> rankingListInfos = hotelDetailsResponse.getRankList();
        if (rankingListInfos != null && rankingListInfos.size() > 0) {
            RankingListInfo rankingListInfo;
            for (int i = 0; i < rankingListInfos.size(); i++) {
                rankingListInfo = rankingListInfos.get(i);
                if (rankingListInfo != null) {
                    if (StringUtils.isNotEmpty(rankingListInfo.getName())) {
                        renQiText.setVisibility(View.VISIBLE);
                        renQiLayout.setVisibility(View.VISIBLE);
                        renQiText.setText(rankingListInfo.getName());
                        // Stops at the first match. Example: [null, name "", name "A", name "B"]
                        // shows "A".
                        break;
                    }
                }
            }
        } else {
            //最外层布局
            renQiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses one of three states. With no comment object, or good and bad counts both below 1, it
     * shows the no-reviews message. With at least one good review it shows the score, tint and
     * tags. With only bad reviews it shows the no-good-reviews message. A tap listener opening the
     * review screen is added whenever either count is at least 1.
     */
    public void updateCommentInfo() {
        if (hotelDetailsResponse.getComment() == null) {
            noCommentLayout.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
            noCommentInfoText.setVisibility(View.VISIBLE);
            noGoodCommentInfoText.setVisibility(View.GONE);
        } else {
            HotelCommentResponse comment = hotelDetailsResponse.getComment();
            int totalCount = comment.getTotalCount();
            int goodCount = comment.getGoodCommentCount();
            int badCount = comment.getBadCommentCount();
            // Counts below 1, including negative ones, are treated as no reviews.
            if (goodCount < 1 && badCount < 1) {
                recommendLayout.setVisibility(View.GONE);
                noCommentLayout.setVisibility(View.VISIBLE);
                noCommentInfoText.setVisibility(View.VISIBLE);
                noGoodCommentInfoText.setVisibility(View.GONE);
            } else {
                if (goodCount >= 1) {
                    recommendLayout.setVisibility(View.VISIBLE);
                    noCommentLayout.setVisibility(View.GONE);
                    // The label shows the overall total, even though this branch was chosen by the
                    // good count.
                    recommendCountText.setText(totalCount + "条点评");
                    String commentScore = comment.getCommentScore() + "";
                    // An invalid score leaves the whole method, so the tinting, tags and the tap
                    // listener added at the end are all skipped for this refresh.
                    if (!HotelUtils.isValidScore(commentScore))
                        return;
                    // 评分
                    recommendScoreText.setText(commentScore);
                    recommendScoreDesText.setText(comment.getCommentDes());
                    final int decorateType = hotelDetailsResponse.getDecorateType();
                    // Only types 1 and 2 restyle the block; other values leave its current
                    // background and colours unchanged.
                    if (decorateType == 1) {
                        // 点评区背景
                        headerRecommendLayout.setBackground(detailsActivity.getResources().getDrawable(R.drawable.ih_bg_f3f5f9_20px));

                        recommendScoreText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                        recommendScoreDesText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                        recommendDivider.setBackgroundColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                    } else if (decorateType == 2) {
                        headerRecommendLayout.setBackground(detailsActivity.getResources().getDrawable(R.drawable.ih_bg_f6f4fa_20px));
                        recommendScoreText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                        recommendScoreDesText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                        recommendDivider.setBackgroundColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                    }
                    if (StringUtils.isNotEmpty(hotelDetailsResponse.getHighRate())) {
                        recommendDescText.setVisibility(View.VISIBLE);
                        recommendDescText.setText(hotelDetailsResponse.getHighRate());
                    } else {
                        recommendDescText.setVisibility(View.GONE);
                    }

                    List<HotelDetailPageTag> m_hotelDetailPageTags = comment.getHotelDetailPageTags();
                    // With tags, the tag block replaces the good-content block and the no-tags tip
                    // is hidden.
                    if (m_hotelDetailPageTags != null && m_hotelDetailPageTags.size() > 0) {
                        rootView.findViewById(R.id.hotel_details_recommend_good_content_back).setVisibility(View.GONE);
                        rootView.findViewById(R.id.hotel_details_recommend_tags_back).setVisibility(View.VISIBLE);

                        recommendLayout.setVisibility(View.VISIBLE);
                        TextView notTagsTipsText = (TextView) rootView.findViewById(R.id.hotel_details_notags_tips);
                        if (notTagsTipsText != null) {
                            notTagsTipsText.setVisibility(View.GONE);
                        }

                        LinearLayout tag1layout = (LinearLayout) rootView.findViewById(R.id.hotel_details_recommend_tag_1_back);
                        TextView tag1Text = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_1);
                        TextView tag1CountText = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_1_count);
                        LinearLayout tag2layout = (LinearLayout) rootView.findViewById(R.id.hotel_details_recommend_tag_2_back);
                        TextView tag2Text = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_2);
                        TextView tag2CountText = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_2_count);
                        LinearLayout tag3layout = (LinearLayout) rootView.findViewById(R.id.hotel_details_recommend_tag_3_back);
                        TextView tag3Text = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_3);
                        TextView tag3CountText = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_3_count);
                        // Type 1 recolours all three tag texts and counts, and also sets a
                        // background on the third tag only. Type 2 recolours the texts and counts
                        // only.
                        if (decorateType == 1) {
                            tag1Text.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                            tag1CountText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                            tag2Text.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                            tag2CountText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                            tag3Text.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                            tag3CountText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                            tag3layout.setBackground(detailsActivity.getResources().getDrawable(
                                    R.drawable.ih_bg_hotel_details_recommend_tag_platinum_back));
                        } else if (decorateType == 2) {
                            tag1Text.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                            tag1CountText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                            tag2Text.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                            tag2CountText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                            tag3Text.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                            tag3CountText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                        }
                        // One tag shows slot 1, two tags show slots 1 and 2, and three or more
                        // show all three slots; tags beyond the third are not shown.
                        if (m_hotelDetailPageTags.size() >= 1) {
                            if (m_hotelDetailPageTags.size() <= 1) {
                                tag1layout.setVisibility(View.VISIBLE);
                                tag2layout.setVisibility(View.GONE);
                                tag3layout.setVisibility(View.GONE);
                                // An empty tag name leaves the slot visible but keeps whatever
                                // text it had before.
                                if (!TextUtils.isEmpty(m_hotelDetailPageTags.get(0).mainTagName)) {
                                    tag1Text.setText(m_hotelDetailPageTags.get(0).mainTagName);
                                    tag1CountText.setText(m_hotelDetailPageTags.get(0).commentCount + "");
                                }

                            } else if (m_hotelDetailPageTags.size() <= 2) {
                                tag1layout.setVisibility(View.VISIBLE);
                                tag2layout.setVisibility(View.VISIBLE);
                                tag3layout.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(m_hotelDetailPageTags.get(0).mainTagName)) {
                                    tag1Text.setText(m_hotelDetailPageTags.get(0).mainTagName);
                                    tag1CountText.setText(m_hotelDetailPageTags.get(0).commentCount + "");
                                }

                                if (!TextUtils.isEmpty(m_hotelDetailPageTags.get(1).mainTagName)) {
                                    tag2Text.setText(m_hotelDetailPageTags.get(1).mainTagName);
                                    tag2CountText.setText(m_hotelDetailPageTags.get(1).commentCount + "");
                                }

                            } else if (m_hotelDetailPageTags.size() >= 3) {
                                tag1layout.setVisibility(View.VISIBLE);
                                tag2layout.setVisibility(View.VISIBLE);
                                tag3layout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(m_hotelDetailPageTags.get(0).mainTagName)) {
                                    tag1Text.setText(m_hotelDetailPageTags.get(0).mainTagName);
                                    tag1CountText.setText(m_hotelDetailPageTags.get(0).commentCount + "");
                                }
                                if (!TextUtils.isEmpty(m_hotelDetailPageTags.get(1).mainTagName)) {
                                    tag2Text.setText(m_hotelDetailPageTags.get(1).mainTagName);
                                    tag2CountText.setText(m_hotelDetailPageTags.get(1).commentCount + "");
                                }
                                if (!TextUtils.isEmpty(m_hotelDetailPageTags.get(2).mainTagName)) {
                                    tag3Text.setText(m_hotelDetailPageTags.get(2).mainTagName);
                                    tag3CountText.setText(m_hotelDetailPageTags.get(2).commentCount + "");
                                }

                            }
                        }
                    } else {
                        // Without tags, both the good-content and tag blocks are hidden and the
                        // tip shows the default comment, tinted for types 1 and 2.
                        rootView.findViewById(R.id.hotel_details_recommend_good_content_back).setVisibility(View.GONE);
                        rootView.findViewById(R.id.hotel_details_recommend_tags_back).setVisibility(View.GONE);
                        TextView notTagsTipsText = (TextView) rootView.findViewById(R.id.hotel_details_notags_tips);
                        if (notTagsTipsText != null) {
                            notTagsTipsText.setVisibility(View.VISIBLE);
                            String c = comment.getDefaultComment();
                            if (StringUtils.isNotEmpty(c)) {
                                if (decorateType == 1) {
                                    notTagsTipsText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
                                } else if (decorateType == 2) {
                                    notTagsTipsText.setTextColor(detailsActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
                                }
                                notTagsTipsText.setText(c);
                            } else {
                                // Clears the tip so text from an earlier refresh does not remain.
                                notTagsTipsText.setText("");
                            }
                        }
                    }
                } else if (badCount >= 1) {
                    // Only bad reviews: the score block is hidden and the no-good-reviews message
                    // replaces the no-reviews message.
                    recommendLayout.setVisibility(View.GONE);
                    noCommentLayout.setVisibility(View.VISIBLE);
                    noCommentInfoText.setVisibility(View.GONE);
                    noGoodCommentInfoText.setVisibility(View.VISIBLE);
                }
            }

            if (goodCount >= 1 || badCount >= 1) {
                if (headerRecommendLayout != null) {
                    headerRecommendLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // isRapidClick filters out repeated taps so the review screen is not
                            // opened twice.
                            if (detailsActivity == null || detailsActivity.isRapidClick())
                                return;

                            // 无详情数据或处于预置位时不响应点击
                            if (hotelDetailsResponse == null || hotelDetailsResponse.isPrePosition()) {
                                return;
                            }

                            Intent intent = new Intent();
                            intent.setClass(detailsActivity, HotelRecomandNewActivity.class);
                            intent.putExtra("HotelId", hotelDetailsResponse.getId());

                            // The flag is set only when the response's total comment count is
                            // under 10; otherwise the extra is omitted entirely.
                            if (hotelDetailsResponse.getTotalComment() < 10) {
                                intent.putExtra("isFromHotelDetails", true);
                            }

                            intent.putExtra("hotelName", hotelDetailsResponse.getName());// 填写酒店名称到点评页
                            intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup",
                                    HotelUtilsDetailsTrans.toDetailsWithoutRoomGroup(detailsActivity.getDetailsResponse()));
                            // Room groups are passed as a fastjson string, and the selected
                            // filters are cast to ArrayList so that putExtra takes them as a
                            // Serializable.
                            intent.putExtra("allRoomGroups", JSON.toJSONString(detailsActivity.getGroupRooms()));
                            intent.putExtra("m_submitParams", orderSubmitParam);
                            intent.putExtra("selectedRoomtypeFilterlist", (ArrayList) detailsActivity.getSelectedFilters());
                            // Review screen result comes back to the activity under request code
                            // 33; the two analytics records follow the launch.
                            detailsActivity.startActivityForResult(intent, 33);

                            //点评
                            HotelMVTTools.recordClickEvent("hotelDetailPage", "comment");
                            InfoEvent infoEvent = new InfoEvent();
                            infoEvent.put("hid", hotelDetailsResponse.getId());
                            MVTTools.recordInfoEvent("hotelDetailPage", "comment", infoEvent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Replaces the stored response even when it is null. A null response leaves every view
     * untouched and skips refreshView; otherwise the header sections are revealed before
     * refreshing.
     */
    public void setDetailsData(HotelDetailsResponseNew detailsResponse) {
        hotelDetailsResponse = detailsResponse;
        if (hotelDetailsResponse != null) {
            if (renQiContainerLayout != null)
                renQiContainerLayout.setVisibility(View.VISIBLE);
            if (functionBackLayout != null)
                functionBackLayout.setVisibility(View.VISIBLE);
            if (headerRecommendLayout != null)
                headerRecommendLayout.setVisibility(View.VISIBLE);
            if (locationLayout != null)
                locationLayout.setVisibility(View.VISIBLE);

            refreshView();
        }
    }

    /**
     * 显示品牌信息
     */
    public void showBrandPopup(JSONObject json) {
        try {
            // fastjson's getBooleanValue yields false for a missing key, so a result without
            // IsError is treated as a success.
            if (json != null && !json.getBooleanValue("IsError")) {
                ContentResourceResult contentResourceResult = JSON.toJavaObject(
                        json, ContentResourceResult.class);
                if (contentResourceResult != null) {
                    List<ResourceContent> m_contentResourceList = contentResourceResult.getContentList();
                    if (m_contentResourceList != null && m_contentResourceList.size() > 0) {
                        for (int i = 0; i < m_contentResourceList.size(); i++) {
                            ResourceContent resource = m_contentResourceList.get(i);
                            if (resource != null) {
                                // The loop only checks that some entry is non-null; the text
                                // itself is always taken from index 0.
                                String content = m_contentResourceList.get(0).getContent();
                                HotelBrandInfo brandInfo = hotelDetailsResponse.getHotelBrandInfo();
                                if (brandInfo != null) {
                                    if (brandInfo.getBrandId() == 39862) {
                                        PopupWindowUtils.showRoundCornerPopup(detailsActivity,
                                                R.layout.ih_hotel_details_q_tip_roundcorner,
                                                "", R.drawable.ih_hotel_detail_pop_q_1,
                                                new HotelWindowRoundAdapter(detailsActivity,
                                                        content.split("\n"), false),
                                                R.id.hotel_popup_center_close);
                                    } else if (brandInfo.getBrandId() == 39981) {
                                        PopupWindowUtils.showRoundCornerPopup(detailsActivity,
                                                R.layout.ih_hotel_details_q_tip_roundcorner,
                                                "", R.drawable.ih_hotel_detail_pop_q_2,
                                                new HotelWindowRoundAdapter(detailsActivity,
                                                        content.split("\n"), false),
                                                R.id.hotel_popup_center_close);
                                    }
                                }
                                // Stops after the first non-null entry, so at most one popup opens
                                // per call.
                                break;
                            }
                        }

                    }

                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from showing the popup is logged under the activity's
            // tag and swallowed, so the page keeps running without a popup.
            LogWriter.logError("HotelDetailsActivityNew", "", e);
        }
    }

}
