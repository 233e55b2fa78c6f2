/*
 * Tracks the addition products offered with the booked room nights, plus an optional season card,
 * and whether the user has taken them. It turns that choice into fee rows and submit data. Offers
 * arrive through onPromotionInfoLoaded and setAdditionProduct. getOfferedItems merges both
 * sources, and getSelectedItems filters them by one shared selected flag, always keeping free
 * items. Each change of offers or choice re-runs refreshAdditionFee so the fee getters see current
 * rows, while refreshAddition only sets the visibility of the row and its expanded content.
 */
package com.velralio.hotel.activity.fillin;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.AdditionProduct;
import com.velralio.hotel.entity.AdditionProductInfo;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单填写页，附加产品（加服务）区: the addition products offered with the room night
 * promotions, the user's choice of them and their fees.
 */
public class HotelOrderFillinAdditionFunction extends HotelOrderFillinFunctionModel {

    /** Popup of the addition details; the page closes it before other popups. */
    public PopupWindow additionPopup;

    /**
     * Shared price model; only setInsuranceSelected writes to it here.
     */
    private PriceModelInfo priceModel;
    private View additionLayout;
    private View additionContentLayout;
    /** Addition products offered for the current room nights. */
    private List<AdditionProductItem> additionProducts;
    /** The season card product and its static info, when offered. */
    private AdditionProductItem seasonCardItem;
    private AdditionProductInfo seasonCardInfo;
    /**
     * One flag for all offered items at once; there is no per-item choice.
     */
    private boolean selected = false;
    private boolean expanded = false;
    /**
     * Cleared by updateCancelInsurance(false), after which setInsuranceSelected leaves the price
     * model untouched.
     */
    private boolean cancelInsuranceEditable = true;
    private int recommendType;
    private int showCancelType;
    private int showNoGuaranteeType;
    private JSONObject accidentCustomers;
    /**
     * Replaced by a new list on each refresh, so a list taken earlier from getAdditionFeeList
     * keeps its old rows; it starts empty, so the fee getters return null before the first
     * refresh.
     */
    private List<HotelOrderFee> feeList = new ArrayList<HotelOrderFee>();

    public HotelOrderFillinAdditionFunction(HotelOrderActivity activity, PriceModelInfo priceModel) {
        super(activity);
        this.priceModel = priceModel;
    }

    public void initViews(boolean isRestored) {
        additionLayout = findView(R.id.hotel_order_fillin_additionproduct_layout);
        additionContentLayout = findView(R.id.hotel_order_fillin_addition_content_layout);
        // Setters that run before this skip the missing views, so visibility is applied here once
        // the views exist.
        refreshAddition();
    }

