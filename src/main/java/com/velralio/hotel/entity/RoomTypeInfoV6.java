/*
 * Holds one room type for an expandable hotel room list, with its products acting as the child
 * rows. getSubItems gives the adapter the products list when it has entries and otherwise falls
 * back to the list kept by the superclass. Area, bed, window and other texts are looked up by key
 * in additionList, and getNeedShowRoomInfos keeps only the meaningful ones for display. Nullable
 * BigDecimal prices are turned into primitives, with zero standing in for null. Methods that
 * compute anything first call PatchProxy.proxy with the shared changeQuickRedirect, and they
 * return the patched result whenever the proxy reports it as supported.
 */
package com.velralio.hotel.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velralio.hotel.utils.HotelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 房型信息
 *
 */
public class RoomTypeInfoV6 extends AbstractExpandableItem implements MultiItemEntity, Serializable {
    /**
     * Static and shared by every instance. Each PatchProxy.proxy call below receives it together
     * with a distinct integer, and a supported result replaces the rest of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pinned so that Java serialization does not derive an id from the class shape, which means
     * field changes must stay compatible with instances that were already serialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 房型id
     */
    private String mId;
    /**
     * Separate from mId. getId and setId touch only this field, getmId and setmId touch only the
     * other, and nothing here copies one into the other.
     */
    private String id;
    /**
     * 房型名
     */
    private String name;
    /**
     * 房型类型
     */
    private int type;
    /**
     * 房型类型 名称
     */
    private String typeDesc;
    private List<String> imgList;
    /**
     * 房型小图
     */
    private List<String> smallImgs;

    /**
     * 房型标签
     */
    private List<TagInfoV6> tags;
    /**
     * 房型附加信息（面积、床型、窗户等）
     */
    private List<RoomAdditionInfoV6> additionList;
    /**
     * Child rows for the expandable list. setSubItems stores a list here only when it is
     * non-empty, while setProducts assigns any value, null included.
     */
    private List<HotelProductInfoV6Rp> products;
    private int breType;
    private BigDecimal rebateTotal;
    private BigDecimal originalPrice;
    /**
     * subPrice, price and originalPrice may each be null. The ToLong and Double helpers turn null
     * into 0, so callers can compare amounts without null checks.
     */
    private BigDecimal subPrice;
    /**
     * 货币符号
     */
    private String currency;
    /**
     * 价格
     */
    private BigDecimal price;
    /**
     * 最小间夜
     */
    private String minNRate;
    private int breakfastNum;
    private boolean available;
    private boolean visible;
    private boolean needDrawPrice;
    private String coverImg;
    private String loginDes;
    private HighDiscountItem highestDiscount;

    /**
     * Set from outside. It is not derived from products, and nothing in this class keeps the two
     * counts in step.
     */
    private int rpTotal;


