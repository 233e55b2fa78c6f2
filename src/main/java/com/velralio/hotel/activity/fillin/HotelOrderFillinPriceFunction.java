/*
 * Drives the price and promotion area of the hotel order fill-in page: it turns the shared
 * PriceModelInfo and the latest room-night promotion response into two promotion lists, a
 * pay-amount banner and a promotion-total banner, then writes the chosen amounts back into
 * HotelOrderSubmitParam. refresh is the central path: it may recompute the summary promotion
 * amount, has the activity refresh addition fees, rebuilds both lists and finally recalculates and
 * shows the pay amount. Taps on list rows, the recommend checkbox or the hongbao picker first
 * change priceModel, then either call refresh directly or ask the activity to request room-night
 * promotions again. The bargain state, the pending-scroll flag and the two cached adapters persist
 * across refreshes.
 */
package com.velralio.hotel.activity.fillin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.adapter.HotelFillinPromotionAdapter;
import com.velralio.hotel.adapter.HotelFillinPromotionSelectAdapter;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.CommonDirectDiscount;
import com.velralio.hotel.entity.CtripPromotionSummaryEntity;
import com.velralio.hotel.entity.HongbaoRecord;
import com.velralio.hotel.entity.HotelKanJiaVerifyInfo;
import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.ProductPromotionInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.ShowPromotionType;
import com.velralio.hotel.request.ExtraCouponItem;
import com.velralio.hotel.ui.SpecialListView;
import com.velralio.hotel.utils.HotelOrderCostHelper;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.utils.MVTTools;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单填写页，优惠、红包、价格区。 优惠 包括 其他优惠，分享优惠和优惠说明
 */
public class HotelOrderFillinPriceFunction extends HotelOrderFillinFunctionModel {

    /**
     * Latest room-night promotion response, set through setPromotionResp. When it is null,
     * fillSubmitParam skips the group promotions and findSeasonCardProduct returns null.
     */
    private ProductPromotionInRoomNightResp promotionResp;
    /**
     * Shared price model that every calculation here reads and that every promotion toggle writes.
     * It is passed in by the activity, so other modules holding the same instance see the same
     * selections.
     */
    private PriceModelInfo priceModel;

    public HotelOrderFillinPriceFunction(HotelOrderActivity act, HotelOrderSubmitParam submitParam,
                                         PriceModelInfo priceModel) {
        super(act);
        this.priceModel = priceModel;
        // Captured once at construction, so later room changes in submitParam do not change what
        // isDiscountRoomShown reports.
        isDiscountRoom = submitParam.RoomInfo.isIsDiscountRoom();
    }

