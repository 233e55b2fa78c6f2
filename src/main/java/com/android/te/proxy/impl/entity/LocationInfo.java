package com.android.te.proxy.impl.entity;

import java.io.Serializable;

/**
 * 地点的定位信息，挂在 PlaceInfo 上。
 */
public class LocationInfo implements Serializable {
}
