/*
 * Binds one room offer into a detail-list row, greying it out when no rooms are left. initViews
 * looks up the child views once and keeps the cancellation text's default colours; bindData must
 * run after it, since it fills those views from item.product. The isShowPriceContainTax flag picks
 * the price, tax text, night label and promotion list. Promotion labels are split three ways: type
 * 12 goes to one layout, type 13 is drawn to a bitmap attached to the bed text, and all others go
 * to a second layout. Booking-button and row clicks are sent to item.detailImp.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.globalhotel.entity.IHotelProduct;
import com.velralio.globalhotel.entity.item.hoteldetail.HotelDetailSonRoomItem;
import com.velralio.globalhotel.entity.response.PromotionLabel;
import com.velralio.globalhotel.ui.BookingButton;
import com.velralio.globalhotel.utils.MeasureUtils;
import com.velralio.globalhotel.utils.Utils;
import com.velralio.globalhotel.utils.promotionTag.HotelTagFactory;
import com.velralio.globalhotel.widget.CustomHotelDetailTagContainer;
import com.velralio.globalhotel.widget.CustomHotelListPromotionLinearLayout;
import com.velralio.globalhotel.widget.item_view.base.BaseItemView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HotelDetailSonRoomItemView extends BaseItemView<HotelDetailSonRoomItem> {
    private TextView nightCountView;

    View clickableView;

    private CustomHotelDetailTagContainer tagContainer;

    TextView roomNameView;

    TextView priceTypeView;

    TextView currentPriceView;

    TextView taxPriceView;

    private TextView leftRoomNumView;

    BookingButton bookingButton;

    TextView breakfastView;

    LinearLayout roomTitleContainer;

    LinearLayout bedContainer;

    TextView bedView;

    TextView limitCancelView;

    /**
     * Colours read from the layout in initViews, restored when an offer has cancellation text but
     * no colour of its own, so an earlier binding's colour does not carry over.
     */
    private ColorStateList limitCancelDefaultColors;

    private ImageView vendorImage;

    /**
     * Shared by every logo load in this row; images are cached on disk.
     */
    private DisplayImageOptions imageOptions;

    private CustomHotelListPromotionLinearLayout promotionLayout;

    private CustomHotelListPromotionLinearLayout reducePromotionLayout;

    public HotelDetailSonRoomItemView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).build();

        clickableView = findViewById(R.id.click_able);
        tagContainer = (CustomHotelDetailTagContainer) findViewById(R.id.ihotel_list_item_tag_list);
        roomNameView = (TextView) findViewById(R.id.tv_room_name);
        vendorImage = (ImageView) findViewById(R.id.img_vendor);
        nightCountView = (TextView) findViewById(R.id.nightCount_text);
        priceTypeView = (TextView) findViewById(R.id.tv_current_price_type);
        currentPriceView = (TextView) findViewById(R.id.tv_current_price);
        taxPriceView = (TextView) findViewById(R.id.tv_tax_price);
        leftRoomNumView = (TextView) findViewById(R.id.tv_left_room_num);
        bookingButton = (BookingButton) findViewById(R.id.booking_btn);
        breakfastView = (TextView) findViewById(R.id.tv_breakfest_network);
        roomTitleContainer = (LinearLayout) findViewById(R.id.ll_room_title_container);
        bedContainer = (LinearLayout) findViewById(R.id.rl_bed_container);
        bedView = (TextView) findViewById(R.id.tv_bed);
        limitCancelView = (TextView) findViewById(R.id.tv_limitcancel);
        limitCancelDefaultColors = limitCancelView.getTextColors();

        promotionLayout = (CustomHotelListPromotionLinearLayout) findViewById(R.id.tag_promotion);
        reducePromotionLayout = (CustomHotelListPromotionLinearLayout) findViewById(R.id.son_room_item_promotion_layout_reduce_money);
    }

    @Override
    public void bindData(final HotelDetailSonRoomItem item) {
        // With no item or no product, the method returns before touching any view, so the row
        // keeps whatever the previous binding showed.
        if (item == null || item.product == null) {
            return;
        }

        // A roomLeft of exactly 0 gets the sold-out styling and hides the remaining-rooms count;
        // any other value takes the normal colours.
        if (item.product.roomLeft == 0) {
            roomNameView.setTextColor(Color.parseColor("#CCCCCC"));
            priceTypeView.setTextColor(Color.parseColor("#CCCCCC"));
            currentPriceView.setTextColor(Color.parseColor("#CCCCCC"));
            taxPriceView.setTextColor(Color.parseColor("#CCCCCC"));
            breakfastView.setTextColor(Color.parseColor("#CCCCCC"));
            bedView.setTextColor(Color.parseColor("#CCCCCC"));
            leftRoomNumView.setVisibility(View.GONE);
        } else {
            roomNameView.setTextColor(Color.parseColor("#797C8D"));
            priceTypeView.setTextColor(Color.parseColor("#FF5555"));
            currentPriceView.setTextColor(Color.parseColor("#F50000"));
            breakfastView.setTextColor(Color.parseColor("#19293f"));
            bedView.setTextColor(Color.parseColor("#19293f"));

            // Only 1 to 5 rooms show the count: roomLeft 3 shows the text with 3, while 6 or a
            // negative value hides it.
            if (item.product.roomLeft > 0 && item.product.roomLeft <= 5) {
                leftRoomNumView.setVisibility(View.VISIBLE);
                leftRoomNumView.setText("仅剩" + item.product.roomLeft + "间");
            } else {
                leftRoomNumView.setVisibility(View.GONE);
            }
        }

        // The fixed tax string is used in tax-inclusive mode, when there is no sale price, or when
        // the average tax is zero or less; otherwise the average taxes are put into the format
        // string.
        if (item.isShowPriceContainTax || item.product.elongSalePrice == null || item.product.elongSalePrice.getAvgTaxesAndFees() <= 0) {
            taxPriceView.setVisibility(View.VISIBLE);
            taxPriceView.setText(ac.getResources().getString(R.string.gh_global_hotel_detail_room_list_tax2));
            taxPriceView.setTextColor(Color.parseColor("#797c8d"));
        } else {
            taxPriceView.setVisibility(View.VISIBLE);
            String taxPriceText = String.format(
                    ac.getResources().getString(R.string.gh_global_hotel_detail_room_list_tax),
                    String.valueOf(item.product.elongSalePrice.getAvgTaxesAndFees()));
            taxPriceView.setText(taxPriceText);
            taxPriceView.setTextColor(ac.getResources().getColor(R.color.room_item_tax_price_text));
            taxPriceView.setBackgroundResource(R.drawable.transparent);
        }

        // In tax-inclusive mode the label shows the stay's night count, and is left unchanged if
        // there are no submit params; otherwise it shows the per-night average label.
        if (item.isShowPriceContainTax) {
            if (null != item.m_submitParams) {
                nightCountView.setText(item.m_submitParams.checkInNightCount + "晚");
            }
        } else {
            nightCountView.setText("日均");
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        // providerInfo must be non-null here, since getLogo is called on it unchecked.
        if (TextUtils.isEmpty(item.product.providerInfo.getLogo())) {
            vendorImage.setVisibility(View.GONE);
        } else {
            vendorImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(item.product.providerInfo.getLogo(), vendorImage, imageOptions);
        }

        String tempRoomName = item.product.roomName;
        // The capacity suffix is added only for a positive maxPersonNum, so with 2 the name ends
        // with a note holding 2, and with 0 it is the bare name.
        if (item.product.maxPersonNum > 0) {
            tempRoomName += "(可住" + item.product.maxPersonNum + "人)";
        }
        roomNameView.setText(tempRoomName);

        // The tax-inclusive total or the per-night price without taxes is shown, to match the tax
        // text and night label set above.
        if (item.product.elongSalePrice != null) {
            if (item.isShowPriceContainTax) {
                currentPriceView.setText("" + item.product.elongSalePrice.roundPriceTotal);
            } else {
                currentPriceView.setText("" + item.product.elongSalePrice.avgShowPriceExcludeTaxes);
            }
        } else {
            currentPriceView.setText("");
        }

        // Button text and size depend on minimum order quantity and stock, as chosen in
        // buildButtonParams.
        bookingButton.setParams(buildButtonParams(item.product));
        OnClickListener btnClick = new OnClickListener() {

            public void onClick(View v) {
                // Copies this offer into the shared submit params before handing them to
                // detailImp, so m_submitParams must be non-null when the button is clicked.
                item.m_submitParams.globalHotelOrder.product = item.product;
                item.m_submitParams.showRoomDetailHeaderPic = false;
                item.m_submitParams.minQuantityPerOrder = item.product.minQuantityPerOrder;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("globalHotelDetailToOrderEntity", item.m_submitParams);
                intent.putExtras(bundle);
                if (item.detailImp != null) {
                    item.detailImp.onBookClick(item.m_submitParams);
                }
            }
        };
        bookingButton.setOnClickListener(btnClick instanceof View.OnClickListener ? new OnClickListenerAgent(btnClick) : btnClick);

        if (item.product.breakfast == null) {
            breakfastView.setVisibility(View.GONE);
        } else {
            breakfastView.setVisibility(View.VISIBLE);
            // A non-empty breakfastColor must be a colour string Color.parseColor accepts, or it
            // throws IllegalArgumentException.
            if (!TextUtils.isEmpty(item.product.breakfastColor)) {
                breakfastView.setTextColor(Color.parseColor(item.product.breakfastColor));
            }
            breakfastView.setText(item.product.breakfast);
        }

        StringBuffer bedString = new StringBuffer();
        if (item.product.bedTypesInfo != null && item.product.bedTypesInfo.shortBedTypesDesc != null) {
            bedString.append(item.product.bedTypesInfo.shortBedTypesDesc);
        }
        bedView.setText(bedString.toString());

        // Shown only for non-empty cancellation text, and its colour, when given, must parse as a
        // colour string.
        if (item.product.elongSalePrice != null && item.product.elongSalePrice.cancelStr != null
                && !item.product.elongSalePrice.cancelStr.equals("")) {
            limitCancelView.setText(item.product.elongSalePrice.cancelStr);
            if (!TextUtils.isEmpty(item.product.elongSalePrice.cancelStrColor)) {
                limitCancelView.setTextColor(Color.parseColor(item.product.elongSalePrice.cancelStrColor));
            } else {
                limitCancelView.setTextColor(limitCancelDefaultColors);
            }
            limitCancelView.setVisibility(View.VISIBLE);
        } else {
            limitCancelView.setVisibility(View.GONE);
        }

        // An empty or null tag list clears the container as well as hiding it.
        if (item.product.tagList != null && item.product.tagList.size() > 0) {
            tagContainer.setData(item.product.tagList);
            tagContainer.setVisibility(View.VISIBLE);
        } else {
            tagContainer.setData(null);
            tagContainer.setVisibility(View.GONE);
        }

        // Holds the type-13 label, if any; when several are present, the last one in the list
        // wins.
        PromotionLabel pl = null;

        // The presence check looks at the same list that is read below: totalPromotionLabels in
        // tax-inclusive mode when it is present, otherwise promotionLabels.
        if ((item.isShowPriceContainTax && item.product.totalPromotionLabels != null)
                ? item.product.totalPromotionLabels.size() > 0
                : (item.product.promotionLabels != null && item.product.promotionLabels.size() > 0)) {
            ArrayList<PromotionLabel> labelListWithoutReduceOrPc = new ArrayList<>();
            ArrayList<PromotionLabel> labelListForReduce = new ArrayList<>();
            if (item.isShowPriceContainTax && item.product.totalPromotionLabels != null) {
                for (PromotionLabel data : item.product.totalPromotionLabels) {
                    // Labels of type 12 go to reducePromotionLayout, type 13 to the bed-text
                    // bitmap, and every other type to promotionLayout.
                    if (data.type == 12) {
                        labelListForReduce.add(data);
                    } else if (data.type == 13) {
                        pl = data;
                    } else {
                        labelListWithoutReduceOrPc.add(data);
                    }
                }
            } else {
                for (PromotionLabel data : item.product.promotionLabels) {
                    if (data.type == 12) {
                        labelListForReduce.add(data);
                    } else if (data.type == 13) {
                        pl = data;
                    } else {
                        labelListWithoutReduceOrPc.add(data);
                    }
                }
            }

            // Both layouts are made visible whenever the chosen list is non-empty, even if one of
            // the split lists ends up empty.
            reducePromotionLayout.setData(labelListForReduce);
            reducePromotionLayout.setVisibility(View.VISIBLE);

            promotionLayout.setData(labelListWithoutReduceOrPc);
            promotionLayout.setVisibility(View.VISIBLE);
        } else {
            promotionLayout.setVisibility(View.GONE);
            reducePromotionLayout.setVisibility(View.GONE);
        }

        // Runs on every binding, so the bed text's right drawable is rebuilt each time, with or
        // without a type-13 label.
        setTvBedSeeXingQingVisibility(pl);

        OnClickListener listener = new OnClickListener() {

            public void onClick(View v) {
                if (item.detailImp != null) {
                    item.detailImp.onProductClick(item.product, false);
                }
            }
        };
        // A tap anywhere on the row reports the product to detailImp with false as the second
        // argument.
        clickableView.setOnClickListener(listener instanceof View.OnClickListener ? new OnClickListenerAgent(listener) : listener);
    }

    /**
     * Inflates a fresh copy of the tag layout each call, fills it with the type-13 label or
     * empties it, then draws it to a bitmap that is set as bedView's right drawable with 3dp
     * padding.
     */
    private void setTvBedSeeXingQingVisibility(PromotionLabel pl) {
        // Inflated with no parent, so the view is never attached and has to be measured and laid
        // out by hand before drawing.
        View view = LayoutInflater.from(ac).inflate(R.layout.gh_global_hotel_restruct_details_room_dimension_s_item_xiangqing, null);
        LinearLayout linearLayout_bed_seeXingQing_tag = (LinearLayout) view.findViewById(R.id.son_xiangqing_bed_tag);
        if (pl == null) {
            linearLayout_bed_seeXingQing_tag.setVisibility(View.GONE);
            linearLayout_bed_seeXingQing_tag.removeAllViews();
        } else {
            linearLayout_bed_seeXingQing_tag.setVisibility(View.VISIBLE);
            View seeXingQingView = HotelTagFactory.createTagView(ac, pl, 1);
            linearLayout_bed_seeXingQing_tag.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            linearLayout_bed_seeXingQing_tag.addView(seeXingQingView, layoutParams);
        }

        // The tag layout is rendered to a bitmap and shown as the bed text's right drawable
        Bitmap bitmap = captureViewToBitmap(view);

        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // The bitmap is already measured in pixels, so its size is used directly as the bounds.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bedView.setCompoundDrawables(null, null, drawable, null);
        bedView.setCompoundDrawablePadding(Utils.dip2px(getContext(), 3));
    }

    private Bitmap captureViewToBitmap(View view) {
        // The measured width and height must both be positive, because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero size.
        Point size = MeasureUtils.measureView(view);
        int width = size.x;
        int height = size.y;

        //构建一张空白的bitmap图片
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Layout at the measured size is needed before draw, since an unattached view has no
        // position or size of its own.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Minimum order quantity takes priority over low stock: with minQuantityPerOrder 2 and
     * roomLeft 3, the button shows the quantity text at size 13 rather than the low-stock text at
     * 19; otherwise the default text is at 15.
     */
    private BookingButton.ButtonParams buildButtonParams(IHotelProduct product) {
        BookingButton.ButtonParams btnParams = new BookingButton.ButtonParams();

        btnParams.setPayType(product.payType);
        if (product.minQuantityPerOrder > 1) {
            btnParams.setText(product.minQuantityPerOrder + "间起订");
            btnParams.setTextSize(13);
        } else if (product.roomLeft > 0 && product.roomLeft <= 5) {
            btnParams.setText("抢");
            btnParams.setTextSize(19);
        } else {
            btnParams.setText("预订");
            btnParams.setTextSize(15);
        }

        return btnParams;
    }

    @Override
    public int getResLayout() {
        return R.layout.gh_global_hotel_restruct_details_room_dimension_s_item;
    }
}
