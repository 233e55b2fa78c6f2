/*
 * Holds the details of one bound bank card (number forms, holder identity, billing address and
 * contact data) and moves them between Android components as a Parcel or through Java
 * serialization. writeToParcel puts every field into the Parcel in a fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists
 * must always change together. Both writeToParcel and createFromParcel first hand the call to the
 * Robust PatchProxy, and they skip their own body when an installed patch reports that it handled
 * the call.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Date;

/**
 * 绑定银行卡对象
 */

public class PaymentSortBankCardInfo implements Parcelable, Serializable {
    /**
     * Robust patch hook shared by every instance; the PatchProxy calls below consult it, and while
     * no patch has assigned it they fall through to the normal method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed serialVersionUID, so Java serialization does not reject stored or sent objects just
     * because an edit changed the computed class hash.
     */
    private static final long serialVersionUID = 1L;
    public long cardHistoryId;// 绑定的银行卡Id
    public int validResult;// 0 未知，1 有效 2无效(int)
    public int bankCardType; // 1-国内 2-国外
    public int cardCategoryId; //1-借记卡，2-信用卡
    public long cardNo; // 银行卡号(long)
    public String bankCardNo; // 加密后银行卡号
    public String bankCardHolder; // 持卡人姓名
    public String bankCardLast4num; // 银行卡后4位数字
    public String bankCardValidDate; // 卡有效期(yyyy-MM)
    public String certificateNo; // 证件号码
    public int certificateType; // 证件类型(int)
    public String firstName; // 持卡人姓
    public String middleName; // 持卡人中间名（仅国际卡提供）
    public String lastName; // 持卡人名
    public String birthday; // 持卡人出生日期
    public String address1; //账单地址第一行
    public String address2; //账单地址第二行
    public String citizenShip; //持卡人英文国籍
    public String phoneNumber1; //黄牛号码，用户无需填写
    public String phoneNumber2; //受惠号码，用户无需填写
    public String gender; //性别 ：MALE-男,FEMALE-女,OTHER-其他
    public String city; //持卡人城市
    public String province; //持卡人省份
    public String country; //持卡人国家代码
    public String postalCode; //持卡人邮政编码
    public String billingCountry; //账单国家
    public String extension; //持卡人分机号
    public String custSsNum; //非美国公民，可填写社会安全号码
    public String bank; //银行名称
    public String mobile;  //银行预留手机号码
    public Date operateDate;
    public String email; //银行预留email
    public int isOutCard;//是否已出卡：1-出卡
    public String creditLevel; //信用卡等级







    /**
     * Rebuilds a card by reading each field in exactly the order writeToParcel wrote it; one field
     * out of step shifts every later read onto the wrong data. The boxed reads come from
     * writeValue and are cast straight to primitives, which works because those fields are
     * primitives and so can never have been written as null.
     */
    public PaymentSortBankCardInfo(Parcel in) {
        this.cardHistoryId= (long) in.readValue(Long.class.getClassLoader());
        this.validResult= (int) in.readValue(Integer.class.getClassLoader());
        this.bankCardType= (int) in.readValue(Integer.class.getClassLoader());
        this.cardCategoryId= (int) in.readValue(Integer.class.getClassLoader());
        this.cardNo= (long) in.readValue(Long.class.getClassLoader());
        this.bankCardNo= in.readString();
        this.bankCardHolder= in.readString();
        this.bankCardLast4num= in.readString();
        this.bankCardValidDate= in.readString();
        this.certificateNo= in.readString();
        this.certificateType= (int) in.readValue(Integer.class.getClassLoader());
        this.firstName= in.readString();
        this.middleName= in.readString();
        this.lastName= in.readString();
        this.birthday= in.readString();
        this.address1= in.readString();
        this.address2= in.readString();
        this.citizenShip= in.readString();
        this.phoneNumber1= in.readString();
        this.phoneNumber2= in.readString();
        this.gender= in.readString();
        this.city= in.readString();
        this.province= in.readString();
        this.country= in.readString();
        this.postalCode= in.readString();
        this.extension= in.readString();
        this.custSsNum= in.readString();
        this.bank= in.readString();
        this.billingCountry= in.readString();
        this.mobile= in.readString();
        // The date travels as epoch milliseconds, with -1 marking a missing date so that null
        // survives the round trip; e.g. a written -1 gives operateDate null, and any other value
        // gives a new Date of that instant.
        long tmpOperateDate = in.readLong();
        this.operateDate = tmpOperateDate == -1 ? null : new Date(tmpOperateDate);
        this.email= in.readString();
        this.isOutCard= (int) in.readValue(Integer.class.getClassLoader());
        this.creditLevel= in.readString();
    }

    public PaymentSortBankCardInfo() {

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When an installed Robust patch takes over this method, isSupported is true and the
        // patched code has run in its place, so returning here keeps the fields from being written
        // a second time.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 31780, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // writeValue boxes each primitive and tags it with its type, which is why the constructor
        // uses readValue for these fields rather than readLong or readInt.
        dest.writeValue(this.cardHistoryId);
        dest.writeValue(this.validResult);
        dest.writeValue(this.bankCardType);
        dest.writeValue(this.cardCategoryId);
        dest.writeValue(this.cardNo);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankCardHolder);
        dest.writeString(this.bankCardLast4num);
        dest.writeString(this.bankCardValidDate);
        dest.writeString(this.certificateNo);
        dest.writeValue(this.certificateType);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.birthday);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.citizenShip);
        dest.writeString(this.phoneNumber1);
        dest.writeString(this.phoneNumber2);
        dest.writeString(this.gender);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.country);
        dest.writeString(this.postalCode);
        dest.writeString(this.extension);
        dest.writeString(this.custSsNum);
        dest.writeString(this.bank);
        dest.writeString(this.billingCountry);
        dest.writeString(this.mobile);
        // A primitive long here, unlike the boxed writeValue calls around it, so the reader must
        // use readLong at this exact spot.
        dest.writeLong(operateDate != null ? operateDate.getTime() : -1);
        dest.writeString(this.email);
        dest.writeValue(this.isOutCard);
        dest.writeString(this.creditLevel);
    }
    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Factory that Android uses to unparcel this type, for example when PaymentSortInfo reads its
     * nested card with readParcelable.
     */
    public static final Creator<PaymentSortBankCardInfo> CREATOR = new Creator<PaymentSortBankCardInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PaymentSortBankCardInfo createFromParcel(Parcel in) {
            // A patch may supply the whole object; otherwise the Parcel constructor does the
            // reading.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 31781, new Class[]{Parcel.class}, PaymentSortBankCardInfo.class);
            if (result.isSupported) {
                return (PaymentSortBankCardInfo) result.result;
            }
            return new PaymentSortBankCardInfo(in);
        }

        // Gives back an array of size null slots for Parcel array reads.
        public PaymentSortBankCardInfo[] newArray(int size) {
            return new PaymentSortBankCardInfo[size];
        }
    };
}