    public void setListeners() {
        // Without the row view no tap handler is attached.
        if (additionLayout == null) {
            return;
        }
        // A tap on the addition row picks or drops the offered products; the fees follow.
        additionLayout.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while nothing is offered, so selected cannot turn true with no
                // products.
                if (isAdditionEnabled()) {
                    selected = !selected;
                    // Fees are rebuilt before the page refresh so the page reads the new rows.
                    refreshAdditionFee();
                    activity.refreshOrderView(false);
                }
            }
        }));
    }

    public void initData() {
        refreshAdditionFee();
    }

    /** Whether the user may change the cancel insurance (not when the package carries it). */
    public void updateCancelInsurance(boolean editable) {
        cancelInsuranceEditable = editable;
    }

    public void refreshAddition() {
        if (additionLayout != null) {
            // The row shows whenever anything is offered; the content also needs expanded.
            additionLayout.setVisibility(isAdditionEnabled() ? View.VISIBLE : View.GONE);
        }
        if (additionContentLayout != null) {
            additionContentLayout.setVisibility(isAdditionEnabled() && expanded ? View.VISIBLE : View.GONE);
        }
    }

    /** Hands the chosen addition products on to the order. */
    public void fillAdditionInfo(HotelOrderSubmitParam submitParam) {
        // Free items are included even when the user has not selected, because getSelectedItems
        // always keeps them.
        List<AdditionProduct> products = new ArrayList<AdditionProduct>();
        for (AdditionProductItem item : getSelectedItems()) {
            JSONObject json = new JSONObject();
            json.put("amount", item.getProductAmount());
            json.put("productCode", item.getProductCode());
            json.put("productKindCode", item.getProductKindCode());
            json.put("productName", item.getProductShowName());
            json.put("additionPriceClaim", item.isAdditionPriceClaim());
            json.put("additionFree", item.isAdditionFree());
            // The JSON keys must match AdditionProduct's fields; SupportNonPublicField lets
            // fastjson fill non-public ones.
            products.add(JSON.parseObject(json.toJSONString(), AdditionProduct.class, Feature.SupportNonPublicField));
        }
        // Set even when empty, replacing any earlier list on the param.
        submitParam.setAdditionProducts(products);
    }

    public void setAdditionProduct(AdditionProductItem item, AdditionProductInfo info) {
        // The season card joins the offered list at its end unless additionProducts already holds
        // an equal item.
        seasonCardItem = item;
        seasonCardInfo = info;
        refreshAdditionFee();
        refreshAddition();
    }

    /**
     * Only the info changes, so the fees stay as they are.
     */
    public void setAdditionProductInfo(AdditionProductInfo info) {
        seasonCardInfo = info;
        refreshAddition();
    }

    public void onPromotionInfoLoaded(ProductPromotionInRoomNightResp resp) {
        // A null response clears the offers.
        additionProducts = resp == null ? null : resp.getAdditionProducts();
        if (!isAdditionEnabled()) {
            // With nothing offered the choice is dropped, so a later offer starts unselected.
            selected = false;
        }
        refreshAdditionFee();
        refreshAddition();
    }

    public void onAccidentCustomersLoaded(JSONObject jsonObject) {
        accidentCustomers = jsonObject;
    }

    /** The addition screen returns whether the products are taken ("isSelected"). */
    public void onAdditionResult(Intent intent) {
        if (intent != null) {
            // A missing extra keeps the current choice; a true result still becomes false when
            // nothing is offered.
            selected = intent.getBooleanExtra("isSelected", selected) && isAdditionEnabled();
            refreshAdditionFee();
            activity.refreshOrderView(false);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        refreshAddition();
    }

    public void setInsuranceSelected(boolean checked) {
        // Ignored while the package carries the insurance.
        if (cancelInsuranceEditable) {
            priceModel.setCheckCancelInsurance(checked);
        }
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setShowCancelType(int showCancelType) {
        this.showCancelType = showCancelType;
    }

    public void setShowNoGuaranteeType(int showNoGuaranteeType) {
        this.showNoGuaranteeType = showNoGuaranteeType;
    }

    public boolean isAdditionEnabled() {
        return (additionProducts != null && !additionProducts.isEmpty()) || seasonCardItem != null;
    }

    /** Names of the chosen products, joined by "、". */
    public String getAdditionText() {
        StringBuilder sb = new StringBuilder();
        // Free items count as chosen, so with names A and B the text is "A、B".
        for (AdditionProductItem item : getSelectedItems()) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(item.getProductShowName());
        }
        return sb.toString();
    }

    public boolean isAdditionFlag() {
        // The user's pick counts only while something is offered.
        return selected && isAdditionEnabled();
    }

    /** Title of the first offered product. */
    public String getAdditionTip() {
        List<AdditionProductItem> offered = getOfferedItems();
        // The season card is added last, so it supplies the tip only when no other product is
        // offered.
        return offered.isEmpty() ? "" : offered.get(0).getProductTitle();
    }

    /** Names of all offered products, joined by "、". */
    public String getAdditionProductText() {
        StringBuilder sb = new StringBuilder();
        for (AdditionProductItem item : getOfferedItems()) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(item.getProductShowName());
        }
        return sb.toString();
    }

    /**
     * True only after the user's pick; free items alone, which getAdditionCount does count, leave
     * it false.
     */
    public boolean isAdditionSelected() {
        return isAdditionFlag();
    }

    /** One fee row per chosen product that is not free. */
    public void refreshAdditionFee() {
        feeList = new ArrayList<HotelOrderFee>();
        for (AdditionProductItem item : getSelectedItems()) {
            // Items without an amount get no fee row either.
            if (item.isAdditionFree() || item.getProductAmount() == null) {
                continue;
            }
            HotelOrderFee fee = new HotelOrderFee();
            fee.title = item.getProductShowName();
            fee.amountOnly = item.getProductAmount();
            fee.amount = formatCurrency(fee.amountOnly);
            fee.isService = true;
            feeList.add(fee);
        }
    }

    /** The first fee row, or null without one. */
    public HotelOrderFee getAdditionFee() {
        // With rows of 20 and 15, this returns the 20 row alone.
        return feeList.isEmpty() ? null : feeList.get(0);
    }

    /** The sum of the fee rows, or null without any. */
    public HotelOrderFee getAdditionTotalFee() {
        if (feeList.isEmpty()) {
            return null;
        }
        // With rows of 20 and 15 the total is 35, titled with the names of all chosen items,
        // including free ones that have no row.
        double total = 0;
        for (HotelOrderFee fee : feeList) {
            total += fee.amountOnly;
        }
        HotelOrderFee fee = new HotelOrderFee();
        fee.title = getAdditionText();
        fee.amountOnly = total;
        fee.amount = formatCurrency(total);
        fee.isService = true;
        return fee;
    }

    public List<HotelOrderFee> getAdditionFeeList() {
        return feeList;
    }

    /** A free product offered with the room is always part of the order. */
    public boolean isAdditionRequired() {
        // A single free offered item is enough to make the addition required.
        for (AdditionProductItem item : getOfferedItems()) {
            if (item.isAdditionFree()) {
                return true;
            }
        }
        return false;
    }

    /**
     * With two offered items, one of them free, and nothing selected, this returns 1.
     */
    public int getAdditionCount() {
        return getSelectedItems().size();
    }

    private List<AdditionProductItem> getOfferedItems() {
        List<AdditionProductItem> items = new ArrayList<AdditionProductItem>();
        if (additionProducts != null) {
            for (AdditionProductItem item : additionProducts) {
                // Null entries from the server are skipped.
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // contains compares with equals, so a season card already listed is not added twice.
        if (seasonCardItem != null && !items.contains(seasonCardItem)) {
            items.add(seasonCardItem);
        }
        return items;
    }

    /** The chosen products: all offered ones once selected, the free ones always. */
    private List<AdditionProductItem> getSelectedItems() {
        List<AdditionProductItem> items = new ArrayList<AdditionProductItem>();
        for (AdditionProductItem item : getOfferedItems()) {
            // Example: unselected, a free item passes and a paid one does not.
            if (selected || item.isAdditionFree()) {
                items.add(item);
            }
        }
        return items;
    }
}