    /**
     * Caches the views that several refresh paths reuse. It must run before refreshPromotionLists,
     * which calls setVisibility on shareListView and otherListView without a null check, and
     * before bindRuleTouchListener, which does nothing while promotionRuleTitle is null.
     */
    public void findViews(boolean findCheckbox) {
        kanjiaBackLayout = (LinearLayout) findView(R.id.hotel_order_price_kanjia_back);
        kanjiaCountView = (TextView) findView(R.id.hotel_order_price_kanjia_count);
        promotionRuleTitle = (TextView) findView(R.id.hotel_order_fillin_promotion_rule_title);
        shareListView = (SpecialListView) findView(R.id.hotel_order_fillin_promotion_share_list);
        otherListView = (SpecialListView) findView(R.id.hotel_order_fillin_promotion_other_list);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindRuleTouchListener() {
        if (promotionRuleTitle != null) {
            promotionRuleTitle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. With no icon
                    // there, no tap area exists and the touch passes through.
                    if (promotionRuleTitle.getCompoundDrawables()[2] == null) {
                        return false;
                    }
                    // Only a touch whose x falls inside the rightmost drawable-width strip opens
                    // the rule page. For example, with a 300 px title and a 40 px icon, any x
                    // above 260 counts.
                    if (event.getX() > promotionRuleTitle.getWidth()
                            - promotionRuleTitle.getCompoundDrawables()[2].getBounds().width()) {
                        // The t parameter is milliseconds divided by 3600, by 1000 and by 12,
                        // which is the number of whole 12-hour periods since the epoch. The URL
                        // therefore changes only once every 12 hours.
                        String cashbackIntroUrl = HotelConstants.cashbackIntroUrl + "?t="
                                + System.currentTimeMillis() / 3600 / 1000 / 12;
                        HotelUtils.openUrl(activity, cashbackIntroUrl,
                                getResString(R.string.ih_hotel_order_return_present_rule_des));
                    }

                    // Returns false even after opening the page, so the TextView still gets the
                    // event for its normal touch handling.
                    return false;
                }
            });
        }
    }

    /**
     * When fillCheckbox is true, or the model has no summary list yet, the summary promotion
     * amount is recomputed from submitParam first. The order matters: addition fees are refreshed
     * before the lists are rebuilt, and calculatePayAmount comes last because it reads the totals
     * that the list rebuild and setMutexPromotion have just settled.
     */
    public void refresh(boolean fillCheckbox) {
        HotelOrderSubmitParam submitParam = activity.getSubmitParam();
        if (fillCheckbox || priceModel.getCtripSummaryList() == null) {
            updateCtripPromotionAmount(submitParam);
        }
        activity.refreshAdditionFee();
        refreshPromotionLists();
        calculatePayAmount(submitParam);
    }

    /**
     * Asks submitParam for summary entities at the current room count and stores them in the price
     * model. Both buildPromotionLists paths and buildCostData read from that stored list.
     */
    public void updateCtripPromotionAmount(HotelOrderSubmitParam submitParam) {
        List<CtripPromotionSummaryEntity> ctripSummaryList = submitParam.getCtripPromotionSummary(activity
                .getRoomCount());
        priceModel.setCtripPromotionAmount(ctripSummaryList);
    }

    /**
     * Stores the amount the user pays now and pushes it to the banner. With a valid vouch room it
     * is the vouch amount plus extras; otherwise it is room price minus promotions plus extras.
     * Example: room 500, promotions 60, insurance 20 gives 460. If mileage is enabled, the first
     * day's RMB price of, say, 180 is also taken off, which leaves 280.
     */
    private void calculatePayAmount(HotelOrderSubmitParam submitParam) {
        double minusAmount = priceModel.getTotalMinusAmount(true);

        // 保险的金额也要考虑进去
        double insuranceAmount = priceModel.getExtraTotalAmnout(activity.checkRoomValid(), activity.getRoomCount());
        // Kept in a local until both branches finish, so getPayAmount never sees a half-built
        // value.
        double payAmount;
        if (activity.checkRoomValid()) {
            payAmount = priceModel.getVouchMoneyRMB(activity.getSelectedIndex(), activity.getRoomCount())
                    + insuranceAmount;
        } else {
            payAmount = priceModel.getRoomPriceRMB(submitParam.RoomCount) - minusAmount
                    + insuranceAmount;// 保险的金额也要考虑进去

            // The first entry of getDayPrices is assumed to be a ProductDayPriceInfo. The cast
            // throws if the list holds another type.
            if (activity.isMileageEnabled()) {// 去掉首日房费
                if (submitParam.RoomInfo.getDayPrices() != null && submitParam.RoomInfo.getDayPrices().size() > 0) {
                    payAmount -= ((ProductDayPriceInfo) submitParam.RoomInfo.getDayPrices().get(0)).getRmbPrice();
                }
            }
        }

        this.payAmount = payAmount;
        updatePriceBanner(submitParam, payAmount);

    }

    /**
     * Written only by calculatePayAmount, so it stays 0 until the first refresh has run.
     */
    private double payAmount;

    public double getPayAmount() {
        return payAmount;
    }

    /**
     * Fills the big price banner, its currency symbol, the title, the optional tip and the
     * insurance note, then updates the bargain banner. The tip is hidden first and shown again
     * only by branches that set text on it, so a tip left over from an earlier room cannot linger.
     */
    private void updatePriceBanner(HotelOrderSubmitParam submitParam, double totalPayAmount) {
        TextView priceBanner = (TextView) findView(R.id.hotel_order_room_price_banner);
        TextView priceCurrency = (TextView) findView(R.id.hotel_order_room_price_banner_currency);
        TextView priceTitle = (TextView) findView(R.id.hotel_order_room_price_title);
        TextView priceTip = (TextView) findView(R.id.hotel_order_price_vouch_tip_text);
        TextView priceAppend = (TextView) findView(R.id.hotel_order_room_price_banner_append);
        priceTip.setVisibility(View.GONE);

        boolean isForeign = isForeignCurrency(submitParam.RoomInfo);
        double vouchAmount = priceModel.getVouchMoneyRMB(activity.getSelectedIndex(), activity.getRoomCount());
        String symbol = getResString(R.string.ih_price_symbol);
        String bannerValue;
        // Prepay rooms show totalPayAmount directly. Pay-at-hotel rooms pick between three
        // layouts, depending on whether a vouch is due and whether the room is priced in a foreign
        // currency.
        if (submitParam.RoomInfo.isPrepayRoom()) {
            bannerValue = MathUtils.formatDecimal(totalPayAmount);
        } else {
            double rmbTotal = priceModel.getRoomPriceRMB(submitParam.RoomCount);
            double displayTotal = priceModel.getRoomPrice(submitParam.RoomCount);
            // A vouch is due: the banner shows the vouch-based pay amount. The tip adds either the
            // foreign-currency total with its RMB equivalent, or the RMB total after promotions
            // together with the vouch amount.
            if (vouchAmount > 0) {
                bannerValue = MathUtils.formatDecimal(totalPayAmount);
                if (isForeign) {
                    priceTip.setText(Html.fromHtml(getFormattedString(
                            R.string.ih_hotel_order_vouch_arrive_pay_foreign_currency_tip,
                            formatPrice(displayTotal, submitParam.RoomInfo.PriceInfo.getCurrency()),
                            formatPrice(rmbTotal))));
                    priceTip.setVisibility(View.VISIBLE);
                } else {
                    priceTip.setText(Html.fromHtml(getFormattedString(R.string.ih_hotel_order_vouch_arrive_pay_rmb_tip,
                            formatPrice(rmbTotal - priceModel.getTotalMinusAmount(true, false)), formatPrice(vouchAmount))));
                    priceTip.setVisibility(View.VISIBLE);
                }
            } else {
                // No vouch and a foreign currency: the banner shows the room-currency total with
                // that currency as its symbol, and the tip gives the RMB figure. Promotions are
                // not deducted on this path.
                if (isForeign) {
                    bannerValue = MathUtils.formatDecimal(displayTotal);
                    symbol = submitParam.RoomInfo.PriceInfo.getCurrency();
                    priceTip.setText(Html.fromHtml(getFormattedString(
                            R.string.ih_hotel_order_arrive_pay_foreign_currency_tip, formatPrice(rmbTotal))));
                    priceTip.setVisibility(View.VISIBLE);
                } else {
                    bannerValue = MathUtils.formatDecimal(rmbTotal - priceModel.getTotalMinusAmount(true));
                }
            }
        }
        // Only HKD gets a special symbol. Every other currency code or price symbol is shown as it
        // stands.
        priceCurrency.setText("HKD".equals(symbol) ? "HK$" : symbol);
        priceBanner.setText(bannerValue);

        // 总价 12号字 小数部分
        if (bannerValue.contains(".")) {
            // Shrinks everything from the decimal point to the end to 12. For example, "1288.50"
            // keeps "1288" at full size and renders ".50" smaller.
            HotelUtils.setTextSizeSpan(priceBanner, bannerValue.indexOf("."), bannerValue.length(), 12);
        }
        setPayTypeText(priceTitle, submitParam);
        // 保险加价
        String addStr = getCancelInsuranceTip(submitParam);
        if (HotelUtils.isNotEmpty(addStr)) {
            priceAppend.setText(addStr);
            priceAppend.setVisibility(View.VISIBLE);
        } else {
            priceAppend.setVisibility(View.GONE);
        }
        updateKanjiaBanner(submitParam);
        // Runs after every banner update, so the autofill state set by the activity is re-applied
        // each time the price changes.
        activity.disableAutofill();
    }

    /**
     * A valid vouch room takes precedence over the prepay flag when choosing the title, so a
     * pay-at-hotel room that needs a vouch is titled as online vouch payment.
     */
    private void setPayTypeText(TextView priceTitle, HotelOrderSubmitParam submitParam) {
        if (activity.checkRoomValid()) {
            priceTitle.setText(getResString(R.string.ih_hotel_order_pay_online_vouch));
        } else {
            if (submitParam.RoomInfo.isPrepayRoom()) {
                priceTitle.setText(getResString(R.string.ih_hotel_order_pay_online));
            } else {
                priceTitle.setText(getResString(R.string.ih_hotel_order_pay_arrive));
            }
        }
    }

    /**
     * Any currency other than the two CNY_PLACEHOLDER constants counts as foreign. A null room or
     * a null PriceInfo counts as not foreign.
     */
    private boolean isForeignCurrency(Room curRoom) {
        if (curRoom != null && curRoom.PriceInfo != null) {
            return !CNY_PLACEHOLDER.equals(curRoom.PriceInfo.getCurrency())
                    && !CNY_PLACEHOLDER2.equals(curRoom.PriceInfo.getCurrency());
        }
        return false;
    }

    /**
     * The note appears only when payment is made now, either prepay or vouch, and at least one of
     * the two insurances is selected with a price above 0. Otherwise an empty string is returned
     * and the caller hides the view.
     */
    private String getCancelInsuranceTip(HotelOrderSubmitParam submitParam) {
        String addStr = "";
        if (submitParam.RoomInfo.isPrepayRoom() || activity.checkRoomValid()) {
            if ((priceModel.isCheckCancelInsurance() && priceModel.getCancelInsuranceSelectPrice() > 0)
                    || (activity.isAccidentInsuranceChecked() && priceModel.getAccidentInsuranceSelectPrice() > 0)) {
                addStr = getResString(R.string.ih_hotel_fillin_cancelinsurance_des_contain);
            }
        }
        return addStr;
    }

    private LinearLayout kanjiaBackLayout = null;
    private TextView kanjiaCountView = null;
    /**
     * Set to true only by onKanjiaVerified and never reset here. Once it is set, the bargain
     * banner and fillBargainPrice stay active for the rest of this object's life.
     */
    public boolean isBargained = false;
    /**
     * Ensures the bargain info event is recorded at most once, even if verification succeeds
     * several times.
     */
    private boolean bargainReported = false;

    /**
     * Looks the layout up again on every call, so it still works if findViews was never called.
     * The count view is looked up only when it is missing.
     */
    private void updateKanjiaBanner(HotelOrderSubmitParam submitParam) {
        kanjiaBackLayout = (LinearLayout) findView(R.id.hotel_order_price_kanjia_back);
        if (isBargained) {
            kanjiaBackLayout.setVisibility(View.VISIBLE);
            if (kanjiaCountView == null) {
                kanjiaCountView = (TextView) findView(R.id.hotel_order_price_kanjia_count);
            }
            double count = getBargainAmount(submitParam, 1);

            // ROUND_UP at scale 2 rounds away from zero, so 70.001 is shown as 70.01 and never as
            // 70.00.
            BigDecimal bigDecimal = BigDecimal.valueOf(count).setScale(2, BigDecimal.ROUND_UP);
            kanjiaCountView.setText(MathUtils.formatDecimal(bigDecimal.doubleValue()));
        } else {
            kanjiaBackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns half of the price left after promotions, capped at 100, or 0 when no bargain has
     * been verified. from 2 takes the base price from submitParam.getTotalPriceRmb() and any other
     * value uses the model's room price. Example: 300 minus 40 gives 130, which is capped to 100,
     * while 150 minus 10 gives 70.
     */
    public double getBargainAmount(HotelOrderSubmitParam submitParam, int from) {
        double count = 0;
        if (isBargained) {
            double payAmount = priceModel.getRoomPriceRMB(submitParam.RoomCount);
            if (from == 2) {
                payAmount = submitParam.getTotalPriceRmb();
            }
            count = (payAmount - priceModel.getTotalMinusAmount(true)) / 2;
            if (count > 100) {
                count = 100;
            }
        }
        return count;
    }

    /**
     * returnPromotionCount comes from collectPromotions. A count of 0 hides the whole rule block,
     * and a positive count picks the tip text according to isTcApp.
     */
    private void updateReturnTip(int returnPromotionCount) {
        LinearLayout returnLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_rule_layout);
        TextView returnTip = (TextView) findView(R.id.hotel_order_fillin_promotion_rule_tip);
        if (returnPromotionCount > 0) {
            returnLayout.setVisibility(View.VISIBLE);
            returnTip
                    .setText(HotelUtils.isTcApp(activity) ? getResString(R.string.ih_hotel_fillin_return_tip_tc)
                            : getResString(R.string.ih_hotel_fillin_return_tip_except_n_discount));
        } else {
            returnLayout.setVisibility(View.GONE);
        }
    }

    private TextView promotionRuleTitle;
    private SpecialListView shareListView;
    /**
     * The adapters are created on the first non-empty refresh and then reused with new fee lists,
     * so list listeners are bound only once.
     */
    private HotelFillinPromotionAdapter shareAdapter;
    private SpecialListView otherListView;
    private HotelFillinPromotionSelectAdapter otherAdapter;

    /**
     * Builds the adapter for the other-promotion list. Each check change updates priceModel, then
     * either refreshes locally or asks the activity to request promotions again.
     */
    private HotelFillinPromotionSelectAdapter createSelectAdapter(List<HotelOrderFee> fees) {
        HotelFillinPromotionSelectAdapter adapter = new HotelFillinPromotionSelectAdapter(activity, fees,
                new HotelFillinPromotionSelectAdapter.PromotionListener() {
                    @Override
                    public void onPromotionChecked(HotelOrderFee promotion, boolean checked) {
                        boolean isShareCoupon;
                        // In single-promotion mode the model decides whether the change needs a
                        // server round trip. In multi-select mode only coupon types 20 and 9 do.
                        if (priceModel.isSigalModel()) {
                            isShareCoupon = priceModel.setSinglePromotionCheckable(promotion.couponType,
                                    checked, null);
                        } else {
                            priceModel.setPromotionCheckable(promotion.couponType, checked, null);
                            isShareCoupon = promotion.couponType == 20
                                    || promotion.couponType == 9;
                        }

                        if (isShareCoupon) {
                            // These coupon types change the server-side result, so the page waits
                            // for a new room-night promotion response instead of refreshing
                            // straight away.
                            activity.requestRoomNightPromotion(true, 1, false);
                        } else {
                            refresh(false);
                        }
                    }

                    @Override
                    public void onPromotionSelected(HotelOrderFee promotion) {
                        // 其他优惠模块点击红包时直接跳转到选择红包页
                        if (11 == promotion.couponType || 10 == promotion.couponType
                                || 63 == promotion.couponType
                                || 62 == promotion.couponType) {
                            // Passing 1 makes onHongbaoClick use the single-model request codes 8,
                            // 7, 6 or 5, which onHongbaoSelected later maps back.
                            onHongbaoClick(promotion.couponType, 1);
                        }
                    }

                    @Override
                    public void onPromotionShared(HotelOrderFee promotion) {
                        // Share description text is fetched through requestShareInfo only while
                        // the activity has none cached. Once cached, it is shown directly with no
                        // request.
                        if (9 == promotion.couponType || 1 == promotion.couponType) {
                            if (StringUtils.isEmpty(activity.getExtraText())) {
                                requestShareInfo();
                            } else {
                                activity.showShareDescription(activity.getExtraText());
                            }
                        }
                    }
                });
        return adapter;
    }

    /**
     * Builds the adapter for the shared list, which also holds the service rows and the mileage
     * rows with negative coupon types. Type -1 toggles mileage, and positive types go to
     * priceModel the same way as in the select adapter.
     */
    private HotelFillinPromotionAdapter createPromotionAdapter(List<HotelOrderFee> fees) {
        HotelFillinPromotionAdapter adapter = new HotelFillinPromotionAdapter(activity, fees,
                new HotelFillinPromotionAdapter.PromotionListener() {
                    @Override
                    public void onPromotionChecked(HotelOrderFee promotion, boolean checked) {
                        // Mileage changes always request promotions again, with the first argument
                        // false instead of true. A click event is recorded only when mileage is
                        // turned on.
                        if (-1 == promotion.couponType) {
                            if (checked) {
                                MVTTools.recordClickEvent("hotelFillingOrderPage", "mileage_module_dianji");
                            }
                            activity.setMileageChecked(checked);
                            activity.requestRoomNightPromotion(false, 1, false);
                        } else if (promotion.couponType > 0) {
                            // 点选或者取消优惠券，刷新页面其他数据
                            priceModel.setPromotionCheckable(promotion.couponType, checked, null);
                            if (promotion.couponType == 20
                                    || promotion.couponType == 9) {
                                activity.requestRoomNightPromotion(true, 1, false);
                            } else {
                                refresh(false);
                            }
                        }
                    }

                    @Override
                    public void onPromotionClick(HotelOrderFee promotion) {
                        if (11 == promotion.couponType || 10 == promotion.couponType
                                || 63 == promotion.couponType
                                || 62 == promotion.couponType) {
                            // Passing 0 makes onHongbaoClick use request codes 18, 17, 16 or 15.
                            // onHongbaoSelected maps these back with singleModel false.
                            onHongbaoClick(promotion.couponType, 0);
                        } else if (-1 == promotion.couponType) {
                            // The negative coupon types -1, -2 and -3 are the mileage rows. Each
                            // one routes to its own activity method.
                            activity.resetMileage();
                        } else if (-2 == promotion.couponType) {
                            activity.cancelMileage();
                        } else if (-3 == promotion.couponType) {
                            activity.resetMileageFee();
                        }
                    }

                    @Override
                    public void onPromotionDetailClick(HotelOrderFee promotion) {
                        if (-2 == promotion.couponType) {
                            // Rapid repeated taps on the -2 detail row are dropped before any page
                            // is opened or request is sent.
                            if (activity.isRapidClick()) {
                                return;
                            }

                            // When the activity has a non-empty getOrderNo value, it is opened
                            // with a millisecond timestamp as its t parameter. Otherwise the rule
                            // content is requested from the server.
                            if (!StringUtils.isEmpty(activity.getOrderNo())) {
                                long nowTime = System.currentTimeMillis();
                                String cashbackIntroUrl = activity.getOrderNo() + "?t=" + nowTime;
                                HotelUtils.openUrlWithOptions(activity, cashbackIntroUrl,
                                        "", -1, false, true);
                            } else {
                                requestPromotionRule();
                            }
                            MVTTools.recordClickEvent("hotelFillingOrderPage", "mileageconversion");
                        } else if (9 == promotion.couponType
                                || 1 == promotion.couponType) {
                            if (StringUtils.isEmpty(activity.getExtraText())) {
                                requestShareInfo();
                            } else {
                                activity.showShareDescription(activity.getExtraText());
                            }
                        }
                    }
                });
        return adapter;
    }

    /**
     * Rebuilds both promotion lists from scratch on each call. The shared list is ordered service
     * rows, mileage fee, more-service fees, mileage fee list and discount rows, and
     * collectPromotions then appends the communal promotions after them.
     */
    private void refreshPromotionLists() {
        // 获得数据
        List<HotelOrderFee> shareFees = new ArrayList<HotelOrderFee>();
        List<HotelOrderFee> otherFees = new ArrayList<HotelOrderFee>();

        // 服务类型
        List<HotelOrderFee> serviceFees = buildCtripPromotions(2);
        if (!serviceFees.isEmpty()) {
            shareFees.addAll(serviceFees);
        }

        HotelOrderFee fee3 = activity.getMileageFee();
        if (null != fee3) {
            shareFees.add(fee3);
        }
        List<HotelOrderFee> tempFees2 = activity.getMoreServiceFeeList();
        if (tempFees2 != null && tempFees2.size() > 0) {
            shareFees.addAll(tempFees2);
        }
        List<HotelOrderFee> tempFees3 = activity.getMileageFeeList();
        if (tempFees3 != null && tempFees3.size() > 0) {
            shareFees.addAll(tempFees3);
        }

        // 折扣类型
        List<HotelOrderFee> promotionFees = buildCtripPromotions(1);
        if (!promotionFees.isEmpty()) {
            shareFees.addAll(promotionFees);
        }

        // Must run before collectPromotions, which reads the promotion list that this call may
        // adjust.
        priceModel.setMutexPromotion();
        // 优惠券、红包
        int returnPromotionCount = collectPromotions(shareFees, otherFees);

        // 更新优惠总金额
        LinearLayout amountLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_amount_layout);
        TextView amount = (TextView) findView(R.id.hotel_order_fillin_promotion_amount);
        // Passes false to getTotalMinusAmount and getTotalReturnAmnout, while updateTotalBanner
        // passes true, so the two totals can differ.
        double promotionAmount = priceModel.getTotalMinusAmount(false);
        double totalReturnAmnout = priceModel.getTotalReturnAmnout(false);
        // As in calculatePayAmount, a mileage-covered first night counts as a promotion. For
        // example, 60 of promotions plus a first night of 180 shows 240.
        if (activity.isMileageEnabled() && activity.getSubmitParam().RoomInfo.getDayPrices() != null
                && activity.getSubmitParam().RoomInfo.getDayPrices().size() > 0) {
            promotionAmount += ((ProductDayPriceInfo) activity.getSubmitParam().RoomInfo.getDayPrices().get(0))
                    .getRmbPrice();
        }
        if (promotionAmount > 0 || totalReturnAmnout > 0) {
            amountLayout.setVisibility(View.VISIBLE);
            amount.setText(MathUtils.formatDecimal(promotionAmount + totalReturnAmnout));
        } else {
            amountLayout.setVisibility(View.GONE);
            amount.setText("");
        }

        // 更新列表
        if (shareFees.isEmpty()) {
            shareListView.setVisibility(View.GONE);
        } else {
            shareListView.setVisibility(View.VISIBLE);
            if (shareAdapter == null) {
                shareAdapter = createPromotionAdapter(shareFees);
                shareListView.setAdapter(shareAdapter);
            } else {
                shareAdapter.setFees(shareFees);
                shareAdapter.notifyDataSetChanged();
            }
        }

        RelativeLayout otherLayout = (RelativeLayout) findView(R.id.hotel_order_fillin_promotion_other_title_layout);
        View otherDivider = findView(R.id.hotel_order_fillin_promotion_other_div);
        if (otherFees.isEmpty()) {
            otherListView.setVisibility(View.GONE);
            otherLayout.setVisibility(View.GONE);
            otherDivider.setVisibility(View.GONE);
        } else {
            // 其他优惠标题
            TextView otherTitle = (TextView) findView(R.id.hotel_order_fillin_promotion_other_title);
            // 更多选择优惠checkbox
            final CheckBox otherCheckbox = (CheckBox) findView(R.id.hotel_order_fillin_promotion_recommend_checkbox);
            LinearLayout otherCheckboxLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_other_select_layout);

            // In single-promotion mode the recommend checkbox is hidden and a different title is
            // used. Otherwise the checkbox reflects whether all recommended promotions are
            // checked.
            if (priceModel.isSigalModel()) {
                otherCheckboxLayout.setVisibility(View.GONE);
                otherTitle.setText(getResString(R.string.ih_hotel_fillin_module_promotion_other_only_title));
            } else {
                otherCheckboxLayout.setVisibility(View.VISIBLE);
                otherTitle.setText(getResString(R.string.ih_hotel_fillin_module_promotion_other_more_title));
                if (priceModel.isAllRecommendChecked()) {
                    otherCheckbox.setChecked(true);
                } else {
                    otherCheckbox.setChecked(false);
                }
            }

            CompoundButton.OnCheckedChangeListener recommendCheckedListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked above runs while the listener from the previous refresh is still
                    // attached. The isPressed check lets only a real user tap change the model and
                    // trigger a new request.
                    if (buttonView.isPressed()) {
                        priceModel.setRecommendPromotionCheckable(isChecked, false);
                        activity.requestRoomNightPromotion(true, 1, false);
                    }
                }
            };
            otherCheckbox.setOnCheckedChangeListener(recommendCheckedListener);

            otherDivider.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.VISIBLE);
            otherListView.setVisibility(View.VISIBLE);
            if (otherAdapter == null) {
                otherAdapter = createSelectAdapter(otherFees);
                otherListView.setAdapter(otherAdapter);
            } else {
                otherAdapter.setFees(otherFees);
                otherAdapter.notifyDataSetChanged();
            }
        }

        // 整个大的促销模块
        LinearLayout promotionLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion);
        // The outer promotion module is hidden only when both lists are empty.
        if (shareFees.isEmpty() && otherFees.isEmpty()) {
            promotionLayout.setVisibility(View.GONE);
        } else {
            promotionLayout.setVisibility(View.VISIBLE);
        }

        updateReturnTip(returnPromotionCount);
        updateTotalBanner();
    }

    /**
     * promotionTypes 2 collects entries with method 4 as service rows carrying tag and
     * description. promotionTypes 1 collects entries with method 0, 1 or 6 whose discount is
     * positive, showing the amount rounded and negated, for example 12.6 becomes "-13". Null and
     * hidden entries are skipped, and any other promotionTypes value returns an empty list.
     */
    private List<HotelOrderFee> buildCtripPromotions(int promotionTypes) {
        List<HotelOrderFee> ret = new ArrayList<HotelOrderFee>();
        List<CtripPromotionSummaryEntity> entityList = priceModel.getCtripSummaryList();
        if (entityList != null && !entityList.isEmpty()) {
            for (CtripPromotionSummaryEntity summaryEntity : entityList) {
                if (summaryEntity == null || summaryEntity.isHidden()) {
                    continue;
                }
                if (promotionTypes == 2 && summaryEntity.getPromotionMethod() == 4) {
                    HotelOrderFee fee = new HotelOrderFee(summaryEntity.getPromotionTag(),
                            summaryEntity.getPromotionDes());
                    fee.isService = true;
                    ret.add(fee);
                } else if (promotionTypes == 1
                        && (summaryEntity.getPromotionMethod() == 1 || summaryEntity.getPromotionMethod() == 0 || summaryEntity
                        .getPromotionMethod() == 6)) {
                    double discountAmount = summaryEntity.getSaleCostDiscountTotal();
                    if (discountAmount > 0) {
                        HotelOrderFee fee = new HotelOrderFee(summaryEntity.getPromotionTag(), "");
                        fee.amount = "-" + formatPrice(Math.round(discountAmount));
                        ret.add(fee);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Sorts each shown promotion into the shared list when getCommunal is 1, and into the other
     * list otherwise. It returns how many added fees have type 18, 27, 10, 62 or 1, which
     * updateReturnTip uses. Skipped entries, including type 26 while promotion display is
     * disabled, are neither listed nor counted.
     */
    private int collectPromotions(List<HotelOrderFee> shareFees, List<HotelOrderFee> otherFees) {
        int missingCount = 0;
        HotelOrderFee fee;
        List<ShowPromotionType> chuyouInShowPromotionList = priceModel.getShowPromotionTypeList();
        if (chuyouInShowPromotionList != null && chuyouInShowPromotionList.size() > 0) {
            for (ShowPromotionType promotion : chuyouInShowPromotionList) {
                if (promotion == null) {
                    continue;
                }
                // 处理红包优惠
                if (promotion.getPromotionType() == 11 || promotion.getPromotionType() == 10
                        || promotion.getPromotionType() == 63 || promotion.getPromotionType() == 62) {
                    fee = toHongbaoFee(promotion);
                } else {// 添加普通优惠
                    if (promotion.getPromotionType() == 26) {// 折扣金额
                        if (!HotelOrderFillinUtils.isPromotionShowEnabled()) {
                            fee = null;
                        } else {
                            fee = toPromotionFee(promotion);
                        }
                    } else {
                        fee = toPromotionFee(promotion);
                    }
                }
                if (fee != null) {
                    if (promotion.getCommunal() == 1) {
                        shareFees.add(fee);
                    } else {
                        otherFees.add(fee);
                    }
                    // 统计返现类优惠数量
                    if (promotion.getPromotionType() == 18 || promotion.getPromotionType() == 27
                            || promotion.getPromotionType() == 10 || promotion.getPromotionType() == 62
                            || promotion.getPromotionType() == 1) {
                        missingCount += 1;
                    }
                }
            }
        }
        return missingCount;
    }

    /**
     * Types 9, 20 and 26 get a leading minus sign and all others are shown unsigned. Money is
     * rounded with Math.round, so 19.5 shows as 20. Selection and enabled state are copied from
     * the promotion.
     */
    private HotelOrderFee toPromotionFee(ShowPromotionType promotion) {
        if (promotion == null) {
            return null;
        }
        HotelOrderFee fee = new HotelOrderFee();
        fee.title = promotion.getPromotionName();
        fee.couponType = promotion.getPromotionType();
        // 是否是共享类型
        if (promotion.getSharePromotion() == 1) {
            fee.sharePromotion = 1;
        } else {
            fee.sharePromotion = 0;
        }

        if (promotion.getPromotionType() == 9 || promotion.getPromotionType() == 20
                || promotion.getPromotionType() == 26) {
            fee.amount = "-" + formatPrice(Math.round(promotion.getMoney()));
        } else {
            fee.amount = formatPrice(Math.round(promotion.getMoney()));
        }
        fee.setSelected(promotion.getSelectedDiscount() == 1);
        fee.setEnable(promotion.isEnable());
        return fee;
    }

    /**
     * discountAmount ends as the last record that is selected while the promotion itself is
     * selected, and lastAmount is the largest record amount. Example: records of 20, selected, and
     * 50 give amount 20 with the maximum tip for 50. With 50 selected, the "already maximum" tip
     * is shown instead.
     */
    private HotelOrderFee toHongbaoFee(ShowPromotionType promotion) {
        if (promotion == null) {
            return null;
        }
        HotelOrderFee fee = new HotelOrderFee();
        fee.title = promotion.getPromotionName();
        fee.couponType = promotion.getPromotionType();
        fee.setEnable(promotion.isEnable());

        double discountAmount = 0;
        double lastAmount = 0;
        ArrayList<HongbaoRecord> hbList = promotion.getHongBaoInfoList();
        if (hbList != null && hbList.size() > 0) {
            for (HongbaoRecord hongbao : hbList) {
                if (hongbao == null) {
                    continue;
                }
                if ((hongbao.getSelectedDiscount() == 1) && promotion.getSelectedDiscount() == 1) {
                    discountAmount = hongbao.getTrueUseAmount();
                }
                if (hongbao.getTrueUseAmount() > lastAmount) {
                    lastAmount = hongbao.getTrueUseAmount();
                }
            }
        }

        // 如果有选择优惠，显示选中的优惠
        String amount = "";
        String tip = "";
        String strUnuse = "";
        boolean selected = false;

        // Types 10 and 62 show the amount without a sign. Types 11 and 63 below prefix it with a
        // minus. With nothing selected, the desc line gets the unused text and the row is left
        // unselected.
        if (promotion.getPromotionType() == 10 || promotion.getPromotionType() == 62) {
            if (discountAmount > 0) {
                amount = formatPrice(Math.round(discountAmount));
                if (lastAmount > 0) {
                    if (discountAmount < lastAmount) {
                        tip = "最多可返" + formatPrice(Math.round(lastAmount));
                    } else {
                        tip = "您已选择最大优惠";
                    }
                }
                selected = true;
            } else if (lastAmount > 0) {
                tip = "最多可返" + formatPrice(Math.round(lastAmount));
                strUnuse = "未使用";
            } else {
                strUnuse = "未使用";
            }
            fee.amount = amount;
        } else if (promotion.getPromotionType() == 11 || promotion.getPromotionType() == 63) {
            if (discountAmount > 0) {
                amount = formatPrice(Math.round(discountAmount));
                if (lastAmount > 0) {
                    if (discountAmount < lastAmount) {
                        tip = "最多可减" + formatPrice(Math.round(lastAmount));
                    } else {
                        tip = "您已选择最大优惠";
                    }
                }
                selected = true;
            } else if (lastAmount > 0) {
                tip = "最多可减" + formatPrice(Math.round(lastAmount));
                strUnuse = "未使用";
            } else {
                strUnuse = "未使用";
            }

            if (HotelUtils.isNotEmpty(amount)) {
                fee.amount = "-" + amount;
            } else {
                fee.amount = "";
            }
        }
        fee.setSelected(selected);
        fee.tip = tip;
        fee.desc = strUnuse;
        return fee;
    }

    /**
     * Fetches rule content with positionId "quanyiyun" and tag 6. It is built the same way as
     * requestShareInfo, which differs only in positionId and tag. sendRequestOnce is used for
     * both.
     */
    public void requestPromotionRule() {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("productLine", "Android");
            jsonParam.put("channel", "Hotel");
            jsonParam.put("page", "hotelFillingOrderPage");
            jsonParam.put("positionId", "quanyiyun");
        } catch (JSONException e) {
            // A failure to build the JSON is only logged. The request is still sent with whatever
            // keys were put before the failure.
            LogWriter.logError("HotelOrderActivity", "", e);
        }
        RequestOption option = new RequestOption();
        option.setTag(6);
        option.setJsonParam(jsonParam);
        activity.sendRequestOnce(option, HotelAPI.contentResource, StringResponse.class, false);
    }

    public void requestShareInfo() {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("productLine", "Android");
            jsonParam.put("channel", "Hotel");
            jsonParam.put("page", "hotelFillingOrderPage");
            jsonParam.put("positionId", "shareInfo");
        } catch (JSONException e) {
            LogWriter.logError("HotelOrderActivity", "", e);
        }
        RequestOption option = new RequestOption();
        option.setTag(10);
        option.setJsonParam(jsonParam);
        activity.sendRequestOnce(option, HotelAPI.contentResource, StringResponse.class, false);
    }

    // 更新优惠总计栏目
    private void updateTotalBanner() {
        double promotionMinus = priceModel.getTotalMinusAmount(true);
        double returnMinus = priceModel.getTotalReturnAmnout(true);

        if (activity.isMileageEnabled() && activity.getSubmitParam().RoomInfo.getDayPrices() != null
                && activity.getSubmitParam().RoomInfo.getDayPrices().size() > 0) {
            promotionMinus += ((ProductDayPriceInfo) activity.getSubmitParam().RoomInfo.getDayPrices().get(0))
                    .getRmbPrice();
        }

        String hasMiuns = "";
        String hasReturns = "";

        if (promotionMinus > 0) {
            hasMiuns = getFormattedString(R.string.ih_hotel_order_total_minus,
                    formatPrice((promotionMinus), CNY_PLACEHOLDER2));
        }
        if (!StringUtils.isEmpty(hasMiuns)) {
            hasMiuns += " ";
        }
        if (returnMinus > 0) {
            hasReturns = getFormattedString(R.string.ih_ih_hotel_order_total_return,
                    formatPrice(returnMinus, CNY_PLACEHOLDER2));
        }

        String result = hasMiuns + hasReturns;
        if (!HotelOrderFillinUtils.isPromotionShowEnabled()) {
            result = "";
        }
        TextView tmpView = (TextView) findView(R.id.hotel_order_room_ret_banner_tmp);
        if (StringUtils.isEmpty(result)) {
            tmpView.setVisibility(View.GONE);
        } else {
            tmpView.setVisibility(View.VISIBLE);
            tmpView.setText(Html.fromHtml(result));
        }
    }

    /**
     * Copies prices, vouch, promotions and bargain into submitParam before submission. CashAmount
     * is reset to 0 on every call. The group promotions and shown promotion list are copied only
     * once a promotion response has arrived.
     */
    public void fillSubmitParam(HotelOrderSubmitParam submitParam) {
        if (promotionResp != null) {
            submitParam.setGroupProductUsePromotions(promotionResp.getGroupProductUsePromotions());
            submitParam.setShowPromotionTypeList(priceModel.getShowPromotionTypeList());
        }
        int roomCount = activity.getRoomCount();
        submitParam.CashAmount = 0;
        submitParam.Currency = submitParam.RoomInfo.PriceInfo.getCurrency();
        submitParam.TotalPrice = priceModel.getRoomPrice(roomCount);
        submitParam.TotalPriceRmb = priceModel.getRoomPriceRMB(roomCount);
        submitParam.setVouchMoneyType(HotelOrderFillinUtils.getVouchMoneyType(submitParam.RoomInfo,
                activity.getSelectedIndex()));
        submitParam.VouchMoney = priceModel.getVouchMoney(activity.getSelectedIndex(), activity.getRoomCount());

        // The summary discount is set only when it is positive, so a 0 never overwrites a value
        // already on submitParam.
        double ctripCoupon = priceModel.getCtripPtomotionAmount();
        if (ctripCoupon > 0) {
            submitParam.setCtripDiscountMoney(ctripCoupon);
        }
        submitParam.setCtripPromotionPriceInfo(submitParam.RoomInfo.getCtripPromotions());

        double amount = priceModel.getShowPromotionAmount(26);// 房费直减
        double couponAmount = priceModel.getShowPromotionAmount(27);
        // A direct discount list is created only for a positive type-26 amount while promotion
        // display is on. Each such call replaces the list rather than appending to it.
        if (HotelOrderFillinUtils.isPromotionShowEnabled() && amount > 0) {
            CommonDirectDiscount commonDirectDiscount = new CommonDirectDiscount();
            commonDirectDiscount.setType(26);
            commonDirectDiscount.setDiscountAmount(amount);
            submitParam.commonDirectDiscounts = new ArrayList<CommonDirectDiscount>();
            submitParam.commonDirectDiscounts.add(commonDirectDiscount);
        }
        // A positive type-27 amount attaches an extra coupon item. Its upper limit comes from
        // buildExtraCouponItems, and the fixed activity id and the room's bonus id are set
        // alongside it.
        if (couponAmount > 0) {
            submitParam.setEhCouponActivityId("1110");
            submitParam.setBonusId(submitParam.RoomInfo.getBonusId());
            submitParam.setExtraCouponItems(buildExtraCouponItems(submitParam.RoomInfo.getPromotions(), couponAmount));
        }

        // Runs after TotalPriceRmb has been written above. Its from-2 path reads
        // submitParam.getTotalPriceRmb().
        fillBargainPrice(submitParam);

        if (!HotelOrderFillinUtils.isPromotionShowEnabled()) {
            submitParam.setIsFiveToOneHotel(false);
        }
    }

    /**
     * Always returns exactly one item. Id and type come from the first promotion of type 27 and
     * stay unset if there is none. The upper limit is the rounded amount, so 12.5 becomes 13.
     */
    private ArrayList<ExtraCouponItem> buildExtraCouponItems(List<ProductPromotionInfo> promotions, double amount) {
        ExtraCouponItem item = new ExtraCouponItem();
        if (promotions != null && promotions.size() > 0) {
            for (int i = 0; i < promotions.size(); i++) {
                if (promotions.get(i).getType() == 27) {
                    item.promotionId = promotions.get(i).getId();
                    item.promotionType = promotions.get(i).getType();
                    break;
                }
            }
        }
        item.upperLimit = HotelUtils.convertLong(Long.valueOf(Math.round(amount)));
        ArrayList<ExtraCouponItem> result = new ArrayList<ExtraCouponItem>();
        result.add(item);
        return result;
    }

    // / 请求选择红包优惠券
    private void onHongbaoClick(int couponType, int singlePromotionModel) {
        // Set before the picker opens, whatever type is passed and even if no activity is started.
        activity.setInvoiceRequired(true);

        Intent intent = new Intent(activity, HotelOrderHongbaoSelectActivity.class);
        HotelOrderSubmitParam submitParam = activity.getSubmitParam();
        intent.putExtra("roomInfo", JSON.toJSONString(submitParam.RoomInfo));
        intent.putExtra("roomCount", submitParam.RoomCount);

        if (couponType == 10) {
            putHongbaoList(10, intent);
            if (singlePromotionModel == 0) {
                startTargetActivityForResult(intent, 18);
            } else {
                startTargetActivityForResult(intent, 8);
            }
        } else if (couponType == 11) {
            putHongbaoList(11, intent);
            if (singlePromotionModel == 0) {
                startTargetActivityForResult(intent, 17);
            } else {
                startTargetActivityForResult(intent, 7);
            }
        } else if (couponType == 62) {
            putHongbaoList(62, intent);
            if (singlePromotionModel == 0) {
                startTargetActivityForResult(intent, 16);
            } else {
                startTargetActivityForResult(intent, 6);
            }
        } else if (couponType == 63) {
            putHongbaoList(63, intent);
            if (singlePromotionModel == 0) {
                startTargetActivityForResult(intent, 15);
            } else {
                startTargetActivityForResult(intent, 5);
            }
        }

        MVTTools.recordClickEvent("hotelFillingOrderPage", "useredpackets");
    }

    /**
     * The list extra is added only when the promotion exists and has records, so the picker can
     * receive no hongbaoList at all.
     */
    private void putHongbaoList(int promotionType, Intent intent) {
        ShowPromotionType promotion = priceModel.getShowPromotion(promotionType);
        if (promotion != null) {
            ArrayList<HongbaoRecord> hbList = promotion.getHongBaoInfoList();
            if (hbList != null && hbList.size() > 0) {
                intent.putExtra("hongbaoList", hbList);
            }
        }
    }

    public ProductPromotionInRoomNightResp getPromotionResp() {
        return promotionResp;
    }

    public void clearState() {

    }

    /**
     * Setting the response also replaces the model's shown promotion list. A null response leaves
     * the model untouched.
     */
    public void setPromotionResp(ProductPromotionInRoomNightResp promotionResp) {
        this.promotionResp = promotionResp;
        if (promotionResp != null) {
            priceModel.setShowPromotionList(promotionResp.getShowPromotionTypeList());
        }
    }

    /**
     * Reverses the mapping in onHongbaoClick: codes 18, 17, 16 and 15 use setPromotionCheckable,
     * and codes 8, 7, 6 and 5 use single mode when the model is in single mode. A missing or
     * non-HongbaoRecord extra is treated as unchecking. An unknown code changes nothing, but the
     * page still re-requests and refreshes.
     */
    public void onHongbaoSelected(Intent data, int request) {
        if (data != null) {
            Serializable selectedHongbao = data.getSerializableExtra("selectHongbao");
            boolean choosen = false;
            HongbaoRecord hbRecord = null;
            if (selectedHongbao != null && selectedHongbao instanceof HongbaoRecord) {
                hbRecord = (HongbaoRecord) selectedHongbao;
                choosen = true;
            }

            int promotionType = 0;
            boolean singleModel = true;
            if (request == 18) {
                promotionType = 10;
                singleModel = false;
            } else if (request == 8) {
                promotionType = 10;
                singleModel = true;
            } else if (request == 15) {
                promotionType = 63;
                singleModel = false;
            } else if (request == 5) {
                promotionType = 63;
                singleModel = true;
            } else if (request == 17) {
                promotionType = 11;
                singleModel = false;
            } else if (request == 7) {
                promotionType = 11;
                singleModel = true;
            } else if (request == 16) {
                promotionType = 62;
                singleModel = false;
            } else if (request == 6) {
                promotionType = 62;
                singleModel = true;
            }

            if (promotionType != 0) {
                if (singleModel) {
                    if (priceModel.isSigalModel()) {
                        priceModel.setSinglePromotionCheckable(promotionType, choosen, hbRecord);
                    } else {
                        priceModel.setPromotionCheckable(promotionType, choosen, hbRecord);
                    }
                } else {
                    priceModel.setPromotionCheckable(promotionType, choosen, hbRecord);
                }
            }

            // Both calls run for every non-null result, so the page refreshes locally right away
            // and again once the new promotion response arrives.
            activity.requestRoomNightPromotion(false, 1, false);
            refresh(false);
        }
    }

    /**
     * Parses the verification reply and, when status is true, turns on the bargain state and
     * updates the banner. A false status or a null parse result leaves the state as it was. Any
     * exception during parsing or updating is reported and swallowed.
     */
    public void onKanjiaVerified(JSONObject jsonRes) {
        try {
            HotelKanJiaVerifyInfo info = (HotelKanJiaVerifyInfo) JSON.toJavaObject(jsonRes,
                    HotelKanJiaVerifyInfo.class);
            if (info != null) {
                if (info.status == true) {
                    isBargained = true;
                    if (!bargainReported) {
                        bargainReported = true;
                        MVTTools.recordInfoEvent("hotelFillingOrderPage", "bargain", new InfoEvent());
                    }
                    if (activity != null) {
                        // The submitParam field is checked directly, and only then is
                        // getSubmitParam called for the banner update.
                        if (activity.submitParam != null) {
                            updateKanjiaBanner(activity.getSubmitParam());
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogWriter.reportException(e, 0);
        }
    }

    /**
     * Set by selectLargePromotion and consumed by scrollToEnjoyModule, so the page scrolls once
     * after the request that follows selecting the large promotion.
     */
    private boolean scrollPending;

    public void selectLargePromotion() {
        scrollPending = true;
        priceModel.setLargePromotionCheckable(true, true);
        activity.requestRoomNightPromotion(true, 1, false);
    }

    /**
     * Does nothing unless a scroll is pending, and clears the flag before trying, so a failed
     * attempt is not repeated.
     */
    public void scrollToEnjoyModule() {
        if (scrollPending) {
            scrollPending = false;
            try {
                final View promotionView = activity.getPromotionView();
                final View enjoyModuleView = activity.getFunctionModuleLayout();
                final ScrollView scrollView = (ScrollView) findView(R.id.hotel_order_fillin_root_special_scroll);
                // Posting defers the scroll until after the current layout pass, so getTop returns
                // positioned values. The target is the promotion view's top plus the module's top,
                // minus 100 px of headroom.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 滚动到优惠模块位置
                        scrollView.smoothScrollTo(0, promotionView.getTop() + enjoyModuleView.getTop() - 100);
                    }
                });
            } catch (Exception e) {
                LogWriter.logError("HotelOrderFillinPriceFunction", "scrollToOrderEnjoyModule", e);
            }
        }
    }

    // / 享受优惠后支付金额
    @Override
    public double getRoomPayAfterPromotion(HotelOrderSubmitParam submitParam) {
        return priceModel.getRoomPriceRMB(submitParam.RoomCount)
                - priceModel.getTotalMinusPromotionAmount(false)
                - priceModel.getTotalReturnPromotionAmnout(false);
    }

    /**
     * Sends the bargain amount based on submitParam's total, rounded up to two decimals, for
     * example 33.334 becomes 33.34. Nothing is set when no bargain has been verified.
     */
    public void fillBargainPrice(HotelOrderSubmitParam submitParam) {
        if (isBargained) {
            double bargainPrice = getBargainAmount(submitParam, 2);
            submitParam.setAppBargainPrice(BigDecimal.valueOf(bargainPrice).setScale(2, BigDecimal.ROUND_UP));
        }
    }

    private boolean isDiscountRoom;

    /**
     * Always false when isTcApp is true. Otherwise it reflects the value captured in the
     * constructor.
     */
    public boolean isDiscountRoomShown() {
        if (!HotelUtils.isTcApp(activity)) {
            return isDiscountRoom;
        }
        return false;
    }

    /**
     * Prepay rooms take room price minus promotions plus extras. Other rooms use the two-argument
     * minus total and no extras. Both paths take off the first night when mileage is enabled.
     * Example: prepay 500, minus 60, extras 20 gives 460.
     */
    public double getPrepayAmount() {
        HotelOrderSubmitParam submitParam = activity.getSubmitParam();
        double rmbTotal = priceModel.getRoomPriceRMB(submitParam.RoomCount);
        double totalPayAmount;
        if (submitParam.RoomInfo.isPrepayRoom()) {
            totalPayAmount = rmbTotal - priceModel.getTotalMinusAmount(true)
                    + priceModel.getExtraTotalAmnout(activity.checkRoomValid(), activity.getRoomCount());
        } else {
            totalPayAmount = rmbTotal - priceModel.getTotalMinusAmount(true, false);
        }

        if (activity.isMileageEnabled()) {
            if (submitParam.RoomInfo.getDayPrices() != null && submitParam.RoomInfo.getDayPrices().size() > 0) {
                totalPayAmount -= ((ProductDayPriceInfo) submitParam.RoomInfo.getDayPrices().get(0)).getRmbPrice();
            }
        }

        return totalPayAmount;
    }

    // 寻找季卡商品
    public AdditionProductItem findSeasonCardProduct() {
        if (promotionResp != null && promotionResp.getAdditionProducts() != null
                && promotionResp.getAdditionProducts().size() > 0) {
            for (int i = 0; i < promotionResp.getAdditionProducts().size(); i++) {
                AdditionProductItem item = (AdditionProductItem) promotionResp.getAdditionProducts().get(i);
                if (item != null && item.getProductKindCode().equals("SeasonCardKind")
                        && item.getProductCode().equals("SeasonCard50App")) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Collects what the cost-detail view needs: the selected insurances, totals, day prices, fees
     * and promotion details. Optional parts are set only when their selection is on and otherwise
     * stay at their defaults.
     */
    public HotelOrderCostData buildCostData(HotelOrderSubmitParam submitParam) {
        HotelOrderCostData data = new HotelOrderCostData();
        // 取消险
        if (priceModel.isCheckCancelInsurance()) {
            data.cancelInsuranceCash = priceModel.getCancelInsuranceSelectPrice();
            data.cancelInsuranceName = activity.getAdditionText();
        }
        if (priceModel.isCheckElongCancelInsurance()) {
            data.additionPrice = priceModel.getElongCancelInsuranceSelectPrice();
            data.additionTitle = activity.getAdditionTip();
        }

        // 保险价格
        if (priceModel.isCheckAccidentInsurance()) {
            data.accidentInsurancePrice = priceModel.getAccidentInsuranceSelectPrice();
            data.accidentInsuranceTitle = activity.getAdditionProductText();
        }

        // Prepay rooms show getPrepayAmount in RMB. Pay-at-hotel rooms show the room-currency
        // total instead, which has promotions deducted only when the currency is not foreign.
        String prepayTotal = formatPrice(getPrepayAmount(), CNY_PLACEHOLDER);
        // 到付按房间币种显示
        if (!submitParam.RoomInfo.isPrepayRoom()) {
            double priceTotal = priceModel.getRoomPrice(submitParam.RoomCount);
            boolean isForeign = isForeignCurrency(submitParam.RoomInfo);
            if (!isForeign) {
                priceTotal -= priceModel.getTotalMinusAmount(true, false);
            }
            prepayTotal = formatPrice(priceTotal, submitParam.RoomInfo.PriceInfo.getCurrency());
        }
        double vouchMoney = 0;
        // Vouch money is reported only for a valid vouch room and stays 0 otherwise.
        if (activity.checkRoomValid()) {
            vouchMoney = priceModel.getVouchMoneyRMB(activity.getSelectedIndex(), activity.getRoomCount());
        }

        data.totalRoomPriceRMB = priceModel.getRoomPriceRMB(submitParam.RoomCount);
        data.isPrepayRoom = submitParam.RoomInfo.isPrepayRoom();
        data.roomCount = submitParam.RoomCount;
        data.roomNight = activity.getBookingCount();
        data.totalPriceWithCurrency = prepayTotal;
        data.vouchMoney = vouchMoney;
        data.isHotelTicketProduct = submitParam.RoomInfo.getIsHotelTicketProduct();
        data.isHourRoom = activity.isHourRoomSelected();

        HotelOrderCostHelper costHelper = new HotelOrderCostHelper(activity);
        data.dayPrices = costHelper.convertProductDayPrices(submitParam.RoomInfo.getDayPrices());
        data.priceClaimFee = activity.getAdditionFee();
        data.seasonCardFee = activity.getAdditionTotalFee();

        data.additionCouponFee = activity.getAdditionFeeList();

        data.ctripSummaryList = costHelper.buildSummaryFees(priceModel.getCtripSummaryList());
        data.feePromotionDetails = HotelUtils.buildFeePromotionDetails(priceModel.getShowPromotionTypeList(), activity);

        data.delieverFeeAmount = priceModel.getInvoiceFeeAmount();

        if (priceModel.isCheckMileangeToCash()) {
            data.mileangeToCashPrice = priceModel.getMileangeToCashPrice();
        }
        // 里程价金额
        if (activity.isMileageEnabled()) {
            data.mileageFreeRoomName = activity.getMileageText();
        }

        data.givingMileageFee = activity.getMileageDiscount();
        return data;
    }

    /** Checks or unchecks all recommended promotions, as the recommend checkbox does. */
    public void setPriceSwitch(boolean isChecked) {
        // Unlike the checkbox listener, it refreshes with fillCheckbox true, so the summary
        // promotion amount is recomputed without a new server request.
        priceModel.setRecommendPromotionCheckable(isChecked, false);
        refresh(true);
    }
}
