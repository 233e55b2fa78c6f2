package com.velralio.hotel.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.hotel.entity.PSGHotelInfo;
import com.velralio.hotel.entity.TalentRecommend;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页"有品推荐"：每页一个推荐主题，列出该主题下的酒店（名称、推荐理由、起价），点击酒店交给监听者。
 */
public class PsgPagerAdapter extends PagerAdapter {

    public interface OnPsgNavigate2DetailPsgListener {
        void onNavigate2Detail(int themeId, String themeName, PSGHotelInfo psgHotelInfo);
    }

    private final Activity activity;
    private final boolean showSubCouponPrice;
    private List<TalentRecommend> talentRecommends = new ArrayList<TalentRecommend>();
    private OnPsgNavigate2DetailPsgListener listener;

    public PsgPagerAdapter(Activity activity, List<TalentRecommend> talentRecommends, boolean showSubCouponPrice) {
        this.activity = activity;
        this.showSubCouponPrice = showSubCouponPrice;
        setTalentRecommends(talentRecommends);
    }

    public void setTalentRecommends(List<TalentRecommend> talentRecommends) {
        this.talentRecommends = talentRecommends == null ? new ArrayList<TalentRecommend>()
                : new ArrayList<TalentRecommend>(talentRecommends);
        notifyDataSetChanged();
    }

    public void setOnNavigateListener(OnPsgNavigate2DetailPsgListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return talentRecommends.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final TalentRecommend theme = talentRecommends.get(position);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        List<PSGHotelInfo> hotels = theme.getpSGHotelInfos();
        if (hotels != null) {
            for (final PSGHotelInfo hotel : hotels) {
                TextView row = new TextView(activity);
                double price = showSubCouponPrice ? hotel.getLowestPriceSubCoupon() : hotel.getLowestPrice();
                String reason = hotel.getPSGRecommendReason();
                row.setText(hotel.getHotelName() + (reason == null ? "" : "\n" + reason) + "\n\u00a5" + (int) price + "\u8d77");
                row.setPadding(24, 16, 24, 16);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onNavigate2Detail(theme.getThemeId(), theme.getThemeName(), hotel);
                        }
                    }
                });
                page.addView(row);
            }
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
