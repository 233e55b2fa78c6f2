/*
 * Represents one row of a room or product list in a multi-type list adapter. The row kind is fixed
 * by the constructor and returned by getItemType. The class has no setters, so callers only read
 * its fields. Its helper methods derive display values from those fields: the area, bed and window
 * text come from the additions list by key, price getters turn nullable BigDecimals into
 * 0-defaulted primitives, and boolean checks combine the rate plan's attach flag, the pay type and
 * the booking count.
 */
package com.velralio.hotel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implementing MultiItemEntity lets a multi-type adapter from the BaseRecyclerViewAdapterHelper
 * library call getItemType to pick the layout for this row.
 */
public class MultiItem implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only field the class itself assigns, and only in the constructor. A row therefore keeps
     * one item type for its whole life.
     */
    private int itemType;
    private int stock;
    private String productName;
    private String productCode;
    private List<ProductDayPriceInfo> dayPrices;
    private String cancelPolicy;
    private long lastUpdateTime;
    private HourRoomInfo hourRoom;
    private List<PromotionSummaryShowV6> promotions;
    private String promotionTag;
    private ProductSubtitleInfo subtitle;
    private String breakfastDesc;
    private String smokingDesc;
    private List<Integer> tagIds;
    private List<String> facilities;
    private RoomGroupInfo roomGroup;
    private String roomName;
    private List<String> tags;
    private List<TagInfoV6> tagInfos;
    private int sortIndex;
    private BigDecimal minPrice;
    private BigDecimal maxPrice;
    private List<RoomAdditionInfoV6> additions;
    private BigDecimal totalPrice;
    private String currency;
    private BigDecimal avgPrice;
    private int cancelType;
    private boolean available;
    private boolean instantConfirm;
    private String hintText;
    private String policyText;
    private String rpText;
    private String tipText;
    private List<String> labels;
    private String priceDesc;
    private PriceInfoV6 priceInfo;
    private int bookCount;
    private int payType;
    private RatePlanInfoV6 ratePlan;
    private String roomTitle;

    public MultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RoomGroupInfo getRoomGroup() {
        return roomGroup;
    }

    /**
     * Scans tagInfos in order and stops at the first tag whose id is 8. A null or empty list gives
     * false. For tag ids [3, 8, 5] the result is true after two checks, and for [3, 5] it is
     * false.
     */
    public boolean hasVipTag() {
        if (tagInfos == null || tagInfos.isEmpty()) {
            return false;
        }
        for (TagInfoV6 tagInfo : tagInfos) {
            if (tagInfo.getId() == 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the content of the first addition whose key is exactly "area", skipping null
     * entries. The match is case-sensitive. For additions [null, {key "bed"}, {key "area", content
     * "25"}] the result is "25". A null or empty list, or one with no match, gives "".
     */
    public String getAreaContent() {
        if (additions == null || additions.size() == 0) {
            return "";
        }

        for (RoomAdditionInfoV6 infoV6 : additions) {
            if (infoV6 == null) {
                continue;
            }

            if ("area".equals(infoV6.getKey())) {
                return infoV6.getContent();
            }
        }
        return "";
    }

    /**
     * Works the same way as getAreaContent but looks for the key "bed". The first match wins if
     * several entries share the key.
     */
    public String getBedContent() {
        if (additions == null || additions.size() == 0) {
            return "";
        }

        for (RoomAdditionInfoV6 infoV6 : additions) {
            if (infoV6 == null) {
                continue;
            }

            if ("bed".equals(infoV6.getKey())) {
                return infoV6.getContent();
            }
        }
        return "";
    }

    /**
     * Works the same way as getAreaContent but looks for the key "window". Missing data gives ""
     * rather than null.
     */
    public String getWindowContent() {
        if (additions == null || additions.size() == 0) {
            return "";
        }

        for (RoomAdditionInfoV6 infoV6 : additions) {
            if (infoV6 == null) {
                continue;
            }

            if ("window".equals(infoV6.getKey())) {
                return infoV6.getContent();
            }
        }
        return "";
    }

    public String getRoomName() {
        return roomName;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<TagInfoV6> getTagInfos() {
        return tagInfos;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * longValue drops the fraction, so 199.99 becomes 199. A null maxPrice gives 0, so an absent
     * price looks the same as a price of zero.
     */
    public long getMaxPriceAsLong() {
        if (maxPrice == null) return 0;
        else return maxPrice.longValue();
    }

    /**
     * Converting to double can lose precision beyond about 15 significant digits. Null still maps
     * to 0.
     */
    public double getMaxPriceAsDouble() {
        if (maxPrice == null) return 0;
        else return maxPrice.doubleValue();
    }

    /**
     * Truncates like getMaxPriceAsLong: 88.5 becomes 88, and null gives 0.
     */
    public long getMinPriceAsLong() {
        if (minPrice == null) return 0;
        else return minPrice.longValue();
    }

    public double getMinPriceAsDouble() {
        if (minPrice == null) return 0;
        else return minPrice.doubleValue();
    }

    public double getAvgPriceAsDouble() {
        if (avgPrice == null) return 0;
        else return avgPrice.doubleValue();
    }

    public List<RoomAdditionInfoV6> getAdditions() {
        return additions;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    /**
     * Unlike getTotalPrice, this never returns null. A missing total reads as 0.0.
     */
    public double getTotalPriceAsDouble() {
        if (totalPrice == null) return 0;
        else return totalPrice.doubleValue();
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public PriceInfoV6 getPriceInfo() {
        return priceInfo;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public boolean isInstantConfirm() {
        return instantConfirm;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Only payType 1 counts as prepay. The default 0 and every other value give false.
     */
    public boolean isPrepay() {
        return payType == 1;
    }

    public int getCancelType() {
        return cancelType;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getHintText() {
        return hintText;
    }

    public String getPolicyText() {
        return policyText;
    }

    public String getRpText() {
        return rpText;
    }

    public RatePlanInfoV6 getRatePlan() {
        return ratePlan;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public int getStock() {
        return stock;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public List<ProductDayPriceInfo> getDayPrices() {
        return dayPrices;
    }

    public String getCancelPolicy() {
        return cancelPolicy;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getTipText() {
        return tipText;
    }

    public List<String> getLabels() {
        return labels;
    }

    public HourRoomInfo getHourRoom() {
        return hourRoom;
    }

    public List<PromotionSummaryShowV6> getPromotions() {
        return promotions;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public ProductSubtitleInfo getSubtitle() {
        return subtitle;
    }

    public String getBreakfastDesc() {
        return breakfastDesc;
    }

    public String getSmokingDesc() {
        return smokingDesc;
    }

    /**
     * Returns true when the rate plan's attach flag is 1 or 2. A null rate plan or pack, or a flag
     * of 0 or 3, gives false.
     */
    public boolean hasAttachRpPack() {
        if (getRatePlan() != null && getRatePlan().getRpPack() != null) {
            AttachRpPackInfo rpPack = getRatePlan().getRpPack();
            return rpPack.getAttachFlag() == 1 || rpPack.getAttachFlag() == 2;
        }
        return false;
    }

    /**
     * Checks for flag 2 only, so whenever this returns true, hasAttachRpPack is also true. Flag 1
     * gives false here but true there.
     */
    public boolean hasAttachRpPackFlag2() {
        return getRatePlan() != null && getRatePlan().getRpPack() != null && getRatePlan().getRpPack().getAttachFlag() == 2;
    }

    /**
     * Both conditions must hold. With instantConfirm true and bookCount 0 the result is false.
     */
    public boolean isInstantBookable() {
        return instantConfirm && bookCount > 0;
    }
}
