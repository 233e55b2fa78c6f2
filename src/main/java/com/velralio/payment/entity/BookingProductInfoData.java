/*
 * Holds the type and detail strings for one product info line, the element type of BookingEntity's
 * product info list. It is Parcelable so BookingEntity can write the list with writeTypedList and
 * read it back through the CREATOR here. It is also Serializable, which the Java serialization of
 * the whole booking relies on.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 预定信息列表项
 */
public class BookingProductInfoData implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String type;
    private String detail;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the Robust patch proxy reports support, the patched code has done the work and
        // nothing is written.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 31764, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        // type is written before detail, the same order in which the Parcel constructor reads
        // them. Changing only one side would swap the two values.
        dest.writeString(this.type);
        dest.writeString(this.detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BookingProductInfoData() {
    }

    public BookingProductInfoData(Parcel in) {
        this.type = in.readString();
        this.detail = in.readString();
    }

    public static final Creator<BookingProductInfoData> CREATOR = new Creator<BookingProductInfoData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public BookingProductInfoData createFromParcel(Parcel source) {

            // A supported patch result replaces the normal read. Otherwise the Parcel constructor
            // rebuilds the item from the two strings.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 31765, new Class[]{Parcel.class}, BookingProductInfoData.class);
            if (result.isSupported) {
                return (BookingProductInfoData) result.result;
            }
            return new BookingProductInfoData(source);
        }

        @Override
        public BookingProductInfoData[] newArray(int size) {
            return new BookingProductInfoData[size];
        }
    };
}
