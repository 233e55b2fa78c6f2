/*
 * Describes a booking to be paid: product name, detail, time and note, order id, business type, a
 * back flag, callback URL, trade token, price unit and total, product info lines, card types, tips
 * and cancel rule. It is Parcelable, so it can pass between Android components, and it is also
 * Java-serializable. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order. The static CREATOR is what rebuilds an instance from a Parcel.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class BookingEntity implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 订单的产品名称
     */
    private String productName;
    /**
     * 订单的的描述
     */
    private String productDetail = "高级双人或双床间（1间）";
    /**
     * 订单的时间
     */
    private String productTime = "12月14日(明天) 至 12月15日(后天) 1晚";
    /**
     * 提示
     */
    private String productExplain = "实际支付金额以酒店扣款为准";
    /**
     * 订单号
     */
    private String orderId;
    private int bizType;
    /**
     * 是否可返回
     */
    private boolean isCanBack;
    /**
     * 状态回调地址
     */
    private String notifyUrl;
    /**
     * 交易TOKEN
     */
    private String tradeToken;
    /**
     * 订单总价的单位
     */
    private String priceUnit;
    /**
     * 总价
     */
    private double totalPrice;
    /**
     * 总价的次提示
     */
    private String totalPrice2;

    /**
     * The parcel writes this list with writeTypedList and reads it back through
     * BookingProductInfoData.CREATOR. That class must therefore keep its own write and read order
     * in step.
     */
    private List<BookingProductInfoData> bookingProductInfoDatas;

    /**
     * 支持的银行卡
     */
    private List<BankCardType> banks;
    /**
     * 提示语
     */
    private List<String> tipList;
    /**
     * Written last in writeToParcel and read last in the Parcel constructor. A new field must go
     * at the same position in both methods.
     */
    private String cancelRule;


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getProductTime() {
        return productTime;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public String getProductExplain() {
        return productExplain;
    }

    public void setProductExplain(String productExplain) {
        this.productExplain = productExplain;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public boolean isCanBack() {
        return isCanBack;
    }

    public void setCanBack(boolean isCanBack) {
        this.isCanBack = isCanBack;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice2() {
        return totalPrice2;
    }

    public void setTotalPrice2(String totalPrice2) {
        this.totalPrice2 = totalPrice2;
    }

    public List<BookingProductInfoData> getBookingProductInfoDatas() {
        return bookingProductInfoDatas;
    }

    public void setBookingProductInfoDatas(List<BookingProductInfoData> bookingProductInfoDatas) {
        this.bookingProductInfoDatas = bookingProductInfoDatas;
    }

    public List<BankCardType> getBanks() {
        return banks;
    }

    public void setBanks(List<BankCardType> banks) {
        this.banks = banks;
    }

    public List<String> getTipList() {
        return tipList;
    }

    public void setTipList(List<String> tipList) {
        this.tipList = tipList;
    }

    public String getCancelRule() {
        return cancelRule;
    }

    public void setCancelRule(String cancelRule) {
        this.cancelRule = cancelRule;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the Robust patch proxy reports the call as supported, the patched code has handled
        // it and nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 31762, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        dest.writeString(this.productName);
        dest.writeString(this.productDetail);
        dest.writeString(this.productTime);
        dest.writeString(this.productExplain);
        dest.writeString(this.orderId);
        dest.writeInt(this.bizType);
        // A boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isCanBack ? (byte) 1 : (byte) 0);
        dest.writeString(this.notifyUrl);
        dest.writeString(this.tradeToken);
        dest.writeString(this.priceUnit);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.totalPrice2);
        // writeTypedList records the list length, or a null marker, before the items. This lets
        // createTypedArrayList rebuild a null list as null and an empty list as empty.
        dest.writeTypedList(this.bookingProductInfoDatas);
        // tipList follows the typed list and must be read back with createStringArrayList at the
        // same point in the sequence.
        dest.writeStringList(this.tipList);
        dest.writeString(cancelRule);
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are reported to the platform.
        return 0;
    }

    /**
     * Leaves productDetail, productTime and productExplain at their sample defaults. Every other
     * field starts as null, 0 or false.
     */
    public BookingEntity() {
    }

    /**
     * Reads values back in exactly the order writeToParcel writes them, and overwrites the sample
     * defaults even with null. For example, bizType is the sixth value, so moving only the write
     * or only the read shifts every later field.
     */
    public BookingEntity(Parcel in) {
        this.productName = in.readString();
        this.productDetail = in.readString();
        this.productTime = in.readString();
        this.productExplain = in.readString();
        this.orderId = in.readString();
        this.bizType = in.readInt();
        this.isCanBack = in.readByte() != 0;
        this.notifyUrl = in.readString();
        this.tradeToken = in.readString();
        this.priceUnit = in.readString();
        this.totalPrice = in.readDouble();
        this.totalPrice2 = in.readString();
        this.bookingProductInfoDatas = in.createTypedArrayList(BookingProductInfoData.CREATOR);
        this.tipList = in.createStringArrayList();
        this.cancelRule = in.readString();
    }

    /**
     * The platform looks up this static CREATOR to rebuild instances. It has its own patch
     * redirect field, separate from the one on the outer class.
     */
    public static final Parcelable.Creator<BookingEntity> CREATOR = new Parcelable.Creator<BookingEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public BookingEntity createFromParcel(Parcel source) {

            // A supported patch result is returned as the rebuilt object. Otherwise the Parcel
            // constructor does the reading.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 31763, new Class[]{Parcel.class}, BookingEntity.class);
            if (result.isSupported) {
                return (BookingEntity) result.result;
            }

            return new BookingEntity(source);
        }

        @Override
        public BookingEntity[] newArray(int size) {
            // Returns an array of nulls of the given size for the platform to fill.
            return new BookingEntity[size];
        }
    };
}
