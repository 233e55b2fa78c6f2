/*
 * Describes one payment method offered to the user (names in Chinese and English, display and
 * support flags, a logo, a charge token, an optional bound card and amounts) and passes it between
 * components as a Parcel or by Java serialization. The Parcel constructor and writeToParcel handle
 * the fields in one shared order, with booleans as single bytes and the card as a nested
 * Parcelable. Balance and deductible amount are stored as raw numbers, and their getters divide by
 * 100 before handing them out.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class PaymentSortInfo implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public String name; // 付款方式名称(必填)
    public String productCode; // 付款方式产品编码(必填)
    public String productSubCode; // 付款方式产品子编码(必填)
    public String descriptionInfo; // 付款方式说明(必填)
    public String productNameCn; // 付款方式中文标题
    public String productNameEn; // 付款方式英文标题
    public String productShortNameCn;// 付款方式中文标题短表示
    public String productShortNameEn;// 付款方式英文标题短表示
    public boolean supportCaFlag; // 是否支持CA标识
    /**
     * Defaults to true only for objects made with the no-argument constructor; the Parcel
     * constructor always overwrites it with the transmitted byte.
     */
    public boolean supportChinaAirFlag = true; // 是否支持CA标识
    public boolean supportPointFlag; // 是否支持e行积分标识，用于控制订单车次e行积分展示
    public boolean supportCouponFlag; // 是否支持优惠券标识，用于控制订单车次展示优惠券
    public boolean defaultCheckFlag; // 默认选择标识
    public boolean status; // 可用状态: 画面是否显示
    public String imgUrl;// Logo图片url
    public String promotionNotesCN; // 付款方式中文短语
    public String chargeToken; // 支付token
    /**
     * May be null; writeParcelable and readParcelable carry a null card through the Parcel as
     * null.
     */
    public PaymentSortBankCardInfo paymentSortBankCardInfo;// 对应的银行卡信息
    //百度钱包相关
    public int paymentProductId;
    public int externalBankId;
    public double balance;
    public double deductibleAmount;
    /**
     * Has no getter here and is never divided by 100, unlike balance and deductibleAmount.
     */
    public double totalPrice;

    /**
     * Returns balance divided by 100, e.g. a stored 1234 gives 12.34; the field itself keeps the
     * undivided figure, and that raw figure is what goes into the Parcel.
     */
    public double getBalance() {
        return balance / 100;
    }


    /**
     * Same scaling as getBalance: a stored 500 gives 5.0.
     */
    public double getDeductibleAmount() {
        return deductibleAmount / 100;
    }


    public PaymentSortInfo(Parcel in) {
        name = in.readString();
        productCode = in.readString();
        productSubCode = in.readString();
        descriptionInfo = in.readString();
        productNameCn = in.readString();
        productNameEn = in.readString();
        productShortNameCn = in.readString();
        productShortNameEn = in.readString();
        // Each flag is one byte, 1 for true and 0 for false; any nonzero byte reads back as true.
        supportCaFlag = in.readByte() != 0;
        supportChinaAirFlag = in.readByte() != 0;
        supportPointFlag = in.readByte() != 0;
        supportCouponFlag = in.readByte() != 0;
        defaultCheckFlag = in.readByte() != 0;
        status = in.readByte() != 0;
        imgUrl = in.readString();
        promotionNotesCN = in.readString();
        chargeToken = in.readString();
        // Uses the card class's own loader so Android can find its CREATOR when unparceling the
        // nested object.
        paymentSortBankCardInfo = in.readParcelable((PaymentSortBankCardInfo.class.getClassLoader()));
        paymentProductId = in.readInt();
        externalBankId = in.readInt();
        balance = in.readDouble();
        deductibleAmount = in.readDouble();
        totalPrice = in.readDouble();

    }

    public PaymentSortInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Skips the body when a Robust patch handles this call instead.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 31782, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(name);
        dest.writeString(productCode);
        dest.writeString(productSubCode);
        dest.writeString(descriptionInfo);
        dest.writeString(productNameCn);
        dest.writeString(productNameEn);
        dest.writeString(productShortNameCn);
        dest.writeString(productShortNameEn);
        dest.writeByte((byte) (supportCaFlag ? 1 : 0));
        dest.writeByte((byte) (supportChinaAirFlag ? 1 : 0));
        dest.writeByte((byte) (supportPointFlag ? 1 : 0));
        dest.writeByte((byte) (supportCouponFlag ? 1 : 0));
        dest.writeByte((byte) (defaultCheckFlag ? 1 : 0));
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(imgUrl);
        dest.writeString(promotionNotesCN);
        dest.writeString(chargeToken);
        // Passes flags on to the nested card's writeToParcel.
        dest.writeParcelable(paymentSortBankCardInfo, flags);
        dest.writeInt(paymentProductId);
        dest.writeInt(externalBankId);
        dest.writeDouble(balance);
        dest.writeDouble(deductibleAmount);
        dest.writeDouble(totalPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<PaymentSortInfo> CREATOR = new Creator<PaymentSortInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PaymentSortInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 31783, new Class[]{Parcel.class}, PaymentSortInfo.class);
            if (result.isSupported) {
                return (PaymentSortInfo) result.result;
            }
            return new PaymentSortInfo(in);
        }

        public PaymentSortInfo[] newArray(int size) {
            return new PaymentSortInfo[size];
        }
    };
}
