/*
 * Serializable holder of a city's two ids, its name, and the min and max bounds of its price
 * range.
 */
package com.velralio.myelong.activity.preference.entity;

import java.io.Serializable;

/**
 * 出差城市及其报销价格区间；max 为 -1 表示不限
 */
public class CityAndPrice implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cityId;
    public String originalCityId;
    public String cityName;
    public int min;
    public int max;
}
