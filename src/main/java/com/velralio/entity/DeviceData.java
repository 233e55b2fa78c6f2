/*
 * Groups device, member and track info objects into one holder.
 */
package com.velralio.entity;

public class DeviceData {
    public JSDeviceData deviceInfo;
    public MemberInfo memberInfo;
    public TrackInfo trackInfo;
}
