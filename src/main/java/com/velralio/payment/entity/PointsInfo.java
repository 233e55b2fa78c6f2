/*
 * Holds a user's loyalty points: the points owned and used, their money values, a partner card and
 * type, an exchange rate, payment types that exclude points, a can-use flag and two mileage
 * figures. Plain getters and setters give access in code. The Parcel constructor and writeToParcel
 * move the object between components, reading and writing the fields in one fixed order.
 * writeToParcel and createFromParcel first let a Robust patch handle the call, and they run their
 * own body only when no patch does.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 积分信息
 *
 */

public class PointsInfo implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private double usedPointsAmt;    //使用积分金额 使用count积分 折合为money金额   可抵扣金额 国际 单位 分  国内单位 元
    private int usedPoints; //本次使用的积分
    private double pointsAmt;//拥有积分 折合为money金额 可抵扣金额
    private int points; //拥有积分 积分
    private String partnerCardNo;// 建行积分卡号,如果没有获取到，不会返回PartnerCardNo
    private String partnerType;// 积分卡类型
    private double pointsRate; // 抵扣汇率
    /**
     * May be null; it is written with writeStringList and read with createStringArrayList, which
     * carry a null list through as null.
     */
    private List<String> pointsExcludeTypes;// 不能使用积分的支付方式
    private boolean flag;//true能使用积分， false不能使用积分

    private int mileageCount;        // 万豪积分值
    private int mileagePrice;        // 万豪积分费用

    public int getMileageCount()
    {
        return mileageCount;
    }

    public void setMileageCount(int mileageCount)
    {
        this.mileageCount = mileageCount;
    }

    public int getMileagePrice()
    {
        return mileagePrice;
    }

    public void setMileagePrice(int mileagePrice)
    {
        this.mileagePrice = mileagePrice;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<String> getPointsExcludeTypes() {
        return pointsExcludeTypes;
    }

    public void setPointsExcludeTypes(List<String> pointsExcludeTypes) {
        this.pointsExcludeTypes = pointsExcludeTypes;
    }

    public PointsInfo() {
    }

    public double getUsedPointsAmt() {
        return usedPointsAmt;
    }

    public void setUsedPointsAmt(double usedPointsAmt) {
        this.usedPointsAmt = usedPointsAmt;
    }

    public int getUsedPoints() {
        return usedPoints;
    }

    public void setUsedPoints(int usedPoints) {
        this.usedPoints = usedPoints;
    }

    public double getPointsAmt() {
        return pointsAmt;
    }

    public void setPointsAmt(double pointsAmt) {
        this.pointsAmt = pointsAmt;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getPartnerCardNo() {
        return partnerCardNo;
    }

    public void setPartnerCardNo(String partnerCardNo) {
        this.partnerCardNo = partnerCardNo;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public double getPointsRate() {
        return pointsRate;
    }

    public void setPointsRate(double pointsRate) {
        this.pointsRate = pointsRate;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, with the list read between flag
     * and mileageCount, so a new field must be added at the same position on both sides.
     */
    public PointsInfo(Parcel in) {
        usedPointsAmt = in.readDouble();
        usedPoints = in.readInt();
        pointsAmt = in.readDouble();
        points = in.readInt();
        partnerCardNo = in.readString();
        partnerType = in.readString();
        pointsRate = in.readDouble();
        // A zero byte means false and any other byte means true, matching the 0x01 and 0x00 that
        // writeToParcel writes.
        flag = in.readByte() != 0x00;
        // Pairs with writeStringList and yields a new ArrayList, or null when a null list was
        // written.
        pointsExcludeTypes = in.createStringArrayList();
        mileageCount = in.readInt();
        mileagePrice = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns at once when a Robust patch runs in place of this method.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 31784, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeDouble(usedPointsAmt);
        dest.writeInt(usedPoints);
        dest.writeDouble(pointsAmt);
        dest.writeInt(points);
        dest.writeString(partnerCardNo);
        dest.writeString(partnerType);
        dest.writeDouble(pointsRate);
        dest.writeByte((byte) (flag ? 0x01 : 0x00));
        dest.writeStringList(pointsExcludeTypes);
        dest.writeInt(mileageCount);
        dest.writeInt(mileagePrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR by reflection to rebuild a PointsInfo from a Parcel;
     * createFromParcel lets a patch return the object and otherwise defers to the Parcel
     * constructor.
     */
    public static final Creator<PointsInfo> CREATOR = new Creator<PointsInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PointsInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 31785, new Class[]{Parcel.class}, PointsInfo.class);
            if (result.isSupported) {
                return (PointsInfo) result.result;
            }
            return new PointsInfo(in);
        }

        public PointsInfo[] newArray(int size) {
            return new PointsInfo[size];
        }
    };
}
