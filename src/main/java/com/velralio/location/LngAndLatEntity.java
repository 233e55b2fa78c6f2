/*
 * A plain record; customLocation is static, so one value starting as null is shared by every
 * caller in the process.
 */
package com.velralio.location;

/**
 * 经纬度与地址；customLocation 为调试时指定的位置，设置后定位不再取设备位置
 */
public class LngAndLatEntity {
    public static LngAndLatEntity customLocation;

    public double longitude;
    public double latitude;
    public String address;
}
