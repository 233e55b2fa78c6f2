/*
 * Shows one redeemable goods item in a rotating shopping page. The constructor inflates the item
 * layout, binds five views through ButterKnife and prepares loader options. setDataToView writes
 * the name and price, then switches between a mileage-only label with a zero-price marker and a
 * mileage-plus-cash label, depending on the extra price. Finally it loads the small picture.
 */
package com.velralio.myelong.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.myelong.R;
import com.velralio.myelong.entity.GoodsInfoEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮换页面---商品详情
 */

public class GoodsInfoViewHolder extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound by a numeric resource id rather than an R.id constant.
     */
    @BindView(2131496017)
    TextView pointsTV;
    @BindView(2131496241)
    TextView zeroPriceTV;
    @BindView(R.id.tv_goods_name)
    TextView goodsNameTV;
    @BindView(R.id.iv_hot_change)
    ImageView hotChangeIV;
    @BindView(R.id.tv_extra_price)
    TextView extraPriceTV;

    /**
     * resetViewBeforeLoading clears the previous picture while a new one loads, so a reused view
     * does not briefly show the old goods image.
     */
    private DisplayImageOptions imageOptions;

    public GoodsInfoViewHolder(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.uc_item_shopping_hot_change, this);
        ButterKnife.bind(this);

        // 图片设置
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true)
                .cacheInMemory(true).build();
    }

    public void setDataToView(GoodsInfoEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30467, new Class[]{GoodsInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity leaves every view unchanged from its previous bind.
        if (data == null) {
            return;
        }

        goodsNameTV.setText(data.getGoodsName()); // 产品名称
        // The goods price string is shown in the points view as-is, with no formatting.
        pointsTV.setText(data.getGoodsPrice()); // 兑换积分(产品)

        // 产品额外价格
        if (TextUtils.isEmpty(data.getGoodsExtraPrice())
                || Double.parseDouble(data.getGoodsExtraPrice()) == 0) {
            // An empty extra price, or one that parses to zero such as "0.00", shows just 里程 and
            // reveals zeroPriceTV. A value such as "20" instead gives 里程+20元 and hides it.
            extraPriceTV.setText("里程");
            zeroPriceTV.setVisibility(View.VISIBLE);
        } else {
            extraPriceTV.setText("里程+" + data.getGoodsExtraPrice() + "元");
            zeroPriceTV.setVisibility(View.GONE);
        }

        // 图标
        ImageLoader.getInstance().displayImage(data.getSmallPictureUrl(), hotChangeIV, imageOptions);
    }
}