    /**
     * Returns products itself, not a copy, when it holds entries. When products is null or empty,
     * it returns the list stored by the superclass instead, for instance one set by an earlier
     * setSubItems call.
     */
    @Override
    public List getSubItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22020, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (products==null || products.size()<=0){
            return super.getSubItems();
        }
        return products;
    }

    @Override
    public void setSubItems(List products) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{products}, this, changeQuickRedirect, false, 22021, new Class[]{List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.setSubItems(products);
        if (products!=null && products.size()>0){
            this.products = products;
        }
    }

    /**
     * Every room type reports view type 0, so a multi-type adapter renders all of them with the
     * same layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places room types at the top of the expandable hierarchy, with their sub items
     * beneath them.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Builds a new list on each call, in the fixed order area, bed type, window, so it has at most
     * three entries. Example: area "25 sqm", bed "无" and no window entry give ["25 sqm"], because
     * isUsefulText rejects both the placeholder and the empty string returned for the missing key.
     */
    public ArrayList<String> getNeedShowRoomInfos(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22022, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList<String>) proxy.result;
        }
        ArrayList<String> needShowInfo = new ArrayList<>();
        String area = getRoomArea();
        if (isUsefulText(area)){
            needShowInfo.add(area);
        }
        String bedType = getRoomBedType();
        if (isUsefulText(bedType)){
            needShowInfo.add(bedType);
        }
        String window = getWindow();
        if (isUsefulText(window)){
            needShowInfo.add(window);
        }
        return needShowInfo;
    }

    /**
     * Rejects anything HotelUtils.isEmptyValue flags, then the placeholder texts "无" (none) and
     * "未知" (unknown). The literal is the receiver of equals, so the comparison never calls a
     * method on the argument itself.
     */
    private boolean isUsefulText(String text){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 22023, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (HotelUtils.isEmptyValue((Object) text)){
            return false;
        }
        return (!"无".equals(text) && !"未知".equals(text));
    }
    /**
     * longValue drops the fraction, so 199.90 becomes 199. For values beyond the long range it
     * keeps only the low-order bits. A null subPrice yields 0.
     */
    public long getSubPriceToLong(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22024, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        if (subPrice == null) {
            return 0l;
        }
        return subPrice.longValue();
    }

    /**
     * Null becomes 0.0. Otherwise doubleValue may lose precision for amounts with many digits.
     */
    public double getSubPriceToDouble(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22025, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return (double) proxy.result;
        }
        if (subPrice == null) {
            return 0d;
        }

        return subPrice.doubleValue();
    }

    /**
     * Applies the same truncation as getSubPriceToLong to price: 88.50 gives 88, and null gives 0.
     */
    public long getPriceToLong() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22026, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        if (price == null) {
            return 0l;
        }

        return price.longValue();
    }

    public double getPriceDouble() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22027, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return (double) proxy.result;
        }
        if (price == null) {
            // The return type widens this long literal to the double 0.0.
            return 0l;
        }

        return price.doubleValue();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<TagInfoV6> getTags() {
        return tags;
    }

    public void setTags(List<TagInfoV6> tags) {
        this.tags = tags;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(BigDecimal subPrice) {
        this.subPrice = subPrice;
    }

    public int getBreakfastNum() {
        return breakfastNum;
    }

    public void setBreakfastNum(int breakfastNum) {
        this.breakfastNum = breakfastNum;
    }

    public List<RoomAdditionInfoV6> getAdditionList() {
        return additionList;
    }

    public void setAdditionList(List<RoomAdditionInfoV6> additionList) {
        this.additionList = additionList;
    }

    public BigDecimal getRebateTotal() {
        return rebateTotal;
    }

    public void setRebateTotal(BigDecimal rebateTotal) {
        this.rebateTotal = rebateTotal;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getBreType() {
        return breType;
    }

    public void setBreType(int breType) {
        this.breType = breType;
    }

    public boolean isNeedDrawPrice() {
        return needDrawPrice;
    }

    public void setNeedDrawPrice(boolean needDrawPrice) {
        this.needDrawPrice = needDrawPrice;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getMinNRate() {
        return minNRate;
    }

    public void setMinNRate(String minNRate) {
        this.minNRate = minNRate;
    }

    public String getLoginDes() {
        return loginDes;
    }

    public void setLoginDes(String loginDes) {
        this.loginDes = loginDes;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Walks additionList in order and returns the content of the first non-null entry whose key is
     * "area", ignoring any later entries with the same key. A null or empty list, or no matching
     * key, yields "".
     */
    public String getRoomArea(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22028, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (additionList == null || additionList.size() == 0){
            return "";
        }else {
            for (RoomAdditionInfoV6 info:additionList){
                if (info!=null
                        && "area".equals(info.getKey())){
                    return info.getContent();
                }
            }
        }
        return "";
    }

    /**
     * Runs the same first-match scan as getRoomArea, keyed on "bed".
     */
    public String getRoomBedType(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22029, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (additionList == null || additionList.size() == 0){
            return "";
        }else {
            for (RoomAdditionInfoV6 info:additionList){
                if (info!=null
                    && "bed".equals(info.getKey())){
                    return info.getContent();
                }
            }
        }
        return "";
    }

    /**
     * Runs the same scan keyed on "window". When several entries share that key, only the first
     * one counts.
     */
    public String getWindow(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22030, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (additionList == null || additionList.size() == 0){
            return "";
        }else {
            for (RoomAdditionInfoV6 info:additionList){
                if (info!=null
                        && "window".equals(info.getKey())){
                    return info.getContent();
                }
            }
        }
        return "";
    }

    /**
     * Turns null into 0.0 like the other price converters, so originalPrice can be compared with
     * price without null checks.
     */
    public double getOriginalPriceDouble(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22031, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return (double) proxy.result;
        }
        if (originalPrice == null) {
            return 0d;
        }

        return originalPrice.doubleValue();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Scans tags and returns true at the first tag whose id is 8. A null or empty tags list, or no
     * such tag, gives false.
     */
    public boolean isHasXianGouTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22032, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (tags == null || tags.isEmpty()) {
            return false;
        }else {
            for (TagInfoV6 item :tags){
                if (item.getId() == 8){
                    return true;
                }
            }
        }
        return false;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public List<String> getSmallImgs() {
        return smallImgs;
    }

    public void setSmallImgs(List<String> smallImgs) {
        this.smallImgs = smallImgs;
    }

    public HighDiscountItem getHighestDiscount() {
        return highestDiscount;
    }

    public void setHighestDiscount(HighDiscountItem highestDiscount) {
        this.highestDiscount = highestDiscount;
    }

    public List<HotelProductInfoV6Rp> getProducts() {
        return products;
    }

    /**
     * Assigns directly, bypassing setSubItems and the superclass list. Passing null or an empty
     * list here makes getSubItems fall back to whatever the superclass holds.
     */
    public void setProducts(List<HotelProductInfoV6Rp> products) {
        this.products = products;
    }

    public int getRpTotal() {
        return rpTotal;
    }

    public void setRpTotal(int rpTotal) {
        this.rpTotal = rpTotal;
    }

    /**
     * Runs the same first-match lookup keyed on "other". getNeedShowRoomInfos does not include
     * this text, so callers that want it must ask for it separately.
     */
    public String getOther(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22033, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (additionList == null || additionList.size() == 0){
            return "";
        }else {
            for (RoomAdditionInfoV6 info:additionList){
                if (info!=null
                        && "other".equals(info.getKey())){
                    return info.getContent();
                }
            }
        }
        return "";
    }

    /**
     * A plain position value set by callers. Nothing in this class reads it.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
